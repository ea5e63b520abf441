/*
 * Holds two ByteBuffer references exactly as passed, plus a flag saying whether this pair owns
 * those buffers.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class BufferPair {
  public final ByteBuffer first;
  public final ByteBuffer second;
  public final boolean ownsBuffers;

  public BufferPair(ByteBuffer first, ByteBuffer second, boolean ownsBuffers) {
    this.first = first;
    this.second = second;
    this.ownsBuffers = ownsBuffers;
  }

}
