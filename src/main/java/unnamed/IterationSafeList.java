package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * ArrayList-based list that can be modified while it is being iterated.
 * If given values are removed while an iteration is active, the values are replaced with null.
 * Hence, this data structure allows for null values.
 */
public final class IterationSafeList implements Iterable {

    /* Backing list; dropped when the last item is removed outside an iteration */
    public ArrayList items;

    /* The number of live items in the `items` array (not counting `null`s) */
    public int size;

    /* The number of iterations currently running over the list */
    public int iterationDepth;

    /* Whether an item has been replaced with `null` during an iteration */
    public boolean dirty;
    
    public final void add(Object object) {
        if (object != null) {
            if (items == null) {
                items = new ArrayList<Object>(4);
            } else if (items.contains(object)) {
                return;
            }

            items.add(object);
            size++;
        }
    }

    /**
     * @param o The item to remove from the list
     * @return  True if the item has been successfully removed. Otherwise, false.
     *
     * Remove the item from the list.
     * If the list is being iterated over at the moment, the item is replaced with `null`
     */
    public final boolean remove(Object o) {
        if (o != null && items != null) {
            int index = items.indexOf(o);
            if (index != -1) {
                if (iterationDepth == 0) {
                    items.remove(index);
                } else {
                    dirty = true;
                    items.set(index, null);
                }

                size--;
                if (size == 0 && iterationDepth == 0) {
                    items = null;
                }

                return true;
            }
        }
        return false;
    }

    /**
     * @return A new iterator over this list.
     */
    @Override
    public final Iterator iterator() {
        return new NonNullIterator(this);
    }
}
