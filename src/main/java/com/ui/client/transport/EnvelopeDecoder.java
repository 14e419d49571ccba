/*
 * Contract for pulling an optional payload out of a raw byte envelope.
 */
package com.ui.client.transport;

import java.util.Optional;

/**
 * Envelope decoder.
 */
public interface EnvelopeDecoder {

  Optional<byte[]> decode(byte[] data);

}
