/*
 * Pairs a keys array with a values array, with equals, hashCode and toString built from both
 * fields. Objects.equals and Objects.hashCode on arrays use identity, not contents, so pairs built
 * from equal but distinct arrays are unequal.
 */
package unnamed;

import java.util.Objects;

public final class StringArrayPair {
	public final String[] keys;
	public final String[] values;
	public StringArrayPair(String[] keys, String[] values) {
		this.keys = keys;
		this.values = values;
	}
	@Override
	public final boolean equals(Object object) {
		if(!(object instanceof StringArrayPair)) return false;
		StringArrayPair other = (StringArrayPair) object;
		return Objects.equals(this.keys, other.keys)
				&& Objects.equals(this.values, other.values);
	}

	/**
	 * The result is 31 times the keys hash plus the values hash.
	 */
	@Override
	public final int hashCode() {
		int hash = Objects.hashCode(this.keys) * 31;
		return Objects.hashCode(this.values) + hash;
	}

	/**
	 * Splits the field names on ';' and pairs each name with members by index, so both must list
	 * the fields in the same order. Arrays print in their default identity form.
	 */
	@Override
	public final String toString() {
		final Object[] members = new Object[] {this.keys, this.values};
		final String names = "keys;values";
		final String[] segments;
		int i;
		if(names.length() == 0) {
			segments = new String[0];
		} else {
			segments = names.split(";");
		}
		final StringBuilder o = new StringBuilder(this
				.getClass()
				.getSimpleName()
		);
		o.append("[");
		for(i = 0; i < segments.length; i += 1) {
			o.append(segments[i]);
			o.append("=");
			o.append(members[i]);
			if(i != segments.length - 1) {
				o.append(", ");
			}
		}
		return o.append("]").toString();
	}
}
