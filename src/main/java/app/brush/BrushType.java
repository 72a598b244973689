/*
 * The kinds of brush; SoundPlayer keys its sound and stream maps by these values.
 */
package app.brush;

public enum BrushType {
    MARK,
    TEAR,
    CRAYON,
    PASTEL,
    WATERCOLOR
}
