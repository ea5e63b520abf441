/*
 * Record type adding one public mutable long timestamp field, timeMillis.
 */
package unnamed;

public final class TimestampedRecord extends RecordBase {
	public long timeMillis;
}
