// Stand-in for the ads SDK's handle of a banner's ad session.
package unnamed;

public final class AdHandle {
}
