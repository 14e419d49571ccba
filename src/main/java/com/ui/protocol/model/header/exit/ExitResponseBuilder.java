/*
 * Builds an ExitResponse whose exit code is a long, 0 unless set, next to the inherited id and
 * timestamp.
 */
package com.ui.protocol.model.header.exit;

import com.ui.protocol.model.header.Header;

/**
 * Builder for {@link ExitResponse}.
 */
public class ExitResponseBuilder extends Header.Builder {

  private long exitCode;

  public ExitResponseBuilder exitCode(long exitCode) {
    this.exitCode = exitCode;
    return this;
  }

  public ExitResponse build() {
    return new ExitResponse(id, timestamp, exitCode);
  }
}
