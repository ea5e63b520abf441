package unnamed;

import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicReference;

import np.NPFog;

import garvino.atomicclock.App;

public class TimeServerListFragment extends BaseDialogFragment {
    public TimeServerAdapter adapter;
    public final ResultLauncher launcher;
    public RecyclerView recyclerView;
    public String selectedServer;
    public TreeSet<String> timeServers;

    public TimeServerListFragment() {
        ResultContract contract = new ResultContract((byte) 1);
        ResultDispatcher dispatcher = new ResultDispatcher(this, (byte) 13);
        RegistryProvider registryProvider = new RegistryProvider(this, (byte) 14);
        if (this.mState > 1) {
            FragmentErrors.throwIllegalState(this,
                    " is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate()).",
                    "Fragment ");
            throw null;
        }
        AtomicReference atomicReference = new AtomicReference<>();
        PendingRegistration registration = new PendingRegistration(this, registryProvider, atomicReference, contract, dispatcher);
        if (this.mState >= 0) {
            registration.register();
        } else {
            this.mOnPreAttachedListeners.add(registration);
        }
        this.launcher = new ResultLauncher(atomicReference);
    }

    @Override // unnamed.BaseDialogFragment
    public final void onContentViewCreated(View view) {
        ClockUtils.expandBottomSheet((SheetDialog) L(), this.recyclerView);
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
        if (!strTrim.isEmpty() && !this.timeServers.contains(strTrim)) {
            this.timeServers.add(strTrim);
            int size = this.timeServers.headSet(strTrim).size();
            TimeServerAdapter timeServerAdapter = this.adapter;
            timeServerAdapter.items.add(size, strTrim);
            timeServerAdapter.a.b(size);
            App.preferences.edit().putStringSet("timeServerList", this.timeServers).apply();
            textInputEditText.setText("");
        }
    }

    @Override // unnamed.BaseDialogFragment
    public final View onCreateContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View viewInflate = layoutInflater.inflate(NPFog.d(2141647509), viewGroup, false);
        TextInputLayout textInputLayout = (TextInputLayout) viewInflate.findViewById(NPFog.d(2141319296));
        TextInputEditText textInputEditText = (TextInputEditText) viewInflate.findViewById(NPFog.d(2141319359));
        FontConfigSet fontConfigs = ClockUtils.fontConfigs;
        textInputEditText.setInputType(17);
        textInputEditText.setKeyListener(DigitsKeyListener.getInstance("abcdefghijklmnopqrstuvwxyz0123456789:./_-"));
        textInputEditText.setRawInputType(17);
        textInputLayout.setEndIconOnClickListener(new InputActionListener(this, textInputLayout, textInputEditText, (byte) 1));
        textInputEditText.setOnEditorActionListener(new ServerEditorListener(this, textInputLayout, textInputEditText));
        this.recyclerView = (RecyclerView) viewInflate.findViewById(NPFog.d(2141319298));
        this.timeServers = new TreeSet<>(App.preferences.getStringSet("timeServerList", null));
        RecyclerView recyclerView = this.recyclerView;
        TimeServerAdapter timeServerAdapter = new TimeServerAdapter();
        timeServerAdapter.fragment = this;
        timeServerAdapter.items = new ArrayList<>(this.timeServers);
        this.adapter = timeServerAdapter;
        recyclerView.setAdapter(timeServerAdapter);
        return viewInflate;
    }
}
