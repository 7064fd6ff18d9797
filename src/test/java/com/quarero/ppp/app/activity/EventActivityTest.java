/*
 * Drives the event screen against the test base's service. A stored event fills the title and
 * description, and joining sends an email through a chooser. An empty event list shows a notice
 * and leaves join unclickable. Destroying the screen stops its countDown thread.
 */
package com.quarero.ppp.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.quarero.ppp.app.AppTestBase;

import org.json.JSONException;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import jp.belsabex.ppp.R;

public class EventActivityTest extends AppTestBase {

    @Test
    public void showsTheComingEventAndJoinWritesToItsAddress() {
        EventActivity event = start(EventActivity.class);
        // The title is filled only after the event is fetched, so the test polls for it instead of
        // reading it once after start.
        waitFor(() -> text(event, R.id.lblTitle).equals("Fan meeting"));
        assertTrue(text(event, R.id.lblDescription).startsWith("Fan meeting in Tokyo."));

        click(event, R.id.btnJoinNow);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real email intent in its EXTRA_INTENT extra, so the recipient
        // and body are read from that inner intent.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("event@ppp.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("I would like to join the fan meeting.", email.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void withoutEventsTheNoticeShowsAndJoinIsOff() throws JSONException {
        service.clearEvents();
        EventActivity event = start(EventActivity.class);
        View notice = event.findViewById(R.id.txt_notification_event);
        waitFor(() -> notice.getVisibility() == View.VISIBLE);
        assertFalse(event.findViewById(R.id.btnJoinNow).isClickable());
    }

    @Test
    public void leavingTheScreenEndsItsBannerThread() throws InterruptedException {
        ActivityController<EventActivity> screen = Robolectric.buildActivity(EventActivity.class).setup();
        Thread countDown = ReflectionHelpers.getField(screen.get(), "countDown");
        screen.pause().stop().destroy();
        // The join waits at most five seconds, so a thread that never stops fails the assertion
        // instead of hanging the test.
        countDown.join(5000);
        assertFalse(countDown.isAlive());
    }
}
