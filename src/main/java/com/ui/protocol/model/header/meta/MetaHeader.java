package com.ui.protocol.model.header.meta;

import com.ui.protocol.model.header.Header;

/**
 * Header of a log entry.
 */
public record MetaHeader(String id, long timestamp, MetaLevel level, String metaJson) implements Header {
}
