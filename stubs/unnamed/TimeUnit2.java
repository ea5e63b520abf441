// Stand-in for the time unit of the ads SDK's duration helper (Timeout).
package unnamed;

public enum TimeUnit2 {
    SECONDS
}
