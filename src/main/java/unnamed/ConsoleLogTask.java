/*
 * Runnable that checks a console message's level and forwards it, as a ConsoleLogEntry, with the
 * handler and callback held in the host's service bundle.
 */
package unnamed;

import ads_mobile_sdk.d3;
import ads_mobile_sdk.f34;
import ads_mobile_sdk.gt1;
import ads_mobile_sdk.uh3;

import java.util.Objects;

public final class ConsoleLogTask implements Runnable {
    public final IsolateHost host;
    public final int level;
    public final String tag;
    public final String message;
    public final int flags;
    public final int mode;

    public ConsoleLogTask(IsolateHost isolateHost, int i, String str, String str2, int i2, int i3, String str3) {
        this.host = isolateHost;
        this.level = i;
        this.tag = str;
        this.message = str2;
        this.flags = i2;
        this.mode = i3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.level;
        // The level must be exactly one of the bits 1, 2, 4, 8 or 16. For example, 8 passes, 3
        // fails because two bits are set, and 32 fails because none of the low five bits is set.
        if ((i & 31) == 0 || ((i - 1) & i) != 0) {
            IsolateLog.warn(TextUtil.concat("invalid console level ", i, " provided by isolate"));
            return;
        }
        String str = this.tag;
        // A null tag or message throws NullPointerException before any entry is built.
        Objects.requireNonNull(str);
        String str2 = this.message;
        Objects.requireNonNull(str2);
        ServiceBundle bundle = this.host.services;
        ConsoleLogEntry entry = new ConsoleLogEntry(i, str, str2, this.flags, this.mode);
        uh3 target = (uh3) bundle.handler;
        gt1 context = (gt1) bundle.callback;
        f34.a(target.h, null, new d3(target, entry, context, null, (byte) 11), 3);
    }

}
