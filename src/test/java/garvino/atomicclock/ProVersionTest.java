/*
 * Robolectric checks of what the pro purchase unlocks. setUp sets a later start count and static
 * flags so MainActivity shows its ads without a start-up notice. chooseProOnlyFontAndTapAction
 * picks entry 4 in the font and tap action lists, and shown tells whether a settings row is in the
 * adapter's visible list. One test checks the locks without a purchase, one checks that each buy
 * path opens the pro dialog and still leaves ads on, and one buys through the billing client and
 * expects the ads gone and the features open.
 */
package garvino.atomicclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Consumer;

import unnamed.BuyPromptListener;
import unnamed.ClockSettingsFragment;
import unnamed.NameMatchPredicate;
import unnamed.ProVersionDialog;
import unnamed.PurchaseClickListener;

@RunWith(RobolectricTestRunner.class)
public class ProVersionTest {

    @Before
    public void setUp() {
        // A later start, so the main screen shows its ads.
        App.preferences.edit().putInt("startupCount", 2).putString("timeserver", "localhost:9").apply();
        // These statics are not reset between tests, so each test sets them before it builds an
        // activity.
        MainActivity.showAds = true;
        MainActivity.noResponseShown = true;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shown(ClockSettingsFragment fragment, String key) {
        // The row is looked up in the full items list and then checked against the adapter's list,
        // which holds only the rows being shown; get() throws if no row has that key.
        return fragment.adapter.items.contains(fragment.items.stream().filter(new NameMatchPredicate(key)).findFirst().get());
    }

    /** Opens settings and picks an entry of the font and the tap action lists. */
    private static ClockSettingsFragment chooseProOnlyFontAndTapAction() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // SettingsActivity puts its ClockSettingsFragment in android.R.id.content, which is where
        // it is looked up.
        ClockSettingsFragment fragment = (ClockSettingsFragment) settings.getSupportFragmentManager().findFragmentById(android.R.id.content);
        for (String key : new String[] {"font", "tapAction"}) {
            fragment.items.stream().filter(new NameMatchPredicate(key)).findFirst().get().click(fragment);
            idle();
            AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
            // Position 4 in both lists is the entry that needs the pro version, so unpaid it
            // should be refused and paid it should be stored.
            choice.getListView().performItemClick(null, 4, 4);
            idle();
        }
        return fragment;
    }

    /** The click opens the pro version dialog, which stops at its first hidden view id (NPFog), as expected. */
    private static void assertOpensProDialog(Consumer<MainActivity> click) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click.accept(main);
        // The dialog's view is built when the looper runs, and that throws; the lookup below shows
        // the fragment was already added under "proVersion" before it failed.
        assertThrows(NullPointerException.class, ProVersionTest::idle);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("proVersion") instanceof ProVersionDialog);
    }

    @Test
    public void withoutPurchaseEveryProCheckHolds() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.adContainer.getChildCount() > 0);
        // Unpaid, the remove-ads banner container holds exactly one view.
        assertEquals(1, main.removeAdsBannerContainer.getChildCount());
        // Picture-in-picture and the tap action are locked in MainActionsTest and SettingsTest.
        ClockSettingsFragment fragment = chooseProOnlyFontAndTapAction();
        assertNull(App.preferences.getString("font", null));
        assertTrue(shown(fragment, "removeAds"));
    }

    @Test
    public void purchaseAttemptLeavesTheAppUnpaid() {
        // The remove-ads banner, the buy prompt and the locked feature's Yes open the pro dialog.
        assertOpensProDialog(main -> main.removeAdsBannerContainer.performClick());
        // The listener is called directly with no dialog, as the buy prompt's Yes would call it.
        assertOpensProDialog(main -> new BuyPromptListener((byte) 0).onClick(null, DialogInterface.BUTTON_POSITIVE));
        assertOpensProDialog(main -> {
            // Menu action 4 is picture-in-picture, which the last test enters once paid; unpaid it
            // shows a locked prompt whose positive button leads to the pro dialog.
            main.handleMenuAction(4);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        });
        // Its buy button starts the purchase, which the stand-in ends unpaid.
        new PurchaseClickListener((byte) 1).onClick(null);
        // Reading the purchases again after the buy attempt must still find none, so ads stay
        // enabled.
        App.instance.queryExistingPurchases();
        assertFalse(App.isAdsDisabled());
    }

    @Test
    public void boughtProVersionUnlocksAndRemovesTheAds() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertTrue(main.banner != null);
        App.instance.billingClient.buyProVersionForTest();
        // Pausing and resuming makes the activity apply the new purchase: the checks below show
        // the banner dropped and both ad containers emptied on resume.
        controller.pause().resume();
        assertTrue(App.isAdsDisabled());
        assertNull(main.banner);
        assertEquals(0, main.adContainer.getChildCount());
        assertEquals(0, main.removeAdsBannerContainer.getChildCount());
        main.handleMenuAction(4);
        assertTrue(main.isInPictureInPictureMode());
        ClockSettingsFragment fragment = chooseProOnlyFontAndTapAction();
        // With the pro version, entry 4 is stored as the string "4" and the font gets a value, and
        // the removeAds row is no longer shown.
        assertEquals("4", App.preferences.getString("tapAction", null));
        assertTrue(App.preferences.getString("font", null) != null);
        assertFalse(shown(fragment, "removeAds"));
    }
}
