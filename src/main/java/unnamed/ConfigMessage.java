/*
 * Message with an int kind, a long timestamp and a string name, plus a bit mask marking which
 * fields were set. The static setters change the message passed to them in place. One default
 * instance is built and registered with ProtoBase when the class loads, and it backs newBuilder
 * and the field-table, builder and default results of dispatch.
 */
package unnamed;

public final class ConfigMessage extends ProtoBase {
    private static final ConfigMessage DEFAULT_INSTANCE;
    /**
     * Presence bits: 1 for kind, 2 for name, 4 for timestamp.
     */
    private int bitField0;
    private int kind;
    private long timestamp;
    private String name = "";

    static {
        ConfigMessage configMessage = new ConfigMessage();
        DEFAULT_INSTANCE = configMessage;
        ProtoBase.registerDefault(ConfigMessage.class, configMessage);
    }

    public static ProtoBuilder newBuilder() {
        ConfigMessage configMessage = DEFAULT_INSTANCE;
        return (ProtoBuilder) configMessage.createBuilder();
    }

    public static void setName(ConfigMessage configMessage, String name) {
        configMessage.bitField0 |= 2;
        configMessage.name = name;
    }

    public static void setTimestamp(ConfigMessage configMessage, long timestamp) {
        configMessage.bitField0 |= 4;
        configMessage.timestamp = timestamp;
    }

    public static void setKind(ConfigMessage configMessage, int kind) {
        // Stores the value shifted down by two, so setKind(m, 5) keeps 3.
        configMessage.kind = kind - 2;
        configMessage.bitField0 |= 1;
    }

    // Serves the generated-code operation selected by mode.
    @Override
    public final Object dispatch(int mode) {
        // Cases are offset by one: mode 1 yields byte 1, mode 3 the field table, mode 4 a new
        // message, mode 5 a builder and mode 6 the default; mode 2 and any other mode throw a
        // NullPointerException.
        switch (mode - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {
                        "", "", "", ""
                };
                ConfigMessage defaultInstance = DEFAULT_INSTANCE;
                return new ProtoInfo(
                        defaultInstance,
                        "",
                        objects);
            case 3:
                return new ConfigMessage();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
