package navigation;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

import com.inapp.incolor.R;

/**
 * Puts a fragment into the screen's fragmentContainer: added on top of what is there, or
 * replacing it; optionally kept on the back stack (Back removes it again) and faded in.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static void addFragment(FragmentManager manager, Fragment fragment, boolean addToBackStack, boolean animate) {
        commit(manager.beginTransaction().add(R.id.fragmentContainer, fragment), addToBackStack, animate);
    }

    public static void replaceFragment(FragmentManager manager, Fragment fragment, boolean addToBackStack, boolean animate) {
        commit(manager.beginTransaction().replace(R.id.fragmentContainer, fragment), addToBackStack, animate);
    }

    private static void commit(FragmentTransaction transaction, boolean addToBackStack, boolean animate) {
        if (animate) {
            transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
        }
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }
}
