/*
 * Routes each raw envelope from a transport to the consumers whose header predicates match it. The
 * constructor hooks an inner listener into the transport. For each incoming byte array, the
 * listener parses the header once with the shared codec. It then hands the unchanged bytes to
 * every matching subscription, in subscription order.
 */
package com.ui.oOOO.dispatch;

import com.ui.protocol.HeaderCodec;
import com.ui.protocol.model.header.Header;
import com.ui.client.transport.Transport;

import java.util.Objects;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * Dispatcher for binary envelopes.
 */
public class EnvelopeDispatcher {

  private final HeaderCodec mapper;
  private final Queue<Subscription> subscriptions = new ConcurrentLinkedQueue<>();

  public EnvelopeDispatcher(Transport transport, HeaderCodec mapper) {
    this.mapper = mapper;
    // Registered last, after mapper is assigned, so an envelope that arrives immediately already
    // finds the codec.
    transport.setListener(new Listener());
  }

  public void subscribe(Predicate<Header> headerMatcher, Consumer<byte[]> envelopeConsumer) {
    subscriptions.add(new Subscription(headerMatcher, envelopeConsumer));
  }

  public void unsubscribe(Predicate<Header> headerMatcher) {
    // Predicates are compared with equals, so pass the same predicate object given to subscribe;
    // every subscription holding it is removed.
    subscriptions.removeIf(subscription -> Objects.equals(subscription.matcher, headerMatcher));
  }

  private class Listener implements Consumer<byte[]> {
    @Override
    public void accept(byte[] data) {
      final Header header = mapper.parseHeader(data);
      subscriptions.stream()
              .filter(subscription -> subscription.matcher.test(header))
              .forEach(subscription -> subscription.consumer.accept(data));
    }
  }

  private static class Subscription {
    private final Predicate<Header> matcher;
    private final Consumer<byte[]> consumer;

    public Subscription(Predicate<Header> headerMatcher, Consumer<byte[]> consumer) {
      this.matcher = headerMatcher;
      this.consumer = consumer;
    }
  }

}
