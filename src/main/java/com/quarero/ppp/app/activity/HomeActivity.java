/*
 * Home screen that shows a welcome header, a YouTube player with a video list, and three buttons
 * whose labels and click handlers change with login, purchase and expiry state. The session id,
 * current user name, user type and expiry flag are kept in the "ppp" SharedPreferences file, and
 * initData reads them back on create and on each resume. A non-empty expiry flag turns home and
 * event taps into a renewal dialog instead of opening the next screen. The video list is fetched
 * through TaskGetVideos while it is empty; its first entry is cued once the player initializes. A
 * background thread started in onCreate, paused by onPause, resumed by onResume and stopped by
 * onDestroy, reveals the banner ad after about ten seconds in the foreground.
 */
package com.quarero.ppp.app.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.amoad.amoadsdk.AMoAdSdkWallActivity;
import com.android.volley.Response;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.quarero.ppp.app.PPPApplication;
import com.quarero.ppp.app.adapter.YoutubeAdapter;
import com.quarero.ppp.app.info.NDASharedPreferences;
import com.quarero.ppp.app.network.TaskCheckRenewal;
import com.quarero.ppp.app.network.TaskGetVideos;
import com.quarero.ppp.app.network.TaskLogout;
import com.quarero.ppp.app.network.exceptions.ExceptionListener;
import com.quarero.ppp.app.object.ListVideoInfo;
import com.quarero.ppp.app.utility.DialogUtility;
import com.quarero.ppp.app.utility.SmartLog;
import com.quarero.ppp.app.utils.Constant;
import com.quarero.ppp.app.widget.AutoBgButton;
import com.quarero.ppp.app.youtubeapi.YouTubeFailureRecoveryActivity;

import java.util.ArrayList;
import java.util.Calendar;

import jp.belsabex.ppp.R;

public class HomeActivity extends YouTubeFailureRecoveryActivity implements View.OnClickListener {

    /**
     * Preference key for the expiry flag; an empty or missing value means the account is not
     * expired.
     */
    private static final String ACCOUNTHASEXPIRED = "ACCOUNT HAS EXPIRED";

    /**
     * Intent extra key; when present in onCreate the screen shows an expiry toast and marks
     * isExpired, so onDestroy clears the saved session.
     */
    public static final String ACCOUNT_EXPRIRED = "ACCOUNT EXPIRED";

    private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";

    private static final String CURRENTUSER = "CURRENTUSER";

    /**
     * Intent extra key that only triggers the invalid-session toast in onCreate.
     */
    public static final String INVALID_SESSION = "INVALID SESSION";

    /**
     * Request codes that onActivityResult uses to tell which started screen returned.
     */
    private static final int REQUEST_LOGIN = 1;

    private static final String SESSION = "SESSION";

    private static final int REQUEST_PURCHASE_ACCOUNT = 3;

    private static final int REQ_START_STANDALONE_PLAYER = 2;

    /**
     * Both "0", passed as the two trailing arguments of TaskGetVideos in initData.
     */
    private static final String NO_HISTORY = "0";
    private static final String VIDEO_FREE = "0";
    private AdView adView;
    private AutoBgButton btnLogin;
    private AutoBgButton btnRegister;
    private AutoBgButton btnEvent;
    private Handler handler;
    // SharedData
    private NDASharedPreferences ndaSharedPreferences;
    private String currentUser;
    private String mUsername;
    private String accountHasExpired;
    private ListView lsvVideo;
    private ArrayList<ListVideoInfo> listVideo;
    private YoutubeAdapter youtubeAdapter;
    //variable to save youtubeID
    private String id_link;
    private TextView lblNameVideo;
    /**
     * Null until onInitializationSuccess runs, so list clicks must check it before cueing.
     */
    private YouTubePlayer player;
    private TextView lblHeaderTitle;
    /**
     * Opens MenuActivity only while the stored expiry flag is empty; otherwise asks the user, and
     * the positive button runs taskCheckRenewal through onOkClick.
     */
    private View.OnClickListener onHomeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getAccounthasExpired().equalsIgnoreCase("")) {
                gotoActivity(getApplicationContext(), MenuActivity.class);
            } else {
                DialogUtility.showYesNoDialog(HomeActivity.this, R.string.msg_check_account_expired,
                        R.string.btn_check_pay, R.string.button_cancel, onOkClick);
            }
        }
    };
    /**
     * Same expiry gate as onHomeClickListener, but opens EventActivity.
     */
    private View.OnClickListener onEventListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getAccounthasExpired().equalsIgnoreCase("")) {
                gotoActivity(getApplicationContext(), EventActivity.class);
            } else {
                DialogUtility.showYesNoDialog(HomeActivity.this, R.string.msg_check_account_expired,
                        R.string.btn_check_pay, R.string.button_cancel, onOkClick);
            }
        }
    };
    /**
     * Set from the ACCOUNT EXPIRED extra in onCreate or onNewIntent; onDestroy then wipes the
     * stored session.
     */
    private boolean isExpired = false;
    /**
     * Stores the guest name as the current user before logOut clears the session, so the next
     * initData shows a guest welcome.
     */
    private View.OnClickListener onLogoutClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            currentUser = getString(R.string.guest);
            saveCurentUser(currentUser);
            logOut();
        }
    };
    // Thread solve Ads
    private Object keyWait = new Object();
    /**
     * Set only by onDestroy; volatile so the worker thread sees writes made on the UI thread.
     */
    private volatile boolean isStopThread = false;
    private volatile boolean isPauseThread = false;
    private Object keyPauseThread = new Object();
    /**
     * Set true in onPause and false in onResume; checked after every one-second wait to end the
     * countdown early.
     */
    private boolean isBreak;
    /**
     * Loops until stopped: blocks while paused, counts up to ten seconds, then makes the ad
     * visible, and repeats.
     */
    private Thread countDown = new Thread() {

        @Override
        public void run() {
            super.run();
            // Each pass rechecks the stop flag, so onDestroy's notify lets a paused thread exit
            // instead of counting again.
            while (!isStopThread) {
                if (isPauseThread) {
                    synchronized (keyPauseThread) {
                        try {
                            Log.e("ThreadAds", "Pause thread....");
                            // Waits only while paused, so a resume that comes before the wait is not lost.
                            while (isPauseThread && !isStopThread) {
                                keyPauseThread.wait();
                            }

                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Checked again after a pause, because onDestroy wakes the paused wait and the
                // thread must not run another countdown.
                if (isStopThread) {
                    break;
                }

                // Up to ten one-second waits, so the ad appears about 10 s after onResume hid it;
                // onPause both sets isBreak and notifies keyWait, ending the loop at once.
                for (int i = 0; i < 10; i++) {
                    synchronized (keyWait) {
                        try {
                            keyWait.wait(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    if (isBreak) {
                        Log.e("ThreadAds", "Prepare to pause thread....");
                        break;
                    }
                }
                // Views may only be touched on the UI thread, hence the post; it also runs when a
                // pause broke the countdown, before the thread blocks on the next pass.
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        adView.setVisibility(View.VISIBLE);
                    }
                });

            }
            Log.e("ThreadAds", "Stop thread....");
        }
    };
    /**
     * Positive button of the expiry dialog shown by the home and event listeners.
     */
    DialogInterface.OnClickListener onOkClick = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            taskCheckRenewal();
        }
    };
    /**
     * Passes mUsername, which is only assigned from the login result in onActivityResult.
     */
    private View.OnClickListener onNotYetPurchaseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent myIntent = new Intent(getApplicationContext(), ActivityUpdatePurchase.class);
            myIntent.putExtra("USERNAME", mUsername);
            startActivityForResult(myIntent, REQUEST_PURCHASE_ACCOUNT);
        }
    };

    /**
     * Clears the session and user type on both server success and error, so the local logout never
     * depends on the network; both paths dismiss the dialog and rerun initData, which now finds an
     * empty session and shows guest labels.
     */
    private void logOut() {
        final ProgressDialog progressDialog = new ProgressDialog(HomeActivity.this);
        progressDialog.show();
        TaskLogout taskLogout = new TaskLogout(getApplicationContext(), getSessionId());
        taskLogout.request(new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                saveSessionId("");
                saveUserType(Constant.OTHER_TYPE);
                progressDialog.dismiss();
                initData();
            }
        }, new ExceptionListener() {

            @Override
            protected void onError(int errorCode, String errorMessage) {
                saveSessionId("");
                saveUserType(Constant.OTHER_TYPE);
                progressDialog.dismiss();
                initData();
            }
        });
    }

    /**
     * All preference helpers use the "ppp" file; commit writes synchronously, so a following read
     * sees the new value.
     */
    public final void saveUserType(int userType) {
        SharedPreferences prefs = getSharedPreferences("ppp",
                Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("USER TYPE", userType);
        editor.commit();
    }

    /**
     * initUI must run before initControl, initWelcome and initData because they use the views it
     * finds, and handler must exist before countDown starts since the thread posts to it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        handler = new Handler();
        currentUser = getString(R.string.guest);
        initAdmob();
        initUI();
        initControl();
        initWelcome();
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(ACCOUNT_EXPRIRED)) {
            isExpired = true;
            Toast.makeText(this, R.string.msg_account_expired_, Toast.LENGTH_SHORT).show();
        } else if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(INVALID_SESSION)) {
            Toast.makeText(this, R.string.msg_invalid_session, Toast.LENGTH_SHORT).show();
        }
        initData();
        // A lock of this screen's own, so no other screen's notify reaches its thread.
        keyPauseThread = new Object();
        countDown.start();
    }

    /**
     * Flags are cleared before the notify so the woken thread sees isPauseThread false and leaves
     * its wait loop; the ad is hidden to restart the ten-second countdown. initData refreshes
     * labels but skips the video fetch when the list is already filled.
     */
    @Override
    protected void onResume() {
        super.onResume();

        isBreak = false;
        isPauseThread = false;
        adView.setVisibility(View.GONE);
        initData();
        synchronized (keyPauseThread) {
            keyPauseThread.notify();
        }
    }

    /**
     * Setting isBreak and notifying keyWait ends the current countdown; isPauseThread then makes
     * the thread block on keyPauseThread until onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isBreak = true;
        isPauseThread = true;
        synchronized (keyWait) {
            keyWait.notify();
        }
    }

    /**
     * On success clears the stored expiry flag and rewires the login and register buttons to the
     * home and event listeners, so later taps pass the gate. Errors show the server message for
     * codes 0, 6, 8 and 9; any other code is dropped silently.
     */
    private void taskCheckRenewal() {
        TaskCheckRenewal taskCheckRenewal = new TaskCheckRenewal(this, getSessionId());
        taskCheckRenewal.request(new Response.Listener<Boolean>() {

            @Override
            public void onResponse(Boolean response) {
                Toast.makeText(getApplicationContext(), getString(R.string.account_renew_success), Toast.LENGTH_SHORT)
                        .show();
                saveAccountHasExpired("");
                btnLogin.setOnClickListener(onHomeClickListener);
                btnRegister.setOnClickListener(onEventListener);
            }
        }, new ExceptionListener() {

            @Override
            protected void onError(int errorCode, String errorMessage) {
                switch (errorCode) {
                    case 0:
                        Toast.makeText(HomeActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                        break;
                    case 6:
                        Toast.makeText(HomeActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                        break;
                    case 8:
                        Toast.makeText(HomeActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                        break;
                    case 9:
                        Toast.makeText(HomeActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Registers the emulator and the configured device id as test devices before loading the
     * banner.
     */
    private void initAdmob() {
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(
                AdRequest.DEVICE_ID_EMULATOR).addTestDevice(PPPApplication.CONFIG.DEVICE_UUID).build();
        adView.loadAd(adRequest);
    }

    /**
     * Also called again when login is cancelled; it replaces listVideo with an empty list, which
     * makes the following initData request videos again.
     */
    private void initUI() {
        listVideo = new ArrayList<ListVideoInfo>();
        lblHeaderTitle = (TextView) findViewById(R.id.lblHeaderTitle);
        lblHeaderTitle.setSelected(true);
        btnLogin = (AutoBgButton) findViewById(R.id.btnLogin);
        btnRegister = (AutoBgButton) findViewById(R.id.btnRegister);
        btnEvent = (AutoBgButton) findViewById(R.id.btnEvent);
        lblNameVideo = (TextView) findViewById(R.id.lblNameVideo);
        lsvVideo = (ListView) findViewById(R.id.lsvVideo);
        lblNameVideo.setSelected(true);
        findViewById(R.id.btn_recommend).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this,
                        AMoAdSdkWallActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Routes both buttons to onClick(View), which switches on the view id.
     */
    private void initControl() {
        btnLogin.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
    }

    /**
     * An empty session id is the logged-out state; getSessionId returns "" when none is stored.
     */
    public final void saveSessionId(String session) {
        SharedPreferences prefs = getSharedPreferences("ppp",
                Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(SESSION, session);
        editor.commit();
    }

    /**
     * Writes the same key as setCurrentUser.
     */
    public final void saveCurentUser(String currentUser) {
        SharedPreferences prefs = getSharedPreferences("ppp",
                Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(CURRENTUSER, currentUser);
        editor.commit();
    }

    public final String getSessionId() {
        SharedPreferences prefs = getSharedPreferences("ppp",
                Context.MODE_MULTI_PROCESS);
        return prefs.getString(SESSION, "");
    }

    public final String getCurentUser() {
        SharedPreferences prefs = getSharedPreferences("ppp",
                Context.MODE_MULTI_PROCESS);
        return prefs.getString(CURRENTUSER, "");
    }

    public final void setCurrentUser(String user) {
        SharedPreferences prefs = getSharedPreferences("ppp",
                Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(CURRENTUSER, user);
        editor.commit();
    }

    public final void saveAccountHasExpired(String accountHas) {
        SharedPreferences prefs = getSharedPreferences("ppp",
                Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(ACCOUNTHASEXPIRED, accountHas);
        editor.commit();
    }

    /**
     * Returns "" when the key is missing, so an absent flag counts as not expired.
     */
    public final String getAccounthasExpired() {
        SharedPreferences prefs = getSharedPreferences("ppp",
                Context.MODE_MULTI_PROCESS);
        String accountHasExpired = prefs.getString(ACCOUNTHASEXPIRED, "");
        return accountHasExpired;
    }

    /**
     * The hour is only logged; the greeting uses the same string at any hour. The user name is
     * wrapped in a blue font tag and rendered through Html.fromHtml.
     */
    private void initWelcome() {
        int hour_of_day = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        SmartLog.log("", "HOUR=" + hour_of_day);
        String name = "<font color=\"blue\">" + currentUser + "</font>";
        String welcome = getString(R.string.goodafternoon) + " " + name;
        lblHeaderTitle.setText(Html.fromHtml(welcome));
    }

    /**
     * With a session, only the welcome name is refreshed and the buttons keep whatever labels and
     * handlers login or onNewIntent set. Without one, all three buttons are reset to guest labels
     * and handlers.
     */
    private void initData() {
        if (!getSessionId().equalsIgnoreCase("")) {
            currentUser = getCurentUser();
            initWelcome();
        } else {
            btnEvent.setText(getString(R.string.event));
            btnLogin.setText(getString(R.string.login));
            btnRegister.setText(getString(R.string.register));
            btnLogin.setOnClickListener(this);
            btnRegister.setOnClickListener(this);
            btnEvent.setOnClickListener(onEventListener);
            currentUser = getString(R.string.guest);
            initWelcome();
        }
        // listVideo is replaced only by a non-empty response, so an empty or failed response
        // leaves it empty and the next initData, for example on each resume, requests again.
        if (listVideo.isEmpty()) {
            TaskGetVideos taskGetVideos = new TaskGetVideos(getApplicationContext(), getSessionId(),
                    NO_HISTORY, VIDEO_FREE);
            taskGetVideos.request(new Response.Listener<ArrayList<ListVideoInfo>>() {

                @Override
                public void onResponse(ArrayList<ListVideoInfo> listVideoInfos) {
                    if (listVideoInfos.size() > 0) {
                        listVideo = listVideoInfos;
                        youtubeAdapter = new YoutubeAdapter(HomeActivity.this, listVideoInfos);
                        lsvVideo.setAdapter(youtubeAdapter);
                        //get the first video
                        id_link = listVideo.get(0).getYoutubeId();
                        //set text name video
                        lblNameVideo.setText(listVideo.get(0).getNameVideo());
                        //play video on youtube
                        YouTubePlayerView youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);
                        // Initialization reports back through onInitializationSuccess, which cues
                        // id_link, so id_link has to be assigned first.
                        youTubeView.initialize("YOUR_YOUTUBE_API_KEY", HomeActivity.this);
                        lsvVideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                //get the video at posistion on youtubeID
                                id_link = listVideo.get(position).getYoutubeId();
                                // the player is only available once YouTube initialization succeeded
                                if (player != null && !id_link.equalsIgnoreCase("")) {
                                    player.cueVideo(id_link);
                                }
                                //set text nameFilm on lblNaemVideo
                                lblNameVideo.setText(listVideo.get(position).getNameVideo());
                            }
                        });
                    }
                }
            }, new ExceptionListener() {

                // Errors are ignored; the list stays empty and the fetch is retried on the next
                // initData.
                @Override
                protected void onError(int errorCode, String errorMessage) {
                }
            });
        }
    }

    /**
     * Only the login and register ids are handled; clicks from any other view fall through the
     * switch with no effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLogin:
                onClickLogin();
                break;

            case R.id.btnRegister:
                onClickRegister();
                break;
        }
    }

    private void onClickLogin() {
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        startActivityForResult(intent, REQUEST_LOGIN);
    }

    private void onClickRegister() {
        gotoActivity(HomeActivity.this, RegisterActivity.class);
    }

    /**
     * When wasRestored is true the player keeps its restored video, so nothing is cued over it.
     */
    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        this.player = player;

        if (!wasRestored && id_link != null && !id_link.equalsIgnoreCase("")) {
            player.cueVideo(id_link);
        }
    }

    /**
     * Returns the same view that initData initializes.
     */
    @Override
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return (YouTubePlayerView) findViewById(R.id.youtube_view);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        showQuitDialog();
    }

    /**
     * Handles three request codes; any other code, or a login result that is neither OK nor
     * cancelled, changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A recoverable player error shows the library's error dialog; any other error is
        // formatted into error_player and shown as a long toast.
        if (requestCode == REQ_START_STANDALONE_PLAYER && resultCode != RESULT_OK) {
            YouTubeInitializationResult errorReason
                    = YouTubeStandalonePlayer.getReturnedInitializationResult(data);
            if (errorReason.isUserRecoverableError()) {
                errorReason.getErrorDialog(this, 0).show();
            } else {
                String errorMessage =
                        String.format(getString(R.string.error_player), errorReason.toString());
                Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == REQUEST_LOGIN) {
            // Reads the "SESSION ID", "NICK NAME" and "USER NAME" extras, saves session and
            // nickname, then clears the button listeners before choosing new ones. With "NOT
            // PURCHASE YET" present, login becomes purchase and the event button becomes logout;
            // otherwise login and register lead to home and event.
            if (resultCode == RESULT_OK) {

                btnLogin.setText(getString(R.string.home));
                btnRegister.setText(getString(R.string.event));
                currentUser = data.getExtras().getString("NICK NAME");

                saveSessionId(data.getExtras().getString("SESSION ID"));
                saveCurentUser(data.getExtras().getString("NICK NAME"));
                mUsername = data.getExtras().getString("USER NAME");

                initWelcome();

                btnLogin.setOnClickListener(null);
                btnRegister.setOnClickListener(null);
                if (data.getExtras().containsKey("NOT PURCHASE YET")) {
                    btnEvent.setText(getResources().getString(R.string.log_out));
                    btnLogin.setText(getString(R.string.purchase));
                    btnEvent.setVisibility(View.VISIBLE);
                    btnEvent.setOnClickListener(onLogoutClickListener);
                    btnLogin.setOnClickListener(onNotYetPurchaseClickListener);
                    btnRegister.setOnClickListener(onEventListener);
                } else {
                    btnLogin.setOnClickListener(onHomeClickListener);
                    btnRegister.setOnClickListener(onEventListener);

                }

            } else if (resultCode == RESULT_CANCELED) {
                // initUI resets listVideo to empty, so initData rebuilds the guest labels and
                // fetches the videos again.
                initUI();
                initData();
            }
        } else if (requestCode == REQUEST_PURCHASE_ACCOUNT) {
            // After a purchase the logout button is hidden and unwired, and home and event become
            // reachable.
            if (resultCode == RESULT_OK) {
                Toast.makeText(getApplicationContext(), getString(R.string.purchase_successful),
                        Toast.LENGTH_SHORT).show();
                btnLogin.setText(getString(R.string.home));
                btnRegister.setText(getString(R.string.event));
                btnEvent.setVisibility(View.GONE);
                btnEvent.setOnClickListener(null);
                btnLogin.setOnClickListener(onHomeClickListener);
                btnRegister.setOnClickListener(onEventListener);

            }
        }
    }

    /**
     * Sets the stop flag before notifying so a paused thread wakes, sees it and exits; an expired
     * account's session is cleared so the next launch starts as a guest.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isStopThread = true;
        synchronized (keyPauseThread) {
            keyPauseThread.notify();
        }
        if (isExpired) {
            saveSessionId("");
        }
    }

    /**
     * Back is consumed here and answered with the quit dialog; returning true marks the key as
     * handled, while other keys keep the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isHandled = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                showQuitDialog();
                break;

            default:
                isHandled = super.onKeyDown(keyCode, event);
                break;
        }
        return isHandled;
    }

    /**
     * Copies every entry of b into the intent as extras before starting the target.
     */
    public void gotoActivity(Context from, Class<?> to, Bundle b) {
        Intent toNewAction = new Intent(from, to);
        toNewAction.putExtras(b);
        startActivity(toNewAction);
    }

    public void gotoActivity(Context from, Class<?> to) {
        Intent toNewAction = new Intent(from, to);
        startActivity(toNewAction);
    }

    /**
     * "LOGOUT" resets to the guest labels and clears the session. "ACCOUNT EXPIRED", the same
     * string as ACCOUNT_EXPRIRED, marks the account expired and wires home, event and logout, so
     * home and event taps then go through the expiry check.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getExtras() != null) {
            if (intent.getExtras().containsKey("LOGOUT")) {
                btnLogin.setText(getString(R.string.login));
                btnLogin.setOnClickListener(this);
                btnRegister.setVisibility(View.VISIBLE);
                btnEvent.setVisibility(View.VISIBLE);
                btnEvent.setOnClickListener(onEventListener);
                saveSessionId("");
                currentUser = getString(R.string.guest);
                initWelcome();
            } else if (intent.getExtras().containsKey("ACCOUNT EXPIRED")) {
                isExpired = true;
                btnLogin.setText(getString(R.string.home));
                btnLogin.setOnClickListener(onHomeClickListener);
                btnRegister.setText(getString(R.string.event));
                btnRegister.setOnClickListener(onEventListener);
                btnEvent.setText(getString(R.string.log_out));
                btnEvent.setOnClickListener(onLogoutClickListener);
            }
        }
    }

    /**
     * OK finishes this activity; cancel has no listener and only dismisses the dialog.
     */
    private void showQuitDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(R.string.msgQuitApp)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HomeActivity.this.finish();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create().show();

    }

}
