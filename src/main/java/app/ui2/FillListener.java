package app.ui2;

import android.view.View;

/**
 * A click on a screenshot card's remove icon drops that screenshot from the main feedback page.
 */
public final class FillListener implements View.OnClickListener {
    public final FeedbackMainController owner;
    public final String name;
    public final int kind;

    public FillListener(FeedbackMainController owner, String name, int kind) {
        this.owner = owner;
        this.name = name;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        owner.removeShot(name);
    }
}
