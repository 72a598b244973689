/*
 * Enables the owning RateDialog's rate button only while the rating is at least 1.0; any lower
 * value, including a half-star 0.5, disables it.
 */
package app.callbacks3;

import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    /**
     * da reference to the onwer RateDialog instance
     */
    public final RateDialog owner;

    public RatingChangeListener(@NonNull RateDialog owner_instance) {
        owner = owner_instance;
    }

    @Override
    public void onRatingChanged(@NonNull RatingBar ratingBar,
                                float v,
                                boolean isChecked)
    {
        // The third parameter (fromUser, here named isChecked) is ignored, so ratings set from
        // code toggle the button just as user input does.
        owner.rateButton.getValue().setEnabled(v >= 1.0f);
    }
}
