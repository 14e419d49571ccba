/*
 * Builds an HttpRequest from a method and a path plus the inherited id and timestamp; either one
 * left unset reaches the header as null.
 */
package com.ui.protocol.model.header.http;

import com.ui.protocol.model.header.Header;

/**
 * Builder for {@link HttpRequest}.
 */
public class HttpRequestBuilder extends Header.Builder {

  private HttpMethod method;
  private String path;

  public HttpRequestBuilder method(HttpMethod method) {
    this.method = method;
    return this;
  }

  public HttpRequestBuilder path(String path) {
    this.path = path;
    return this;
  }

  public HttpRequest build() {
    return new HttpRequest(id, timestamp, method, path);
  }
}
