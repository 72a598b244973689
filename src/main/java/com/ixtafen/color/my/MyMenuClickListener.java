/*
 * Single click listener for the My screen; its action code selects what a click does. The actions
 * are: toggling the user menu popup, signing out, opening notifications, editing the profile, the
 * block list, sharing the profile link, picking an avatar, editing the name, or opening the
 * personal page. Menu items and popups create further instances with other codes. Most codes
 * dismiss owner.menuPopup first, so they expect that popup to exist. Activity launches go through
 * the two static helpers.
 */
package com.ixtafen.color.my;

import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import app.util.AppHelper;

import com.ixtafen.color.BlackListActivity;
import com.ixtafen.color.NotificationActivity;
import com.ixtafen.color.ProfileEditActivity;
import com.ixtafen.color.UserSession;
import com.ixtafen.color.inspiration.PersonalPageActivity;
import com.ixtafen.color.photo.PhotoActivity;
import com.facebook.login.LoginManager;
import com.google.firebase.auth.FirebaseAuth;
import com.inapp.incolor.R;
import com.safedk.android.utils.Logger;

import prefs.PrefsUtil;

import profile.ProfileController;

public final class MyMenuClickListener implements View.OnClickListener {
    public final int action;
    public final MyFragment owner;

    public MyMenuClickListener(MyFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                // The arrow points up while the menu is open.
                owner.userName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.user_arrow_up, 0);
                PopupWindow popup = owner.menuPopup;
                // A click while the menu is showing closes it and drops the reference, so the next
                // click builds a fresh popup.
                if (popup != null && popup.isShowing()) {
                    owner.menuPopup.dismiss();
                    owner.menuPopup = null;
                    break;
                }

                View menuView = owner.getActivity().getLayoutInflater().inflate(R.layout.user_menu, (ViewGroup) owner.getView(), false);
                // Menu items reuse this class with codes 4, 5 and 6 for edit, block list and
                // share.
                menuView.findViewById(R.id.action_edit).setOnClickListener(new MyMenuClickListener(owner, 4));
                menuView.findViewById(R.id.action_black_list).setOnClickListener(new MyMenuClickListener(owner, 5));
                menuView.findViewById(R.id.action_share).setOnClickListener(new MyMenuClickListener(owner, 6));
                owner.menuPopup = MyFragment.createPopupWindow(menuView, owner.getResources().getDimensionPixelOffset(R.dimen.menu_popup_width), owner.getResources().getDimensionPixelSize(R.dimen.menu_popup_height), null);
                owner.menuPopup.setOnDismissListener(new UserMenuDismissListener(owner));
                owner.menuPopup.showAsDropDown(owner.userName);
                break;
            }
            case 1: {
                owner.menuPopup.dismiss();
                ProfileController controller = owner.profileController;
                // Sign-out clears the stored login flag and signs out of both LoginManager and
                // Firebase Auth before the profile view is reset.
                controller.session.setAuthLogin(false);
                LoginManager.getInstance().logOut();

                FirebaseAuth.getInstance().signOut();
                ((MyFragment) controller.view).updateUserInfo(false, null);
                // Both post adapters are stopped and cleared together, keyed on ownPostsListener,
                // and the pager is notified so its pages are rebuilt without them; the collections
                // page recreates its adapter only for a logged-in session.
                if (owner.ownPostsListener != null) {
                    owner.ownPostsListener.stopListening();
                    owner.postsListener.stopListening();
                    owner.ownPostsListener = null;
                    owner.postsListener = null;
                    owner.viewPager.getAdapter().notifyDataSetChanged();
                }
                break;
            }
            case 2: {
                startActivitySafely(owner, new Intent(view.getContext(), NotificationActivity.class));
                break;
            }

            case 3: {
                owner.menuPopup.dismiss();
                break;
            }

            case 4: {
                owner.menuPopup.dismiss();
                startActivityForResultSafely(owner, new Intent(owner.getActivity(), ProfileEditActivity.class), 3000);
                break;
            }

            case 5: {
                owner.menuPopup.dismiss();
                startActivitySafely(owner, new Intent(owner.getActivity(), BlackListActivity.class));
                break;
            }

            case 6: {
                owner.menuPopup.dismiss();

                // Shares a plain-text link built from the current user's uid through the system
                // chooser, titled with the share string.
                Intent chooser = Intent.createChooser(
                        new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                                AppHelper.buildUserUrl(owner.session.getUid())),
                        owner.getResources().getString(R.string.share));
                startActivitySafely(owner, chooser);
                break;
            }

            case 7: {
                owner.menuPopup.dismiss();
                // Without a network connection only a toast is shown.
                if (!PrefsUtil.isNetworkAvailable(owner.getActivity())) {
                    Toast.makeText(owner.getActivity(), R.string.no_internet, Toast.LENGTH_SHORT).show();
                }
                else {
                    // Retried once the storage permission is granted
                    owner.pendingPermissionAction = new ActivityRunnable(owner, 5);
                    // If permission is already granted, the gallery opens at once with request
                    // code 1000 and the pending action is cleared; otherwise the action stays set
                    // for the permission result.
                    if (AppHelper.checkFragmentPermission(owner, "android.permission.WRITE_EXTERNAL_STORAGE", R.string.reason_avatar_gallery)) {
                        PhotoActivity.start(owner, 1000, true, true);
                        owner.pendingPermissionAction = null;
                    }
                }
                break;
            }

            case 8: {
                View contentView = owner.getActivity().getLayoutInflater().inflate(R.layout.edit_name, (ViewGroup) owner.getView(), false);
                // The close button reuses code 3, which only dismisses the popup; the done button
                // receives the name field.
                contentView.findViewById(R.id.close).setOnClickListener(new MyMenuClickListener(owner, 3));

                TextView text = (TextView) contentView.findViewById(R.id.edit_name);
                contentView.findViewById(R.id.done).setOnClickListener(new ClickActionListener(2, owner, text));
                // The current popup is dismissed before its reference is replaced by the edit
                // popup.
                owner.menuPopup.dismiss();
                owner.menuPopup = MyFragment.createPopupWindow(contentView, owner.getResources().getDimensionPixelOffset(R.dimen.edit_popup_width), owner.getResources().getDimensionPixelSize(R.dimen.edit_popup_height), new Parameters(0, owner, text));
                // Centres the popup horizontally under the container and drops it by a quarter of
                // its height, e.g. a 1080 px screen and an 800 px popup give an x offset of 540 -
                // 400 = 140.
                owner.menuPopup.showAsDropDown(owner.getView().findViewById(R.id.container), owner.getResources().getDisplayMetrics().widthPixels / 2 - owner.menuPopup.getWidth() / 2, owner.menuPopup.getHeight() / 4);
                break;
            }

            default: {
                // Any code not listed above, such as 9, opens the personal page for the current
                // uid.
                PersonalPageActivity.start(owner.getActivity(), owner.session.getUid());
                break;
            }
        }
    }

    // Logs the call and ignores a null intent
    public static void startActivityForResultSafely(Fragment fragment, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) return;

        fragment.startActivityForResult(intent, requestCode);
    }

    // Logs the call and ignores a null intent
    public static void startActivitySafely(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;

        fragment.startActivity(intent);
    }
}
