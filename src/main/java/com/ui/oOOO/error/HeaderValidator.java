/*
 * Checks a response header against the request that caused it. An ERROR response is raised as the
 * server's error, and any other response must be the type that MessageTypePair pairs with the
 * request.
 */
package com.ui.oOOO.error;

import com.ui.protocol.model.header.Header;
import com.ui.protocol.model.header.MessageType;
import com.ui.protocol.model.header.error.ErrorHeader;
import com.ui.client.ServerException;

/**
 * Validator, which validate headers based on its type.
 */
public class HeaderValidator {

  private final Header requestHeader;
  private final Header responseHeader;

  public HeaderValidator(Header requestHeader, Header responseHeader) {
    this.requestHeader = requestHeader;
    this.responseHeader = responseHeader;
  }

  public void validate() throws ErrorException {
    // Runs first because ERROR is no pair's response type, so the pair check would otherwise
    // report it as an invalid type.
    checkNotError();
    checkResponseType();
  }

  private void checkNotError() {
    if (responseHeader.type() == MessageType.ERROR) {
      // The cast assumes every ERROR-typed header is an ErrorHeader; ServerException needs no
      // throws clause here, so it is unchecked.
      ErrorHeader errorHeader = (ErrorHeader) responseHeader;
      throw new ServerException(errorHeader.errorText(), errorHeader.errorCode());
    }
  }

  private void checkResponseType() throws InvalidResponseException {
    MessageType requestType = requestHeader.type();
    MessageType responseType = responseHeader.type();
    if (!MessageTypePair.isValidPair(requestType, responseType)) {
      String msg = responseType + " is not valid response type for " +
              requestType + ", id - " + responseHeader.id();
      throw new InvalidResponseException(msg);
    }
  }
}
