/*
 * Immutable value holding counts and timings of earlier requests, with each field tagged by
 * SerializedKey under its serialized key name. Equality compares all six fields. hashCode folds
 * the same fields together with multiplier 31. toString prints the fields in declaration order.
 */
package unnamed;

import java.util.Map;

public final class AppStats {
    @SerializedKey("seq_num")
    public final String sequenceNumber;

    @SerializedKey("preqs")
    public final int priorRequestCount;

    @SerializedKey("preqs_in_session")
    public final int priorRequestInSessionCount;

    @SerializedKey("time_in_session")
    public final long timeInSessionMilliseconds;

    @SerializedKey("preqs_by_format")
    public final Map<String, Integer> priorRequestCountByFormat;

    @SerializedKey("consent_form_action_identifier")
    public final int numberOfConsentFormsShown;

    /**
     * The map is stored as the caller passed it, not copied, so later changes the caller makes to
     * it show through this object.
     */
    public AppStats(String sequenceNumber, int priorRequestCount, int priorRequestInSessionCount, long timeInSessionMilliseconds, Map priorRequestCountByFormat, int numberOfConsentFormsShown) {
        this.sequenceNumber = sequenceNumber;
        this.priorRequestCount = priorRequestCount;
        this.priorRequestInSessionCount = priorRequestInSessionCount;
        this.timeInSessionMilliseconds = timeInSessionMilliseconds;
        this.priorRequestCountByFormat = priorRequestCountByFormat;
        this.numberOfConsentFormsShown = numberOfConsentFormsShown;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof AppStats)) {
            return false;
        } else {
            // Fields are compared in declaration order, and the first mismatch returns false. The
            // two object fields go through ConvertUtils.areEqual; the primitive fields use !=.
            if(!ConvertUtils.areEqual(this.sequenceNumber, ((AppStats)other).sequenceNumber)) {
                return false;
            } else {
                if(this.priorRequestCount != ((AppStats)other).priorRequestCount) {
                    return false;
                } else if(this.priorRequestInSessionCount != ((AppStats)other).priorRequestInSessionCount) {
                    return false;
                } else if(this.timeInSessionMilliseconds != ((AppStats)other).timeInSessionMilliseconds) {
                    return false;
                } else {
                    if(!ConvertUtils.areEqual(this.priorRequestCountByFormat, ((AppStats)other).priorRequestCountByFormat)) {
                        return false;
                    } else {
                        if(this.numberOfConsentFormsShown != ((AppStats)other).numberOfConsentFormsShown) {
                            return false;
                        }

                        return true;
                    }
                }
            }
        }
    }

    @Override
    public final int hashCode() {
        // 0x1F is 31. The chain starts from sequenceNumber.hashCode() * 31 and mixes in the two
        // counts, then the time through the helper methods. The map's hash is added and the sum is
        // multiplied by 31, then the consent form count is added. sequenceNumber and the map have
        // hashCode called on them directly, so both must be non-null here.
        return Integer.hashCode(this.numberOfConsentFormsShown) + (this.priorRequestCountByFormat.hashCode() + HashMixer.mixLong(ResultChecker.mix(this.priorRequestInSessionCount, ResultChecker.mix(this.priorRequestCount, this.sequenceNumber.hashCode() * 0x1F)), this.timeInSessionMilliseconds, 0x1F)) * 0x1F;
    }

    @Override
    public final String toString() {
        // Output reads like "AppStats(sequenceNumber=7, priorRequestCount=3, ...)", with the map
        // printed through its own toString.
        long timeInSession = this.timeInSessionMilliseconds;
        int consentFormsShown = this.numberOfConsentFormsShown;
        Map countByFormat = this.priorRequestCountByFormat;
        int inSessionCount = this.priorRequestInSessionCount;
        int requestCount = this.priorRequestCount;
        StringBuilder builder = new StringBuilder("AppStats(sequenceNumber=");
        builder.append(this.sequenceNumber);
        builder.append(", priorRequestCount=");
        builder.append(requestCount);
        builder.append(", priorRequestInSessionCount=");
        builder.append(inSessionCount);
        builder.append(", timeInSessionMilliseconds=");
        builder.append(timeInSession);
        builder.append(", priorRequestCountByFormat=");
        builder.append(countByFormat);
        builder.append(", numberOfConsentFormsShown=");
        builder.append(consentFormsShown);
        builder.append(")");
        return builder.toString();
    }
}
