/*
 * Shows a grid of image entries that it builds locally instead of fetching, and turns taps on the
 * bottom tabs into navigation to other screens. onCreate runs initUI, initControl and initData in
 * that order, because views must be looked up before listeners are attached and before the grid
 * gets its adapter. The grid content is fixed when the activity is created.
 */
package com.quarero.ppp.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarero.ppp.app.BaseActivity;
import com.quarero.ppp.app.adapter.ListImageAdapter;
import com.quarero.ppp.app.object.ListImageInfo;
import com.quarero.ppp.app.staggeredgridview.StaggeredGridView;

import java.util.ArrayList;

import jp.belsabex.ppp.R;

public class ListImageActivity extends BaseActivity implements View.OnClickListener {

    private StaggeredGridView grvDetailAlbum;
    private RelativeLayout rllVideo, rllVideoHistory, rllPicture, rllInfo;
    private TextView lblVideo, lblVideoHistory, lblPicture, lblInfo;
    private ListImageAdapter imageAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listimage);
        initUI();
        initControl();
        initData();
    }

    private void initUI() {
        initHeaderUI();
        setTitleHeader(getString(R.string.list_image));

        grvDetailAlbum = (StaggeredGridView) findViewById(R.id.grvImage);
        rllVideo = (RelativeLayout) findViewById(R.id.rllVideo);
        rllVideoHistory = (RelativeLayout) findViewById(R.id.rllVideoHistory);
        rllPicture = (RelativeLayout) findViewById(R.id.rllPicture);
        rllInfo = (RelativeLayout) findViewById(R.id.rllInfo);
    }

    private void initControl() {
        rllVideo.setOnClickListener(this);
        rllVideoHistory.setOnClickListener(this);
        rllPicture.setOnClickListener(this);
        rllInfo.setOnClickListener(this);
    }

    private void initData() {
        // The list comes from listImageInfos and is set once here; nothing later in this class
        // replaces the adapter or its list.
        imageAdapter = new ListImageAdapter(self, listImageInfos());
        grvDetailAlbum.setAdapter(imageAdapter);
    }


    /**
     * Video and video history both open ListMediaActivity, and picture starts this same activity
     * again as a new screen. rllInfo has this listener but no case here, so a tap on it does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rllVideo:
                gotoActivity(self, ListMediaActivity.class);
                break;

            case R.id.rllVideoHistory:
                gotoActivity(self, ListMediaActivity.class);
                break;

            case R.id.rllPicture:
                gotoActivity(self, ListImageActivity.class);
                break;
        }
    }

    private ArrayList<ListImageInfo> listImageInfos() {

        ArrayList<ListImageInfo> listImages = new ArrayList<>();
        // the same item is added six times
        ListImageInfo arr = new ListImageInfo();
        for (int i = 0; i < 6; i++) {
            // Every entry is the same object, so each pass writes the same link onto it again.
            arr.setLinkUrl("U7V--PQreqo");
            listImages.add(arr);
        }
        return listImages;
    }
}
