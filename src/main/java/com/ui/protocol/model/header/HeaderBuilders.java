/*
 * Returns a fresh builder on each call, one method per header class, so no builder state is shared
 * between headers. Each builder adds its own fields to the id and timestamp held in
 * Header.Builder, and a field left unset reaches the header as null, 0 or 0L. setId and
 * setTimestamp return the base Header.Builder, so a chain must call the type's own setters and
 * build on the typed builder, not on what those two return.
 */
package com.ui.protocol.model.header;

import com.ui.protocol.model.header.action.ActionRequestBuilder;
import com.ui.protocol.model.header.action.ActionResponseBuilder;
import com.ui.protocol.model.header.error.ErrorHeaderBuilder;
import com.ui.protocol.model.header.event.EventHeaderBuilder;
import com.ui.protocol.model.header.exit.ExitResponseBuilder;
import com.ui.protocol.model.header.exit.VoidRequestBuilder;
import com.ui.protocol.model.header.http.HttpRequestBuilder;
import com.ui.protocol.model.header.http.HttpResponseBuilder;
import com.ui.protocol.model.header.meta.MetaHeaderBuilder;

/**
 * A new builder for each header type.
 */
public class HeaderBuilders {

  private HeaderBuilders() {
  }

  public static ActionRequestBuilder actionRequestBuilder() {
    return new ActionRequestBuilder();
  }

  public static ActionResponseBuilder actionResponseBuilder() {
    return new ActionResponseBuilder();
  }

  public static HttpRequestBuilder httpRequestBuilder() {
    return new HttpRequestBuilder();
  }

  public static HttpResponseBuilder httpResponseBuilder() {
    return new HttpResponseBuilder();
  }

  public static VoidRequestBuilder voidRequestBuilder() {
    return new VoidRequestBuilder();
  }

  public static ExitResponseBuilder exitResponseBuilder() {
    return new ExitResponseBuilder();
  }

  public static ErrorHeaderBuilder errorBuilder() {
    return new ErrorHeaderBuilder();
  }

  public static EventHeaderBuilder eventBuilder() {
    return new EventHeaderBuilder();
  }

  public static MetaHeaderBuilder metaRequestBuilder() {
    return new MetaHeaderBuilder();
  }
}
