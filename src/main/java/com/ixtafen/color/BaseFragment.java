/*
 * Fragment base that ties the lifecycle to optional helpers. On resume it calls
 * pauseResumeHandler.onFailure() and subscribes basePresenter; on pause it calls onSuccess() and
 * unsubscribes. It also releases view bindings when the view is destroyed and runs a deferred
 * action once the first requested permission is granted. openPattern opens a pattern in the
 * coloring screen and sets a global flag.
 */
package com.ixtafen.color;

import android.app.Fragment;

import butterknife.Unbinder;

import com.ixtafen.color.color.ColorActivity;
import com.ixtafen.color.data.Pattern;

public class BaseFragment extends Fragment {
    public StateListener pauseResumeHandler;
    public Runnable pendingPermissionAction;
    public Unbinder unbinder;

    public BaseFragment() {}

    public final void openPattern(Pattern pattern) {
        ColorActivity.show(getActivity(), pattern);
        AppGlobals.AppConfig.patternOpened = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.pauseResumeHandler != null) {
            this.pauseResumeHandler.onSuccess();
        }
        if (this.basePresenter != null) {
            this.basePresenter.unsubscribe();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
    // The pending action runs only if the first result is granted (0, PERMISSION_GRANTED) and is
    // then cleared. A denial or an empty result leaves it stored for a later result.
    if (iArr.length <= 0 || iArr[0] != 0 || this.pendingPermissionAction == null) {
      return;
    }
    pendingPermissionAction.run();
    pendingPermissionAction = null;
  }

    @Override
    public void onResume() {
        super.onResume();
        if (this.pauseResumeHandler != null) {
            this.pauseResumeHandler.onFailure();
        }
        if (this.basePresenter != null) {
            this.basePresenter.subscribe();
        }
    }

    public BaseFragment(int i) {}

    /** The screen's presenter, as BasePresenter: subscribed on resume, unsubscribed on pause. */
    public BasePresenter basePresenter;
}
