/*
 * Shows a paged list of users that grows each time the footer row is tapped. A request asks for
 * page number page with perpage rows, then adds the results to one adapter that is kept for the
 * activity's lifetime. page only moves forward after a non-empty reply, so the next tap asks for
 * the next page.
 */
package com.quarero.ppp.app.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Response;
import com.quarero.ppp.app.BaseActivity;
import com.quarero.ppp.app.adapter.ListUserAdapter;
import com.quarero.ppp.app.network.TaskListUser;
import com.quarero.ppp.app.network.exceptions.ExceptionListener;
import com.quarero.ppp.app.object.ListUserInfo;

import java.util.ArrayList;

import jp.belsabex.ppp.R;

public class ListUserActivity extends BaseActivity {

    private ListView lsvUser;
    private ListUserAdapter userAdapter;

    /**
     * Starts at 0: the first load asks for page "0" and a later tap asks for "1".
     */
    private int page = 0;
    private String perpage = "15";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listuser);
        initUI();
        initData();
    }

    private void initUI() {

        initHeaderUI();
        setTitleHeader(getString(R.string.list_user));
        lsvUser = (ListView) findViewById(R.id.lsvUser);

        LayoutInflater inflater = getLayoutInflater();
        View footer = inflater.inflate(R.layout.footer_user, null);

        // The footer is added before setAdapter, the order older Android versions require for
        // footer views.
        lsvUser.addFooterView(footer);

        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadUser();
            }
        });

        // Starts with an empty list; loadUser only appends to this adapter and never replaces it.
        userAdapter = new ListUserAdapter(self, new ArrayList<ListUserInfo>());
        lsvUser.setAdapter(userAdapter);
    }

    private void initData() {
        loadUser();
    }

    private void loadUser() {
        showProgressDialog();

        TaskListUser taskListUser = new TaskListUser(self, getSessionId(), page + "", perpage);
        taskListUser.request(new Response.Listener<ArrayList<ListUserInfo>>() {
            @Override
            public void onResponse(ArrayList<ListUserInfo> listUserInfos) {
                // An empty reply leaves page as it is, so the next footer tap asks for the same
                // page again.
                if (!listUserInfos.isEmpty()) {
                    for (ListUserInfo user: listUserInfos){
                        userAdapter.setItem(user);
                    }

                    userAdapter.notifyDataSetChanged();
                    // Increases only after the rows are added, so an error or an empty reply never
                    // skips a page.
                    page++;
                }

                closeProgressDialog();
            }
        }, new ExceptionListener() {
            @Override
            protected void onError(int errorCode, String errorMessage) {
                // On failure page does not change, and the message from the task is shown.
                closeProgressDialog();
                Toast.makeText(self, errorMessage, Toast.LENGTH_SHORT).show();

            }
        });


    }
}
