package com.ui.protocol.model.header.meta;

/**
 * Level of a log entry.
 */
public enum MetaLevel {
  DEBUG, INFO, WARN, ERROR
}
