/*
 * Tool modes that decide how TintTouchListener handles each touch.
 */
package app.brush2;

public enum ToolMode {
    COLOR, DRAW, ERASE, SUCK, TEXTURE
}
