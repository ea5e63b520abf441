/*
 * Protobuf-lite style message that answers numbered runtime requests in dynamicMethod. One shared
 * default instance is registered with ProtoBase when the class loads.
 */
package unnamed;

public final class ProtoMessage extends ProtoBase {
    private int bitField0;
    private ProtoList contentA;
    private ProtoList contentB;
    private Object payload;
    private int count;

    /**
     * Static initializers run in textual order, so this instance exists before the static block
     * registers it.
     */
    private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();
    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Shifts by one: method 1 returns byte 1, 3 returns ProtoInfo, 4 a new message, 5 a
        // ProtoSentinel and 6 the default instance; 2 and any other number reach throw null, which
        // raises NullPointerException.
        switch ((methodToInvoke - 1)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", "", "", "", "", FieldTypeConstants.verifier, ProtoMessageType.class};
                ProtoMessage instance = DEFAULT_INSTANCE;
                return new ProtoInfo(instance, "", objects);
            case 3:
                return new ProtoMessage();
            case 4:
                return new ProtoSentinel(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
        throw null;
    }

    static {
        ProtoBase.registerDefaultInstance(ProtoMessage.class, DEFAULT_INSTANCE);
    }

    private int memoizedState = 0;
}
