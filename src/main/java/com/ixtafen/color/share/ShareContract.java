/*
 * Declares the share screen presenter's operations: saving, sharing, printing, publishing,
 * deleting a temporary file, and setting the frame, texture, art image and blend mode.
 */
package com.ixtafen.color.share;

import com.ixtafen.color.BasePresenter;

public class ShareContract {
    public interface Presenter extends BasePresenter{
        void saveToLocalAlbum();
        void startShare();
        void setBlendMode(BlendMode blendMode);
        void setFrame(int drawable);
        void setTexture(int backgrad, int lineapha);
        void setArtImage();
        void print(boolean isPrint);
        void deleteTempFile();
        void publish();
    }

    /**
     * Blend mode values that are passed to setBlendMode.
     */
    public enum BlendMode {
        NORMAL,
        INVERSE,
        NONE
    }
}
