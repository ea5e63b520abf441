/*
 * Message holding a seconds count and a nanos value, each with a presence bit in presenceBits that
 * its setter turns on and its has method tests. A shared default instance is built and registered
 * at class load, and s serves numbered operation requests from it. newBuilder goes through that
 * same default instance.
 */
package unnamed;

public final class ProtoTimestamp extends GeneratedMessageLite {
    private static final ProtoTimestamp DEFAULT_INSTANCE;
    private int presenceBits;
    private int seconds;
    private long nanos;

    static {
        DEFAULT_INSTANCE = new ProtoTimestamp();
        GeneratedMessageLite.registerDefaultInstance(ProtoTimestamp.class, DEFAULT_INSTANCE);
    }

    public ProtoTimestamp() {
    }

    public static ProtoTimestampBuilder newBuilder() {
        // The cast throws ClassCastException if j returns anything other than a
        // ProtoTimestampBuilder.
        return (ProtoTimestampBuilder) DEFAULT_INSTANCE.j();
    }

    @Override
    public final Object s(int op) {
        // As in the other messages, op is shifted by one: op 5 lands on case 4 and returns a
        // builder seeded with the default instance.
        switch (op - 1) {
            case 2: {
                Object[] objectFields = new Object[]{"", "", ""};
                Object info = "";
                return new RawMessageInfo(DEFAULT_INSTANCE, (String)info, objectFields);
            }
            case 3: {
                return new ProtoTimestamp();
            }
            case 4: {
                return new ProtoTimestampBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                return GeneratedMessageLite.m(ProtoTimestamp.class);
            }
        }
        return null;
    }

    /**
     * Bit 1 marks seconds as set, whatever its value.
     */
    public final boolean hasSeconds() {
        return (this.presenceBits & 1) != 0;
    }

    public final int getSeconds() {
        return this.seconds;
    }

    public final boolean hasNanos() {
        return (this.presenceBits & 2) != 0;
    }

    public final long getNanos() {
        return this.nanos;
    }

    public final void setSeconds(int value) {
        // Presence is recorded even for zero: setSeconds(0) then setNanos(0) leaves presenceBits
        // at 3, so both has methods return true while both getters return 0. No method here clears
        // a bit.
        this.presenceBits |= 1;
        this.seconds = value;
    }

    public final void setNanos(long value) {
        this.presenceBits |= 2;
        this.nanos = value;
    }

}
