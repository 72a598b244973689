/*
 * Runs inside a Realm transaction to turn a search-result draft into a new, unlocked local
 * Pattern, whose art and index URIs are derived from the thumbnail URI. It then opens the pattern
 * in ColorActivity. After saving, it marks and cancels the search fragment's pending task and
 * hides the keyboard. The first time a label is seen, it also reports a page click on a worker
 * thread.
 */
package com.ixtafen.color;

import android.net.Uri;
import android.view.View;

import com.ixtafen.color.color.ColorActivity;
import com.ixtafen.color.data.Pattern;

import java.util.Arrays;
import java.util.UUID;

import com.ixtafen.color.AppGlobals.AdUtils;
import app.util.AppConfig;

public final class CreatePatternTransaction implements io.realm.Realm.Transaction {
    public final SearchResultsAdapter owner;
    public final ItemInfo draft;
    public final Uri thumbUri;
    public final boolean grayscale;
    public final View anchorView;

    public CreatePatternTransaction(SearchResultsAdapter owner, ItemInfo draft, Uri thumbUri, boolean grayscale, View anchorView) {
        super();
        this.owner = owner;
        this.draft = draft;
        this.thumbUri = thumbUri;
        this.grayscale = grayscale;
        this.anchorView = anchorView;
    }

    @Override
    public final void execute(io.realm.Realm realm) {
        SearchResultsAdapter adapter = this.owner;
        // A random UUID is the primary key, so each execute creates a new pattern rather than
        // updating an existing one.
        Pattern pattern = (Pattern) realm.createObject(Pattern.class, UUID.randomUUID().toString());
        long now = System.currentTimeMillis();
        pattern.setCreatedAt(now);
        pattern.setUpdatedAt(now);
        pattern.setAccessFlag(1);
        pattern.setUnlock(true);
        ItemInfo info = this.draft;
        pattern.setRatio(info.ratio);
        pattern.setName(info.summary);
        pattern.setBookId(-1);
        Uri thumb = this.thumbUri;
        pattern.setThumbUri(thumb.toString());
        // The art URI is the thumbnail URI with every "thumb" replaced by "art"; replaceAll takes
        // a regex, but this pattern has no special characters.
        pattern.setArtUri(thumb.toString().replaceAll("thumb", "art"));
        pattern.setVersion(2);
        // True for AI patterns and for drafts whose url is not one of the listed names; for
        // example, url "gray" gives false unless isAi is true.
        boolean hasSvg = pattern.isAi() || (!Arrays.asList("page2,activitiy2,pickup,gray,ugc".split(",")).contains(info.url)) ? true : false;
        boolean ai = pattern.isAi();
        // Only non-AI, non-grayscale patterns get an index URI; the others store null.
        pattern.setIndexUri(!ai && !this.grayscale ? thumb.toString().replaceAll("thumb", "index") : null);
        if(hasSvg && !pattern.isAi()) {
            String artUri = pattern.getArtUri();
            // Example: ".../large%2Fart%2Fab.webp?alt=media" becomes storageBaseUrl +
            // "resources%2FcoverSvg%2Fab.zip?alt=media", since the +6 skips the length of
            // "art%2F". URIs already ending in zip?alt=media are kept as they are.
            pattern.setArtUri(!artUri.endsWith("zip?alt=media")
                    ? (AppConfig.storageBaseUrl + "resources%2FcoverSvg%2F" + artUri.substring(artUri.indexOf("art%2F") + 6))
                    .replace("webp", "zip") : artUri);
        }
        else if(pattern.isAi()) {
            pattern.setArtUri(pattern.getArtUri().replace("imagen-art", "imagen"));
        }

        if(this.grayscale) {
            pattern.setTags("gray");
            pattern.setArtUri(pattern.getArtUri().replaceAll("large%2Fart", "grayscale"));
        }

        pattern.setHasSvg(hasSvg);
        realm.copyToRealmOrUpdate(pattern);
        SearchFragment fragment = adapter.fragment;
        if(fragment.pendingTask != null) {
            fragment.pendingTask.state = 1;
        }

        ColorActivity.show(this.anchorView.getContext(), pattern);
        fragment.cancelPendingTask();
        fragment.hideKeyboard();
        String label = info.label;
        // The click is attributed to the user id when logged in, otherwise to "anonymous".
        String user = fragment.subscriptionManager.isLoggedIn() ? fragment.subscriptionManager.getUserId() : "anonymous";

        // add returns false for a label already in sharedSet, so the click event is sent once per
        // label while it stays in the set.
        if(SearchFragment.sharedSet.add(label)) {
            AdUtils.runOnWorker(new ClickEventRunnable("page", label, user));
        }
    }
}
