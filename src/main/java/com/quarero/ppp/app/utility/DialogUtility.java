package com.quarero.ppp.app.utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import jp.belsabex.ppp.R;

public final class DialogUtility {

	public static void alert(Context context, String message) {
		alert(context, message, null);
	}

	/** The OK button runs onOk, which may be null. */
	public static void alert(Context context, String message, DialogInterface.OnClickListener onOk) {
		new AlertDialog.Builder(context)
				.setTitle(R.string.app_name)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, onOk)
				.show();
	}

	/** Only the yes button has an action; no just closes the dialog. */
	public static void showYesNoDialog(Context context, int messageId, int yesId, int noId,
			DialogInterface.OnClickListener onYes) {
		new AlertDialog.Builder(context)
				.setTitle(R.string.app_name)
				.setMessage(messageId)
				.setPositiveButton(yesId, onYes)
				.setNegativeButton(noId, null)
				.show();
	}
}
