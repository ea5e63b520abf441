/*
 * Carries out one settings-screen action, chosen by a byte fixed at construction, each time accept
 * is called with a value from the host ClockSettingsFragment. Each branch casts that value to the
 * type it expects: PreferenceItem, ClockPreference or ClockRequest. Codes 2, 3 and 4 ignore the
 * value. Toggle branches save the boolean to App.preferences and then refresh the matching row.
 * Other branches open dialogs, start an activity or pin a widget.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import java.util.Set;
import java.util.function.Consumer;

import garvino.atomicclock.AboutActivity;
import garvino.atomicclock.App;
import garvino.atomicclock.R;
import garvino.atomicclock.WidgetProvider;

public final class ActionConsumer implements Consumer
{
    /**
     * Selects the branch in accept; any value outside 0 to 10, including negative bytes, runs the
     * default colour picker branch.
     */
    public final byte actionCode;
    public final ClockSettingsFragment host;

    @Override
    public final void accept(Object arg)
    {
        byte action = this.actionCode;
        ClockSettingsFragment fragment = this.host;
        // Stays null when the fragment has no host, so the Intent below is then built with a null
        // context.
        Context context = null;
        switch (action)
        {
            case 0:
            {
                PreferenceItem item = (PreferenceItem)arg;
                // The toggle is written with apply(), which saves in the background, before the
                // row is refreshed.
                App.preferences.edit().putBoolean(item.key, item.checked).apply();
                ToggleCallback toggleCallback = new ToggleCallback(item, (byte)0);
                // If no row is named "showVisualClock", orElseThrow throws the exception that
                // MissingItemSupplier supplies, and the row is not updated.
                PreferenceRow row = fragment.items.stream().filter(new NameMatchPredicate("showVisualClock")).findFirst().orElseThrow(new MissingItemSupplier("showVisualClock"));
                fragment.updateItem(row, toggleCallback);
            } break;

            case 1:
            {
                ClockPreference clockPreference = (ClockPreference)arg;

                // The stored choice, or "0" when the key is absent, is read first so a rejected
                // selection can be put back.
                String dayNightMode = App.preferences.getString(clockPreference.key, "0");

                // Option "4" needs the pro version: restore the stored value instead
                if ("4".equals(clockPreference.value) && !App.isAdsDisabled())
                {
                    clockPreference.value = dayNightMode;
                    ClockUtils.showProLockedDialog(fragment.getActivity());
                    // Leaves the switch before resetPreference, so a rejected option "4" reaches
                    // only the dialog and the reverted value.
                    break;
                }
                SettingsBaseFragment.resetPreference(clockPreference);
            } break;

            case 2:
            {
                // The action value is not read; only the fragment's context and AppWidgetManager
                // are passed on.
                WidgetProvider.requestPin(fragment.requireContext(), fragment.getActivity().getSystemService(AppWidgetManager.class));
            } break;

            case 3:
            {
                if (this.host.getHost() != null)
                {
                    context = this.host.getContext();
                }
                Intent intent = new Intent(context, AboutActivity.class);
                fragment.startActivity(intent);
            } break;

            case 4:
            {
                TimeServerListFragment dialogFragment = new TimeServerListFragment();
                dialogFragment.show(fragment.getChildFragmentManager(), "timeserver");
            } break;

            case 5:
            {
                ClockRequest clockRequest = (ClockRequest)arg;
                fragment.showEditDialog(clockRequest);
            } break;

            case 6:
            {
                PreferenceItem digitalItem = (PreferenceItem)arg;
                App.preferences.edit().putBoolean(digitalItem.key, digitalItem.checked).apply();
                // Byte 1 here and byte 0 in case 0 are the only difference between the callbacks
                // for the digital and visual toggles.
                ToggleCallback toggleCallback = new ToggleCallback(digitalItem, (byte)1);
                PreferenceRow digitalRow = fragment.items.stream().filter(new NameMatchPredicate("showDigitalClock")).findFirst().orElseThrow(new MissingItemSupplier("showDigitalClock"));
                fragment.updateItem(digitalRow, toggleCallback);
            } break;

            case 7:
            {
                ClockRequest clockRequest = (ClockRequest)arg;
                // Codes 7 and 8 call the same picker and differ only in this boolean: true here,
                // false for code 8.
                fragment.showStylePicker(clockRequest, true);
            } break;

            case 8:
            {
                ClockRequest clockRequest = (ClockRequest)arg;
                fragment.showStylePicker(clockRequest, false);
            } break;

            case 9:
            {
                ClockRequest clockRequest = (ClockRequest)arg;
                Set<String> fontConfigs = ClockUtils.fontConfigs.keySet();
                String[] fontKeys = new String[0];
                // Passing a zero-length array makes toArray allocate a new String[] of the set's
                // size, so three font configs give a three-element array.
                String[] keys = fontConfigs.toArray(fontKeys);
                fragment.showSingleChoiceDialog(clockRequest, keys);
            } break;

            case 10:
            {
                ClockPreference clockPreference = (ClockPreference)arg;
                SettingsBaseFragment.resetPreference(clockPreference);

                // The new value is applied as the night mode, then recreate() rebuilds the
                // activity so the change takes effect.
                ClockUtils.applyNightMode(clockPreference.value);
                fragment.getActivity().recreate();
            } break;

            default:
            {
                // Reached by every code not listed above, such as 11 or -1, so the value must then
                // be a ClockRequest.
                ClockRequest clockRequest = (ClockRequest)arg;
                ColorPickerDialog colorPickerDialog = ColorPickerDialog.newInstance(R.string.ClockColor, clockRequest.key);
                colorPickerDialog.show(fragment.getChildFragmentManager(), "clockColor");
            }

        }

    }

    public ActionConsumer(ClockSettingsFragment host, byte actionCode)
    {
        this.actionCode = actionCode;
        this.host = host;
    }
}
