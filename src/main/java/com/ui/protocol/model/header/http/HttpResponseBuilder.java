/*
 * Builds an HttpResponse whose int status code is 0 unless set, next to the inherited id and
 * timestamp.
 */
package com.ui.protocol.model.header.http;

import com.ui.protocol.model.header.Header;

/**
 * Builder for {@link HttpResponse}.
 */
public class HttpResponseBuilder extends Header.Builder {

  private int statusCode;

  public HttpResponseBuilder statusCode(int statusCode) {
    this.statusCode = statusCode;
    return this;
  }

  public HttpResponse build() {
    return new HttpResponse(id, timestamp, statusCode);
  }
}
