/*
 * Acts both as a toolbar menu listener and as a Realm transaction for the share fragment. A menu
 * click shows the hint if needed, hides the clicked item and reports the click as handled. The
 * transaction copies the artwork's unlocked brushes onto the stored Pattern that has the same uid.
 */
package app.share;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.share.ShareFragment;

import io.realm.Realm;
import io.realm.RealmQuery;

public final class ShareMenuListener implements Toolbar.OnMenuItemClickListener, Realm.Transaction {

    public final ShareFragment fragment;

    public ShareMenuListener(ShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute(Realm realm) {
        RealmQuery query = realm.where(Pattern.class);
        query.equalTo("uid", fragment.artwork.getId());
        // findFirst returns null when no Pattern has this uid, so the next line needs the pattern
        // to exist already.
        Pattern pattern = (Pattern) query.findFirst();

        pattern.setUnlockBrushes(fragment.artwork.getUnlockBrushes());
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        fragment.showHintIfNeeded();
        item.setVisible(false);
        return true;
    }
}
