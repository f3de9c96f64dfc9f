package com.example.hisenses;

/**
 * 我的收藏
 */
public class D04_FavoritesActivity extends TitledActivity {
}
