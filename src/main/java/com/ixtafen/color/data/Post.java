/*
 * Models a gallery post that is stored through the Firebase Realtime Database, where members
 * marked @Exclude are left out, and that can also be built from a JSON array by fromJSONArray.
 * Most methods turn the post's type, patternName, imageName and userUid into download Uris. Each
 * Uri joins path segments with the encoded slash %2F after one of two storage prefixes and ends
 * with ?alt=media. isInternalAI sends some AI pattern names to the book layout. The
 * ios/galleryVersion pair chooses between the "resources%2Flarge" tree and the asset-folder tree.
 */
package com.ixtafen.color.data;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.IgnoreExtraProperties;

import app.util.AppConfig;

import android.net.Uri;
import android.text.TextUtils;

import com.ixtafen.color.App;
import com.ixtafen.color.UserSession;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.Comment;

/**
 * With IgnoreExtraProperties, database fields that have no matching member are skipped instead of
 * failing the mapping.
 */
@IgnoreExtraProperties
public class Post implements Serializable {
    @Exclude
    public static final String TYPE_GRAY = "gray";
    @Exclude
    public static final String TYPE_PAGE = "page";
    @Exclude
    public static final String TYPE_PAGE2 = "page2";
    @Exclude
    public static final String TYPE_UGC = "ugc";
    @Exclude
    public static final String TYPE_PICKUP = "pickup";
    @Exclude
    public static final String TYPE_BOOK = "book";
    @Exclude
    public static final String TYPE_AI = "ai";
    @Exclude
    public String key;
    public long createdAt;
    public String imageName;
    public String patternName;
    public String type;
    public String userName;
    public String userUid;
    public String galleryVersion;
    public boolean ios;
    public long likesCount;
    public boolean liked;
    @Exclude
    public boolean collected;
    public Map<String, Boolean> likes;
    public Map<String, Boolean> collects;
    public long sharesCount;
    public long commentsCount;
    public long collectsCount;
    public boolean subscribe;
    public String prompt;
    public String description;
    public Map<String, Comment> comments;
    /**
     * Defaults to 1 when absent, and fromJSONArray falls back to the same value.
     */
    public float ratio = 1;

    @Exclude
    private static final String SUFFIX = "?alt=media";
    @Exclude
    private static final String PREFIX0 = localserver.Hosts.url("https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/");
    @Exclude
    private static final String PREFIX = AppConfig.storageUrl;
    @Exclude
    private static final String SEPARATOR = "%2F";

    @Exclude
    public static Uri userAvatar(String userUid) {
        // Example: userUid "abc" gives PREFIX + "posts%2Favatar%2Fabc.jpg?alt=media".
        return Uri.parse(PREFIX + TextUtils.join("%2F", new String[]{"posts", "avatar", userUid + ".jpg"}) + "?alt=media");
    }

    @Exclude
    public Uri userAvatar() {
        return userAvatar(userUid);
    }
    @Exclude
    public Uri indexUri() {
        // A null galleryVersion counts as old, because "2".equals(null) is false.
        boolean isNew = ios || "2".equals(galleryVersion);
        // type must be non-null, since both isInternalAI and a String switch throw
        // NullPointerException on null.
        String resolvedType = isInternalAI(type, patternName) ? TYPE_BOOK : type;
        switch (resolvedType) {
            case TYPE_PICKUP:
            case TYPE_PAGE:
                // Pickup and page share one layout. "resources%2Flarge" is already encoded, so it
                // yields the same separator as the joined segments.
                return Uri.parse(PREFIX0 + TextUtils.join("%2F",
                        isNew ? new String[]{"resources%2Flarge", "index", patternName + ".webp"}
                                : new String[]{AppConfig.assetFolder, "page", "index", patternName + ".webp"})
                        + "?alt=media");
            case TYPE_UGC:
                return Uri.parse(PREFIX + TextUtils.join("%2F", new String[]{"posts", "index", patternName + ".png"}) + "?alt=media");
            case TYPE_BOOK:
                return Uri.parse(PREFIX0 + TextUtils.join("%2F",
                        isNew ? new String[]{"resources%2Flarge", "index", patternName + ".webp"}
                                : new String[]{AppConfig.assetFolder, "index", patternName + ".webp"})
                        + "?alt=media");
            // Any other type, such as "page2", "gray" or a plain "ai" name, yields Uri.EMPTY
            // rather than an exception.
            default:
                return Uri.EMPTY;
        }
    }

    @Exclude
    public Uri snapshotUri() {
        return Uri.parse(PREFIX + TextUtils.join("%2F", new String[]{"posts", "snapshot", imageName + ".webp"}) + "?alt=media");
    }

    @Exclude
    public static Uri snapshotThumbUri(String imageName) {
        return Uri.parse(PREFIX + TextUtils.join("%2F", new String[]{"posts", "thumb", imageName + ".webp"}) + "?alt=media");
    }

    @Exclude
    public Uri snapshotThumbUri() {
        return snapshotThumbUri(imageName);
    }

    @Exclude
    public Uri artUri() {
        // Unlike indexUri and thumbUri, this ignores isNew and does not remap internal AI names,
        // so every AI post goes to aiImageArtUri.
        switch (type) {
            case TYPE_PAGE:
            case TYPE_PICKUP:
            case TYPE_PAGE2:
                return Uri.parse(PREFIX0 + TextUtils.join("%2F", new String[]{AppConfig.assetFolder, "page", "art", patternName + ".webp"}) + "?alt=media");
            case TYPE_BOOK:
                return Uri.parse(PREFIX0 + TextUtils.join("%2F", new String[]{AppConfig.assetFolder, "art", patternName + ".webp"}) + "?alt=media");
            case TYPE_AI:
                // replace removes every "ai-" in the name, not only a leading one. Example:
                // "ai-sunset" gives PREFIX + "imagen%2Fsunset.webp?alt=media".
                return aiImageArtUri(patternName.replace("ai-", ""));
            case TYPE_UGC:
                return Uri.parse(PREFIX + TextUtils.join("%2F", new String[]{"posts", "art", patternName + ".png"}) + "?alt=media");
            default:
                return Uri.EMPTY;
        }
    }

    public static Uri aiImageArtUri(String prompt) {
        return Uri.parse(PREFIX + TextUtils.join("%2F", new String[]{"imagen", prompt + ".webp"}) + "?alt=media");
    }

    public static Uri aiImageThumbUri(String prompt) {
        return Uri.parse(PREFIX + TextUtils.join("%2F", new String[]{"imagen-thumb", prompt + ".webp"}) + "?alt=media");
    }

    @Exclude
    public void ensureNotNull() {
        // Call before writing to these maps. fromJSONArray creates likes and collects only when
        // the flags are set, and it never creates comments.
        if (likes == null) {
            likes = new HashMap<>();
        }
        if (collects == null) {
            collects = new HashMap<>();
        }
        if (comments == null) {
            comments = new HashMap<>();
        }
    }

    // AI posts whose name starts with an 8-digit number are stored like book pages
    public static boolean isInternalAI(String type, String patternName) {
        // Example: "12345678-cat" splits to "12345678", which is 8 digits, so true; "ai-cat"
        // splits to "ai", so false. patternName must be non-null when type is "ai".
        if (type.equals("ai")) {
            String str = patternName.split("-")[0];
            return str.length() == 8 && str.matches("\\d+");
        }
        return false;
    }

    @Exclude
    public Uri thumbUri() {
        boolean isNew = "2".equals(galleryVersion) || ios;
        return thumbUri(isNew, type, patternName);
    }

    public static Uri thumbUri(boolean isNew, String type, String patternName) {
        if (isInternalAI(type, patternName)) {
            // This reassigns only the local parameter, so callers are unaffected.
            type = TYPE_BOOK;
        }
        // Although default is written first, Java still tries the labelled cases first. Page,
        // pickup, page2, gray and unknown types all get the page thumbnail layout, so this never
        // returns Uri.EMPTY.
        switch (type) {
            default:
                return Uri.parse(PREFIX0 + TextUtils.join("%2F",
                        isNew ? new String[]{"resources%2Flarge", "thumb", patternName + ".webp"}
                                : new String[]{AppConfig.assetFolder, "page", "thumb", patternName + ".webp"})
                        + "?alt=media");
            case TYPE_BOOK:
                return Uri.parse(PREFIX0 + TextUtils.join("%2F",
                        isNew ? new String[]{"resources%2Flarge", "thumb", patternName + ".webp"}
                                : new String[]{AppConfig.assetFolder, "thumb", patternName + ".webp"})
                        + "?alt=media");
            case TYPE_AI:
                return aiImageThumbUri(patternName.replace("ai-", ""));
            case TYPE_UGC:
                // UGC thumbnails reuse the full "art" PNG, which is the same Uri artUri returns.
                return Uri.parse(PREFIX + TextUtils.join("%2F", new String[]{"posts", "art", patternName + ".png"}) + "?alt=media");
        }
    }

    @Exclude
    public boolean isValid() {
        // type is not checked, so a valid post can still have a type that yields Uri.EMPTY.
        return !TextUtils.isEmpty(userUid) && !TextUtils.isEmpty(patternName) && !TextUtils.isEmpty(imageName);
    }

    @Exclude
    public static List<Post> fromJSONArray(JSONArray array) {
        List<Post> posts = new ArrayList<>(array.length());
        // The current session uid is the only key placed in likes and collects for liked or
        // collected posts.
        String uid = UserSession.getInstance(App.instance).getUid();
        UserSession session = UserSession.getInstance(App.instance);
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                // optString returns "" for a missing key, so absent text fields become empty
                // strings rather than null.
                String userUid = obj.optString("userUid");
                // Entries for which isUserKnown returns true are dropped, so the list can be
                // shorter than the array.
                if (session.isUserKnown(userUid)) {
                    continue;
                }
                Post post = new Post();
                post.key = obj.optString("key");
                post.createdAt = obj.optLong("createdAt");
                post.imageName = obj.optString("imageName");
                post.likesCount = obj.optLong("likesCount");
                post.patternName = obj.optString("patternName");
                post.type = obj.optString("type");
                post.userName = obj.optString("userName");
                post.userUid = userUid;
                post.subscribe = obj.optBoolean("subscribe");
                post.collectsCount = obj.optLong("collectsCount");
                post.sharesCount = obj.optLong("sharesCount");
                post.commentsCount = obj.optLong("commentsCount");
                post.prompt = obj.optString("prompt");
                post.description = obj.optString("description");
                post.liked = obj.optBoolean("liked");
                post.ios = obj.optBoolean("ios");
                post.galleryVersion = obj.optString("galleryVersion");
                if (post.liked) {
                    post.likes = new HashMap<>();
                    post.likes.put(uid, true);
                }
                post.collected = obj.optBoolean("collected");
                if (post.collected) {
                    post.collects = new HashMap<>();
                    post.collects.put(uid, true);
                }
                // optDouble returns 1 for a missing or non-numeric ratio, and the result is then
                // narrowed to float.
                post.ratio = (float) obj.optDouble("ratio", 1);
                posts.add(post);
            }
        } catch (Exception e) {
            // Any exception ends the loop, and the posts parsed before the failure are still
            // returned.
            e.printStackTrace();
        }
        return posts;
    }
}
