/*
 * Ties each header kind to the one record class that carries it. HeaderCodec registers every
 * constant's name as the JSON "type" value of its class, so renaming a constant changes the
 * envelope format.
 */
package com.ui.protocol.model.header;

import com.ui.protocol.model.header.action.ActionRequest;
import com.ui.protocol.model.header.action.ActionResponse;
import com.ui.protocol.model.header.error.ErrorHeader;
import com.ui.protocol.model.header.event.EventHeader;
import com.ui.protocol.model.header.exit.ExitResponse;
import com.ui.protocol.model.header.exit.VoidRequest;
import com.ui.protocol.model.header.http.HttpRequest;
import com.ui.protocol.model.header.http.HttpResponse;
import com.ui.protocol.model.header.meta.MetaHeader;

import java.util.Arrays;

/**
 * Type of a header, with the header class that carries it.
 */
public enum MessageType {
  RPC_REQUEST(ActionRequest.class),
  RPC_RESPONSE(ActionResponse.class),
  HTTP_REQUEST(HttpRequest.class),
  HTTP_RESPONSE(HttpResponse.class),
  CMD_REQUEST(VoidRequest.class),
  CMD_RESPONSE(ExitResponse.class),
  ERROR(ErrorHeader.class),
  EVENT(EventHeader.class),
  META(MetaHeader.class);

  private final Class<? extends Header> headerClass;

  MessageType(Class<? extends Header> headerClass) {
    this.headerClass = headerClass;
  }

  public Class<? extends Header> headerClass() {
    return headerClass;
  }

  /**
   * Linear search by class identity, used by Header.type(); a class not listed here makes
   * orElseThrow throw NoSuchElementException, so every new Header record needs a constant.
   */
  static MessageType of(Class<?> headerClass) {
    return Arrays.stream(values())
            .filter(type -> type.headerClass == headerClass)
            .findFirst()
            .orElseThrow();
  }
}
