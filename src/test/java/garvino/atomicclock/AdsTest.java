/*
 * Robolectric tests of the main screen's ad slot. They cover the house ad shown before a banner,
 * no ads in picture-in-picture or on the first start, and where house ad clicks lead. setUp resets
 * static flags that outlive a test and points the time server at an unanswered port. It also
 * records one earlier start and starts the local house ad server at the URL the app reads. Tests
 * therefore begin as a second start with ads allowed.
 */
package garvino.atomicclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PictureInPictureParams;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import houseads.HouseAdServer;
import unnamed.HouseAdClickListener;
import unnamed.HouseAdDownloader;
import unnamed.ProVersionDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void setUp() throws Exception {
        // showAds and noResponseShown are static, so values left by an earlier test would
        // otherwise carry over.
        MainActivity.showAds = true;
        MainActivity.noResponseShown = true;
        // Port 9 is the discard port, where no time server answers, so no fetch result interferes.
        App.preferences.edit().putString("timeserver", "localhost:9").putInt("startupCount", 1).apply();
        HouseAdServer.start(App.instance.getString(R.string.house_ad_url));
    }

    @Test
    public void secondStartShowsTheHouseAdThenTheBanner() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start();
        MainActivity a = controller.get();
        controller.resume();
        // The house ad fills the container while the consent answer is pending.
        assertSame(a.houseAd, a.adContainer.getChildAt(0));
        // No banner exists yet while the house ad fills the container.
        assertNull(a.banner);
        // Its image comes from the house ad server into the cache file that loadAds names.
        File image = new File(a.getCacheDir(), "house-ad-moreapps_728x90.jpg");
        // Runs a download synchronously on the test thread, so the cache file is filled before the
        // activity becomes visible.
        new HouseAdDownloader(a.houseAd, image, "moreapps_728x90", (byte) 1).run();
        controller.visible();
        // loadAds' own download may land last, so any decoded image will do.
        assertTrue(image.length() > 0 && a.houseAd.getDrawable().getIntrinsicWidth() > 0);
        // The banner has taken the house ad's place.
        assertEquals(1, a.adContainer.getChildCount());
        assertSame(a.banner, a.adContainer.getChildAt(0));
        assertEquals(1, a.banner.getChildCount());
        // With the banner in, the container's height wraps its content.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, a.adContainer.getLayoutParams().height);
    }

    @Test
    public void noAdsInPictureInPictureOrOnTheFirstStart() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start();
        // Picture-in-picture is entered before resume, so resume already runs in that mode.
        controller.get().enterPictureInPictureMode(new PictureInPictureParams.Builder().build());
        MainActivity pip = controller.resume().get();
        // Draining the main looper lets any posted ad work run before the container is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pip.adContainer.getChildCount());

        // A stored count of 0 makes the next activity a first start, which must show no ad either.
        App.preferences.edit().putInt("startupCount", 0).apply();
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0, first.adContainer.getChildCount());
    }

    @Test
    public void houseAdClickOpensWhatItsKeyNames() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Checks the installed listener's type, then calls fresh listeners directly with chosen
        // keys instead of tapping.
        assertTrue(shadowOf(a.houseAd).getOnClickListener() instanceof HouseAdClickListener);
        new HouseAdClickListener(a.houseAd, "moreapps", a, (byte) 0).onClick(a.houseAd);
        // The "moreapps" key produces a view intent whose data holds a store developer path.
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().contains("/store/apps/dev?id="));
        new HouseAdClickListener(a.houseAd, "atomicclockpro", a, (byte) 0).onClick(a.houseAd);
        // The pro dialog stops at its hidden view ids (NPFog).
        assertThrows(NullPointerException.class, shadowOf(Looper.getMainLooper())::idle);
        // Although showing the dialog throws, the fragment was already added under the proVersion
        // tag.
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("proVersion") instanceof ProVersionDialog);
    }
}
