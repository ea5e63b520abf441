/*
 * Holds a billing response code and debug message and renders them as text. create() hands out a
 * builder preset to code 0 and an empty message.
 */
package unnamed;

public final class BillingResult {
   public String debugMessage;
   public int responseCode;
   public int status;

   public static BillingResultBuilder create() {
      BillingResultBuilder builder = new BillingResultBuilder();
      builder.responseCode = 0;
      builder.debugMessage = "";
      return builder;
   }

   @Override
   public final String toString() {
      StringBuilder result = new StringBuilder("Response Code: ");
      int code = this.responseCode;
      Integer key = code;
      int defaultCode = BillingDefaults.code;
      CodeMap codes = ResponseCode.BY_CODE;

      ResponseCode resolved;
      // A code with no entry in BY_CODE prints as RESPONSE_CODE_UNSPECIFIED instead of failing the
      // lookup.
      if (!codes.containsKey(key)) {
         resolved = ResponseCode.RESPONSE_CODE_UNSPECIFIED;
      } else {
         resolved = (ResponseCode)codes.get(key);
      }

      result.append(resolved.toString());
      result.append(", Debug Message: ");
      result.append(this.debugMessage);
      return result.toString();
   }
}
