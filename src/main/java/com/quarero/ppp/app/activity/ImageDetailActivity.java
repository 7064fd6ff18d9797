package com.quarero.ppp.app.activity;

import android.os.Bundle;

import com.androidquery.AQuery;
import com.quarero.ppp.app.BaseActivity;
import com.quarero.ppp.app.object.ListImageInfo;

import java.util.ArrayList;

import jp.belsabex.ppp.R;

/**
 * Shows the photo at "SELECTED INDEX" of the "ALBUMS PHOTO" list, loaded from its link as the
 * grid loads it.
 */
public class ImageDetailActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_detail);
		initHeaderUI();
		@SuppressWarnings("unchecked")
		ArrayList<ListImageInfo> photos = (ArrayList<ListImageInfo>) getIntent().getSerializableExtra("ALBUMS PHOTO");
		ListImageInfo photo = photos.get(getIntent().getIntExtra("SELECTED INDEX", 0));
		setTitleHeader(photo.getNameImage());
		new AQuery(this).id(R.id.imgImageItem).image(photo.getLinkUrl());
	}
}
