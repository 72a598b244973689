/*
 * RecyclerView adapter for a post's comment screen. Unless hideHeader is set, position 0 is a
 * header showing the post itself; the other rows are top-level comments, read from comments at the
 * adapter position plus offset. Each comment row binds through bindComment. When repliesByKey
 * holds replies for a row's key, the row embeds a nested RecyclerView driven by CommentAdapter,
 * shown or hidden by whether the row's position is in expandedPositions. userNames maps uids to
 * display names for authors and reply targets. followButton is kept so that updateFollowButton can
 * refresh it when following changes.
 */
package com.ixtafen.color;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.color.CommentActivity.Adapter.ViewHolder;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.data.Post;
import com.ixtafen.color.inspiration.PostHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.inapp.incolor.R;
import app.model.Comment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class CommentAdapter2 extends RecyclerView.Adapter {
    public ArrayList<Comment> comments;
    public UserSession account;
    public HashMap<String, String> userNames;
    public HashMap<String, List<Comment>> repliesByKey;
    /**
     * One-shot flag: the first comment row with replies to be bound clicks its own reply toggle
     * once and clears the flag.
     */
    public boolean autoExpand;
    public CommentActivity editActivity;
    /**
     * Adapter positions whose reply lists are open, checked against the holder's binding position
     * on each bind.
     */
    public HashSet<Integer> expandedPositions;
    public boolean hideHeader;
    public TextView followButton;
    /**
     * Null means the follow state is not known yet; updateFollowButton treats null like false.
     */
    public Boolean following;
    /**
     * Added to the adapter position when indexing comments, so it must cancel the header slot.
     * With the header shown and an offset of -1, position 1 reads comments.get(0).
     */
    public int offset;
    public HashSet<String> hiddenKeys;
    public HashMap<String, Long> replies;
    public String replyKey;
    public CommentActivity activity;
    public Post post;

    /**
     * Fills one comment row. Avatar and name both open the author through ViewClickListener type
     * 3. The delete, reply and report listeners receive the comment, this holder and parent, which
     * onBindViewHolder passes as null for top-level rows.
     */
    public final void bindComment(final ViewHolder holder, Comment comment, ViewHolder parent) {
        ViewClickListener l = new ViewClickListener(comment, 3);
        holder.avatar.setOnClickListener(l);
        holder.name.setOnClickListener(l);
        holder.avatar.setImageURI(Post.userAvatar(comment.uid));
        holder.name.setText(userNames.get(comment.uid));
        // A reply to a user whose name is in userNames gets a styled, tappable "@name " prefix;
        // otherwise only the plain comment text is shown.
        if (!TextUtils.isEmpty(comment.replyUid) && userNames.containsKey(comment.replyUid)) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            TextAppearanceSpan span = new TextAppearanceSpan(holder.itemView.getContext(), R.style.TextReply);
            String replyName = "@" + userNames.get(comment.replyUid);
            // The builder is new, so s is 0. For the name "Ann" the click span covers "@Ann",
            // characters 0 to 4, and the space and the text stay outside it.
            int s = builder.length();
            builder.append(replyName, span, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(' ').append(comment.comment);
            builder.setSpan(new ReplyClickSpan(this, comment), s, s + replyName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Without a link movement method, the TextView does not pass taps on to the click span
            // in its text.
            holder.content.setMovementMethod(LinkMovementMethod.getInstance());
            holder.content.setText(builder);
        } else {
            holder.content.setText(comment.comment);
        }
        // A comment is the user's own when the logged-in uid matches its author
        boolean myComment = false;
        if (account.isAuthLogin()) {
            String uid = comment.uid;
            String myUid = account.getUid();
            if (uid != null && myUid != null && uid.equals(myUid)) {
                myComment = true;
            }
        }
        // Own comments turn the report action into delete, and ItemClickListener receives
        // myComment to choose between the two.
        holder.report.setText(myComment ? R.string.delete : R.string.report);

        holder.delete.setOnClickListener(new CommentActionListener(this, comment, holder, 0));
        holder.reply.setOnClickListener(new ReplyClickListener(this, comment, parent, holder));
        holder.report.setOnClickListener(new ItemClickListener(this, myComment, comment, holder, parent));

        // Only some layouts have a likes view, so the like count, like state and hideClickView
        // listener are bound only when it exists.
        if (holder.likes != null) {
            // An empty likes map shows an empty label instead of 0; otherwise the map size is
            // formatted by formatCount.
            holder.likes.setText(!comment.likes.isEmpty() ? AppGlobals.AdUtils.formatCount(Math.abs(comment.likes.size())) : "");
            if (account.isAuthLogin()) {
                holder.likeButton.setLiked(comment.likes.containsKey(account.getUid()));
            }
            holder.hideClickView.setOnClickListener(new CommentActionListener(this, comment, holder, 1));
        }
    }

    /**
     * Binds the post header: author and images, the like, collect, comment and share counters with
     * their listeners, follow state, prompt and description, and image sizing by aspect ratio.
     */
    public final void bindHeader(ViewHolder vh, CommentActivity activity) {
        // Evicting the avatar from Fresco's cache before setting it makes the pipeline load it
        // again, so a changed profile picture shows.
        Fresco.getImagePipeline().evictFromCache(post.userAvatar());
        // The author's name is stored only when absent, so a name already in userNames takes
        // precedence over post.userName.
        if (!userNames.containsKey(post.userUid)) {
            userNames.put(post.userUid, post.userName);
        }

        vh.avatar.setImageURI(post.userAvatar());
        vh.name.setText(userNames.get(post.userUid));

        vh.snapshot.setImageURI(post.snapshotUri());
        // The thumbnail shows only when the activity allows it, the post has a type, and the
        // pattern name has none of the "paint-", "draw-" or "pixel-" prefixes; for example,
        // "draw-12" hides it.
        boolean hasThumb = activity.showThumb && !TextUtils.isEmpty(post.type) && !(post.patternName.startsWith("paint-") || post.patternName.startsWith("draw-") || post.patternName.startsWith("pixel-"));
        if (hasThumb) {
            vh.thumb.setImageURI(post.thumbUri());
        }
        vh.thumb.setVisibility(hasThumb ? View.VISIBLE : View.GONE);

        vh.likes.setText(AppGlobals.AdUtils.formatCount(Math.abs(post.likesCount)));

        vh.collect.setText(AppGlobals.AdUtils.formatCount(Math.abs(post.collectsCount)));

        vh.comments.setText(AppGlobals.AdUtils.formatCount(Math.abs(post.comments.size())));

        vh.shares.setText(AppGlobals.AdUtils.formatCount(Math.abs(post.sharesCount)));

        vh.comments.setOnClickListener(new ViewClickListener(activity, 0));
        vh.header.setOnClickListener(new ProfileClickListener(this, 0));

        // The liked state comes from the post's own flag or from the user's uid being present in
        // the likes map; collect below follows the same rule.
        if (account.isAuthLogin()) {
            vh.likeButton.setLiked(post.liked || post.likes.containsKey(account.getUid()));
        }

        vh.hideClickView.setOnClickListener(new CommentLikeClickListener(this, vh, activity, 0));
        vh.doubleTapFrameLayout.setOnDoubleTapListener(new CommentLikeClickListener(this, vh, activity, 1));

        // Signed out, collect gets a CommentCollectTouchListener. Signed in, that listener is
        // cleared and the checked state is set from the post.
        if (account.isAuthLogin()) {
            vh.collect.setOnTouchListener(null);
            vh.collect.setChecked(post.collected || post.collects.containsKey(account.getUid()));
        } else {
            vh.collect.setOnTouchListener(new CommentCollectTouchListener(this, vh, activity));
        }

        vh.collect.setOnCheckedChangeListener(new CollectToggleListener(this, vh, activity));
        if (vh.more != null) {
            vh.more.setOnClickListener(new app.util.PostMenuClickListener(post));
        }

        if (vh.edit != null) {
            PostHolder.bindEdit(vh.edit, post, activity, editActivity);
        }

        vh.thumb.setOnClickListener(new ProfileClickListener(this, 1));

        vh.shares.setOnClickListener(new ActionClickListener(0, this, vh));

        // The prompt row appears only for "ai-" patterns that have a prompt. The prompt is
        // HTML-escaped before being wrapped in <u> tags, so its own characters are not read as
        // markup.
        if (post.patternName.startsWith("ai-") && !TextUtils.isEmpty(post.prompt)) {
            String textToDisplay = post.prompt;
            String underlinedText = "<u>\"" + TextUtils.htmlEncode(textToDisplay) + "\"</u>";
            vh.prompt.setText(Html.fromHtml(underlinedText));
            ViewGroup.LayoutParams params = vh.prompt.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            vh.prompt.setLayoutParams(params);
            vh.prompt.setOnClickListener(new ViewClickListener(textToDisplay, 4));
        } else {
            // Setting the height to 0 instead of using GONE keeps the prompt in the layout while
            // it takes no space.
            ViewGroup.LayoutParams params = vh.prompt.getLayoutParams();
            params.height = 0;
            vh.prompt.setLayoutParams(params);
        }

        vh.description.setVisibility(TextUtils.isEmpty(post.description) ? View.GONE : View.VISIBLE);
        // The text is set even when the description is empty; the visibility line above hides it
        // in that case.
        vh.description.setText("\"" + post.description + "\"");
        vh.type.setImageLevel(Pattern.getImageLevel(post.patternName));
        // The header's follow view is kept so that later follow-state changes can refresh it
        // through updateFollowButton.
        followButton = vh.follow;
        vh.follow.setOnClickListener(new FollowButtonListener(this, activity, 1));
        updateFollowButton();
        vh.likes.setOnClickListener(new FollowButtonListener(this, activity, 0));

        // A post with no stored ratio (0) falls back to the activity's ratio for both the snapshot
        // and the thumbnail.
        float ratio = post.ratio;
        if (ratio == 0f) {
            ratio = activity.ratio;
        }
        AppGlobals.AdUtils.setAspectRatio(vh.constraint, R.id.snapshot, ratio);
        AppGlobals.AdUtils.setAspectRatio(vh.constraint, R.id.thumb, ratio);

        if (hideHeader) {
            // max is the container height minus the bar and prompt heights, and w = max × ratio /
            // container width. For example, max 800, ratio 1 and width 1000 give w = 0.8, so
            // container2 is limited to 80% width; w of 1 or more leaves it unchanged.
            float max = vh.constraint2.getHeight() - vh.bar.getHeight() - vh.prompt.getHeight();
            // The ratio can still be 0 if the activity's ratio is 0, so 1 is used in that case.
            float ratio2 = ratio == 0f ? 1f : ratio;
            float w = max * ratio2 / vh.constraint2.getWidth();
            if (w < 1) {
                ConstraintSet set = new ConstraintSet();
                set.clone(vh.constraint2);
                set.constrainPercentWidth(R.id.container2, w);
                set.applyTo(vh.constraint2);
            }
        }
    }

    public final void updateFollowButton() {
        if (followButton == null) {
            return;
        }
        boolean selected = following != null && following;
        followButton.setText(selected ? R.string.following : R.string.follow);
        followButton.setSelected(selected);
    }

    @Override
    public final int getItemCount() {
        // One extra row for the header unless hideHeader is set; for example, 5 comments give 6
        // items.
        return comments.size() + (hideHeader ? 0 : 1);
    }

    @Override
    public final int getItemViewType(int position) {
        // 100 marks the header row; every other row uses the default type.
        return position == 0 && !hideHeader ? 100 : super.getItemViewType(position);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder)holder;
        CommentActivity activity = this.activity;
        if (position == 0 && !hideHeader) {
            bindHeader(vh, activity);
        } else {
            Comment comment = comments.get(position + offset);
            bindComment(vh, comment, null);
            // Rows with no entry in repliesByKey hide both the replies list and its toggle, which
            // clears anything a recycled holder had shown.
            if (!repliesByKey.containsKey(comment.key)) {
                vh.replys.setVisibility(View.GONE);
                vh.viewOther.setVisibility(View.GONE);
            } else {
                List<Comment> comments = repliesByKey.get(comment.key);
                // A collapsed row shows the view_other_reply text with the reply count; an
                // expanded row shows hide_reply.
                boolean collapsed = !expandedPositions.contains(vh.getBindingAdapterPosition());

                vh.viewOther.setText("- " + activity.getString(collapsed ? R.string.view_other_reply : R.string.hide_reply, comments.size() + ""));
                vh.viewOther.setVisibility(View.VISIBLE);
                vh.viewOther.setOnClickListener(new EmojiClickListener(this, vh, comments, 2));
                vh.replys.setVisibility(collapsed ? View.GONE : View.VISIBLE);
                // A new layout manager and CommentAdapter are attached on each bind, so the nested
                // list follows the current replies for this key.
                vh.replys.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                vh.replys.setAdapter(new CommentAdapter(this, comments, vh));
                // Clearing autoExpand before performClick makes the auto-open happen only once.
                // The click goes through the same EmojiClickListener as a user tap.
                if (autoExpand) {
                    autoExpand = false;
                    vh.viewOther.performClick();
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The default type 0 inflates a comment row; any other type, which is 100 here, inflates
        // the header layout.
        int layoutRes = viewType == 0 ? R.layout.item_comment : R.layout.item_comment_header;
        return new ViewHolder(com.applovin.impl.SmallHelpers.inflate(parent, layoutRes, parent, false));
    }
}
