/*
 * Shows the blocked users in a vertical list backed by BlockedUserAdapter. The screen does not
 * open the adapter's Realm, but it closes it when it is destroyed.
 */
package com.ixtafen.color;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.inapp.incolor.R;

/** The users this user has blocked, newest first; each row can be unblocked. */
public class BlackListActivity extends BaseActivity {
    Toolbar toolbar;
    RecyclerView recyclerView;
    BlockedUserAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_list);
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recyclerView);
        setupToolbar(toolbar);
        // The adapter is created before the layout manager and adapter are set, so onDestroy can
        // always reach its Realm.
        adapter = new BlockedUserAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; the adapter's rows must not be read after this close.
        adapter.realm.close();
    }
}
