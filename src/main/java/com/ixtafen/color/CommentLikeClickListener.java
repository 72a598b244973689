/*
 * A click handler on the comment screen with two behaviors chosen by kind. Kind 0 toggles the like
 * on the post. It ignores clicks while the post key is in hiddenKeys or within 2.4 seconds of the
 * last accepted click, then sends the change on an IO thread and hands the result to
 * PostLikeCallback on the main thread. Other kinds, when logged in and the post is not yet liked,
 * click the hidden like view and play the big_like animation, with HideLikeListener attached.
 * Logged-out users get a toast and the login screen.
 */
package com.ixtafen.color;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.ixtafen.color.data.Post;
import com.inapp.incolor.R;
import com.safedk.android.utils.Logger;

import java.util.HashSet;

import logging.AppLogger;
import app.reactive.Observable2;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

// container click listener of CommentActivity
public final class CommentLikeClickListener implements View.OnClickListener {
	public final int kind;
	public final CommentAdapter2 commentHolder;
	public final CommentActivity.Adapter.ViewHolder viewHolder;
	public final CommentActivity activity;

	public CommentLikeClickListener(CommentAdapter2 commentHolder, CommentActivity.Adapter.ViewHolder viewHolder, CommentActivity activity, int kind) {
		this.kind = kind;
		this.commentHolder = commentHolder;
		this.viewHolder = viewHolder;
		this.activity = activity;
	}

	/**
	 * Starts the activity only when the intent is non-null. The log line records the call first.
	 */
	public static void safeStartActivity(Context context, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		context.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (kind) {
			case 0:
				Post post = commentHolder.post;
				if (post.isValid()) {
					HashSet<String> hiddenKeys = commentHolder.hiddenKeys;
					// A post key in hiddenKeys means a request is in flight; the key is added
					// below before the request starts.
					if (hiddenKeys.contains(post.key)) {
						AppLogger.info("handling...");
					} else if (commentHolder.replies.containsKey(post.key) && System.currentTimeMillis() - commentHolder.replies.get(post.key) < 2400) {
						AppLogger.debug("quick return");
					} else {
						commentHolder.replies.put(post.key, System.currentTimeMillis());
						if (commentHolder.account.isAuthLogin()) {
							hiddenKeys.add(post.key);
							// The liked state is read before performClick below, so the request
							// and the callback get the state from before this click.
							final boolean state = viewHolder.likeButton.liked;
							Observable2.fromCallable(new com.ixtafen.color.inspiration.CollectCallable(1, commentHolder.post, state))
									.subscribeOn(Schedulers.io())
									.observeOn(AndroidSchedulers.mainThread())
									.subscribe(new PostLikeCallback(commentHolder, viewHolder, state));
							viewHolder.likeButton.performClick();
						} else {
							Toast.makeText(activity, R.string.login_first, Toast.LENGTH_SHORT).show();
							safeStartActivity(activity, new Intent(activity, LoginActivity.class));
						}
					}
				} else {
					AppLogger.debug("no valid");
				}
				break;
			default:
				if (commentHolder.account.isAuthLogin()) {
					// This only acts on a post that is not yet liked, so repeated taps never
					// unlike it.
					if (!viewHolder.likeButton.liked) {
						viewHolder.hideClickView.performClick();
						viewHolder.bigLike.setVisibility(View.VISIBLE);
						Animation animation = AnimationUtils.loadAnimation(v.getContext(), R.anim.big_like);
						animation.setAnimationListener(new HideLikeListener(viewHolder));
						viewHolder.bigLike.startAnimation(animation);
					}
				} else {
					Toast.makeText(activity, R.string.login_first, Toast.LENGTH_SHORT).show();
					safeStartActivity(activity, new Intent(activity, LoginActivity.class));
				}
				break;
		}
	}
}
