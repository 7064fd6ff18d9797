/*
 * Shows the wallpaper grid. onCreateView clears the picture flag and then calls binDataForPicture,
 * which starts a request only while that flag is "", so each new view makes one request. On
 * success the adapter and the tap handler are set together and the flag becomes "1". On failure
 * the dialog closes, and some error codes send the user back to HomeActivity.
 */
package com.quarero.ppp.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Response;
import com.quarero.ppp.app.BaseFragment;
import com.quarero.ppp.app.activity.HomeActivity;
import com.quarero.ppp.app.activity.ImageDetailActivity;
import com.quarero.ppp.app.adapter.ListImageAdapter;
import com.quarero.ppp.app.network.TaskGetWallPaPers;
import com.quarero.ppp.app.network.exceptions.ExceptionListener;
import com.quarero.ppp.app.object.ListImageInfo;
import com.quarero.ppp.app.staggeredgridview.StaggeredGridView;

import java.util.ArrayList;

import jp.belsabex.ppp.R;

/**
 * The wallpapers in a grid; a tap opens the picture in ImageDetailActivity. Loads once per view,
 * guarded by the picture flag kept in the main activity, as the video tabs are.
 */
public class PictureFragment extends BaseFragment {

    private StaggeredGridView grvImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_picture, container, false);
        // The fragment object survives the activity being recreated, but onCreateView still runs
        // again and builds a new view.
        setRetainInstance(true);
        getMainActivity().saveIsLoadPicture("");
        initUI(view);
        binDataForPicture();
        return view;
    }

    private void initUI(View view) {
        TextView lblHeader = (TextView) view.findViewById(R.id.lblHeaderTitle);
        lblHeader.setText(getString(R.string.list_image));
        lblHeader.setSelected(true);
        grvImage = (StaggeredGridView) view.findViewById(R.id.grvImage);
        view.findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    private void binDataForPicture() {
        // Any stored value other than "" skips the request, and the grid keeps whatever adapter it
        // has.
        if (!getMainActivity().getIsLoadPicture().equalsIgnoreCase("")) {
            return;
        }
        // Both the success and the error listener close this dialog, so it never stays open after
        // an answer.
        showProgressDialog();
        TaskGetWallPaPers taskGetWallPaPers = new TaskGetWallPaPers(getActivity(), getMainActivity().getSessionId());
        taskGetWallPaPers.request(new Response.Listener<ArrayList<ListImageInfo>>() {
            @Override
            public void onResponse(final ArrayList<ListImageInfo> listImageInfos) {
                closeProgressDialog();
                grvImage.setAdapter(new ListImageAdapter(getActivity(), listImageInfos));
                getMainActivity().saveIsLoadPicture("1");
                // The tap handler is set only after the data arrives, so taps before then open
                // nothing.
                grvImage.setOnItemClickListener(new StaggeredGridView.OnItemClickListener() {
                    @Override
                    public void onItemClick(StaggeredGridView parent, View view, int position, long id) {
                        Intent intent = new Intent(getActivity(), ImageDetailActivity.class);
                        // The whole list goes as a Serializable extra, and position indexes into
                        // it. Tapping the third cell sends index 2, and ImageDetailActivity reads
                        // that index under "SELECTED INDEX".
                        intent.putExtra("ALBUMS PHOTO", listImageInfos);
                        intent.putExtra("SELECTED INDEX", position);
                        startActivity(intent);
                    }
                });
            }
        }, new ExceptionListener() {
            @Override
            protected void onError(int errorCode, String message) {
                closeProgressDialog();
                // As in the video tabs: 5 logs out, 6, 8 and 9 go back to Home as expired.
                if (errorCode == 5 || errorCode == 6 || errorCode == 8 || errorCode == 9) {
                    Intent intent = new Intent(getActivity().getApplicationContext(), HomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra(errorCode == 5 ? "LOGOUT" : "ACCOUNT EXPIRED", true);
                    startActivity(intent);
                    showToast(message);
                }
            }
        });
    }
}
