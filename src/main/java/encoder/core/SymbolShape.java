/*
 * Shape constraint for symbol lookup; FORCE_NONE is the context default.
 */
package encoder.core;

public enum SymbolShape {
  FORCE_NONE, FORCE_SQUARE, FORCE_RECTANGLE;
}
