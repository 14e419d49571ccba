/*
 * Builds a VoidRequest from only the inherited id and timestamp.
 */
package com.ui.protocol.model.header.exit;

import com.ui.protocol.model.header.Header;

/**
 * Builder for {@link VoidRequest}.
 */
public class VoidRequestBuilder extends Header.Builder {

  public VoidRequest build() {
    return new VoidRequest(id, timestamp);
  }
}
