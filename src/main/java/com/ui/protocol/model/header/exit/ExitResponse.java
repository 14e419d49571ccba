package com.ui.protocol.model.header.exit;

import com.ui.protocol.model.header.Header;

/**
 * Header of an exit of a command.
 */
public record ExitResponse(String id, long timestamp, long exitCode) implements Header {
}
