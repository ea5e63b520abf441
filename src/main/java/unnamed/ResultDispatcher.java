package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.internal.CheckableImageButton;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import garvino.atomicclock.App;

public final class ResultDispatcher implements ViewAction, TransactionTask, ContentDescriptionUpdater, InsetsListener, InstanceConstructor, ServiceFactory, ResultCallback {
    public final Object target;
    public final byte kind;

    public ResultDispatcher(Object obj, byte kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final boolean onDragHandleClick(View view) {
        BottomSheetDragHandleView dragHandle = (BottomSheetDragHandleView)this.target;
        int n = BottomSheetDragHandleView.n;
        return dragHandle.a();
    }

    @Override
    public final Object runDatabaseTask() {
        byte b = this.kind;
        Object object = this.target;
        switch (b) {
            case 14: {
                EventStore eventStore = (EventStore)((UploadTask)object).eventStore;
                SQLiteDatabase database = eventStore.getDatabase();
                database.beginTransaction();
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.clock.getTime()).execute();
                    database.setTransactionSuccessful();
                }
                finally {
                    database.endTransaction();
                }
                return null;
            }
            default: {
                UploadScheduler scheduler = (UploadScheduler)object;
                SQLiteDatabase database = ((EventStore)scheduler.eventStore).getDatabase();
                database.beginTransaction();
                ArrayList list;
                try {
                    Cursor cursor = database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                    try {
                        list = new ArrayList<>();
                        while (cursor.moveToNext()) {
                            TransportHolder builder = EventContext.builder();
                            builder.setName(cursor.getString(1));
                            builder.attribute = PriorityMapping.valueOf(cursor.getInt(2));
                            String extras = cursor.getString(3);
                            builder.payload = extras == null ? null : Base64.decode(extras, 0);
                            list.add(builder.build());
                        }
                    }
                    finally {
                        cursor.close();
                    }
                    database.setTransactionSuccessful();
                }
                finally {
                    database.endTransaction();
                }
                int n = list.size();
                int n2 = 0;
                while (n2 < n) {
                    Object item = list.get(n2);
                    ++n2;
                    EventContext context = (EventContext)item;
                    ((TransportHolder)scheduler.uploader).schedule(context, 1, false);
                }
                return null;
            }
        }
    }

    @Override
    public final void refreshContentDescription() {
        CheckableImageButton checkableImageButton = ((IconDelegate)this.target).iconButton;
        TooltipHelper.setTooltipText(checkableImageButton, checkableImageButton.getContentDescription());
    }

    public final HttpResponse uploadLogs(TransportHolder request) throws IOException {
        CctBackend backend = (CctBackend)this.target;
        URL uRL = (URL)request.destination;
        if (Log.isLoggable("TRuntime.CctTransportBackend", 4)) {
            Log.i("TRuntime.CctTransportBackend", String.format("Making request to: %s", uRL));
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection)uRL.openConnection();
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(130000);
        httpURLConnection.setDoOutput(true);
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"));
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = (String)request.attribute;
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        try (OutputStream outputStream = httpURLConnection.getOutputStream();
             OutputStream gzipStream = new GZIPOutputStream(outputStream)) {
            Holder encoderHolder = backend.encoderHolder;
            LogBatch batch = (LogBatch)request.payload;
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gzipStream));
            EncoderConfig config = (EncoderConfig)encoderHolder.value;
            JsonObjectWriter jsonWriter = new JsonObjectWriter(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
            jsonWriter.encode(batch);
            jsonWriter.finish();
            jsonWriter.writer.flush();
        }
        catch (ConnectException | UnknownHostException e) {
            TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new HttpResponse(500, null, 0L);
        }
        catch (EncodingError | IOException e) {
            TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new HttpResponse(400, null, 0L);
        }
        int n = httpURLConnection.getResponseCode();
        Integer statusCode = n;
        if (Log.isLoggable("TRuntime.CctTransportBackend", 4)) {
            Log.i("TRuntime.CctTransportBackend", String.format("Status Code: %d", statusCode));
        }
        TransportLog.debug("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        TransportLog.debug("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        if (n != 302 && n != 301 && n != 307) {
            if (n != 200) {
                return new HttpResponse(n, null, 0L);
            }
            try (InputStream inputStream = httpURLConnection.getInputStream();
                 InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))
                         ? new GZIPInputStream(inputStream)
                         : inputStream) {
                long waitMillis = LogResponse.fromJson(new BufferedReader(new InputStreamReader(responseStream))).waitMillis;
                return new HttpResponse(n, null, waitMillis);
            }
        }
        String location = httpURLConnection.getHeaderField("Location");
        return new HttpResponse(n, new URL(location), 0L);
    }

    @Override
    public final WindowInsetsWrapper applyWindowInsets(View view, WindowInsetsWrapper insets) {
        byte b = this.kind;
        Object object = this.target;
        switch (b) {
            case 7: {
                View bottomView = (View)object;
                InsetValues values = insets.impl.getInsets(655);
                view.setPadding(values.left, values.top, values.right, 0);
                bottomView.setPadding(0, 0, 0, values.bottom);
                return WindowInsetsWrapper.CONSUMED;
            }
            default: {
                InsetsDispatcher dispatcher = (InsetsDispatcher)object;
                ArrayList arrayList = dispatcher.listeners;
                InsetsImpl impl = insets.impl;
                InsetValues current = InsetValues.max(impl.getInsets(519), impl.getInsets(64));
                InsetValues ignoringVisibility = InsetValues.max(impl.getInsetsIgnoringVisibility(519), impl.getInsetsIgnoringVisibility(64));
                if (!current.equals(dispatcher.lastInsets) || !ignoringVisibility.equals(dispatcher.lastIgnoringVisibility)) {
                    dispatcher.lastInsets = current;
                    dispatcher.lastIgnoringVisibility = ignoringVisibility;
                    for (int n = arrayList.size() - 1; n >= 0; n--) {
                        ArrayList entries = ((ListenerGroup)arrayList.get(n)).entries;
                        int last = entries.size() - 1;
                        if (last >= 0) {
                            throw CastErrors.castFailure(last, entries);
                        }
                    }
                }
                return insets;
            }
        }
    }

    @Override
    public final Object createInstance() {
        byte b = this.kind;
        Object object = this.target;
        switch (b) {
            case 4: {
                Constructor constructor = (Constructor)object;
                Object instance = null;
                try {
                    instance = constructor.newInstance(null);
                }
                catch (InstantiationException instantiationException) {
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionSupport.describe(constructor) + "' with no args", instantiationException);
                }
                catch (InvocationTargetException invocationTargetException) {
                    ErrorLog.report("Failed to invoke constructor '" + ReflectionSupport.describe(constructor) + "' with no args", invocationTargetException.getCause());
                }
                catch (IllegalAccessException illegalAccessException) {
                    RecordSupport recordSupport = ReflectionSupport.recordSupport;
                    ErrorLog.report("Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", illegalAccessException);
                }
                return instance;
            }
            default: {
                Class clazz = (Class)object;
                try {
                    return UnsafeAllocator.INSTANCE.newInstance(clazz);
                }
                catch (Exception e) {
                    throw new RuntimeException("Unable to create instance of " + clazz + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
                }
            }
        }
    }

    @Override
    public final Object buildService(DependencyContainer container) {
        QualifiedKey executorKey = (QualifiedKey)this.target;
        return new HeartbeatController((Context)container.get(Context.class), ((AppInstance)container.get(AppInstance.class)).getPersistenceKey(), container.getProvider(QualifiedKey.unqualified(HeartbeatSource.class)), container.getSetProvider(PlatformInfo.class), (Executor)container.getInstance(executorKey));
    }

    @Override
    public final void onPermissionResult(Object object) {
        TimeServerListFragment timeServerListFragment = (TimeServerListFragment)this.target;
        Boolean granted = (Boolean)object;
        String selected = timeServerListFragment.selectedServer;
        boolean showRationale = false;
        if (selected != null && granted) {
            String server = timeServerListFragment.selectedServer;
            App.preferences.edit().putString("timeserver", server).apply();
            BaseFragment parent = timeServerListFragment.parentFragment;
            if (parent instanceof ClockSettingsFragment) {
                SettingsListFragment settingsFragment = (ClockSettingsFragment)parent;
                SettingItem item = (SettingItem)settingsFragment.items.stream().filter(new NameMatchPredicate("timeserver")).findFirst().orElseThrow(new MissingItemSupplier("timeserver"));
                AdapterHolder adapterHolder = settingsFragment.adapter;
                int index = adapterHolder.items.indexOf(item);
                if (index >= 0) {
                    adapterHolder.observer.notifyItemChanged(index);
                }
            }
            Dialog dialog = timeServerListFragment.dialog;
            if (dialog instanceof SheetDialog) {
                SheetDialog sheetDialog = (SheetDialog)dialog;
                if (sheetDialog.behavior == null) {
                    sheetDialog.ensureContainer();
                }
                boolean dismissWithAnimation = sheetDialog.behavior.dismissWithAnimation;
            }
            timeServerListFragment.dismissInternal(false, false);
        } else if (!granted) {
            FragmentHost host = timeServerListFragment.host;
            if (host != null) {
                Activity activity = host.activity;
                int sdk = Build.VERSION.SDK_INT;
                if (sdk >= 32) {
                    showRationale = activity.shouldShowRequestPermissionRationale("android.permission.ACCESS_LOCAL_NETWORK");
                } else if (sdk == 31) {
                    // API 31 only exposes this check on PackageManager through reflection
                    try {
                        PackageManager packageManager = activity.getApplication().getPackageManager();
                        Class[] parameterTypes = {String.class};
                        showRationale = (Boolean)PackageManager.class.getMethod("shouldShowRequestPermissionRationale", parameterTypes)
                                .invoke(packageManager, "android.permission.ACCESS_LOCAL_NETWORK");
                    }
                    catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                        showRationale = activity.shouldShowRequestPermissionRationale("android.permission.ACCESS_LOCAL_NETWORK");
                    }
                } else {
                    showRationale = activity.shouldShowRequestPermissionRationale("android.permission.ACCESS_LOCAL_NETWORK");
                }
            }
            if (!showRationale) {
                Toast.makeText(timeServerListFragment.requireContext(), "Enable Local Network permission to use this time server", 1).show();
                timeServerListFragment.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.parse("package:" + timeServerListFragment.requireContext().getPackageName())));
            }
        }
        timeServerListFragment.selectedServer = null;
    }

    public final void printMessage(BillingResult billingResult) {
        ((PrintStream)this.target).println(billingResult);
    }

    public final void launchPurchase(BillingResult billingResult, List list) {
        App app = (App)this.target;
        SharedPreferences preferences = App.preferences;
        app.handlePurchases(billingResult, list);
        if (!App.isAdsDisabled() && App.productConfig == null) {
            List products = Collections.singletonList(new ProductSpec());
            Holder params = new Holder();
            if (products != null && !products.isEmpty()) {
                HashSet productTypes = new HashSet<>();
                for (ProductSpec product : (List<ProductSpec>)products) {
                    product.getClass();
                    productTypes.add("inapp");
                }
                if (productTypes.size() <= 1) {
                    int capacity = ImmutableSequence.CAPACITY;
                    ImmutableCollectionBase productList;
                    if (products instanceof ImmutableCollectionBase) {
                        productList = ((ImmutableCollectionBase)products).asList();
                        if (productList.isPartialView()) {
                            Object[] array = productList.toArray(ImmutableCollectionBase.EMPTY_ARRAY);
                            productList = ImmutableSequence.asImmutableList(array.length, array);
                        }
                    } else {
                        productList = ImmutableSequence.copyOf(products.toArray());
                    }
                    params.value = productList;
                    if (productList != null) {
                        QueryParams query = new QueryParams(params);
                        app.billingClient.queryProducts(query, new CallbackDispatcher((byte)17));
                        return;
                    }
                    Checks.invalidArgument("Product list must be set to a non empty list.");
                    return;
                }
                Checks.invalidArgument("All products should be of the same product type.");
                return;
            }
            Checks.invalidArgument("Product list cannot be empty.");
        }
    }

    public final void postResult(TaskResult result) {
        byte b = this.kind;
        Object object = this.target;
        switch (b) {
            case 15: {
                ads_mobile_sdk.ResultSink sink = (ads_mobile_sdk.ResultSink)object;
                new Handler(Looper.getMainLooper()).post(new TaggedTask(sink, result, (byte)22));
                return;
            }
            default: {
                ResultDispatcher dispatcher = (ResultDispatcher)object;
                new Handler(Looper.getMainLooper()).post(new TaggedTask(dispatcher, result, (byte)23));
                return;
            }
        }
    }
}
