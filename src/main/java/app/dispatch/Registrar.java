/*
 * Holds a reference to a webview instance registry in field Y.
 */
package app.dispatch;

public class Registrar {
  public webview.InstanceRegistry Y;
}
