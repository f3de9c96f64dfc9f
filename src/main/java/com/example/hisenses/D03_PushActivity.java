package com.example.hisenses;

/**
 * 资讯消息
 */
public class D03_PushActivity extends TitledActivity {
}
