/*
 * A settings row filter for streams. Kind 0 keeps visible rows, and any other kind keeps
 * SectionHeader rows.
 */
package unnamed;

import java.util.function.Predicate;

/** Kind 0: the row is shown; kind 1: the row is a section header. */
public final class ItemPredicate implements Predicate<PreferenceRow> {
    public final byte kind;

    public ItemPredicate(byte kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(PreferenceRow row) {
        return kind == 0 ? row.visible : row instanceof SectionHeader;
    }
}
