/*
 * Holds two QR code image addresses, each readable through its own getter, with no setters.
 */
package com.example.info;

/**
 * 二维码图片地址：下载二维码与微信公众号二维码。
 */
public class ErWeiMaModel {

	private String downloadTwoDimensionCode;
	private String weChatTwoDimensionCode;

	public String getDownloadTwoDimensionCode() {
		return downloadTwoDimensionCode;
	}

	public String getWeChatTwoDimensionCode() {
		return weChatTwoDimensionCode;
	}
}
