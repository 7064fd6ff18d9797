/*
 * Holds one event's fields as strings. Each field is null until its setter runs. Start and end
 * time can be set but have no getters here.
 */
package com.quarero.ppp.app.object;

/**
 * One event; the description is HTML.
 */
public class EventsInfo {
	private String title;
	/**
	 * Kept exactly as given; nothing here checks or strips the HTML.
	 */
	private String description;
	private String startTime;
	private String endTime;
	private String mailTo;
	private String mailTemplate;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getMailTo() {
		return mailTo;
	}

	public void setMailTo(String mailTo) {
		this.mailTo = mailTo;
	}

	public String getMailTemplate() {
		return mailTemplate;
	}

	public void setMailTemplate(String mailTemplate) {
		this.mailTemplate = mailTemplate;
	}
}
