/*
 * Handles a tap on a book entry in a list. It logs the "click_main_list_ad" event, starts the
 * intent that IntentUtils builds for the book, and then stores 1 under the book's name in the
 * "weight" shared preferences (mode 0, private).
 */
package app.coloring.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixtafen.color.data.Book;
import com.safedk.android.utils.Logger;
import com.umeng.analytics.MobclickAgent;

import com.ixtafen.color.util.IntentUtils;

public final class BookClickListener implements View.OnClickListener {
    /**
     * Chooses how the intent is built: 0 builds it from the name alone, and every other value also
     * passes the cover URI.
     */
    public final int kind;
    public final Book book;

    public BookClickListener(Book book, int i) {
        this.kind = i;
        this.book = book;
    }

    /**
     * Logs the call, then starts the activity; a null intent returns quietly, so a failed intent
     * build does not reach startActivity.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                MobclickAgent.onEvent(v.getContext(), "click_main_list_ad");
                safeStartActivity(v.getContext(), IntentUtils.createToGooglePlayIntent(v.getContext(), book.getName()));
                // Written after the start attempt, so the mark is recorded even when the intent
                // was null.
                v.getContext().getSharedPreferences("weight", 0).edit().putInt(book.getName(), 1).apply();
                break;
            default:
                MobclickAgent.onEvent(v.getContext(), "click_main_list_ad");
                Context context = v.getContext();
                Context context2 = v.getContext();
                Book book = this.book;
                safeStartActivity(context, IntentUtils.createToGooglePlayIntent(context2, book.getName(), book.getCoverUri()));
                v.getContext().getSharedPreferences("weight", 0).edit().putInt(book.getName(), 1).apply();
                break;
        }
    }
}
