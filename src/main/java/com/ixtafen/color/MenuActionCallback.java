/*
 * One callback type implements several listener interfaces, and what it does depends on which
 * interface method fires and on kind. target is cast to the object that path expects. It covers
 * palette colour picks, the creation context menu, Realm transactions that unlock patterns or
 * delete a word, search-suggestion lookup, picked-file results, undo-button state and notification
 * deletion. A target that does not match the path fails with a ClassCastException when the
 * callback fires.
 */
package com.ixtafen.color;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.print.PrintHelper;

import com.ixtafen.color.ai.GenFeedbackActivity;
import com.ixtafen.color.ai.WorkAdapter;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.share.ShareActivity;
import com.ixtafen.widget.ColorListener;
import com.inapp.incolor.R;
import com.safedk.android.utils.Logger;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import util.functional.ResultFunction;
import util.functional.SingleArgAction;
import com.ixtafen.color.widget.ContextMenu.MenuAction;
import app.model.TextEntry;
import app.brush2.ColorItem;
import app.reactive.Observable2;
import rx.android.schedulers.AndroidSchedulers;
import ui.HistoryAction;
import ui.ToolSelectionListener;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import rx.schedulers.Schedulers;

/**
 * Only execute, call and onActivityResult read kind. The other methods cast target without
 * checking it.
 */
public final class MenuActionCallback implements ToolSelectionListener, ColorListener, com.ixtafen.color.widget.ContextMenu.OnMenuItemClickListener, SingleArgAction, Realm.Transaction, ActivityResultCallback, Toolbar.OnMenuItemClickListener, ResultFunction {
    public final int kind;
    public final Object target;

    public MenuActionCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Always stores the colour as prevColor. Only when a swatch is selected (index 0 or above)
     * does it replace that swatch, redraw the group, mark the palette as edited and recheck the
     * done state. With no selection, nothing else changes.
     */
    @Override
    public void onColorSelected(int color) {
        PaletteActivity activity = (PaletteActivity)this.target;
        activity.prevColor = color;
        int selectPosition = activity.colorGroupLayout.getSelectPosition();
        if (selectPosition >= 0) {
            activity.colorGroupLayout.setUserDefineClickPosition(selectPosition);
            activity.swatches[selectPosition] = new ColorItem(color);
            activity.colorGroupLayout.setColors(activity.swatches);
            activity.hasColors = true;
            activity.nameEdited = true;
            activity.updateDoneState();
        }
    }

    /**
     * Actions are matched by enum ordinal, so reordering MenuAction changes which branch runs.
     * Ordinals without a case, such as 1, 6 and 8, do nothing.
     */
    @Override
    public void onAction(MenuAction action, int position) {
        CreationPatternClickListener listener = (CreationPatternClickListener)this.target;
        CreationFragment fragment = listener.fragment;
        switch(action.ordinal()) {
            case 0:
                // Share
                ShareActivity.show(fragment.getActivity(), (Pattern) fragment.adapter.patterns.get(position));
                break;
            // Copies the pattern at this position through a transaction run on the adapter's Realm
            // records.
            case 2: {
                WorkAdapter adapter = fragment.adapter;
                Pattern pattern = (Pattern) adapter.patterns.get(position);
                androidx.media3.common.CopyWorkTransaction copyAction = new androidx.media3.common.CopyWorkTransaction(adapter, pattern, position, 10);
                adapter.records.executeTransaction(copyAction);
                break;
            }
            case 3:
                // Delete, after confirmation
                new AlertDialog.Builder(fragment.getActivity())
                        .setTitle(R.string.dialog_delete_title)
                        .setMessage(R.string.dialog_delete_content)
                        .setPositiveButton(android.R.string.yes, new PatternDeleteListener(listener, position))
                        .setNegativeButton(android.R.string.cancel, null).show();
                break;
            // The managed pattern is detached with copyFromRealm before it goes to the IO thread,
            // because managed Realm objects are confined to the thread that opened them. A null
            // entry skips the save.
            case 4: {
                Pattern data = (Pattern) fragment.adapter.patterns.get(position);
                if(data != null) {
                    data = fragment.realm.copyFromRealm(data);
                    Activity activity = fragment.getActivity();
                    Observable2.fromCallable(new PatternCallAction(activity, data, 0))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new app.coloring.ui.SaveFileSubscriber(activity));
                }
                break;
            }
            // Uses the same detach-then-IO pipeline as the save branch, with PatternCallAction
            // mode 1 and the result delivered to RecoverySubscriber on the main thread.
            case 5: {
                Pattern data = fragment.realm.copyFromRealm((Pattern) fragment.adapter.patterns.get(position));
                Activity activity = fragment.getActivity();
                Observable2.fromCallable(new PatternCallAction(activity, data, 1))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RecoverySubscriber(activity));
                break;
            }
            case 7:
                // Print
                if(PrintHelper.systemSupportsPrint()) {
                    LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
                    View view = inflater.inflate(R.layout.print_type, null);
                    BottomSheetDialog dialog = new BottomSheetDialog(fragment.getActivity());
                    dialog.getBehavior().setPeekHeight(fragment.getResources().getDimensionPixelOffset(R.dimen.print_dialog_peek_height));
                    // A pending item hides the work option, leaving only raw. Both options receive
                    // the same dialog and position, with mode 0 for work and mode 1 for raw.
                    if (fragment.adapter.isPending(position)) {
                        view.findViewById(R.id.work).setVisibility(View.GONE);
                    } else {
                        view.findViewById(R.id.work).setOnClickListener(new PatternPickDialogListener(listener, dialog, position, 0));
                    }

                    view.findViewById(R.id.raw).setOnClickListener(new PatternPickDialogListener(listener, dialog, position, 1));
                    dialog.setContentView(view);
                    dialog.show();
                }
                break;
            case 9:
                // Feedback
                safeStartActivity(fragment, new Intent(fragment.getActivity(), GenFeedbackActivity.class));
                break;
        }
    }

    /**
     * Runs inside a Realm write transaction. Kind 4 unlocks the owner's pattern. Kind 9 deletes
     * the TextEntry whose id equals the item's key. Any other kind treats target as a set of
     * pattern names.
     */
    @Override
    public void execute(Realm realm) {
        switch(this.kind) {
            case 4:
                ((book.UnlockClickListener)this.target).owner.pattern.setUnlock(true);
                return;
            case 9: {
                RealmQuery query = realm.where(TextEntry.class);
                query.equalTo("id", ((ItemInfo)this.target).key);
                TextEntry word = (TextEntry) query.findFirst();
                word.deleteFromRealm();
                return;
            }
            default:
                // Every pattern with each name is unlocked, so duplicate names are all changed.
                for (String name : (Set<String>) this.target) {
                    RealmQuery query = realm.where(Pattern.class);
                    query.equalTo("name", name);
                    RealmResults results = query.findAll();
                    io.realm.internal.t_2 iterator = new io.realm.r_2(results);
                    while(iterator.hasNext()) {
                        Pattern pattern = (Pattern)iterator.next();
                        pattern.setUnlock(true);
                    }
                }
        }
    }

    /**
     * Returns a Boolean. If the searching flag is set, it is cleared and FALSE is returned without
     * a lookup. Otherwise, null or empty text returns false. Text with matches posts up to 10
     * suggestion items of type 2 to the UI thread and returns false. Text with no matches returns
     * true.
     */
    @Override
    public Object apply(Object query) {
        String text = (String)query;
        SearchFragment obj = (SearchFragment)this.target;
        if(obj.searching.get()) {
            obj.searching.set(false);
            return Boolean.FALSE;
        }
        else {
            boolean hasMatch = !TextUtils.isEmpty(text);
            if(hasMatch) {
                List matches;
                if (text.isEmpty()) {
                    matches = Collections.emptyList();
                } else {
                    // Suggestions are grouped by their first character
                    String first = text.substring(0, 1);
                    // For example, the text "ca" reads the list stored under "c" and keeps only
                    // the words that start with "ca", compared case-sensitively.
                    HashMap dictionary = SearchFragment.dictionary;
                    if (dictionary.containsKey(first)) {
                        ArrayList<String> found = new ArrayList<>();
                        for (String word : (List<String>) dictionary.get(first)) {
                            if (word.startsWith(text)) {
                                found.add(word);
                            }
                        }
                        matches = found;
                    } else {
                        matches = Collections.emptyList();
                    }
                }
                if(!matches.isEmpty()) {
                    List<ItemInfo> items = new ArrayList<>();
                    for(int i = 0; i < matches.size(); i++) {
                        items.add(new ItemInfo(2, (String) matches.get(i)));
                    }

                    // subList is a view capped at 10 entries: 14 matches post the first 10, and 3
                    // matches post all 3.
                    List<ItemInfo> subList = items.subList(0, Math.min(10, items.size()));
                    obj.activity.runOnUiThread(new BackgroundTask(0, obj, subList));
                    hasMatch = true;
                }
                else {
                    hasMatch = false;
                }

                hasMatch = !hasMatch;
            }

            return hasMatch;
        }
    }

    /**
     * Kind 3 wraps the Uri in an Intent and replays it through the import fragment's
     * onActivityResult as request 888 with result -1, which is RESULT_OK. Any other kind treats
     * the argument as a path string and hands it to a new background thread.
     */
    @Override
    public void call(Object path) {
        switch(this.kind) {
            case 3:
                Uri uri = (Uri)path;
                ImportOptionClickListener target1 = (ImportOptionClickListener)this.target;
                Intent data = new Intent();
                data.setData(uri);
                target1.fragment.onActivityResult(888, -1, data);
                return;
            default:
                String pathv2 = (String)path;
                UserSession obj = (UserSession)this.target;
                new Thread(new BackgroundTask(6, obj, pathv2)).start();
        }
    }

    /**
     * Only the HistoryAction with ordinal 0 is handled. Its toggle sets the undo button's enabled
     * state and is passed to setButtonEnabled. Other actions are ignored.
     */
    @Override
    public void onToolSelected(HistoryAction action, boolean toggle) {
        Doodle2MasterpieceActivity obj = (Doodle2MasterpieceActivity)this.target;
        if (action.ordinal() == 0) {
            obj.undo.setEnabled(toggle);
            obj.setButtonEnabled(toggle);
        }
    }

    /**
     * A null Uri does nothing in either branch. Kind 5 delivers the Uri once to MainActivity's
     * pickCallback and then clears it, so a later result with no callback set is dropped. Other
     * kinds forward the Uri to Photo2LineArtActivity as request 1000 with RESULT_OK.
     */
    @Override
    public void onActivityResult(Object data) {
        Object obj = this.target;
        Uri result = (Uri)data;
        switch(this.kind) {
            case 5:
                MainActivity obj2 = (MainActivity)obj;
                if(result != null) {
                    SingleArgAction callback = obj2.pickCallback;
                    if(callback != null) {
                        callback.call(result);
                        obj2.pickCallback = null;
                    }
                }
                return;
            default:
                Photo2LineArtActivity photo2LineArtActivity = (Photo2LineArtActivity)obj;
                if(result != null) {
                    Intent intent = new Intent();
                    intent.setData(result);
                    photo2LineArtActivity.onActivityResult(1000, -1, intent);
                }
        }
    }

    /**
     * Always consumes the click and only opens a confirmation dialog. OK hands off to
     * DialogActionListener with mode 0, and cancel just closes the dialog.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        NotificationFragment obj = (NotificationFragment)this.target;
        new AlertDialog.Builder(obj.getActivity())
                .setTitle(R.string.delete)
                .setMessage(R.string.dialog_delete_content)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogActionListener(obj, 0)).show();
        return true;
    }

    /**
     * Writes a fixed log line before the null check, then starts the intent from the fragment. A
     * null intent is logged but not started.
     */
    public static void safeStartActivity(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if(intent == null) {
            return;
        }

        fragment.startActivity(intent);
    }
}
