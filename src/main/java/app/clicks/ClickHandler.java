package app.clicks;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;

import android.content.Intent;

import com.ixtafen.color.PaletteActivity;
import com.ixtafen.color.Premium2Activity;
import com.ixtafen.color.color.ColorPicker2;
import com.ixtafen.color.color.ToolAdapter;
import com.ixtafen.color.Premium2Activity;
import com.ixtafen.color.color.ColorPicker2;
import com.ixtafen.color.color.ToolAdapter;
import com.ixtafen.color.book.PatternAdapter;
import com.ixtafen.color.main.NewPageAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * One click listener for many views; kind picks the action and what target is: 15, 23 an
 * activity and 17, 18 a fragment whose back arrow goes back; 16 a book's "next book" cell
 * (PatternAdapter); 22 a bottom sheet's done button; 25, 27 the menu arrow of a main-screen tab
 * (opens the drawer); 26 NewPageAdapter's subscribe label; 19 the coloring screen's locked
 * opacity bar (premium); 20 its tablet tool strip's "more" button (ToolAdapter); 21 the "add" row
 * of the palette list (ColorPicker2), which opens the palette editor; 24 the home banner's
 * subscribe page (premium).
 */
public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 15:
            case 23:
                ((Activity) target).onBackPressed();
                break;
            case 16: {
                PatternAdapter adapter = (PatternAdapter) target;
                adapter.clickListener.onNextClick(adapter.book);
                break;
            }
            case 17:
            case 18:
                ((Fragment) target).getActivity().onBackPressed();
                break;
            case 22:
                ((BottomSheetDialog) target).dismiss();
                break;
            case 25:
            case 27: {
                Activity activity = ((Fragment) target).getActivity();
                if (activity instanceof com.ixtafen.color.MainActivity) {
                    ((com.ixtafen.color.MainActivity) activity).onMenuClick();
                }
                break;
            }
            case 24:
            case 26:
                Premium2Activity.start(view.getContext());
                break;
            case 19:
                Premium2Activity.start(view.getContext());
                break;
            case 20:
                ((ToolAdapter) target).fragment.showMoreToolSheet(false);
                break;
            case 21: {
                ColorPicker2 adapter = (ColorPicker2) target;
                adapter.activity.colorPickerLauncher.launch(new Intent(adapter.activity, PaletteActivity.class));
                break;
            }
        }
    }
}
