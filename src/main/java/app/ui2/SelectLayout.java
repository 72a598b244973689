/*
 * Looks up the scene and subtype selection views once, in the constructor, inside the scroll view
 * given to BaseHolder. FeedbackMainController reads these fields to expand or collapse the scene
 * list, show the subtype button and swap which indicator is visible.
 */
package app.ui2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import app.holder.BaseHolder;
import com.ixtafen.android.feedback.R;

public final class SelectLayout extends BaseHolder {
    public final LinearLayout sceneList;
    public final LinearLayout subtypeList;
    public final View sceneButton;
    public final View sceneIndicator;
    public final View subtypeIndicator;
    public final View subtypeButton;

    public SelectLayout(NestedScrollView view) {
        super(view, 1);
        sceneList = (LinearLayout) this.findView(R.id.feedback_scene);
        subtypeList = (LinearLayout) this.findView(R.id.feedback_subtype);
        sceneButton = this.findView(R.id.feedback_scene_button);
        sceneIndicator = this.findView(R.id.feedback_scene_indicator);
        subtypeIndicator = this.findView(R.id.feedback_subtype_indicator);
        subtypeButton = this.findView(R.id.feedback_subtype_button);
    }
}
