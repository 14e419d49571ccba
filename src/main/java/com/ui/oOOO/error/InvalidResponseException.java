/*
 * ErrorException fixed to the INVALID_RESPONSE code, with only the text varying.
 */
package com.ui.oOOO.error;

import com.ui.protocol.model.header.error.ErrorCode;

public class InvalidResponseException extends ErrorException {

  public InvalidResponseException(String message) {
    super(message, ErrorCode.INVALID_RESPONSE);
  }
}
