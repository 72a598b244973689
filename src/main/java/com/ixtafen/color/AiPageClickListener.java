package com.ixtafen.color;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * A tap on a creator-space banner opens the AI tool it presents: banner 0 doodle to masterpiece,
 * 1 mood page, 2 image to line art.
 */
public final class AiPageClickListener implements View.OnClickListener {
    public final int index;

    public AiPageClickListener(int index) {
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        Class<?> target = index == 0 ? Doodle2MasterpieceActivity.class : index == 1 ? MoodActivity.class : Photo2LineArtActivity.class;
        context.startActivity(new Intent(context, target));
    }
}
