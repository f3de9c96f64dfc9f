/*
 * Ad query response that holds a success flag and the list of ads, exposed through getters only.
 */
package com.example.info;

import java.util.List;

/**
 * 广告接口的应答。
 */
public class ADInfo {

	private boolean success;
	private List<ADDateInfo> data;

	public boolean isSuccess() {
		return success;
	}

	public List<ADDateInfo> getData() {
		return data;
	}
}
