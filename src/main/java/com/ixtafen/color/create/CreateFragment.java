/*
 * Runs the create tab, which shows an image pager and two import buttons: one to take a photo and
 * one to pick from the gallery. A click first passes a runtime permission check. It then runs the
 * import at once when the user is unlocked or still has import credits, shows a video ad whose
 * listener wraps the import, or shows a ticket popup. onResume applies the same rule ahead of time
 * by selecting the buttons and showing play badges only when an ad can be shown, and onClick reads
 * that selected state. onComplete records a credit and opens the editor or the photo picker, and
 * the picker's result comes back through onActivityResult.
 */
package com.ixtafen.color.create;

import app.util.AppHelper;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ads.AdManager;

import com.ixtafen.color.popup.PopupType;

import com.ixtafen.color.BaseFragment;
import com.ixtafen.color.AnalyticsTracker;
import com.ixtafen.color.Callback2;
import com.ixtafen.color.Refreshable;
import com.ixtafen.color.UserSession;
import com.ixtafen.color.photo.PhotoActivity;
import com.ixtafen.color.popup.PopupFragment;
import com.ixtafen.widget.IconPageIndicator;
import com.inapp.incolor.R;

import ui.ImagePagerAdapter;
import ui.ImportActionRunnable;
import ui.InterstitialAdListener;
import ui.RewardAdListener;

import prefs.PrefsUtil;

public class CreateFragment extends BaseFragment implements Callback2, Refreshable{

    @BindView(R.id.photo)
    View photo;
    @BindView(R.id.gallery)
    View gallery;
    @BindView(R.id.container)
    @Nullable
    ViewGroup container;
    @BindView(R.id.viewPager)
    @Nullable
    ViewPager viewPager;
    @BindView(R.id.pageIndicator)
    @Nullable
    IconPageIndicator pageIndicator;
    @BindView(R.id.space)
    View space;
    @BindViews({R.id.play_badge_1, R.id.play_badge_2})
    View[] playBadges;
    /**
     * Set before an ad is shown, so later clicks return early instead of stacking ad requests.
     */
    public boolean launchPending;
    /**
     * Remembers which button started the flow; onComplete reads it to choose between the editor
     * and the photo picker.
     */
    public boolean takePhoto;
    /**
     * True for global subscribers or when the unlimitExport preference is set; refresh and
     * onComplete also set it, and once true onResume stops changing the buttons.
     */
    public boolean unlocked;

    public final int[] importIcons = new int[]{R.drawable.ic_import_draw, R.drawable.ic_import_take, R.drawable.ic_import_import};
    public final int[] importLabels = new int[]{R.string.import_method_1, R.string.import_method_2, R.string.import_method_3};
    public final int[] numberIcons = new int[]{R.drawable.ic_num1, R.drawable.ic_num2, R.drawable.ic_num3};

    public CreateFragment() {
        super(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_create, container, false);
        // Stores the returned Unbinder in the inherited unbinder field; binding fills the
        // annotated fields through CreateFragment_ViewBinding.
        unbinder = ButterKnife.bind(this, root);

        unlocked = UserSession.isSubscribedGlobally() || PrefsUtil.getBoolean(getActivity(), "unlimitExport", false);

        // The landscape layout is used only when both the tablet and landscape resource flags are
        // true, so a phone turned sideways still gets the indicator.
        boolean landscape = getResources().getBoolean(R.bool.tablet) && getResources().getBoolean(R.bool.landscape);
        // The pager exists only in layouts that declare it, hence the null check.
        if (viewPager != null) {
            viewPager.setAdapter(new ImagePagerAdapter(this, landscape));
            if (landscape) {
                pageIndicator.setVisibility(View.GONE);
            } else {
                // The indicator is sized to the adapter's page count before it is attached to the
                // pager.
                pageIndicator.setRealSize(viewPager.getAdapter().getCount());
                pageIndicator.setViewPager(viewPager);
            }
        }

        return root;
    }

    @OnClick({R.id.photo, R.id.gallery})
    public void onClick(final View clickView) {
        // Any view other than photo is treated as gallery.
        takePhoto = clickView.getId() == R.id.photo;

        // Stays set only when a permission check below fails and returns early; once both checks
        // pass it is cleared again.
        pendingPermissionAction = new ImportActionRunnable(CreateFragment.this, 0);
        if (takePhoto) {
            // Photo needs CAMERA and gallery needs WRITE_EXTERNAL_STORAGE, each check with its own
            // reason string.
            if (!AppHelper.checkFragmentPermission(this, Manifest.permission.CAMERA, R.string.reason_import_take_photo)) {
                return;
            }
        } else if (!AppHelper.checkFragmentPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, R.string.reason_import_gallery)) {
            return;
        }
        pendingPermissionAction = null;

        // Free imports are allowed when unlocked or while reminder credits remain; otherwise a video ad is offered
        boolean allowed = unlocked || PrefsUtil.getCount(getActivity(), 1, "importRemindCount") > 0;
        // An unselected button means onResume found no ready video ad, so the user gets the ticket
        // popup; a selected button falls through to the ad path. Example: locked, 0 credits, ad
        // loaded, so both buttons are selected and a click shows the ad.
        if (!allowed && !clickView.isSelected()) {
            PopupFragment.showPopup(PopupType.USE_TICKET2, getFragmentManager());
        } else {
            int id = clickView.getId();
            if (id == R.id.photo) {
                ImportActionRunnable start = new ImportActionRunnable(this, 1);
                // With credits or unlock the import runs at once and no ad is shown.
                if (allowed) {
                    start.run();
                } else {
                    if (launchPending) {
                        return;
                    }
                    launchPending = true;

                    // The listener is kept in the static AppHelper.prefsHolder and wraps the
                    // import runnable; onDestroy clears it.
                    AppHelper.prefsHolder = new RewardAdListener(this, start);
                    AppHelper.showVideoAd("main");
                }
            } else if (id == R.id.gallery) {
                ImportActionRunnable start = new ImportActionRunnable(this, 2);
                if (allowed) {
                    start.run();
                } else {
                    if (launchPending) {
                        return;
                    }
                    launchPending = true;

                    // Same path as photo, except the gallery import is wrapped in an
                    // InterstitialAdListener.
                    AppHelper.prefsHolder = new InterstitialAdListener(this, start);
                    AppHelper.showVideoAd("main");
                }
            }
        }
    }

    @Override
    public void refresh() {
        // Refreshable entry point: marks the user unlocked, so later clicks skip both the ad and
        // the popup.
        unlocked = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; whatever the request code, it opens the editor with the
        // EXTRA_PATH string from the result.
        if (resultCode == -1) {
            EditActivity.launch(getActivity(), data.getStringExtra("EXTRA_PATH"), -1);
        }
    }

    @Override
    public void onComplete() {
        // Callback2 entry point: unlocks this instance and adds one importRemindCount credit in
        // preferences, which onClick and onResume of later instances read.
        unlocked = true;
        PrefsUtil.incrementCount(getActivity(), 1, "importRemindCount");
        if (takePhoto) {
            // The photo path opens the editor with a null path; the gallery path starts
            // PhotoActivity with request code 100, whose result returns to onActivityResult.
            EditActivity.launch(getActivity(), null, -1);
        } else {
            PhotoActivity.start(this, 100, false, false);
        }
    }

    @Override
    public void onDestroy() {
        // The static listener holds this fragment, so it is dropped before the fragment is
        // destroyed.
        AppHelper.prefsHolder = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Button state changes only while locked; once unlocked, the last state stays as it is.
        if (!unlocked) {
            // Credits remain, so importing is free and selection and play badges are cleared.
            if (PrefsUtil.getCount(getActivity(), 1, "importRemindCount") > 0) {
                photo.setSelected(false);
                gallery.setSelected(false);
                playBadges[0].setVisibility(View.GONE);
                playBadges[1].setVisibility(View.GONE);
            } else {
                // No credits: buttons are selected and badges shown only when a main video ad is
                // loaded and the switch_video_import online flag parses as on; onClick takes the
                // selected state as the cue to show the ad.
                boolean videoReady = AdManager.hasVideoAd("main")
                        && AppHelper.parseFlag(AdManager.getOnlineParam2("switch_video_import"));
                photo.setSelected(videoReady);
                gallery.setSelected(videoReady);
                playBadges[0].setVisibility(videoReady ? View.VISIBLE : View.GONE);
                playBadges[1].setVisibility(videoReady ? View.VISIBLE : View.GONE);
            }
        }

        // Tags analytics so video ad events from this tab report as import; set again on every
        // resume.
        AnalyticsTracker.getInstance().videoAdId = "import";
    }

    /** The request code of the picture pickers this tab starts. */
    public static final int REQUEST_CODE_DEFAULT = 100;
}
