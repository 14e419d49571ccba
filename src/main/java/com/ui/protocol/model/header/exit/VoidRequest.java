package com.ui.protocol.model.header.exit;

import com.ui.protocol.model.header.Header;

/**
 * Header of a command request.
 */
public record VoidRequest(String id, long timestamp) implements Header {
}
