/*
 * Abstract message that can compute its encoded size and write itself to a coded output.
 */
package unnamed;

import java.io.IOException;

public abstract class MessageBase {
	protected int memoizedHashCode;

	public abstract int computeSize(SizeSchema schema);

	public abstract void writeTo(CodedOutput output) throws IOException;
}
