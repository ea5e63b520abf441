/*
 * Immutable value object for one logged event: wall-clock and uptime timestamps, an optional event
 * code, an extension payload as bytes or as a JSON string, a timezone offset and network
 * connection info. equals, hashCode and toString all cover the same seven fields, so two events
 * built from equal values compare equal and hash alike.
 */
package unnamed;

import java.util.Arrays;

public final class LogEvent extends LogEventBase {
   public final long eventTimeMs;
   public final Integer eventCode;
   public final long eventUptimeMs;
   /**
    * The constructor keeps the caller's array reference, so later changes to that array also
    * change equals, hashCode and toString.
    */
   public final byte[] sourceExtension;
   public final String sourceExtensionJsonProto3;
   public final long timezoneOffsetSeconds;
   public final NetworkConnectionInfo networkConnectionInfo;

   public LogEvent(long eventTimeMs, Integer eventCode, long eventUptimeMs, byte[] sourceExtension, String sourceExtensionJsonProto3, long timezoneOffsetSeconds, NetworkConnectionInfo networkConnectionInfo) {
      super();
      this.eventTimeMs = eventTimeMs;
      this.eventCode = eventCode;
      this.eventUptimeMs = eventUptimeMs;
      this.sourceExtension = sourceExtension;
      this.sourceExtensionJsonProto3 = sourceExtensionJsonProto3;
      this.timezoneOffsetSeconds = timezoneOffsetSeconds;
      this.networkConnectionInfo = networkConnectionInfo;
   }

   @Override
   public final boolean equals(Object other) {
      if(other == this) {
         return true;
      } else {
         if(other instanceof LogEventBase) {
            LogEventBase base = (LogEventBase)other;
            LogEvent that = (LogEvent)base;
            if(this.eventTimeMs == that.eventTimeMs && (this.eventCode == null?that.eventCode == null:this.eventCode.equals(that.eventCode)) && this.eventUptimeMs == that.eventUptimeMs && Arrays.equals(this.sourceExtension, base instanceof LogEvent?((LogEvent)base).sourceExtension:that.sourceExtension) && (this.sourceExtensionJsonProto3 == null?that.sourceExtensionJsonProto3 == null:this.sourceExtensionJsonProto3.equals(that.sourceExtensionJsonProto3)) && this.timezoneOffsetSeconds == that.timezoneOffsetSeconds && (this.networkConnectionInfo == null?that.networkConnectionInfo == null:this.networkConnectionInfo.equals(that.networkConnectionInfo))) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Starts at 1, and for each field in declaration order multiplies by 1000003 and then XORs
      // in that field's hash. Longs are folded by XORing their high and low halves, so an
      // eventTimeMs of 4294967296 contributes 1. Arrays.hashCode keeps the result consistent with
      // the content-based equals.
      long timeMs = this.eventTimeMs;
      int timeHash = (int)(timeMs ^ timeMs >>> 32);
      int codeHash = this.eventCode == null?0:this.eventCode.hashCode();
      long value = this.eventUptimeMs;
      int hash = 1;
      hash = hash * 1000003 ^ timeHash;
      hash = hash * 1000003 ^ codeHash;
      hash = hash * 1000003 ^ (int)(value ^ value >>> 32);
      hash = hash * 1000003 ^ Arrays.hashCode(this.sourceExtension);
      hash = hash * 1000003 ^ (this.sourceExtensionJsonProto3 == null?0:this.sourceExtensionJsonProto3.hashCode());
      value = this.timezoneOffsetSeconds;
      hash = hash * 1000003 ^ (int)(value >>> 32 ^ value);
      hash = hash * 1000003 ^ (this.networkConnectionInfo == null?0:this.networkConnectionInfo.hashCode());
      return hash;
   }

   @Override
   public final String toString() {
      return "LogEvent{eventTimeMs=" + this.eventTimeMs + ", eventCode=" + this.eventCode + ", eventUptimeMs=" + this.eventUptimeMs + ", sourceExtension=" + Arrays.toString(this.sourceExtension) + ", sourceExtensionJsonProto3=" + this.sourceExtensionJsonProto3 + ", timezoneOffsetSeconds=" + this.timezoneOffsetSeconds + ", networkConnectionInfo=" + this.networkConnectionInfo + "}";
   }
}
