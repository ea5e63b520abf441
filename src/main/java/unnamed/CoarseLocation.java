/*
 * Holds a coarse position: latitude, longitude, a timestamp and a radius, each a nullable boxed
 * value. It compares by value: equals, hashCode and toString all use the four fields, so two
 * instances with the same fields are interchangeable as map keys or set members.
 */
package unnamed;

public final class CoarseLocation {

    @SerializedKey("cllt")
    public Double latitude;

    @SerializedKey("cllg")
    public Double longitude;

    @SerializedKey("clts")
    public Long timestamp;

    @SerializedKey("clrd")
    public Float radius;

    /**
     * The no-argument form leaves all four fields null.
     */
    public CoarseLocation() {
        this(null, null, null, null);
    }

    public CoarseLocation(Double latitude, Double longitude, Long timestamp, Float radius) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.timestamp = timestamp;
        this.radius = radius;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CoarseLocation)) {
            return false;
        }
        CoarseLocation coarseLocation = (CoarseLocation) obj;
        // All four fields must match under ObjectChecks.areEqual, and any single mismatch returns
        // false.
        if (!ObjectChecks.areEqual(this.latitude, coarseLocation.latitude) || !ObjectChecks.areEqual(this.longitude, coarseLocation.longitude) || !ObjectChecks.areEqual(this.timestamp, coarseLocation.timestamp) || !ObjectChecks.areEqual(this.radius, coarseLocation.radius)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Double latitude = this.latitude;
        int radiusHash = 0;
        // Computes ((lat·31 + lng)·31 + ts)·31 + radius in declaration order, counting a null
        // field as 0, so a location with all fields null hashes to 0. The fields are public and
        // mutable, so changing one after the object is stored in a hash-based collection leaves it
        // under the old hash and unfindable there.
        int hashCode = (latitude == null ? 0 : latitude.hashCode()) * 31;
        Double longitude = this.longitude;
        int hashCode2 = (hashCode + (longitude == null ? 0 : longitude.hashCode())) * 31;
        Long timestamp = this.timestamp;
        int hashCode3 = (hashCode2 + (timestamp == null ? 0 : timestamp.hashCode())) * 31;
        Float radius = this.radius;
        if (radius != null) {
            radiusHash = radius.hashCode();
        }
        return hashCode3 + radiusHash;
    }

    @Override
    public final String toString() {
        return "CoarseLocation(latitude=" + this.latitude + ", longitude=" + this.longitude + ", timestamp=" + this.timestamp + ", radius=" + this.radius + ")";
    }
}
