/*
 * Shows the user's video history as a list. onCreateView builds the header and back button, then
 * requests videos of type "2" with history "1" through TaskGetVideos. On success the list is
 * filled, history is marked as loaded on the main activity, and tapping a row opens
 * PlayVideoActivity with that row's YouTube id. Session and account error codes send the user back
 * to HomeActivity. initUI must run before the request, because both callbacks write into
 * lsvVideoHistory.
 */
package com.quarero.ppp.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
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

public class VideoHistoryFragment extends BaseFragment {

    private TextView lblHeader;
    private AutoBgButton btnBack;
    private ListView lsvVideoHistory;
    private ListVideoAdapter videoAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A retained instance survives configuration changes, but onCreateView still runs for each
        // new view, so the history request is issued again every time the view is rebuilt.
        setRetainInstance(true);
        View view = inflater.inflate(R.layout.fragment_listvideo_history, container, false);
        initUI(view);
        binDataForVideoHistory();
        return view;
    }

    private void initUI(View view) {
        lsvVideoHistory = (ListView) view.findViewById(R.id.lsvVideoHistory);
        btnBack = (AutoBgButton) view.findViewById(R.id.btnBack);
        lblHeader = (TextView) view.findViewById(R.id.lblHeaderTitle);
        lblHeader.setText(getString(R.string.list_video_history));
        lblHeader.setSelected(true);
        btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Back finishes the whole host activity rather than popping this fragment.
                getActivity().finish();

            }
        });
    }

    private void binDataForVideoHistory() {
        // VideoListFragment asks for the same type "2" with history "0" for its per-person tab, so
        // the history flag is what separates the two lists.
        String video_type = "2";
        String history = "1";
        // The dialog opened here is closed first thing in both callbacks, so every outcome of the
        // request dismisses it.
        showProgressDialog();
        TaskGetVideos taskGetVideos = new TaskGetVideos(getActivity(), getMainActivity().getSessionId(), video_type,
                history);
        taskGetVideos.request(new Response.Listener<ArrayList<ListVideoInfo>>() {

            @Override
            public void onResponse(final ArrayList<ListVideoInfo> listVideoInfos) {
                closeProgressDialog();
                videoAdapter = new ListVideoAdapter(getActivity(), listVideoInfos);
                lsvVideoHistory.setAdapter(videoAdapter);
                // This fragment never reads the flag back, so it does not stop the request on the
                // next onCreateView.
                getMainActivity().saveIsLoadVideoHistory("1");
                lsvVideoHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Bundle bundle = new Bundle();
                        // listVideoInfos is the list captured from this response, the same one the
                        // adapter shows, so position indexes it directly.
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
				switch (errorCode) {
				// CLEAR_TOP removes the activities above an existing HomeActivity in the task, and
				// "LOGOUT" tells it why; the server's message is then toasted.
				case 5:
					intent = new Intent(getActivity().getApplicationContext(), HomeActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("LOGOUT", true);
					startActivity(intent);
					Toast.makeText(getActivity(), message,
							Toast.LENGTH_SHORT).show();
					break;
				// Codes 6, 8 and 9 take identical steps, flagging "ACCOUNT EXPIRED" instead of
				// "LOGOUT".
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
				// Any other code only closes the dialog, leaving the list empty with no message.
				default:
					break;
				}
            }
        });
    }
}
