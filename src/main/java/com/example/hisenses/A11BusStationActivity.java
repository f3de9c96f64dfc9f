package com.example.hisenses;

/**
 * 车辆查询
 */
public class A11BusStationActivity extends TitledActivity {
}
