package app.ui;

/**
 * Kind of a row in the brush sheet (BrushAdapter): a brush, the bucket fill or the gradient fill.
 */
public enum BrushType {
    BRUSH,
    BUCKET,
    GRADIENT
}
