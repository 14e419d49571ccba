package com.ui.protocol.model.header.http;

import com.ui.protocol.model.header.Header;

/**
 * Header of a reply to an HTTP-style request.
 */
public record HttpResponse(String id, long timestamp, int statusCode) implements Header {
}
