/*
 * Registers thirteen extra fans through the register task, then opens the user list from the
 * register screen and checks its paging. The first load shows fifteen rows plus a footer, a footer
 * tap appends the next page, and a last tap adds nothing.
 */
package com.quarero.ppp.app.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.quarero.ppp.app.AppTestBase;
import com.quarero.ppp.app.network.TaskRegister;
import com.quarero.ppp.app.object.ListUserInfo;
import com.quarero.ppp.app.object.UserInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import jp.belsabex.ppp.R;

public class ListUserActivityTest extends AppTestBase {

    @Test
    public void listsFifteenAPageAndTheFooterAppendsTheNext() {
        for (int n = 1; n <= 13; n++) {
            UserInfo fan = newFan("fan" + n, "Fan " + n);
            assertEquals(200, codeOf(new TaskRegister(RuntimeEnvironment.getApplication(), fan)));
        }
        RegisterActivity register = start(RegisterActivity.class);
        click(register, R.id.btnRight);
        ListUserActivity users = start(ListUserActivity.class, nextStarted());
        ListView list = users.findViewById(R.id.lsvUser);
        ListAdapter rows = list.getAdapter();
        // The adapter counts the footer as a row, hence 15 + 1.
        waitFor(() -> rows.getCount() == 15 + 1);
        assertEquals("Hana", ((ListUserInfo) rows.getItem(0)).getName());

        rows.getView(rows.getCount() - 1, null, list).performClick();
        // The second page brings the rest, 17 users in all, with the last registered fan at index
        // 16.
        waitFor(() -> rows.getCount() == 17 + 1);
        assertEquals("Fan 13", ((ListUserInfo) rows.getItem(16)).getName());

        rows.getView(rows.getCount() - 1, null, list).performClick();
        // With no users left, the tap only shows and then hides a dialog, and the count stays at
        // 17 + 1.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(17 + 1, rows.getCount());
    }
}
