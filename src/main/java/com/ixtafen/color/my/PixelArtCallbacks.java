/*
 * Every entry point first casts the one target field to the type its interface expects, so an
 * instance only works for the role its creator intended. Colour picks go to the pixel-art
 * activity, artwork menu actions go to the fragment's adapter, Realm and profile controller, a
 * toolbar click hides a bottom sheet, and an activity result is forwarded by the links screen.
 */
package com.ixtafen.color.my;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.print.PrintHelper;

import app.brush2.ColorGroupAdapter;
import rx.android.schedulers.AndroidSchedulers;
import com.ixtafen.color.widget.ContextMenu.MenuAction;
import app.ui.MenuActionListener;
import app.color.ui.ArtworkItem;
import profile.ProfileController;
import app.reactive.Observable2;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.share.ShareActivity;
import com.ixtafen.widget.ColorListener;
import com.inapp.incolor.R;

import rx.schedulers.Schedulers;

/**
 * Shared callback whose target type depends on which interface is invoked. It is a
 * PixelArtColorListener for colors, a PatternClickHandler for menu actions, a BottomSheetDialog for
 * toolbar clicks and a MyLinksActivity for activity results.
 */
public final class PixelArtCallbacks implements ColorListener, Toolbar.OnMenuItemClickListener, MenuActionListener, ActivityResultCallback {

    public final Object target;

    public PixelArtCallbacks(Object target) {
        this.target = target;
    }

    @Override
    public void onColorSelected(int color) {
        PixelArtActivity self = ((PixelArtColorListener) target).activity;
        // updateColor writes the selected group: the page shown, not the one last picked from.
        ColorGroupAdapter.selectedGroup = self.viewPager.getCurrentItem();
        self.applyColor(color);
    }

    @Override
    public void onMenuAction(MenuAction action, int position) {
        PatternClickHandler self = (PatternClickHandler) target;
        // Branches on the action's ordinal. Ordinals other than 0, 2, 3, 4, 5 and 7 do nothing.
        switch (action.ordinal()) {
            default:
                break;
            case 3:
                // Deletion only happens from the confirm button through WorldDeleteListener;
                // cancel just closes the dialog.
                new AlertDialog.Builder(self.fragment.getActivity())
                        .setTitle(R.string.dialog_delete_title)
                        .setMessage(R.string.dialog_delete_content)
                        .setPositiveButton(android.R.string.yes, new WorldDeleteListener(self, position))
                        .setNegativeButton(android.R.string.cancel, null).show();
                break;
            case 7:
                // Devices without print support get no sheet at all.
                if (! PrintHelper.systemSupportsPrint()) return;
                View view = self.fragment.getActivity().getLayoutInflater().inflate(R.layout.print_type, null);
                BottomSheetDialog dialog = new BottomSheetDialog(self.fragment.getActivity());
                dialog.getBehavior().setPeekHeight(self.fragment.getResources().getDimensionPixelOffset(R.dimen.print_dialog_peek_height));
                View printWork = view.findViewById(R.id.work);
                // Both sheet options use ApplyPatternListener on the same position: mode 0 for the
                // coloured work, mode 1 for the raw outline.
                printWork.setOnClickListener(new ApplyPatternListener(self, dialog, position, 0));
                Pattern item = self.adapter.getPattern(position);
                View printRaw = view.findViewById(R.id.raw);
                // The raw option is hidden for patterns whose name starts with "paint-" or
                // "pixel-".
                printRaw.setVisibility(item.getName().startsWith("paint-") || item.getName().startsWith("pixel-") ? View.GONE : View.VISIBLE);
                printRaw.setOnClickListener(new ApplyPatternListener(self, dialog, position, 1));
                dialog.setContentView(view);
                dialog.show();
                break;
            case 0:
                Pattern pattern = self.adapter.getPattern(position);
                // Sharing needs a pattern at that position; a null result opens nothing.
                if (pattern != null) {
                    ShareActivity.show(self.fragment.getActivity(), pattern);
                } else {
                    self.fragment.getClass();
                }
                break;
            case 2:
                ArtworkItem item1 = (ArtworkItem) self.adapter.items.get(position);
                // Only Pattern items are copied; other artwork types at that position are left
                // alone.
                if (item1 instanceof Pattern) {
                    androidx.media3.common.CopyWorkTransaction transaction = new androidx.media3.common.CopyWorkTransaction(self.adapter, (Pattern) item1, position, 2);
                    self.adapter.realm.executeTransaction(transaction);
                }
                break;
            case 4:
                Pattern selected = self.adapter.getPattern(position);
                if (selected != null) {
                    // copyFromRealm makes an unmanaged copy, which is needed because the work runs
                    // on the io scheduler and Realm-managed objects cannot cross threads.
                    Pattern unlike = (Pattern) self.fragment.realm.copyFromRealm(selected);
                    ProfileController controller = self.fragment.profileController;
                    // The file is produced on io and delivered on the main thread to
                    // SaveFileSubscriber; the subscription is stored on the controller.
                    controller.subscription = Observable2.<java.io.File>create(new PatternSubscribe(controller, unlike, 1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new app.coloring.ui.SaveFileSubscriber(controller.activity));
                }
                break;
            case 5:
                ProfileController controller2 = self.fragment.profileController;
                Pattern etch = (Pattern) self.fragment.realm.copyFromRealm(self.adapter.getPattern(position));
                // Uses the same pipeline as the previous action but with PatternSubscribe mode 0
                // and GlitterFill as the subscriber.
                controller2.subscription = Observable2.create(new PatternSubscribe(controller2, etch, 0)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new GlitterFill(controller2));
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int i = FreeDrawActivity.DEFAULT_STATE;
        ((BottomSheetDialog) target).hide();
        return true;
    }

    @Override
    public void onActivityResult(Object object) {
        ActivityResult result = (ActivityResult) object;
        int i = MyLinksActivity.defaultRequestCode;
        MyLinksActivity self = (MyLinksActivity) target;
        self.getClass();
        // Only RESULT_OK or code 100 is forwarded; other codes leave this screen open. The
        // returned Intent must have data, since putExtra is called on it directly, and the
        // selected URL is added as EXTRA_SNS before finishing.
        if (result.getResultCode() == Activity.RESULT_OK || result.getResultCode() == 100) {
            self.setResult(result.getResultCode(), result.getData().putExtra("EXTRA_SNS", self.selectedUrl));
            self.finish();
        }
    }
}
