/*
 * Hosts four tabs (video list, video history, picture grid and read-only user info) as views in
 * one layout, and shows only the current tab's view. onCreate clears the three load flags and
 * opens the video tab. Each binDataFor method hides the other views and fetches its data only
 * while its flag is empty. On success it sets the flag to "1", so later visits reuse the adapter
 * and item listener already on the view. onClick calls the bind method, then recolours the labels
 * and icons so only the chosen tab is highlighted.
 */
package com.quarero.ppp.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.quarero.ppp.app.BaseActivity;
import com.quarero.ppp.app.adapter.ListImageAdapter;
import com.quarero.ppp.app.adapter.ListVideoAdapter;
import com.quarero.ppp.app.info.NDASharedPreferences;
import com.quarero.ppp.app.network.TaskGetVideos;
import com.quarero.ppp.app.network.TaskGetWallPaPers;
import com.quarero.ppp.app.network.exceptions.ExceptionListener;
import com.quarero.ppp.app.object.ListImageInfo;
import com.quarero.ppp.app.object.ListVideoInfo;
import com.quarero.ppp.app.staggeredgridview.StaggeredGridView;

import java.util.ArrayList;

import jp.belsabex.ppp.R;

public class ListMediaActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rllVideo, rllVideoHistory, rllPicture, rllInfo;
    private TextView lblVideo, lblVideoHistory, lblPicture, lblInfo;
    private ListView lsvVideo, lsvHistory;
    private StaggeredGridView grvDetailAlbum;

    private ScrollView scvInfo;
    private TextView txtNickName, txtUserName, txtBirthday;
    private RelativeLayout rllPremium;


    /**
     * Shared by the video and history tabs; each load replaces this field, but each ListView keeps
     * the adapter that was set on it.
     */
    private ListImageAdapter imageAdapter;
    private ListVideoAdapter videoAdapter;
    private ImageView imgVideo, imgVideoHistory, imgPicture, imgInfo;
    private NDASharedPreferences ndaSharedPreferences;
    /**
     * Holds the last fetched picture list so the grid's item listener can pass it on.
     */
    private ArrayList<ListImageInfo> listImages;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media);
        // Clearing the flags here makes each tab fetch again the first time it is opened after
        // this activity is created.
        saveIsLoadVideoHistory("");
        saveIsLoadVideo("");
        saveIsLoadPicture("");
        initUI();
        initControl();
        // Video is the starting tab, so it is bound without a click; binDataForVideo also sets its
        // own highlight.
        binDataForVideo();

    }

    private void initUI() {
        initHeaderUI();
        setTitleHeader(getString(R.string.list_video));
        lsvVideo = (ListView) findViewById(R.id.lsvVideo);
        lsvHistory = (ListView) findViewById(R.id.lsvVideoHistory);
        lsvVideo.setVisibility(View.VISIBLE);
        rllVideo = (RelativeLayout) findViewById(R.id.rllVideo);
        grvDetailAlbum = (StaggeredGridView) findViewById(R.id.grvImage);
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
        scvInfo = (ScrollView) findViewById(R.id.scvInfo);
        txtBirthday = (EditText) findViewById(R.id.txtBirthday);
        txtNickName = (EditText) findViewById(R.id.txtNickName);
        txtUserName = (EditText) findViewById(R.id.txtUserName);
        rllPremium = (RelativeLayout) findViewById(R.id.rllPremium);

        // All four labels are marked selected together, so the selected state does not mark the
        // active tab; onClick does that with colours and icons.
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


    private void binDataForListImage() {

        btnRight.setVisibility(View.INVISIBLE);
        setTitleHeader(getString(R.string.list_image));
        grvDetailAlbum.setVisibility(View.VISIBLE);
        lsvVideo.setVisibility(View.GONE);
        scvInfo.setVisibility(View.GONE);
        lsvHistory.setVisibility(View.GONE);
        // An empty flag means no successful load yet. After one, this check skips the request and
        // only the visibility changes above take effect.
        if (getIsLoadPicture().equalsIgnoreCase("")) {
            showProgressDialog();
            TaskGetWallPaPers taskGetWallPaPers = new TaskGetWallPaPers(self, getSessionId());
            taskGetWallPaPers.request(new Response.Listener<ArrayList<ListImageInfo>>() {
                @Override
                public void onResponse(ArrayList<ListImageInfo> listImageInfos) {

                    imageAdapter = new ListImageAdapter(self, listImageInfos);
                    grvDetailAlbum.setAdapter(imageAdapter);
                    // Stored before the click listener is set, so a tap always sends the list that
                    // is currently shown.
                    listImages = listImageInfos;
                    // Set only on success; the error path leaves the flag empty, so the next visit
                    // to this tab tries again.
                    saveIsLoadPicture("1");

                    grvDetailAlbum.setOnItemClickListener(new StaggeredGridView.OnItemClickListener() {

                        @Override
                        public void onItemClick(StaggeredGridView parent, View view, int position, long id) {

                            Intent intent = new Intent(getApplicationContext(), ImageDetailActivity.class);
                            // The whole list and the tapped position go to the detail screen,
                            // which can then start at the tapped image.
                            intent.putExtra("ALBUMS PHOTO", listImages);
                            intent.putExtra("SELECTED INDEX", position);
                            startActivity(intent);

                        }
                    });


                    closeProgressDialog();
                }
            }, new ExceptionListener() {
                @Override
                protected void onError(int errorCode, String errorMessage) {
                    // A failure only closes the dialog; the grid keeps whatever it showed before,
                    // or stays empty.
                    closeProgressDialog();
                }
            });
        }
    }


    private void binDataForVideo() {

        btnRight.setVisibility(View.INVISIBLE);
        // Repeats the highlight that onClick applies, because onCreate calls this method without
        // going through onClick.
        lblVideo.setTextColor(Color.parseColor(getString(R.color.member_color)));
        imgVideo.setBackgroundResource(R.drawable.ic_video_select);
        setTitleHeader(getString(R.string.list_video));
        grvDetailAlbum.setVisibility(View.GONE);
        lsvVideo.setVisibility(View.VISIBLE);
        scvInfo.setVisibility(View.GONE);
        lsvHistory.setVisibility(View.GONE);
        if (getIsLoadVideo().equalsIgnoreCase("")) {
            showProgressDialog();
            // The same task as the history tab, but with "0" as the last argument where history
            // passes "1".
            TaskGetVideos taskGetVideos = new TaskGetVideos(self, getSessionId(), "1", "0");
            taskGetVideos.request(new Response.Listener<ArrayList<ListVideoInfo>>() {
                @Override
                public void onResponse(final ArrayList<ListVideoInfo> listVideoInfos) {
                    // The dialog is closed first here, unlike the picture tab, which closes it
                    // after setting up the grid.
                    closeProgressDialog();
                    videoAdapter = new ListVideoAdapter(self, listVideoInfos);
                    lsvVideo.setAdapter(videoAdapter);
                    saveIsLoadVideo("1");

                    lsvVideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            Bundle bundle = new Bundle();
                            // The final parameter lets this listener read the list from this
                            // response; only the YouTube id of the tapped row is passed, under
                            // "id_link".
                            bundle.putString("id_link", listVideoInfos.get(position).getYoutubeId());
                            gotoActivity(self, PlayVideoActivity.class, bundle);

                        }
                    });
                }
            }, new ExceptionListener() {
                @Override
                protected void onError(int errorCode, String errorMessage) {
                    closeProgressDialog();

                    // Only error code 6 shows its message; for any other code the dialog closes
                    // and nothing is shown.
                    switch (errorCode) {

                        case 6:
                            Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                            break;

                    }


                }
            });
        }
    }

    private void binDataForVideoHistory() {

        btnRight.setVisibility(View.INVISIBLE);
        setTitleHeader(getString(R.string.list_video_history));
        grvDetailAlbum.setVisibility(View.GONE);
        lsvVideo.setVisibility(View.GONE);
        scvInfo.setVisibility(View.GONE);
        lsvHistory.setVisibility(View.VISIBLE);
        // Uses its own flag, so loading the video tab does not mark history as loaded, and the
        // reverse.
        if (getIsLoadVideoHistory().equalsIgnoreCase("")) {
            showProgressDialog();
            TaskGetVideos taskGetVideos = new TaskGetVideos(self, getSessionId(), "1", "1");
            taskGetVideos.request(new Response.Listener<ArrayList<ListVideoInfo>>() {
                @Override
                public void onResponse(final ArrayList<ListVideoInfo> listVideoInfos) {
                    closeProgressDialog();
                    videoAdapter = new ListVideoAdapter(self, listVideoInfos);
                    lsvHistory.setAdapter(videoAdapter);
                    // Same rule as the other tabs: the flag becomes "1" only after the data is on
                    // the list.
                    saveIsLoadVideoHistory("1");

                    lsvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            Bundle bundle = new Bundle();
                            bundle.putString("id_link", listVideoInfos.get(position).getYoutubeId());
                            gotoActivity(self, PlayVideoActivity.class, bundle);
                        }
                    });

                }
            }, new ExceptionListener() {
                @Override
                protected void onError(int errorCode, String errorMessage) {
                    // Unlike the video tab, every error code shows its message here.
                    closeProgressDialog();
                    Toast.makeText(self, errorMessage, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Makes no network call: the fields come from values that BaseActivity getters return, so they
     * are refreshed on every visit. The right header button is shown only on this tab, since the
     * other bind methods hide it.
     */
    private void binDataForInfo() {

        lsvHistory.setVisibility(View.GONE);
        grvDetailAlbum.setVisibility(View.GONE);
        lsvVideo.setVisibility(View.GONE);
        scvInfo.setVisibility(View.VISIBLE);
        btnRight.setVisibility(View.VISIBLE);

        btnRight.setBackgroundResource(R.drawable.ic_logout);
        // A new listener is set on each visit and replaces the earlier one, so only one logout
        // action is attached at a time.
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The session id is cleared before HomeActivity starts, so any later request would
                // use the empty value.
                saveSessionId("");
                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                intent.putExtra("LOGOUT", true);
                // With FLAG_ACTIVITY_CLEAR_TOP, if HomeActivity is already in the task, the
                // activities above it, this one included, are closed.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        setTitleHeader(getString(R.string.info));
        // Disabling and removing focus makes the fields read-only, so the user can see the values
        // but not edit them.
        txtNickName.setEnabled(false);
        txtNickName.setFocusable(false);
        txtBirthday.setEnabled(false);
        txtBirthday.setFocusable(false);
        txtUserName.setEnabled(false);
        txtUserName.setFocusable(false);

        txtNickName.setText(getNickName());
        txtBirthday.setText(getBirthday());
        txtUserName.setText(getUserName());

        String full_level="1";
        // The kind value is turned into a string and compared with "1", ignoring case. A kind of
        // "1" hides the premium panel, and any other value shows it.
        if(getKind().toString().equalsIgnoreCase(full_level)) {
            rllPremium.setVisibility(View.GONE);
        }else {
            rllPremium.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Each case binds its tab first and then sets colours. The chosen label gets member_color and
     * the others get text; the chosen icon uses its _select drawable. If a tab is added, every
     * case must reset its label and icon too.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rllVideo:
                binDataForVideo();
                lblVideo.setTextColor(Color.parseColor(getString(R.color.member_color)));
                lblVideoHistory.setTextColor(Color.parseColor(getString(R.color.text)));
                lblPicture.setTextColor(Color.parseColor(getString(R.color.text)));
                lblInfo.setTextColor(Color.parseColor(getString(R.color.text)));
                imgVideo.setBackgroundResource(R.drawable.ic_video_select);
                imgVideoHistory.setBackgroundResource(R.drawable.ic_history);
                imgPicture.setBackgroundResource(R.drawable.ic_picture);
                imgInfo.setBackgroundResource(R.drawable.ic_info);
                break;
            case R.id.rllVideoHistory:
                binDataForVideoHistory();
                lblVideo.setTextColor(Color.parseColor(getString(R.color.text)));
                lblVideoHistory.setTextColor(Color.parseColor(getString(R.color.member_color)));
                lblPicture.setTextColor(Color.parseColor(getString(R.color.text)));
                lblInfo.setTextColor(Color.parseColor(getString(R.color.text)));
                imgVideo.setBackgroundResource(R.drawable.ic_video);
                imgVideoHistory.setBackgroundResource(R.drawable.ic_history_select);
                imgPicture.setBackgroundResource(R.drawable.ic_picture);
                imgInfo.setBackgroundResource(R.drawable.ic_info);
                break;
            case R.id.rllPicture:
                binDataForListImage();
                lblVideo.setTextColor(Color.parseColor(getString(R.color.text)));
                lblVideoHistory.setTextColor(Color.parseColor(getString(R.color.text)));
                lblPicture.setTextColor(Color.parseColor(getString(R.color.member_color)));
                lblInfo.setTextColor(Color.parseColor(getString(R.color.text)));
                imgVideo.setBackgroundResource(R.drawable.ic_video);
                imgVideoHistory.setBackgroundResource(R.drawable.ic_history);
                imgPicture.setBackgroundResource(R.drawable.ic_picture_select);
                imgInfo.setBackgroundResource(R.drawable.ic_info);
                break;

            case R.id.rllInfo:
                binDataForInfo();
                lblVideo.setTextColor(Color.parseColor(getString(R.color.text)));
                lblVideoHistory.setTextColor(Color.parseColor(getString(R.color.text)));
                lblPicture.setTextColor(Color.parseColor(getString(R.color.text)));
                lblInfo.setTextColor(Color.parseColor(getString(R.color.member_color)));
                imgVideo.setBackgroundResource(R.drawable.ic_video);
                imgVideoHistory.setBackgroundResource(R.drawable.ic_history);
                imgPicture.setBackgroundResource(R.drawable.ic_picture);
                imgInfo.setBackgroundResource(R.drawable.ic_info_select);
                break;
        }
    }

}
