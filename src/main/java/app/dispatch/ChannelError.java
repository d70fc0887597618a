package app.dispatch;

/** A channel error: a code, a message and details. */
public class ChannelError extends RuntimeException {
  public final String code;
  public final String message;
  public final String details;

  public ChannelError(String code, String message, String details) {
    super(message);
    this.code = code;
    this.message = message;
    this.details = details;
  }
}
