/*
 * Callbacks for a colour fragment. Touch dispatch is ignored, tool state changes are posted to the
 * UI thread as button updates, and a Realm transaction copies the fragment's unlocked brushes into
 * the stored pattern with the same uid.
 */
package app.brush2;

import android.app.Activity;
import android.view.MotionEvent;

import app.util.TouchDispatchListener;
import com.ixtafen.color.color.ButtonStateUpdater;
import com.ixtafen.color.color.Color2Fragment;
import com.ixtafen.color.data.Pattern;

import io.realm.Realm;
import io.realm.RealmQuery;

public final class ColorFragmentCallbacks implements TouchDispatchListener, ToolStateListener, Realm.Transaction {
    public final Color2Fragment fragment;

    public ColorFragmentCallbacks(Color2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityDispatchTouchEvent(MotionEvent ev) {
    }

    @Override
    public void onStateChanged(int id, boolean enabled) {
        Activity activity = fragment.getActivity();
        // getActivity is null once the fragment is detached, and the update is then dropped.
        if (activity != null) {
            activity.runOnUiThread(new ButtonStateUpdater(fragment, id, enabled));
        }
    }

    @Override
    public void execute(Realm realm) {
        RealmQuery query = realm.where(Pattern.class);
        query.equalTo("uid", fragment.pattern.getUid());
        Pattern p = (Pattern) query.findFirst();
        // If no stored pattern has that uid, nothing is written.
        if (p != null) {
            p.setUnlockBrushes(fragment.pattern.getUnlockBrushes());
        }
    }
}
