/*
 * Array-backed list of objects that can be frozen: every mutating method first calls checkMutable,
 * and the backing array grows by about half plus one when full. Reads and replacements go through
 * checkIndex, and each change bumps modCount. EMPTY is a shared instance created with isMutable
 * false.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ObjectArrayList extends ProtoListBase implements RandomAccess {
	public static final ObjectArrayList EMPTY = new ObjectArrayList(new Object[0], 0, false);
	public Object[] elements;
	public int size;

	@Override
	public final void add(int index, Object element) {
		super.checkMutable();
		if(index >= 0) {
			int currentSize = this.size;
			// An index equal to size is accepted and appends at the end.
			if(index <= currentSize) {
				Object[] current = this.elements;
				if(currentSize < current.length) {
					System.arraycopy(current, index, current, index + 1, currentSize - index);
				} else {
					// Growth example: a full array of 10 becomes 16 (10 * 3 / 2 + 1), and size 0
					// becomes 1, so an empty array can still grow. Both copies skip the slot at
					// index, leaving it free for the new element.
					int newCapacity = currentSize * 3 / 2 + 1;
					Object[] grown = new Object[newCapacity];
					System.arraycopy(current, 0, grown, 0, index);
					Object[] source = this.elements;
					int tailLength = this.size - index;
					System.arraycopy(source, index, grown, index + 1, tailLength);
					this.elements = grown;
				}

				Object[] target = this.elements;
				target[index] = element;
				++this.size;
				++this.modCount;
				return;
			}
		}

		// An index below 0 or above size ends up here.
		int currentSize = this.size;
		MiscUtils.reportIndexOutOfBounds(index, currentSize);
	}

	@Override
	public final boolean add(Object element) {
		super.checkMutable();
		int currentSize = this.size;
		Object[] current = this.elements;
		int capacity = current.length;
		if(currentSize == capacity) {
			int newCapacity = currentSize * 3 / 2 + 1;
			current = Arrays.copyOf(current, newCapacity);
			this.elements = current;
		}

		Object[] target = this.elements;
		int position = this.size;
		int newSize = position + 1;
		this.size = newSize;
		target[position] = element;
		++this.modCount;
		return true;
	}

	public final void checkIndex(int index) {
		if(index >= 0) {
			int currentSize = this.size;
			if(index < currentSize) {
				return;
			}
		}

		int currentSize = this.size;
		MiscUtils.reportIndexOutOfBounds(index, currentSize);
	}

	/**
	 * Returns a mutable copy whose array has the requested length and the same size; a capacity
	 * below the current size is rejected as an illegal argument.
	 */
	public final ObjectArrayList withCapacity(int capacity) {
		int currentSize = this.size;
		if(capacity >= currentSize) {
			Object[] copy = Arrays.copyOf(this.elements, capacity);
			return new ObjectArrayList(copy, this.size, true);
		} else {
			Errors.illegalArgument();
			return null;
		}
	}

	@Override
	public final Object get(int index) {
		this.checkIndex(index);
		return this.elements[index];
	}

	@Override
	public final Object remove(int index) {
		super.checkMutable();
		this.checkIndex(index);
		Object[] current = this.elements;
		Object removed = current[index];
		int currentSize = this.size;
		// Removing index 1 from a size-5 list copies the 3 elements at 2 to 4 down by one;
		// removing the last element needs no copy.
		if(index < currentSize - 1) {
			int from = index + 1;
			int remaining = currentSize - index;
			System.arraycopy(current, from, current, index, remaining - 1);
		}

		--this.size;
		++this.modCount;
		return removed;
	}

	@Override
	public final Object set(int index, Object element) {
		super.checkMutable();
		this.checkIndex(index);
		Object[] current = this.elements;
		Object previous = current[index];
		current[index] = element;
		++this.modCount;
		return previous;
	}

	@Override
	public final int size() {
		return this.size;
	}

	/**
	 * The array is kept as given, and size says how many leading slots hold elements.
	 */
	public ObjectArrayList(Object[] elements, int size, boolean isMutable) {
		this.isMutable = isMutable;
		this.elements = elements;
		this.size = size;
	}
}
