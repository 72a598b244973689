package helper;

import android.content.Context;
import android.content.Intent;

import com.ixtafen.color.inspiration.PersonalPageActivity;

/**
 * Intents the feeds open: a user's profile page, keyed by uid as PersonalPageActivity reads it.
 */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    public static Intent userPageIntent(Context context, String uid) {
        return new Intent(context, PersonalPageActivity.class).putExtra(Intent.EXTRA_UID, uid);
    }
}
