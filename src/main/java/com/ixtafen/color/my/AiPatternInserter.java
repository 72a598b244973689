/*
 * Writes coloring patterns inside a Realm transaction, choosing its work by mode. With mode 0 it
 * turns generated AI images into new Pattern records, skipping any whose "ai-" name already
 * exists, and appends each created record to the supplied list so the caller can show them after
 * the transaction. Any other mode sets access flag 1 on the adapter's item at its last position
 * and on every pattern in the supplied results.
 */
package com.ixtafen.color.my;

import android.net.Uri;

import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.data.Post;

import app.ai.generation.GeneratedImage;
import app.color.ui.ArtworkItem;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class AiPatternInserter implements Realm.Transaction {
    /**
     * Holds a GeneratedImage array in mode 0 and a MyWorkAdapter in any other mode; execute casts
     * it to match, so the wrong type for the mode throws ClassCastException.
     */
    public final Object source;
    /**
     * In mode 0 this receives the patterns created here; in other modes it must be RealmResults of
     * Pattern, whose items all get access flag 1.
     */
    public final List patterns;
    public final int mode;

    public AiPatternInserter(Object source, AbstractList patterns, int mode) {
        this.mode = mode;
        this.source = source;
        this.patterns = patterns;
    }

    @Override
    public final void execute(Realm realm) {
        switch (mode) {
            case 0: {
                long nowMillis = System.currentTimeMillis();
                long offset = 0;
                GeneratedImage[] images = (GeneratedImage[]) source;
                for (GeneratedImage image : images) {
                    RealmQuery<Pattern> query = realm.where(Pattern.class);
                    query.equalTo("name", "ai-" + image.id);
                    query.limit(1);
                    // The limit-1 query only checks whether a pattern with this name exists, so an
                    // image already stored is skipped and does not advance offset.
                    if (query.count() <= 0) {
                        // new ai image
                        Pattern pattern = realm.createObject(Pattern.class, UUID.randomUUID().toString());
                        patterns.add(pattern);

                        // each further new image gets a timestamp 100 ms earlier
                        long date = nowMillis - offset * 100;
                        pattern.setCreatedAt(date);
                        pattern.setUpdatedAt(date);

                        pattern.setAccessFlag(1);
                        pattern.setUnlock(true);
                        pattern.setBookId(-2);

                        pattern.setRatio((float) image.ratio);
                        pattern.setName("ai-" + image.id);
                        pattern.setPrompt(image.prompt);

                        Uri thumbUri = Post.aiImageThumbUri(image.id);
                        pattern.setThumbUri(thumbUri.toString());

                        Uri artUri = Post.aiImageArtUri(image.id);
                        pattern.setArtUri(artUri.toString());

                        pattern.setHasSvg(true);

                        // offset counts only created patterns: with three new images at time T
                        // their dates are T, T-100 and T-200, even when stored images sit between
                        // them in the array.
                        ++offset;
                    }
                }
                break;
            }
            default: {
                MyWorkAdapter adapter = (MyWorkAdapter) source;

                final ArtworkItem item = (ArtworkItem) adapter.items.get(adapter.lastPosition);
                item.setAccessFlag(1);

                RealmResults<Pattern> bonusPatterns = (RealmResults<Pattern>) patterns;
                Iterator<Pattern> iterator = bonusPatterns.iterator();
                while (iterator.hasNext()) {
                    Pattern bonusPattern = iterator.next();
                    bonusPattern.setAccessFlag(1);
                }
                break;
            }
        }

    }
}
