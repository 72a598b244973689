/*
 * Builds the creation hub: an auto-scrolling banner pager with a dots indicator, two grids of tool
 * cards, a third grid, a diamond balance and a label that depends on subscription. onCreateView
 * binds views, starts the pager timer, registers a local receiver for diamond changes and fills
 * the grids. onDestroyView undoes the receiver and timer, so the two must run as a pair. onResume
 * reads subscription state and the diamond total again. Header taps open the diamond store or
 * premium screen, or show a short custom toast.
 */
package com.ixtafen.color;

import com.ixtafen.color.util.DiamondUtils;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtafen.color.create.EditActivity;
import com.inapp.incolor.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;

import indicator.DotsIndicatorHelper;
import tasks.AutoScrollTask;

public class CreatorSpaceFragment extends BaseFragment implements ItemClickListener2 {

    public static final int DEFAULT_VALUE = 0;

    @BindView(com.inapp.incolor.R.id.recyclerView3)
    RecyclerView recyclerView, recyclerView2, recyclerView3;
    @BindView(com.inapp.incolor.R.id.diamond)
    TextView diamond;
    @BindView(com.inapp.incolor.R.id.free_try)
    TextView freeTry;
    @BindView(com.inapp.incolor.R.id.remindCount)
    TextView remindCount;
    @BindView(com.inapp.incolor.R.id.ai_tool_label)
    View aiToolLabel;
    @BindView(com.inapp.incolor.R.id.freeToolLabel)
    View freeToolLabel;
    @BindView(com.inapp.incolor.R.id.topBanner)
    View topBanner;
    /**
     * Read by ActionReceiver when a diamond change arrives; assigned in onCreateView, so it is
     * null until the view has been created.
     */
    public UserSession accountManager;
    public ActionReceiver diamondReceiver;
    /**
     * Total currently shown in the diamond label; onResume compares against it and calls setText
     * only when the value changed.
     */
    public int lastDiamondCount;
    /**
     * Only one toast is kept, so a new tap cancels the previous one, and onPause cancels it so it
     * does not outlive the screen.
     */
    public Toast toast;
    /**
     * Drives banner auto-scroll on the Timer's own background thread; a new one is made for each
     * view and cancelled in onDestroyView.
     */
    public Timer pageTimer;

    public CreatorSpaceFragment() {
        super(0);
    }

    /**
     * The argument is ignored; both constructors pass 0 to BaseFragment.
     */
    public CreatorSpaceFragment(int ignored) {
        super(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_creator_space, container, false);
        // Binding must come first, because every step below uses @BindView fields such as diamond
        // and the recycler views.
        unbinder = ButterKnife.bind(this, view);

        boolean isTablet = getResources().getBoolean(R.bool.is_tab);
        DotsIndicator indicator = view.findViewById(R.id.dots_indicator);
        ViewPager dummyViewPager =  view.findViewById(R.id.dummyViewPager);
        // The 3-page placeholder pager only feeds the dots indicator; the page change listener
        // below receives both pagers.
        dummyViewPager.setAdapter(new app.main.ui.PlaceholderPagerAdapter(3));
        new DotsIndicatorHelper(1).attach(indicator, dummyViewPager);
        ViewPager viewPager = view.findViewById(R.id.viewPager);
        viewPager.setOffscreenPageLimit(3);
        // Offset is a page's share of screen width: 1 on phones, and on a tablet whose page
        // dimension is 600 px on a 1200 px screen, 600 / 1200 = 0.5.
        float offset = 1f;
        if (isTablet) {
            // 计算偏移量
            DisplayMetrics metrics = view.getResources().getDisplayMetrics();
            float screenWidth = metrics.widthPixels;
            float mViewPagerWidth = view.getResources().getDimension(R.dimen.tablet_create_page_width);
            offset = mViewPagerWidth / screenWidth;
        }

        // Next the pager moves to Integer.MAX_VALUE/2 = 1073741823; ViewPager clamps that to the
        // adapter's count, so it lands mid-range only if BannerPagerAdapter reports a large count.
        viewPager.setAdapter(new BannerPagerAdapter(this, offset));

        // 无限轮播实现
        viewPager.setCurrentItem(Integer.MAX_VALUE/2);

        viewPager.addOnPageChangeListener(new CreatorPageChangeListener(this, dummyViewPager, viewPager));
        // Each view creation makes a new Timer; unless onDestroyView cancels it, its thread keeps
        // running the scroll task against the old pager.
        pageTimer = new Timer();
        // 第一个参数是 TimerTask，第二个参数是延迟时间（毫秒），第三个参数是周期时间（毫秒）
        pageTimer.schedule(
                new AutoScrollTask(viewPager,2),
                6000, // 6 秒后第一次执行
                4000  // 之后每隔 4 秒执行一次
        );

        // The argument is optional; when it is present and non-empty, the scroll is left to a
        // global layout listener because item positions exist only after layout.
        String data = getArguments() == null ? null : getArguments().getString("EXTRA_DATA");
        if (!TextUtils.isEmpty(data)) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollToToolListener(this, view, data));
        }

        accountManager = UserSession.getInstance(getActivity());
        accountManager.refreshAuthToken();
        // Kind 1 makes each ACTION_DIAMOND_CHANGE broadcast log the total and post an ActivityTask
        // to the UI thread; onDestroyView must unregister it from the same LocalBroadcastManager.
        diamondReceiver = new ActionReceiver(this, 1);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(diamondReceiver, new IntentFilter("ACTION_DIAMOND_CHANGE"));

        // Each AI tool card takes an image, a title, a description and a bottom icon; taps go to
        // ToolClickListener kind 0.
        List<AiToolItem> aiToolList = Arrays.asList(
                new AiToolItem(R.drawable.ai_img_text, R.string.text_2_image,
                        R.string.describe_scene, R.drawable.ai_bottom_function_text
                ),
                new AiToolItem(R.drawable.ai_img_doodle,R.string.doodle_to_master,
                        R.string.optimize_doodle,R.drawable.ai_bottom_function_doodle
                ),
                new AiToolItem(R.drawable.ai_img_mood,R.string.mood_page,
                        R.string.modo_to_page,R.drawable.ai_bottom_function_mood
                ),
                new AiToolItem(R.drawable.ai_img_photo,R.string.image_to_lineart,
                        R.string.upload_to_gen,R.drawable.ai_bottom_function_photo
                )
        );
        AiToolItem[] aiToolArray = aiToolList.toArray(new AiToolItem[0]);
        // The first total is cached so onResume only rewrites the label when the value differs.
        lastDiamondCount = accountManager.getTotalDiamonds();
        diamond.setText(String.valueOf(lastDiamondCount));
        recyclerView.setAdapter(new CreatorSpaceAdapter2(aiToolArray, R.layout.item_ai_tool, new ToolClickListener(this, 0)));
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.grid_span2)));


        // Free tool cards use the three-argument constructor, with no bottom icon, and tapping
        // them goes to ToolClickListener kind 1.
        List<AiToolItem> freeToolList = Arrays.asList(
                new AiToolItem(R.drawable.ai_img_photo_2,R.string.photo_import,
                        R.string.photo_import_detail),
                new AiToolItem(R.drawable.ai_img_free,R.string.free_creation,
                        R.string.open_canvas),
                new AiToolItem(R.drawable.ai_img_pixel,R.string.pixel_art,
                        R.string.imagine_pixels),
                new AiToolItem(R.drawable.ai_img_mandala,R.string.mandala_art,
                        R.string.draw_mandala)
        );
        AiToolItem[] freeToolArray = freeToolList.toArray(new AiToolItem[0]);
        // Subscribers get no free-try button, and the AI label's end is constrained to the start
        // of remindCount instead.
        boolean isValid = accountManager.isSubscribedWithSku(getActivity());

        freeTry.setVisibility(isValid ? View.GONE : View.VISIBLE);
        // The label offers a free trial only when the global config says one is available;
        // otherwise it asks to subscribe.
        freeTry.setText(AppGlobals.AppConfig.freeTrialAvailable?R.string.try_for_free:R.string.subscribe);
        if(isValid){
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) aiToolLabel.getLayoutParams();
            params.endToStart = R.id.remindCount;
            aiToolLabel.setLayoutParams(params);
        }

        recyclerView2.setAdapter(new CreatorSpaceAdapter2(freeToolArray, R.layout.item_free_tool, new ToolClickListener(this, 1)));
        recyclerView2.setLayoutManager(new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.grid_span2)));

        recyclerView3.setAdapter(new CreatorSpaceAdapter());
        recyclerView3.setLayoutManager(new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.grid_span2)));

        // Remote diamonds are refreshed only for logged-in accounts, keyed by their uid.
        if (accountManager.isAuthLogin()) {
            AppGlobals.AdUtils.tryUpdateRemoteDiamonds(getActivity(), accountManager.getUid());
        }
        return view;
    }

    @Override
    public void onItemClick(String productId) {
        // Purchases go through the shared billing controller, with productId passed on unchanged.
        SubscribeActivity.billingController.buyInApp(getActivity(), productId);
    }

    @Override
    public void onDestroyView() {
        // These null checks cover the case where onCreateView never reached the lines that create
        // the receiver and timer.
        if (diamondReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(diamondReceiver);
        }
        if (pageTimer != null) {
            pageTimer.cancel();
            pageTimer = null;
        }
        super.onDestroyView();
    }

    @OnClick({
            R.id.diamond,
            R.id.free_try,
            R.id.remindCount
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.diamond:
                DiamondUtils.showDiamondStore(getActivity(), this);
                break;
            case R.id.free_try:
                Premium2Activity.start(getActivity());
                break;
            case R.id.remindCount:
                // The toast view is inflated with a null root because a toast view has no parent;
                // the message fills in the literal 3.
                View toastRoot = getActivity().getLayoutInflater().inflate(R.layout.toast_use_out, null);
                TextView message = toastRoot.findViewById(butterknife.R.id.text);
                message.setText(getString(R.string.daliy_chance_format,"3"));
                // Cancelling the previous toast first stops rapid taps from queuing several
                // toasts.
                if (toast != null) {
                    toast.cancel();
                }
                toast = new Toast(getActivity());
                toast.setView(toastRoot);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled: request 888 carries the image as the data URI string, any
        // other request as the EXTRA_PATH extra, and both open EditActivity with -1.
        if (resultCode == Activity.RESULT_OK) {
            String path;
            switch (requestCode) {
                case 888:
                    path = data.getDataString();
                    break;
                default:
                    path = data.getStringExtra("EXTRA_PATH");
                    break;
            }

            EditActivity.launch(getActivity(), path, -1);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Dropping the static bitmap reference on return lets a bitmap still held for the line-art
        // screen be garbage collected.
        Photo2LineArtActivity.pendingBitmap = null;
        boolean isValid = accountManager.isSubscribedWithSku(getActivity());
        if (isValid) {
            remindCount.setVisibility(View.VISIBLE);
            freeTry.setVisibility(View.GONE);
            // Subscribers see the count from getGenRemindDay(null) in place of the free-try
            // button; others see the reverse.
            remindCount.setText(getString(R.string.free_creations_format,String.valueOf(accountManager.getGenRemindDay(null))));
        } else {
            remindCount.setVisibility(View.GONE);
            freeTry.setVisibility(View.VISIBLE);
        }
        int diamonds = accountManager.getTotalDiamonds();
        if (diamonds != lastDiamondCount) {
            lastDiamondCount = diamonds;
            diamond.setText(String.valueOf(diamonds));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The toast is cancelled and dropped here so it does not stay on screen after the fragment
        // is paused.
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

}
