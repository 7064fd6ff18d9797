/*
 * Starts each screen straight from an intent with only the data it needs. The player gets a video
 * id, the image grid is checked with its tab buttons, the detail view gets two photos and a chosen
 * index, and the coin screen shows its header.
 */
package com.quarero.ppp.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.quarero.ppp.app.AppTestBase;
import com.quarero.ppp.app.object.ListImageInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import jp.belsabex.ppp.R;
import stub.StubWebService;

/** The screens with no call of their own: player, image grid, image detail and buy coin. */
public class ScreensTest extends AppTestBase {

    @Test
    public void playVideoPlaysTheGivenVideo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayVideoActivity.class);
        intent.putExtra("id_link", "general-vd1");
        PlayVideoActivity player = start(PlayVideoActivity.class, intent);
        // The player view's text reports the video it was asked to play, taken from the id_link
        // extra.
        assertEquals("Playing: general-vd1", text(player, R.id.youtube_view));
    }

    @Test
    public void imageGridShowsItsSixItemsAndItsTabsOpenTheirScreens() {
        ListImageActivity grid = start(ListImageActivity.class);
        AdapterView<?> images = grid.findViewById(R.id.grvImage);
        // Six items are shown without any service call, and building the view at position 5 checks
        // that the adapter renders its last item.
        assertEquals(6, images.getAdapter().getCount());
        assertNotNull(images.getAdapter().getView(5, null, images));

        click(grid, R.id.rllVideo);
        assertEquals(ListMediaActivity.class.getName(), screenOf(nextStarted()));
        click(grid, R.id.rllPicture);
        assertEquals(ListImageActivity.class.getName(), screenOf(nextStarted()));
    }

    @Test
    public void imageDetailShowsTheChosenPhoto() {
        // The image URLs point at the service's host, taken from the system property with api/
        // swapped for images/.
        String images = System.getProperty(StubWebService.DOMAIN_PROPERTY).replace("api/", "images/");
        ArrayList<ListImageInfo> photos = new ArrayList<>();
        for (String name : new String[] {"Sakura", "Sea"}) {
            ListImageInfo photo = new ListImageInfo();
            photo.setNameImage(name);
            photo.setLinkUrl(images + name + ".png");
            photos.add(photo);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageDetailActivity.class);
        intent.putExtra("ALBUMS PHOTO", photos);
        // Index 1 picks the second photo, so the header must show that photo's name.
        intent.putExtra("SELECTED INDEX", 1);
        ImageDetailActivity detail = start(ImageDetailActivity.class, intent);
        assertEquals("Sea", text(detail, R.id.lblHeaderTitle));
        ImageView photo = detail.findViewById(R.id.imgImageItem);
        // The picture arrives after a download, so the test waits for the image view to get a
        // drawable.
        waitFor(() -> photo.getDrawable() != null);
    }

    @Test
    public void buyCoinShowsItsTitledHeader() {
        BuyCoinActivity buyCoin = start(BuyCoinActivity.class);
        assertEquals(string(R.string.bycoin), text(buyCoin, R.id.lblHeaderTitle));
    }
}
