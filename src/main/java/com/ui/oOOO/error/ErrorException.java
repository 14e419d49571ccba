/*
 * Checked exception holding an error text and code, which toErrorResponse turns into an error
 * header for a given message id, stamped with the current epoch milliseconds.
 */
package com.ui.oOOO.error;

import com.ui.protocol.model.header.HeaderBuilders;
import com.ui.protocol.model.header.error.ErrorCode;
import com.ui.protocol.model.header.error.ErrorHeader;

import java.time.Instant;

/**
 * Exception, which can be sent as error response.
 */
public class ErrorException extends Exception {

  private final String errorText;

  private final ErrorCode errorCode;

  /**
   * The text is not passed to Exception, so getMessage stays null; errorText is read only by
   * toErrorResponse.
   */
  public ErrorException(String errorText, ErrorCode errorCode) {

    this.errorText = errorText;
    this.errorCode = errorCode;
  }

  public ErrorHeader toErrorResponse(String id) {
    return HeaderBuilders.errorBuilder()
            .id(id)
            .timestamp(Instant.now().toEpochMilli())
            .errorText(errorText)
            .errorCode(errorCode)
            .build();
  }
}
