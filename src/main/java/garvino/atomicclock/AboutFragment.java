/*
 * Builds the About screen from the about XML resource, puts the app version in the title entry's
 * summary, and attaches an AboutClickListener to each action entry. Each listener gets this
 * fragment and an integer index, so AboutClickListener alone decides what a tap does. The indices
 * used here run from 0 to 11, each used once.
 */
package garvino.atomicclock;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import common.AboutClickListener;
import common.Utils;

import x2.i0_2;

/**
 * A simple {@link PreferenceFragmentCompat} subclass.
 */
public class AboutFragment extends PreferenceFragmentCompat {

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.about);
        // findPreference returns null for a key missing from R.xml.about, so every key looked up
        // here must exist in that resource.
        Preference p = findPreference("about_title");
        // The summary is the localized Version label, a space, then the name Utils.getVersionName
        // reports, e.g. "Version 2.1" if it reports 2.1.
        p.setSummary(getResources().getString(R.string.Version) + " " + Utils.getVersionName(requireContext()));

        findPreference("about_sendmail").setOnPreferenceClickListener(new AboutClickListener(this, 0));

        findPreference("about_rate").setOnPreferenceClickListener(new AboutClickListener(this, 3));

        findPreference("about_website").setOnPreferenceClickListener(new AboutClickListener(this, 4));

        findPreference("about_twitter").setOnPreferenceClickListener(new AboutClickListener(this, 5));

        findPreference("about_requestfeature").setOnPreferenceClickListener(new AboutClickListener(this, 6));

        findPreference("about_translate").setOnPreferenceClickListener(new AboutClickListener(this,7));

        findPreference("about_privacypolicy").setOnPreferenceClickListener(new AboutClickListener(this,8));

        findPreference("about_tos").setOnPreferenceClickListener(new AboutClickListener(this,9));

        Preference adsPreferences = findPreference("about_adspreferences");
        // The listener is attached before the visibility check, so it is already in place whenever
        // the entry is shown.
        adsPreferences.setOnPreferenceClickListener(new AboutClickListener(this,10));
        // hidden for pro users and unless the stored consent status is 3
        if(App.isAdsDisabled() || ((i0_2) x2.c_2.a(requireContext()).h.c()).a.b.getInt("consent_status", 0) != 3){
            adsPreferences.setVisible(false);
        }

        findPreference("about_share").setOnPreferenceClickListener(new AboutClickListener(this, 11));

        findPreference("about_opensourcelicenses").setOnPreferenceClickListener(new AboutClickListener(this, 1));

        findPreference("about_moreapps").setOnPreferenceClickListener(new AboutClickListener(this, 2));
    }
}
