/*
 * Exercises the client end to end over two crossed in-memory links: each test subscribes handlers
 * on B, sends from A, and checks the reply or failure that A's future holds. The cases cover each
 * reply kind (action, HTTP-style and command), the one-way messages, an error reply, a reply of
 * the wrong kind, and unsubscribing. Handlers run inside the sending call, so assertions can
 * follow the send directly.
 */
package com.ui.client;

import com.ui.client.transport.Transport;
import com.ui.oOOO.dispatch.EnvelopeDispatcher;
import com.ui.oOOO.error.InvalidResponseException;
import com.ui.protocol.HeaderCodec;
import com.ui.protocol.message.Message;
import com.ui.protocol.model.header.Header;
import com.ui.protocol.model.header.MessageType;
import com.ui.protocol.model.header.action.ActionRequest;
import com.ui.protocol.model.header.action.ActionResponse;
import com.ui.protocol.model.header.error.ErrorCode;
import com.ui.protocol.model.header.error.ErrorHeader;
import com.ui.protocol.model.header.event.EventHeader;
import com.ui.protocol.model.header.exit.ExitResponse;
import com.ui.protocol.model.header.http.HttpMethod;
import com.ui.protocol.model.header.http.HttpRequest;
import com.ui.protocol.model.header.http.HttpResponse;
import com.ui.protocol.model.header.meta.MetaHeader;
import com.ui.protocol.model.header.meta.MetaLevel;
import org.junit.jupiter.api.Test;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.function.Consumer;
import java.util.function.Predicate;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The in-memory link delivers at once, so a reply has come by the time send returns; getNow shows
 * a reply that never came as null instead of waiting for it.
 */
class DefaultRpcClientTest {

  private final HeaderCodec codec = new HeaderCodec();
  private final Link linkA = new Link();
  private final Link linkB = new Link();
  private final EnvelopeDispatcher dispatcherA = new EnvelopeDispatcher(linkA, codec);
  private final EnvelopeDispatcher dispatcherB = new EnvelopeDispatcher(linkB, codec);
  /**
   * a's output is linkB.deliver, and linkB is dispatcherB's transport; b writes into linkA, so B's
   * replies resolve A's futures.
   */
  private final RpcClient a = new DefaultRpcClient(dispatcherA, codec, linkB::deliver);
  private final RpcClient b = new DefaultRpcClient(dispatcherB, codec, linkA::deliver);

  /**
   * In-memory transport: what one side's client sends reaches the other side's listener.
   */
  private static class Link implements Transport {
    private Consumer<byte[]> listener;

    @Override
    public void setListener(Consumer<byte[]> listener) {
      this.listener = listener;
    }

    @Override
    public Optional<byte[]> decode(byte[] data) {
      return Optional.of(data);
    }

    /**
     * Hands the bytes straight to the listener set on this link; calling deliver before
     * setListener would throw NullPointerException from ifPresent.
     */
    void deliver(byte[] data) {
      decode(data).ifPresent(listener);
    }
  }

  /**
   * Registers a B-side handler for one message type, decoding every body as String; the
   * unpaired-reply test relies on two such subscriptions, for RPC_REQUEST and ERROR, working side
   * by side.
   */
  private void onB(MessageType type, Consumer<Message<String>> answer) {
    dispatcherB.subscribe(header -> header.type() == type,
            data -> answer.accept(codec.decode(data, String.class)));
  }

  @Test
  void actionRequestIsAnsweredWithReplyError() {
    // B answers with the action name and body joined by ":", so "sum" and "1+1" give "sum:1+1",
    // along with text "partial" and code 2.
    onB(MessageType.RPC_REQUEST, request -> b.replyErrorText(request.header().id(), "partial", 2,
            ((ActionRequest) request.header()).action() + ":" + request.body()));
    Message<String> reply = a.requestText("sum", "1+1", String.class).getNow(null);
    assertEquals("sum:1+1", reply.body());
    assertEquals("partial", ((ActionResponse) reply.header()).errorText());
    assertEquals(2, ((ActionResponse) reply.header()).errorCode());
  }

  @Test
  void httpCallIsAnsweredWithRespond() {
    onB(MessageType.HTTP_REQUEST, request -> {
      HttpRequest header = (HttpRequest) request.header();
      // A PUT to "/items" with body "x" comes back as "PUT /items x" under status 201.
      b.respondText(header.id(), 201, header.method() + " " + header.path() + " " + request.body());
    });
    Message<String> reply = a.invokeText(HttpMethod.PUT, "/items", "x", String.class).getNow(null);
    assertEquals("PUT /items x", reply.body());
    assertEquals(201, ((HttpResponse) reply.header()).statusCode());
  }

  @Test
  void commandIsAnsweredWithFinish() {
    // B echoes the command text as UTF-8 bytes with exit code 3, so "ls" returns those two bytes.
    onB(MessageType.CMD_REQUEST, request -> b.finish(request.header().id(), 3,
            request.body().getBytes(StandardCharsets.UTF_8)));
    Message<byte[]> reply = a.execute("ls").getNow(null);
    assertArrayEquals("ls".getBytes(StandardCharsets.UTF_8), reply.body());
    assertEquals(3, ((ExitResponse) reply.header()).exitCode());
  }

  @Test
  void oneWayMessagesArriveWithTheirFieldsAndAwaitNothing() {
    List<Header> received = new ArrayList<>();
    // Parses only the header of each envelope, in arrival order: event, log entry, then error
    // report.
    dispatcherB.subscribe(header -> true, data -> received.add(codec.parseHeader(data)));
    a.publishText("tick", "1");
    a.log(MetaLevel.WARN, "{\"disk\":1}", "low disk");
    a.reportError("lost", ErrorCode.INVALID_RESPONSE);

    assertEquals("tick", ((EventHeader) received.get(0)).name());
    MetaHeader log = (MetaHeader) received.get(1);
    assertEquals(MetaLevel.WARN, log.level());
    assertEquals("{\"disk\":1}", log.metaJson());
    ErrorHeader error = (ErrorHeader) received.get(2);
    assertEquals("lost", error.errorText());
    assertEquals(ErrorCode.INVALID_RESPONSE, error.errorCode());
    assertNotEquals(received.get(0).id(), error.id());
    // A message whose header type is not a request gets an already completed future, since no
    // reply is awaited; B still receives it as a fourth entry.
    assertTrue(a.send(new Message<>(received.get(0), "2"), Void.class).isDone());
  }

  @Test
  void errorReplyFailsTheRequestWithServerException() {
    // B replies with an ERROR header carrying the request's id, which fails A's future instead of
    // completing it.
    onB(MessageType.RPC_REQUEST, request -> b.sendErrorHeader(
            new InvalidResponseException("busy").toErrorResponse(request.header().id())));
    CompletableFuture<Message<String>> reply = a.requestText("sum", "", String.class);
    // getNow rethrows a failed future's exception wrapped in CompletionException, so the test
    // checks the cause instead.
    CompletionException failure = assertThrows(CompletionException.class, () -> reply.getNow(null));
    assertInstanceOf(ServerException.class, failure.getCause());
  }

  @Test
  void unpairedReplyFailsTheRequestAndTellsThePeer() {
    List<String> requestIds = new ArrayList<>();
    List<ErrorHeader> errors = new ArrayList<>();
    onB(MessageType.RPC_REQUEST, request -> {
      requestIds.add(request.header().id());
      // An HTTP-style reply to an action request is not its pair, so A fails the future with
      // ClientException and reports INVALID_RESPONSE back to B under the request's id, where the
      // ERROR handler below records it.
      b.respondText(request.header().id(), 200, "wrong");
    });
    onB(MessageType.ERROR, error -> errors.add((ErrorHeader) error.header()));
    CompletableFuture<Message<String>> reply = a.requestText("sum", "", String.class);

    CompletionException failure = assertThrows(CompletionException.class, () -> reply.getNow(null));
    assertInstanceOf(ClientException.class, failure.getCause());
    assertEquals(requestIds.get(0), errors.get(0).id());
    assertEquals(ErrorCode.INVALID_RESPONSE, errors.get(0).errorCode());
  }

  @Test
  void unsubscribedMatcherReceivesNothingMore() {
    List<byte[]> received = new ArrayList<>();
    Predicate<Header> events = header -> header.type() == MessageType.EVENT;
    dispatcherB.subscribe(events, received::add);
    a.publishText("first", "");
    // unsubscribe is given the same Predicate instance that was subscribed, so the second event
    // reaches no handler.
    dispatcherB.unsubscribe(events);
    a.publishText("second", "");
    assertEquals(1, received.size());
  }
}
