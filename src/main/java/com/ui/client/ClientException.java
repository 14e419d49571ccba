package com.ui.client;

import com.ui.oOOO.error.ErrorException;

/**
 * Unchecked; raised on this side when a reply fails validation.
 */
public class ClientException extends RuntimeException {

  public ClientException(ErrorException cause) {
    super(cause);
  }
}
