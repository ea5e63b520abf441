/*
 * Message class that registers a single default instance at load time. dynamicMethod answers
 * runtime requests, selected by an integer code, with metadata, new instances or that default.
 */
package unnamed;

public final class RequestMessage extends ProtoBase {

    private static final RequestMessage DEFAULT_INSTANCE = new RequestMessage();

    private int zzd;

    private Object zzf;

    private int zzg;

    private int zzh;

    private ProtoList zzi;

    private ProtoList zzj;

    private int zzk;

    private int zze = 0;

    static {
        ProtoBase.registerDefaultInstance(RequestMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Codes are shifted down by one before the switch. Code 1 yields byte 1, code 3 the
        // ProtoInfo built from the default instance and an object table, code 4 a new message,
        // code 5 a ProtoSentinel, and code 6 the default instance. Code 2 and any other code run
        // throw null, which raises NullPointerException.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ProtoInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", KindVerifiers.REQUEST_KIND, "", StateVerifiers.REQUEST_STATE, "", "", "", FormatVerifiers.REQUEST_FORMAT, ProtoPayload.class});
            case 3:
                return new RequestMessage();
            case 4:
                return new ProtoSentinel(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
