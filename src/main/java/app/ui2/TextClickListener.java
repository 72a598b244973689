/*
 * Removes a named attachment from a FeedbackDialog on click. Both kind branches call removeCard
 * with the stored text, so kind does not change what a click does.
 */
package app.ui2;

import android.view.View;

public final class TextClickListener implements View.OnClickListener {
    public final FeedbackDialog owner;
    public final String text;

    public TextClickListener(FeedbackDialog owner, String text, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.owner.removeCard(this.text);
                return;
            default:
                this.owner.removeCard(this.text);
                return;
        }
    }

    public final int kind;
}
