package com.example.hisenses;

/**
 * 周边
 */
public class C01_StartMapActivity extends TitledActivity {
}
