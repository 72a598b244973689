/*
 * Handles the prompt field's editor actions. Only IME_ACTION_DONE is consumed: it hides the soft
 * keyboard of the field's window and drops focus. Any other action returns false, so the
 * TextView's default handling runs.
 */
package app.ai.generation;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.ixtafen.color.ai.ImagenActivity;

/** The prompt field's "done" key closes the keyboard, leaving the prompt for the create button. */
public final class PromptEditorActionListener implements TextView.OnEditorActionListener {
    public final ImagenActivity activity;

    public PromptEditorActionListener(ImagenActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The field's window token tells the input method manager which window's keyboard to hide,
        // and flags 0 adds no restriction on hiding it.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        view.clearFocus();
        return true;
    }
}
