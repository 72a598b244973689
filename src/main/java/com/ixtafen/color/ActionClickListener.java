/*
 * A single click handler shared by many lists and dialogs. The integer type picks one branch of
 * onClick, and target and extra are cast to the objects that branch expects, usually an adapter or
 * presenter with its view holder, or a dialog. The branches cover sharing a post, opening creation
 * tools and dialogs, forwarding item clicks, writing a follow entry to the realtime database,
 * moving a selection, toggling tutorial videos, requesting a video ad, and closing the palette
 * screen. Callers such as AiStyleAdapter and DiamondAdapter build a new instance per bound holder
 * with a fixed type number. The type and object pairing must match, or the casts throw
 * ClassCastException.
 */
package com.ixtafen.color;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.ixtafen.color.color.ColorActivity;
import com.ixtafen.color.create.DrawActivity;
import com.ixtafen.color.my.EditTextActivity;
import com.ixtafen.widget.PageIndicator;
import com.inapp.incolor.R;
import com.safedk.android.utils.Logger;

import app.coloring.ui.PauseClearTask;
import app.model.NotificationRecord;
import rx.schedulers.Schedulers;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick. The values 0 through 10 have their own cases, and every other
     * value, such as 11 or -1, falls through to the palette exit branch.
     */
    public final int type;
    /**
     * The primary object for the branch, cast inside onClick. Its expected class depends on type.
     */
    public final Object target;
    /**
     * The secondary object, usually the clicked view holder or the dialog to close, cast per type.
     */
    public final Object extra;

    public ActionClickListener(int type, Object target, Object extra) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Logs the call first, then starts the activity. A null intent is ignored after logging. The
     * share branch routes its chooser through here.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Fragment counterpart of safeStartActivity with the same null handling. The creation list
     * uses it to open DrawActivity.
     */
    public static void safeStartFragmentActivity(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View view) {
        switch (type) {
            case 0: {
                CommentAdapter2 presenter = (CommentAdapter2) target;
                CommentActivity.Adapter.ViewHolder holder = (CommentActivity.Adapter.ViewHolder) extra;
                // The share-count work runs on the io scheduler, and its result goes to
                // ShareCountCallback on the main thread. The chooser below is started right away
                // without waiting for that result.
                app.reactive.Observable2.fromCallable(new ShareCountCallable(presenter, 0))
                    .subscribeOn(Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ShareCountCallback(presenter, holder));
                Intent shareIntent = new Intent("android.intent.action.SEND").setType("text/plain");
                // The shared text is derived from the post key.
                shareIntent.putExtra("android.intent.extra.TEXT", AppGlobals.AdUtils.getShareText(presenter.post.key));
                safeStartActivity(view.getContext(),
                    Intent.createChooser(shareIntent, view.getResources().getString(R.string.share)));
                break;
            }
            case 1: {
                CreationAdapter adapter = (CreationAdapter) target;
                CreationFragment.Adapter.VH holder = (CreationFragment.Adapter.VH) extra;
                // The clicked row's position picks the tool. Positions outside 0 to 5 match no
                // case and do nothing, including RecyclerView's NO_POSITION of -1 while the holder
                // is not bound.
                int position = holder.getBindingAdapterPosition();
                CreationFragment fragment = adapter.fragment;
                switch (position) {
                    case 0: {
                        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                        // The digit appended is fragment.variant + 1, so variant 0 appends 1 and
                        // variant 1 appends 2. The analytics event is sent before the link is
                        // opened.
                        String posId = "PC_250319_0" + (fragment.variant + 1);
                        tracker.sendEvent("show_click",
                            androidx.media3.exoplayer.audio.MapHelpers.hashMapOf("area_id", "Color", "pos_id", posId));
                        AppGlobals.AdUtils.openUrl(fragment.getActivity(), "https://app.adjust.com/1hiwebb4");
                        break;
                    }
                    case 1: {
                        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                        String posId = "SO_250319_0" + (fragment.variant + 1);
                        tracker.sendEvent("show_click",
                            androidx.media3.exoplayer.audio.MapHelpers.hashMapOf("area_id", "Color", "pos_id", posId));
                        AppGlobals.AdUtils.openUrl(fragment.getActivity(), "https://app.adjust.com/1hi27q9l");
                        break;
                    }
                    case 2: {
                        // Builds the import dialog: a pager with its page indicator, a cancel
                        // button, and photo and gallery buttons. The photo and gallery buttons
                        // share one ImportChoiceListener, which receives the content view and the
                        // dialog.
                        View content = fragment.getActivity().getLayoutInflater().inflate(R.layout.dialog_import, null);
                        AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity())
                            .setView(content)
                            .create();
                        content.findViewById(R.id.cancel).setOnClickListener(new com.ixtafen.color.my.DialogDismissListener(dialog, 1));
                        ViewPager viewPager = content.findViewById(R.id.viewPager);
                        viewPager.setAdapter(new MultiPageAdapter(fragment, 0));
                        ((PageIndicator) content.findViewById(R.id.pageIndicator)).setViewPager(viewPager);
                        ImportChoiceListener listener = new ImportChoiceListener(fragment, content, dialog);
                        content.findViewById(R.id.photo).setOnClickListener(listener);
                        content.findViewById(R.id.gallery).setOnClickListener(listener);
                        Adjust.trackEvent(new AdjustEvent("2q0x0n"));
                        AppGlobals.AdUtils.showDialogSafely(dialog, false);
                        break;
                    }
                    case 3: {
                        Adjust.trackEvent(new AdjustEvent("ji1pkt"));
                        ColorActivity.showFreeDraw(fragment.getActivity());
                        break;
                    }
                    case 4: {
                        LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
                        View content = inflater.inflate(R.layout.dialog_pixel_size, null);
                        // sizes and sizeButtons are parallel arrays of four entries. The loop
                        // therefore binds the size16 button to 16, and so on up to 128. Each
                        // StyleClickListener also gets the dialog.
                        final int[] sizes = {16, 32, 64, 128};
                        int[] sizeButtons = {R.id.size16, R.id.size32, R.id.size64, R.id.size128};
                        AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity())
                            .setView(content)
                            .create();
                        for (int i = 0; i < 4; i++) {
                            content.findViewById(sizeButtons[i])
                                .setOnClickListener(new StyleClickListener(fragment, sizes[i], dialog, 1));
                        }
                        content.findViewById(R.id.cancel).setOnClickListener(new com.ixtafen.color.my.DialogDismissListener(dialog, 0));
                        Adjust.trackEvent(new AdjustEvent("ws95sx"));
                        AppGlobals.AdUtils.showDialogSafely(dialog, false);
                        break;
                    }
                    case 5: {
                        Adjust.trackEvent(new AdjustEvent("tcongc"));
                        safeStartFragmentActivity(fragment, new Intent(fragment.getActivity(), DrawActivity.class));
                        break;
                    }
                }
                break;
            }
            case 2: {
                CreatorSpaceAdapter2 adapter = (CreatorSpaceAdapter2) target;
                CreatorSpaceFragment$Adapter$VH holder = (CreatorSpaceFragment$Adapter$VH) extra;
                // Forwards only the current adapter position. The adapter's listener decides what
                // the item does.
                adapter.listener.onItemClick(holder.getBindingAdapterPosition());
                break;
            }
            case 3: {
                DiamondAdapter adapter = (DiamondAdapter) target;
                DiaAdapter.VH holder = (DiaAdapter.VH) extra;
                // Stores the holder as the adapter's selected one and flips its price button. If
                // the button was enabled, it becomes disabled and blank with the spinner shown; if
                // it was disabled, it is restored. This happens before the purchase is requested.
                adapter.bindPriceState(holder);
                // The SKU is looked up by position in a global array, so that array must line up
                // with the adapter's rows. For example, tapping row 2 reports diamondSkus[2].
                String sku = AppGlobals.AppConfig.diamondSkus[holder.getBindingAdapterPosition()];
                adapter.clickListener.onItemClick(sku);
                break;
            }
            case 4: {
                AiStyleAdapter2 adapter = (AiStyleAdapter2) target;
                Doodle2MasterpieceActivity$ItemAdapter$VH holder = (Doodle2MasterpieceActivity$ItemAdapter$VH) extra;
                // selected is true when the tapped row differs from the stored choice. The index
                // then moves to this row, and notifying the old index makes that row rebind and
                // recompute its own highlight.
                boolean selected = holder.getBindingAdapterPosition() != adapter.selectedIndex;
                holder.imageView.setSelected(selected);
                holder.text.setSelected(selected);
                int oldIndex = adapter.selectedIndex;
                adapter.selectedIndex = holder.getBindingAdapterPosition();
                adapter.notifyItemChanged(oldIndex);
                break;
            }
            case 5: {
                NotificationAdapter adapter = (NotificationAdapter) target;
                RecyclerView.ViewHolder holder = (NotificationActivity$Adapter$ViewHolder) extra;
                // Disabling the tapped view blocks further taps on it while the write is in
                // flight.
                view.setEnabled(false);
                // The path is users/<current user uid>/following/<record uid>. The stored value is
                // the server-side timestamp, not the device clock.
                DatabaseReference ref = FirebaseDatabase.getInstance().getReference()
                    .child("users")
                    .child(UserSession.getInstance(App.instance).getUid())
                    .child("following");
                // The uid to follow comes from the notification record at the holder's adapter
                // position.
                String uid = ((NotificationRecord) adapter.notifications.get(holder.getAdapterPosition())).realmGet$uid();
                DatabaseReference child = ref.child(uid);
                TaskResultHandler handler = new TaskResultHandler(adapter, view, holder, 1);
                // Registering with adapter.activity ties the completion listener to that activity.
                // TaskResultHandler receives the adapter, the disabled view and the holder.
                child.setValue(ServerValue.TIMESTAMP).addOnCompleteListener(adapter.activity, handler);
                break;
            }
            case 6: {
                AiStyleAdapter adapter = (AiStyleAdapter) target;
                Photo2LineArtActivity$ItemAdapter$VH holder = (Photo2LineArtActivity$ItemAdapter$VH) extra;
                // Same selection steps as type 4, but the choice lives in activity.styleIndex,
                // which AiStyleAdapter.onBindViewHolder compares against when rebinding the old
                // row.
                boolean selected = holder.getBindingAdapterPosition() != adapter.activity.styleIndex;
                holder.imageView.setSelected(selected);
                holder.text.setSelected(selected);
                int oldIndex = adapter.activity.styleIndex;
                adapter.activity.styleIndex = holder.getBindingAdapterPosition();
                adapter.notifyItemChanged(oldIndex);
                break;
            }
            case 7: {
                ProfileLinkAdapter adapter = (ProfileLinkAdapter) target;
                ProfileEditActivity$Adapter$VH holder = (ProfileEditActivity$Adapter$VH) extra;
                // The tapped row is recorded as selected before the editor is launched.
                adapter.selectedIndex = holder.getBindingAdapterPosition();
                Pair<String, String> entry = adapter.items.get(holder.getBindingAdapterPosition());
                ProfileEditActivity activity = adapter.activity;
                ActivityResultLauncher launcher = activity.editLauncher;
                Context context = view.getContext();
                Resources resources = activity.getResources();
                String linkHint = resources.getString(R.string.add_homepage);
                String service = entry.first;
                String labelUrl = entry.second;
                String regex = null;
                // Searches the first eight socialNames for the entry's service name. On the first
                // match, it builds an anchored pattern from the https?:// prefix, that service's
                // URL pattern and an optional path suffix. With no match, regex stays null.
                for (int i = 0; i < 8; i++) {
                    if (ProfileEditActivity.socialNames[i].equals(service)) {
                        regex = androidx.compose.runtime.changelist.StringHelpers.appendBoth(new StringBuilder("^https?://"),
                            ProfileEditActivity.socialUrlPatterns[i], "(/.*)?$");
                        break;
                    }
                }
                // Opens the editor with the add-homepage hint, the pattern (possibly null) and the
                // current link text taken from the pair's second value. The result comes back
                // through the activity's editLauncher.
                Intent intent = EditTextActivity.createIntent(context, linkHint, regex, labelUrl, 0);
                launcher.launch(intent);
                break;
            }
            case 8: {
                CancelReasonAdapter adapter = (CancelReasonAdapter) target;
                SubRetrieveActivity$Adapter$ViewHolder holder = (SubRetrieveActivity$Adapter$ViewHolder) extra;
                // The tapped position is always written to activity.mode. The selected index, the
                // global reason text and the old row's refresh change only when a different row is
                // tapped. An old index below zero means no row was selected yet, so there is
                // nothing to refresh.
                int newMode = holder.getBindingAdapterPosition();
                adapter.activity.mode = newMode;
                int oldMode = adapter.selectedIndex;
                if (oldMode != newMode) {
                    adapter.selectedIndex = newMode;
                    int reasonRes = adapter.reasonTextIds[newMode];
                    // The reason text is resolved through adapter.localizedContext. For example,
                    // tapping row 1 stores getString(reasonTextIds[1]).
                    AppGlobals.AppConfig.selectedReason = adapter.localizedContext.getString(reasonRes);
                    if (oldMode >= 0) {
                        adapter.notifyItemChanged(oldMode);
                    }
                }
                // Cancelling first makes repeated taps restart the 100 ms pulse to 1.01 scale
                // rather than run alongside it. ScaleResetListener receives the holder when the
                // pulse ends.
                holder.itemView.animate().cancel();
                holder.itemView.animate()
                    .scaleX(1.01f)
                    .scaleY(1.01f)
                    .setDuration(100L)
                    .setListener(new ScaleResetListener(holder))
                    .start();
                // The tapped row is checked and selected directly. The activity's button is
                // enabled once any row has been tapped.
                holder.checkbox.setChecked(true);
                holder.itemView.setSelected(true);
                adapter.activity.button.setEnabled(true);
                break;
            }
            case 9: {
                TutorialAdapter adapter = (TutorialAdapter) target;
                TutorialActivity$Adapter$ViewHolder holder = (TutorialActivity$Adapter$ViewHolder) extra;
                // The adapter tracks one current video and its cover. Tapping that same video
                // toggles it between paused, with the cover shown using the pause icon, and
                // playing, with the cover hidden.
                if (adapter.currentVideoView == holder.videoView) {
                    if (adapter.currentVideoView.isPlaying()) {
                        adapter.currentCover.setVisibility(View.VISIBLE);
                        adapter.currentCover.setImageResource(R.drawable.ic_video_pause);
                        holder.videoView.pause();
                    } else {
                        adapter.currentCover.setVisibility(View.GONE);
                        holder.videoView.start();
                    }
                    break;
                }
                // Tapping a different video first pauses the previous one and restores its cover.
                // This row then becomes current, its playState view is hidden and becomes the
                // tracked cover, and playback starts.
                if (adapter.currentVideoView != null) {
                    adapter.currentVideoView.pause();
                    adapter.currentCover.setVisibility(View.VISIBLE);
                    adapter.currentCover.setImageResource(R.drawable.ic_video_pause);
                }
                adapter.currentVideoView = holder.videoView;
                holder.playState.setVisibility(View.GONE);
                adapter.currentCover = holder.playState;
                adapter.currentVideoView.start();
                break;
            }
            case 10: {
                AlertDialog dialog = (AlertDialog) extra;
                PatternClickListener listener = (PatternClickListener) target;
                // The task is stored in the global slot before the ad is requested, and the dialog
                // is closed only after that request.
                AppGlobals.AdUtils.prefsHolder = new PauseClearTask(listener, 3);
                AppGlobals.AdUtils.showVideoAd("pause");
                dialog.dismiss();
                break;
            }
            default: {
                // Every type not matched above is treated as the palette exit, so target must be a
                // PaletteActivity and extra an AlertDialog.
                PaletteActivity activity = (PaletteActivity) target;
                AlertDialog dialog = (AlertDialog) extra;
                PaletteActivity.dismissAndExit(activity, dialog);
                break;
            }
        }
    }
}
