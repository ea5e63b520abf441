/*
 * Click handler for a time-server row, where kind 0 selects the row's server and any other kind
 * deletes it. Both paths save to App.preferences. When the list fragment sits inside a
 * ClockSettingsFragment, they also refresh that fragment's "timeserver" row.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.Fragment;

import garvino.atomicclock.App;

public final class TimeServerClickListener implements View.OnClickListener {
    public final byte kind;
    public final TimeServerViewHolder holder;

    public TimeServerClickListener(TimeServerViewHolder holder, byte kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        byte kind = this.kind;
        TimeServerViewHolder holder = this.holder;
        switch(kind) {
            case 0: {
                TimeServerListFragment fragment = holder.fragment;
                // The row text is cast to String, so a text view holding another CharSequence type
                // throws ClassCastException.
                String server = (String)holder.textView.getText();
                fragment.getClass();
                String host = ClockUtils.parseTimeServer(server).host;
                // Servers on the local network need the local network permission first
                if(Build.VERSION.SDK_INT >= 37 && fragment.requireContext().checkSelfPermission("android.permission.ACCESS_LOCAL_NETWORK") != PackageManager.PERMISSION_GRANTED) {
                    // On a match, the chosen server is parked in selectedServer and the permission
                    // request is launched; nothing is saved or dismissed on this path.
                    if(host.endsWith(".local") || host.startsWith("10.") || host.startsWith("127.") || host.startsWith("") || host.startsWith("") || host.matches("")) {
                        fragment.selectedServer = server;
                        fragment.launcher.launch("android.permission.ACCESS_LOCAL_NETWORK", null);
                        return;
                    }
                }
                // Any other case saves the server at once under "timeserver".
                App.preferences.edit().putString("timeserver", server).apply();
                Fragment hostFragment = fragment.getParentFragment();
                if(hostFragment instanceof ClockSettingsFragment) {
                    ClockSettingsFragment settingsFragment = (ClockSettingsFragment)hostFragment;
                    // orElseThrow fails if the settings list has no "timeserver" item. An indexOf
                    // of -1 means the adapter does not show that row, so no refresh is sent.
                    PreferenceRow row = settingsFragment.items.stream().filter(new NameMatchPredicate("timeserver")).findFirst()
                            .orElseThrow(new MissingItemSupplier("timeserver"));
                    AdapterHolder settingsAdapter = settingsFragment.adapter;
                    int index = settingsAdapter.items.indexOf(row);
                    if(index >= 0) {
                        settingsAdapter.notifyItemChanged(index);
                    }
                }
                fragment.dismiss();
                return;
            }
            default: {
                TimeServerListFragment fragment = holder.fragment;
                String server = (String)holder.textView.getText();
                // The position is the number of servers that sort before this one, taken before
                // removal, which matches the adapter index when the adapter mirrors the sorted
                // set. For example, clicking b.org in {a.org, b.org, c.org} gives 1.
                int position = fragment.timeServers.headSet(server).size();
                fragment.timeServers.remove(server);
                TimeServerAdapter listAdapter = fragment.adapter;
                listAdapter.items.remove(position);
                listAdapter.notifyItemRemoved(position);
                // The set is saved after removal, so the stored list no longer holds the deleted
                // server.
                App.preferences.edit().putStringSet("timeServerList", fragment.timeServers).apply();
                // The removed server was the active one: fall back to the default pool
                if(server.equals(ClockUtils.getTimeServer())) {
                    App.preferences.edit().putString("timeserver", "pool.ntp.org").apply();
                    Fragment hostFragment = fragment.getParentFragment();
                    if(hostFragment instanceof ClockSettingsFragment) {
                        ClockSettingsFragment settingsFragment = (ClockSettingsFragment)hostFragment;
                        PreferenceRow row = settingsFragment.items.stream().filter(new NameMatchPredicate("timeserver")).findFirst()
                                .orElseThrow(new MissingItemSupplier("timeserver"));
                        AdapterHolder settingsAdapter = settingsFragment.adapter;
                        int index = settingsAdapter.items.indexOf(row);
                        if(index >= 0) {
                            settingsAdapter.notifyItemChanged(index);
                        }
                    }
                    TimeServerAdapter recyclerAdapter = fragment.adapter;
                    // The default server's row is refreshed at the index where it sorts, counted
                    // the same way as the deleted row's position.
                    int defaultPosition = fragment.timeServers.headSet("pool.ntp.org").size();
                    recyclerAdapter.notifyItemChanged(defaultPosition);
                }
                return;
            }
        }
    }
}
