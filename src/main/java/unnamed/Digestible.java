package unnamed;

import java.io.IOException;
import java.security.MessageDigest;

/**
 * Content that supplies parts of itself for digest computation.
 */
public interface Digestible {
    /**
     * Updates the digests with a portion of the content.
     */
    public void updateDigests(MessageDigest[] digests, long copyStart, int copyLength) throws IOException;

    /**
     * Gets the size of the content.
     */
    public long size();
}
