/*
 * Sink that takes log text, adds network states, reports readiness.
 */
package unnamed;

public interface MessageSink {
    void log(String message);
    void addItems(NetworkState... items);
    boolean isReady();
}
