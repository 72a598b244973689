package app.brush2;

/**
 * Told which tool position was picked (CallbackAdapter kind 1 hands it on).
 */
public interface TextureApplyListener {
    void apply(int position);
}
