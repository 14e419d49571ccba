package com.ui.protocol.model.header.event;

import com.ui.protocol.model.header.Header;

/**
 * Header of a named event.
 */
public record EventHeader(String id, long timestamp, String name) implements Header {
}
