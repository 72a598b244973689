/*
 * Handles a tap on a comment's report label according to who wrote the comment. A comment by
 * someone else opens the report dialog. The viewer's own comment gets a confirmation dialog, then
 * delete shows a loading dialog, sends deleteComment on an I/O thread and, back on the main
 * thread, removes the comment from the adapter's data. Top-level comments live in adapter.comments
 * and replies in adapter.repliesByParent, keyed by the parent's id; holder and rootHolder decide
 * which rows to refresh.
 */
package com.ixtafen.color;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.ixtafen.color.inspiration.HotAdapter;

import java.util.List;

import app.model.Comment;
import app.util.AppConfig;
import app.util.AppHelper;
import okhttp3.Request;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The report label of a comment in CommentActivity. On the viewer's own comment it deletes the
 * comment after a confirmation (deleteComment): a top-level comment leaves the list, a reply
 * leaves its thread, and the thread row is rebound when its last reply goes. On anyone else's
 * comment it opens the report dialog for that comment.
 */
class ReportClickListener implements View.OnClickListener {
    final CommentActivity.Adapter adapter;
    final boolean own;
    final Comment comment;
    final CommentActivity.Adapter.ViewHolder holder;
    final CommentActivity.Adapter.ViewHolder rootHolder;

    ReportClickListener(CommentActivity.Adapter adapter, boolean own, Comment comment,
                        CommentActivity.Adapter.ViewHolder holder, CommentActivity.Adapter.ViewHolder rootHolder) {
        this.adapter = adapter;
        this.own = own;
        this.comment = comment;
        this.holder = holder;
        this.rootHolder = rootHolder;
    }

    @Override
    public void onClick(View v) {
        if (!own) {
            // The report dialog gets both the post key and the comment key.
            AppHelper.showReportDialog(v.getContext(), adapter.postKey, comment.key);
            return;
        }
        CommentActivity activity = adapter.activity;
        // Only OK goes on to delete; cancel just closes the dialog.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.delete_confirm)
                .setPositiveButton(android.R.string.ok, (d, which) -> delete(activity))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void delete(CommentActivity activity) {
        // The loading dialog cannot be cancelled, so it stays up while the request runs; onResult
        // dismisses it first, whether the call worked or not.
        AlertDialog loading = new AlertDialog.Builder(activity, R.style.TransparentAlertDialog)
                .setCancelable(false)
                .setView(R.layout.loading3)
                .create();
        loading.show();
        Observable.fromCallable(() -> {
            // The post id and comment id travel as query parameters, and the DELETE request has no
            // body.
            Request request = new Request.Builder().delete()
                    .url(Uri.parse(AppConfig.SERVER_URL).buildUpon()
                            .appendPath("deleteComment")
                            .appendQueryParameter("pid", adapter.postKey)
                            .appendQueryParameter("cid", comment.key)
                            .appendQueryParameter("ak", AppConfig.ACCESS_KEY)
                            .build().toString())
                    .build();
            return AppConfig.HTTP_CLIENT.newCall(request).execute().body().string();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonResultSubscriber() {
                    @Override
                    public void onResult(boolean success) {
                        loading.dismiss();
                        if (!success) {
                            Toast.makeText(activity, R.string.delete_failed, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The position is read when the answer arrives, not at tap time, since
                        // rows may have moved in between. For a reply it is the position inside
                        // the nested replies list.
                        int pos = holder.getBindingAdapterPosition();
                        // An empty replyCid marks a top-level comment.
                        if (TextUtils.isEmpty(comment.replyCid)) {
                            // adapter.comments is indexed by the adapter position plus
                            // headerOffset: with a headerOffset of 1, the row at position 2 is
                            // element 3.
                            adapter.comments.remove(pos + adapter.headerOffset);
                            adapter.notifyItemRemoved(pos);
                            HotAdapter.setSpan(1, (int) (++adapter.post.commentsCount));
                            return;
                        }
                        List<Comment> replies = adapter.repliesByParent.get(comment.replyCid);
                        // A reply whose parent has no list in the map is left as it is.
                        if (replies == null) return;
                        replies.remove(comment);
                        // When the last reply goes, the parent's entry is dropped and the parent
                        // row is rebound; otherwise only the reply is removed from the nested
                        // list.
                        if (replies.isEmpty()) {
                            adapter.repliesByParent.remove(comment.replyCid);
                            adapter.notifyItemChanged(rootHolder.getBindingAdapterPosition());
                        } else {
                            // pos refers to the reply's place in rootHolder's nested list, because
                            // holder is a row of that list.
                            rootHolder.replys.getAdapter().notifyItemRemoved(pos);
                        }
                    }
                });
    }
}
