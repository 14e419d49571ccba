package com.ui.protocol.message;

import com.ui.protocol.model.header.Header;

/**
 * A header with its body.
 */
public record Message<T>(Header header, T body) {
}
