/*
 * The start: there is no device here, so the app runs with Robolectric as its host, pointed at
 * the stub web service (StubWebService). It opens the launcher screen, SplashActivity, follows
 * the screens that the app opens by itself (closing the ad screen as a user would), prints each
 * screen it reaches, and then what Home lists. Run it with the README's start command.
 */
package stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.quarero.ppp.app.activity.AdsActivity;
import com.quarero.ppp.app.activity.HomeActivity;
import com.quarero.ppp.app.activity.SplashActivity;
import com.quarero.ppp.app.object.ListVideoInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import jp.belsabex.ppp.R;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubWebService.shared();
        System.out.println("Web service: " + System.getProperty(StubWebService.DOMAIN_PROPERTY));
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        while (!(screen instanceof HomeActivity)) {
            if (screen instanceof AdsActivity) {
                screen.findViewById(R.id.lnlClose).performClick();
            }
            Intent[] next = new Intent[1];
            idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
            screen = (Activity) Robolectric.buildActivity(
                    Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0])
                    .setup().get();
            System.out.println("Screen: " + screen.getClass().getSimpleName());
        }
        ListView videos = screen.findViewById(R.id.lsvVideo);
        idleUntil(() -> videos.getAdapter() != null);
        System.out.println("Home: " + ((TextView) screen.findViewById(R.id.lblHeaderTitle)).getText());
        for (int i = 0; i < videos.getAdapter().getCount(); i++) {
            ListVideoInfo video = (ListVideoInfo) videos.getAdapter().getItem(i);
            System.out.println("  video: " + video.getNameVideo() + " (" + video.getYoutubeId() + ")");
        }
        System.out.println("Player: " + ((TextView) screen.findViewById(R.id.youtube_view)).getText());
    }

    /** Lets the app's main looper run until the condition holds, as the service's answers come in. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("The app did not go on within 10 s.");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
