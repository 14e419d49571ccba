package com.ui.protocol.model.header;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * Header of a message. In an envelope its "type" field names the MessageType, which chooses the
 * header's class.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
public interface Header {

  String id();

  long timestamp();

  default MessageType type() {
    return MessageType.of(getClass());
  }

  /**
   * Holds the id and timestamp that every header builder sets.
   */
  abstract class Builder {
    protected String id;
    protected long timestamp;

    public Builder setId(String id) {
      this.id = id;
      return this;
    }

    public Builder setTimestamp(long timestamp) {
      this.timestamp = timestamp;
      return this;
    }
  }
}
