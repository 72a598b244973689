// Stands in for the Play Store's in-app review service, which this host lacks (the real
// com.google.android.play:review library asks the Play Store app for it and fails without it).
// This Robolectric shadow of ReviewManagerFactory hands out the library's own FakeReviewManager,
// which answers requestReviewFlow with a review and completes launchReviewFlow; each launch is
// kept in `launched` (the activity the review was shown over). Registered by ReviewShadowProvider.
package host.review;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.testing.FakeReviewManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;

@Implements(value = ReviewManagerFactory.class, isInAndroidSdk = false)
public class ShadowReviewManagerFactory {
    public static final List<Activity> launched = new ArrayList<>();

    @Implementation
    public static ReviewManager create(Context context) {
        return new FakeReviewManager(context) {
            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                launched.add(activity);
                return super.launchReviewFlow(activity, reviewInfo);
            }
        };
    }

    @Resetter
    public static void reset() {
        launched.clear();
    }
}
