/*
 * Unchecked exception carrying a numeric code. Its message is "code: message", or just the code
 * when the message is null, with a StatusException as the cause.
 */
package unnamed;

public final class CodedException extends RuntimeException {
  public final int code;

  public CodedException(int code, String message, StatusException statusException) {
    super(message != null ? (code + ": " + message) : String.valueOf(code), statusException);
    this.code = code;
  }
}
