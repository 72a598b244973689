/*
 * Shows one post with its comment thread and lets a signed-in user post comments and replies,
 * delete or report them, and like, collect, follow, share or print the post. The post comes from
 * an intent extra or from the Firestore "posts" collection, and showPost builds an Adapter that
 * splits the comments into a sorted top-level list and reply buckets keyed by parent. Network
 * calls go through OkHttp on the RxJava io scheduler and deliver results on the main thread. The
 * fields replyPrefix, replyUid and replyCid hold the current reply target: setReplyTarget sets
 * them, the text watcher keeps the prefix intact, and clearing the text clears them.
 */
package com.ixtafen.color;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.print.PrintHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.data.Post;
import app.model.Comment;
import com.ixtafen.color.data.PostRecord;
import com.ixtafen.color.inspiration.HotAdapter;
import com.ixtafen.color.inspiration.InspirationActivity;
import com.ixtafen.color.inspiration.PersonalPageActivity;
import com.ixtafen.color.inspiration.PostHolder;
import app.util.AppConfig;
import app.util.AppHelper;
import app.util.PostMenuClickListener;
import com.ixtafen.color.util.BitmapUtils;
import prefs.PrefsUtil;
import com.ixtafen.color.widget.DoubleTapFrameLayout;
import com.ixtafen.util.DebugLog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.like.LikeButton;

import io.realm.Realm;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.Request;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.json.JSONException;
import org.json.JSONObject;

import rx.schedulers.Schedulers;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Serves as the PostPrinter host that the Adapter hands to PostHolder.bindEdit, so the header's
 * edit control can call print on this activity.
 */
public class CommentActivity extends BaseActivity implements PostPrinter {

    @BindView(R.id.comment) EditText comment;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    /**
     * Marked nullable for ButterKnife. In landscape this view is wrapped as the post header, which
     * then sits outside the list.
     */
    @BindView(R.id.container) @Nullable View container;
    @BindView(R.id.commentContainer) @Nullable View commentContainer;
    @BindView(R.id.post) View send;
    @BindView(R.id.loadingIndicator) View loadingIndicator;
    @Nullable @BindView(R.id.toolbar) Toolbar toolbar;
    /**
     * Horizontal row of quick emoji. It is shown while the comment field has focus or a reply is
     * being started, and hidden again by hideKeyboard.
     */
    @BindView(R.id.emojiContainer) RecyclerView emojiContainer;

    String replyPrefix, replyUid, replyCid;
    Adapter adapter;
    /**
     * Holds the userinfo request that Adapter.loadUserInfo starts, so onDestroy can unsubscribe
     * it.
     */
    Subscription subscription;
    /**
     * Fallback aspect ratio from EXTRA_RATIO. bindHeader uses it only when post.ratio is 0.
     */
    float ratio;
    /**
     * Screen bottom of the comment field, recorded the first time setReplyTarget measures it and
     * compared on later calls.
     */
    int baselineBottom;
    boolean showThumb;
    /**
     * Set only in landscape. It wraps the fixed header container so showPost can bind the post
     * outside the RecyclerView.
     */
    Adapter.ViewHolder headerHolder;
    /**
     * Post passed through the show(...) overloads. It is uncollected if the Firestore document
     * turns out to be missing.
     */
    Post collectPost;
    /**
     * PNG written for printing. Each print replaces it, and onDestroy deletes it.
     */
    File tempPrintFile;
    /**
     * Login state captured in onCreate. onResume compares it with the current session to refresh
     * the header after a login elsewhere.
     */
    private boolean loggedIn;

    /**
     * Sends the text from this activity's own input field, using the stored reply author.
     */
    private void submitComment(String replyUid) {
        postComment(replyUid, comment);
    }

    /**
     * Validates the text, shows a blocking loading dialog, and posts the comment form on the io
     * scheduler. On success the comment is added to the adapter locally. Every early exit
     * re-enables the send button, which onClick disabled.
     */
    private void postComment(String replyUid, TextView comment) {
        UserSession session = UserSession.get(this);
        if (session.isLoggedIn()) {
            String text = comment.getText().toString().trim();
            // Example: with replyPrefix "@Ann " (5 chars), the trimmed text "@Ann" (4) gives 5 >
            // 3, so it is out of range and rejected. The text "@Ann hi" (7) gives 5 > 6 false, and
            // substring(5) leaves "hi".
            boolean outOfRange = replyPrefix != null && replyPrefix.length() > text.length() - 1;
            if (replyPrefix != null && !outOfRange) {
                text = text.substring(replyPrefix.length()).trim();
            }
            // Empty text, or text that is only the prefix, shakes the field instead of sending.
            if (outOfRange || TextUtils.isEmpty(text)) {
                comment.startAnimation(AnimationUtils.loadAnimation(this, R.anim.comment_shake));
                send.setEnabled(true);
                return;
            }

            // Local copy built for immediate display. The server receives the form fields below,
            // not this object.
            Comment newComment = new Comment();
            newComment.uid = session.getUid();
            newComment.name = session.getUserName();
            newComment.comment = text;
            newComment.replyUid = replyUid;
            newComment.replyCid = this.replyCid;
            // This stays a Firebase placeholder locally. addComment appends without re-sorting, so
            // the constructor's comparator never compares it.
            newComment.createdAt = ServerValue.TIMESTAMP;

            // Non-cancelable so the user cannot leave or resend while the request runs. It is
            // dismissed in onResult.
            AlertDialog dialog = new AlertDialog.Builder(this, R.style.TransparentAlertDialog)
                    .setCancelable(false)
                    .setView(R.layout.loading3)
                    .create();
            dialog.show();
            // Effectively final copy of the stripped text for use inside the Callable.
            final String body = text;
            Observable.fromCallable(new Callable<String>() {
                @Override
                public String call() throws IOException {
                    // The "subscribe" field carries the session's subscription flag as the string
                    // "true" or "false".
                    FormBody.Builder builder = new FormBody.Builder()
                            .add("uid", session.getUid())
                            .add("key", adapter.postKey)
                            .add("name", session.getUserName())
                            .add("comment", body)
                            .add("subscribe", String.valueOf(session.isSubscribed()));
                    // Reply fields are omitted entirely for a top-level comment rather than sent
                    // empty.
                    if (!TextUtils.isEmpty(replyUid)) {
                        builder.add("replyUid", replyUid);
                    }
                    if (!TextUtils.isEmpty(replyCid)) {
                        builder.add("replyCid", replyCid);
                    }

                    // Builds SERVER_URL/comment?ak=ACCESS_KEY. The comment data travels in the
                    // form body.
                    Request.Builder builder1 = new Request.Builder()
                            .url(Uri.parse(AppConfig.SERVER_URL).buildUpon()
                                    .appendPath("comment")
                                    .appendQueryParameter("ak", AppConfig.ACCESS_KEY)
                                    .build().toString()
                            )
                            .post(builder.build());
                    // The blocking execute is acceptable because subscribeOn(Schedulers.io())
                    // keeps it off the main thread. The raw body string goes to onNext.
                    return AppConfig.HTTP_CLIENT.newCall(builder1.build()).execute().body().string();
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JsonResultSubscriber() {
                        @Override
                        public void onNext(String s) {
                            try {
                                // The server's "cid" becomes the local key, which later replies,
                                // deletes and reports use to address this comment. If parsing
                                // fails, the key stays null and the comment is still added.
                                JSONObject json = new JSONObject(s);
                                newComment.key = json.getString("cid");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            onResult(true);
                        }

                        @Override
                        public void onResult(boolean result) {
                            if (result) {
                                // Clearing the text runs the watcher from onCreate. With a reply
                                // prefix set, the empty text is shorter than the prefix, so the
                                // watcher nulls replyPrefix, replyUid and replyCid.
                                comment.setText(null);
                                replyCid = null;
                                // adapter.activity is this same activity, so this clears the field
                                // used by onClick.
                                adapter.activity.replyUid = null;
                                adapter.activity.emojiContainer.setVisibility(View.GONE);
                                comment.clearFocus();
                                hideKeyboard();
                                // Added before scrolling so getItemCount already includes the new
                                // row.
                                adapter.addComment(newComment);
                                // Only a top-level comment jumps to the list end. A reply is shown
                                // by refreshing and expanding its parent row through
                                // pendingScroll.
                                if (TextUtils.isEmpty(newComment.replyCid)) {
                                    recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                                }
                            } else {
                                Toast.makeText(CommentActivity.this, R.string.send_failed, Toast.LENGTH_SHORT).show();
                            }
                            // Dismissing the dialog and re-enabling send happen on both outcomes.
                            dialog.dismiss();
                            send.setEnabled(true);
                        }
                    });
        } else {
            // Signed-out users are sent to login, and send is re-enabled so they can retry
            // afterwards.
            startActivity(new Intent(this, LoginActivity.class));
            Toast.makeText(this, R.string.login_first, Toast.LENGTH_SHORT).show();
            send.setEnabled(true);
        }
    }

    /**
     * Carries only the post key, so onCreate reads the post from Firestore.
     */
    public static Intent newIntent(Context context, String postKey) {
        return new Intent(context, CommentActivity.class)
                .putExtra("EXTRA_POST_KEY", postKey);
    }

    /**
     * When key is non-empty, onCreate discards the passed post and reloads it from Firestore. The
     * extra is used only when the key is empty and the post has a patternName.
     */
    public static void show(Context context, Post post, String key) {
        context.startActivity(new Intent(context, CommentActivity.class)
                .putExtra("EXTRA_POST", post)
                .putExtra("EXTRA_POST_KEY", key));
    }

    /**
     * Pads the content root by the system bars. While the keyboard is open, its height replaces
     * the bottom inset so the input stays above it.
     */
    private static WindowInsetsCompat applyWindowInsets(final View view, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        Insets newInsets = insets.getInsets(WindowInsetsCompat.Type.ime());
        int left, top, right, bottom;
        left = systemBars.left;
        top = systemBars.top;
        right = systemBars.right;

        bottom = systemBars.bottom;
        // Example: a 48px navigation bar and an 800px keyboard give a bottom padding of 800. With
        // the keyboard closed (ime bottom 0), the padding stays 48.
        if (newInsets.bottom > 0) {
            bottom = newInsets.bottom;
        }

        view.setPadding(left, top, right, bottom);
        // Returning CONSUMED stops the insets from reaching child views, which would otherwise pad
        // themselves a second time.
        return WindowInsetsCompat.CONSUMED;
    }

    /**
     * The emoji row is hidden even when no view has focus, so this is safe to call from onPause.
     */
    private void hideKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        emojiContainer.setVisibility(View.GONE);
    }

    private void setupEmojiPanel() {
        // The regex is a zero-width lookahead before each Unicode Other Symbol character, so each
        // emoji in the literal becomes its own array entry.
        String[] emojis = "🔥❤🤩🖍👏🙌😮🎨".split("(?=\\p{So})");
        EmojiAdapter adapter = new EmojiAdapter(this, emojis);
        emojiContainer.setAdapter(adapter);
        emojiContainer.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        final boolean[] showing = {false};
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focusing the field shows the emoji row and asks for the keyboard. Losing focus hides the
        // row.
        comment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                showing[0] = hasFocus;
                emojiContainer.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                imm.showSoftInput(comment, 0);
            }
        });
    }

    /**
     * Called once the post is available, either directly from onCreate or from PostLoadListener.
     * It replaces the loading indicator with the comment list.
     */
    void showPost(Post post) {
        adapter = new Adapter(this, post, getIntent().getStringExtra("EXTRA_POST_KEY"));
        recyclerView.setAdapter(adapter);
        loadingIndicator.setVisibility(View.GONE);

        // Landscape only: the header lives outside the list, so it is bound here instead of
        // through onBindViewHolder.
        if (headerHolder != null) {
            adapter.bindHeader(headerHolder, this);
        }
    }

    /**
     * Starts a reply. It stores the target, fills the field with the styled prefix, focuses it,
     * and may scroll the list to the replied row. position is -1 when replying inside a reply
     * thread.
     */
    void setReplyTarget(String replyPrefix, String replyUid, String cid, int position) {
        this.replyPrefix = replyPrefix;
        this.replyUid = replyUid;
        this.replyCid = cid;
        SpannableStringBuilder prefix = new SpannableStringBuilder();
        // With INCLUSIVE_EXCLUSIVE, text typed at the start of the prefix takes its style, while
        // text typed after it does not.
        prefix.append(replyPrefix, new TextAppearanceSpan(this, R.style.TextReply), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        comment.setText(prefix);
        // Places the cursor after the prefix so typing continues the reply.
        comment.setSelection(comment.length());
        Rect rect = new Rect();
        comment.getGlobalVisibleRect(rect);
        // The first measurement becomes the reference. Any later position is compared against it.
        if (baselineBottom <= 0) {
            baselineBottom = rect.bottom;
        }
        // If the field is not above its first recorded position, the row scroll is posted 100 ms
        // later via ScrollToCommentRunnable.
        if (rect.bottom >= baselineBottom) {
            comment.postDelayed(new ScrollToCommentRunnable(this, position), 100);
        }
        emojiContainer.setVisibility(View.VISIBLE);
        comment.requestFocus();
    }

    /**
     * Disables send before submitting to stop double posts. postComment re-enables it on
     * validation failure, on the login redirect and in onResult.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.post:
                v.setEnabled(false);
                submitComment(replyUid);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place while the base class's
        // onCreate runs.
        skipSysCompat = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
        if (toolbar != null) {
            setupToolbar(toolbar);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Landscape layouts show the post header in a fixed container, so the adapter then has no
        // header row.
        if (getResources().getBoolean(R.bool.landscape)) {
            headerHolder = new Adapter.ViewHolder(container);
        }

        // Defaults to true when the caller did not pass the extra.
        showThumb = getIntent().getBooleanExtra("EXTRA_SHOW_THUMB", true);

        String postKey = getIntent().getStringExtra("EXTRA_POST_KEY");
        Post post = (Post) getIntent().getSerializableExtra("EXTRA_POST");
        // A non-empty key always wins: the passed post is dropped and the document is reloaded so
        // the counts and comments are current.
        if (!TextUtils.isEmpty(postKey)) {
            post = null;
        }
        collectPost = (Post) getIntent().getSerializableExtra("EXTRA_COLLECT_POST");
        ratio = getIntent().getFloatExtra("EXTRA_RATIO", 0);

        // A passed post is shown directly only if it has a patternName. Otherwise it is read from
        // Firestore by key.
        if (post != null && !TextUtils.isEmpty(post.patternName)) {
            post.key = postKey;
            showPost(post);
        } else {
            // PostLoadListener holds the activity weakly, so the pending task does not keep a
            // finished activity alive.
            FirebaseFirestore.getInstance()
                    .collection("posts")
                    .document(postKey)
                    .get()
                    .addOnCompleteListener(new PostLoadListener(this));
        }

        // When opened with EXTRA_REFERR, stored PostRecord rows with that key are deleted.
        String referr = getIntent().getStringExtra("EXTRA_REFERR");
        if (!TextUtils.isEmpty(referr)) {
            Realm db = Realm.getDefaultInstance();
            try {
                // The delete runs asynchronously. The instance opened here is closed in finally
                // right after the transaction is scheduled.
                db.executeTransactionAsync(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.where(PostRecord.class).equalTo("key", referr).findAll().deleteAllFromRealm();
                    }
                });
            } finally {
                db.close();
            }
        }

        comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the reply prefix intact. Example: with prefix "@Ann " (5), editing it into
                // "@An hi" (6 chars) does not start with the prefix, so the field is rebuilt as
                // the styled prefix plus the suffix. The setText call runs this watcher again, but
                // the new text starts with the prefix, so nothing repeats.
                if (!TextUtils.isEmpty(replyPrefix)) {
                    String text = s.toString();
                    if (text.length() >= replyPrefix.length()) {
                        // Restore the highlighted reply prefix if the user edited inside it
                        if (!text.startsWith(replyPrefix)) {
                            String suffix = AppHelper.computeSuffix(replyPrefix, text);
                            String name = replyPrefix + suffix;
                            SpannableStringBuilder prefix = new SpannableStringBuilder();
                            TextAppearanceSpan textAppearance = new TextAppearanceSpan(CommentActivity.this, R.style.TextReply);
                            prefix.append(replyPrefix, textAppearance, Spanned.SPAN_INCLUSIVE_EXCLUSIVE).append(suffix);
                            comment.setText(prefix);
                            comment.setSelection(name.length());
                        }
                    } else {
                        // Deleting into the prefix, such as "@Ann " becoming "@Ann" (4 < 5),
                        // cancels the reply. The nested call from setText("") sees a null prefix
                        // and does nothing.
                        replyPrefix = replyUid = replyCid = null;
                        comment.setText("");
                    }
                }
            }
        });

        setupEmojiPanel();

        // Logs this event each time the screen is created.
        AnalyticsTracker.getInstance().logEvent("unlock_pic");
        // Recorded here so onResume can tell whether a login happened while this screen was in the
        // background.
        loggedIn = UserSession.get(this).isLoggedIn();

        // Lets applyWindowInsets pad the whole content root, including for the keyboard.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), CommentActivity::applyWindowInsets);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the print file, if one was made, when the screen goes away.
        FileUtils.deleteQuietly(tempPrintFile);
        // Stops the userinfo request so its callback cannot touch the adapter after destruction.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    protected void onPause() {
        // Hides the keyboard and emoji row before the screen leaves the foreground.
        hideKeyboard();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // In owner-only mode, the post owner is not kept on this screen.
        if (AppHelper.ownerOnlyMode && adapter != null && adapter.isPostOwner()) {
            finish();
            return;
        }
        // After a login made elsewhere, row 0 is rebound once so the header shows the signed-in
        // state. The flag then prevents repeating this.
        if (adapter != null && !loggedIn && adapter.session.isLoggedIn()) {
            loggedIn = true;
            adapter.notifyItemChanged(0);
        }
    }

    /**
     * Decodes the post's full art on the io scheduler, writes it as a PNG temp file, then hands
     * that file to PrintHelper on the main thread. A loading dialog covers the decode.
     */
    public void print(Post target) {
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.TransparentAlertDialog)
                .setCancelable(false)
                .setView(R.layout.loading3)
                .create();
        dialog.show();
        Observable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws IOException {
                // The previous print file is deleted first, so at most one temp file exists at a
                // time.
                FileUtils.deleteQuietly(tempPrintFile);
                tempPrintFile = File.createTempFile("temp", ".png");
                Bitmap fullArt = BitmapUtils.decodeFromUri(CommentActivity.this, target.artUri(), null);
                FileOutputStream outputStream = new FileOutputStream(tempPrintFile);
                try {
                    // PNG is lossless, so the quality argument of 100 has no effect on the output.
                    fullArt.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                } finally {
                    IOUtils.closeQuietly(outputStream);
                }
                return null;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onNext(Void aVoid) {

                    }

                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                        PrintHelper helper = new PrintHelper(CommentActivity.this);
                        //设置缩放模式 用于把位图缩小或放大到指定的页面大小。这个属性可以设置成：
                        //1、PrintHelper.SCALE_MODE_FIT:保持原来的风格，但有可能产生白行和白列。
                        //2、PrintHelper.SCALE_MODE_FILL:如果位图的大小和指定的页面大小不同，为了充满整个页面，
                        // 可能会调整位图的风格，但不会产生白边的。所以，有可能会剪切丢失一些部分
                        helper.setScaleMode(PrintHelper.SCALE_MODE_FIT);

                        try {
                            // "InColor" is the print job name shown by the system print UI.
                            helper.printBitmap("InColor", Uri.fromFile(tempPrintFile));
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Backs the comment list. In portrait, row 0 is the post header and the following rows are
     * top-level comments. Each comment row holds its replies in a nested list. Reply state lives
     * in repliesByParent, and author names live in names for labels and mentions.
     */
    static class Adapter extends RecyclerView.Adapter {

        Post post;
        CommentActivity activity;
        String postKey;

        /**
         * Top-level comments only, oldest first. Replies are kept in repliesByParent instead.
         */
        List<Comment> comments;
        Map<String, String> names;
        Map<String, Boolean> userCache = new HashMap<>();
        /**
         * Null until userinfo returns for a signed-in viewer. While it is null, the follow button
         * shows "follow" and ignores clicks.
         */
        Boolean following;
        /**
         * Set by bindHeader so updateFollowButton can reach the header's button after the async
         * load.
         */
        TextView followButton;
        UserSession session;
        boolean isOwner, legacyVersion;
        /**
         * True in landscape, where the header sits outside the list.
         */
        boolean hasHeader;
        /**
         * Converts an adapter position to a comments index as index = position + headerOffset. It
         * is -1 in portrait because row 0 is the header, and 0 in landscape.
         */
        int headerOffset;
        PostPrinter host;
        Set<String> seenIds = new HashSet<>();
        /**
         * Maps a top-level comment key to the replies posted under it. Empty buckets are removed
         * when a deletion empties them.
         */
        Map<String, List<Comment>> repliesByParent = new HashMap<>();
        /**
         * Key of the top-level comment whose thread should expand on its next bind, set by
         * addComment.
         */
        String pendingScroll;

        /**
         * Splits post.comments into top-level and reply lists, skipping blocked authors. It then
         * sorts the top-level list, records author names, and starts the author's userinfo
         * request.
         */
        public Adapter(CommentActivity activity, Post post, String postKey) {
            DebugLog.debug("postKey: " + postKey);
            this.post = post;
            this.activity = activity;
            this.comments = new ArrayList<>();
            this.names = new HashMap<>();
            this.session = UserSession.get(activity);

            if (post.comments != null) {
                for (String key : post.comments.keySet()) {
                    Comment comment = post.comments.get(key);
                    // Blocked authors are dropped from both top-level comments and replies.
                    if (session.isBlocked(comment.uid)) continue;
                    // The map key is copied into the comment because reply, delete and report
                    // calls address comments by key.
                    comment.key = key;
                    if (!TextUtils.isEmpty(comment.replyCid)) {
                        List<Comment> bucket = repliesByParent.get(comment.replyCid);
                        if (bucket == null) {
                            bucket = new ArrayList<>();
                            repliesByParent.put(comment.replyCid, bucket);
                        }
                        bucket.add(comment);
                        // Reply authors are recorded here. Top-level names are put after sorting,
                        // so for the same uid a top-level comment's name wins.
                        names.put(comment.uid, comment.name);
                    } else {
                        comments.add(comment);
                    }
                }
                // Top-level comments are sorted oldest first. Comments without a time sort before
                // all others.
                Collections.sort(comments, new Comparator<Comment>() {
                    public int compare(Comment o1, Comment c2) {
                        if (o1.createdAt == null) return c2.createdAt == null ? 0 : -1;
                        if (c2.createdAt == null) return 1;
                        return Long.compare((long) o1.createdAt, (long) c2.createdAt);
                    }
                });

                for (Comment comment : comments) {
                    names.put(comment.uid, comment.name);
                }
            }
            // Example: in portrait, position 3 maps to comments.get(2).
            this.postKey = postKey;
            this.host = activity;
            this.hasHeader = activity.getResources().getBoolean(R.bool.landscape);
            this.headerOffset = hasHeader ? 0 : -1;
            // isOwner compares with getUid, while isPostOwner uses session.currentUid.
            isOwner = post.userUid.equals(session.getUid());
            int versionCode = PrefsUtil.getInt(activity, 0, "versionCode");
            // True only for a stored versionCode from 1 to 62. The default 0 means no stored value
            // and gives false.
            legacyVersion = versionCode > 0 && versionCode <= 62;
            loadUserInfo(post.userUid);
        }

        /**
         * Fetches userinfo for the post author with a GET request. For a signed-in viewer it
         * passes uid2 so the reply's isFollowing can be read into following.
         */
        private void loadUserInfo(String uid) {
            activity.subscription = Observable.fromCallable(new Callable<String>() {
                @Override
                public String call() throws IOException {
                    Uri.Builder builder = Uri.parse(AppConfig.SERVER_URL).buildUpon()
                            .appendPath("userinfo")
                            .appendQueryParameter("uid", uid)
                            .appendQueryParameter("ak", AppConfig.ACCESS_KEY);
                    // Only a signed-in viewer sends uid2. Without it, the response is not used for
                    // following.
                    if (session.isLoggedIn()) {
                        builder.appendQueryParameter("uid2", session.getUid());
                    }
                    Request.Builder builder1 = new Request.Builder()
                            .url(builder.build().toString());
                    return AppConfig.HTTP_CLIENT.newCall(builder1.build()).execute().body().string();
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        // Errors are ignored, so following stays null and the follow button stays
                        // inert.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(String s) {
                            try {
                                JSONObject json = new JSONObject(s);
                                // The login is checked again on arrival, since the session may
                                // have changed while the request ran.
                                if (session.isLoggedIn()) {
                                    following = json.getBoolean("isFollowing");
                                    updateFollowButton();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }

        /**
         * Adds a freshly posted comment. A reply goes into its parent's bucket and refreshes that
         * row. A top-level comment is appended as a new row.
         */
        public void addComment(Comment comment) {
            names.put(comment.uid, comment.name);
            if (!TextUtils.isEmpty(comment.replyCid)) {
                // Linear search for the parent among top-level comments. If the parent is missing,
                // the reply is not added at all.
                for (int i = 0; i < comments.size(); i++) {
                    if (comments.get(i).key.equals(comment.replyCid)) {
                        List<Comment> bucket = repliesByParent.get(comment.replyCid);
                        if (bucket == null) {
                            repliesByParent.put(comment.replyCid, bucket = new ArrayList<>());
                        }
                        bucket.add(comment);
                        pendingScroll = comment.replyCid;
                        // Example: in portrait, a parent at index 2 is refreshed at position 3.
                        notifyItemChanged(i - headerOffset);
                        break;
                    }
                }
                return;
            }
            comments.add(comment);
            // Example: in portrait, after the add, size 5 gives position 5, which is index 4 plus
            // the header row.
            notifyItemInserted(comments.size() - 1 - headerOffset);

            HotAdapter.setSpan(1, (int) (--post.commentsCount));
        }

        /**
         * Returns null for a uid with no recorded name.
         */
        String getUserName(String uid) {
            return names.get(uid);
        }

        @Override
        public int getItemCount() {
            // Example: 4 comments give 5 rows in portrait, counting the header, and 4 in
            // landscape.
            int count = comments.size();
            if (!hasHeader) ++count;
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            // Only the portrait header row reports type 100. Every other row falls through to the
            // default type 0.
            if (position == 0 && !hasHeader) return 100;
            return super.getItemViewType(position);
        }

        boolean isPostOwner() {
            return post.userUid.equals(session.currentUid);
        }

        /**
         * Binds one comment or reply. rootHolder is null for a top-level row, and for a reply it
         * is the holder of the parent row. Deletion uses it to decide which list to edit.
         */
        private void bindComment(ViewHolder holder, Comment comment, ViewHolder rootHolder) {
            View.OnClickListener userClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PersonalPageActivity.start(v.getContext(), comment.uid);
                }
            };
            holder.avatar.setOnClickListener(userClickListener);
            holder.name.setOnClickListener(userClickListener);
            holder.avatar.setImageURI(Post.userAvatar(comment.uid));
            holder.name.setText(getUserName(comment.uid));

            // A mention is drawn only when the replied user's name is known. Otherwise the plain
            // text is shown.
            if (!TextUtils.isEmpty(comment.replyUid) && names.containsKey(comment.replyUid)) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                TextAppearanceSpan textAppearance = new TextAppearanceSpan(holder.itemView.getContext(), R.style.TextReply);
                String name = '@' + getUserName(comment.replyUid);
                // The builder is empty, so pos is 0. For "@Ann", the clickable span covers
                // positions 0 to 4.
                int pos = builder.length();
                builder.append(name, textAppearance, Spanned.SPAN_INCLUSIVE_EXCLUSIVE).append(' ').append(comment.comment);
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        PersonalPageActivity.start(activity, comment.replyUid);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Keeps the mention styled by TextReply without the default link
                        // underline.
                        ds.setUnderlineText(false);
                    }
                }, pos, pos + name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // ClickableSpan only receives taps when the TextView has LinkMovementMethod.
                holder.content.setMovementMethod(LinkMovementMethod.getInstance());
                holder.content.setText(builder);
            } else {
                holder.content.setText(comment.comment);
            }

            // Own comments offer delete and others offer report. The label is chosen from the same
            // flag that ReportClickListener receives.
            boolean own = session.isLoggedIn() && comment.uid.equals(session.getUid());
            holder.report.setText(own ? R.string.delete : R.string.report);
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(activity)
                            .setMessage(R.string.delete_confirm)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    AlertDialog loading = new AlertDialog.Builder(activity, R.style.TransparentAlertDialog)
                                            .setCancelable(false)
                                            .setView(R.layout.loading3)
                                            .create();
                                    loading.show();
                                    // Sends DELETE to deleteComment with the post key as pid and
                                    // the comment key as cid.
                                    Observable.fromCallable(new Callable<String>() {
                                        @Override
                                        public String call() throws IOException {
                                            Request.Builder request = new Request.Builder()
                                                    .delete()
                                                    .url(Uri.parse(AppConfig.SERVER_URL).buildUpon()
                                                            .appendPath("deleteComment")
                                                            .appendQueryParameter("pid", postKey)
                                                            .appendQueryParameter("cid", comment.key)
                                                            .appendQueryParameter("ak", AppConfig.ACCESS_KEY)
                                                            .build().toString());

                                            return AppConfig.HTTP_CLIENT.newCall(request.build()).execute().body().string();
                                        }
                                    })
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new JsonResultSubscriber() {
                                                @Override
                                                public void onResult(boolean result) {
                                                    if (result) {
                                                        // The position is read when the result arrives, so
                                                        // rows inserted or removed meanwhile are accounted
                                                        // for.
                                                        int pos = holder.getAdapterPosition();
                                                        // For a reply, the comment is removed from its
                                                        // parent's bucket, an emptied bucket is dropped, and
                                                        // the parent row is rebound to redraw its thread.
                                                        if (rootHolder != null) {
                                                            List<Comment> bucket = repliesByParent.get(comment.replyCid);
                                                            bucket.remove(comment);
                                                            if (bucket.isEmpty()) {
                                                                repliesByParent.remove(comment.replyCid);
                                                            }
                                                            notifyItemChanged(rootHolder.getAdapterPosition());
                                                        } else {
                                                            // Example: in portrait, position 4 removes comments
                                                            // index 3.
                                                            comments.remove(pos + headerOffset);
                                                            notifyItemRemoved(pos);
                                                        }
                                                        HotAdapter.setSpan(1, (int) (++post.commentsCount));
                                                    } else {
                                                        Toast.makeText(activity, R.string.delete_failed, Toast.LENGTH_SHORT).show();
                                                    }

                                                    loading.dismiss();
                                                }
                                            });
                                }
                            })
                            .setNegativeButton(android.R.string.cancel, null)
                            .show();
                }
            });
            holder.reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!session.isLoggedIn()) {
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                        Toast.makeText(activity, R.string.login_first, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Replying to a reply attaches to the same top-level comment, so threads stay
                    // one level deep.
                    String targetCid = TextUtils.isEmpty(comment.replyCid) ? comment.key : comment.replyCid;
                    activity.setReplyTarget(String.format("@%s ", getUserName(comment.uid)),
                            comment.uid,
                            targetCid,
                            rootHolder == null ? holder.getBindingAdapterPosition() : -1);
                }
            });
            holder.report.setOnClickListener(new ReportClickListener(this, own, comment, holder, rootHolder));

            if (holder.likes != null) {
                // An empty label is shown when there are no likes. Otherwise the formatted count
                // is shown.
                holder.likes.setText(comment.likes.isEmpty() ? "" : AppHelper.formatCount(Math.abs(comment.likes.size())));

                // The liked state is only set for a signed-in user, whose uid can be looked up in
                // likes.
                if (session.isLoggedIn()) {
                    holder.likeButton.setLiked(comment.likes.containsKey(session.getUid()));
                }
                holder.hideClickView.setOnClickListener(new ReplyToggleListener(this, comment, holder));
            }
        }

        /**
         * Binds the post header: author, images, counters, like, collect, follow, share, prompt
         * and aspect ratio. In portrait it runs for row 0, and in landscape it runs once from
         * showPost.
         */
        private void bindHeader(ViewHolder holder, CommentActivity activity) {
            // Evicts the cached avatar so an updated picture is fetched again.
            Fresco.getImagePipeline().evictFromCache(post.userAvatar());

            // Falls back to the post's stored author name when no comment by the author supplied
            // one.
            if (!names.containsKey(post.userUid)) {
                names.put(post.userUid, post.userName);
            }
            holder.avatar.setImageURI(post.userAvatar());
            holder.name.setText(getUserName(post.userUid));
            holder.snapshot.setImageURI(post.snapshotUri());

            // The pattern thumbnail is shown only when enabled by the caller, when the post has a
            // type, and when the pattern name has none of the paint-, draw- or pixel- prefixes.
            boolean hasThumb = activity.showThumb && !TextUtils.isEmpty(post.type)
                    && !post.patternName.startsWith("paint-")
                    && !post.patternName.startsWith("draw-")
                    && !post.patternName.startsWith("pixel-");
            if (hasThumb) {
                holder.thumb.setImageURI(post.thumbUri());
            }
            holder.thumb.setVisibility(hasThumb ? View.VISIBLE : View.GONE);
            holder.likes.setText(AppHelper.formatCount(Math.abs(post.likesCount)));
            holder.collect.setText(AppHelper.formatCount(Math.abs(post.collectsCount)));
            holder.comments.setText(AppHelper.formatCount(Math.abs(post.comments.size())));
            holder.shares.setText(AppHelper.formatCount(Math.abs(post.sharesCount)));

            holder.comments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // focus is requested first. The keyboard request runs 100 ms later, once the
                    // field holds focus.
                    activity.comment.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
                            imm.showSoftInput(activity.comment, InputMethodManager.SHOW_FORCED);
                        }
                    }, 100);
                    activity.comment.requestFocus();
                    activity.emojiContainer.setVisibility(View.VISIBLE);
                }
            });
            holder.header.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    PersonalPageActivity.start(v.getContext(), post.userUid);
                }
            });
            if (session.isLoggedIn()) {
                holder.likeButton.setLiked(post.liked || post.likes.containsKey(session.getUid()));
            }
            holder.hideClickView.setOnClickListener(new HideClickListener(this, holder, activity));
            holder.doubleTapFrameLayout.setOnDoubleTapListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!session.isLoggedIn()) {
                        Toast.makeText(activity, R.string.login_first, Toast.LENGTH_SHORT).show();
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                        return;
                    }
                    // A double tap only likes, never unlikes. It runs the hideClickView handler
                    // and plays the big heart, which hides itself when the animation ends.
                    if (!holder.likeButton.isLiked()) {
                        holder.hideClickView.performClick();
                        holder.bigLike.setVisibility(View.VISIBLE);
                        Animation animation = AnimationUtils.loadAnimation(v.getContext(), R.anim.big_like);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                holder.bigLike.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        holder.bigLike.startAnimation(animation);
                    }
                }
            });

            // Signed in: the checkbox toggles normally. Signed out: the touch listener below
            // swallows every touch.
            if (session.isLoggedIn()) {
                holder.collect.setOnTouchListener(null);
                holder.collect.setChecked(post.collected || post.collects.containsKey(session.getUid()));
            } else {
                holder.collect.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // On a press after a login made meanwhile, the listener removes itself and
                        // toggles the box by hand, which fires CollectCheckListener.
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            if (session.isLoggedIn()) {
                                holder.collect.setOnTouchListener(null);
                                holder.collect.setChecked(!holder.collect.isChecked());
                                AppConfig.collectTouched = true;
                            } else {
                                Toast.makeText(activity, R.string.login_first, Toast.LENGTH_SHORT).show();
                                activity.startActivity(new Intent(activity, LoginActivity.class));
                            }
                        }
                        // Returning true consumes each touch, so the checkbox never toggles on its
                        // own.
                        return true;
                    }
                });
            }
            holder.collect.setOnCheckedChangeListener(new CollectCheckListener(this, holder, activity));
            if (holder.more != null) {
                holder.more.setOnClickListener(new PostMenuClickListener(post));
            }
            if (holder.edit != null) {
                PostHolder.bindEdit(holder.edit, post, activity, host);
            }

            holder.thumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InspirationActivity.start(v.getContext(), post.patternName, false);
                }
            });
            holder.shares.setOnClickListener(new ShareClickListener(this, holder));

            // Only AI patterns show a prompt. It is HTML-escaped before being wrapped in underline
            // tags, so characters in the prompt display literally.
            if (post.patternName.startsWith("ai-") && !TextUtils.isEmpty(post.prompt)) {
                holder.prompt.setText(Html.fromHtml(String.format("<u>\"%s\"</u>", TextUtils.htmlEncode(post.prompt))));
                ViewGroup.LayoutParams params = holder.prompt.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                holder.prompt.setLayoutParams(params);
                holder.prompt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager cm = (ClipboardManager) v.getContext().getSystemService(CLIPBOARD_SERVICE);
                        // The raw, unescaped prompt is copied.
                        cm.setPrimaryClip(ClipData.newPlainText("prompt", post.prompt));
                        Toast.makeText(v.getContext(), R.string.copied, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                // A height of 0 collapses the prompt view so it takes no space.
                ViewGroup.LayoutParams params = holder.prompt.getLayoutParams();
                params.height = 0;
                holder.prompt.setLayoutParams(params);
            }
            holder.type.setImageLevel(Pattern.getImageLevel(post.patternName));
            // Stored so the asynchronous userinfo result can update this button later.
            followButton = holder.follow;
            holder.follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!session.isLoggedIn()) {
                        activity.startActivity(new Intent(v.getContext(), LoginActivity.class));
                        Toast.makeText(v.getContext(), R.string.login_first, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String uid = post.userUid;
                    // Ignored until userinfo has loaded the current follow state.
                    if (following == null) return;

                    // Following yourself is skipped with a toast.
                    if (session.getUid().equals(uid)) {
                        Toast.makeText(v.getContext(), R.string.collect_success, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Optimistic toggle: the UI flips first, and the button stays disabled until
                    // the write completes.
                    v.setEnabled(false);
                    following = !following;
                    updateFollowButton();
                    // The follow is stored at users/<viewer uid>/following/<author uid>.
                    DatabaseReference reference = FirebaseDatabase.getInstance().getReference()
                            .child("users").child(session.getUid())
                            .child("following").child(uid);
                    OnCompleteListener<Void> completeListener = new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            v.setEnabled(true);
                            // A failed write flips the state back. A successful one records it in
                            // the shared followingCache.
                            if (!task.isSuccessful()) {
                                following = !following;
                                updateFollowButton();
                            } else {
                                AppConfig.followingCache.put(uid, following);
                            }
                        }
                    };
                    if (following) {
                        // Registering with the activity ties the listener to its lifecycle.
                        reference.setValue(ServerValue.TIMESTAMP).addOnCompleteListener(activity, completeListener);
                    } else {
                        reference.removeValue().addOnCompleteListener(activity, completeListener);
                    }
                }
            });
            updateFollowButton();
            holder.likes.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (!session.isLoggedIn()) {
                        activity.startActivity(new Intent(v.getContext(), LoginActivity.class));
                        Toast.makeText(v.getContext(), R.string.login_first, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    FollowActivity.showLikes(v.getContext(), post.key);
                }
            });

            // A post ratio of 0 falls back to the ratio passed by the caller.
            float ratio = post.ratio;
            if (ratio == 0) {
                ratio = activity.ratio;
            }
            AppHelper.setAspectRatio(holder.constraint, R.id.snapshot, ratio);
            AppHelper.setAspectRatio(holder.constraint, R.id.thumb, ratio);

            if (hasHeader) {
                float targetRatio = ratio == 0 ? 1 : ratio;
                // Example: constraint2 is 1000 wide and 800 high, the bar is 100 and the prompt is
                // 0, with ratio 1. This gives 700 × 1 / 1000 = 0.7, so the snapshot is narrowed to
                // 70% width to fit the height.
                float contentRatio = (holder.constraint2.getHeight() - holder.bar.getHeight() - holder.prompt.getHeight()) * targetRatio / holder.constraint2.getWidth();
                if (contentRatio < 1) {
                    ConstraintSet set = new ConstraintSet();
                    set.clone(holder.constraint2);
                    set.constrainPercentWidth(R.id.snapshot, contentRatio);
                    set.applyTo(holder.constraint2);
                }
            }
        }

        /**
         * Row 0 in portrait is the header. Other rows bind a top-level comment and, when it has
         * replies, a collapsed nested list with a toggle label.
         */
        public void bindItem(ViewHolder holder, int position) {
            if (position == 0 && !hasHeader) {
                bindHeader(holder, activity);
            } else {
                Comment comment = comments.get(position + headerOffset);
                bindComment(holder, comment, null);

                if (repliesByParent.containsKey(comment.key)) {
                    List<Comment> replies = repliesByParent.get(comment.key);
                    holder.viewOther.setText("- " + activity.getString(R.string.view_replies, "" + replies.size()));
                    // Each bind starts with the thread collapsed.
                    holder.replys.setVisibility(View.GONE);
                    holder.viewOther.setVisibility(View.VISIBLE);
                    holder.viewOther.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // True when the replies are currently visible. The click then hides
                            // them and restores the "view replies" label.
                            boolean collapsed = holder.replys.getVisibility() == View.VISIBLE;
                            holder.replys.setVisibility(collapsed ? View.GONE : View.VISIBLE);
                            holder.viewOther.setText("- " + activity.getString(collapsed ? R.string.view_replies : R.string.hide_replies, "" + replies.size()));
                        }
                    });
                    holder.replys.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                    // A new nested adapter is built per bind. Each reply row passes the parent
                    // holder so its delete refreshes this row.
                    holder.replys.setAdapter(new RecyclerView.Adapter<ViewHolder>() {
                        @NonNull
                        @Override
                        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                            return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.item_comment_re, parent, false));
                        }

                        @Override
                        public void onBindViewHolder(@NonNull ViewHolder replyHolder, int position) {
                            bindComment(replyHolder, replies.get(position), holder);
                        }

                        @Override
                        public int getItemCount() {
                            return replies.size();
                        }
                    });
                    // Set by addComment to the replied comment's key after a reply was posted, so
                    // only that comment's thread is expanded, once, on its bind.
                    if (comment.key.equals(pendingScroll)) {
                        pendingScroll = null;
                        holder.viewOther.performClick();
                    }
                } else {
                    holder.replys.setVisibility(View.GONE);
                    holder.viewOther.setVisibility(View.GONE);
                }
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The layout is chosen by the view type from getItemViewType.
            int layoutId = viewType == 0 ? R.layout.item_comment_header : R.layout.item_comment;
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        }

        /**
         * A null following is shown as not following. The call does nothing until bindHeader has
         * stored the button.
         */
        public void updateFollowButton() {
            if (followButton == null) {
                return;
            }
            boolean value;
            if (this.following == null) {
                value = false;
            } else {
                value = this.following;
            }
            followButton.setText(value ? R.string.following : R.string.follow);
            followButton.setSelected(value);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindItem((ViewHolder) holder, position);
        }

        /**
         * Shared by header, comment and reply layouts, so most bindings are nullable because each
         * layout has only some of these views.
         */
        static class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.avatar) ImageView avatar;
            @Nullable @BindView(R.id.snapshot) ImageView snapshot;
            @Nullable @BindView(R.id.thumb) ImageView thumb;
            @Nullable @BindView(R.id.type) ImageView type;
            @Nullable @BindView(R.id.likes) TextView likes;
            @Nullable @BindView(R.id.comments) TextView comments;
            @Nullable @BindView(R.id.follow) TextView follow;
            @Nullable @BindView(R.id.report) TextView report;
            @Nullable @BindView(R.id.delete) TextView delete;
            @Nullable @BindView(R.id.reply) TextView reply;
            @Nullable @BindView(R.id.viewOther) TextView viewOther;
            @Nullable @BindView(R.id.shares) TextView shares;
            @Nullable @BindView(R.id.prompt) TextView prompt;
            @Nullable @BindView(R.id.collect) CheckBox collect;
            @BindView(R.id.name) TextView name;
            @Nullable @BindView(R.id.content) TextView content;
            @BindView(R.id.header) @Nullable View header;
            @BindView(R.id.edit) @Nullable View edit;
            @BindView(R.id.more) @Nullable View more;
            @BindView(R.id.bigLike) @Nullable View bigLike;
            @Nullable @BindView(R.id.likeButton) LikeButton likeButton;
            @Nullable @BindView(R.id.hideClickView) View hideClickView;
            @Nullable @BindView(R.id.bar) View bar;
            @BindView(R.id.constraint) @Nullable ConstraintLayout constraint;
            @BindView(R.id.constraint2) @Nullable ConstraintLayout constraint2;
            @Nullable @BindView(R.id.replys) RecyclerView replys;
            @Nullable @BindView(R.id.doubleTapFrameLayout) DoubleTapFrameLayout doubleTapFrameLayout;
            @Nullable @BindView(R.id.description) TextView description;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Receives the Firestore post document. It shows the post if it exists, or closes the screen
     * if it is gone.
     */
    static class PostLoadListener implements OnCompleteListener<DocumentSnapshot> {

        WeakReference activityRef;

        PostLoadListener(CommentActivity activity) {
            this.activityRef = new WeakReference(activity);
        }

        @Override
        public void onComplete(@NonNull Task<DocumentSnapshot> task) {
            CommentActivity activity = (CommentActivity) activityRef.get();
            // The weak reference and the destroyed check keep a late result from touching a closed
            // screen.
            if (activity != null && !activity.isDestroyed()) {
                // A failed task changes nothing, so the loading indicator stays.
                if (task.isSuccessful()) {
                    DocumentSnapshot snapshot = task.getResult();
                    if (snapshot.exists()) {
                        Post post = snapshot.toObject(Post.class);
                        // The key is taken from the document id, since the stored fields do not
                        // set it.
                        post.ensureNotNull();
                        post.key = snapshot.getId();
                        activity.showPost(post);
                    } else {
                        // A missing post is removed from the user's collection when the caller
                        // passed one.
                        if (activity.collectPost != null) {
                            PostHolder.unCollect(activity.collectPost);
                        }
                        Toast.makeText(activity, R.string.report_successfully, Toast.LENGTH_SHORT).show();
                        activity.finish();
                    }
                }
            }
        }
    }

    /**
     * The show overloads chain down to the five-argument form. The defaults are a null collect
     * post, showThumb true and ratio 0.
     */
    public static void show(Context context, String key) {
        show(context, key, null);
    }

    public static void show(Context context, String key, Post post) {
        show(context, key, post, true);
    }

    /**
     * The post passed here becomes EXTRA_COLLECT_POST, not EXTRA_POST, so the screen always loads
     * the post by key.
     */
    public static void show(Context context, String key, Post post, boolean showThumb, float ratio) {
        context.startActivity(newIntent(context, key)
                .putExtra("EXTRA_COLLECT_POST", post)
                .putExtra("EXTRA_SHOW_THUMB", showThumb)
                .putExtra("EXTRA_RATIO", ratio));
    }

    public static void show(Context context, String key, Post post, boolean showThumb) {
        show(context, key, post, showThumb, 0);
    }

    public static int requestCode;
}
