package app.clicks;

import android.content.Intent;
import android.view.View;

import com.ixtafen.color.PaletteActivity;
import com.ixtafen.color.Premium2Activity;
import com.ixtafen.color.color.ColorPicker2;
import com.ixtafen.color.color.ToolAdapter;

/**
 * One click handler for several screens (the shrinker merged them); kind chooses the action and
 * target holds what it acts on.
 */
public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 19:
                // The locked opacity bar of the coloring screen leads to premium.
                Premium2Activity.start(v.getContext());
                break;
            case 20:
                // The tablet tool strip's "more" button opens the tool sheet.
                ((ToolAdapter) target).fragment.showMoreToolSheet(false);
                break;
            case 21: {
                // The "add" row of the palette list opens the palette editor for a new palette.
                ColorPicker2 adapter = (ColorPicker2) target;
                adapter.activity.colorPickerLauncher.launch(new Intent(adapter.activity, PaletteActivity.class));
                break;
            }
            default:
                break;
        }
    }
}
