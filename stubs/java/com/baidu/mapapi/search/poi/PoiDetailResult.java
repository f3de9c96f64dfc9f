// Stand-in for the Baidu map SDK's POI detail result.
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
}
