package com.ui.protocol.model.header.http;

import com.ui.protocol.model.header.Header;

/**
 * Header of a HTTP-style request.
 */
public record HttpRequest(String id, long timestamp, HttpMethod method, String path) implements Header {
}
