package com.example.hisenses;

/**
 * 意见反馈
 */
public class D09_SuggestActivity extends TitledActivity {
}
