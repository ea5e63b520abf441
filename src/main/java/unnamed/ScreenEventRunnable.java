/*
 * Runs one of three screen-tracking tasks chosen by kind, and the generic fields carry different
 * data for each task. Kind 0, set by the first constructor, logs a screen_view event: it builds an
 * event bundle under a scope chosen by a feature flag and hands it to
 * ScreenViewLogger.logScreenView. Kind 1 updates a ScreenState's current name and screen. Any
 * other kind forwards the timestamp and three payload values to EventRecorder.setProperty.
 */
package unnamed;

import android.os.Bundle;

public final class ScreenEventRunnable implements Runnable {
    // Selects which task run() performs.
    public final byte kind;
    /**
     * Despite the names, for kinds other than 0 the bundle and name fields hold strings, and
     * className holds the value given to ScreenInfo or setProperty.
     */
    public final Object bundle;
    public final Object name;
    public final Object className;
    public final long timestamp;
    public final Object target;

    public ScreenEventRunnable(ScreenViewLogger target, Bundle bundle, ScreenInfo name, ScreenInfo className, long timestamp) {
        this.kind = 0;
        this.bundle = bundle;
        this.name = name;
        this.className = className;
        this.timestamp = timestamp;
        // Dereferences target so that a null logger fails at construction rather than later in
        // run().
        target.getClass();
        this.target = target;
    }

    public ScreenEventRunnable(Object target, String bundle, String name, Object className, long timestamp, byte kind) {
        this.kind = kind;
        this.bundle = bundle;
        this.name = name;
        this.className = className;
        this.timestamp = timestamp;
        this.target = target;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        Object className = this.className;
        Object name = this.name;
        Object bundle = this.bundle;
        Object target = this.target;
        switch (kind) {
            case 0:
                ScreenViewLogger owner = (ScreenViewLogger) target;
                Bundle screenBundle = (Bundle) bundle;
                ScreenInfo previousEvent = (ScreenInfo) name;
                ScreenInfo currentEvent = (ScreenInfo) className;
                owner.getClass();
                // Drops the screen name and class keys from the caller's own bundle before it is
                // turned into the event bundle.
                screenBundle.remove("screen_name");
                screenBundle.remove("screen_class");
                MeasurementService measurementService = (MeasurementService) owner.service;
                EventScope screenType;
                EventRecorder screenTracker = measurementService.recorder;
                // With SCREEN_VIEW_FLAG on, the event uses the recorder's current scope, after
                // ensureActive; with the flag off it uses EventScope.DEFAULT.
                if (measurementService.config.isEnabled(null, FeatureFlags.SCREEN_VIEW_FLAG)) {
                    MeasurementService.ensureActive(screenTracker);
                    screenType = screenTracker.currentScope();
                } else {
                    screenType = EventScope.DEFAULT;
                }
                EventBundleBuilder analytics = measurementService.bundleBuilder;
                MeasurementService.ensureInitialized(analytics);
                Bundle bundle1 = analytics.buildEventBundle(null, "screen_view", screenBundle, null, false, screenType);
                // The flag is checked again, so the recorder's scope is finished only when that
                // scope was the one used.
                if (measurementService.config.isEnabled(null, FeatureFlags.SCREEN_VIEW_FLAG)) {
                    MeasurementService.ensureActive(screenTracker);
                    screenTracker.currentScope().finish();
                }
                owner.logScreenView(previousEvent, currentEvent, this.timestamp, true, bundle1);
                break;
            case 1:
                String screenName = (String) name;
                ScreenState tracker = ((ScreenStateHolder) target).state;
                String screenClass = (String) bundle;
                // A null class string means a name-only update, which is applied only when no name
                // is set yet or the name is unchanged; it also clears the current screen.
                if (screenClass == null) {
                    tracker.host().checkThread();
                    String currentName = tracker.currentScreenName;
                    if (currentName == null || currentName.equals(screenName)) {
                        tracker.currentScreenName = screenName;
                        tracker.currentScreen = null;
                    }
                } else {
                    String screenClassName = (String) className;
                    // Otherwise a new ScreenInfo built from className, the class string and the
                    // timestamp replaces the current screen unconditionally, along with the name.
                    ScreenInfo event = new ScreenInfo(screenClassName, screenClass, this.timestamp, false, 0L, 0L);
                    tracker.host().checkThread();
                    String previousName = tracker.currentScreenName;
                    if (previousName != null) {
                        previousName.equals(screenName);
                    }
                    tracker.currentScreenName = screenName;
                    tracker.currentScreen = event;
                }
                break;
            default:
                EventRecorder tracker2 = (EventRecorder) target;
                String screenClass2 = (String) bundle;
                String screenName2 = (String) name;
                Object classObject = this.className;
                tracker2.setProperty(this.timestamp, classObject, screenClass2, screenName2);
                break;
        }
    }
}
