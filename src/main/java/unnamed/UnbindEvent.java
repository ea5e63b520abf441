/*
 * Protocol message with an enum reason, an enum unbind reason and a bound duration in
 * milliseconds, numbered 1 to 3. Its default instance is registered with LiteMessage when the
 * class loads, and builders, parsers and the schema come from dynamicMethod.
 */
package unnamed;

public final class UnbindEvent extends LiteMessage {
    public static final int REASON_FIELD_NUMBER = 1;
    public static final int UNBIND_REASON_FIELD_NUMBER = 2;
    public static final int BOUND_DURATION_MS_FIELD_NUMBER = 3;
    private static final UnbindEvent DEFAULT_INSTANCE = new UnbindEvent();
    private int bitField0_;
    private long boundDurationMs_;
    private int reason_;
    private int unbindReason_;

    static {
        LiteMessage.registerDefaultInstance(UnbindEvent.class, DEFAULT_INSTANCE);
    }

    // Always stores unbind reason 1.
    public static void setUnbindReason(UnbindEvent event) {
        event.unbindReason_ = 1;
        // Bit 2 of bitField0_ records that the unbind reason is present.
        event.bitField0_ |= 2;
    }

    public static void setBoundDurationMs(UnbindEvent event, long j) {
        // Bit 4 records that the duration is present, so even a value of zero counts as set.
        event.bitField0_ |= 4;
        event.boundDurationMs_ = j;
    }

    public static UnbindEventBuilder newBuilder() {
        return (UnbindEventBuilder) ((LiteBuilder) DEFAULT_INSTANCE.dynamicMethod(5));
    }

    @Override
    public final Object dynamicMethod(int i) {
        int kind = MethodKind.indexOf(i);
        // Kinds 2 to 6 give, in order, the schema, a new message, a builder on the default
        // instance, the default instance and the parser; any other kind gives null.
        if (kind != 2) {
            if (kind != 3) {
                if (kind != 4) {
                    if (kind != 5) {
                        if (kind != 6) {
                            return null;
                        }
                        return LiteMessage.parserFor(UnbindEvent.class);
                    }
                    return DEFAULT_INSTANCE;
                }
                return new UnbindEventBuilder(DEFAULT_INSTANCE);
            }
            return new UnbindEvent();
        }
        // Names are listed in field order, and each enum field is followed by the verifier that
        // checks its values.
        Object[] objArr = {"bitField0_", "reason_", EnumVerifiers.REASON_VERIFIER, "unbindReason_", EnumVerifiers.UNBIND_REASON_VERIFIER, "boundDurationMs_"};
        UnbindEvent defaultInstance = DEFAULT_INSTANCE;
        return new RawMessageInfo(defaultInstance, "", objArr);
    }
}
