/*
 * Checks JavaScript channel message posting, host-side constructors that register new instances,
 * and decoding of constructor replies. All helpers share one InstanceRegistry, so an identifier
 * registered by an earlier call in a test is still taken for later ones.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.webkit.WebStorage;

import fenreno.dispatch.TaskRunnable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pigeon.ApiRegistrar;

import webview.InstanceRegistry;
import webview.JsChannel;
import webview.JsChannelApi;

@RunWith(RobolectricTestRunner.class)
public class WebViewChannelTest {
  private final InstanceRegistry registry = new InstanceRegistry();
  private final List<Object> sent = new ArrayList<>();

  /**
   * The messenger records the channel name and encoded arguments, then answers with an empty list.
   * Kind 20 posts the message through the channel.
   */
  private JsChannel postMessage(String message) {
    ApiRegistrar registrar = new ApiRegistrar();
    registrar.instances = registry;
    registrar.messenger = (channel, encoded, reply) -> {
      sent.add(channel);
      sent.add(encoded);
      reply.i(List.of());
    };
    JsChannel channel = new JsChannel();
    channel.api = new JsChannelApi();
    channel.api.registrar = registrar;
    new TaskRunnable(20, channel, message).run();
    return channel;
  }

  @Test
  public void registeredChannelPostsItsMessageUnderItsIdentifier() {
    JsChannel channel = postMessage("unregistered");
    // The channel is not yet in the registry, so nothing is sent.
    assertEquals(List.of(), sent);
    registry.a(5L, channel);
    new TaskRunnable(20, channel, "hi").run();
    // Once registered under 5, the message is encoded as the identifier followed by the text.
    assertEquals(List.of("dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage", List.of(5L, "hi")), sent);
  }

  /**
   * Kind 2 gets an n_2 owner and any other kind an i owner. e receives the identifier as its only
   * argument, and the first reply is returned.
   */
  private List<?> create(int kind, Object id) {
    Registrar registrar = new Registrar();
    registrar.Y = registry;
    Object target;
    if (kind == 2) {
      n_2 owner = new n_2();
      owner.a = registrar;
      target = owner;
    } else {
      i owner = new i();
      owner.a = registrar;
      target = owner;
    }
    List<Object> replies = new ArrayList<>();
    new MultiCallbackHandler(kind, target).e(Arrays.asList(id), replies::add);
    return (List<?>) replies.get(0);
  }

  @Test
  public void hostSideConstructorsRegisterTheInstance() {
    assertEquals(Arrays.asList((Object) null), create(2, 1L));
    assertEquals(Arrays.asList((Object) null), create(0, 2L));
    assertTrue(registry.instances.get(1L) instanceof WebStorage);
    assertTrue(registry.instances.get(2L) instanceof b1_2);
    // Reusing identifier 2 replies with a three-element error: the exception's simple name, its
    // toString, and text starting with the cause and stack trace. An Integer id of 3 throws
    // ClassCastException instead of replying.
    List<?> failure = create(0, 2L);
    assertEquals("IllegalArgumentException", failure.get(0));
    assertEquals("java.lang.IllegalArgumentException: Identifier already in use: 2", failure.get(1));
    assertTrue(((String) failure.get(2)).startsWith("Cause: null, Stacktrace: java.lang.IllegalArgumentException"));
    assertThrows(ClassCastException.class, () -> create(0, 3));
  }

  private Object reply(int kind, Object message) {
    List<Object> results = new ArrayList<>();
    // Cast to f_2 so the lambda can act as the owner. i decodes the message and hands over a
    // result whose value holds the outcome.
    new MultiCallbackHandler(kind, (f_2) results::add).i(message);
    return ((sd.i) results.get(0)).value;
  }

  @Test
  public void newInstanceRepliesBecomeResults() {
    // An empty or one-element list succeeds with sd.n_2.a. A three-element list becomes a
    // ChannelError with those three parts.
    assertSame(sd.n_2.a, reply(0, List.of()));
    assertSame(sd.n_2.a, reply(0, List.of("ok")));
    ChannelError error = (ChannelError) ((sd.h_2) reply(0, List.of("code", "message", "details"))).exception;
    assertEquals(List.of("code", "message", "details"), List.of(error.code, error.message, error.details));
    // A null reply for kind 0 and a non-list for kind 9 both fail. Their messages name the
    // WebSettings and X509Certificate constructors, and kind 9's code is channel-error.
    ChannelError webSettings = (ChannelError) ((sd.h_2) reply(0, null)).exception;
    ChannelError certificate = (ChannelError) ((sd.h_2) reply(9, "not a list")).exception;
    assertEquals("channel-error", certificate.code);
    assertTrue(webSettings.message.contains("WebSettings.pigeon_newInstance"));
    assertTrue(certificate.message.contains("X509Certificate.pigeon_newInstance"));
  }
}
