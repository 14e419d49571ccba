/*
 * Builds an EventHeader from an event name plus the inherited id and timestamp; an unset name
 * stays null.
 */
package com.ui.protocol.model.header.event;

import com.ui.protocol.model.header.Header;

/**
 * Builder for {@link EventHeader}.
 */
public class EventHeaderBuilder extends Header.Builder {

  private String name;

  public EventHeaderBuilder name(String name) {
    this.name = name;
    return this;
  }

  public EventHeader build() {
    return new EventHeader(id, timestamp, name);
  }
}
