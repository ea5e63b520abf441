// Stand-in for the consent SDK's component graph, as the about screen reaches it:
// a(context).h.c() gives the consent store (i0_2).
package x2;

import android.content.Context;

public final class c_2 {
    public final Store h;

    private c_2(Context context) {
        h = new Store(new i0_2(context.getSharedPreferences("ads_consent", Context.MODE_PRIVATE)));
    }

    public static c_2 a(Context context) {
        return new c_2(context);
    }

    public static final class Store {
        private final i0_2 store;

        Store(i0_2 store) {
            this.store = store;
        }

        public Object c() {
            return store;
        }
    }
}
