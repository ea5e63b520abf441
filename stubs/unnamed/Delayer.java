// Stand-in for the ads SDK's start-up state: ready is set under lock once start-up
// (TaggedTask kind 1) has stored its configuration; banners load only after that.
package unnamed;

public final class Delayer {
    public static final Object lock = new Object();
    public static boolean ready;
}
