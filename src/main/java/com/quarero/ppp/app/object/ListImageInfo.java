package com.quarero.ppp.app.object;

import java.io.Serializable;

/**
 * One picture. Serializable, because a list of them travels in an Intent extra.
 */
public class ListImageInfo implements Serializable {
	private String linkUrl;
	private String nameImage;

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public String getNameImage() {
		return nameImage;
	}

	public void setNameImage(String nameImage) {
		this.nameImage = nameImage;
	}
}
