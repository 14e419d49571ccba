package com.ui.client;

import com.ui.protocol.model.header.error.ErrorCode;

/**
 * Unchecked; raised when the peer replies with an ERROR header.
 */
public class ServerException extends RuntimeException {

  public ServerException(String errorText, ErrorCode errorCode) {
    super(errorCode + ": " + errorText);
  }
}
