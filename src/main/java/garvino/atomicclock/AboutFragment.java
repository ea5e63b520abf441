package garvino.atomicclock;

import androidx.preference.Preference;

import common.AboutClickListener;
import common.BasePreferenceFragment;
import common.Utils;

import x2.i0_2;

/**
 * A simple {@link PreferenceFragmentCompat} subclass.
 */
public class AboutFragment extends BasePreferenceFragment {

    @Override
    public final void T() {
        V(R.xml.about);
        Preference p = W("about_title");
        p.y(o().getString(R.string.Version) + " " + Utils.getVersionName(K()));

        // AboutClickListener indices 0 to 11 are each used exactly once and are not in list order.
        // A new entry needs an unused index.
        W("about_sendmail").h = new AboutClickListener(this, 0);

        W("about_rate").h = new AboutClickListener(this, 3);

        W("about_website").h = new AboutClickListener(this, 4);

        W("about_twitter").h = new AboutClickListener(this, 5);

        W("about_requestfeature").h = new AboutClickListener(this, 6);

        W("about_translate").h = new AboutClickListener(this,7);

        W("about_privacypolicy").h = new AboutClickListener(this,8);

        W("about_tos").h = new AboutClickListener(this,9);

        Preference adsPreferences = W("about_adspreferences");
        adsPreferences.h =new AboutClickListener(this,10);
        // hidden for pro users and unless the stored consent status is 3
        if(App.isProVersion() || ((i0_2) x2.c_2.a(K()).h.c()).a.b.getInt("consent_status", 0) != 3){
            // With ||, the consent lookup runs only for non-pro users. A consent_status that was
            // never stored reads as 0, so the entry is hidden in that case too.
            adsPreferences.z(false);
        }

        W("about_share").h = new AboutClickListener(this, 11);

        W("about_opensourcelicenses").h = new AboutClickListener(this, 1);

        W("about_moreapps").h = new AboutClickListener(this, 2);
    }
}
