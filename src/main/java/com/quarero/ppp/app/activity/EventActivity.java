/*
 * Event screen that loads events with TaskEvents and shows the first one's title and HTML
 * description. Its join button opens an email chooser addressed from that event. A 320x50 Adstir
 * banner is hidden on each resume and made visible again by the countDown thread after up to three
 * seconds. The thread and the lifecycle methods coordinate through the flags isStopThread,
 * isPauseThread and isBreak and two lock objects. onPause cuts the current wait short and parks
 * the thread, onResume wakes it, and onDestroy ends it.
 */
package com.quarero.ppp.app.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ad_stir.webview.AdstirMraidView;
import com.android.volley.Response;
import com.quarero.ppp.app.BaseActivity;
import com.quarero.ppp.app.network.TaskEvents;
import com.quarero.ppp.app.network.exceptions.ExceptionListener;
import com.quarero.ppp.app.object.EventsInfo;
import com.quarero.ppp.app.widget.AutoBgButton;

import java.util.ArrayList;

import jp.belsabex.ppp.R;

public class EventActivity extends BaseActivity {

	private TextView lblTitle, lblDate, lblDescription;
	private AutoBgButton btnJoinNow;
	private ArrayList<EventsInfo> listEvents;
	private TextView txtNotificationEvent;
	private LinearLayout lnlAdstir;
	private Handler handler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_event);

		handler = new Handler();
		initUI();
		initAdstir();
		initData();

		// A lock of this screen's own, so no other screen's notify reaches its thread.
		keyPauseThread = new Object();
		countDown.start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both flags are cleared before notifying, so the woken thread's re-check of isPauseThread
		// lets it leave its wait loop.
		isBreak = false;
		isPauseThread = false;
		lnlAdstir.setVisibility(View.GONE);
		// onResume always follows onCreate, so on first start the events are requested a second
		// time.
		initData();
		synchronized (keyPauseThread) {
			keyPauseThread.notify();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The stop flag is set before notifying, so a parked thread leaves its wait and exits the
		// loop.
		isStopThread = true;
		synchronized (keyPauseThread) {
			keyPauseThread.notify();
		}
	}

	// start init adstir ads
	private void initAdstir() {
		AdstirMraidView adView = new AdstirMraidView(this, "YOUR_ADSTIR_MEDIA_ID",
				2, AdstirMraidView.AdSize.Size320x50, 60L);
		lnlAdstir.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	private boolean isBreak;

	@Override
	protected void onPause() {
		super.onPause();
		// Notifying keyWait ends the current one-second wait at once. The thread then sees
		// isBreak, and on its next pass parks on keyPauseThread.
		isBreak = true;
		isPauseThread = true;
		synchronized (keyWait) {
			keyWait.notify();
		}
	}

	/** key wait for count down thread */
	private Object keyWait = new Object();

	/** key pause for runnable thread */
	private Object keyPauseThread = new Object();

	/** stop runnable thread */
	private volatile boolean isStopThread = false;
	/** pause runnable thread */
	private volatile boolean isPauseThread = false;

	/**
	 * Each pass parks while paused, then waits three one-second slices and posts the banner
	 * visible. Example: left alone, the banner appears about three seconds after onResume hid it.
	 * The loop then repeats and posts again every three seconds.
	 */
	private Thread countDown = new Thread() {
		@Override
		public void run() {
			super.run();
			while (!isStopThread) {
				if (isPauseThread) {
					synchronized (keyPauseThread) {
						try {
							Log.e("ThreadAds", "Pause thread....");
							// Waits only while paused, so a resume that comes before the wait is not lost.
							while (isPauseThread && !isStopThread) {
								keyPauseThread.wait();
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}

				}

				if (isStopThread) {
					break;
				} else {
					for (int i = 0; i < 3; i++) {
						synchronized (keyWait) {
							try {
								keyWait.wait(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}

						// On pause the remaining slices are skipped, but the post below still runs
						// before the thread parks.
						if (isBreak) {
							Log.e("ThreadAds", "Prepare to pause thread....");
							break;
						}
					}
					// Views may be changed only on the UI thread, so the change is posted through
					// the Handler created in onCreate.
					handler.post(new Runnable() {

						@Override
						public void run() {
							lnlAdstir.setVisibility(View.VISIBLE);
						}
					});

				}
			}
			// stop the thread
			Log.e("ThreadAds", "Stop thread....");
		};
	};

	// end init adstir ads

	private void initUI() {
		listEvents = new ArrayList<EventsInfo>();
		initHeaderUI();
		setTitleHeader(getString(R.string.event));
		lblTitle = (TextView) findViewById(R.id.lblTitle);
		lblDate = (TextView) findViewById(R.id.lblDate);
		lblDescription = (TextView) findViewById(R.id.lblDescription);
		btnJoinNow = (AutoBgButton) findViewById(R.id.btnJoinNow);
		txtNotificationEvent = (TextView) findViewById(R.id.txt_notification_event);
		lnlAdstir = (LinearLayout) findViewById(R.id.lnlAdstir);

	}

	private void initData() {

		TaskEvents events = new TaskEvents(self, getSessionId());
		showProgressDialog();
		events.request(new Response.Listener<ArrayList<EventsInfo>>() {

			@Override
			public void onResponse(ArrayList<EventsInfo> object) {
				// success

				if (object.size() > 0) {
					// Only the first event is displayed. The whole list is kept for shareByEmail.
					listEvents = object;
					lblTitle.setText(listEvents.get(0).getTitle());
					Spanned spannText = Html.fromHtml(listEvents.get(0)
							.getDescription());
					lblDescription.setText(spannText);
					lblDescription.setMovementMethod(LinkMovementMethod
							.getInstance());
				} else {

					// With no events, the button gets a disabled look and stops taking clicks. The
					// error path below uses setEnabled(false) instead.
					txtNotificationEvent.setVisibility(View.VISIBLE);
					btnJoinNow.setBackgroundResource(R.drawable.btn_register_disable);
					btnJoinNow.setClickable(false);
					btnJoinNow.setTextColor(Color
							.parseColor(getString(R.color.black)));
				}

				closeProgressDialog();
			}
		}, new ExceptionListener() {

			@Override
			protected void onError(int errorCode, String errorMessage) {
				txtNotificationEvent.setVisibility(View.VISIBLE);
				btnJoinNow.setEnabled(false);
				closeProgressDialog();
			}
		});

		// Registered on every initData call, replacing the earlier listener.
		btnJoinNow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				shareByEmail();

			}
		});
	}

	private void shareByEmail() {

		// Does nothing until at least one event has loaded, even if the button is still clickable.
		if (listEvents.size() > 0) {
			Intent i = new Intent(android.content.Intent.ACTION_SEND);
			i.setType("message/rfc822");
			i.putExtra(android.content.Intent.EXTRA_SUBJECT, "Contact");
			i.putExtra(android.content.Intent.EXTRA_EMAIL,
					new String[] { listEvents.get(0).getMailTo() });
			String strEmail = listEvents.get(0).getMailTemplate();
			i.putExtra(android.content.Intent.EXTRA_TEXT, strEmail);
			try {
				// If no app can handle the send intent, ActivityNotFoundException is caught and a
				// toast is shown instead of the screen crashing.
				startActivity(Intent.createChooser(i,
						getString(R.string.title_chooser_send_email)));
			} catch (ActivityNotFoundException ex) {
				Toast.makeText(self, getString(R.string.notif_no_email_client),
						Toast.LENGTH_SHORT).show();

			}
		}
	}

}
