/*
 * A message type with two private fields that registers its single default instance with ProtoBase
 * when the class loads. dynamicMethod answers by request number: 1 gives a marker byte, 3 message
 * info, 4 a new instance, 5 a builder over the default, and 6 the default itself. Any other
 * number, including 2, reaches throw null, which raises a NullPointerException.
 */
package unnamed;

public final class ProtoDefaultMessage extends ProtoBase {
    private static final ProtoDefaultMessage DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new ProtoDefaultMessage();
        ProtoBase.registerDefaultInstance(ProtoDefaultMessage.class, DEFAULT_INSTANCE);
    }
    private int flags_;
    private boolean enabled_;

    @Override
    public final Object dynamicMethod(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ProtoInfo(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", ""}
                );
            case 3:
                return new ProtoDefaultMessage();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
        throw null;
    }
}
