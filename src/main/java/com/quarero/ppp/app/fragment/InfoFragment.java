/*
 * Builds the info screen from the values BaseActivity stores. The header is wired by hand inside
 * the fragment's view. Back finishes the host activity. The right button becomes a log out button.
 */
package com.quarero.ppp.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quarero.ppp.app.BaseActivity;
import com.quarero.ppp.app.BaseFragment;
import com.quarero.ppp.app.activity.HomeActivity;

import jp.belsabex.ppp.R;

/**
 * The stored profile, read-only, with the premium row hidden for kind "1", and a log out button
 * that clears the session and returns to HomeActivity with "LOGOUT".
 */
public class InfoFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info, container, false);
        final BaseActivity activity = getMainActivity();
        TextView lblHeader = (TextView) view.findViewById(R.id.lblHeaderTitle);
        lblHeader.setText(getString(R.string.info));
        view.findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        View btnRight = view.findViewById(R.id.btnRight);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setBackgroundResource(R.drawable.ic_logout);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writing "" makes getSessionId read the same as if no session had ever been
                // stored.
                activity.saveSessionId("");
                Intent intent = new Intent(activity.getApplicationContext(), HomeActivity.class);
                intent.putExtra("LOGOUT", true);
                // If HomeActivity is already in the task, the screens above it close and it
                // receives this intent.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        showReadOnly(view, R.id.txtNickName, activity.getNickName());
        showReadOnly(view, R.id.txtBirthday, activity.getBirthday());
        showReadOnly(view, R.id.txtUserName, activity.getUserName());
        // getKind returns "" when nothing is stored. "" is not "1", so in that case the premium
        // row shows.
        view.findViewById(R.id.rllPremium).setVisibility(
                activity.getKind().equalsIgnoreCase("1") ? View.GONE : View.VISIBLE);
        return view;
    }

    /**
     * Disabled and not focusable, so the field shows its value but takes no typing and opens no
     * keyboard.
     */
    private void showReadOnly(View view, int id, String value) {
        EditText field = (EditText) view.findViewById(id);
        field.setEnabled(false);
        field.setFocusable(false);
        field.setText(value);
    }
}
