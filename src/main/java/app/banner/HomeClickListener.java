/*
 * Forwards every click to the HomeFragment's onClick. Both switch branches make the same call, so
 * the index stored at construction never changes behavior.
 */
package app.banner;

import android.view.View;

import com.ixtafen.color.home.HomeFragment;

import app.click.ClickHandler;

public final class HomeClickListener extends ClickHandler {
    public final HomeFragment fragment;
    public final int index;

    public HomeClickListener(HomeFragment homeFragment, int i10) {
        this.index = i10;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                this.fragment.onClick(view);
                return;
            default:
                this.fragment.onClick(view);
                return;
        }
    }
}
