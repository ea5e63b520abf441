/*
 * Iterates the entries of either of two map types, chosen by kind in the constructor. It first
 * walks the map's array-held entries by index, then the entries of its overflow map through a
 * lazily created iterator. position keeps counting past the array part, so once it reaches the
 * array count, both next and remove go to the overflow iterator. remove is allowed once per next.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Objects;

public final class MapEntryIterator implements Iterator {

	public final byte kind;

	public Iterator delegate;

	public final AbstractMap
			source;

	public int position;

	public boolean canRemove;

	public MapEntryIterator(SmallEntryMap source) {
		this.kind = 0;
		this.source = source;
		this.position = -1;
	}

	public MapEntryIterator(ArrayBackedEntryMap source) {
		this.kind = 1;
		Objects.requireNonNull(source);
		this.source = source;
		this.position = -1;
	}

	/**
	 * The overflow iterator is created on first use and kept, so it holds its place across calls.
	 */
	public final Iterator smallMapIterator() {
		Iterator result = this.delegate;
		if(result == null) {
			result = (
							(SmallEntryMap) source
					)
					.overflow
					.entrySet()
					.iterator();
			this.delegate = result;
		}
		return result;
	}

	public final Iterator largeMapIterator() {
		Iterator result = this.delegate;
		if(result == null) {
			result = (
							(ArrayBackedEntryMap) source
					)
					.overflow
					.entrySet()
					.iterator();
			this.delegate = result;
		}
		return result;
	}

	/**
	 * For example, with 3 array entries, positions 0 to 2 come from the array. At position 2, the
	 * check 3 < 3 fails, so the answer comes from the overflow iterator, and only when the
	 * overflow map is not empty.
	 */
	@Override
	public final boolean hasNext() {
		switch (this.kind) {
			case 0: {
				final SmallEntryMap src = (SmallEntryMap) source;
				return this.position + 1 < src.entries.size()
						||
						(
								// Can have extra overflowed elements along with elements that fit
								!src.overflow.isEmpty()
										&&
										this.smallMapIterator().hasNext()
						);
			}
			default: {
				final ArrayBackedEntryMap src = (ArrayBackedEntryMap) source;
				return this.position + 1 < src.entryCount
						||
						(
								// Can have extra overflowed elements along with elements that fit
								!src.overflow.isEmpty()
										&&
										this.largeMapIterator().hasNext()
						);
			}
		}
	}

	/**
	 * position is advanced before the lookup and starts at -1, so the first call reads index 0.
	 */
	@Override
	public final Object next() {
		switch (this.kind) {
			case 0: {
				this.canRemove = true;
				this.position += 1;
				final SmallEntryMap src = (SmallEntryMap) source;
				return this.position < src.entries.size()
						? src.entries
						.get(this.position)
						:
						this.smallMapIterator().next();
			}
			default: {
				this.canRemove = true;
				this.position += 1;
				final ArrayBackedEntryMap src = (ArrayBackedEntryMap) source;
				return this.position < src.entryCount
						? (ArrayEntry) src.entries[this.position]
						:
						this.largeMapIterator().next();
			}
		}
	}

	/**
	 * Calling remove without a preceding next, or twice in a row, goes to ErrorLog.illegalState.
	 */
	@Override
	public final void remove() {
		switch (this.kind) {
			case 0: {
				final SmallEntryMap src = (SmallEntryMap) source;
				if(this.canRemove) {
					this.canRemove = false;
					int unused = SmallEntryMap.CAPACITY;
					src.checkMutable();
					if(this.position < src.entries.size()) {
						// position-- passes the current index and then steps back by one, so the
						// following next reads that same index again.
						src.removeArrayEntryAt(this.position--);
					} else {
						this.smallMapIterator().remove();
					}
				} else {
					ErrorLog.illegalState("remove() was called before next()");
				}
				return;
			}
			default: {
				if(this.canRemove) {
					this.canRemove = false;
					final ArrayBackedEntryMap src = (ArrayBackedEntryMap) source;
					int unused = ArrayBackedEntryMap.CAPACITY;
					src.checkMutable();
					if(this.position < src.entryCount) {
						src.removeArrayEntryAt(this.position--);
					} else {
						this.largeMapIterator().remove();
					}
				} else {
					ErrorLog.illegalState("remove() was called before next()");
				}
				return;
			}
		}
	}
}
