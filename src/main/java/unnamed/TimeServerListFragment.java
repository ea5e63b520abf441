/*
 * Bottom sheet that lists time servers from the shared-preferences set "timeServerList" and lets
 * the user add new ones. onCreateView loads the saved set into a sorted TreeSet, mirrors it in the
 * adapter's list and wires up the input field. addTimeServer keeps the set, the adapter and the
 * preferences in step, and it relies on onCreateView having run first.
 */
package unnamed;

import android.os.Bundle;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.TreeSet;

import np.NPFog;

import garvino.atomicclock.App;

public class TimeServerListFragment extends BottomSheetDialogFragment {
    public TimeServerAdapter adapter;
    public final ActivityResultLauncher<String> launcher;
    public RecyclerView recyclerView;
    public String selectedServer;
    public TreeSet<String> timeServers;

    public TimeServerListFragment() {
        // The permission launcher is registered in the constructor because AndroidX requires
        // registration before the fragment starts.
        ActivityResultContracts.RequestPermission contract = new ActivityResultContracts.RequestPermission();
        ResultDispatcher dispatcher = new ResultDispatcher(this, (byte) 13);
        this.launcher = registerForActivityResult(contract, dispatcher);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ClockUtils.expandBottomSheet((BottomSheetDialog) requireDialog(), this.recyclerView);
    }

    public final void addTimeServer(TextInputLayout textInputLayout, TextInputEditText textInputEditText) {
        String strTrim = textInputEditText.getText().toString().trim();
        try {
            ClockUtils.parseTimeServer(strTrim);
        } catch (IllegalArgumentException e) {
            textInputLayout.setError(e.getMessage());
            return;
        }
        textInputLayout.setError(null);
        // Empty or already listed entries are ignored and stay in the field.
        if (!strTrim.isEmpty() && !this.timeServers.contains(strTrim)) {
            this.timeServers.add(strTrim);
            // Counting the entries strictly smaller than the new one gives its position in the
            // sorted adapter list. For example, adding beta to alpha and gamma gives index 1.
            int size = this.timeServers.headSet(strTrim).size();
            TimeServerAdapter timeServerAdapter = this.adapter;
            timeServerAdapter.items.add(size, strTrim);
            timeServerAdapter.notifyItemInserted(size);
            App.preferences.edit().putStringSet("timeServerList", this.timeServers).apply();
            textInputEditText.setText("");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View viewInflate = layoutInflater.inflate(NPFog.d(2141647509), viewGroup, false);
        TextInputLayout textInputLayout = (TextInputLayout) viewInflate.findViewById(NPFog.d(2141319296));
        TextInputEditText textInputEditText = (TextInputEditText) viewInflate.findViewById(NPFog.d(2141319359));
        FontMap fontConfigs = ClockUtils.fontConfigs;
        textInputEditText.setInputType(17);
        // Only lowercase letters, digits and :./_- can be typed. setRawInputType then reapplies
        // the input type, because setting a key listener replaces it with the listener's own.
        textInputEditText.setKeyListener(DigitsKeyListener.getInstance("abcdefghijklmnopqrstuvwxyz0123456789:./_-"));
        textInputEditText.setRawInputType(17);
        textInputLayout.setEndIconOnClickListener(new InputActionListener(this, textInputLayout, textInputEditText, (byte) 1));
        textInputEditText.setOnEditorActionListener(new ServerEditorListener(this, textInputLayout, textInputEditText));
        this.recyclerView = (RecyclerView) viewInflate.findViewById(NPFog.d(2141319298));
        // The saved set is copied into a new TreeSet because the set returned by getStringSet must
        // not be modified. If nothing is saved, the list starts with pool.ntp.org.
        this.timeServers = new TreeSet<>(App.preferences.getStringSet("timeServerList", Collections.singleton("pool.ntp.org")));
        RecyclerView recyclerView = this.recyclerView;
        TimeServerAdapter timeServerAdapter = new TimeServerAdapter();
        timeServerAdapter.fragment = this;
        // The adapter's list is built from the sorted set, so both keep the same order, which
        // addTimeServer's insertion index relies on.
        timeServerAdapter.items = new ArrayList<>(this.timeServers);
        this.adapter = timeServerAdapter;
        recyclerView.setAdapter(timeServerAdapter);
        return viewInflate;
    }
}
