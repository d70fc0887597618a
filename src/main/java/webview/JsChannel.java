/*
 * Holds one JsChannelApi reference in field api, initially null.
 */
package webview;

public class JsChannel {
    public JsChannelApi api;
}
