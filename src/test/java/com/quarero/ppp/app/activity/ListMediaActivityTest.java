/*
 * Walks the media screen's four tabs for a stored member: videos, history, the picture grid and
 * the profile. It checks which screen each tap opens and the extras it carries, and ends with
 * logout, which starts Home with a LOGOUT extra and empties the stored session.
 */
package com.quarero.ppp.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quarero.ppp.app.AppTestBase;

import org.junit.Test;

import jp.belsabex.ppp.R;

public class ListMediaActivityTest extends AppTestBase {

    @Test
    public void theFourTabsShowVideosHistoryPicturesAndProfileWithLogOut() {
        // Reuses the menu test's setup so the screen loads with a stored session and profile.
        MenuActivityTest.storeMember();
        ListMediaActivity media = start(ListMediaActivity.class);
        AdapterView<?> videos = media.findViewById(R.id.lsvVideo);
        assertEquals("Members live", MenuActivityTest.firstVideo(videos));
        videos.performItemClick(null, 0, 0);
        assertEquals("general-vd1", nextStarted().getStringExtra("id_link"));

        click(media, R.id.rllVideoHistory);
        assertEquals("Last year's live", MenuActivityTest.firstVideo(media.findViewById(R.id.lsvVideoHistory)));

        click(media, R.id.rllPicture);
        AdapterView<?> pictures = media.findViewById(R.id.grvImage);
        // The picture grid fills only after its fetch, so the test waits for its adapter before
        // counting.
        waitFor(() -> pictures.getAdapter() != null);
        assertEquals(3, pictures.getAdapter().getCount());
        pictures.performItemClick(null, 2, 2);
        Intent detail = nextStarted();
        assertEquals(ImageDetailActivity.class.getName(), screenOf(detail));
        assertEquals(2, detail.getIntExtra("SELECTED INDEX", -1));

        click(media, R.id.rllInfo);
        assertEquals(View.VISIBLE, media.findViewById(R.id.scvInfo).getVisibility());
        assertEquals("member", text(media, R.id.txtUserName));
        click(media, R.id.btnRight);
        Intent home = nextStarted();
        assertEquals(HomeActivity.class.getName(), screenOf(home));
        assertTrue(home.hasExtra("LOGOUT"));
        assertEquals("", prefs().getString("SESSION", ""));
    }
}
