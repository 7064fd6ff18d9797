/*
 * Builds the ad screen from the dialog_ads layout. onCreate looks up both containers and wires the
 * close row, then inserts an Adstir view built in code into the ad container at wrap-content size.
 */
package com.quarero.ppp.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ad_stir.webview.AdstirMraidView;
import com.quarero.ppp.app.BaseActivity;

import jp.belsabex.ppp.R;

/**
 * Shows one 300x250 ad with a close button that leads to HomeActivity.
 */
public class AdsActivity extends BaseActivity {
	private LinearLayout lnlAdstir;
	private LinearLayout lnlClose;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_ads);
		initUI();
		initAdstir();
	}

	private void initUI() {
		lnlAdstir = (LinearLayout) findViewById(R.id.lnlAdstir);
		lnlClose = (LinearLayout) findViewById(R.id.lnlClose);
		lnlClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Finishing before starting HomeActivity removes this screen from the back stack,
				// so Back from home does not return to the ad.
				AdsActivity.this.finish();
				Intent intent = new Intent(AdsActivity.this,
						HomeActivity.class);
				startActivity(intent);
			}
		});
	}

	private void initAdstir() {
		AdstirMraidView adView = new AdstirMraidView(this, "YOUR_ADSTIR_MEDIA_ID",
				2, AdstirMraidView.AdSize.Size300x250, 60L);
		lnlAdstir.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}
}
