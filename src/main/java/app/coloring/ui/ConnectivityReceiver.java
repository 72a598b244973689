/*
 * Broadcast receiver whose type chooses the handler and whose owner is the object that handler
 * casts and acts on, so owner must match type. Type 1, the default, watches connectivity changes
 * for a y_2 task, starts a sync once the task's a() check passes, then unregisters itself. Types 0
 * and 2 copy the EXTRA_SUBSCRIBE_VISIBLE flag into a series or main adapter and refresh it. Any
 * other type saves snapshot and paint extras into the main adapter's pattern at pageIndex.
 */
package app.coloring.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.main.AllFragment;
import com.ixtafen.color.main.MainAdapter;
import com.ixtafen.color.series.SeriesAdapter;
import com.ixtafen.color.series.SeriesFragment;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.y_2;

import app.callbacks2.MultiTaskAction;

import java.util.ArrayList;

public final class ConnectivityReceiver extends BroadcastReceiver {

    public final int type;
    public Object owner;

    public ConnectivityReceiver() {
        super();
        this.type = 1;
    }

    public ConnectivityReceiver(Object owner, int kind) {
        super();
        this.type = kind;
        this.owner = owner;
    }

    /**
     * Needs owner to already be a y_2 task, whose context receives the platform
     * connectivity-change registration.
     */
    public void register() {
        if (Log.isLoggable("FirebaseMessaging", 3) || (Build.VERSION.SDK_INT == 23 && Log.isLoggable("FirebaseMessaging", 3))) {
            Log.d("FirebaseMessaging", "Connectivity change received registered");
        }

        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        y_2 task = (y_2) owner;
        task.d.b.registerReceiver(this, intentFilter);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.type) {
            case 0:
                boolean booleanExtra = intent.getBooleanExtra("EXTRA_SUBSCRIBE_VISIBLE", false);
                SeriesAdapter seriesAdapter = ((SeriesFragment) this.owner).adapter;
                // Refreshing only on a change avoids redrawing the whole list for repeated
                // broadcasts carrying the same flag.
                if (booleanExtra != seriesAdapter.hasSubscribeHeader) {
                    seriesAdapter.hasSubscribeHeader = booleanExtra;
                    seriesAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 1:
                y_2 task = (y_2) this.owner;
                if (task != null && task.a()) {
                    if (Log.isLoggable("FirebaseMessaging", 3) || (Build.VERSION.SDK_INT == 23 && Log.isLoggable("FirebaseMessaging", 3))) {
                        Log.d("FirebaseMessaging", "Connectivity changed. Starting background sync.");
                    }

                    y_2 current = (y_2) this.owner;
                    current.d.getClass();

                    FirebaseMessaging.b(0L, current);

                    ((y_2) this.owner).d.b.unregisterReceiver(this);
                    // Unregistering still needs owner, so it is cleared only afterwards; any later
                    // delivery then fails the null check above, and the sync starts at most once.
                    this.owner = null;
                    return;
                }
                return;
            case 2:
                boolean booleanExtra2 = intent.getBooleanExtra("EXTRA_SUBSCRIBE_VISIBLE", false);
                MainAdapter mainAdapter = ((AllFragment) this.owner).adapter;
                if (booleanExtra2 != mainAdapter.hasSubscription) {
                    mainAdapter.hasSubscription = booleanExtra2;
                    ArrayList arrayList = mainAdapter.headerTypes;
                    Object headerType = 13000;
                    if (booleanExtra2) {
                        // headerType is a boxed Object, so this removes the value 13000 rather
                        // than the element at index 13000. Example: [13000, h] becomes [h] when
                        // the flag turns true; false reinserts 13000 at the front, and the change
                        // check keeps it from being added twice.
                        arrayList.remove(headerType);
                    } else {
                        arrayList.add(0, 13000);
                    }
                    mainAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            default:
                Object obj = this.owner;
                MainAdapter mainAdapter2 = (MainAdapter) obj;
                int i = mainAdapter2.pageIndex;
                // Acts only when 0 <= pageIndex < gridPatterns.size(); the -1 written after
                // handling makes later broadcasts do nothing.
                if (i >= 0) {
                    int size = mainAdapter2.gridPatterns.size();

                    if (i < size) {
                        String snapshot = intent.getStringExtra("EXTRA_SNAPSHOT");
                        String paint = intent.getStringExtra("EXTRA_PAINT");
                        Pattern pattern = (Pattern) mainAdapter2.gridPatterns.get(mainAdapter2.pageIndex);

                        mainAdapter2.realm.executeTransaction(new MultiTaskAction(pattern, snapshot, paint, 21));
                        i = mainAdapter2.pageIndex;
                        // Header rows come before pattern rows, so the position is offset by the
                        // header count: two headers and pageIndex 3 refresh item 5.
                        mainAdapter2.notifyItemChanged(mainAdapter2.headerTypes.size() + i);
                        mainAdapter2.pageIndex = -1;
                    }
                }
                return;
        }
    }
}
