/*
 * Wraps a throwable as a failure value held in a final field.
 */
package sd;

public final class h_2 {
  public final Throwable exception;

  public h_2(Throwable exception) {
    this.exception = exception;
  }
}
