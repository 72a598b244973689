/*
 * Shows a finished coloring artwork and offers sharing, saving, printing and publishing for it.
 * onCreate resolves the artwork and builds a SharePresenter that holds this fragment, the
 * activity, the item and two temp files. onCreateView turns the artwork into one image URI: the
 * paint file for passed-in artworks, or an inline PNG data URI for Realm records. It then chooses
 * between a composite ProcessView and a stacked pair of colored image and line-art view. Outline,
 * texture and frame choices, together with subscription and unlock checks, act on that URI and on
 * the views. Button clicks reach the presenter through onClick, and onDestroy deletes the temp
 * files and closes the Realm opened in the constructor.
 */
package com.ixtafen.color.share;

import com.ixtafen.color.popup.PopupType;

import logging.Logger2;

import app.share.MultiplyPostprocessor;
import app.share.PublishSubscriber;
import app.share.SharePresenter;
import app.share.ShareTarget;
import app.share.ShareMenuListener;
import app.share.ShareClickListener;
import app.share.ShareCheckListener;
import app.share.ShareDialogClickListener;
import app.share.ShareKeyListener;
import app.share.SharePagerAdapter;

import app.util.AppHelper;
import app.util.AppConfig;
import app.util.PatternImages;

import app.color.ui.ArtworkItem;
import app.color.ui.ArtworkRecord;
import app.color.ui.BitmapLoaderKt;

import app.dispatch.ActionDispatcher;
import app.callbacks2.MultiTaskAction;
import app.reactive.Observable2;
import rx.android.schedulers.AndroidSchedulers;
import app.ads.results.BidTokenCache;
import app.wrapper.TaggedHolder;
import app.model.SharePlatform;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.percentlayout.widget.PercentLayoutHelper;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.print.PrintHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtafen.color.App;
import com.ixtafen.color.UserSession;
import com.ixtafen.color.AnalyticsTracker;
import com.ixtafen.color.LoginActivity;
import com.ixtafen.color.MainActivity;
import com.ixtafen.color.color.Color2Fragment;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.popup.PopupFragment;
import com.ixtafen.color.BaseFragment;
import com.ixtafen.color.ResultCallback;
import com.ixtafen.color.widget.FilterDraweeView;
import com.ixtafen.widget.ProcessView;
import com.ixtafen.widget.ZoomLayout;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.material.tabs.TabLayout;
import com.inapp.incolor.R;
import com.safedk.android.utils.Logger;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Set;
import java.util.UUID;

import org.apache.commons.io.FileUtils;

import rx.schedulers.Schedulers;

import prefs.PrefsUtil;

/**
 * The Realm instance is opened when the fragment is constructed and closed only in onDestroy, so a
 * Realm-managed artwork read from it stays usable for the whole life of the fragment.
 */
public class ShareFragment extends BaseFragment implements ResultCallback {
    public static final int DEFAULT_FLAGS = 0;

    @BindView(com.inapp.incolor.R.id.drawee)
    FilterDraweeView colorImageView;
    @BindView(com.inapp.incolor.R.id.print)
    ImageButton printButton;
    @BindView(com.inapp.incolor.R.id.processView)
    ProcessView processView;
    @BindView(com.inapp.incolor.R.id.space)
    View space;
    @BindView(com.inapp.incolor.R.id.watermark)
    View watermark;
    @BindView(com.inapp.incolor.R.id.watermark_close)
    View watermarkClose;
    @BindView(com.inapp.incolor.R.id.art)
    ImageView artImageView;
    @BindView(com.inapp.incolor.R.id.container)
    View container;
    /**
     * Absent in some layouts; onCreateView then uses container in its place for the inset margin
     * and shows the space view.
     */
    @Nullable
    @BindView(com.inapp.incolor.R.id.container2)
    View container2;
    /**
     * Present only in layouts without a ViewPager, where it holds the frame strip (category 2000).
     */
    @Nullable
    @BindView(com.inapp.incolor.R.id.frameContainer)
    RecyclerView frameContainer;
    /**
     * Hidden while the publish prompt is open and shown again when the prompt closes.
     */
    @BindViews({com.inapp.incolor.R.id.color_another, com.inapp.incolor.R.id.s1, com.inapp.incolor.R.id.s2, com.inapp.incolor.R.id.shareContainer})
    View[] group;
    @Nullable
    @BindView(com.inapp.incolor.R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * When present, textures, frames and the outline choice live in SharePagerAdapter pages
     * instead of the two RecyclerViews and the radio group.
     */
    @Nullable
    @BindView(com.inapp.incolor.R.id.viewPager)
    ViewPager viewPager;
    @Nullable
    @BindView(com.inapp.incolor.R.id.line)
    View line;

    @BindView(com.inapp.incolor.R.id.hint)
    View hint;
    @BindView(com.inapp.incolor.R.id.zoomLayout)
    ZoomLayout zoomLayout;
    @BindView(com.inapp.incolor.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.inapp.incolor.R.id.outlineControlContainer)
    @Nullable
    RadioGroup outlineControlContainer;
    @Nullable
    @BindView(com.inapp.incolor.R.id.textureContainer)
    RecyclerView textureContainer;
    @BindView(com.inapp.incolor.R.id.publish)
    View publish;
    @BindView(com.inapp.incolor.R.id.description)
    TextView description;
    @BindView(com.inapp.incolor.R.id.prompt)
    TextView prompt;
    @BindView(com.inapp.incolor.R.id.promptContainer)
    View promptContainer;
    @BindView(com.inapp.incolor.R.id.bg_white)
    ImageView bgWhite;
    @BindView(com.inapp.incolor.R.id.count)
    TextView count;
    /**
     * onClick on the done button shows child 0; showHintIfNeeded shows child 1.
     */
    @BindView(com.inapp.incolor.R.id.viewSwitcher)
    ViewAnimator viewSwitcher;

    public final Paint paint = new Paint();
    public final PorterDuff.Mode[] blendModes = new PorterDuff.Mode[]{
            PorterDuff.Mode.SCREEN, PorterDuff.Mode.OVERLAY,
            PorterDuff.Mode.OVERLAY, PorterDuff.Mode.SCREEN, PorterDuff.Mode.SCREEN};
    /**
     * True for names starting with scan-, for names in the shared TaggedHolder set, or for gray
     * artworks. It selects the ProcessView path in onCreateView and changes how applyOutlineMode
     * applies a choice.
     */
    public boolean useProcessView;
    /**
     * Holds either the parcelable passed under extra_key or, when that is missing, the Realm
     * record found by extra_cbn_id, which may be null if no record matches.
     */
    public ArtworkItem artwork;
    /**
     * True only when the artwork came from the extra_key argument. It decides whether the image
     * comes from a paint file, whether publish is visible, and which feature keys unlock print and
     * the watermark.
     */
    public boolean isPaintArtwork;
    public boolean isLocked;
    /**
     * Set from the name prefixes paint- and pixel-, and only for passed-in artworks; both stay
     * false for Realm records.
     */
    public boolean isPaint, isPixel;
    /**
     * Set by the social share buttons in onClick just before shareDirect is called.
     */
    public SharePlatform shareTarget;
    /**
     * In this class this is always a SharePresenter, and it is cast to one wherever its fields or
     * methods are used.
     */
    public ShareTarget presenter;
    /**
     * Given a MULTIPLY transfer mode in onCreateView, so it is null before the view is created.
     */
    public Paint multiplyPaint;
    public boolean promptShown;
    /**
     * Mirrors the last successful showLoading call; onClick ignores every tap while this is true.
     */
    public boolean loading;
    /**
     * Deleted in onDestroy along with the presenter's cache and export files.
     */
    public File tempFile;
    /**
     * Created in onCreateView only for non-pixel artworks, so it stays null for pixel ones.
     */
    public Canvas canvas;
    /**
     * Needed, along with an enabled publish button, for the one-time hint; also triggers the tab
     * broadcast on color_another.
     */
    public boolean canPublish;
    public final share.TextureSelection effect = new share.TextureSelection();
    public boolean processTextured;
    public final Realm realm;

    /**
     * Opens the default Realm here, so every fragment instance must reach onDestroy for it to be
     * closed.
     */
    public ShareFragment() {
        super(0);
        realm = Realm.getDefaultInstance();
    }

    // Logs the call, then starts the activity only if an intent is given.
    public static void launchFromActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    // Logs the call, then starts the activity only if an intent is given.
    public static void launchFromFragment(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }

    /**
     * Renders the SVG's lines on a transparent ground when there is one. It falls back to decoding
     * getArtUri() when there is no SVG or rendering returns null. The options only reach that
     * fallback decode.
     */
    public final Bitmap loadArtBitmap(BitmapFactory.Options options) {
        Bitmap bitmap = null;
        if (artwork.isHasSvg()) {
            bitmap = AppHelper.renderSvgBitmap(getActivity(), artwork, Color.WHITE, false);
        }
        // Without an SVG, or when rendering returns null, the caller's options reach
        // PatternImages. An inMutable flag set by the caller therefore applies only to this decode
        // branch.
        return bitmap != null ? bitmap
                : PatternImages.decodeFromString(getActivity(), artwork.getArtUri(), options);
    }

    /**
     * Applies the outline radio choice. Normal, inverse and none set the presenter's pageIndex to
     * 1, 2 and 3, and onCreate starts it at 1. With the ProcessView the choice is expressed
     * through its cover flags; otherwise the line-art overlay is shown plain, tinted white, or
     * hidden. An id matching none of the three changes nothing.
     */
    public final void applyOutlineMode(Uri uri, @IdRes int checkedId) {
        if (useProcessView) {
            if (checkedId == R.id.normal) {
                ((SharePresenter)presenter).pageIndex = 1;
                processView.setHideCover(false);
                processView.setDrawWhiteCover(false);
            } else if (checkedId == R.id.inverse) {
                ((SharePresenter)presenter).pageIndex = 2;
                processView.setHideCover(false);
                processView.setDrawWhiteCover(true);
            } else if (checkedId == R.id.none) {
                ((SharePresenter)presenter).pageIndex = 3;
                // Only the cover is hidden; the white-cover flag keeps whatever an earlier choice
                // set.
                processView.setHideCover(true);
            }
        } else if (checkedId == R.id.normal) {
            ((SharePresenter)presenter).pageIndex = 1;
            if (useProcessView) {
                FilterDraweeView view = colorImageView;
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                        .setPostprocessor(new MultiplyPostprocessor(this))
                        .build();
                PipelineDraweeController controller = (PipelineDraweeController)
                        Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request)
                        .setOldController(colorImageView.getController())
                        .build();
                view.setController(controller);
            } else {
                // Clearing the filter undoes the white tint that an earlier inverse choice left on
                // the line art.
                artImageView.setColorFilter(null);
                artImageView.setVisibility(View.VISIBLE);
            }
        } else if (checkedId == R.id.none) {
            ((SharePresenter)presenter).pageIndex = 3;
            if (useProcessView) {
                colorImageView.setImageURI(uri);
            } else {
                artImageView.setVisibility(View.INVISIBLE);
            }
        } else if (checkedId == R.id.inverse) {
            ((SharePresenter)presenter).pageIndex = 2;
            // A single-color filter uses SRC_ATOP by default, which turns every visible line pixel
            // white while transparent parts stay see-through.
            artImageView.setColorFilter(Color.WHITE);
            artImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends featureKey to the artwork's comma-separated unlock list and stores the result. For
     * example, an existing "a,b" plus "print" gives "a,b,print", while an empty list leaves the
     * key on its own. Passed-in artworks update the item and Color2Fragment.pendingUnlockBrushes,
     * and write to Realm only when they have an id. Realm records are changed inside a Realm
     * transaction run by ActionDispatcher with code 3.
     */
    public final void updateUnlockBrushes(String featureKey) {
        String unlockBrushes = artwork.getUnlockBrushes();
        if (!TextUtils.isEmpty(unlockBrushes)) {
            featureKey = unlockBrushes + "," + featureKey;
        }
        if (isPaintArtwork) {
            artwork.setUnlockBrushes(featureKey);
            Color2Fragment.pendingUnlockBrushes = featureKey;
            if (!TextUtils.isEmpty(artwork.getId())) {
                realm.executeTransaction(new ShareMenuListener(this));
            }
        } else {
            realm.executeTransaction(new ActionDispatcher(3, this, featureKey));
        }
    }

    /**
     * Always switches viewSwitcher to child 1. The hint shows at most once per artwork name,
     * because the hint_show_<name> preference is written before the hint becomes visible, so later
     * calls for that name skip it.
     */
    public final void showHintIfNeeded() {
        getString(R.string.effect);
        viewSwitcher.setDisplayedChild(1);
        if (publish.isEnabled() && canPublish && !PrefsUtil.getBoolean(getActivity(), "hint_show_" + artwork.getName(), false)) {
            PrefsUtil.putBoolean(getActivity(), "hint_show_" + artwork.getName(), true);
            hint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds or removes a loading popup in fragmentContainer. When the activity is missing or
     * finishing, or there is no fragment manager, it returns early and leaves loading unchanged.
     * commitAllowingStateLoss lets this run even after the activity has saved its state.
     */
    public final void showLoading(final boolean show) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        if (show) {
            PopupFragment f = PopupFragment.newInstance(PopupType.LOADING, 0, 0, null, false);
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.fragmentContainer, f);
            // The popup goes on the back stack, so the back key can also remove it.
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        } else {
            // Hiding removes whatever fragment currently sits in fragmentContainer.
            Fragment f = fm.findFragmentById(R.id.fragmentContainer);
            fm.beginTransaction().remove(f).commitAllowingStateLoss();
        }
        // Reached only after a transaction has been committed; onClick checks this flag to block
        // taps during loading.
        loading = show;
    }

    /**
     * Resolves the artwork and builds the presenter. The presenter starts at pageIndex 1, which
     * matches the normal outline choice, and also serves as pauseResumeHandler. If temp file
     * creation fails, the stack trace is printed and the cache and export files are left unset.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        artwork = getArguments().getParcelable("extra_key");
        isPaintArtwork = artwork != null;
        if (isPaintArtwork) {
            // A name with neither prefix leaves both flags false and takes the plain drawee path
            // in onCreateView.
            isPaint = artwork.getName().startsWith("paint-");
            isPixel = artwork.getName().startsWith("pixel-");
            if (!isPixel) {
                getResources().getBoolean(R.bool.landscape);
            }
        } else {
            String cbnId = getArguments().getString("extra_cbn_id");

            // The lookup uses this fragment's own Realm, so the record is tied to it until
            // onDestroy closes it.
            RealmQuery query = realm.where(ArtworkRecord.class);
            query.equalTo("id", cbnId);
            artwork = (ArtworkItem) query.findFirst();
        }
        Object lock = SharePresenter.httpClient;
        Activity activity = getActivity();
        SharePresenter sharePresenter = new SharePresenter();
        sharePresenter.pageIndex = 1;
        sharePresenter.context = activity;
        sharePresenter.item = artwork;
        sharePresenter.fragment = this;
        presenter = sharePresenter;
        pauseResumeHandler = sharePresenter;
        try {
            // Creates one PNG and one JPG temp file in the default temp directory; onDestroy
            // deletes both.
            sharePresenter.cacheFile = File.createTempFile("share", ".png");
            sharePresenter.exportFile = File.createTempFile("share", ".jpg");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // A passed-in artwork with no paint path finishes the activity and returns no view, so
        // none of the bindings below happen.
        if (isPaintArtwork && TextUtils.isEmpty(artwork.getPaintPath())) {
            getActivity().finish();
            return null;
        }
        final View rootView = inflater.inflate(R.layout.fragment_share, container, false);

        unbinder = ButterKnife.bind(this, rootView);

        publish.setVisibility(isPaintArtwork ? View.VISIBLE : View.INVISIBLE);

        multiplyPaint = new Paint();
        multiplyPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        Uri uri;
        TaggedHolder holder = TaggedHolder.getSharedInstance();
        // Checks whether the artwork's name is in the shared TaggedHolder set; the result also
        // decides below whether the cover bitmap is whitened.
        boolean canWhite = ((Set) holder.value).contains(artwork.getName());
        useProcessView = artwork.getName().startsWith("scan-") || canWhite || artwork.isGray();
        if (isPaintArtwork) {
            // The cache entry for the file URI is evicted, so a paint file rewritten at the same
            // path is loaded again instead of showing a stale image.
            uri = Uri.fromFile(new File(artwork.getPaintPath()));
            Fresco.getImagePipeline().evictFromCache(uri);
        } else {
            // Realm records have no paint file. Their scaled bitmap is encoded as PNG at quality
            // 100 and carried inline as a base64 data URI, so the same uri feeds Fresco and the
            // outline and effect callbacks.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ArtworkRecord record = (ArtworkRecord) artwork;
            Bitmap bitmap = BitmapLoaderKt.loadScaledBitmap(record,
                    AppHelper.getMaxBitmapSize(getActivity()));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            final byte[] data = baos.toByteArray();
            uri = Uri.parse("data:mime/png;base64," + Base64.encodeToString(data, Base64.DEFAULT));
        }
        if (useProcessView) {
            processView.setVisibility(View.VISIBLE);
            processView.setCompositeMode(true);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Drawing on the bitmap with a Canvas needs a mutable bitmap, so a mutable decode is
            // requested whenever canWhite is set.
            options.inMutable = canWhite;
            Bitmap cover = loadArtBitmap(options);
            if (canWhite) {
                Canvas canvas = new Canvas(cover);
                // DST_ATOP with opaque white keeps each existing pixel and fills transparent areas
                // with white. The result is an opaque cover with its lines on a white ground.
                canvas.drawColor(Color.WHITE, PorterDuff.Mode.DST_ATOP);
            }
            processView.setCover(cover);
            processView.setOverlay(BitmapFactory.decodeFile(artwork.getPaintPath()));
        } else if (!isPixel) {
            if (!isPaint) {
                if (artwork.isHasSvg()) {
                    // In mode two, or when the SVG render returns null, the presenter's
                    // exportAndShare is called and no line art is set here.
                    if (AppConfig.isModeTwo()) {
                        ((SharePresenter) presenter).exportAndShare();
                    } else {
                        Bitmap bitmap = AppHelper.renderSvgBitmap(getActivity(), artwork, Color.WHITE, true);
                        if (bitmap == null) {
                            ((SharePresenter) presenter).exportAndShare();
                        } else {
                            artImageView.setImageBitmap(bitmap);
                        }
                    }
                } else {
                    artImageView.setImageURI(Uri.parse(artwork.getArtUri()));
                }
            }
            // Non-pixel artworks on this path show the colored image underneath the line-art view;
            // paint artworks get no separate line art.
            colorImageView.setImageURI(uri);
        }
        // Pixel artworks show their snapshot file through the drawee filter and get no share menu.
        // All other artworks get the share toolbar menu and a Canvas.
        if (isPixel) {
            colorImageView.setFilter(true);
            colorImageView.setImageURI(Uri.fromFile(new File(artwork.getSnapshotPath())));
            showHintIfNeeded();
        } else {
            canvas = new Canvas();
            toolbar.inflateMenu(R.menu.share);
            toolbar.setOnMenuItemClickListener(new ShareMenuListener(this));
        }
        if (isPaint && line != null) {
            line.setVisibility(View.GONE);
        }
        toolbar.setTitle(R.string.share);
        toolbar.setNavigationIcon(R.drawable.ic_close_black_24dp);
        toolbar.setNavigationOnClickListener(new ShareClickListener(this, 0));

        // A single callback, built with the image uri, is shared by the texture and frame adapters
        // or the pager pages.
        final BidTokenCache loadCallback = new BidTokenCache(this, uri);
        // Layouts without a ViewPager hold the texture strip (category 1000), the frame strip
        // (category 2000) and the outline radio group directly.
        if (viewPager == null) {
            textureContainer.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            EffectAdapter textureAdapter = new EffectAdapter(getActivity());
            textureAdapter.switchCategory(1000);
            textureAdapter.renderState = loadCallback;
            textureContainer.setAdapter(textureAdapter);

            frameContainer.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            EffectAdapter frameAdapter = new EffectAdapter(getActivity());
            frameAdapter.switchCategory(2000);
            frameAdapter.renderState = loadCallback;
            frameContainer.setAdapter(frameAdapter);

            // The outline choice is hidden for pixel and paint artworks, because they have no
            // separate line art to change.
            outlineControlContainer.setVisibility(isPixel || isPaint ? View.INVISIBLE : View.VISIBLE);
            outlineControlContainer = (RadioGroup) rootView.findViewById(R.id.outlineControlContainer);
            outlineControlContainer.setOnCheckedChangeListener(new ShareCheckListener(this, uri, 0));
        } else {
            // Set up the ViewPager with the sections adapter.
            viewPager.setOffscreenPageLimit(3);
            // setOffscreenPageLimit(3) keeps up to three pages on each side alive, so effect pages
            // keep their state while the user swipes between them.
            viewPager.setAdapter(new SharePagerAdapter(this, uri, loadCallback));
            tabLayout.setupWithViewPager(viewPager);
        }

        final float[] possibilities = AppHelper.defaultPossibilities;
        // Background level 0 means print is available and 1 means an unlock is offered; onClick
        // branches on this level. Passed-in artworks check the feature keys "print" and
        // "watermark", and Realm records check "256" for both.
        if (UserSession.isSubscribedGlobally() || artwork.hasUnlockFeature(isPaintArtwork ? "print" : String.valueOf(256))) {
            printButton.getBackground().setLevel(0);
        } else {
            printButton.getBackground().setLevel(1);
        }
        // The watermark and its close button share one listener (mode 1) and appear only when
        // there is neither a global subscription nor the unlock.
        if (!UserSession.isSubscribedGlobally() && !artwork.hasUnlockFeature(isPaintArtwork ? "watermark" : String.valueOf(256))) {
            watermark.setVisibility(View.VISIBLE);
            watermarkClose.setVisibility(View.VISIBLE);
            ShareClickListener listener = new ShareClickListener(this, 1);
            watermark.setOnClickListener(listener);
            watermarkClose.setOnClickListener(listener);
        }
        // The print button is removed entirely on systems without print support.
        printButton.setVisibility(PrintHelper.systemSupportsPrint() ? View.VISIBLE : View.GONE);
        // Publish is enabled for an artwork never updated (updatedAt 0), one changed since its
        // last publish, or the one named in pendingPublishName. For example, updatedAt 500 with
        // lastPublishedAt 400 enables it, while 400 with 500 does not unless the name is pending.
        // The name is cleared right after, so it applies only once.
        publish.setEnabled(artwork.getUpdatedAt() == 0 || artwork.getUpdatedAt() > artwork.getLastPublishedAt() || artwork.getName().equals(AppConfig.pendingPublishName));
        AppConfig.pendingPublishName = null;

        float ratio = artwork.getRatio();
        boolean isLand = getResources().getBoolean(R.bool.landscape);
        // In landscape an unknown ratio of 0 is treated as square.
        if (isLand && ratio == 0) {
            ratio = 1;
        }
        if (isLand || ratio != 1) {
            // The container is resized only in landscape or for non-square ratios, and only when
            // the ratio is positive.
            if (ratio > 0) {
                ViewGroup.LayoutParams layoutParamsObj = this.container.getLayoutParams();
                if (layoutParamsObj instanceof PercentRelativeLayout.LayoutParams) {
                    PercentRelativeLayout.LayoutParams params = (PercentRelativeLayout.LayoutParams) layoutParamsObj;
                    PercentLayoutHelper.PercentLayoutInfo info = params.getPercentLayoutInfo();
                    info.aspectRatio = ratio;
                    // Tall images (ratio below 1) fill the full height; wide or square ones take
                    // 40% of the width, and the aspect ratio sets the other side.
                    if (ratio < 1) {
                        info.heightPercent = 1.0f;
                    } else {
                        info.widthPercent = 0.4f;
                    }
                } else if (layoutParamsObj instanceof ConstraintLayout.LayoutParams) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParamsObj;
                    // The ratio is written as a width:height string with three decimals, so 0.75
                    // becomes "750:1000". The int cast truncates, so 0.7509 also gives "750:1000".
                    params.dimensionRatio = (int) (ratio * 1000) + ":1000";
                }
                this.container.setLayoutParams(layoutParamsObj);
            }
        }

        if (container2 == null) {
            container2 = container;
            space.setVisibility(View.VISIBLE);
        }
        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) container2.getLayoutParams();

        // Captured before any insets are applied, so ImeInsetsListener has the original top margin
        // to work from.
        final int initialMargin = layoutParams.topMargin;
        View view = getActivity().findViewById(android.R.id.content);
        final boolean isTablet = getResources().getBoolean(R.bool.is_tablet_land);
        // The listener is set on the activity's content view, so it receives window insets such as
        // the keyboard for the whole screen.
        ViewCompat.setOnApplyWindowInsetsListener(view, new ImeInsetsListener(this, isTablet, layoutParams, initialMargin));

        final int red = getResources().getColor(R.color.red2);
        // The count view's current default color is read here so that PromptTextWatcher receives
        // both it and the red color.
        final int normal = count.getTextColors().getDefaultColor();
        prompt.addTextChangedListener(new PromptTextWatcher(this, red, normal));

        return rootView;
    }

    @Override
    public final void onDestroy() {
        // deleteQuietly ignores null and missing files, so temp files that were never created do
        // not cause errors here.
        super.onDestroy();
        FileUtils.deleteQuietly(tempFile);
        SharePresenter sharePresenter = (SharePresenter) presenter;
        FileUtils.deleteQuietly(sharePresenter.cacheFile);
        FileUtils.deleteQuietly(sharePresenter.exportFile);
        // Closes the Realm opened in the constructor; a Realm-managed artwork from it must not be
        // used after this point.
        realm.close();
        Logger2.log("delete temp file");
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The root view takes focus so ShareKeyListener receives key events while the screen is
        // shown.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new ShareKeyListener(this, 0));

        // The firstShare preference becomes false on the first resume, so this branch runs once
        // per install.
        if (PrefsUtil.getBoolean(getActivity(), "firstShare", true)) {
            getFragmentManager();
            int popupShowCount = PopupFragment.shownCount;
            PrefsUtil.putBoolean(getActivity(), "firstShare", false);
        }
        // Repeated on each resume so a subscription bought while the screen was away removes the
        // watermark and restores print level 0.
        if (UserSession.isSubscribedGlobally()) {
            watermark.setVisibility(View.GONE);
            watermarkClose.setVisibility(View.GONE);
            printButton.getBackground().setLevel(0);
        }
    }

    @OnClick
    public void onClick(View view) {
        if (loading) {
            return;
        }
        int id = view.getId();
        if (id == R.id.color_another) {
            AppConfig.colorAnotherCount++;
            Activity activity = getActivity();
            // When canPublish is set, a local broadcast asks for tab 3 before MainActivity is
            // brought forward with CLEAR_TOP and this activity finishes.
            if (canPublish) {
                LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("ACTION_SELECT_TAB").putExtra("EXTRA_TAB", 3));
            }
            launchFromActivity(activity, new Intent(activity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
            activity.finish();
        } else if (id == R.id.instagram) {
            // Each social button stores its platform and logs an event, then calls the presenter's
            // shareDirect.
            shareTarget = SharePlatform.INSTAGRAM;
            AnalyticsTracker.getInstance().logEvent("share_instagram");
            ((SharePresenter)presenter).shareDirect();
        } else if (id == R.id.twitter) {
            shareTarget = SharePlatform.TWITTER;
            AnalyticsTracker.getInstance().logEvent("share_twitter");
            ((SharePresenter)presenter).shareDirect();
        } else if (id == R.id.facebook) {
            shareTarget = SharePlatform.FACEBOOK;
            AnalyticsTracker.getInstance().logEvent("share_facebook");
            ((SharePresenter)presenter).shareDirect();
        } else if (id == R.id.share) {
            shareTarget = SharePlatform.COMMON;
            AnalyticsTracker.getInstance().logEvent("share_other");
            ((SharePresenter)presenter).shareDirect();
        } else if (id == R.id.publish) {
            // The first tap shows the prompt and hides the share group. The next tap hides the
            // prompt again and goes on to publish.
            promptShown = promptContainer.getVisibility() == View.GONE;
            promptContainer.setVisibility(promptShown ? View.VISIBLE : View.GONE);
            for (View v : group) {
                v.setVisibility(promptShown ? View.GONE : View.VISIBLE);
            }
            if (!promptShown) {
                // A user who is not logged in gets a toast and the login screen, and nothing is
                // uploaded.
                if (UserSession.getInstance(App.instance).isAuthLogin()) {
                    // The publish button is disabled at once so a repeated tap cannot start a
                    // second publish.
                    view.setEnabled(false);
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(prompt.getWindowToken(), 0);
                    }
                    SharePresenter sharePresenter = (SharePresenter) presenter;
                    // The presenter's publishing flag blocks a second upload while one is running.
                    // The loading popup also makes onClick ignore other taps.
                    if (!sharePresenter.publishing) {
                        sharePresenter.publishing = true;
                        sharePresenter.fragment.showLoading(true);
                        Pattern pattern = (Pattern) sharePresenter.item;
                        String uuid = UUID.randomUUID().toString();
                        boolean isPattern = sharePresenter.item instanceof Pattern;
                        sharePresenter.ensureUnmanaged();
                        // The image export and the upload, tagged with a fresh random UUID, run on
                        // an io thread. The result is delivered to PublishSubscriber on the main
                        // thread.
                        Observable2.create(new ArtImageExporter(sharePresenter, isPattern))
                                .<okhttp3.Response>flatMap(new MultiTaskAction(sharePresenter, pattern, uuid, 1))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new PublishSubscriber(sharePresenter, pattern, uuid));
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.login_first, Toast.LENGTH_SHORT).show();
                    launchFromFragment(this, new Intent(getActivity(), LoginActivity.class));
                }
            }
        } else if (id == R.id.done) {
            getString(R.string.share);
            viewSwitcher.setDisplayedChild(0);
        } else if (id == R.id.save2Album) {
            ((SharePresenter)presenter).sharing = true;
            ((SharePresenter)presenter).shareDirect();
            AnalyticsTracker.getInstance().logEvent("save");
        } else if (id == R.id.print) {
            // The level comes from onCreateView or onResume. Level 0 opens a bottom sheet offering
            // "work" and "raw" printing, level 1 shows the unlock prompt, and any other level
            // shows a VIP-only toast.
            int power = printButton.getBackground().getLevel();
            if (power == 0) {
                View printType = getActivity().getLayoutInflater().inflate(R.layout.print_type, null);
                final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
                // The peek height comes from a dimension resource, so the sheet opens partly
                // expanded by that amount.
                dialog.getBehavior().setPeekHeight(getResources().getDimensionPixelOffset(R.dimen.print_dialog_peek_height));
                printType.findViewById(R.id.work).setOnClickListener(new ShareDialogClickListener(this, dialog, 0));
                printType.findViewById(R.id.raw).setOnClickListener(new ShareDialogClickListener(this, dialog, 1));
                dialog.setContentView(printType);
                dialog.show();
            } else if (power == 1) {
                AppHelper.showUnlockPrompt(getActivity(), 2, new HintDismissRunnable(this, 1), null);
            } else {
                Toast.makeText(getActivity(), R.string.vip_only, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** The share screen for the artwork named in the activity's extras ("extra_key" or "extra_cbn_id"). */
    public static ShareFragment newInstance(Intent intent) {
        ShareFragment fragment = new ShareFragment();
        fragment.setArguments(intent.getExtras());
        return fragment;
    }

    /** Whether the legacy presenter draws the artwork in multiply mode. */
    public boolean multiply;

    /**
     * Kept apart from presenter and set only through setPresenter; nothing else in this class
     * reads it.
     */
    public com.ixtafen.color.share.SharePresenter legacyPresenter;

    public void setPresenter(com.ixtafen.color.share.SharePresenter presenter) {
        this.legacyPresenter = presenter;
    }

    /** Offers the exported image to the apps that take a shared image. */
    public void showShare(Uri uri) {
        // The chooser is titled with the share string, and the image travels as EXTRA_STREAM with
        // the image/png type.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/png");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(share, getString(R.string.share)));
    }
}
