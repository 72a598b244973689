/*
 * Shows the post_more popup menu for a post, but only when another user owns it; clicks on the
 * current user's own posts do nothing. Item selections go to an ActionDispatcher of kind 4 holding
 * the view and the post. The menu is shown with icons through MenuPopupHelper. It falls back to
 * the plain popup if the menu is not a MenuBuilder or if that attempt throws.
 */
package app.util;

import android.view.Menu;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;

import app.dispatch.ActionDispatcher;

import com.ixtafen.color.App;
import com.ixtafen.color.UserSession;
import com.ixtafen.color.data.Post;
import com.inapp.incolor.R;

public final class PostMenuClickListener implements View.OnClickListener {
    public final Post post;

    public PostMenuClickListener(Post post) {
        this.post = post;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Post post = this.post;
        try {
            if (post.userUid.equals(UserSession.getInstance(App.instance).getUid())) {
                return;
            }
            PopupMenu popupMenuCreate = new PopupMenu(view.getContext(), view);
            Menu menu = popupMenuCreate.getMenu();
            // The listener is set before inflating, so it covers every inflated item.
            popupMenuCreate.setOnMenuItemClickListener(new ActionDispatcher(4, view, post));

            popupMenuCreate.getMenuInflater().inflate(R.menu.post_more, menu);
            try {
                if (!(menu instanceof MenuBuilder)) {
                    popupMenuCreate.show();
                    return;
                }
                MenuPopupHelper menuPopupHelper = new MenuPopupHelper(view.getContext(), (MenuBuilder) menu, view);
                menuPopupHelper.setForceShowIcon(true);
                menuPopupHelper.show();
            } catch (Exception unused) {
                popupMenuCreate.show();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
