package unnamed;

import ads_mobile_sdk.a72;
import ads_mobile_sdk.ay3;
import ads_mobile_sdk.b21;
import ads_mobile_sdk.ck;
import ads_mobile_sdk.d21;
import ads_mobile_sdk.dp1;
import ads_mobile_sdk.ez2;
import ads_mobile_sdk.g10;
import ads_mobile_sdk.j21;
import ads_mobile_sdk.la;
import ads_mobile_sdk.m11;
import ads_mobile_sdk.m14;
import ads_mobile_sdk.o93;
import ads_mobile_sdk.on3;
import ads_mobile_sdk.r84;
import ads_mobile_sdk.sa;
import ads_mobile_sdk.sn3;
import ads_mobile_sdk.t84;
import ads_mobile_sdk.to1;
import ads_mobile_sdk.vh0;
import ads_mobile_sdk.yc1;

import android.app.Application;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.util.ArrayMap;
import android.util.Log;
import android.util.SizeF;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import np.NPFog;

import garvino.atomicclock.App;
import garvino.atomicclock.MainActivity;

// Runs one of several small tasks, chosen by kind, on the two stored objects.
public final class TaggedTask implements Runnable {
    /**
     * In run(), target and aux are cast to the types the chosen kind expects. A pair that does not
     * match its kind fails with ClassCastException.
     */
    public final Object target;
    public final Object aux;

    /**
     * A value with no case of its own, including any negative byte, runs the default branch.
     */
    public final byte kind;

    /**
     * Adds nothing when d is already true or the container has no context. The check and addView
     * both run under the fragment's monitor.
     */
    private void addLayoutView() {
        a72 fragment = (a72) this.target;
        String name = (String) this.aux;
        synchronized (fragment) {
            if (!fragment.d.get()) {
                FrameLayout frameLayout = fragment.c;
                Context context = frameLayout.getContext();
                if (context != null) {
                    FrameLayout ll = new FrameLayout(context);
                    // -1 is MATCH_PARENT, so the new layout fills the container in both
                    // directions.
                    ll.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                    Delayer.populate(context, ll, name);
                    frameLayout.addView(ll);
                }
            }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Storage storage = (Storage) this.target;
                StoredFile file = (StoredFile) this.aux;
                storage.store(file);
                return;
            }
            case 1: {
                App owner = (App) this.target;
                AdsInitConfig init = (AdsInitConfig) this.aux;
                SharedPreferences preferences = App.preferences;
                Context context = owner.getApplicationContext();
                // A context that is not an Application only reports the problem. The whole setup
                // is skipped, so Delayer.ready stays unchanged.
                if (!(context instanceof Application)) {
                    SdkLog.report("The provided application context is not an instance of Application. The Google Mobile Ads SDK should not be used from contexts like BroadcastReceivers, only Services and Activities.");
                } else {
                    Application app = (Application) context;
                    // Only the caller that flips the flag from false to true creates the WebView
                    // executor and launches; later calls go straight to the graph.
                    if (d21.d.compareAndSet(false, true)) {
                        int c = g10.l;
                        int i2 = Timeout.defaultMode;
                        m14 threadFactory = new m14("WebView");
                        // One core and one maximum thread with an unbounded queue, so submitted
                        // work runs one task at a time in submission order.
                        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, Timeout.fromUnits(0L, TimeUnit2.SECONDS), TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
                        ExecutorDispatcher coroutineContext = new ExecutorDispatcher(executor);
                        byte b2 = 1;
                        Launcher.launch(AsyncStarter.scopeOf(new DispatcherContext(coroutineContext)), null, new ck(app, null, b2), 3);
                    }
                    // The SDK graph is created once and cached in the shared holder.
                    ay3 holder = d21.b;
                    b21 factory = new b21(owner, app, (byte) 0);
                    Object graph;
                    synchronized (holder) {
                        graph = holder.b;
                        if (graph == null) {
                            // The factory runs while the holder lock is held, so concurrent
                            // callers wait instead of building a second graph.
                            graph = factory.invoke();
                            holder.b = graph;
                        }
                    }
                    vh0 sdkGraph = (vh0) graph;
                    ((yc1) sdkGraph.d.get()).a = init;
                    o93 settingsStore = (o93) sdkGraph.P0.get();
                    RequestConfig requestConfig = (RequestConfig) init.requestConfig;
                    settingsStore.a.setValue(settingsStore, o93.b[0], requestConfig);

                    dp1 backoffFactory = (dp1) sdkGraph.D3.get();
                    backoffFactory.getClass();
                    TaskRunner.runTask(new to1(backoffFactory, null, (byte) 1));

                    // ready is set last, after init and its request config are stored and the task
                    // is handed to TaskRunner.
                    synchronized (Delayer.lock) {
                        Delayer.ready = true;
                    }
                }
                return;
            }
            case 2: {
                TaskQueue lock = (TaskQueue) this.target;
                Runnable action = (Runnable) this.aux;
                // scheduleNext runs in finally, so the queue keeps advancing even when action
                // throws; the exception still leaves run().
                try {
                    action.run();
                    return;
                }
                finally {
                    lock.scheduleNext();
                }
            }
            case 3: {
                BillingClientCore owner = (BillingClientCore) this.target;
                ResultDispatcher callback = (ResultDispatcher) this.aux;
                owner.getClass();
                // Logs the timeout result with codes 24 and 9, then hands the callback that result
                // and an empty response.
                BillingResult result = BillingResponses.TIMEOUT_RESULT;
                owner.logResult(24, 9, result);
                int junkToken = SharedCounters.value;
                callback.launchPurchase(result, DefaultResponse.EMPTY);
                return;
            }
            case 4: {
                Future future = (Future) this.target;
                Runnable onFailure = (Runnable) this.aux;
                // A finished or cancelled future is left alone and onFailure is not run. onFailure
                // may be null.
                if ((!future.isDone() && !future.isCancelled())) {
                    // true interrupts the running thread if the task has already started.
                    future.cancel(true);
                    BillingLogger.warn("BillingClient", "Async task is taking too long, cancel it!");
                    if (onFailure != null) onFailure.run();
                }
                return;
            }
            case 5: {
                BillingClientCore owner = (BillingClientCore) this.target;
                ResultDispatcher callback = (ResultDispatcher) this.aux;
                BillingResult result = BillingResponses.TIMEOUT_RESULT;
                owner.logResult(24, 3, result);
                callback.printMessage(result);
                return;
            }
            case 6: {
                BillingClientCore owner = (BillingClientCore) this.target;
                BillingResult result = (BillingResult) this.aux;
                App listener = owner.broadcastManager.listener;
                // Without a listener the result is only logged as a warning and dropped.
                if (listener != null) owner.broadcastManager.listener.onPurchasesChanged(result, null);
                else {
                    BillingBroadcastManager bm = owner.broadcastManager;
                    bm.getClass();
                    BillingLogger.warn("BillingClient", "No valid listener is set in BroadcastManager");
                }
                return;
            }
            case 7: {
                DeferredValueProvider self = (DeferredValueProvider) this.target;
                ValueProvider provider = (ValueProvider) this.aux;
                if (self.delegate == DeferredValueProvider.EMPTY_DELEGATE) {
                    PendingHandler waiters;
                    synchronized (self) {
                        waiters = self.handler;
                        self.handler = null;
                        self.delegate = provider;
                    }
                    // getClass() throws NullPointerException when no handler was pending, after
                    // the delegate has already been set.
                    waiters.getClass();
                } else ErrorLog.fail("provide() can be called only once.");
                return;
            }
            case 8: {
                LazyProviderSet self = (LazyProviderSet) this.target;
                ValueProvider provider = (ValueProvider) this.aux;
                synchronized (self) {
                    // Until values exists, providers are queued unresolved; afterwards each is
                    // resolved at once with get(). Both paths hold the set's lock.
                    if (self.values == null) {
                        self.pendingProviders.add(provider);
                    } else self.values.add(provider.get());
                }
                return;
            }
            case 9: {
                PriorityThreadFactory factory = (PriorityThreadFactory) this.target;
                Runnable command = (Runnable) this.aux;
                int prio = factory.threadPriority;
                // Priority and policy apply to the current thread and are not restored after
                // command returns. A null policy leaves the thread's policy as it was.
                android.os.Process.setThreadPriority(prio);
                StrictMode.ThreadPolicy policy = factory.threadPolicy;
                if (policy != null) StrictMode.setThreadPolicy(policy);
                command.run();
                return;
            }
            case 10: {
                Callable step = (Callable) this.target;
                FutureHolder chain = (FutureHolder) this.aux;
                SettableTaskFuture job = (SettableTaskFuture) chain.future;
                try {
                    Object val = step.call();
                    job.complete(val);
                }
                catch (Exception err) {
                    job.fail(err);
                }
                return;
            }
            case 11: {
                ValueHolder self = (ValueHolder) this.target;
                PayloadConsumer consumer = (PayloadConsumer) this.aux;
                Payload node = (Payload) self.value;
                consumer.accept(node);
                return;
            }
            case 12: {
                CallbackHost owner = (CallbackHost) this.target;
                PendingCallback callback = (PendingCallback) this.aux;
                owner.invokeCallback(callback);
                return;
            }
            case 13: {
                Context context = (Context) this.target;
                int[] ids = (int[]) this.aux;
                AppWidgetManager manager = AppWidgetManager.getInstance(context);
                int length = ids.length;
                int k = 0;
                while (k < length) {
                    int id = ids[k];
                    Bundle options = manager.getAppWidgetOptions(id);
                    ArrayList sizes = null;
                    // API 34 and up uses the helper, 31 to 33 read the "appWidgetSizes" list, and
                    // below 31 sizes stays null.
                    boolean variant = Build.VERSION.SDK_INT >= 31;
                    if ((variant) && (Build.VERSION.SDK_INT >= 34)) {
                        sizes = ApiLevel34Helper.getWidgetSizes(options);
                    }
                    else {
                        if ((variant)) sizes = options.getParcelableArrayList("appWidgetSizes");
                    }
                    // With no size list, one size comes from the option ints. Orientation 1 is
                    // portrait: minWidth 110 and maxHeight 200 give SizeF(110, 200). Landscape
                    // uses maxWidth and minHeight.
                    if (sizes == null || sizes.isEmpty()) {
                        boolean portrait = context.getResources().getConfiguration().orientation == 1;
                        String key;
                        String maxHeightKey = "appWidgetMaxHeight";
                        if (portrait) key = "appWidgetMinWidth";
                        else key = "appWidgetMaxWidth";
                        float width = options.getInt(key);
                        if (portrait) key = maxHeightKey;
                        else key = "appWidgetMinHeight";
                        float height = options.getInt(key);
                        SizeF size = new SizeF(width, height);
                        RemoteViews views = ClockUtils.createRemoteViews(context, id, size);
                        manager.updateAppWidget(id, views);
                    }
                    else {
                        // Otherwise one RemoteViews per reported size, keyed by that size, goes
                        // into a single update.
                        ArrayMap map = new ArrayMap();
                        for (Object entry : sizes) {
                            SizeF size2 = (SizeF) entry;
                            RemoteViews views2 = ClockUtils.createRemoteViews(context, id, size2);
                            map.put(size2, views2);
                        }
                        RemoteViews views3 = RemoteViewsApi31.create(map);
                        manager.updateAppWidget(id, views3);
                    }
                    k = k + 1;
                }
                return;
            }
            case 14: {
                PayloadSink owner = (PayloadSink) this.target;
                Payload payload = (Payload) this.aux;
                owner.accept(payload);
                return;
            }
            case 15: {
                EvaluationResultTask owner = (EvaluationResultTask) this.target;
                AssetFileDescriptor descriptor = (AssetFileDescriptor) this.aux;
                IsolateClient duplexClient = owner.client;
                ResultCallback callback = owner.callback;
                // The callback leaves the pending set before the read, so it is removed whatever
                // the outcome.
                duplexClient.removePending(callback);
                String text;
                // Exactly one of onError or onSuccess is called. Read errors give a ReadFailure
                // carrying the message; ResultReadException gives an EvaluationFailure, with its
                // message when it has one.
                try {
                    text = SharedUtils.readAsUtf8String(descriptor, false);
                }
                catch (IOException | UnsupportedOperationException e) {
                    ReadFailure failure1 = new ReadFailure("Retrieving result failed: " + e.getMessage(), (byte) 0);
                    callback.onError(failure1);
                    return;
                }
                catch (ResultReadException e) {
                    ResultReadException err = e;
                    String hint = err.getMessage();
                    if (hint != null) {
                        EvaluationFailure failure = new EvaluationFailure(hint, (byte) 0);
                        callback.onError(failure);
                        return;
                    }
                    EvaluationFailure failure2 = new EvaluationFailure((byte) 0);
                    callback.onError(failure2);
                    return;
                }
                callback.onSuccess(text);
                return;
            }
            case 16: {
                Context context = (Context) this.target;
                ServiceBinding client = (ServiceBinding) this.aux;
                context.unbindService(client);
                return;
            }
            case 17: {
                JobService svc = (JobInfoSchedulerService) this.target;
                JobParameters params = (JobParameters) this.aux;
                int flag = JobInfoSchedulerService.a;
                // false tells JobScheduler not to reschedule this job.
                svc.jobFinished(params, false);
                return;
            }
            case 18: {
                MainActivity ui = (MainActivity) this.target;
                String info = (String) this.aux;
                boolean flag2 = MainActivity.active;
                ui.views.infoSection.infoButton.setEnabled(true);
                MainViews panel = ui.views;
                String text2 = ClockUtils.getTimeSource();
                String serverText = ui.getString(NPFog.d(2142892767));
                Locale l = Locale.getDefault();
                TimeSample sample = ui.lastSample;
                long offset = sample.offsetMillis;
                String relay = ui.getString(NPFog.d(2142892795));
                long rtt = sample.delayMillis;
                long strat = sample.stratum;
                // The offset uses the default locale's grouping, so 12345 prints as "12,345" in
                // English; delay and stratum are appended ungrouped.
                String desc = serverText + ": " + text2 + "\n" + relay + ": " +
                        info + "\n" + ui.getString(NPFog.d(2142892772)) + ": " +
                        String.format(l, "%,d", new Object[]{offset}) +
                        " ms\n" + ui.getString(NPFog.d(2142892736)) + ": " + rtt +
                        " ms\nStratum: " + strat;
                InfoSection toolbar = panel.infoSection;
                // infoText is stored even when the TextView is null; only the view update is
                // skipped.
                toolbar.infoText = desc;
                TextView status = toolbar.infoTextView;
                if (status != null) status.setText(toolbar.infoText);
                return;
            }
            case 19: {
                CancellableTask fut = (CancellableTask) this.target;
                HandlerDispatcher cont = (HandlerDispatcher) this.aux;
                Unit value = Unit.INSTANCE;
                fut.resumeUndispatched(cont, value);
                return;
            }
            case 20: {
                Launcher stack = (Launcher) this.target;
                Typeface face = (Typeface) this.aux;
                stack.onTypefaceReady(face);
                return;
            }
            case 21: {
                byte[] data = (byte[]) this.target;
                ParcelFileDescriptor.AutoCloseOutputStream out = (ParcelFileDescriptor.AutoCloseOutputStream) this.aux;
                // Write errors are logged, not rethrown. The stream is closed in finally either
                // way, and errors from close are ignored.
                try {
                    out.write(data);
                    out.flush();
                }
                catch (IOException e2) {
                    Log.e("JavaScriptEngineUtils", "Writing to outputStream failed", e2);
                }
                finally {
                    try {
                        out.close();
                    } catch (IOException ex) {}
                }
                return;
            }
            case 22: {
                sa step = (sa) this.target;
                ResponsePayload result = (ResponsePayload) this.aux;
                step.onSuccess(result);
                return;
            }
            case 23: {
                ResultDispatcher holder = (ResultDispatcher) this.target;
                ResponsePayload result = (ResponsePayload) this.aux;
                holder.postResult(result);
                return;
            }
            case 24: {
                addLayoutView();
                return;
            }
            case 25: {
                ServiceConnectionHandler monitor = (ServiceConnectionHandler) this.target;
                BillingResult result = (BillingResult) this.aux;
                // Any Throwable from the setup listener is logged here, so it never escapes run().
                try {
                    monitor.client.stateListener.onSetupFinished(result);
                }
                catch (Throwable err2) {
                    BillingLogger.error("BillingClient", "Exception calling onBillingSetupFinished.", err2);
                }
                return;
            }
            case 26: {
                m11 adapter = (m11) this.target;
                ExecutionContext context = (ExecutionContext) this.aux;
                adapter.c.execute(new DelayedTask(adapter, context, 1, 0L, (byte) 1));
                return;
            }
            case 27: {
                Integer level = (Integer) this.target;
                Runnable work = (Runnable) this.aux;
                ThreadGate lock2 = j21.a;
                // The priority stays on the running thread after work returns.
                android.os.Process.setThreadPriority(level.intValue());
                work.run();
                return;
            }
            case 28: {
                on3 fut2 = (on3) this.target;
                ez2 config = (ez2) this.aux;
                t84 client2 = fut2.a;
                client2.getClass();
                la logger = client2.c;
                // Elapsed milliseconds are logged on success and on failure. Any failure is
                // rethrown as SdkException(2), so the string below is set only after success.
                long now = System.currentTimeMillis();
                try {
                    client2.a(client2.a(config));
                    long duration = System.currentTimeMillis() - now;
                    logger.a.a(3000, duration, null, null);
                    new Provider().setResult(Boolean.TRUE);
                }
                catch (r84 err3) {
                    long duration2 = System.currentTimeMillis() - now;
                    logger.a(err3.a, duration2, err3);
                    throw new SdkException(2);
                }
                catch (Exception err4) {
                    logger.a(4010, System.currentTimeMillis() - now, err4);
                    throw new SdkException(2);
                }
                // The fixed prefix is joined to y()'s result: "abc" would give "2.1009080615.abc".
                String body = new StringBuilder().append("2.1009080615.").append(config.a.y()).toString();
                fut2.h.set(body);
                return;
            }
            default: {
                sn3 owner = (sn3) this.target;
                MotionEvent ev = (MotionEvent) this.aux;
                owner.b(ev);
                return;
            }
        }
    }

    public TaggedTask(Object target, Object aux, byte kind) {
        this.kind = kind;
        this.target = target;
        this.aux = aux;
    }
}
