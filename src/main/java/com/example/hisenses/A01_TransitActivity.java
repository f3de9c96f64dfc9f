package com.example.hisenses;

/**
 * 线路查询
 */
public class A01_TransitActivity extends TitledActivity {
}
