/*
 * Base for immutable sets. constructFromArray returns the shared empty set, a singleton, or a
 * hashed set whose open-addressing table is sized by chooseTableSize. It removes duplicates from
 * the input in place while filling the table, and it recurses with a smaller table when many
 * duplicates collapse. asList caches a list built from toArray. equals first compares hash codes
 * when both sides are hashed sets, then compares contents.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;
import java.util.Set;

/**
 * Base class for immutable sets.
 */
public abstract class ImmutableSetBase extends ImmutableCollectionBase implements Set {
    public static final int EMPTY_FLAG;

    public transient ImmutableListBase asListCache;

    static {
        EMPTY_FLAG = 0;
    }

    /**
     * Picks a power-of-two table size that keeps the load below 0.7. For 5, highestOneBit(4) << 1
     * gives 8, and 8 * 0.7 = 5.6 is at least 5, so the result is 8. For 6 the result doubles to
     * 16, and 2 gives 4. The limit 751619276 is 0.7 times 2^30, rounded down. From that limit up
     * to 2^30 the maximum table of 2^30 is used, and larger sizes go to Errors.illegalArgument.
     */
    public static int chooseTableSize(int setSize) {
        setSize = Math.max(setSize, 2);
        if (setSize < 751619276) {
            // Round up to the next power of 2 that keeps the load below 0.7
            int tableSize = Integer.highestOneBit(setSize - 1) << 1;
            while (tableSize * 0.7 < setSize) {
                tableSize <<= 1;
            }
            return tableSize;
        }
        if (setSize < 1073741824) {
            return 1073741824;
        }
        Errors.illegalArgument("collection too large");
        return 0;
    }

    /**
     * Only the first length entries of elements are read, and that array is rewritten in place. A
     * null element reports its index through Errors.nullPointer.
     */
    public static ImmutableSetBase constructFromArray(final int length, Object... elements) {
        switch (length) {
            case 0:
                return HashedImmutableSet.EMPTY;
            case 1: {
                Object element = elements[0];
                Objects.requireNonNull(element);
                return new SingletonImmutableSet(element);
            }
            // The table is laid out with "null" placeholders for nonexistent entries, in a
            // closed hash table with open addressing.
            default: {
                int tableSize = chooseTableSize(length);
                Object[] table = new Object[tableSize];
                int mask = tableSize - 1;
                int hashCode = 0;
                int uniques = 0;
                for (int i = 0; i < length; i++) {
                    Object element = elements[i];
                    if (element == null) {
                        Errors.nullPointer(StringConcat.concat(i, "at index "));
                        return null;
                    }
                    int hash = element.hashCode();
                    // Linear probing from the smeared hash: an empty slot means the element is
                    // new, and an equal element means a duplicate, which is skipped.
                    for (int j = HashMixer.smear(hash); ; j++) {
                        int index = j & mask;
                        Object existing = table[index];

                        if (existing == null) {
                            // Unique so far: keep it at the front of the input array
                            elements[uniques] = element;
                            table[index] = element;
                            // hashCode sums the hashes of unique elements only, which matches what
                            // hashCode() below computes.
                            hashCode += hash;
                            uniques++;
                            break;
                        }
                        if (existing.equals(element)) {
                            break;
                        }
                    }
                }
                // Clears the tail, so the array holds the unique elements followed by nulls.
                Arrays.fill(elements, uniques, length, null);

                // When every input is equal, for example [a, a, a], the result collapses to a
                // singleton.
                if (uniques == 1) {
                    Object element = elements[0];
                    Objects.requireNonNull(element);
                    // For example, 20 inputs with 3 distinct values get a 32-slot table.
                    // chooseTableSize(3) is 8, which is below 16, so the set is rebuilt from the
                    // first 3 entries.
                    return new SingletonImmutableSet(element);
                } else if (chooseTableSize(uniques) < tableSize / 2) {
                    // Too many duplicates: rebuild with a smaller table
                    return constructFromArray(uniques, elements);
                } else {
                    // The array is kept when the unique elements fill at least three quarters of
                    // it, and otherwise trimmed to a copy. For an array of length 8, the threshold
                    // is 4 + 2 = 6, so 5 unique elements are copied.
                    final int uniquesLen = elements.length;
                    return new HashedImmutableSet(
                            hashCode,
                            mask,
                            uniques,
                            ((uniques >= (uniquesLen >> 1)
                                    + (uniquesLen >> 2))
                                    ? elements
                                    :
                                    Arrays.copyOf(elements, uniques))
                            , table);
                }
            }
        }
    }

    /**
     * Returns the cached list view, creating it on first use.
     */
    @Override
    public ImmutableListBase asList() {
        ImmutableListBase result = asListCache;
        if (result == null) {
            asListCache = result = createAsList();
        }
        return result;
    }

    /** Returns an immutable list of the elements in this set, in the same order that {@link
     *      #iterator} returns them.*/
    public ImmutableListBase createAsList() {
        Object[] elements = toArray(ImmutableCollectionBase.EMPTY_ARRAY);
        return ImmutableListBase.fromArray(elements.length, elements);
    }

    /**
     * Only when both sides are hashed sets is this set's cached hash compared with the other's
     * hashCode(). Unequal hashes reject the match without scanning the elements.
     */
    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof ImmutableSetBase
                && this instanceof HashedImmutableSet
                && object instanceof HashedImmutableSet) {
            HashedImmutableSet thisSet = (HashedImmutableSet) this;
            HashedImmutableSet thatSet = (HashedImmutableSet) object;

            if (thisSet.cachedHashCode != thatSet.hashCode()) {
                return false;
            }
        }
        return maybeEquals(this, object);
    }

    /**
     * Two sets are equal when they have the same size and the recipient contains every element of
     * the other. A NullPointerException or ClassCastException from containsAll counts as not
     * equal.
     */
    private static boolean maybeEquals(Set recipient, Object remote) {
        if (recipient == remote) {
            return true;
        } else if (remote instanceof Set) {
            Set set = (Set) remote;
            try {
                return recipient.size() == set.size() && recipient.containsAll(set);
            } catch (NullPointerException | ClassCastException e) {
                return false;
            }
        }

        return false;
    }

    /**
     * Sums the element hash codes, with null counting as 0, as the Set contract requires, so the
     * result equals the hash of any equal java.util.Set.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        for (Object obj : this) {
            hash += obj != null ? obj.hashCode() : 0;
            hash = (int) hash;
        }
        return hash;
    }
}
