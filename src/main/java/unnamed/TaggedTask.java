/*
 * Runnable whose kind byte selects one of three jobs on the target and aux pair: kind 1 sets up
 * the ads SDK for the App with its init config, kind 13 rebuilds the listed home screen widgets at
 * their reported sizes, and kind 18 writes network time details into the open server dialog. Each
 * case casts target and aux to the types it expects, so a pair that does not match its kind fails
 * with ClassCastException only when run. Kind 1 uses an atomic flag and a lock so its worker and
 * its object graph are each created once, then marks Delayer ready.
 */
package unnamed;

import ads_mobile_sdk.ay3;
import ads_mobile_sdk.b21;
import ads_mobile_sdk.ck;
import ads_mobile_sdk.d21;
import ads_mobile_sdk.dp1;
import ads_mobile_sdk.m14;
import ads_mobile_sdk.o93;
import ads_mobile_sdk.to1;
import ads_mobile_sdk.vh0;
import ads_mobile_sdk.yc1;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.SizeF;
import android.widget.RemoteViews;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import np.NPFog;

import garvino.atomicclock.App;
import garvino.atomicclock.MainActivity;

// Runs one of several small tasks, chosen by kind, on the two stored objects.
public final class TaggedTask implements Runnable {
    /**
     * App for kind 1, Context for kind 13, MainActivity for kind 18.
     */
    public final Object target;
    /**
     * AdsInitConfig for kind 1, an int array of widget ids for kind 13, and the relay text shown
     * in the dialog for kind 18.
     */
    public final Object aux;

    /**
     * A value with no case of its own does nothing.
     */
    public final byte kind;

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                App owner = (App) this.target;
                AdsInitConfig init = (AdsInitConfig) this.aux;
                SharedPreferences preferences = App.preferences;
                Context context = owner.getApplicationContext();
                // A context that is not an Application only reports the message; all setup below
                // is skipped, so Delayer.ready is not set by this run.
                if (!(context instanceof Application)) {
                    SdkLog.report("The provided application context is not an instance of Application. The Google Mobile Ads SDK should not be used from contexts like BroadcastReceivers, only Services and Activities.");
                } else {
                    Application app = (Application) context;
                    // The flag moves from false to true once, so only the first run to get here
                    // builds the worker; later runs go straight to the graph.
                    if (d21.d.compareAndSet(false, true)) {
                        m14 threadFactory = new m14("WebView");
                        // One thread and an unbounded queue, so work given to this executor runs
                        // one item at a time in submission order.
                        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
                        ExecutorDispatcher coroutineContext = new ExecutorDispatcher(executor);
                        coroutineContext.execute(new ck(app, null, (byte) 1));
                    }
                    // The SDK graph is created once and cached in the shared holder.
                    ay3 holder = d21.b;
                    b21 factory = new b21(owner, app, (byte) 0);
                    Object graph;
                    // Checking and filling under one lock keeps two concurrent runs from both
                    // calling the factory.
                    synchronized (holder) {
                        graph = holder.b;
                        if (graph == null) {
                            graph = factory.invoke();
                            holder.b = graph;
                        }
                    }
                    vh0 sdkGraph = (vh0) graph;
                    ((yc1) sdkGraph.d.get()).a = init;
                    o93 settingsStore = (o93) sdkGraph.P0.get();
                    RequestConfig requestConfig = init.requestConfig;
                    settingsStore.a.setValue(settingsStore, o93.b[0], requestConfig);

                    dp1 backoffFactory = (dp1) sdkGraph.D3.get();
                    // getClass() throws NullPointerException if the graph gave null, before the
                    // task is queued.
                    backoffFactory.getClass();
                    TaskRunner.runTask(new to1(backoffFactory, null, (byte) 1));

                    // Set under Delayer.lock and only after the config, settings and backoff task
                    // were handed over.
                    synchronized (Delayer.lock) {
                        Delayer.ready = true;
                    }
                }
                return;
            }
            case 13: {
                Context context = (Context) this.target;
                int[] ids = (int[]) this.aux;
                AppWidgetManager manager = AppWidgetManager.getInstance(context);
                // Every id is rebuilt in turn; an empty array updates nothing.
                int length = ids.length;
                int k = 0;
                while (k < length) {
                    int id = ids[k];
                    Bundle options = manager.getAppWidgetOptions(id);
                    ArrayList sizes = null;
                    // API 34 and up use the typed getter, 31 to 33 read the "appWidgetSizes" list, and
                    // below 31 sizes stays null.
                    boolean variant = Build.VERSION.SDK_INT >= 31;
                    if ((variant) && (Build.VERSION.SDK_INT >= 34)) {
                        sizes = options.getParcelableArrayList("appWidgetSizes", SizeF.class);
                    }
                    else {
                        if ((variant)) sizes = options.getParcelableArrayList("appWidgetSizes");
                    }
                    // With no size list, one size comes from the option ints. In portrait,
                    // minWidth 110 and maxHeight 200 give SizeF(110, 200). Landscape
                    // uses maxWidth and minHeight.
                    if (sizes == null || sizes.isEmpty()) {
                        boolean portrait = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
                        String key;
                        String maxHeightKey = "appWidgetMaxHeight";
                        if (portrait) key = "appWidgetMinWidth";
                        else key = "appWidgetMaxWidth";
                        // Bundle.getInt gives 0 for a missing key, so an absent option yields a
                        // zero dimension.
                        float width = options.getInt(key);
                        if (portrait) key = maxHeightKey;
                        else key = "appWidgetMinHeight";
                        float height = options.getInt(key);
                        SizeF size = new SizeF(width, height);
                        RemoteViews views = ClockUtils.buildWidgetViews(context, id, size);
                        manager.updateAppWidget(id, views);
                    }
                    else {
                        // Only reached on API 31 and up, since sizes is null below 31; there the
                        // size-keyed RemoteViews constructor lets the host pick the layout for its
                        // current size. A list with two sizes gives two entries.
                        ArrayMap map = new ArrayMap();
                        for (Object entry : sizes) {
                            SizeF size2 = (SizeF) entry;
                            RemoteViews views2 = ClockUtils.buildWidgetViews(context, id, size2);
                            map.put(size2, views2);
                        }
                        RemoteViews views3 = new RemoteViews(map);
                        manager.updateAppWidget(id, views3);
                    }
                    k = k + 1;
                }
                return;
            }
            case 18: {
                MainActivity ui = (MainActivity) this.target;
                String info = (String) this.aux;
                String text2 = ClockUtils.getTimeServer();
                String serverText = ui.getString(NPFog.d(2142892767));
                Locale l = Locale.getDefault();
                NetworkTime sample = ui.networkTime;
                long offset = sample.offsetMillis;
                String relay = ui.getString(NPFog.d(2142892795));
                long rtt = sample.delayMillis;
                long strat = sample.stratum;
                // Only the offset uses locale grouping: 1234567 prints as 1,234,567 in an English
                // locale, while delay and stratum print as plain numbers.
                String desc = serverText + ": " + text2 + "\n" + relay + ": " +
                        info + "\n" + ui.getString(NPFog.d(2142892772)) + ": " +
                        String.format(l, "%,d", new Object[]{offset}) +
                        " ms\n" + ui.getString(NPFog.d(2142892736)) + ": " + rtt +
                        " ms\nStratum: " + strat;
                // The server dialog shows the text as its message.
                AlertDialog status = ui.activeDialog;
                // Without an open dialog the text is built and dropped.
                if (status != null) status.setMessage(desc);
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
