/*
 * Immutable holder that pairs an ItemSource with an integer index and an ItemPayload value.
 */
package unnamed;

public final class IndexedItem {
    public final ItemSource item;
    public final int index;
    public final ItemPayload value;

    public IndexedItem(ItemSource item, int index, ItemPayload value) {
        this.item = item;
        this.index = index;
        this.value = value;
    }
}
