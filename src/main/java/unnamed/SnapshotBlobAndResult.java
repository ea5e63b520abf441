/*
 * Immutable pair of a snapshot blob, which may be null, and a snapshot result, with equality,
 * hashing and text built from both parts.
 */
package unnamed;

public final class SnapshotBlobAndResult {
    public final SnapshotBlob snapshotBlob;
    public final SnapshotResult snapshotResult;
    public SnapshotBlobAndResult(SnapshotBlob snapshotBlob, SnapshotResult snapshotResult) {
        this.snapshotBlob = snapshotBlob;
        this.snapshotResult = snapshotResult;
    }
    @Override
    public final boolean equals(Object object) {
        if(object == this) {
            return true;
        }
        if(object instanceof SnapshotBlobAndResult) {
            SnapshotBlob otherBlob = ((SnapshotBlobAndResult)object).snapshotBlob;
            SnapshotBlob blob = this.snapshotBlob;
            // Both branches of the null check reduce to reference equality, and the result is also
            // compared with ==. Two pairs holding equal but distinct objects are therefore
            // unequal.
            return (blob == null ? otherBlob == null : blob == otherBlob) && this.snapshotResult == ((SnapshotBlobAndResult)object).snapshotResult;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        SnapshotBlob blob = this.snapshotBlob;
        // 0xF4243 is 1000003. A null blob hashes as 0. snapshotResult must be non-null here and in
        // toString.
        return ((blob == null ? 0 : blob.hashCode()) ^ 0xF4243) * 0xF4243 ^ this.snapshotResult.hashCode();
    }

    @Override
    public final String toString() {
        return "SnapshotBlobAndResult{snapshotBlob=" + String.valueOf(this.snapshotBlob) + ", snapshotResult=" + this.snapshotResult.toString() + "}";
    }
}
