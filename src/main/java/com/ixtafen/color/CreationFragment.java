/*
 * Shows a tabbed two-page pager. Page 0 lists AI-generated works for a logged-in VIP user, or a
 * login or upgrade prompt for anyone else. Page 1 is a grid of six tiles: two promoted entries and
 * four creation tools. AI works are read from Realm (book id -2) through an Rx query; when nothing
 * is stored yet, they are fetched from AiApi and written into Realm. The pager is rebuilt by
 * resetting its adapter after login, after a purchase, on a refresh request or on a subscription
 * broadcast. Work actions such as print, save and wallpaper do their file work on the io scheduler
 * and finish on the main thread. onDestroyView clears the subscription composite before closing
 * Realm.
 */
package com.ixtafen.color;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.print.PrintHelper;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.ixtafen.color.ai.AiApi;
import com.ixtafen.color.ai.GenFeedbackActivity;
import com.ixtafen.color.ai.WorkAdapter;
import com.ixtafen.color.ai.ImagenActivity;
import com.ixtafen.color.color.ColorActivity;
import com.ixtafen.color.create.DrawActivity;
import com.ixtafen.color.create.EditActivity;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.data.Post;
import com.ixtafen.color.my.PixelArtActivity;
import com.ixtafen.color.share.ShareActivity;
import app.util.AppConfig;
import app.util.AppHelper;
import com.ixtafen.color.util.Utils;
import app.util.PatternImages;
import prefs.PrefsUtil;
import com.pixplicity.sharp.Sharp;
import com.ixtafen.color.util.WallpaperUtils;
import com.ixtafen.color.widget.ContextMenu;
import com.ixtafen.color.widget.ContextMenuManager;
import com.ixtafen.widget.PageIndicator;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.safedk.android.utils.Logger;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.json.JSONException;

import rx.schedulers.Schedulers;

import rx.Observer;

public class CreationFragment extends BaseFragement {
    @BindView(R.id.tabLayout) TabLayout tabLayout;
    @BindView(R.id.viewPager) ViewPager viewPager;

    /**
     * Opened in onCreateView and closed in onDestroyView. The queries and the write transaction
     * below use it from the main thread.
     */
    Realm realm;
    UserSession userManager;
    /**
     * Each flag is set when page 0 launches the login or purchase screen. onResume consumes at
     * most one of them per resume, with login checked first, and rebuilds the pager.
     */
    boolean loginPending, premiumPending;
    View emptyView;
    /**
     * A random value from 0 to 2, chosen once per view creation. It indexes the promoted-tile icon
     * arrays and adds 1 to form the last digit of the tracking keys. For example, variant 1 shows
     * icon index 1 and produces keys ending in 02.
     */
    int variant;
    /**
     * Set only when the VIP layout of page 0 is inflated, so loadPatterns null-checks it.
     */
    RecyclerView recyclerView;
    rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    /**
     * These two are kept apart from the composite so that a new query can remove, and so
     * unsubscribe, the previous one before it is replaced.
     */
    rx.Subscription patternsSubscription, reloadSubscription;
    /**
     * Static flag read and cleared in onResume. It rebuilds the pager but, unlike the other
     * rebuild paths, does not call notifyDataSetChanged.
     */
    public static boolean needsRefresh;
    /**
     * Holds the file last produced by printPattern. onDestroy deletes it quietly, so a null value
     * or a missing file is harmless there.
     */
    File printTempFile;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled and failed results return here, so data is only read on success.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        String path;
        // Request 888 comes from the system image picker and carries a content URI. Any other
        // request, such as PhotoActivity's 100, returns a file path in EXTRA_PATH.
        if (requestCode == 888) {
            path = data.getDataString();
        } else {
            path = data.getStringExtra("EXTRA_PATH");
        }
        EditActivity.launch(getActivity(), path, -1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_creation, container, false);
        unbinder = ButterKnife.bind(this, view);

        userManager = UserSession.getInstance(getActivity());
        realm = Realm.getDefaultInstance();
        // There are exactly two pages, and their views are inflated afresh in instantiateItem.
        // Because of this, resetting the adapter makes page 0 re-read the login and VIP state.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.ai_creations : R.string.my_creations);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view;
                if (position == 0) {
                    boolean isLoggedIn = userManager.isLoggedIn();
                    boolean isPremium = userManager.isVip(getActivity());
                    // Both conditions must hold for the work list. A logged-in user without VIP,
                    // or a VIP who is logged out, gets the prompt layout instead.
                    int layoutRes = isLoggedIn && isPremium ? R.layout.creation_ai2 : R.layout.creation_ai;
                    view = LayoutInflater.from(container.getContext()).inflate(layoutRes, container, false);
                    if (isLoggedIn && isPremium) {
                        view.findViewById(R.id.ai_prompt_input).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(v.getContext(), ImagenActivity.class);
                                startActivityLogged(CreationFragment.this, intent);
                            }
                        });
                        emptyView = view.findViewById(R.id.ai_empty_container);
                        recyclerView = view.findViewById(R.id.ai_list);
                        // Page 0 is instantiated again after every pager rebuild, so the previous
                        // query is unsubscribed first to avoid two live listeners updating the
                        // same views.
                        if (patternsSubscription != null) {
                            subscriptions.remove(patternsSubscription);
                        }
                        // Each emission toggles the empty view. A non-empty list builds a fresh
                        // WorkAdapter. An empty list tries a server fetch, which loadAiPatterns
                        // skips once needsLoad is false.
                        patternsSubscription = queryPatterns().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<List<Pattern>>() {
                            @Override
                            public void onNext(List<Pattern> patterns) {
                                emptyView.setVisibility(patterns.isEmpty() ? View.VISIBLE : View.GONE);
                                if (!patterns.isEmpty()) {
                                    needsLoad = false;
                                    setupAdapter(recyclerView, patterns);
                                } else {
                                    loadAiPatterns(recyclerView);
                                }
                            }

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
                        subscriptions.add(patternsSubscription);
                    } else {
                        TextView purchase = view.findViewById(R.id.purchase);
                        // A logged-in user without VIP sees the upgrade label. A logged-out user
                        // keeps the layout's default text.
                        if (isLoggedIn) {
                            purchase.setText(R.string.upgrade);
                        }
                        purchase.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // isLoggedIn is captured when the page is built. A user who logs
                                // in elsewhere still takes this branch until the pager is rebuilt.
                                if (!isLoggedIn) {
                                    loginPending = true;
                                    startActivityLogged(CreationFragment.this, new Intent(getActivity(), LoginActivity.class));
                                }
                                else {
                                    // The null check keeps repeated taps from registering a second
                                    // receiver. onDestroyView unregisters it and sets it back to
                                    // null.
                                    if (subscriptionReceiver == null) {
                                        registerReceiver2();
                                    }
                                    premiumPending = true;
                                    Premium2Activity.start(getActivity());
                                }
                            }
                        });
                    }
                } else {
                    RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(container.getContext()).inflate(R.layout.creation_other, container, false);
                    // Three columns on a landscape tablet, two otherwise.
                    recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), getResources().getBoolean(R.bool.is_tablet_land) ? 3 : 2));
                    recyclerView.setAdapter(new Adapter());
                    view = recyclerView;
                }
                container.addView(view);
                return view;
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        variant = new Random().nextInt(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 1 holds the two promoted tiles, so opening it logs a show event for each of
                // them, keyed by the same variant as the click events.
                if (position == 1) {
                    AnalyticsTracker.getInstance().trackShow("PC_250319_0" + (variant + 1));
                    AnalyticsTracker.getInstance().trackShow("SO_250319_0" + (variant + 1));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // This event is logged for every non-VIP view creation, whichever page is shown first.
        if (!userManager.isVip(getActivity())) {
            AnalyticsTracker.getInstance().logEvent("ai_page_entrance");
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FileUtils.deleteQuietly(printTempFile);
    }

    BroadcastReceiver subscriptionReceiver;
    volatile boolean purchaseChecking;
    long lastPurchaseCheck;
    boolean pendingReload;

    @Override
    public void onDestroyView() {
        // The receiver is unregistered and all composite subscriptions are unsubscribed before
        // realm.close(). No query callback can then reach the closed Realm or the destroyed views.
        if (subscriptionReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(subscriptionReceiver);
            subscriptionReceiver = null;
        }
        subscriptions.clear();
        realm.close();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance().track("ai");
        // Resetting the adapter to null and back makes the pager discard and re-instantiate its
        // page views. This is how page 0 switches between the prompt and the work list.
        if (loginPending) {
            loginPending = false;
            PagerAdapter pagerAdapter = viewPager.getAdapter();
            viewPager.setAdapter(null);
            viewPager.setAdapter(pagerAdapter);
            pagerAdapter.notifyDataSetChanged();
        } else if (premiumPending) {
            premiumPending = false;
            // After the purchase screen, the pager is only rebuilt if VIP status actually changed.
            // A cancelled purchase leaves the prompt as it is.
            if (userManager.isVip(getActivity())) {
                PagerAdapter pagerAdapter = viewPager.getAdapter();
                viewPager.setAdapter(null);
                viewPager.setAdapter(pagerAdapter);
                pagerAdapter.notifyDataSetChanged();
            }
        } else {
            // The purchase check only runs on resumes that did not just come back from login or
            // purchase.
            verifyPurchase();
        }
        if (needsRefresh) {
            needsRefresh = false;
            PagerAdapter pagerAdapter = viewPager.getAdapter();
            viewPager.setAdapter(null);
            viewPager.setAdapter(pagerAdapter);
        }
        // Both conditions are needed: pendingReload is set by opening a work, and
        // AppConfig.worksChanged must be true. worksChanged is not reset here. The reload only
        // refreshes the list and never fetches from the server.
        if (pendingReload && AppConfig.worksChanged) {
            pendingReload = false;
            loadPatterns();
        }
    }

    // Re-validates the stored purchase token at most once every ten minutes.
    void verifyPurchase() {
        Activity activity = getActivity();
        // The check is skipped while another one is running, when less than 600000 ms have passed
        // since the last success, and for users who are not VIP or whose VIP type is not 0.
        // lastPurchaseCheck starts at 0, so the first qualifying resume always checks.
        if (!purchaseChecking && System.currentTimeMillis() - lastPurchaseCheck >= 10 * 60 * 1000L && userManager.isVip(activity) && userManager.getVipType() == 0) {
            String sku = PrefsUtil.getString(activity, "BOUGHT_SKU");
            final String token = PrefsUtil.getString(activity, "BOUGHT_SKU_TOKEN");
            if (!TextUtils.isEmpty(sku) && !TextUtils.isEmpty(token)) {
                purchaseChecking = true;
                // The network call runs on a plain thread, so purchaseChecking is volatile for the
                // main-thread read. lastPurchaseCheck is only updated after a successful call, so
                // a failed call lets the next resume retry at once.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            AiApi.PurchaseStatus result = AiApi.checkPurchase(sku, token);
                            lastPurchaseCheck = System.currentTimeMillis();
                            AppConfig.serverTime = result.serverTime;
                            userManager.setSubscriptionValid(result.valid);
                            if (result.valid) {
                                // For a valid purchase, the stored offset is the server time minus
                                // the purchase time. For example, a server time of 5000 and a
                                // purchase time of 2000 store 3000.
                                userManager.setTimeOffset(AppConfig.serverTime - result.purchaseTime);
                            } else {
                                // For an invalid purchase, the old token moves to
                                // EXPIRED_PURCHASE_TOKEN and the stored sku and token are emptied.
                                // Because both are now empty, later checks stop at the isEmpty
                                // test.
                                PrefsUtil.putString(activity, "EXPIRED_PURCHASE_TOKEN", token);
                                PrefsUtil.putString(activity, "BOUGHT_SKU", "");
                                PrefsUtil.putString(activity, "BOUGHT_SKU_TOKEN", "");
                                userManager.setVip(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Runs even when checkPurchase throws, so a failing call cannot block
                            // all later checks.
                            purchaseChecking = false;
                        }
                    }
                }).start();
            }
        }
    }

    void registerReceiver2() {
        subscriptionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A subscription broadcast rebuilds the pager only once the user is VIP.
                if (userManager.isVip(getActivity())) {
                    PagerAdapter pagerAdapter = viewPager.getAdapter();
                    viewPager.setAdapter(null);
                    viewPager.setAdapter(pagerAdapter);
                    pagerAdapter.notifyDataSetChanged();
                }
            }
        };
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(subscriptionReceiver, new IntentFilter("ACTION_SUBSCRIBED"));
    }

    /**
     * Starts true and is cleared once works are found locally or fetched as a non-empty array.
     * After that, loadAiPatterns returns immediately.
     */
    boolean needsLoad = true;

    /**
     * Repeats page 0's query after returning from a work. It null-checks both views because page 0
     * may never have shown the VIP layout, and it does not fetch from the server when the list is
     * empty.
     */
    private void loadPatterns() {
        if (reloadSubscription != null) {
            subscriptions.remove(reloadSubscription);
        }
        reloadSubscription = queryPatterns().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<List<Pattern>>() {
            @Override
            public void onNext(List<Pattern> patterns) {
                if (emptyView != null) {
                    emptyView.setVisibility(patterns.isEmpty() ? View.VISIBLE : View.GONE);
                }
                if (recyclerView != null) {
                    if (!patterns.isEmpty()) {
                        needsLoad = false;
                        setupAdapter(recyclerView, patterns);
                    }
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }
        });
        subscriptions.add(reloadSubscription);
    }

    // Loaded AI works (book id -2), newest first.
    rx.Observable queryPatterns() {
        return RxRealm.asObservable(realm.where(Pattern.class).equalTo("bookId", -2).sort("updatedAt", Sort.DESCENDING).findAllAsync()).filter(new rx.functions.Func1<RealmResults<Pattern>, Boolean>() {
            @Override
            public Boolean call(RealmResults<Pattern> realmResults) {
                // findAllAsync first yields results that are not yet loaded. Filtering them out
                // keeps an early empty emission from showing the empty view or starting a server
                // fetch.
                return realmResults.isLoaded();
            }
        }).flatMap(new rx.functions.Func1<RealmResults<Pattern>, rx.Observable<List<Pattern>>>() {
            @Override
            public rx.Observable<List<Pattern>> call(RealmResults<Pattern> patterns) {
                // The elements are copied into a plain list for setupAdapter. They are still
                // managed Realm objects bound to this thread's Realm.
                List<Pattern> list = new ArrayList<>();
                for (Pattern pattern : patterns) {
                    list.add(pattern);
                }
                return rx.Observable.just(list);
            }
        });
    }

    void loadAiPatterns(RecyclerView recyclerView) {
        if (!needsLoad) {
            return;
        }
        // The fetch runs on the io scheduler and delivers on the main thread. Errors are
        // swallowed, so a failed fetch leaves needsLoad true and the next empty emission tries
        // again. This subscription is held in the composite, so onDestroyView cancels it.
        subscriptions.add(rx.Observable.fromCallable(new Callable<AiApi.AiWork[]>() {
            @Override
            public AiApi.AiWork[] call() throws IOException, JSONException {
                return AiApi.fetchWorks(userManager.getUserId());
            }
        }).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<AiApi.AiWork[]>() {
            @Override
            public void onNext(AiApi.AiWork[] result) {
                // An empty server answer also leaves needsLoad true, so the fetch is retried on a
                // later empty emission.
                if (result.length == 0) {
                    return;
                }
                needsLoad = false;

                List<Pattern> list = new ArrayList<>();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm initialRealm) {
                        for (AiApi.AiWork pattern : result) {
                            // Each work gets a random UUID key. Its book id of -2 makes it match
                            // queryPatterns, and it is stored unlocked with both timestamps set to
                            // the insertion time. A work with id 7 gets the name ai-7 and
                            // thumbnail and art URIs built from 7.
                            Pattern p = initialRealm.createObject(Pattern.class, UUID.randomUUID().toString());
                            list.add(p);
                            long currentTimeMillis = System.currentTimeMillis();
                            p.setCreatedAt(currentTimeMillis);
                            p.setUpdatedAt(currentTimeMillis);
                            p.setAccessFlag(1);
                            p.setUnlock(true);
                            p.setBookId(-2);
                            p.setRatio((float) pattern.ratio);
                            p.setName("ai-" + pattern.id);
                            p.setPrompt(pattern.prompt);
                            p.setThumbUri(Post.aiImageThumbUri(pattern.id).toString());
                            p.setArtUri(Post.aiImageArtUri(pattern.id).toString());
                            p.setHasSvg(true);
                        }
                    }
                });
                // The Realm write is already committed at this point. The check only skips
                // building views for an activity that has gone away meanwhile.
                if (getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }
                setupAdapter(recyclerView, list);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }
        }));
    }

    // Entries 0 and 1 are promoted apps, the rest are creation tools.
    class Adapter extends RecyclerView.Adapter<Adapter.VH> {
        /**
         * The length of this array, six, sets the item count. labelRes is indexed by the same
         * position, so both must keep the same length.
         */
        int[] iconRes = new int[] {
                R.drawable.img_creat_01,
                R.drawable.img_creat_02,
                R.drawable.img_creat_03,
                R.drawable.img_creat_04,
                R.drawable.img_creat_05,
                R.drawable.img_creat_06};
        int[] iconResAlt = new int[] {
                R.drawable.ic_creat_tool_01,
                R.drawable.ic_creat_tool_02,
                R.drawable.ic_creat_tool_03,
                R.drawable.ic_creat_tool_04,
                R.drawable.ic_creat_tool_05,
                R.drawable.ic_creat_tool_06
        };
        int[] labelRes = new int[] {
                R.string.tool_photo_to_line_art,
                R.string.tool_doodle_to_masterpiece,
                R.string.tool_mood,
                R.string.tool_draw,
                R.string.tool_pixel_art,
                R.string.tool_text
        };
        /**
         * Each promoted-icon array has three entries, one per value of variant.
         */
        int[] adIconRes = new int[] {
                R.drawable.ic_free_tool_01,
                R.drawable.ic_free_tool_02,
                R.drawable.ic_free_tool_03
        };
        int[] adIconResAlt = new int[] {
                R.drawable.ic_ai_tool_01,
                R.drawable.ic_ai_tool_02,
                R.drawable.ic_ai_tool_03
        };


        /**
         * On tablets the tool icons are swapped for the alternate set. iconResAlt must keep six
         * entries, or onBindViewHolder would index past its end.
         */
        Adapter() {
            if (getResources().getBoolean(R.bool.tablet)) {
                iconRes = iconResAlt;
            }
        }

        static class VH extends RecyclerView.ViewHolder {
            @BindView(R.id.ad_badge) View adBadge;
            @BindView(R.id.image_view) ImageView imageView;
            @BindView(R.id.ad_image_view) ImageView adImageView;
            @BindView(R.id.text_view) TextView textView;

            public VH(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_create, parent, false));
        }

        @Override
        public void onBindViewHolder(final VH holder, int position) {
            // Only positions 0 and 1 show the badge and the promoted icon. Position 0 draws from
            // adIconRes and position 1 from adIconResAlt, each at index variant. The views are
            // hidden explicitly on other positions because holders are recycled.
            boolean hasBadge = position < 2;

            holder.adBadge.setVisibility(hasBadge ? View.VISIBLE : View.GONE);
            holder.adImageView.setVisibility(hasBadge ? View.VISIBLE : View.GONE);
            if (hasBadge) {
                int[] resIds = position == 0 ? adIconRes : adIconResAlt;
                holder.adImageView.setImageResource(resIds[variant]);
            }
            holder.imageView.setImageResource(iconRes[position]);
            holder.textView.setText(labelRes[position]);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than captured at bind time. A
                    // NO_POSITION value of -1 matches no case in handleItemClick and does nothing.
                    handleItemClick(holder.getBindingAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return iconRes.length;
        }
    }

    /**
     * Positions 0 and 1 log a click keyed by variant and open a link. Position 2 opens the
     * photo-import dialog, 3 opens free drawing, 4 asks for a pixel-art size and 5 opens the
     * drawing screen. Each tool position also logs an event first.
     */
    public void handleItemClick(int position) {
        switch (position) {
            case 0:
                AnalyticsTracker.getInstance().trackClick("PC_250319_0" + (variant +1));
                AppHelper.openUrl(getActivity(), "https://app.adjust.com/1hiwebb4");
                return;
            case 1:
                AnalyticsTracker.getInstance().trackClick("SO_250319_0" + (variant +1));
                AppHelper.openUrl(getActivity(), "https://app.adjust.com/1hi27q9l");
                return;
            case 2:
                // The import dialog pairs a two-page intro pager and its indicator with camera and
                // gallery buttons. One listener serves both buttons and tells them apart by view
                // id.
                View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_pixel_size, null);

                final AlertDialog dialog2 = new AlertDialog.Builder(getActivity())
                        .setView(view)
                        .create();
                view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog2.dismiss();
                    }
                });

                ViewPager pager = view.findViewById(R.id.picture_management_view);
                pager.setAdapter(new PagerAdapter() {
                    @Override
                    public int getCount() {
                        return 2;
                    }

                    @Override
                    public boolean isViewFromObject(View view, Object object) {
                        return view == object;
                    }

                    @Override
                    public void destroyItem(ViewGroup container, int position, Object object) {
                        container.removeView((View) object);
                    }

                    @Override
                    public Object instantiateItem(ViewGroup container, int position) {
                        int layoutRes = position == 0 ? R.layout.item_import1 : R.layout.item_import2;
                        View subView = getActivity().getLayoutInflater().inflate(layoutRes, container, false);
                        container.addView(subView);
                        return subView;
                    }
                });
                ((PageIndicator) view.findViewById(R.id.picture_management_indicator)).setViewPager(pager);

                ImportOptionClickListener listener = new ImportOptionClickListener(this, view, dialog2);
                view.findViewById(R.id.camera_import).setOnClickListener(listener);
                view.findViewById(R.id.gallery_import).setOnClickListener(listener);

                Adjust.trackEvent(new AdjustEvent("2q0x0n"));
                AppHelper.showDialogSafely(dialog2, false);
                return;
            case 3:
                Adjust.trackEvent(new AdjustEvent("ji1pkt"));
                ColorActivity.showFreeDraw(getActivity());
                return;
            case 4:
                view = getActivity().getLayoutInflater().inflate(R.layout.dialog_unlock, null);
                int[] viewIds = {
                        R.id.size_16,
                        R.id.size_32,
                        R.id.size_64,
                        R.id.size_128
                };
                // viewIds and sizes are matched by index. For example, tapping R.id.size_64 starts
                // pixel art at 64 and closes the dialog.
                int[] sizes = { 16, 32, 64, 128 };
                final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                        .setView(view)
                        .create();

                for (int i = 0; i < 4; i++) {
                    // Each pass copies its size into a fresh final local, so every listener keeps
                    // its own value instead of sharing the loop index.
                    final int size = sizes[i];
                    view.findViewById(viewIds[i]).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PixelArtActivity.start(getActivity(), size);
                            dialog.dismiss();
                        }
                    });
                }
                view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                Adjust.trackEvent(new AdjustEvent("ws95sx"));
                AppHelper.showDialogSafely(dialog, false);
                return;
            case 5:
                Adjust.trackEvent(new AdjustEvent("tcongc"));
                startActivityLogged(this, new Intent(getActivity(), DrawActivity.class));
        }
    }

    /**
     * Builds a new WorkAdapter for the list on every call, replacing the one in the adapter
     * field that the menu and print callbacks read.
     */
    void setupAdapter(RecyclerView recyclerView, List<Pattern> list) {
        WorkAdapter.CContextMenuCallback callback = new WorkAdapter.CContextMenuCallback() {
            @Override
            public void onShowMenu(View view, int position, boolean copy, boolean delete) {
                // DELETE, WALLPAPER, PRINT_VIP and FEEDBACK are offered for every work.
                // DELETE_ONLY depends on the delete flag, and COPY and SHARE are only offered for
                // a work that is not pending.
                EnumSet<ContextMenu.MenuAction> actions = EnumSet.of(ContextMenu.MenuAction.DELETE);
                actions.add(ContextMenu.MenuAction.WALLPAPER);
                actions.add(ContextMenu.MenuAction.PRINT_VIP);
                actions.add(ContextMenu.MenuAction.FEEDBACK);
                if (delete) {
                    actions.add(ContextMenu.MenuAction.DELETE_ONLY);
                }
                if (!adapter.isPending(position)) {
                    actions.add(ContextMenu.MenuAction.COPY);
                    actions.add(ContextMenu.MenuAction.SHARE);
                }
                ContextMenuManager.getInstance().showContextMenuFromView(actions, view, position, new ContextMenu.OnMenuItemClickListener() {
                    @Override
                    public void onAction(ContextMenu.MenuAction action, int actionData) {
                        // actionData is used as the adapter position in every branch that reaches
                        // a work.
                        switch (action) {
                            case FEEDBACK:
                                Intent intent3 = new Intent(getActivity(), GenFeedbackActivity.class);
                                startActivityLogged(CreationFragment.this, intent3);
                                break;
                            case DELETE:
                                new AlertDialog.Builder(getActivity())
                                        .setTitle(R.string.delete_work_title)
                                        .setMessage(R.string.delete_confirm)
                                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The delete only runs after the user confirms.
                                                // Cancel just closes the dialog.
                                                adapter.delete(actionData);

                                            }
                                        })
                                        .setNegativeButton(android.R.string.cancel, null)
                                        .show();
                                break;
                            case WALLPAPER:
                                // A Realm object can only be used on its own thread. The unmanaged
                                // copy is what lets the io-thread rendering read it.
                                setWallpaper(realm.copyFromRealm(adapter.getPattern(actionData)));
                                break;
                            case PRINT_VIP:
                                // On a system without print support, the action does nothing.
                                if (PrintHelper.systemSupportsPrint()) {
                                    View popupView = getActivity().getLayoutInflater().inflate(R.layout.print_type, null);
                                    final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
                                    dialog.getBehavior().setPeekHeight(getResources().getDimensionPixelOffset(R.dimen.print_sheet_peek_height));

                                    // A pending work hides the line-art option. Colour printing is
                                    // always offered.
                                    if (adapter.isPending(actionData)) {
                                        popupView.findViewById(R.id.trace_print).setVisibility(View.GONE);
                                    } else {
                                        popupView.findViewById(R.id.trace_print).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.dismiss();
                                                Pattern pattern = adapter.getPattern(actionData);
                                                pattern = realm.copyFromRealm(pattern);
                                                printPattern(pattern, false);
                                            }
                                        });
                                    }
                                    popupView.findViewById(R.id.color_print).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                            Pattern pattern = adapter.getPattern(actionData);
                                            pattern = realm.copyFromRealm(pattern);
                                            printPattern(pattern, true);
                                        }
                                    });
                                    dialog.setContentView(popupView);
                                    dialog.show();
                                }
                                break;
                            case COPY:
                                adapter.copy(actionData);
                                break;
                            case SHARE:
                                ShareActivity.show(getActivity(), adapter.getPattern(actionData));
                                break;
                            case SAVE:
                                Pattern pattern = adapter.getPattern(actionData);
                                if (pattern != null) {
                                    pattern = realm.copyFromRealm(pattern);
                                    savePattern(pattern);
                                }
                                break;
                        }
                    }
                });
            }

            @Override
            public void onPatternClick(Pattern pattern) {
                // While a context menu is open, a tap on a work only closes the menu.
                if (ContextMenuManager.getInstance().isContextMenuShowing()) {
                    ContextMenuManager.getInstance().hideContextMenu();
                    return;
                }

                // This makes onResume reload the list if the coloring screen changed any works.
                pendingReload = true;
                ColorActivity.show(getActivity(), pattern);
            }
        };
        // A new callback and adapter are built on each call. The menu branches read the adapter
        // field when they run, so they always act on the newest list.
        adapter = new WorkAdapter(callback, realm);
        adapter.setPatterns(list);
        recyclerView.setAdapter(adapter);
        // The column count comes from a resource, so it can differ by screen configuration.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(getResources().getInteger(R.integer.creation_span_count), StaggeredGridLayoutManager.VERTICAL));
    }

    public WorkAdapter adapter;
    public void printPattern(final Pattern pattern, final boolean renderBitmap) {
        final Context context = getActivity();
        // In colour mode, a file-scheme art URI is parsed as SVG and drawn at its intrinsic size
        // over white. Any other URI is decoded through PatternImages. The bitmap is then written
        // as a PNG at quality 100 to a new temp file. Line-art mode uses the exported pattern file
        // instead.
        rx.Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws IOException {
                if (renderBitmap) {
                    printTempFile = File.createTempFile("print", ".png");
                    Uri uri = Uri.parse(pattern.getArtUri());
                    Bitmap bitmap;
                    if (uri.getScheme().startsWith("file")) {
                        Drawable svgDrawable = Sharp.loadInputStream(new FileInputStream(uri.getPath())).getDrawable();
                        bitmap = Bitmap.createBitmap(svgDrawable.getIntrinsicWidth(), svgDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawColor(Color.WHITE);
                        svgDrawable.draw(canvas);
                    } else {
                        bitmap = PatternImages.decodeFromString(context, pattern.getArtUri(), null);
                    }
                    FileOutputStream fos = new FileOutputStream(printTempFile);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    IOUtils.closeQuietly(fos);
                } else {
                    printTempFile = Utils.exportPattern(context, pattern, true);
                }
                return printTempFile;
            }
        }).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<File>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(File file) {
                // Back on the main thread, the file is decoded and sent to the system print flow,
                // scaled to fit the page. Errors are only logged, so a failed render shows nothing
                // to the user.
                PrintHelper printHelper = new PrintHelper(context);
                printHelper.setScaleMode(PrintHelper.SCALE_MODE_FIT);
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                printHelper.printBitmap(context.getString(R.string.app_print_job), bitmap);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    public void savePattern(final Pattern pattern) {
        final Context context = getActivity();
        // The export runs on the io scheduler. An IOException is sent to onError, and a successful
        // file goes to the album on the main thread.
        rx.Observable.create(new rx.Observable.OnSubscribe<File>() {
            @Override
            public void call(rx.Subscriber<? super File> subscriber) {
                try {
                    subscriber.onNext(Utils.exportPattern(context, pattern));
                    subscriber.onCompleted();
                } catch (IOException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<File>() {
            @Override
            public void onNext(File file) {
                AppHelper.saveToAlbum(file);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Toast.makeText(context, R.string.save_complete, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCompleted() {
                Toast.makeText(context, R.string.save_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The wallpaper is rendered on the io scheduler. Only after it completes does the system
     * chooser open with the wallpaper URI. Errors are ignored, so a failed render opens no
     * chooser.
     */
    void setWallpaper(final Pattern pattern) {
        final Context ctx = getActivity();
        rx.Observable.create(new rx.Observable.OnSubscribe<Void>() {
            @Override
            public void call(rx.Subscriber<? super Void> subscriber) {
                try {
                    PatternImages.renderWallpaper(ctx, pattern);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (Throwable e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<Void>() {
            @Override
            public void onNext(Void aVoid) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onCompleted() {
                AppHelper.showWallpaperChooser(ctx, WallpaperUtils.getWallpaperUri(ctx));
            }
        });
    }

    // Logs the call before starting the activity; a null intent is ignored.
    public static void startActivityLogged(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }

    public static boolean visible;
}
