/*
 * Maps a position in one of two tool lists to a screen. Kind 0 uses the position as an index into
 * a local array of activity classes and into AI_TYPES, starts that screen and sends an
 * ai_page_show analytics event. Any other kind switches on the position to each free tool's launch
 * call. Positions outside 0 to 3 do nothing in either list.
 */
package com.ixtafen.color;

import android.app.Activity;
import android.content.Intent;

import com.ixtafen.color.ai.ImagenActivity;
import com.ixtafen.color.color.ColorActivity;
import com.ixtafen.color.create.DrawActivity;
import com.ixtafen.color.create.EditActivity;
import com.ixtafen.color.my.PixelArtActivity;

import java.util.HashMap;

/**
 * A tap on a tool of the creator space. Kind 0, the AI tools: text to image, doodle to
 * masterpiece, mood page, photo to line art. Kind 1, the free tools: photo import, free canvas,
 * pixel art, mandala drawing.
 */
public final class ToolClickListener {
    /**
     * The order must match the screens array in onItemClick, since both are read with the same
     * position.
     */
    static final String[] AI_TYPES = {"text_2_image", "doodle_to_master", "mood_page", "image_to_lineart"};

    public final CreatorSpaceFragment fragment;
    public final int kind;

    public ToolClickListener(CreatorSpaceFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    public void onItemClick(int position) {
        Activity activity = fragment.getActivity();
        if (kind == 0) {
            Class<?>[] screens = {ImagenActivity.class, Doodle2MasterpieceActivity.class, MoodActivity.class, Photo2LineArtActivity.class};
            // Both arrays have four entries, so this check also keeps AI_TYPES[position] in range.
            if (position < 0 || position >= screens.length) return;
            activity.startActivity(new Intent(activity, screens[position]));
            HashMap<String, Object> params = new HashMap<>();
            params.put("ai_type", AI_TYPES[position]);
            // Sent after the screen starts; for example, position 2 opens MoodActivity and sends
            // ai_type "mood_page".
            AnalyticsTracker.getInstance().sendEvent("ai_page_show", params);
        } else {
            // Positions outside 0 to 3 match no case and start nothing.
            switch (position) {
                case 0:
                    EditActivity.launch(activity, null, -1);
                    break;
                case 1:
                    ColorActivity.showFreeDraw(activity);
                    break;
                case 2:
                    PixelArtActivity.start(activity, 32);
                    break;
                case 3:
                    activity.startActivity(new Intent(activity, DrawActivity.class));
                    break;
            }
        }
    }
}
