// Stand-in for the ads SDK's thread factory: daemon threads with the given name.
package ads_mobile_sdk;

import java.util.concurrent.ThreadFactory;

public final class m14 implements ThreadFactory {
    private final String name;

    public m14(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        return thread;
    }
}
