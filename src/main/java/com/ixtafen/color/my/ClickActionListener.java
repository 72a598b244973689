/*
 * Runs one of three click actions chosen by kind, with target and holder cast to whatever that
 * action needs. For kind 0 it saves the tapped link row's position and URL on MyLinksAdapter and
 * MyLinksActivity, then opens EditTextActivity through the activity's linkLauncher with a pattern
 * built from that row's host. For kind 1 it saves a work row's position, image URI and update time
 * on MyWorkAdapter, then either opens the pattern or shows a ticket popup. Any other kind saves
 * the trimmed text of a TextView as the profile name, then closes the fragment's menu popup.
 */
package com.ixtafen.color.my;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixtafen.color.popup.PopupType;
import app.color.ui.ArtworkItem;

import com.ixtafen.color.ProfileEditActivity;
import com.ixtafen.color.UserSession;
import com.ixtafen.color.popup.PopupFragment;
import com.inapp.incolor.R;

import java.io.File;

import profile.ProfileController;

public final class ClickActionListener implements View.OnClickListener {

    public final int kind;

    /**
     * The object acted on: a MyLinksAdapter, MyWorkAdapter or MyFragment, matching kind, or the
     * cast in onClick fails.
     */
    public final Object target;

    /**
     * The row's view holder for kinds 0 and 1, or the name TextView otherwise.
     */
    public final Object holder;

    public ClickActionListener(int kind, Object target, Object holder) {
        this.kind = kind;
        this.target = target;
        this.holder = holder;
    }

    // kind 0: link row in MyLinksAdapter, 1: work row in MyWorkAdapter, otherwise: name input confirmed in MyFragment.
    @Override
    public final void onClick(View view) {
        Object viewType = holder;

        switch (kind) {
            case 0:
                MyLinksAdapter adapter = (MyLinksAdapter) this.target;
                adapter.getClass();
                // getBindingAdapterPosition gives a negative value (RecyclerView.NO_POSITION) when
                // the holder is no longer bound, so the return keeps -1 from indexing the arrays
                // below.
                int position = ((MyLinksActivity$Adapter$VH) viewType).getBindingAdapterPosition();
                if (position < 0) {
                    return;
                }
                adapter.selectedPosition = position;
                // The URL is looked up by row position, so socialNames must list platforms in the
                // same order as the adapter's titles and hosts.
                String url = ProfileEditActivity.socialNames[position];
                MyLinksActivity activity = adapter.activity;
                activity.selectedUrl = url;

                String regex = "^https?://" + adapter.hosts[adapter.selectedPosition] + "(/.*)?$";

                Intent intent = EditTextActivity.createIntent(
                        view.getContext(),
                        activity.getResources().getString(R.string.add_homepage),
                        regex,
                        "",
                        0
                );

                // The launcher is registered in MyLinksActivity.onCreate, so this branch depends
                // on that having run.
                activity.linkLauncher.launch(intent);
                return;
            case 1:
                MyWorkAdapter adapter1 = (MyWorkAdapter) this.target;
                adapter1.getClass();
                int position1 = ((MyWorkAdapter$ViewHolder) viewType).getBindingAdapterPosition();
                if (position1 < 0) {
                    return;
                }

                ArtworkItem currentItem = (ArtworkItem) adapter1.items.get(position1);
                adapter1.lastPosition = position1;
                // A stored snapshot file wins; TextUtils.isEmpty also treats a null path as empty,
                // so a null path falls back to parsing the thumbnail URI.
                if (TextUtils.isEmpty(currentItem.getSnapshotPath())) {
                    adapter1.snapshotUri = Uri.parse(currentItem.getThumbUri());
                } else {
                    adapter1.snapshotUri = Uri.fromFile(new File(currentItem.getSnapshotPath()));
                }
                adapter1.updatedAt = currentItem.getUpdatedAt();
                if (adapter1.canAccess(currentItem)) {
                    adapter1.patternClickHandler.onPatternClick(currentItem);
                } else {
                    // The cast requires patternClickHandler to be a PatternClickHandler, whose
                    // fragment supplies the manager for the popup.
                    PopupFragment.showPopup(PopupType.USE_TICKET, ((PatternClickHandler) adapter1.patternClickHandler).fragment.getFragmentManager());
                }
                return;
            default:
                boolean needsRefresh = MyFragment.profileDirty;

                MyFragment fragment = (MyFragment) this.target;
                fragment.getClass();

                TextView textView = (TextView) viewType;
                // Trimming makes whitespace-only input count as empty, leaving the name unchanged.
                String name = textView.getText().toString().trim();
                if (!name.isEmpty()) {
                    ProfileController profileController = fragment.profileController;

                    profileController.session.setName(name);
                    WorkColumnInfo info = new WorkColumnInfo();
                    info.name = name;

                    boolean force = true;
                    ((MyFragment) ((ProfileView) profileController.view)).updateUserInfo(force, info);
                }
                // Runs whether or not a name was saved, so confirming empty input still closes the
                // popup.
                fragment.menuPopup.dismiss();
        }
    }
}
