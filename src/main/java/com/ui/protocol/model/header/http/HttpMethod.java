package com.ui.protocol.model.header.http;

/**
 * Method of an HTTP-style request.
 */
public enum HttpMethod {
  GET, POST, PUT, DELETE
}
