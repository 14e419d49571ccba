package com.ui.client;

import com.ui.oOOO.dispatch.EnvelopeDispatcher;
import com.ui.oOOO.error.MessageTypePair;
import com.ui.protocol.HeaderCodec;
import com.ui.protocol.message.Message;
import com.ui.protocol.model.header.Header;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * Sends each message as an envelope through output; a request's future completes from the
 * envelope that the dispatcher receives with the request's id.
 */
public class DefaultRpcClient implements RpcClient {

  private final EnvelopeDispatcher dispatcher;
  private final HeaderCodec codec;
  private final Consumer<byte[]> output;

  public DefaultRpcClient(EnvelopeDispatcher dispatcher, HeaderCodec codec,
                          Consumer<byte[]> output) {
    this.dispatcher = dispatcher;
    this.codec = codec;
    this.output = output;
  }

  @Override
  public <I, O> CompletableFuture<Message<O>> send(Message<I> message, Class<O> dataType) {
    Header header = message.header();
    CompletableFuture<Message<O>> result = CompletableFuture.completedFuture(null);
    if (MessageTypePair.isRequestType(header.type())) {
      // Subscribed before sending, so a reply that comes back at once is not missed.
      CompletableFuture<byte[]> reply = new CompletableFuture<>();
      Predicate<Header> matcher = received -> header.id().equals(received.id());
      dispatcher.subscribe(matcher, data -> {
        dispatcher.unsubscribe(matcher);
        reply.complete(data);
      });
      result = reply.thenApply(responseMapper(header, dataType, codec));
    }
    output.accept(codec.encode(message));
    return result;
  }
}
