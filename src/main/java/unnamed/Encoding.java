/*
 * Immutable value holding an encoding name, with equality, hashing and text form all based on that
 * name alone.
 */
package unnamed;

public final class Encoding {
	public final String name;

	@Override
	public final boolean equals(Object other) {
		if(this == other) {
			return true;
		} else if(!(other instanceof Encoding)) {
			return false;
		} else {
			String otherName = ((Encoding)other).name;
			return this.name.equals(otherName);
		}
	}

	@Override
	public final int hashCode() {
		int nameHash = this.name.hashCode();
		// Equal names give equal hashes, so equals and hashCode stay consistent; the XOR only
		// mixes in a fixed constant.
		return nameHash ^ 1000003;
	}

	@Override
	public final String toString() {
		return StringHelpers.appendAndBuild(new StringBuilder("Encoding{name=\""), this.name, "\"}");
	}

	public Encoding(String name) {
		if(name == null) {
			Errors.nullArgument("name is null");
			throw null;
		} else {
			this.name = name;
		}
	}
}
