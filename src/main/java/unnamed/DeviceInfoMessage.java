/*
 * Message holding device and app details, with one shared default instance that is built and
 * registered when the class loads. The s method answers numbered operation requests by returning
 * message info, a fresh instance, a builder seeded with the default, or the default itself. Only
 * the version code and app version are exposed through getters here.
 */
package unnamed;

public final class DeviceInfoMessage extends GeneratedMessageLite {
    private static final DeviceInfoMessage DEFAULT_INSTANCE;
    private int presenceBits;
    private String deviceModel;
    private String osVersion;
    private String locale;
    private String appVersion;
    private int versionCode;

    static {
        // Built first so that the registration and every later s call see the same object.
        DEFAULT_INSTANCE = new DeviceInfoMessage();
        GeneratedMessageLite.registerDefaultInstance(DeviceInfoMessage.class, DEFAULT_INSTANCE);
    }

    public DeviceInfoMessage() {
        // String fields start as empty strings rather than null, so getAppVersion on a fresh
        // message returns a non-null value.
        this.deviceModel = "";
        this.osVersion = "";
        this.locale = "";
        this.appVersion = "";
    }

    public static DeviceInfoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object s(int op) {
        // Operations are shifted down by one, so op 3 lands on case 2 and returns the message
        // info; any op outside 3 to 7 falls through to null.
        switch (op - 1) {
            case 2: {
                Object[] objectFields = new Object[]{"", "", "", "", "", ""};
                Object info = "";
                return new RawMessageInfo(DEFAULT_INSTANCE, (String)info, objectFields);
            }
            case 3: {
                return new DeviceInfoMessage();
            }
            case 4: {
                return new DeviceInfoMessageBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                return GeneratedMessageLite.m(DeviceInfoMessage.class);
            }
        }
        return null;
    }

    public final int getVersionCode() {
        return this.versionCode;
    }

    public final String getAppVersion() {
        return this.appVersion;
    }

}
