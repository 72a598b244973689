// Stands in for the Play Store's in-app review service (see ShadowReviewManagerFactory): registers
// that shadow with Robolectric wherever it runs, through META-INF/services.
package host.review;

import org.robolectric.internal.ShadowProvider;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Collections;

public class ReviewShadowProvider implements ShadowProvider {
    @Override
    public void reset(org.robolectric.internal.ClassTracker classTracker) {
        ShadowReviewManagerFactory.reset();
    }

    @Override
    public String[] getProvidedPackageNames() {
        return new String[]{"com.google.android.play.core.review"};
    }

    @Override
    public Collection<java.util.Map.Entry<String, String>> getShadows() {
        return Collections.singletonList(new AbstractMap.SimpleImmutableEntry<>(
                "com.google.android.play.core.review.ReviewManagerFactory", ShadowReviewManagerFactory.class.getName()));
    }
}
