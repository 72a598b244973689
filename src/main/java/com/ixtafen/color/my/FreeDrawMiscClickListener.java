/*
 * Click handler with three roles chosen by mode. Mode 0 closes the free-draw colour menu, mode 1
 * acts as the back button, and any other mode opens a social link. For the link role the target is
 * a Pair of network name and address. Bare handles are prefixed with the matching site before a
 * VIEW intent is started.
 */
package com.ixtafen.color.my;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Pair;
import android.view.View;

import com.safedk.android.utils.Logger;

public final class FreeDrawMiscClickListener implements View.OnClickListener {

    public final int mode;
    public final Object target;

    public FreeDrawMiscClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (mode) {
            case 0: {
                final FreeDrawActivity self = (FreeDrawActivity) target;
                // The overlay is hidden along with closing the menu, so the next tap reaches the
                // drawing again.
                self.hideClickView.setVisibility(View.INVISIBLE);
                self.actionMenu.close(true);
                break;
            }
            case 1: {
                int i = FreeDrawActivity.DEFAULT_STATE;
                ((FreeDrawActivity) target).onBackPressed();
                break;
            }
            default: {
                Pair<String, String> data = (Pair<String, String>) target;
                String url = data.second;
                if (!url.startsWith("http")) {
                    if (data.first.equals("facebook")) {
                        url = "https://www.facebook.com/".concat(url);
                    } else if (data.first.equals("instagram")) {
                        url = "https://www.instagram.com/".concat(url);
                    } else if (data.first.equals("twitter")) {
                        url = "https://www.twitter.com/".concat(url);
                    }
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Any failure to start the activity, such as no app that can handle the URI, is
                // swallowed, so the click simply does nothing.
                try {
                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(view.getContext(), intent);
                } catch (Exception ignored) {
                }
                break;
            }
        }
    }

    /**
     * Logs the call, returns without action for a null intent, and otherwise starts the activity
     * from the given context.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
