/*
 * Holds the fields a new account is sent with, all as strings that stay null until set.
 * AppTestBase.newFan shows one filled in, with kind "0", gender "1", birthday "2000-01-01", and ""
 * for phone and purchase detail.
 */
package com.quarero.ppp.app.object;

/**
 * What a new account is registered with.
 */
public class UserInfo {
	private String userName;
	private String passWord;
	private String nickName;
	private String birthDay;
	private String kind;
	/**
	 * StringUtility has checks for the phone (10 or 11 digits), email and user name forms. This
	 * class applies none of them.
	 */
	private String phone;
	private String email;
	private String gender;
	/**
	 * newFan sets "" here for an account made without a purchase.
	 */
	private String purchaseDetail;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassWord() {
		return passWord;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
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

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getPurchaseDetail() {
		return purchaseDetail;
	}

	public void setPurchaseDetail(String purchaseDetail) {
		this.purchaseDetail = purchaseDetail;
	}
}
