/*
 * Read-only base collection. Each mutator throws UnsupportedOperationException, and subclasses
 * supply contains, the iterators and copyIntoArray. toArray sizes or allocates the target array
 * and then fills it through copyIntoArray. When the target is too small and a subclass exposes a
 * backing array, toArray instead copies that array's range directly.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;

public abstract class ImmutableCollection extends AbstractCollection implements Serializable {
    /**
     * Shared zero-length array, so that toArray() goes through the generic path and gets a new
     * array of exactly size elements.
     */
    public static final Object[] EMPTY_ARRAY = new Object[0];

    @Override  // java.util.AbstractCollection
    public final boolean add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override  // java.util.AbstractCollection
    public final boolean addAll(Collection elements) {
        throw new UnsupportedOperationException();
    }

    public abstract ReadOnlyIterator readOnlyIterator();

    public abstract int copyIntoArray(Object[] target);

    @Override // java.util.AbstractCollection
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public abstract boolean contains(Object element);

    /**
     * Null means there is no backing array. A subclass that returns one must also override
     * internalArrayStart and internalArrayEnd, which throw by default.
     */
    public Object[] internalArray() {
        return null;
    }

    public int internalArrayEnd() {
        throw new UnsupportedOperationException();
    }

    public int internalArrayStart() {
        throw new UnsupportedOperationException();
    }

    public boolean isPartialView() {
        return true;
    }

    public abstract ReadOnlyListIterator listIterator();

    @Override  // java.util.AbstractCollection
    public final boolean remove(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override  // java.util.AbstractCollection
    public final boolean removeAll(Collection elements) {
        throw new UnsupportedOperationException();
    }

    @Override  // java.util.AbstractCollection
    public final boolean retainAll(Collection elements) {
        throw new UnsupportedOperationException();
    }

    @Override  // java.util.AbstractCollection
    public final Object[] toArray() {
        return this.toArray(ImmutableCollection.EMPTY_ARRAY);
    }

    @Override  // java.util.AbstractCollection
    public final Object[] toArray(Object[] target) {
        // getClass makes a null target fail with NullPointerException.
        target.getClass();
        int size = this.size();
        // For a target that is too small, a backing array is copied over the range from
        // internalArrayStart (inclusive) to internalArrayEnd (exclusive), with the target's array
        // type.
        if(target.length < size) {
            Object[] internal = this.internalArray();
            if(internal != null) {
                return Arrays.copyOfRange(internal, this.internalArrayStart(), this.internalArrayEnd(), target.getClass());
            }
            // Grow to a new array of the same component type
            if(target.length != 0) {
                // Trimming to length 0 first means the resize below copies no old elements, since
                // copyIntoArray fills every slot anyway.
                target = Arrays.copyOf(target, 0);
            }
            target = Arrays.copyOf(target, size);
        } else if(target.length > size) {
            // A larger target gets null right after the last element. For example, size 2 in a
            // length-5 array sets target[2] to null and leaves slots 3 and 4 untouched.
            target[size] = null;
        }
        this.copyIntoArray(target);
        return target;
    }
}
