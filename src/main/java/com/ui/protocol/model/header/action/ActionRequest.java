package com.ui.protocol.model.header.action;

import com.ui.protocol.model.header.Header;

/**
 * Header of an action request.
 */
public record ActionRequest(String id, long timestamp, String action) implements Header {
}
