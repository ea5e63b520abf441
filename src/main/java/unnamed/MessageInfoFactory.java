/*
 * Answers whether a class is a HolderTag message and, if so, fetches its message info from that
 * class's default instance. Behaviour hinges on the kind byte: only kind 0, which DEFAULT uses,
 * supports any class. Other kinds report no support and throw if asked for info, so isSupported
 * should be checked before messageInfoFor.
 */
package unnamed;

/**
 * Supplies message info for {@link HolderTag} message types.
 */
public final class MessageInfoFactory implements MessageInfoSource {
    public static final MessageInfoFactory DEFAULT = new MessageInfoFactory((byte) 0);
    public final byte kind;

    public MessageInfoFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public final boolean isSupported(final Class clazz) {
        switch (kind) {
            case 0:
                return HolderTag.class.isAssignableFrom(clazz);
            default:
                return false;
        }
    }

    @Override
    public final MessageInfo messageInfoFor(final Class clazz) {
        switch (kind) {
            case 0: {
                boolean assignableFrom = HolderTag.class.isAssignableFrom(clazz);
                MessageInfo info = null;
                if (assignableFrom) {
                    try {
                        // Asks the default instance for operation 3 and casts the result; any
                        // exception is reported and leaves info null.
                        info = (MessageInfo) HolderTag
                                .defaultInstanceFor(clazz.asSubclass(HolderTag.class))
                                .dynamicMethod(3);
                    } catch (final Exception e) {
                        ErrorLog.report("Unable to get message info for " + clazz.getName(), e);
                    }
                } else {
                    // If this call returns rather than throwing, the method falls through and
                    // returns null.
                    Checks.invalidArgument("Unsupported message type: " + clazz.getName());
                }
                return info;
            }
            default:
                // Reached only for kinds other than 0, which isSupported already rejects for every
                // class.
                throw new IllegalStateException("This should never be called.");
        }
    }
}
