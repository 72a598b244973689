/*
 * Turns each generated AI image into a new stored Pattern inside a Realm transaction. Each created
 * object is added to the caller's list in image order, so after execute the list holds one entry
 * per image, and each pattern's name, thumb and art URIs all come from that image's id.
 */
package com.ixtafen.color;

import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.data.Post;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.ai.generation.GeneratedImage;

public final class AiPatternInsertTransaction implements io.realm.Realm.Transaction {

    public final GeneratedImage[] aiImages;
    public final List<Pattern> output;

    public AiPatternInsertTransaction(GeneratedImage[] aiImages, ArrayList<Pattern> output) {
        this.aiImages = aiImages;
        this.output = output;
    }

    @Override
    public final void execute(io.realm.Realm realm) {
        for (GeneratedImage aiImage : aiImages) {
            // Each primary key is a fresh random UUID string, so inserting the same image twice
            // yields two separate rows.
            Pattern pattern = (Pattern) realm.createObject(Pattern.class, UUID.randomUUID().toString());
            output.add(pattern);
            // One clock reading feeds both timestamps, so the created and updated times of a new
            // pattern match exactly.
            final long timeMillis = System.currentTimeMillis();
            pattern.setCreatedAt(timeMillis);
            pattern.setUpdatedAt(timeMillis);
            pattern.setAccessFlag(1);
            pattern.setUnlock(true);
            pattern.setBookId(-2);
            pattern.setRatio((float) aiImage.ratio);
            String id = aiImage.id;
            pattern.setName("ai-" + id);
            pattern.setPrompt(aiImage.prompt);
            pattern.setThumbUri(Post.aiImageThumbUri(id).toString());
            pattern.setArtUri(Post.aiImageArtUri(id).toString());
            pattern.setHasSvg(true);
        }
    }
}
