/*
 * Shows the coin purchase screen: it inflates activity_buycoin and sets up the shared header with
 * the coin title.
 */
package com.quarero.ppp.app.activity;

import android.os.Bundle;

import com.quarero.ppp.app.BaseActivity;

import jp.belsabex.ppp.R;

public class BuyCoinActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buycoin);
		initUI();
	}

	private void initUI()
	{
		initHeaderUI();
		setTitleHeader(getString(R.string.bycoin));
	}
}
