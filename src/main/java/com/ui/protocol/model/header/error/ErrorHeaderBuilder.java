/*
 * Builds an ErrorHeader from a text and an ErrorCode. Unlike the other builders, it wraps setId
 * and setTimestamp in id and timestamp methods that return this type, so a chain can set them in
 * any order and still end in build.
 */
package com.ui.protocol.model.header.error;

import com.ui.protocol.model.header.Header;

/**
 * Builder for {@link ErrorHeader}.
 */
public class ErrorHeaderBuilder extends Header.Builder {

  private String errorText;
  private ErrorCode errorCode;

  public ErrorHeaderBuilder id(String id) {
    setId(id);
    return this;
  }

  public ErrorHeaderBuilder timestamp(long timestamp) {
    setTimestamp(timestamp);
    return this;
  }

  public ErrorHeaderBuilder errorText(String errorText) {
    this.errorText = errorText;
    return this;
  }

  public ErrorHeaderBuilder errorCode(ErrorCode errorCode) {
    this.errorCode = errorCode;
    return this;
  }

  public ErrorHeader build() {
    return new ErrorHeader(id, timestamp, errorText, errorCode);
  }
}
