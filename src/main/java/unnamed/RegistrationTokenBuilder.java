/*
 * Mutable builder for TokenEntry. Callers set fields directly and set initBits bits when the two
 * long fields are assigned. build checks those bits and a non-zero registrationStatus; the string
 * fields are not checked and may be null.
 */
package unnamed;

public final class RegistrationTokenBuilder {
    public byte initBits;
    public String fid;
    public String refreshToken;
    public int registrationStatus;
    public long expiresInSecs;
    public long tokenCreationEpochInSecs;
    public String authToken;
    public String token;

    public final TokenEntry build() {
        // Both bits must be set: bit 1 for expiresInSecs, bit 2 for tokenCreationEpochInSecs
        if(this.initBits == 3 && this.registrationStatus != 0) {
            // The argument order differs from the field order: token comes first, fid fourth and
            // refreshToken last.
            return new TokenEntry(this.token, this.registrationStatus, this.authToken, this.fid, this.expiresInSecs, this.tokenCreationEpochInSecs, this.refreshToken);
        }

        // The message names each missing property. For example, initBits 1 with status 0 gives "
        // registrationStatus tokenCreationEpochInSecs".
        StringBuilder builder = new StringBuilder();
        // A registrationStatus of 0 counts as unset.
        if(this.registrationStatus == 0) {
            builder.append(" registrationStatus");
        }

        if((this.initBits & 1) == 0) {
            builder.append(" expiresInSecs");
        }

        if((this.initBits & 2) == 0) {
            builder.append(" tokenCreationEpochInSecs");
        }

        StateErrors.throwWith(builder, "Missing required properties:");
        return null;
    }
}
