/*
 * Version check response with three string fields, exposed only through getters; nothing in this
 * class sets them.
 */
package com.example.info;

/**
 * 版本检查的应答；没有新版本时editionExp为null。
 */
public class UpdateInfo {

	private String editionNum;
	private String editionExp;
	private String urlStr;

	public String getEditionNum() {
		return editionNum;
	}

	public String getEditionExp() {
		return editionExp;
	}

	public String getUrlStr() {
		return urlStr;
	}
}
