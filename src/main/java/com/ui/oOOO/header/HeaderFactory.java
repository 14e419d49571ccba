/*
 * Static helpers that build protocol headers through the shared builders. Every header gets an id
 * and the current epoch-millisecond timestamp. Request-style helpers generate a fresh random UUID
 * id, while response-style helpers copy the caller's id so the reply can be matched to its
 * request. Type-specific fields are then set and the header is built.
 */
package com.ui.oOOO.header;

import com.ui.protocol.model.header.Header;
import com.ui.protocol.model.header.HeaderBuilders;
import com.ui.protocol.model.header.action.ActionRequest;
import com.ui.protocol.model.header.action.ActionResponse;
import com.ui.protocol.model.header.error.ErrorCode;
import com.ui.protocol.model.header.error.ErrorHeader;
import com.ui.protocol.model.header.event.EventHeader;
import com.ui.protocol.model.header.exit.ExitResponse;
import com.ui.protocol.model.header.exit.VoidRequest;
import com.ui.protocol.model.header.http.HttpMethod;
import com.ui.protocol.model.header.http.HttpRequest;
import com.ui.protocol.model.header.http.HttpResponse;
import com.ui.protocol.model.header.meta.MetaHeader;
import com.ui.protocol.model.header.meta.MetaLevel;

import java.time.Instant;
import java.util.UUID;

/**
 * Factory for headers.
 */
public class HeaderFactory {

  /**
   * No instances; all members are static.
   */
  private HeaderFactory() {
  }

  /**
   * Generic over the builder type, so the same builder comes back with its type-specific setters
   * still chainable after the common fields are set.
   */
  public static <T extends Header.Builder> T initRequestHeader(T requestHeaderBuilder) {
    requestHeaderBuilder
            .setId(UUID.randomUUID().toString())
            .setTimestamp(Instant.now().toEpochMilli());
    return requestHeaderBuilder;
  }

  /**
   * Takes the id as given, so a response carries its request's id instead of a new one.
   */
  public static <T extends Header.Builder> T initResponseHeader(T responseHeaderBuilder, String id) {
    responseHeaderBuilder
            .setId(id)
            .setTimestamp(Instant.now().toEpochMilli());
    return responseHeaderBuilder;
  }

  public static ActionRequest actionRequest(String action) {
    return initRequestHeader(HeaderBuilders.actionRequestBuilder())
            .action(action)
            .build();
  }

  /**
   * Despite the name, this builds an ActionResponse with a plain int code, not an ErrorHeader;
   * errorResponseNoId builds the latter.
   */
  public static ActionResponse errorResponse(String id, String errorText, int errorCode) {
    return initResponseHeader(
                    HeaderBuilders.actionResponseBuilder(),
                    id
            )
            .errorText(errorText)
            .errorCode(errorCode)
            .build();
  }

  public static HttpRequest httpRequest(HttpMethod method, String path) {
    return initRequestHeader(HeaderBuilders.httpRequestBuilder())
            .method(method)
            .path(path)
            .build();
  }

  public static HttpResponse httpResponse(String id, int statusCode) {
    return initResponseHeader(HeaderBuilders.httpResponseBuilder(), id)
            .statusCode(statusCode)
            .build();
  }

  public static VoidRequest voidRequest() {
    return initRequestHeader(HeaderBuilders.voidRequestBuilder())
            .build();
  }

  public static ExitResponse exitResponse(String id, long exitCode) {
    return initResponseHeader(HeaderBuilders.exitResponseBuilder(), id)
            .exitCode(exitCode)
            .build();
  }

  /**
   * Uses the request initializer, so the error gets a fresh random id when there is no request to
   * answer.
   */
  public static ErrorHeader errorResponseNoId(String errorText, ErrorCode errorCode) {
    return initRequestHeader(HeaderBuilders.errorBuilder())
            .errorText(errorText)
            .errorCode(errorCode)
            .build();
  }

  /**
   * Like errorResponseNoId, this takes a fresh random id rather than a caller's id.
   */
  public static EventHeader eventResponse(String name) {
    return initRequestHeader(HeaderBuilders.eventBuilder())
            .name(name)
            .build();
  }

  public static MetaHeader metaRequest(MetaLevel level, String metaJson) {
    return initRequestHeader(HeaderBuilders.metaRequestBuilder())
            .level(level)
            .metaJson(metaJson)
            .build();
  }
}
