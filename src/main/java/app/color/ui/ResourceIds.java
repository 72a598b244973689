/*
 * Holds the raw resource ids of three tutorial videos, in order, in one array.
 */
package app.color.ui;

import com.ixtafen.color.R;

public abstract class ResourceIds {
    public static final int[] ids = {
            R.raw.tutorial_video_1,
            R.raw.tutorial_video_2,
            R.raw.tutorial_video_3
    };
}
