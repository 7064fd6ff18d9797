/*
 * Carries the account data from a login. Each field matches a value BaseActivity can save:
 * session, user name, nick name, birthday, kind and user type. All strings are null until set.
 */
package com.quarero.ppp.app.object;

/**
 * The account data that a login returns.
 */
public class InformationInfo {
	private String userName;
	private String sessionId;
	private String nickName;
	private String birthDay;
	private String kind;
	/**
	 * An int, stored with putInt where the others are strings. It reads 0 when never set.
	 */
	private int userType;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getBirthDay() {
		return birthDay;
	}

	public void setBirthDay(String birthDay) {
		this.birthDay = birthDay;
	}

	public String getKind() {
		return kind;
	}

	public void setKind(String kind) {
		this.kind = kind;
	}

	public int getUserType() {
		return userType;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}
}
