package com.quarero.ppp.app.utility;

import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * Checks of what the user typed. An email is name@domain.tld (ASCII, a dot in the domain); a user
 * name is 4 to 20 ASCII letters, digits or _; a phone number is 10 or 11 digits.
 */
public final class StringUtility {
	private static final Pattern EMAIL = Pattern.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");
	private static final Pattern USER_NAME = Pattern.compile("[A-Za-z0-9_]{4,20}");
	private static final Pattern PHONE = Pattern.compile("[0-9]{10,11}");

	/** True when the field holds nothing but white space. */
	public static boolean isEmpty(EditText editText) {
		return editText.getText().toString().trim().length() == 0;
	}

	public static boolean checkEmailForm(String email) {
		return EMAIL.matcher(email).matches();
	}

	public static boolean checkUserName(String userName) {
		return USER_NAME.matcher(userName).matches();
	}

	public static boolean checkPhone(String phone) {
		return PHONE.matcher(phone).matches();
	}
}
