/*
 * Holds one ApiRegistrar reference in field registrar, initially null.
 */
package webview;

import pigeon.ApiRegistrar;

public class JsChannelApi {
    public ApiRegistrar registrar;
}
