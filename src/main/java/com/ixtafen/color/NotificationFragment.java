/*
 * Builds the notification screen. onCreateView sets up the toolbar, opens a Realm instance,
 * queries every NotificationRecord sorted by createdAt, newest first, and hands the results to
 * NotificationAdapter2, which draws the rows. The adapter holds the Realm instance, and
 * onDestroyView closes it, so the instance lives exactly as long as the view. Menu item clicks go
 * to MenuActionCallback with kind 0.
 */
package com.ixtafen.color;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.inapp.incolor.R;

import app.model.NotificationRecord;
import io.realm.Sort;
import io.realm.Realm;
import io.realm.RealmQuery;

/**
 * The received notifications (likes, collects, follows, comments), newest first. A row opens its
 * post or its sender and is then removed; follow rows can follow back; the toolbar's delete item
 * empties the list after a confirmation.
 */
public class NotificationFragment extends BaseFragment {
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public NotificationAdapter2 adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        toolbar = view.findViewById(R.id.toolbar);
        recyclerView = view.findViewById(R.id.recyclerView);
        toolbar.setTitle(R.string.notification);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        // The back arrow acts like the system back key of the hosting activity.
        toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());
        toolbar.inflateMenu(R.menu.notification);
        toolbar.setOnMenuItemClickListener(new MenuActionCallback(this, 0));

        adapter = new NotificationAdapter2();
        adapter.activity = getActivity();
        // The adapter owns this instance, and the results queried from it can only be read while
        // it is open, so it is closed in onDestroyView and not earlier.
        adapter.realm = Realm.getDefaultInstance();
        RealmQuery<NotificationRecord> query = adapter.realm.where(NotificationRecord.class);
        query.sort("createdAt", Sort.DESCENDING);
        adapter.notifications = query.findAll();
        // Whether the list is empty is checked only once, when the view is built, to decide if the
        // delete item shows.
        toolbar.getMenu().findItem(R.id.delete).setVisible(!adapter.notifications.isEmpty());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Opening this screen marks the notifications as seen through a static flag that the whole
        // app can read.
        app.util.AppConfig.notificationsSeen = true;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This close pairs with the getDefaultInstance call in onCreateView: each view creation
        // opens one instance, so each destruction must close one.
        adapter.realm.close();
    }

    public static final class Adapter {
        /** A notification row, or the empty_message placeholder, which has none of these views. */
        public static final class ViewHolder extends RecyclerView.ViewHolder {
            public SimpleDraweeView avatar;
            public SimpleDraweeView thumb;
            public View follow;
            public TextView content;

            public ViewHolder(View itemView) {
                super(itemView);
                avatar = itemView.findViewById(R.id.avatar);
                thumb = itemView.findViewById(R.id.thumb);
                follow = itemView.findViewById(R.id.follow);
                content = itemView.findViewById(R.id.content);
            }
        }
    }
}
