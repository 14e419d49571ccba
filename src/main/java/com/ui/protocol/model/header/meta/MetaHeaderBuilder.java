/*
 * Builds a MetaHeader from a level and a metaJson string. The string is stored as given, not
 * parsed, so in an envelope it travels as an escaped JSON string.
 */
package com.ui.protocol.model.header.meta;

import com.ui.protocol.model.header.Header;

/**
 * Builder for {@link MetaHeader}.
 */
public class MetaHeaderBuilder extends Header.Builder {

  private MetaLevel level;
  private String metaJson;

  public MetaHeaderBuilder level(MetaLevel level) {
    this.level = level;
    return this;
  }

  public MetaHeaderBuilder metaJson(String metaJson) {
    this.metaJson = metaJson;
    return this;
  }

  public MetaHeader build() {
    return new MetaHeader(id, timestamp, level, metaJson);
  }
}
