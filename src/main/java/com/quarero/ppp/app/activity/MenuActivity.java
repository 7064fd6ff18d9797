/*
 * Hosts four tabs (video list, video history, pictures, user info) and swaps the matching fragment
 * into R.id.content. onCreate looks up the views, registers this activity as click listener for
 * the four tab rows, then shows tab curFragment, which starts at VIDEO_LIST. Each tap builds a
 * fresh fragment, replaces whatever the container holds, and recolors labels and icons so only the
 * chosen tab is highlighted. gotoFragment and backFragment instead show and hide entries of
 * listFragments, using the FragmentManager that showFragment stores in fm.
 */
package com.quarero.ppp.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarero.ppp.app.BaseActivity;
import com.quarero.ppp.app.fragment.InfoFragment;
import com.quarero.ppp.app.fragment.PictureFragment;
import com.quarero.ppp.app.fragment.VideoHistoryFragment;
import com.quarero.ppp.app.fragment.VideoListFragment;

import java.util.List;

import jp.belsabex.ppp.R;

public class MenuActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * These tab indices are shared by onClick, showFragment and the listFragments lookups;
	 * showFragment has no INFO case and reaches the info tab through default.
	 */
	public static final int VIDEO_LIST = 0;
	public static final int VIDEO_HISTORY = 1;
	public static final int PICTURE = 2;
	public static final int INFO = 3;
	/**
	 * Holds the index of the tab last requested; its initial 0 makes onCreate open VIDEO_LIST.
	 */
	public int curFragment = 0;
	/**
	 * Only gotoFragment and backFragment write this, storing the index being left.
	 */
	public int preFragment;
	
	private ImageView imgVideo;
	private ImageView imgVideoHistory;
	private ImageView imgPicture;
	private ImageView imgInfo;
	
	private TextView lblVideo;
	private TextView lblVideoHistory;
	private TextView lblPicture;
	private TextView lblInfo;
	
	private RelativeLayout rllVideo;
	private RelativeLayout rllVideoHistory;
	private RelativeLayout rllPicture;
	private RelativeLayout rllInfo;
	
	private FragmentManager fm;
	private List<Fragment> listFragments;
	
	private static final String TAB_VIDEO = "TAB VIDEO";
	private static final String TAB_VIDEO_HISTORY = "TAB VIDEO HISTORY";
	private static final String TAB_PICTURE = "TAB PICTURE";
	private static final String TAB_USER_INFO = "TAB USER INFO";
	
	/**
	 * Passed to InfoFragment under "ACCOUNT HAS EXPIRED" each time the info tab is built.
	 */
	private boolean accountHasExpired = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu);

		initUI();
		initControl();
		// Must follow initUI, because showFragment sets colors and backgrounds on the views looked
		// up there.
		showFragment(curFragment);
	}

	private void initUI() {
		rllVideo = (RelativeLayout) findViewById(R.id.rllVideo);
		rllVideoHistory = (RelativeLayout) findViewById(R.id.rllVideoHistory);
		rllPicture = (RelativeLayout) findViewById(R.id.rllPicture);
		rllInfo = (RelativeLayout) findViewById(R.id.rllInfo);
		
		lblVideo = (TextView) findViewById(R.id.lblVideo);
		lblVideoHistory = (TextView) findViewById(R.id.lblVideoHistory);
		lblPicture = (TextView) findViewById(R.id.lblPicture);
		lblInfo = (TextView) findViewById(R.id.lblInfo);
		imgVideo = (ImageView) findViewById(R.id.imgVideo);
		imgVideoHistory = (ImageView) findViewById(R.id.imgVideoHistory);
		imgPicture = (ImageView) findViewById(R.id.imgPicture);
		imgInfo = (ImageView) findViewById(R.id.imgInfo);
		lblVideo.setSelected(true);
		lblVideoHistory.setSelected(true);
		lblPicture.setSelected(true);
		lblInfo.setSelected(true);
	}

	private void initControl() {
		rllVideo.setOnClickListener(this);
		rllVideoHistory.setOnClickListener(this);
		rllPicture.setOnClickListener(this);
		rllInfo.setOnClickListener(this);
	}

	private void showFragment(int position) {
		// fm is assigned here on every call; gotoFragment and backFragment use it, so they depend
		// on showFragment having run first.
		fm = getSupportFragmentManager();
		curFragment = position;
		String tapTag = "";
		Fragment fragment = null;
		// Any position other than 0, 1 or 2 builds the info tab; for example, INFO (3) lands in
		// default.
		switch (position) {
		case VIDEO_LIST:
			tapTag = TAB_VIDEO;
			fragment = new VideoListFragment();
			// In every case the selected tab's label gets member_color and the other three get
			// text, with a matching selected or normal icon.
			lblVideo.setTextColor(Color.parseColor(getString(R.color.member_color)));
			lblVideoHistory.setTextColor(Color.parseColor(getString(R.color.text)));
			lblPicture.setTextColor(Color.parseColor(getString(R.color.text)));
			lblInfo.setTextColor(Color.parseColor(getString(R.color.text)));
			imgVideo.setBackgroundResource(R.drawable.ic_video_select);
			imgVideoHistory.setBackgroundResource(R.drawable.ic_info);
			imgPicture.setBackgroundResource(R.drawable.ic_picture);
			imgInfo.setBackgroundResource(R.drawable.ic_info_normal);
			break;
		case VIDEO_HISTORY:
			tapTag = TAB_VIDEO_HISTORY;
			fragment = new VideoHistoryFragment();
			lblVideo.setTextColor(Color.parseColor(getString(R.color.text)));
			lblVideoHistory.setTextColor(Color.parseColor(getString(R.color.member_color)));
			lblPicture.setTextColor(Color.parseColor(getString(R.color.text)));
			lblInfo.setTextColor(Color.parseColor(getString(R.color.text)));
			imgVideo.setBackgroundResource(R.drawable.ic_video);
			imgVideoHistory.setBackgroundResource(R.drawable.ic_info_select);
			imgPicture.setBackgroundResource(R.drawable.ic_picture);
			imgInfo.setBackgroundResource(R.drawable.ic_info_normal);
			break;
		case PICTURE:
			tapTag = TAB_PICTURE;
			fragment = new PictureFragment();
			lblVideo.setTextColor(Color.parseColor(getString(R.color.text)));
			lblVideoHistory.setTextColor(Color.parseColor(getString(R.color.text)));
			lblPicture.setTextColor(Color.parseColor(getString(R.color.member_color)));
			lblInfo.setTextColor(Color.parseColor(getString(R.color.text)));
			imgVideo.setBackgroundResource(R.drawable.ic_video);
			imgVideoHistory.setBackgroundResource(R.drawable.ic_info);
			imgPicture.setBackgroundResource(R.drawable.ic_picture_select);
			imgInfo.setBackgroundResource(R.drawable.ic_info_normal);
			break;
		default:
			tapTag = TAB_USER_INFO;
			fragment = new InfoFragment();
			// The info tab is the only one that receives arguments; the other three fragments are
			// built with none.
			Bundle bundle = new Bundle();
			bundle.putBoolean("ACCOUNT HAS EXPIRED", accountHasExpired);
			fragment.setArguments(bundle);
			lblVideo.setTextColor(Color.parseColor(getString(R.color.text)));
			lblVideoHistory.setTextColor(Color.parseColor(getString(R.color.text)));
			lblPicture.setTextColor(Color.parseColor(getString(R.color.text)));
			lblInfo.setTextColor(Color.parseColor(getString(R.color.member_color)));
			imgVideo.setBackgroundResource(R.drawable.ic_video);
			imgVideoHistory.setBackgroundResource(R.drawable.ic_info);
			imgPicture.setBackgroundResource(R.drawable.ic_picture);
			imgInfo.setBackgroundResource(R.drawable.ic_info_selected);
			break;
		}
		// replace removes the fragment now in R.id.content and adds the new one under the tab tag.
		// A tap on the tab already shown still creates a new instance. commit schedules the
		// transaction rather than running it immediately.
		fm.beginTransaction().replace(R.id.content, fragment, tapTag).commit();
	}
	
	/**
	 * Switches between fragments already held in listFragments by showing the target and hiding
	 * the tab being left, instead of replacing; indices are the tab constants.
	 */
	public void gotoFragment(int toFragment) {
		preFragment = curFragment;
		curFragment = toFragment;
		FragmentTransaction ft = fm.beginTransaction();
		ft.show(listFragments.get(toFragment));
		ft.hide(listFragments.get(preFragment));
		ft.commit();
	}

	@Override
	public void gotoActivity(Context context, Class<?> cla, Bundle bundle) {
		Intent goto_intent = new Intent(context, cla);
		goto_intent.putExtras(bundle);
		startActivity(goto_intent);
	}

	@Override
	public void startActivity(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(this, cls);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	/**
	 * Same bookkeeping as gotoFragment, but the current fragment is hidden before the target is
	 * shown within the one transaction.
	 */
	public void backFragment(int toFragment) {
		preFragment = curFragment;
		curFragment = toFragment;
		FragmentTransaction ft = fm.beginTransaction();
		ft.hide(listFragments.get(preFragment));
		ft.show(listFragments.get(toFragment));
		ft.commit();
	}
	
	@Override
	public void onBackPressed() {
		// The default back handling runs first; the three inherited load values are then reset to
		// empty strings.
		super.onBackPressed();
		saveIsLoadVideo("");
		saveIsLoadPicture("");
		saveIsLoadVideoHistory("");
	}

	@Override
	public void onClick(View v) {
		// -1 marks a view other than the four tab rows, so such clicks never reach showFragment.
		int curPosition = -1;
		switch (v.getId()) {
		case R.id.rllVideo:
			curPosition = VIDEO_LIST;
			break;
		case R.id.rllVideoHistory:
			curPosition = VIDEO_HISTORY;
			break;
		case R.id.rllPicture:
			curPosition = PICTURE;
			break;
		case R.id.rllInfo:
			curPosition = INFO;
			break;
		default:
			break;
		}
		if(curPosition != -1) {
			showFragment(curPosition);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only delegates to the superclass, so results take the default dispatch, including to
		// fragments that started the request.
		super.onActivityResult(requestCode, resultCode, data);
	}

}
