package app.dispatch;

/** A channel error: code X, message Y, details Z. */
public class a_2 extends RuntimeException {
  public final String X;
  public final String Y;
  public final String Z;

  public a_2(String code, String message, String details) {
    super(message);
    X = code;
    Y = message;
    Z = details;
  }
}
