// Stand-in for the duration helper of the ads SDK's start-up: a duration in seconds.
package unnamed;

public final class Timeout {
    public static int defaultMode;

    public static long fromUnits(long value, TimeUnit2 unit) {
        return value;
    }
}
