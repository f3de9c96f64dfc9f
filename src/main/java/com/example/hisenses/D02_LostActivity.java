package com.example.hisenses;

/**
 * 失物招领
 */
public class D02_LostActivity extends TitledActivity {
}
