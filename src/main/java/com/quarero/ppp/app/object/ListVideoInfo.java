package com.quarero.ppp.app.object;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding, removing or renaming a field changes the generated
 * one and breaks reading copies serialized earlier.
 */
public class ListVideoInfo implements Serializable {
	private String id;
	private String imageUrl;
	private String youtubeId;
	private String nameVideo;
	private String dateTime;
	private String desCription;
	

	/**
	 * Every field stays null until its setter is called.
	 */
	public ListVideoInfo() {
		
	}
	
	/**
	 * All six arguments are Strings, so swapping two of them still compiles; keep this order when
	 * calling.
	 */
	public ListVideoInfo(String id, String imageUrl, String youtubeId, String nameVideo, String dateTime, String desCription) {
		this.id = id;
		this.imageUrl = imageUrl;
		this.youtubeId = youtubeId;
		this.nameVideo = nameVideo;
		this.dateTime = dateTime;
		this.desCription = desCription;
	}


	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}


	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}


	/**
	 * @return the imageUrl
	 */
	public String getImageUrl() {
		return imageUrl;
	}


	/**
	 * @param imageUrl the imageUrl to set
	 */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}


	/**
	 * @return the youtubeId
	 */
	public String getYoutubeId() {
		return youtubeId;
	}


	/**
	 * @param youtubeId the youtubeId to set
	 */
	public void setYoutubeId(String youtubeId) {
		this.youtubeId = youtubeId;
	}


	/**
	 * @return the nameVideo
	 */
	public String getNameVideo() {
		return nameVideo;
	}


	/**
	 * @param nameVideo the nameVideo to set
	 */
	public void setNameVideo(String nameVideo) {
		this.nameVideo = nameVideo;
	}


	/**
	 * @return the dateTime
	 */
	public String getDateTime() {
		return dateTime;
	}


	/**
	 * @param dateTime the dateTime to set
	 */
	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}


	/**
	 * @return the desCription
	 */
	public String getDesCription() {
		return desCription;
	}


	/**
	 * @param desCription the desCription to set
	 */
	public void setDesCription(String desCription) {
		this.desCription = desCription;
	}
}
