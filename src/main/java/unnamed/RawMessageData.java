/*
 * Holds a message's default instance, info string and object table, and decodes a flags value from
 * the start of the info string.
 */
package unnamed;

public final class RawMessageData {
	public final int flags;
	public final ProtoMessage defaultInstance;
	public final String info;
	public final Object[] objects;

	public final int getSyntax() {
		int value = this.flags;
		// Bit 1 wins over bit 4: flags 5 gives 1, flags 4 gives 3, and flags 0 gives 2.
		if((value & 1) != 0) {
			return 1;
		} else if((value & 4) == 4) {
			return 3;
		} else {
			return 2;
		}
	}

	public RawMessageData(ProtoMessage defaultInstance, String info, Object[] objects) {
		this.defaultInstance = defaultInstance;
		this.info = info;
		this.objects = objects;
		char first = info.charAt(0);
		if(first < '\ud800') {
			this.flags = first;
			return;
		}
		// values at or above 0xD800 continue in the following chars, 13 bits each
		int value = first & 8191;
		int shift = 13;
		int index = 1;
		char next;
		while(true) {
			int nextIndex = index + 1;
			next = info.charAt(index);
			if(next < '\ud800') {
				break;
			}
			value |= (next & 8191) << shift;
			shift += 13;
			index = nextIndex;
		}
		// Example: chars 0xD801 then 5 give 1 | 5 << 13 = 40961; the final char, below 0xD800,
		// supplies the top bits unmasked.
		this.flags = value | next << shift;
	}
}
