/*
 * Message class with two int fields that registers its default instance at load time and answers
 * dynamicMethod requests by code.
 */
package unnamed;

public final class SettingsMessage extends ProtoBase {

    private static final SettingsMessage DEFAULT_INSTANCE = new SettingsMessage();

    private int zzd;

    private int zze;

    static {
        ProtoBase.registerDefaultInstance(SettingsMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Same code mapping as in RequestMessage, but the ProtoInfo object table ends with
        // StateVerifiers.SETTINGS_STATE. Unlisted codes raise NullPointerException through throw
        // null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ProtoInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", StateVerifiers.SETTINGS_STATE});
            case 3:
                return new SettingsMessage();
            case 4:
                return new ProtoSentinel(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
