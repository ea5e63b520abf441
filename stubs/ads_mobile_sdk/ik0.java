// Stand-in for the ads SDK's builder of an ad session: d is the format, b, c, g and h the request;
// a() gives the session (aj1). The stand-in has no options to set.
package ads_mobile_sdk;

import unnamed.AdConfig;

public final class ik0 {
    public ma3 d;
    public AdConfig b;
    public AdConfig c;
    public AdConfig g;
    public AdConfig h;

    public ik0(Object application, byte kind) {
    }

    public void b(boolean option) {
    }

    public void a_4() {
    }

    public aj1 a() {
        return new aj1(b);
    }
}
