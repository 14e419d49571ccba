/*
 * Wraps a header and a body into a Message record; the three methods differ only in the body type
 * they fix (text, bytes or any object), and none checks or copies its arguments.
 */
package com.ui.protocol.message.header;

import com.ui.protocol.message.Message;
import com.ui.protocol.model.header.Header;

/**
 * Factory for messages with a text, binary or object body.
 */
public class MessageFactory {

  private MessageFactory() {
  }

  public static Message<String> createText(Header header, String body) {
    return new Message<>(header, body);
  }

  public static Message<byte[]> createBytes(Header header, byte[] body) {
    return new Message<>(header, body);
  }

  public static <I> Message<I> createObject(Header header, I body) {
    return new Message<>(header, body);
  }
}
