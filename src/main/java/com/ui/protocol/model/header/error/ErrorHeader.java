package com.ui.protocol.model.header.error;

import com.ui.protocol.model.header.Header;

/**
 * Header of an error report.
 */
public record ErrorHeader(String id, long timestamp, String errorText, ErrorCode errorCode) implements Header {
}
