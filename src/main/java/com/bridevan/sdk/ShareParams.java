/*
 * What FDShare shares: platform 1 lets the user pick any app, 2 is WeChat; imgUrl is a resource path.
 */
package com.bridevan.sdk;

public class ShareParams {
	private String url;
	private String title;
	private int platform;
	private String imgUrl;

	public String getUrl() { return url; }

	public void setUrl(String url) { this.url = url; }

	public String getTitle() { return title; }

	public void setTitle(String title) { this.title = title; }

	public int getPlatform() { return platform; }

	public void setPlatform(int platform) { this.platform = platform; }

	public String getImgUrl() { return imgUrl; }

	public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
}
