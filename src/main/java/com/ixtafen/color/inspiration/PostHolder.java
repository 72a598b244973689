/*
 * Binds one community post into a RecyclerView row and wires whichever controls the row's layout
 * contains; most blocks check their view for null first, so one holder serves several layouts.
 * bind fills the like, share and comment counts, a comment preview, the thumbnail and the author.
 * It also attaches listeners: likes, deletes and share counts make blocking HTTP calls on the io
 * scheduler, with results handled on the main thread; collects go through CollectToggleListener;
 * edits open a pattern that findPattern looks up in Realm. All holders share static state:
 * per-post tap times and an in-flight set that throttle likes, plus flags the first holder reads
 * from preferences. When the layout has a delete mask, the owner must supply a position set with
 * setDeletePositions before bind, and bind raises a touch-blocking mask over rows in that set.
 */
package com.ixtafen.color.inspiration;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtafen.color.AnalyticsTracker;
import com.ixtafen.color.CommentActivity;
import com.ixtafen.color.PostPrinter;
import com.ixtafen.color.LoginActivity;
import com.ixtafen.color.R;
import com.ixtafen.color.JsonResultSubscriber;
import com.ixtafen.color.UserSession;
import com.ixtafen.color.color.ColorActivity;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.data.Post;
import app.model.Comment;
import com.ixtafen.color.my.PixelArtActivity;
import app.util.AppConfig;
import app.util.AppHelper;
import app.util.PostMenuClickListener;
import prefs.PrefsUtil;
import com.ixtafen.color.widget.DoubleTapFrameLayout;
import com.ixtafen.util.DebugLog;
import com.like.LikeButton;
import com.safedk.android.utils.Logger;

import io.realm.Realm;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;

import okhttp3.Request;
import okhttp3.Response;

import rx.schedulers.Schedulers;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;

public class PostHolder extends RecyclerView.ViewHolder {
    /**
     * Read once per process: the first holder constructed sets hasCheckFirstEdit and fills
     * firstEdit and isOldUser from preferences, and later holders reuse those values.
     */
    static boolean firstEdit;
    static boolean hasCheckFirstEdit;
    static boolean isOldUser;
    /**
     * Set only when the row's context is a PostPrinter; otherwise it stays null and is handed to
     * bindEdit as null.
     */
    PostPrinter postPrinter;
    static UserSession userAgent = UserSession.getInstance();

    /**
     * Adapter positions of rows whose post was deleted, shared with the owner; the delete callback
     * adds to it and every bind reads it to show or hide the mask.
     */
    Set<Integer> deletePositions;

    ItemRemoveListener itemRemoveListener;
    @BindView(R.id.user_name)
    @Nullable
    TextView userName;
    @BindView(R.id.user_avatar)
    @Nullable
    ImageView userAvatar;
    @BindView(R.id.more)
    @Nullable
    View more;
    @BindView(R.id.im)
    @Nullable
    ImageView image;
    @BindView(R.id.type)
    @Nullable
    ImageView type;
    @BindView(R.id.big_like)
    @Nullable
    View bigLike;
    @BindView(R.id.hideClickView)
    @Nullable
    View hideClickView;
    @BindView(R.id.like)
    @Nullable
    LikeButton likeButton;
    @BindView(R.id.likes)
    @Nullable
    TextView likes;
    @BindView(R.id.share)
    @Nullable
    View share;
    @BindView(R.id.shares)
    @Nullable
    TextView shares;
    @BindView(R.id.comments)
    @Nullable
    TextView comments;
    @BindView(R.id.comment)
    @Nullable
    View comment;
    @BindView(R.id.delete)
    @Nullable
    View delete;
    @BindView(R.id.edit)
    @Nullable
    View edit;
    @BindView(R.id.collect)
    @Nullable
    CheckBox collect;
    @BindView(R.id.prompt)
    @Nullable
    TextView prompt;
    @BindView(R.id.double_tap_frame)
    @Nullable
    DoubleTapFrameLayout doubleTapFrameLayout;
    @BindView(R.id.constraint)
    @Nullable
    ConstraintLayout constraint;
    @BindView(R.id.thumb)
    @Nullable
    ImageView thumb;
    @BindView(R.id.delete_mask)
    @Nullable
    View deleteMask;

    /**
     * Both are keyed by post.createdAt and shared by every holder: map keeps the time of the last
     * accepted like tap per post, and set holds posts whose like request has not answered yet.
     */
    static Map<Long, Long> map = new HashMap<>();
    static Set<Long> set = new HashSet<>();

    public PostHolder(View itemView) {
        super(itemView);
        // Fields marked @Nullable are left null when the layout lacks that ID, which is why bind
        // tests views before using them.
        ButterKnife.bind(this, itemView);
        if (itemView.getContext() instanceof PostPrinter) {
            postPrinter = (PostPrinter) itemView.getContext();
        }
        if (!hasCheckFirstEdit) {
            hasCheckFirstEdit = true;
            firstEdit = !PrefsUtil.getBoolean(itemView.getContext(), "COMMUNITY_HAS_EDIT");
            int versionCode = PrefsUtil.getInt(itemView.getContext(), 0, "versionCode");
            // A stored value of 0 never counts as an old user; for example 62 counts and 63 does
            // not.
            isOldUser = versionCode > 0 && versionCode <= 62;
        }
    }

    public void setDeletePositions(Set<Integer> deletePositions) {
        this.deletePositions = deletePositions;
    }

    /**
     * Defaults to showing the author and to the non-preview formatting.
     */
    public void bind(final Post post, final Activity activity) {
        bind(post, activity, true);
    }

    public void bind(final Post post, final Activity activity, boolean isShowUser) {
        bind(post, activity, isShowUser, false);
    }

    static boolean adExchangable;

    /**
     * isShowUser lets the author name and avatar open the profile page; isPreview formats like
     * counts with the IMAGE_LIKE string and makes the comment screen get only the post key, not
     * the Post.
     */
    public void bind(final Post post, final Activity activity, boolean isShowUser, final boolean isPreview) {
        post.ensureNotNull();
        image.setImageURI(post.snapshotUri());
        if (likes != null) {
            if (isPreview) {
                // Math.abs shows a negative count as positive, so a count of -3 shows as 3.
                likes.setText(likes.getResources().getString(R.string.IMAGE_LIKE, AppHelper.formatCount(Math.abs(post.likesCount))));
            } else {
                likes.setText(AppHelper.formatCount(Math.abs(post.likesCount)));
            }
            if (userAgent.isLoggedIn()) {
                // The heart shows liked if either the local flag is set or the server's likes map
                // holds this user's uid.
                likeButton.setLiked(post.liked || post.likes.containsKey(userAgent.getUid()));
            }

            // This click runs the like request; the double-tap handler below triggers this same
            // click.
            hideClickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!post.isValid()) {
                        DebugLog.error("no valid");
                        return;
                    }
                    // A post whose request is still in flight is skipped before the time check, so
                    // its tap time is not refreshed.
                    if (set.contains(post.createdAt)) {
                        DebugLog.warning("handling...");
                        return;
                    }
                    // Ignore repeated taps on the same post within a short interval
                    if (map.containsKey(post.createdAt) && (System.currentTimeMillis() - map.get(post.createdAt)) < 2400) {
                        DebugLog.error("quick return");
                        return;
                    }
                    // Recorded before the login check, so logged-out taps are throttled too: taps
                    // at 1000 ms and 3000 ms leave the second ignored (2000 < 2400), while a tap
                    // at 3500 ms passes.
                    map.put(post.createdAt, System.currentTimeMillis());
                    if (userAgent.isLoggedIn()) {
                        set.add(post.createdAt);
                        // Captured before performClick below toggles the button, so it is the
                        // state the request must change: true sends DELETE, false sends POST with
                        // an empty body.
                        final boolean liked = likeButton.isLiked();
                        // The blocking HTTP call runs on the io scheduler and onResult runs on the
                        // main thread, where views may be touched.
                        Observable.fromCallable(new Callable<String>() {
                            @Override
                            public String call() throws IOException {
                                String url = Uri.parse(AppConfig.BASE_URL).buildUpon()
                                        .appendPath("like")
                                        .appendQueryParameter("uid", userAgent.getUid())
                                        .appendQueryParameter("puid", post.userUid)
                                        .appendQueryParameter("key", post.key)
                                        .appendQueryParameter("ak", AppConfig.ACCESS_KEY)
                                        .build()
                                        .toString();
                                Request.Builder request = new Request.Builder().url(url);
                                request = liked ? request.delete() : request.post(AppConfig.EMPTY_BODY);
                                Response response = AppConfig.HTTP_CLIENT.newCall(request.build()).execute();
                                // The raw body goes to JsonResultSubscriber, which reports the
                                // outcome through onResult.
                                return response.body().string();
                            }
                        })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new JsonResultSubscriber() {
                                    @Override
                                    public void onResult(boolean success) {
                                        if (!success) {
                                            // On failure the button is flipped back, undoing the
                                            // toggle that performClick made when the tap was
                                            // handled.
                                            likeButton.setLiked(!likeButton.isLiked());
                                        } else {
                                            post.likesCount += liked ? 1 : -1;
                                            post.liked = !liked;
                                            if (!post.liked) {
                                                post.likes.remove(userAgent.getUid());
                                            }
                                            if (isPreview) {
                                                likes.setText(likes.getResources().getString(R.string.IMAGE_LIKE, AppHelper.formatCount(Math.abs(post.likesCount))));
                                            } else {
                                                likes.setText(AppHelper.formatCount(Math.abs(post.likesCount)));
                                            }
                                        }
                                        if (liked) {
                                            DebugLog.debug("complete " + success + " " + post.imageName + " dislike " + (post.likesCount + 1));
                                        } else {
                                            DebugLog.debug("complete " + success + " " + post.imageName + " like " + (post.likesCount - 1));
                                        }
                                        // Cleared in onResult for success and failure alike, so
                                        // the post accepts taps again once an answer arrives.
                                        set.remove(post.createdAt);
                                    }
                                });
                        // Toggles the heart at once, while the request is still running in the
                        // background.
                        likeButton.performClick();
                    } else {
                        Toast.makeText(hideClickView.getContext(), R.string.Login, Toast.LENGTH_SHORT).show();
                        startActivityFromActivity(activity, new Intent(activity, LoginActivity.class));
                    }
                }
            });

            // The frame gets listeners only when both views exist; a single tap is forwarded to
            // the image, whose own click listener is set further down only when the type view
            // exists.
            if (doubleTapFrameLayout != null && bigLike != null) {
                doubleTapFrameLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        image.performClick();
                    }
                });
                doubleTapFrameLayout.setOnDoubleTapListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A double tap only likes and never unlikes: an already liked post gets no
                        // request and no animation.
                        if (!likeButton.isLiked()) {
                            hideClickView.performClick();
                            bigLike.setVisibility(View.VISIBLE);
                            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.bubble_animated);
                            animation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // The big heart is hidden again as soon as the bubble
                                    // animation ends.
                                    bigLike.setVisibility(View.GONE);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }
                            });
                            bigLike.startAnimation(animation);
                        }
                    }
                });
            }
        }
        if (userName != null) {
            userName.setText(post.userName);
            userAvatar.setImageURI(post.userAvatar());

            if (isShowUser) {
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PersonalPageActivity.start(activity, post.userUid);
                    }
                };
                userAvatar.setOnClickListener(listener);
                userName.setOnClickListener(listener);
            }
        }
        if (edit != null) {
            bindEdit(edit, post, activity, postPrinter);
        }
        if (delete != null) {
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Nothing is sent until the user confirms; cancel only closes the dialog.
                    new AlertDialog.Builder(activity)
                            .setTitle(R.string.are_you_sure_delete_post)
                            .setMessage(R.string.are_you_sure_delete_post_des)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    final AlertDialog progress = new AlertDialog.Builder(delete.getContext(), R.style.Theme_AlertDialogCustom)
                                            .setCancelable(false)
                                            .setView(R.layout.layout_loading)
                                            .create();
                                    // A holder no longer bound to a row reports a negative
                                    // position; then no request is sent and the progress dialog is
                                    // never shown.
                                    if (getAdapterPosition() < 0) return;
                                    progress.show();
                                    Observable.fromCallable(new Callable<String>() {
                                        @Override
                                        public String call() throws IOException {
                                            String url = Uri.parse(AppConfig.BASE_URL).buildUpon()
                                                    .appendPath("deletePost")
                                                    .appendQueryParameter("uid", userAgent.getUid())
                                                    .appendQueryParameter("pid", post.key)
                                                    .appendQueryParameter("ak", AppConfig.ACCESS_KEY)
                                                    .build()
                                                    .toString();
                                            Request request = new Request.Builder()
                                                    .delete()
                                                    .url(url)
                                                    .build();
                                            return AppConfig.HTTP_CLIENT.newCall(request).execute().body().string();
                                        }
                                    })
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new JsonResultSubscriber() {
                                                @Override
                                                public void onResult(boolean success) {
                                                    DebugLog.error("database delete success " + success);
                                                    if (success && deletePositions != null && deleteMask != null) {
                                                        // The position is recorded and the mask raised only
                                                        // on success, which is also reported to
                                                        // analytics.
                                                        deletePositions.add(getAdapterPosition());
                                                        deleteMask.setVisibility(View.VISIBLE);
                                                    }
                                                    // The progress dialog is dismissed whether or not
                                                    // the delete succeeded.
                                                    progress.dismiss();
                                                    if (success) {
                                                        AnalyticsTracker.getInstance().onPostDeleted();
                                                    }
                                                }
                                            });
                                }
                            })
                            .setNegativeButton(android.R.string.cancel, null)
                            .show();
                }
            });
        }
        if (comment != null) {
            comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A preview hands the comment screen only the post key, so that screen gets a
                    // null Post.
                    CommentActivity.show(view.getContext(), isPreview ? null : post, post.key);
                }
            });
        }

        if (comments != null) {
            if (post.comments.size() > 0) {
                final Context context = itemView.getContext();
                comments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (comment != null) {
                            comment.performClick();
                        }
                    }
                });
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // A COMMENTS_ALL header with the total count goes first, but only when there are
                // more than 2 comments.
                if (post.comments.size() > 2) {
                    String all = itemView.getResources().getString(R.string.COMMENTS_ALL, post.comments.size());
                    builder.append(all, new TextAppearanceSpan(context, R.style.comment_hint), Spanned.SPAN_INCLUSIVE_EXCLUSIVE).append('\n');
                }
                Collection<Comment> values = post.comments.values();

                // Only the last two comments are shown
                Iterator<Comment> it = values.iterator();
                // Skips all values but the last two: with 5 comments it skips 3, tempComment is
                // the 4th and tempComment2 the 5th, and the 5th is written above the 4th. With 1
                // comment useTime is -1, the loop does nothing, and only that comment appears.
                int useTime = values.size() - 2;
                for(int i = 0; i < useTime; i++) {
                    it.next();
                }
                Comment tempComment = it.next();
                if (it.hasNext()) {
                    Comment tempComment2 = it.next();
                    builder.append(tempComment2.name, new TextAppearanceSpan(context, R.style.comment_bold), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            .append("  ")
                            .append(tempComment2.comment)
                            .append('\n');
                }
                builder.append(tempComment.name, new TextAppearanceSpan(context, R.style.comment_bold), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        .append("  ")
                        .append(tempComment.comment)
                        .append("\n");
                comments.setText(builder);
            } else {
                // Clears text left by an earlier bind of this recycled row.
                comments.setText("");
            }
        }
        if (collect != null) {
            // Removed before setChecked so that restoring this post's state does not fire the
            // listener left by an earlier bind of this recycled row.
            collect.setOnCheckedChangeListener(null);
            if (userAgent.isLoggedIn()) {
                collect.setOnTouchListener(null);
                collect.setChecked(post.collected || post.collects.containsKey(userAgent.getUid()));
            } else {
                // While logged out, every touch is consumed so the box never toggles by hand; only
                // ACTION_DOWN does any work.
                collect.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) return true;
                        // A login made since the bind is picked up here: the listener removes
                        // itself, syncs the box and sets AppConfig.loginDetected, so it takes a
                        // further tap to toggle the box.
                        if (userAgent.isLoggedIn()) {
                            collect.setOnTouchListener(null);
                            collect.setChecked(post.collected || post.collects.containsKey(userAgent.getUid()));
                            AppConfig.loginDetected = true;
                        } else {
                            Toast.makeText(activity, R.string.Login, Toast.LENGTH_SHORT).show();
                            startActivityFromActivity(activity, new Intent(activity, LoginActivity.class));
                        }
                        return true;
                    }
                });
            }
            // Attached after the checked state is set, so only later changes to the box reach
            // CollectToggleListener.
            collect.setOnCheckedChangeListener(new CollectToggleListener(this, post, activity));
        }
        if (share != null) {
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shares the post's link as plain text through the system chooser.
                    startActivityFromContext(view.getContext(), Intent.createChooser(new Intent(android.content.Intent.ACTION_SEND)
                            .setType("text/plain")
                            .putExtra(Intent.EXTRA_TEXT, AppHelper.getShareLink(post.key)), view.getResources().getString(R.string.SHARE)));
                }
            });
        }
        if (more != null) {
            more.setOnClickListener(new PostMenuClickListener(post));
        }
        if (deleteMask != null) {
            // Consuming every touch keeps the controls under a deleted row's mask from reacting.
            deleteMask.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return true;
                }
            });
            // Visibility is recomputed from deletePositions on each bind, so a recycled holder
            // drops a mask that another row raised.
            deleteMask.setVisibility(deletePositions.contains(getAdapterPosition()) ? View.VISIBLE : View.GONE);
        }
        if (constraint != null) {
            AppHelper.setAspectRatio(constraint, R.id.image, post.ratio);
        }
        if (thumb != null) {
            // The thumbnail shows only for a post with a non-empty type whose pattern name lacks
            // the paint-, draw- and pixel- prefixes; a name such as pixel-12 hides it.
            boolean haveThumb = !TextUtils.isEmpty(post.type)
                    && (!post.patternName.startsWith("paint-"))
                    && (!post.patternName.startsWith("draw-"))
                    && (!post.patternName.startsWith("pixel-"));
            if (haveThumb) {
                thumb.setImageURI(post.thumbUri());
            }
            thumb.setVisibility(haveThumb ? View.VISIBLE : View.GONE);
            AppHelper.setAspectRatio(constraint, R.id.thumb, post.ratio);
            thumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InspirationActivity.start(view.getContext(), post.patternName, false);
                }
            });
        }
        if (type != null) {
            type.setImageLevel(Pattern.getImageLevel(post.patternName));
            // The image opens the comment screen, but this listener is attached only in layouts
            // that have the type view.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommentActivity.show(view.getContext(), isPreview ? null : post, post.key);
                }
            });
        }
        // In layouts with a shares view, the comments view ends up showing a plain count,
        // replacing the preview text set above, and the collect box shows its count as its text.
        if (shares != null) {
            shares.setText(AppHelper.formatCount(Math.abs(post.sharesCount)));
            shares.setOnClickListener(new ShareCountClickListener(this, post));
            collect.setText(AppHelper.formatCount(Math.abs(post.collectsCount)));
            comments.setText(AppHelper.formatCount(Math.abs(post.comments.size())));
        }
    }

    /**
     * Fire-and-forget: a new thread sends DELETE to the collect endpoint, logs the status code and
     * closes the response; an IOException is only printed, and the caller learns nothing.
     */
    public static void unCollect(final Post post) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = Uri.parse(AppConfig.BASE_URL).buildUpon()
                            .appendPath("collect")
                            .appendQueryParameter("uid", userAgent.getUid())
                            .appendQueryParameter("puid", post.userUid)
                            .appendQueryParameter("key", post.key)
                            .appendQueryParameter("ak", AppConfig.ACCESS_KEY)
                            .build()
                            .toString();
                    Request request = new Request.Builder()
                            .url(url)
                            .delete()
                            .build();
                    Response response = AppConfig.HTTP_CLIENT.newCall(request).execute();
                    DebugLog.debug("unCollect response code:" + response.code());
                    response.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        ).start();
    }

    /**
     * Names starting with pixel- open the pixel editor and names starting with paint- open free
     * drawing. Any other name, draw- included, is looked up by findPattern in an async Realm
     * transaction, and onSuccess opens the pattern only when one was found.
     */
    public static void bindEdit(View edit, final Post post, final Activity activity, final PostPrinter printer) {
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final boolean pixel = post.patternName.startsWith("pixel-");
                final boolean free = post.patternName.startsWith("paint-");
                if (pixel) {
                    PixelArtActivity.start(activity, 64);
                } else if (free) {
                    ColorActivity.showFreeDraw(activity);
                } else {
                    // A one-element array lets the background transaction hand its result to
                    // onSuccess, which runs after it.
                    final Pattern[] result = new Pattern[1];
                    final Realm realm = Realm.getDefaultInstance();
                    long start = System.currentTimeMillis();
                    realm.executeTransactionAsync(new Realm.Transaction() {
                        @Override
                        public void execute(final Realm r) {
                            findPattern(post, result, r);
                        }
                    }, new Realm.Transaction.OnSuccess() {
                        @Override
                        public void onSuccess() {
                            if (result[0] != null) {
                                ColorActivity.show(activity, result[0]);
                            }
                            // Closes the Realm instance that was opened for this click.
                            realm.close();
                        }
                    });
                }
            }
        });
    }

    /**
     * A null intent is ignored; the SafeDK logger line is written before the check either way.
     */
    private static void startActivityFromActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    private static void startActivityFromContext(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    public void setItemRemoveListener(ItemRemoveListener itemRemoveListener) {
    }

    public interface ItemRemoveListener {
    }

    /** The like request of a post, as a tap on its heart sends it; remove sends DELETE. */
    static String likeRequest(Post post, boolean remove) throws IOException {
        String url = Uri.parse(AppConfig.BASE_URL).buildUpon()
                .appendPath("like")
                .appendQueryParameter("uid", userAgent.getUid())
                .appendQueryParameter("puid", post.userUid)
                .appendQueryParameter("key", post.key)
                .appendQueryParameter("ak", AppConfig.ACCESS_KEY)
                .build()
                .toString();
        Request.Builder request = new Request.Builder().url(url);
        // The POST carries AppConfig.EMPTY_BODY, and the response body is returned as an unparsed
        // string.
        request = remove ? request.delete() : request.post(AppConfig.EMPTY_BODY);
        return AppConfig.HTTP_CLIENT.newCall(request.build()).execute().body().string();
    }

    /** Toggles the user's like of the post: a liked post is unliked. */
    static Object requestLike(Post post) throws IOException {
        return likeRequest(post, post.liked);
    }

    /** Toggles the user's collect of the post: a collected post is removed. */
    static Object requestCollect(Post post) throws IOException {
        return new CollectCallable(0, post, post.collected).call();
    }

    /** A tap on a post's image opens its comments. */
    static void onPostClick(PostHolder holder, Post post, View view) {
        CommentActivity.show(view.getContext(), post, post.key);
    }

    /** A tap on the holder's image, where the row shows a post of this activity's list. */
    static void onActivityClick(PostHolder holder, Activity activity, View view) {
        if (holder.image != null) {
            holder.image.performClick();
        }
    }

    /** A tap on a post row opens its comments. */
    static void handlePostClick(Post post, View view) {
        CommentActivity.show(view.getContext(), post, post.key);
    }

    /** The post's action button opens the pattern's page of posts. */
    static void handlePostAction(Post post, View view) {
        InspirationActivity.start(view.getContext(), post.patternName, false);
    }

    /** A post changed elsewhere (liked, collected, deleted): lists reload on their next resume. */
    static void refreshPost(Post post) {
        AppConfig.needsRefresh = true;
    }

    /**
     * The pattern a post's edit button opens: a local copy for user and AI posts (made from the
     * post when missing), otherwise the library pattern of that name, unlocked. Goes to result[0].
     */
    static void findPattern(Post post, Pattern[] result, io.realm.Realm realm) {
        Realm r = (Realm) realm;
        Pattern pattern;
        // User posts and AI posts that are not internal use a local copy that has a snapshotPath;
        // every other post uses the library pattern found by name alone.
        if ("ugc".equals(post.type) || ("ai".equals(post.type) && !Post.isInternalAI(post.type, post.patternName))) {
            pattern = r.where(Pattern.class).equalTo("name", post.patternName).isNotNull("snapshotPath").findFirst();
            if (pattern == null) {
                // A missing local copy is created under a random UUID key and filled from the
                // post.
                pattern = r.createObject(Pattern.class, UUID.randomUUID().toString());
                Pattern.copy(post, pattern);
                r.copyToRealmOrUpdate(pattern);
            }
            // copyFromRealm gives an unmanaged copy, so result[0] stays readable after the
            // transaction's Realm is gone.
            pattern = r.copyFromRealm(pattern);
        } else {
            pattern = r.where(Pattern.class).equalTo("name", post.patternName).findFirst();
            if (pattern != null) {
                // Access flag and unlock are written inside the transaction, so the library
                // pattern is stored unlocked.
                pattern.setAccessFlag(1);
                pattern.setUnlock(true);
                r.copyToRealm(pattern);
                pattern = r.copyFromRealm(pattern);
            } else {
                // result[0] is left null, and the callers then open nothing.
                DebugLog.error("not found " + post.patternName);
            }
        }
        result[0] = pattern;
    }

    /** Opens the pattern findPattern found; nothing when there was none. */
    static void openPattern(Pattern[] result, Activity activity) {
        if (result[0] != null) {
            ColorActivity.show(activity, result[0]);
        }
    }

    /** A single tap on the double-tap frame acts as a tap on the image. */
    static void onPostClick(PostHolder holder, View view) {
        holder.image.performClick();
    }

    /** A tap on the comment count acts as a tap on the comment button. */
    static void onMoreClick(PostHolder holder, View view) {
        if (holder.comment != null) {
            holder.comment.performClick();
        }
    }

    /** A tap on the author opens their profile page. */
    static void onActivityPostClick(PostHolder holder, Activity activity, Post post, View view) {
        PersonalPageActivity.start(activity, post.userUid);
    }

    /** The deleted row's mask: consumes every touch (TouchListener 4). */
    public static boolean consumeTouch(View view, MotionEvent event) {
        return true;
    }
}
