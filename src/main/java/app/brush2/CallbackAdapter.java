/*
 * Serves several callback interfaces with one class that holds two untyped references, target and
 * payload, and each callback casts them to the types it expects. Only execute reads kind: 0 writes
 * palette unlocks for a fragment's pattern, and any other value marks patterns as accessed. The
 * two-argument constructor fixes kind at 5 and is used for the create path. The other callbacks
 * ignore kind and forward to target and payload, so callers must pair the constructor arguments
 * with the interface they will invoke.
 */
package app.brush2;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixtafen.color.color.Color2Fragment;
import com.ixtafen.color.create.DrawView;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.main.NewPageAdapter;
import com.google.firebase.messaging.q_2;

import io.realm.Realm;
import io.realm.RealmQuery;

import ui.HistoryAction;
import ui.ToolSelectionListener;
import util.functional.SingleArgAction;

public final class CallbackAdapter implements Realm.Transaction, SingleArgAction, ToolStateListener, ToolSelectionListener, n4.e {
    public final int kind;
    public final Object target;
    public final Object payload;

    public CallbackAdapter(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    public CallbackAdapter(String channel, q_2 manager) {
        this.kind = 5;
        this.payload = channel;
        this.target = manager;
    }

    @Override
    public void onStateChanged(int state, boolean enabled) {
        ((ToolStateListener) payload).onStateChanged(state, enabled);
    }

    @Override
    public void execute(Realm realm) {
        // Runs as a Realm transaction, so the setter calls below are stored when the write
        // commits.
        switch (kind) {
            case 0: {
                Color2Fragment frag = (Color2Fragment) target;
                // The found object is dereferenced without a null check, so a Pattern with the
                // fragment's uid must already exist.
                RealmQuery query = realm.where(Pattern.class);
                query.equalTo("uid", frag.pattern.getUid());
                ((Pattern) query.findFirst()).setUnlockPalettes((String) payload);
                break;
            }
            default: {
                NewPageAdapter adapter = (NewPageAdapter) target;
                // Flags the page the adapter currently shows as well as every result held in
                // payload.
                Pattern same = adapter.getPattern(adapter.currentIndex);
                same.setAccessFlag(1);
                io.realm.RealmResults results = (io.realm.RealmResults) payload;
                io.realm.internal.t_2 iterator = new io.realm.r_2(results);
                while (iterator.hasNext()) {
                    Pattern pp = (Pattern) iterator.next();
                    pp.setAccessFlag(1);
                }
                break;
            }
        }
    }

    @Override
    public void call(Object index) {
        // The index arrives boxed; the item is scrolled flush to the top (offset 0) before payload
        // is told to apply it.
        int pos = (Integer) index;
        ((LinearLayoutManager) target).scrollToPositionWithOffset(pos, 0);
        ((TextureApplyListener) payload).apply(pos);
    }

    @Override
    public Object create(n4.c container) {
        // Fetches the Context from the container, passes it to target's c method, and builds the
        // result from the payload string and that returned value.
        Context context = (Context) container.get(Context.class);
        q_2 manager = (q_2) target;
        String token = manager.c(context);
        return new v5.a_2((String) payload, token);
    }

    @Override
    public void onToolSelected(HistoryAction action, boolean selected) {
        ((DrawView) target).states.put(action, selected);
        ((ToolSelectionListener) payload).onToolSelected(action, selected);
    }
}
