/*
 * Message type whose single default instance is registered with ProtoBase when the class loads;
 * dynamicMethod serves that instance, new instances, builders and schema info on request.
 */
package unnamed;

public final class ProfileMessage extends ProtoBase {
	private static final ProfileMessage DEFAULT_INSTANCE = new ProfileMessage();
	private ProfileHeader header;
	private int bitField0;
	private ProfileBody body;
	private String summary = "";
	private String label = "";

	static {
		ProtoBase.registerDefaultInstance(ProfileMessage.class, DEFAULT_INSTANCE);
	}

	@Override
	public final Object dynamicMethod(int method) {
		// The argument is shifted down by one, so for example 4 selects case 3 and a new empty
		// message; 2 and anything outside 1 to 6 hit default and throw NullPointerException.
		switch(method - 1) {
		default:
			throw null;
		case 0:
			return (byte) 1;
		case 2:
			Object[] objects = new Object[]{"", "", "", "", ""};
			ProfileMessage defaultInstance = DEFAULT_INSTANCE;
			return new ProtoInfo(defaultInstance, "", objects);
		case 3:
			return new ProfileMessage();
		case 4:
			return new MessageBuilder(DEFAULT_INSTANCE);
		case 5:
			return DEFAULT_INSTANCE;
		}
	}
}
