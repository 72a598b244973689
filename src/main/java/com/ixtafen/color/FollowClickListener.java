/*
 * Handles taps on search-result rows in one of two modes, fixed by which constructor built the
 * listener. Mode 0 removes the row from the adapter's list and runs a MenuActionCallback with code
 * 9 for that item in an async Realm transaction. Mode 1 follows or unfollows the row's user. It
 * needs a logged-in session and refuses the user's own id. It flips the row's state at once and
 * shows a loading dialog the user cannot cancel. It then writes or deletes users/<own
 * uid>/following/<label> in Firebase. FollowTaskListener receives the dialog, view, user and
 * holder to handle the write's completion.
 */
package com.ixtafen.color;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.inapp.incolor.R;
import com.safedk.android.utils.Logger;

import com.google.firebase.database.DatabaseReference;
import database.FirebaseDatabaseProvider;
import database.ValueEventCallback;

public final class FollowClickListener implements View.OnClickListener {
    // 0 removes the item from the list, 1 toggles following the user
    public final int mode;
    public final SearchResultsAdapter adapter;
    public final ItemInfo user;
    public final SearchFragment$Adapter$ViewHolder holder;

	/**
	 * Only the parameter order tells the two constructors apart: (adapter, user, holder) gives
	 * mode 1, the follow toggle.
	 */
	public FollowClickListener(SearchResultsAdapter adapter, ItemInfo user, SearchFragment$Adapter$ViewHolder holder) {
        this.mode = 1;
        this.adapter = adapter;
        this.user = user;
		this.holder = holder;
	}

    /**
     * (adapter, holder, user) gives mode 0, row removal.
     */
    public FollowClickListener(SearchResultsAdapter adapter, SearchFragment$Adapter$ViewHolder holder, ItemInfo user) {
        this.mode = 0;
        this.adapter = adapter;
        this.holder = holder;
        this.user = user;
    }

    // Logs the call, then starts the activity unless the intent is null.
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public final void onClick(View view) {
        // Any value other than 0 takes the follow branch.
        switch (this.mode) {
            case 0:
                SearchResultsAdapter adapter = this.adapter;
                // A negative position means the holder no longer has a bound position, so there is
                // no row to remove.
                int adapter_Position = holder.getBindingAdapterPosition();
                if (adapter_Position < 0) {
                    return;
                }
                // The item leaves the list before notifyItemRemoved, so the count the RecyclerView
                // reads already matches.
                adapter.items.remove(adapter_Position);
                adapter.notifyItemRemoved(adapter_Position);
                ItemInfo label = this.user;

                MenuActionCallback realmCallback = new MenuActionCallback(label, 9);
                adapter.fragment.realm.executeTransactionAsync(realmCallback);
                return;
            default:
                SearchResultsAdapter listener = this.adapter;
                SearchFragment fragment = listener.fragment;
                if (!fragment.subscriptionManager.isAuthLogin()) {
                    Toast.makeText(view.getContext(), R.string.login_first, Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(view.getContext(), LoginActivity.class);
                    safeStartActivity(view.getContext(), intent);
                    return;
                }
                String uid = fragment.subscriptionManager.getUid();
                ItemInfo user = this.user;
                // label serves as the other user's id, the same value used as the key under
                // following.
                if (uid.equals(user.label)) {
                    Toast.makeText(view.getContext(), R.string.cannot_follow_yourself, Toast.LENGTH_SHORT).show();
                    return;
                }

                // Disabled before the write so further taps cannot start a second write;
                // FollowTaskListener receives this view.
                view.setEnabled(false);

                // The state flips before the write is confirmed. For example, false becomes true,
                // the row shows as followed, and FOLLOWED_VALUE is written.
                user.selected = !user.selected;
                SearchFragment$Adapter$ViewHolder adapter_ViewHolder = this.holder;
                SearchResultsAdapter.setFollowState(adapter_ViewHolder, user.selected);

                AlertDialog dialog = new AlertDialog.Builder(view.getContext(), R.style.Dialog3)
										.setCancelable(false)
										.setView(R.layout.loading3)
										.create();
                dialog.show();

                DatabaseReference databaseReference = FirebaseDatabaseProvider.getInstance().getReference().child("users").child(fragment.subscriptionManager.getUid()).child("following").child(user.label);
                FollowTaskListener callback = new FollowTaskListener(listener, dialog, view, user, adapter_ViewHolder);
                if (user.selected) {
                    databaseReference.setValue(ValueEventCallback.FOLLOWED_VALUE).addOnCompleteListener(callback);
                } else {
                    // Setting null deletes the following entry for this user in the Realtime
                    // Database.
                    databaseReference.setValue(null).addOnCompleteListener(callback);
                }
                return;
        }
	}
}
