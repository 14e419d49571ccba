package com.ui.client.transport;

import java.util.function.Consumer;

/**
 * Transport, which decode binary envelope.
 */
public interface Transport extends EnvelopeDecoder {

  /**
   * Receives each envelope as raw bytes; EnvelopeDispatcher installs its listener here when
   * constructed.
   */
  void setListener(Consumer<byte[]> listener);

}
