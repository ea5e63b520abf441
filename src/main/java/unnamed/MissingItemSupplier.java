/*
 * Supplies the exception for a failed row lookup. Each call builds a new NoSuchElementException
 * whose message is the missing key.
 */
package unnamed;

import java.util.NoSuchElementException;
import java.util.function.Supplier;

/** The error for a row key that the list lacks. */
public final class MissingItemSupplier implements Supplier<NoSuchElementException> {
    public final String key;

    public MissingItemSupplier(String key) {
        this.key = key;
    }

    @Override
    public final NoSuchElementException get() {
        return new NoSuchElementException(key);
    }
}
