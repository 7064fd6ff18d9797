/*
 * Shows two tabbed video lists: a general list (type "1") and a per-person list (type "2"), both
 * with history "0". onCreateView clears both loaded flags kept on the main activity, builds the
 * views, loads the general tab and only then attaches the tab click handlers. onClick swaps which
 * ListView is visible, calls the matching loader and restyles the two tab headers. A loader
 * requests through TaskGetVideos only while its flag is empty and stores "1" on success, so later
 * tab switches reuse the adapter already set on that ListView. Session and account error codes
 * send the user back to HomeActivity.
 */
package com.quarero.ppp.app.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.quarero.ppp.app.BaseFragment;
import com.quarero.ppp.app.activity.HomeActivity;
import com.quarero.ppp.app.activity.PlayVideoActivity;
import com.quarero.ppp.app.adapter.ListVideoAdapter;
import com.quarero.ppp.app.network.TaskGetVideos;
import com.quarero.ppp.app.network.exceptions.ExceptionListener;
import com.quarero.ppp.app.object.ListVideoInfo;
import com.quarero.ppp.app.widget.AutoBgButton;

import java.util.ArrayList;

import jp.belsabex.ppp.R;

public class VideoListFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "videolistFragment";

    private TextView lblHeader;
    private ListView lsvVideo;
    private ListView lsvVideoPerSon;
    private AutoBgButton btnBack;
    private RelativeLayout rllVideo;
    private RelativeLayout rllVideoForPerSon;
    private TextView lblVideo;
    private TextView lblVideoForPerSon;
    /**
     * The field holds whichever tab loaded most recently; each ListView keeps its own adapter
     * after setAdapter, so overwriting it does not affect the other list.
     */
    private ListVideoAdapter videoAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listvideo, container, false);
        setRetainInstance(true);
        // Flags saved as "1" by an earlier view would skip the requests, leaving the freshly
        // inflated, adapter-less ListViews blank, so both are reset before any load.
        getMainActivity().saveIsLoadVideoPerSon("");
        getMainActivity().saveIsLoadVideo("");
        initUI(view);
        // initUI must come first because both calls use the views it finds. The general tab is
        // loaded before the tabs become clickable.
        binDataForVideo();
        initControl();
        return view;
    }

    private void initUI(View view) {
        lblHeader = (TextView) view.findViewById(R.id.lblHeaderTitle);
        lblHeader.setText(getString(R.string.list_video));
        lblHeader.setSelected(true);
        lsvVideo = (ListView) view.findViewById(R.id.lsvVideo);
        lsvVideoPerSon = (ListView) view.findViewById(R.id.lsvVideoPerSon);
        btnBack = (AutoBgButton) view.findViewById(R.id.btnBack);
        rllVideo = (RelativeLayout) view.findViewById(R.id.rllVideo);
        rllVideoForPerSon = (RelativeLayout) view.findViewById(R.id.rllVideoForPerSon);
        lblVideo = (TextView) view.findViewById(R.id.lblVideo);
        lblVideoForPerSon = (TextView) view.findViewById(R.id.lblVideoForPerSon);

        btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    private void initControl() {
        rllVideo.setOnClickListener(this);
        rllVideoForPerSon.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The visibility swap runs even when no request is made, which is how returning to this tab
     * reveals the list that is already filled.
     */
    private void binDataForVideoPerSon() {
        lsvVideoPerSon.setVisibility(View.VISIBLE);
        lsvVideo.setVisibility(View.GONE);
        // An empty flag means this tab has not loaded successfully since onCreateView reset it.
        if (getMainActivity().getIsLoadVideoPerSon().equalsIgnoreCase("")) {
            String video_type = "2";
            String history = "0";
            showProgressDialog();
            TaskGetVideos taskGetVideos = new TaskGetVideos(getActivity(), getMainActivity().getSessionId(),
                    video_type, history);
            taskGetVideos.request(new Response.Listener<ArrayList<ListVideoInfo>>() {

                @Override
                public void onResponse(final ArrayList<ListVideoInfo> listVideoInfos) {
                    closeProgressDialog();
                    videoAdapter = new ListVideoAdapter(getActivity(), listVideoInfos);
                    lsvVideoPerSon.setAdapter(videoAdapter);
                    // The flag is set only here on success, so a failed request leaves it empty
                    // and the next tap on this tab retries.
                    getMainActivity().saveIsLoadVideoPerSon("1");
                    lsvVideoPerSon.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							Bundle bundle = new Bundle();
	                        // position indexes the list captured from this response, the same list
	                        // backing lsvVideoPerSon's adapter.
	                        bundle.putString("id_link", listVideoInfos.get(position).getYoutubeId());
	                        getMainActivity().gotoActivity(getActivity(), PlayVideoActivity.class, bundle);
						}
					});
                }
            }, new ExceptionListener() {

                @Override
                protected void onError(int errorCode, String message) {
                    closeProgressDialog();
                    Intent intent;
					// Codes 5, 6, 8 and 9 return to HomeActivity with CLEAR_TOP, 5 with the "LOGOUT"
					// extra and the others with "ACCOUNT EXPIRED", then toast the server message.
					// Other codes leave the user on this tab with nothing loaded.
					switch (errorCode) {
					case 5:
						intent = new Intent(getActivity().getApplicationContext(), HomeActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("LOGOUT", true);
						startActivity(intent);
						Toast.makeText(getActivity(), message,
								Toast.LENGTH_SHORT).show();
						break;
					case 6:
						intent = new Intent(getActivity().getApplicationContext(), HomeActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("ACCOUNT EXPIRED", true);
						startActivity(intent);
						Toast.makeText(getActivity(), message,
								Toast.LENGTH_SHORT).show();
						break;
					case 8:
						intent = new Intent(getActivity().getApplicationContext(), HomeActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("ACCOUNT EXPIRED", true);
						startActivity(intent);
						Toast.makeText(getActivity(), message,
								Toast.LENGTH_SHORT).show();
						break;
					case 9:
						intent = new Intent(getActivity().getApplicationContext(), HomeActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("ACCOUNT EXPIRED", true);
						startActivity(intent);
						Toast.makeText(getActivity(), message,
								Toast.LENGTH_SHORT).show();
						break;
					default:
						break;
					}
                }
            });
        }
    }

    /**
     * Mirror of binDataForVideoPerSon for the general tab: it shows lsvVideo, hides the per-person
     * list, and requests only while getIsLoadVideo() is empty.
     */
    private void binDataForVideo() {
        lsvVideoPerSon.setVisibility(View.GONE);
        lsvVideo.setVisibility(View.VISIBLE);
        if (getMainActivity().getIsLoadVideo().equalsIgnoreCase("")) {
            // Type "1" is the general list; the per-person tab uses "2" with the same history "0".
            String video_type = "1";
            String history = "0";
            showProgressDialog();
            TaskGetVideos taskGetVideos = new TaskGetVideos(getActivity(), getMainActivity().getSessionId(),
                    video_type, history);
            taskGetVideos.request(new Response.Listener<ArrayList<ListVideoInfo>>() {

                @Override
                public void onResponse(final ArrayList<ListVideoInfo> listVideoInfos) {
                    closeProgressDialog();
                    videoAdapter = new ListVideoAdapter(getActivity(), listVideoInfos);
                    lsvVideo.setAdapter(videoAdapter);
                    // Marking success here stops later taps on this tab from refetching; a failure
                    // keeps the flag empty so the tab retries.
                    getMainActivity().saveIsLoadVideo("1");
                    lsvVideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							Bundle bundle = new Bundle();
	                        bundle.putString("id_link", listVideoInfos.get(position).getYoutubeId());
	                        getMainActivity().gotoActivity(getActivity(), PlayVideoActivity.class, bundle);
						}
					});
                }
            }, new ExceptionListener() {

                @Override
                protected void onError(int errorCode, String message) {
                    closeProgressDialog();
                    // The codes are routed exactly as in the per-person handler, so changes to one
                    // handler should be mirrored in the other.
                    Intent intent;
					switch (errorCode) {
					case 5:
						intent = new Intent(getActivity().getApplicationContext(), HomeActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("LOGOUT", true);
						startActivity(intent);
						Toast.makeText(getActivity(), message,
								Toast.LENGTH_SHORT).show();
						break;
					case 6:
						intent = new Intent(getActivity().getApplicationContext(), HomeActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("ACCOUNT EXPIRED", true);
						startActivity(intent);
						Toast.makeText(getActivity(), message,
								Toast.LENGTH_SHORT).show();
						break;
					case 8:
						intent = new Intent(getActivity().getApplicationContext(), HomeActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("ACCOUNT EXPIRED", true);
						startActivity(intent);
						Toast.makeText(getActivity(), message,
								Toast.LENGTH_SHORT).show();
						break;
					case 9:
						intent = new Intent(getActivity().getApplicationContext(), HomeActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("ACCOUNT EXPIRED", true);
						startActivity(intent);
						Toast.makeText(getActivity(), message,
								Toast.LENGTH_SHORT).show();
						break;
					default:
						break;
					}
                }
            });
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing about the selected tab goes into outState; a rebuilt view starts on the general
        // tab because onCreateView loads it.
        Log.e("videolist", "onSaveInstanceState");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e(TAG, "onStart");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy");
    }

    @Override
    public void onClick(View v) {
        // Only the two tab headers are registered with this listener in initControl. The selected
        // tab gets the _select drawable and white text, and the other gets the plain drawable and
        // member_color.
        switch (v.getId()) {
        case R.id.rllVideo:
            binDataForVideo();
            rllVideo.setBackgroundResource(R.drawable.tab_left_select);
            rllVideoForPerSon.setBackgroundResource(R.drawable.tab_right);
            // getString reads the color resource in its text form, and parseColor turns that text
            // back into an int color.
            lblVideo.setTextColor(Color.parseColor(getString(R.color.white)));
            lblVideoForPerSon.setTextColor(Color.parseColor(getString(R.color.member_color)));
            break;
        case R.id.rllVideoForPerSon:
            binDataForVideoPerSon();
            rllVideo.setBackgroundResource(R.drawable.tab_left);
            rllVideoForPerSon.setBackgroundResource(R.drawable.tab_right_select);
            lblVideo.setTextColor(Color.parseColor(getString(R.color.member_color)));
            lblVideoForPerSon.setTextColor(Color.parseColor(getString(R.color.white)));
            break;

        // Clicks from other views are ignored.
        default:
            break;
        }

    }
}
