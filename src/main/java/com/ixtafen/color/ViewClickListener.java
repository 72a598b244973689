/*
 * Click handler that dispatches on kind to one of nine actions: focusing the comment box, opening
 * a link, toggling a checkbox, opening a profile, copying a prompt, starting the image, links or
 * book screens, or closing the login screen. Two static helpers wrap Activity starts; they log the
 * call through SafeDK's Logger and return without starting anything when the intent is null.
 */
package com.ixtafen.color;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.ixtafen.color.ai.ImagenActivity;
import com.ixtafen.color.book.BookActivity;
import com.ixtafen.color.inspiration.PersonalPageActivity;
import com.ixtafen.color.my.MyLinksActivity;
import com.inapp.incolor.R;
import com.safedk.android.utils.Logger;

import com.ixtafen.color.AppGlobals.AdUtils;
import app.model.Comment;
import app.model.ForthcomingBook;

/**
 * Shared click listener. kind sets what target holds: 0 CommentActivity, 1 creator card holder, 2
 * CheckViewHolder, 3 Comment, 4 prompt String, 5 CreationPagerAdapter, 6 LoginActivity, 7
 * ProfileLinkAdapter, any other a ForthcomingBook.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * bundle is passed on as the start options. A null intent is logged but not started.
     */
    public static void safedk_ContextCompat_startActivity_f482d8446b01c5580049a261a99b538c(Context context, Intent intent, Bundle bundle) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/core/content/ContextCompat;->startActivity(Landroid/content/Context;Landroid/content/Intent;Landroid/os/Bundle;)V");
        if (intent == null) {
            return;
        }
        ContextCompat.startActivity(context, intent, bundle);
    }

    /**
     * Starts from the fragment, so the new activity is launched by the fragment rather than by a
     * context.
     */
    public static void safedk_Fragment_startActivity_8f6fc823412b34e0e98859b54c6fab97(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (kind) {
            case 0:
                CommentActivity commentActivity = (CommentActivity) target;
                // ActivityTask kind 0 runs on the comment view 100 ms later, after the focus
                // request and the emoji panel change below have been applied.
                commentActivity.comment.postDelayed(new ActivityTask(commentActivity, 0), 100);
                commentActivity.comment.requestFocus();
                commentActivity.emojiContainer.setVisibility(View.VISIBLE);
                break;
            case 1:
                String link;
                // Position 0 gets the first link, and every other position gets the second.
                if (((CreatorSpaceFragment$Adapter2$VH) target).getBindingAdapterPosition() == 0) {
                    link = "https://app.adjust.com/1hiwebb4";
                } else {
                    link = "https://app.adjust.com/1hi27q9l";
                }
                AdUtils.openUrl(view.getContext(), link);
                return;
            case 2:
                CheckViewHolder holder = (CheckViewHolder) target;
                // A row click on a disabled checkbox is ignored. performClick goes through the
                // checkbox's own click handling, as a direct tap would.
                if (holder.checkbox.isEnabled()) {
                    holder.checkbox.performClick();
                    break;
                }
                break;
            case 3:
                Comment commentItem = (Comment) target;
                PersonalPageActivity.start(view.getContext(), commentItem.uid);
                break;
            case 4:
                ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("prompt", (String) target));
                Toast.makeText(view.getContext(), R.string.copy_success, Toast.LENGTH_SHORT).show();
                return;
            case 5:
                CreationPagerAdapter pagerAdapter = (CreationPagerAdapter) target;
                pagerAdapter.getClass();
                Intent intent = new Intent(view.getContext(), ImagenActivity.class);
                // Started through the adapter's fragment rather than the view's context.
                safedk_Fragment_startActivity_8f6fc823412b34e0e98859b54c6fab97(pagerAdapter.fragment, intent);
                break;
            case 6:
                LoginActivity activity = (LoginActivity) target;
                // A close tap does nothing while a sign-in is in progress.
                if (!activity.signingIn) {
                    activity.finish();
                }
                break;
            case 7:
                ProfileLinkAdapter adapter = (ProfileLinkAdapter) target;
                ProfileEditActivity activity2 = adapter.activity;
                // Launched through editLauncher, so the result comes back to the callback
                // registered with ProfileEditActivity.
                activity2.editLauncher.launch(new Intent(activity2, MyLinksActivity.class));
                break;
            default:
                // The default branch requires the view's context to be an Activity, and passes the
                // book id in the key_book extra.
                Activity context = (Activity) view.getContext();
                int bookId = ((ForthcomingBook) target).id;
                safedk_ContextCompat_startActivity_f482d8446b01c5580049a261a99b538c(context, new Intent(context, BookActivity.class).putExtra("key_book", bookId), null);
        }
    }
}
