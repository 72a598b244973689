/*
 * Realm success callback that opens a pattern once a transaction has filled the shared Pattern
 * array. The constructor used sets the type. Type 0 opens slot 0 in ColorActivity from
 * InspirationActivity, and type 1 hands the whole array to PostHolder.openPattern.
 */
package com.ixtafen.color.inspiration;

import android.app.Activity;

import com.ixtafen.color.color.ColorActivity;
import com.ixtafen.color.data.Pattern;

public final class OpenPatternCallback implements io.realm.Realm.Transaction.OnSuccess {
    public final int type;
    public final Activity activity;
    /**
     * Holder array written by the transaction before Realm calls onSuccess. Slot 0 may be null if
     * no pattern was found.
     */
    public final Pattern[] patterns;

    public OpenPatternCallback(InspirationActivity inspirationActivity, Pattern[] patternArr) {
        this.type = 0;
        this.activity = inspirationActivity;
        this.patterns = patternArr;
    }

    public OpenPatternCallback(Pattern[] patternArr, Activity activity) {
        this.type = 1;
        this.patterns = patternArr;
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        Pattern[] patternArr = this.patterns;
        Activity activity = this.activity;
        switch (this.type) {
            case 0:
                int i = InspirationActivity.NONE;
                InspirationActivity inspirationActivity = (InspirationActivity) activity;
                Pattern pattern = patternArr[0];
                // A null slot, such as a built-in pattern that was not found, means nothing is
                // opened.
                if (pattern != null) {
                    ColorActivity.show(inspirationActivity, pattern);
                }
                return;
            default:
                PostHolder.openPattern(patternArr, activity);
                return;
        }
    }
}
