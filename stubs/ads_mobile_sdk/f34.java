// Stand-in for the ads SDK's launch of a task in a scope: the stand-in runs it at once.
package ads_mobile_sdk;

public final class f34 {
    public static void a(Object scope, Object context, Runnable task, int flags) {
        task.run();
    }
}
