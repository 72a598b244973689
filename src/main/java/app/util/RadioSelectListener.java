/*
 * Click handler that selects one step in a row of radio buttons. It records the chosen index,
 * resets the three panels so that only the first shows, stops the animation held in slot 0, and
 * checks every button up to the chosen one.
 */
package app.util;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.RadioButton;

public final class RadioSelectListener implements View.OnClickListener {
    public final int[] selectedIndexHolder;
    public final int targetIndex;
    public final View firstPanel, secondPanel, thirdPanel;
    public final ValueAnimator[] panelAnimators;
    public final RadioButton[] radioButtons;

    public RadioSelectListener(int[] selectedIndexHolder, int targetIndex, View firstPanel,
                               View secondPanel, View thirdPanel, ValueAnimator[] panelAnimators,
                               RadioButton[] radioButtons
    ) {
        this.selectedIndexHolder = selectedIndexHolder;
        this.targetIndex = targetIndex;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.thirdPanel = thirdPanel;
        this.panelAnimators = panelAnimators;
        this.radioButtons = radioButtons;
    }

    @Override
    public final void onClick(View view) {
        int sel = targetIndex;
        // The one-element array lets any code that shares it read the current selection.
        selectedIndexHolder[0] = sel;
        firstPanel.setVisibility(View.VISIBLE);
        secondPanel.setVisibility(View.GONE);
        thirdPanel.setVisibility(View.GONE);
        // Slot 0 must already hold an animator, because calling cancel on a null entry would
        // throw.
        panelAnimators[0].cancel();
        for (int i = 0; i < radioButtons.length; i++) {
            // Checks a prefix of the buttons: targetIndex 1 with three buttons gives checked,
            // checked, unchecked.
            radioButtons[i].setChecked(i <= sel);
        }
    }
}
