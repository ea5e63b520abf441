/*
 * An immutable pair of a host name and a port number.
 */
package unnamed;

public final class TimeServerAddress {
    public final String host;
    public final int port;

    public TimeServerAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }
}
