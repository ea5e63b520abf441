package unnamed;

import java.util.function.Predicate;

/** The row stored under this key. */
public final class NameMatchPredicate implements Predicate<PreferenceRow> {
    public final String key;

    public NameMatchPredicate(String key) {
        this.key = key;
    }

    @Override
    public final boolean test(PreferenceRow row) {
        // The predicate's key must be non-null, and a row with a null key never matches.
        return key.equals(row.key);
    }
}
