/*
 * Stand-in for the AMoAd recommended-apps wall, whose ad service cannot be had here: a screen
 * that only says what it stands for.
 */
package com.amoad.amoadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class AMoAdSdkWallActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView wall = new TextView(this);
        wall.setGravity(Gravity.CENTER);
        wall.setText("Recommended apps");
        setContentView(wall);
    }
}
