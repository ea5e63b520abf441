/*
 * Robolectric checks of the time server list sheet (TimeServerListFragment). sheet builds the
 * fragment's set, adapter and item list by hand, the same way onCreateView would. row binds a view
 * holder so its clicks can be tested. The tests cover adding with validation, choosing a server,
 * and removing the current one. Results are read from the adapter's items, App.preferences and a
 * MainActivity built afterwards.
 */
package garvino.atomicclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.TreeSet;

import unnamed.ClockSettingsFragment;
import unnamed.TimeServerAdapter;
import unnamed.TimeServerListFragment;
import unnamed.TimeServerViewHolder;

@RunWith(RobolectricTestRunner.class)
public class TimeServerTest {
    /**
     * The Material text field classes used below need a Material-themed context, which is why
     * App.instance is wrapped in the app's theme.
     */
    private final Context context = new ContextThemeWrapper(App.instance, R.style.MyTheme);

    /** The sheet's list as onCreateView fills it (its hidden layout stops the real one). */
    private static TimeServerListFragment sheet(String... servers) {
        TimeServerListFragment fragment = new TimeServerListFragment();
        // The TreeSet sorts the servers by string and drops duplicates; the adapter gets its own
        // list copied from that set.
        fragment.timeServers = new TreeSet<>(Arrays.asList(servers));
        fragment.adapter = new TimeServerAdapter();
        fragment.adapter.fragment = fragment;
        fragment.adapter.items = new ArrayList<>(fragment.timeServers);
        return fragment;
    }

    private TimeServerViewHolder row(TimeServerListFragment fragment, int position) {
        // Each call makes a new holder with a FrameLayout as parent and binds it to the item at
        // that position.
        TimeServerViewHolder holder = fragment.adapter.createViewHolder(new FrameLayout(context), 0);
        fragment.adapter.bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void addValidatesKeepsSortedAndStores() {
        TimeServerListFragment fragment = sheet("pool.ntp.org");
        TextInputLayout layout = new TextInputLayout(context);
        TextInputEditText input = new TextInputEditText(context);
        layout.addView(input);
        // Each case is an input and the expected error text, with null meaning accepted.
        // "localhost:1123" comes twice, and the second time it is accepted without error but not
        // added again. "fe80::1" is accepted with no port.
        String[][] cases = {{"", "Time server must not be empty"}, {":123", "Time server host must not be empty"},
                {"host:abc", "Invalid port"}, {"host:70000", "Port out of range"}, {"localhost:1123", null},
                {"fe80::1", null}, {"localhost:1123", null}};
        for (String[] c : cases) {
            input.setText(c[0]);
            fragment.addTimeServer(layout, input);
            // The input itself is the failure message, so a failing case names itself.
            assertEquals(c[0], c[1], layout.getError() == null ? null : layout.getError().toString());
        }
        List<String> expected = Arrays.asList("fe80::1", "localhost:1123", "pool.ntp.org");
        // The list stays sorted by string: "fe80::1", then "localhost:1123", then "pool.ntp.org";
        // the stored set holds the same three.
        assertEquals(expected, fragment.adapter.items);
        assertEquals(new HashSet<>(expected), App.preferences.getStringSet("timeServerList", null));
    }

    @Test
    public void choosingStoresServerDismissesAndMainScreenUsesIt() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        FragmentManager manager = ((ClockSettingsFragment) settings.getSupportFragmentManager()
                .findFragmentById(android.R.id.content)).getChildFragmentManager();
        TimeServerListFragment fragment = sheet("localhost:1123", "pool.ntp.org");
        // attached as the settings row shows it, short of the hidden layout
        manager.beginTransaction().add(fragment, "timeserver").setMaxLifecycle(fragment, Lifecycle.State.CREATED).commitNow();
        // Sorted, position 0 is "localhost:1123".
        row(fragment, 0).textView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("localhost:1123", App.preferences.getString("timeserver", null));
        // After choosing, the sheet dismisses itself, so no fragment is left under its tag.
        assertNull(manager.findFragmentByTag("timeserver"));
        assertEquals("localhost:1123", Robolectric.buildActivity(MainActivity.class).setup().get().timeServer);
    }

    @Test
    public void removingTheCurrentServerFallsBackToPool() {
        App.preferences.edit().putString("timeserver", "localhost:1123").apply();
        TimeServerListFragment fragment = sheet("localhost:1123", "pool.ntp.org");
        ((ViewGroup) row(fragment, 0).itemView).getChildAt(1).performClick();
        assertEquals(Arrays.asList("pool.ntp.org"), fragment.adapter.items);
        assertEquals(new HashSet<>(fragment.adapter.items), App.preferences.getStringSet("timeServerList", null));
        // The removed server was the current one, so the setting falls back to "pool.ntp.org" and
        // the stored list is updated to match the adapter.
        assertEquals("pool.ntp.org", App.preferences.getString("timeserver", null));
    }
}
