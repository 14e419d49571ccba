/*
 * Round-trips headers and bodies through HeaderCodec: one header of each kind in a text envelope,
 * then a byte body. It checks the wire type name, full header equality and the decoded body.
 */
package com.ui.protocol;

import com.ui.oOOO.header.HeaderFactory;
import com.ui.protocol.message.header.MessageFactory;
import com.ui.protocol.model.header.Header;
import com.ui.protocol.model.header.error.ErrorCode;
import com.ui.protocol.model.header.http.HttpMethod;
import com.ui.protocol.model.header.meta.MetaLevel;
import org.junit.jupiter.api.Test;

import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class HeaderCodecTest {

  private final HeaderCodec codec = new HeaderCodec();

  @Test
  void keepsEveryHeaderTypeAndFieldsThroughAnEnvelope() {
    List<Header> headers = List.of(
            HeaderFactory.actionRequest("sum"),
            HeaderFactory.errorResponse("a-1", "bad input", 7),
            HeaderFactory.httpRequest(HttpMethod.PUT, "/items/1"),
            HeaderFactory.httpResponse("h-1", 201),
            HeaderFactory.voidRequest(),
            HeaderFactory.exitResponse("c-1", 3L),
            HeaderFactory.errorResponseNoId("lost", ErrorCode.INVALID_RESPONSE),
            HeaderFactory.eventResponse("tick"),
            HeaderFactory.metaRequest(MetaLevel.WARN, "{\"user\":1}"));
    for (Header header : headers) {
      byte[] data = codec.encode(MessageFactory.createText(header, "body"));
      String json = new String(data, StandardCharsets.UTF_8);
      // Jackson's default output has no spaces, so the discriminator appears exactly as
      // "type":"NAME" with the MessageType constant's name; the JSON itself serves as the failure
      // message.
      assertTrue(json.contains("\"type\":\"" + header.type().name() + "\""), json);
      // Records compare every component, so equality shows that each field, not just the type,
      // survives the trip.
      assertEquals(header, codec.parseHeader(data));
      assertEquals("body", codec.decode(data, String.class).body());
    }
  }

  @Test
  void decodesBytesFromBase64AndVoidAsNull() {
    // Includes 0 and a negative byte; the array is written as a base64 string and must come back
    // byte for byte.
    byte[] body = {0, -1, 2};
    byte[] data = codec.encode(MessageFactory.createBytes(HeaderFactory.voidRequest(), body));
    assertArrayEquals(body, codec.decode(data, byte[].class).body());
    // Asking for Void skips the body even though the envelope holds one, and yields null.
    assertNull(codec.decode(data, Void.class).body());
  }
}
