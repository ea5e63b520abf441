/*
 * Robolectric tests for the about screen. They cover reaching it from the settings list, the
 * version summary and privacy link, and when the ads preferences row shows. open builds an
 * AboutActivity through its full start-up and returns the fragment in the content view. Each call
 * therefore gives a fresh screen that reads the current preferences and purchase state.
 */
package garvino.atomicclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AdsManager;
import unnamed.ClockSettingsFragment;
import unnamed.NameMatchPredicate;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    private static AboutFragment open(Intent intent) {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        return (AboutFragment) about.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void settingsRowOpensAboutWithVersionAndLinks() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ClockSettingsFragment list = (ClockSettingsFragment) settings.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Finds the first settings row that NameMatchPredicate accepts for "about" and clicks it.
        // get() throws if no row matches.
        list.items.stream().filter(new NameMatchPredicate("about")).findFirst().get().click(list);
        // Robolectric does not start the launched activity itself, so its intent is taken from the
        // settings activity's queue and built by hand.
        AboutFragment about = open(shadowOf(settings).getNextStartedActivity());
        assertEquals("Version 2.1.24", about.findPreference("about_title").getSummary().toString());
        about.findPreference("about_privacypolicy").performClick();
        // The link is launched from the about activity, so its own queue holds the view intent.
        Intent link = shadowOf(about.requireActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(about.getString(R.string.about_privacypolicy_url), link.getDataString());
    }

    @Test
    public void adsPreferencesShowOnlyWithObtainedConsentAndWithoutPro() {
        assertFalse(open(null).findPreference("about_adspreferences").isVisible());
        // The consent status goes into the ads manager's own preferences, not App.preferences.
        AdsManager.get(App.instance).preferences.edit().putInt("consent_status", 3).apply();
        assertTrue(open(null).findPreference("about_adspreferences").isVisible());
        App.instance.billingClient.buyProVersionForTest();
        // The purchase is reread after the test buy, so the next open sees the pro version and
        // hides the row again.
        App.instance.queryExistingPurchases();
        assertFalse(open(null).findPreference("about_adspreferences").isVisible());
    }
}
