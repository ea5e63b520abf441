/*
 * Continuation that resumes FileStore.writeFile and carries a state label, the last result and two
 * file output streams between calls.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;

public final class FileWriteContinuation extends BaseContinuation {
    public final FileStore owner;
    public int label;
    public Object result;
    public FileOutputStream outputStream;
    public FileOutputStream tempOutputStream;

    public FileWriteContinuation(FileStore owner, BaseContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) throws IOException {
        this.result = result;
        // Sets the label's top bit while keeping its lower bits, then re-enters writeFile with
        // this object.
        this.label |= Integer.MIN_VALUE;
        return owner.writeFile(null, this);
    }
}
