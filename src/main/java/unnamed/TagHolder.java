/*
 * Holder that exposes its inherited tag through TagProvider and clones by delegating to
 * copyHolder.
 */
package unnamed;

public final class TagHolder extends BaseHolder implements TagProvider {
	@Override
	public final HolderTag getTag() {
		return this.tag;
	}

	@Override
	public final Object clone() {
		return this.copyHolder();
	}

	public TagHolder(HolderTag tag) {
		super(tag);
	}
}
