/*
 * Builds an ActionResponse, a reply that carries an error text and an int code next to the
 * inherited id and timestamp; a code never set is 0, a text never set is null.
 */
package com.ui.protocol.model.header.action;

import com.ui.protocol.model.header.Header;

/**
 * Builder for {@link ActionResponse}.
 */
public class ActionResponseBuilder extends Header.Builder {

  private String errorText;
  private int errorCode;

  public ActionResponseBuilder errorText(String errorText) {
    this.errorText = errorText;
    return this;
  }

  public ActionResponseBuilder errorCode(int errorCode) {
    this.errorCode = errorCode;
    return this;
  }

  public ActionResponse build() {
    return new ActionResponse(id, timestamp, errorText, errorCode);
  }
}
