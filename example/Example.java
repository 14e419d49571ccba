/*
 * Example: two clients joined by MemoryTransport, an in-memory stand-in for a network connection.
 * Side B answers what side A sends, and A prints what comes back.
 */
import com.ui.client.DefaultRpcClient;
import com.ui.client.RpcClient;
import com.ui.client.transport.Transport;
import com.ui.oOOO.dispatch.EnvelopeDispatcher;
import com.ui.protocol.HeaderCodec;
import com.ui.protocol.message.Message;
import com.ui.protocol.model.header.action.ActionResponse;
import com.ui.protocol.model.header.exit.ExitResponse;
import com.ui.protocol.model.header.http.HttpMethod;
import com.ui.protocol.model.header.http.HttpRequest;
import com.ui.protocol.model.header.meta.MetaLevel;

import java.nio.charset.StandardCharsets;
import java.util.Optional;
import java.util.function.Consumer;

public class Example {

  public static void main(String[] args) {
    HeaderCodec codec = new HeaderCodec();
    MemoryTransport transportA = new MemoryTransport();
    MemoryTransport transportB = new MemoryTransport();
    EnvelopeDispatcher dispatcherA = new EnvelopeDispatcher(transportA, codec);
    EnvelopeDispatcher dispatcherB = new EnvelopeDispatcher(transportB, codec);
    // Crossed outputs: client a writes into transportB, the transport dispatcherB was built on,
    // and b writes into transportA, so A's requests reach B's subscriber and B's replies reach A's
    // pending futures.
    RpcClient a = new DefaultRpcClient(dispatcherA, codec, transportB);
    RpcClient b = new DefaultRpcClient(dispatcherB, codec, transportA);

    // The always-true matcher takes every envelope that reaches B, and every body is decoded as
    // String, including the one-way event and log entry sent at the end.
    dispatcherB.subscribe(header -> true, data -> {
      Message<String> message = codec.decode(data, String.class);
      String id = message.header().id();
      switch (message.header().type()) {
        // Action requests are answered with an empty error text and code 0, so the body "hello"
        // comes back as "HELLO" and A prints "HELLO (code 0)".
        case RPC_REQUEST -> b.replyErrorText(id, "", 0, message.body().toUpperCase());
        case HTTP_REQUEST -> {
          HttpRequest request = (HttpRequest) message.header();
          b.respondText(id, 200, request.method() + " " + request.path() + ": " + message.body());
        }
        case CMD_REQUEST -> {
          // A body starting with "echo " returns the rest with exit 0, so "echo hi there" gives
          // "hi there"; anything else gives "unknown command" with exit 127.
          boolean echo = message.body().startsWith("echo ");
          String output = echo ? message.body().substring(5) : "unknown command";
          b.finish(id, echo ? 0 : 127, output.getBytes(StandardCharsets.UTF_8));
        }
        default -> System.out.println("B received " + message.header() + ": " + message.body());
      }
    });

    // join waits for B's reply, and the header is cast to ActionResponse to read the code B set.
    Message<String> action = a.requestText("greet", "hello", String.class).join();
    System.out.println("A requestText: " + action.body()
            + " (code " + ((ActionResponse) action.header()).errorCode() + ")");
    Message<String> http = a.invokeText(HttpMethod.POST, "/notes", "buy milk", String.class).join();
    System.out.println("A invokeText: " + http.body());
    Message<byte[]> exit = a.execute("echo hi there").join();
    System.out.println("A execute: " + new String(exit.body(), StandardCharsets.UTF_8)
            + " (exit " + ((ExitResponse) exit.header()).exitCode() + ")");
    // publishText and log expect no reply; B's switch has no case for their types, so its default
    // branch prints them.
    a.publishText("started", "side A is up");
    a.log(MetaLevel.INFO, "{\"side\":\"A\"}", "all calls answered");
  }

  /**
   * Stand-in for a network connection: what a client sends to it reaches its listener at once.
   */
  static class MemoryTransport implements Transport, Consumer<byte[]> {
    private Consumer<byte[]> listener;

    @Override
    public void setListener(Consumer<byte[]> listener) {
      this.listener = listener;
    }

    @Override
    public Optional<byte[]> decode(byte[] data) {
      return Optional.of(data);
    }

    @Override
    public void accept(byte[] data) {
      // Passes the bytes unchanged to the listener; setListener must have run first, because
      // ifPresent with a null consumer throws NullPointerException.
      decode(data).ifPresent(listener);
    }
  }
}
