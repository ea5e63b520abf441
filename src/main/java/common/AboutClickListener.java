/*
 * Handles a tap on one about row according to its kind. Three kinds call ClockUtils or send a
 * share chooser, and every other kind opens the link whose string resource LINKS holds at index
 * kind.
 */
package common;

import android.app.Activity;
import android.content.Intent;

import androidx.preference.Preference;

import garvino.atomicclock.AboutFragment;
import garvino.atomicclock.R;

import unnamed.ClockUtils;

/**
 * The about rows: kind 2 opens the developer's page, 3 the rating, 11 shares the app's store
 * link; every other kind opens the address in LINKS at its index.
 */
public final class AboutClickListener implements Preference.OnPreferenceClickListener {
	/**
	 * Indexed by kind. The zero entries sit at 2 and 3, whose taps never read LINKS, and kind 11
	 * lies past the end but is handled before the lookup.
	 */
	public static final int[] LINKS = {
			R.string.about_sendmail_url, R.string.about_opensourcelicenses_url, 0, 0,
			R.string.about_website_url, R.string.about_twitter_url, R.string.about_requestfeature_url,
			R.string.about_translate_url, R.string.about_privacypolicy_url, R.string.about_tos_url,
			R.string.about_adspreferences_url};
	public final AboutFragment fragment;
	public final int kind;

	public AboutClickListener(AboutFragment fragment, int kind) {
		this.fragment = fragment;
		this.kind = kind;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// requireActivity throws if the fragment is detached.
		Activity activity = fragment.requireActivity();
		switch (kind) {
			case 2:
				ClockUtils.openDeveloperPage(activity);
				break;
			case 3:
				ClockUtils.rateApp(activity);
				break;
			case 11:
				Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
						"https://play.google.com/store/apps/details?id=" + activity.getPackageName());
				activity.startActivity(Intent.createChooser(share, null));
				break;
			default:
				ClockUtils.openUrl(activity, activity.getString(LINKS[kind]));
		}
		// True marks the click as handled.
		return true;
	}
}
