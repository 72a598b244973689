/*
 * When the checked button of a RadioGroup changes, broadcasts "ACTION_CHANGE_TAG" through
 * LocalBroadcastManager. The boolean "EXTRA_DATA" is true only when the checked id is
 * R.id.color_free. The mode only chooses how owner is cast to reach its activity: 0 for
 * ColorByNumberFragment, anything else for MainFragment. The broadcast itself is the same in both
 * cases. An owner of the other type throws ClassCastException.
 */
package app.color.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.RadioGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixtafen.color.BaseFragment;
import com.ixtafen.color.main.MainFragment;
import com.inapp.incolor.R;

public final class TagChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final int mode;
    public final BaseFragment owner;

    public TagChangeListener(BaseFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        boolean isFree;
        BaseFragment fragment;
        switch (mode) {
            case 0: {
                fragment = owner;
                // A detached fragment returns a null activity, and getInstance then fails on the
                // null context.
                Context context = ((ColorByNumberFragment) fragment).getActivity();
                Intent intent = new Intent("ACTION_CHANGE_TAG");
                isFree = false;
                // Any other id sends false, including -1 when the group's check is cleared.
                if (checkedId == R.id.color_free) {
                    isFree = true;
                }
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent.putExtra("EXTRA_DATA", isFree));
                return;
            }
            default:
                fragment = owner;
                Context context2 = ((MainFragment) fragment).getActivity();
                Intent intent2 = new Intent("ACTION_CHANGE_TAG");
                isFree = false;
                if (checkedId == R.id.color_free) {
                    isFree = true;
                }
                LocalBroadcastManager.getInstance(context2).sendBroadcast(intent2.putExtra("EXTRA_DATA", isFree));
        }
    }
}
