package com.ui.protocol.model.header.action;

import com.ui.protocol.model.header.Header;

/**
 * Header of a reply to an action request.
 */
public record ActionResponse(String id, long timestamp, String errorText, int errorCode) implements Header {
}
