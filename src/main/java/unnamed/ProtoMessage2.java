/*
 * Message type whose single DEFAULT_INSTANCE is created and registered with ProtoBase when the
 * class loads.
 */
package unnamed;

public final class ProtoMessage2 extends ProtoBase {
    private static final ProtoMessage2 DEFAULT_INSTANCE;
    private int bitField0;
    private ProtoList items = ProtoArrayList.EMPTY;
    private OptionsMessage options;

    static {
        ProtoMessage2 modelProtocol = new ProtoMessage2();
        DEFAULT_INSTANCE = modelProtocol;
        ProtoBase.registerDefaultInstance(ProtoMessage2.class, modelProtocol);
    }

    @Override // unnamed.ProtoBase
    public final Object dynamicMethod(int i) {
        // The argument is shifted down by one and dispatched: 1 gives byte 1, 3 gives a ProtoInfo
        // schema, 4 a new empty message, 5 a ProtoSentinel wrapping the default, and 6 the default
        // itself. For example, 4 becomes 3 and returns a new ProtoMessage2.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 != 5) {
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ProtoSentinel(DEFAULT_INSTANCE);
                }
                return new ProtoMessage2();
            }
            Object[] objArr = {"", "", ItemMessage.class, ""};
            ProtoMessage2 modelProtocol = DEFAULT_INSTANCE;
            return new ProtoInfo(modelProtocol, "", objArr);
        }
        return (byte) 1;
    }
}
