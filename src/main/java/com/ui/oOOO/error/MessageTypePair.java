/*
 * Fixed table of request and response types that belong together, queried by linear scans over all
 * constants.
 */
package com.ui.oOOO.error;

import com.ui.protocol.model.header.MessageType;

import java.util.Arrays;

/**
 * Pairs of matching request and response types.
 */
public enum MessageTypePair {
  HTTP(MessageType.HTTP_REQUEST, MessageType.HTTP_RESPONSE),
  RPC(MessageType.RPC_REQUEST, MessageType.RPC_RESPONSE),
  CMD(MessageType.CMD_REQUEST, MessageType.CMD_RESPONSE);

  private final MessageType requestType;
  private final MessageType responseType;

  MessageTypePair(MessageType requestType, MessageType responseType) {
    this.requestType = requestType;
    this.responseType = responseType;
  }

  /**
   * True only for an exact listed pair: HTTP_REQUEST with HTTP_RESPONSE passes, HTTP_REQUEST with
   * RPC_RESPONSE fails.
   */
  public static boolean isValidPair(MessageType requestType, MessageType responseType) {
    return Arrays.stream(MessageTypePair.values())
            .anyMatch(pair -> pair.requestType == requestType && pair.responseType == responseType);
  }

  /**
   * True when no pair lists the type as its response, for example ERROR or any request type.
   */
  public static boolean isUnknownResponseType(MessageType type) {
    return Arrays.stream(MessageTypePair.values())
            .noneMatch(pair -> pair.responseType == type);
  }

  /**
   * True only for the request side of a listed pair.
   */
  public static boolean isRequestType(MessageType requestType) {
    return Arrays.stream(MessageTypePair.values())
            .anyMatch(pair -> pair.requestType == requestType);
  }

}
