package com.quarero.ppp.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button whose background dims by itself while it is pressed or disabled, whatever background
 * it is given.
 */
public class AutoBgButton extends Button {
	private static final float DIMMED = 0.5f;

	public AutoBgButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		setAlpha(isPressed() || !isEnabled() ? DIMMED : 1f);
	}
}
