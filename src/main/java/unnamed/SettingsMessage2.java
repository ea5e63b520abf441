/*
 * Message type registered with ProtoBase through its default instance at class load; dynamicMethod
 * returns that instance, new instances, builders or schema info whose object table includes the
 * settings enum verifier.
 */
package unnamed;

public final class SettingsMessage2 extends ProtoBase {
	private static final SettingsMessage2 DEFAULT_INSTANCE = new SettingsMessage2();
	private SettingsPayload settings;
	private int version;
	private int bitField0;

	static {
		ProtoBase.registerDefaultInstance(SettingsMessage2.class, DEFAULT_INSTANCE);
	}

	@Override
	public final Object dynamicMethod(int method) {
		// Arguments of 2 or outside 1 to 6 reach default and throw NullPointerException.
		switch(method - 1) {
		default:
			throw null;
		case 0:
			return (byte) 1;
		case 2:
			Object[] objects = new Object[]{"", "", EnumVerifiers.settingsVerifier, ""};
			SettingsMessage2 defaultInstance = DEFAULT_INSTANCE;
			return new ProtoInfo(defaultInstance, "", objects);
		case 3:
			return new SettingsMessage2();
		case 4:
			return new MessageBuilder(DEFAULT_INSTANCE);
		case 5:
			return DEFAULT_INSTANCE;
		}
	}
}
