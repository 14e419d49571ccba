package com.ui.protocol.model.header.error;

/**
 * Code of an error report.
 */
public enum ErrorCode {
  INVALID_RESPONSE
}
