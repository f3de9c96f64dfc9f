package com.example.hisenses;

/**
 * 微信公众号二维码，与下载二维码同一页面。
 */
public class GongZhongHaoActivity extends ErWeiMaActivity {
}
