/*
 * Checks that HeaderValidator accepts only the reply type paired with the request's type and turns
 * an error header into ServerException, and that MessageTypePair tells request types and unknown
 * response types apart.
 */
package com.ui.oOOO.error;

import com.ui.client.ServerException;
import com.ui.oOOO.header.HeaderFactory;
import com.ui.protocol.model.header.Header;
import com.ui.protocol.model.header.MessageType;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class HeaderValidatorTest {

  private final Header request = HeaderFactory.actionRequest("sum");

  @Test
  void errorReplyRaisesServerException() {
    // An error header from InvalidResponseException for the request's id makes validate throw
    // ServerException rather than pass.
    Header error = new InvalidResponseException("no").toErrorResponse(request.id());
    assertThrows(ServerException.class, () -> new HeaderValidator(request, error).validate());
  }

  @Test
  void onlyThePairedReplyPasses() {
    // The request comes from actionRequest, so an HTTP-style response with its id is the wrong
    // kind and fails, while the header from errorResponse, with a text and an int code, is the
    // matching reply.
    Header unpaired = HeaderFactory.httpResponse(request.id(), 200);
    assertThrows(InvalidResponseException.class,
            () -> new HeaderValidator(request, unpaired).validate());
    Header paired = HeaderFactory.errorResponse(request.id(), "", 0);
    assertDoesNotThrow(() -> new HeaderValidator(request, paired).validate());
  }

  @Test
  void requestAndUnknownResponseTypes() {
    assertTrue(MessageTypePair.isRequestType(MessageType.CMD_REQUEST));
    assertFalse(MessageTypePair.isRequestType(MessageType.EVENT));
    assertFalse(MessageTypePair.isUnknownResponseType(MessageType.HTTP_RESPONSE));
    assertTrue(MessageTypePair.isUnknownResponseType(MessageType.ERROR));
  }
}
