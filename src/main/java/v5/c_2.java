/*
 * Position errors, each carrying a fixed description string that a returns, such as
 * locationServicesDisabled's own message.
 */
package v5;

public enum c_2 {
  locationServicesDisabled("Location services are disabled."),
  errorWhileAcquiringPosition("The device's position could not be acquired.");

  private final String description;

  c_2(String description) {
    this.description = description;
  }

  /** The error's description. */
  public String a() {
    return description;
  }
}
