/*
 * Defers a call that takes two strings. The constructor stores the strings and a selector, and run
 * passes them unchanged, in the same order, to one of three static targets.
 */
package app.async.dispatch;

import com.facebook.appevents.UserDataStore;
import com.facebook.appevents.suggestedevents.ViewOnClickListener;

/**
 * Runnable that passes two strings to one of several static callbacks, chosen by caseIndex.
 */
public final class StaticDispatchTask implements Runnable {

    public final String firstText;
    public final String secondText;

    public final int caseIndex;

    public StaticDispatchTask(String first, String second, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstText = first;
        this.secondText = second;
    }

    @Override
    public final void run() {
        // Only 0 and 1 have their own branches; any other value, including negatives, runs the
        // default target. Default is written first but still catches only unmatched values.
        switch (caseIndex) {
            default:
                com.mbridge.msdk.config.manager.a_2.c(firstText, secondText);
                break;
            case 0:
                String shortForm = firstText;
                String body = secondText;
                ViewOnClickListener.Companion.a(shortForm, body);
                break;
            case 1:
                String request = firstText;
                String url = secondText;
                UserDataStore.a(request, url);
                break;
        }
    }
}
