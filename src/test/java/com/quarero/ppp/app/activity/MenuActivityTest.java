/*
 * Opens the menu screen for a member whose session and profile are written straight into the
 * shared preferences, then walks its tabs: general and personal videos, history, the picture grid,
 * and the profile with logout. A second test shows service errors sending the user home. An
 * expired session starts Home with the expired extra, and an unknown session makes the next tab
 * load start Home with LOGOUT.
 */
package com.quarero.ppp.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quarero.ppp.app.AppTestBase;
import com.quarero.ppp.app.object.ListImageInfo;
import com.quarero.ppp.app.object.ListVideoInfo;

import org.junit.Test;

import jp.belsabex.ppp.R;

public class MenuActivityTest extends AppTestBase {
    private MenuActivity menu;

    /**
     * Package-visible so the media list test can reuse it; the nick name and birthday here are
     * what the profile tab shows.
     */
    static void storeMember() {
        storeSession("seed-session-member");
        prefs().edit().putString("NICK NAME", "Hana").putString("USER NAME", "member")
                .putString("BIRTHDAY", "1990-04-01").putString("KIND", "1").commit();
    }

    /** Waits for the list to be filled and gives the name of its first video. */
    static String firstVideo(AdapterView<?> list) {
        waitFor(() -> list.getAdapter() != null);
        return ((ListVideoInfo) list.getAdapter().getItem(0)).getNameVideo();
    }

    /**
     * Tab content lives in fragments, so pending transactions are run to commit the switch at once
     * and make the new tab's views findable right after the click.
     */
    private <T extends View> T openTab(int tab, int view) {
        click(menu, tab);
        menu.getSupportFragmentManager().executePendingTransactions();
        return menu.findViewById(view);
    }

    @Test
    public void theFourTabsShowVideosHistoryPicturesAndProfile() {
        storeMember();
        menu = start(MenuActivity.class);
        AdapterView<?> general = menu.findViewById(R.id.lsvVideo);
        assertEquals("Members live", firstVideo(general));
        // The service returns two general videos for this member.
        assertEquals(2, general.getAdapter().getCount());

        click(menu, R.id.rllVideoForPerSon);
        AdapterView<?> personal = menu.findViewById(R.id.lsvVideoPerSon);
        assertEquals("Message for you", firstVideo(personal));
        personal.performItemClick(null, 1, 1);
        Intent play = nextStarted();
        assertEquals(PlayVideoActivity.class.getName(), screenOf(play));
        assertEquals("person-vid2", play.getStringExtra("id_link"));

        AdapterView<?> history = openTab(R.id.rllVideoHistory, R.id.lsvVideoHistory);
        assertEquals("Old message", firstVideo(history));
        assertEquals(1, history.getAdapter().getCount());

        AdapterView<?> pictures = openTab(R.id.rllPicture, R.id.grvImage);
        waitFor(() -> pictures.getAdapter() != null);
        assertEquals(3, pictures.getAdapter().getCount());
        pictures.performItemClick(null, 1, 1);
        Intent detail = nextStarted();
        assertEquals(ImageDetailActivity.class.getName(), screenOf(detail));
        assertEquals(1, detail.getIntExtra("SELECTED INDEX", -1));
        // The detail screen receives only the grid position, so the item at that position is
        // checked to be the second photo.
        assertEquals("Sea", ((ListImageInfo) pictures.getAdapter().getItem(1)).getNameImage());

        openTab(R.id.rllInfo, R.id.scvInfo);
        assertEquals("Hana", text(menu, R.id.txtNickName));
        assertEquals("1990-04-01", text(menu, R.id.txtBirthday));
        assertEquals(View.GONE, menu.findViewById(R.id.rllPremium).getVisibility());
        click(menu, R.id.btnRight);
        Intent home = nextStarted();
        assertTrue(home.hasExtra("LOGOUT"));
        assertEquals("", prefs().getString("SESSION", ""));
    }

    @Test
    public void serviceErrorsSendTheUserBackHome() {
        storeSession("seed-session-expired");
        menu = start(MenuActivity.class);
        Intent home = nextStarted();
        assertEquals(HomeActivity.class.getName(), screenOf(home));
        assertTrue(home.hasExtra(HomeActivity.ACCOUNT_EXPRIRED));
        waitForToast("Your membership has expired.");

        // Swapping in a session the service does not know makes the next load, here the picture
        // tab's, send the user back with LOGOUT.
        storeSession("no-such-session");
        openTab(R.id.rllPicture, R.id.grvImage);
        assertTrue(nextStarted().hasExtra("LOGOUT"));
    }
}
