/*
 * Forwards a view click to the fragment's onClick. The stored index selects a case, but every case
 * makes the same call, so the view argument is the only thing that differs between clicks.
 */
package app.brush2;

import android.view.View;

import app.click.ClickHandler;
import com.ixtafen.color.color.Color2Fragment;

public final class ClickForwarder extends ClickHandler {
    public final int index;
    public final Color2Fragment fragment;

    public ClickForwarder(Color2Fragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void onViewClick(View v) {
        // Cases 0 through 17 and the default all behave alike. An index outside that range,
        // negative or larger, still reaches fragment.onClick with the same view.
        switch (index) {
            case 0:
                fragment.onClick(v);
                break;
            case 1:
                fragment.onClick(v);
                break;
            case 2:
                fragment.onClick(v);
                break;
            case 3:
                fragment.onClick(v);
                break;
            case 4:
                fragment.onClick(v);
                break;
            case 5:
                fragment.onClick(v);
                break;
            case 6:
                fragment.onClick(v);
                break;
            case 7:
                fragment.onClick(v);
                break;
            case 8:
                fragment.onClick(v);
                break;
            case 9:
                fragment.onClick(v);
                break;
            case 10:
                fragment.onClick(v);
                break;
            case 11:
                fragment.onClick(v);
                break;
            case 12:
                fragment.onClick(v);
                break;
            case 13:
                fragment.onClick(v);
                break;
            case 14:
                fragment.onClick(v);
                break;
            case 15:
                fragment.onClick(v);
                break;
            case 16:
                fragment.onClick(v);
                break;
            case 17:
                fragment.onClick(v);
                break;
            default:
                fragment.onClick(v);
                break;
        }
    }
}
