/*
 * Protocol-buffer lite message for clock settings. A shared default instance is built and
 * registered in the static block. parseFrom uses it as the template for parsing and then checks
 * the result is initialized. Presence of scalar fields is tracked as bits in bitField0. Message
 * getters fall back to their type's default instance instead of returning null. dynamicMethod
 * answers the runtime's requests for schema info, new instances, builders and the parser.
 */
package unnamed;

import java.io.FileInputStream;
import java.util.List;

public final class ClockSettings extends GeneratedMessageLite {
   private static final ClockSettings DEFAULT_INSTANCE;
   private static final ListConverter DEFAULT_SCHEMA;
   private int bitField0;
   private ConfigMessage config;
   private SettingsMessage settings;
   private boolean active;
   private String name = "";
   private long timestamp;
   private ProtobufList items;
   private ProtobufList itemsView;
   private boolean locked;
   private boolean verified;
   private boolean flag;
   private ByteString unknownFields;
   private IntList extensions;

   static {
      DEFAULT_SCHEMA = new IndexedConverter((byte)26);
      ClockSettings defaultInstance = new ClockSettings();
      DEFAULT_INSTANCE = defaultInstance;
      // Registration lets the protobuf runtime find this default instance by class. The parser and
      // builders start from it.
      registerDefaultInstance(ClockSettings.class, defaultInstance);
   }

   /**
    * Both item lists start as the same shared empty list, so getters never return null before
    * parsing fills them.
    */
   public ClockSettings() {
      ProtobufArrayList emptyList = ProtobufArrayList.EMPTY_LIST;
      this.items = emptyList;
      this.itemsView = emptyList;
      this.extensions = IntArrayList.EMPTY_LIST;
      this.unknownFields = ByteString.EMPTY;
   }

   public static ClockSettings parseFrom(FileInputStream inputStream, ExtensionRegistryLite registry) {
      // checkMessageInitialized runs after the partial parse, so a message missing required data
      // is rejected instead of returned half-filled.
      GeneratedMessageLite message = parsePartialFrom(DEFAULT_INSTANCE, CodedInputStream.newInstance(inputStream), registry);
      checkMessageInitialized(message);
      return (ClockSettings)message;
   }

   public static ClockSettingsBuilder newBuilder() {
      return (ClockSettingsBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static ClockSettings getDefaultInstance() { return DEFAULT_INSTANCE; }

   public final ListAdapter fieldIterator() {
      return new ListAdapter(this.extensions, DEFAULT_SCHEMA);
   }

   /**
    * Bit 16 of bitField0 marks config as present. The getter alone cannot tell, because it
    * substitutes a default.
    */
   public final boolean hasConfig() {
      return (this.bitField0 & 16) != 0;
   }

   /**
    * A null field gives the default SettingsMessage, so callers need no null check.
    */
   public final SettingsMessage getSettings() {
      SettingsMessage current = this.settings;
      if (current == null) {
         current = SettingsMessage.getDefaultInstance();
      }

      return current;
   }

   public final boolean isActive() {
      return this.active;
   }

   public final boolean isLocked() {
      return this.locked;
   }

   public final ConfigMessage getConfig() {
      ConfigMessage current = this.config;
      if (current == null) {
         current = ConfigMessage.getDefaultInstance();
      }

      return current;
   }

   public final boolean isVerified() {
      return this.verified;
   }

   public final void setTimestamp(long value) {
      // Bit 8 records that a timestamp was set, even when the value is 0.
      this.bitField0 |= 8;
      this.timestamp = value;
   }

   @Override
   public final Object dynamicMethod(int method) {
      // The requested method number is shifted down by one before the switch. For example, 4
      // becomes case 3 and returns a fresh empty message. Numbers with no case return null.
      int index = method - 1;
      switch(index) {
      case 2:
         Object[] objects = new Object[]{"", "", "", "", "", "", "", "", SettingEnumVerifier.INSTANCE, "", "", "", "", ""};
         return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
         return new ClockSettings();
      case 4:
         return new ClockSettingsBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         return parserFor(ClockSettings.class);
      default:
         return null;
      }
   }

   /**
    * Bit 1 of bitField0 marks the name as explicitly set, as distinct from the empty default.
    */
   public final boolean hasName() {
      return (this.bitField0 & 1) != 0;
   }

   public final ByteString getUnknownFields() {
      return this.unknownFields;
   }

   public final boolean isFlag() {
      return this.flag;
   }

   public final String getName() { return this.name; }

   public final long getTimestamp() { return this.timestamp; }

   public final ProtobufList getItems() { return this.items; }

   /**
    * Returns itemsView, which is a separate field from items. Both hold the same empty list until
    * something replaces one of them.
    */
   public final List getItemsList() { return this.itemsView; }
}
