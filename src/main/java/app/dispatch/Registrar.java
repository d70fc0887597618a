package app.dispatch;

public class Registrar {
  /** The {@code webview.InstanceRegistry}. */
  public Object Y;
}
