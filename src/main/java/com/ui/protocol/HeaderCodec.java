package com.ui.protocol;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.jsontype.NamedType;
import com.ui.protocol.message.Message;
import com.ui.protocol.model.header.Header;
import com.ui.protocol.model.header.MessageType;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * The envelope format: one message as UTF-8 JSON, {"header": {"type": ..., "id": ..., ...},
 * "body": ...}, the header's class chosen by its type. Byte array bodies travel as base64.
 */
public class HeaderCodec {

  private final ObjectMapper mapper = new ObjectMapper();

  public HeaderCodec() {
    for (MessageType type : MessageType.values()) {
      mapper.registerSubtypes(new NamedType(type.headerClass(), type.name()));
    }
  }

  public Header parseHeader(byte[] data) {
    return decode(data, Void.class).header();
  }

  /**
   * The body is read as dataType; a Void body is null.
   */
  public <O> Message<O> decode(byte[] data, Class<O> dataType) {
    try {
      JsonNode envelope = mapper.readTree(data);
      Header header = mapper.treeToValue(envelope.get("header"), Header.class);
      O body = dataType == Void.class ? null : mapper.treeToValue(envelope.get("body"), dataType);
      return new Message<>(header, body);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public byte[] encode(Message<?> message) {
    try {
      return mapper.writeValueAsBytes(message);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
