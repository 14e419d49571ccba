/*
 * Builds an ActionRequest from the action name plus the id and timestamp held by Header.Builder;
 * unset values stay null or 0.
 */
package com.ui.protocol.model.header.action;

import com.ui.protocol.model.header.Header;

/**
 * Builder for {@link ActionRequest}.
 */
public class ActionRequestBuilder extends Header.Builder {

  private String action;

  public ActionRequestBuilder action(String action) {
    this.action = action;
    return this;
  }

  public ActionRequest build() {
    return new ActionRequest(id, timestamp, action);
  }
}
