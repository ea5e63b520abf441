/*
 * Iterates over an IterationSafeList's items while skipping null slots, and tracks how many
 * iterations are open so the list can be compacted safely. Creating the iterator raises the
 * owner's iterationDepth. The first time hasNext runs off the end, it lowers the depth again. When
 * no iteration is left open and the owner is marked dirty, it then strips the nulls or drops the
 * backing list entirely. An iterator must be run to the end for its share of the depth to be
 * released.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class NonNullIterator implements Iterator {
    public final IterationSafeList owner;
    public int cursor;
    public boolean exhausted;
    /**
     * Size captured at construction, so entries appended during the iteration are not visited.
     */
    public final int size;

    public NonNullIterator(IterationSafeList owner) {
        this.owner = owner;
        // Each live iterator holds the depth up by one, which stops any other iterator from
        // compacting the list while this one still reads indexes.
        owner.iterationDepth++;
        ArrayList items = owner.items;
        size = items == null ? 0 : items.size();
    }

    @Override
    public final boolean hasNext() {
        // Starts from the cursor and moves past null slots until a live entry or the captured size
        // is reached.
        int cur = cursor;
        // skip entries that were removed (nulled out) during iteration
        while (cur < size && owner.items.get(cur) == null) {
            cur++;
        }
        cursor = cur;
        if (cur >= size) {
            // exhausted makes sure the depth is lowered only once, even if hasNext is called again
            // after the end.
            if (!exhausted) {
                this.exhausted = true;
                owner.iterationDepth--;
                // compact the list once the last iteration over it has finished
                if (this.owner.iterationDepth <= 0 && this.owner.dirty) {
                    this.owner.dirty = false;
                    ArrayList tempItems = this.owner.items;
                    if (tempItems != null) {
                        // An owner size of 0 means no entries are left, so the backing list is
                        // released instead of being filtered.
                        if (this.owner.size == 0) {
                            this.owner.items = null;
                        } else {
                            this.owner.items.removeAll(Collections.singleton(null));
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final Object next() {
        // Calling hasNext first moves the cursor past any null slots, so next never returns a
        // removed entry.
        if (hasNext()) {
            int i = cursor;
            cursor = i + 1;
            return owner.items.get(i);
        }
        // Past the end this is reported through Preconditions, and null is returned instead of
        // throwing NoSuchElementException.
        Preconditions.reportUnreachable();
        return null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
