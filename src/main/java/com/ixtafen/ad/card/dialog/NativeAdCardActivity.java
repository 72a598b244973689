/*
 * Shows the cards from AdCardManager.config in a ViewPager2 inside an immersive full-screen
 * window. onCreate wires the pager, adapter, transformers and listeners, and starts the pager
 * shrunk and dimmed. The first focus gain pads the pager's inner list so one page sits centred,
 * then animates the pager to full size. Every focus gain reloads the cards, and focus changes
 * switch the active flag of the current card when its state is 0. finish undoes what onCreate set
 * up, so the Logger2 register and unregister calls must stay paired.
 */
package com.ixtafen.ad.card.dialog;

import app.adcard.AdCardManager;
import app.callbacks.FreeTrialClickListener;
import ad.card.model.CardConfig;
import ad.card.model.CardItem;
import ad.card.view.ActivityFadeListener;
import ad.card.view.CardClickListener;
import ad.card.view.CardPageChangeListener;
import ad.card.view.CardPageScaleTransformer;
import ad.card.view.PlaceholderReceiver;
import logging.Logger2;
import ad.card.adapter.PageAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.ixtafen.ad.card.R;

import java.util.ArrayList;

/**
 * Full-screen carousel of config-driven cards. The back key is swallowed, so the close icon is the
 * exit, and it only appears after settings.closeStartDelay ms.
 */
public class NativeAdCardActivity extends AppCompatActivity {

    public static final int START_INDEX = 0;

    /**
     * Backs the adapter built in onCreate. loadItems clears and refills this same list and then
     * notifies that adapter, so the reference is never replaced.
     */
    public final ArrayList items = new ArrayList<>();
    public CardConfig settings;
    public PageAdapter adapter;
    public ViewPager2 viewPager;
    public final PlaceholderReceiver windowStateListener = new PlaceholderReceiver();
    public boolean windowFocused = false;
    public String targetId = null;
    /**
     * Makes the padding and intro animation run only on the first focus gain, when the decor view
     * has been measured.
     */
    public boolean firstFocusPending = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nac_activity_layout);
        // 全屏：隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // 设置标志位：隐藏状态栏、隐藏导航栏、启用粘性沉浸式（Immersive Sticky）
        // SYSTEM_UI_FLAG_IMMERSIVE_STICKY 确保用户滑动屏幕边缘时系统栏只是暂时显示并会自动消失
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN |                 // 隐藏状态栏 (4)
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |            // 隐藏导航栏 (2)
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY             // 粘性沉浸式 (4096)
        );

        // Must already be non-null when the activity starts, because the title, the close delay
        // and every loadItems call read it.
        settings = AdCardManager.config;
        viewPager = findViewById(R.id.viewPager);
        adapter = new PageAdapter(items);
        viewPager.setAdapter(adapter);
        // The first-focus animation grows the pager from these 0.8 values to 1.
        viewPager.setAlpha(0.8f);
        viewPager.setScaleX(0.8f);
        viewPager.setScaleY(0.8f);
        viewPager.setOffscreenPageLimit(1);   // 左右各预加载一个页面
        // 组合多个页面转换效果
        CompositePageTransformer transformer = new CompositePageTransformer();
        int pageMargin = 0; // 调整 pageMargin 以控制页面间距
        transformer.addTransformer(new MarginPageTransformer(pageMargin));
        transformer.addTransformer(new CardPageScaleTransformer());
        viewPager.setPageTransformer(transformer);
        viewPager.registerOnPageChangeCallback(new CardPageChangeListener(this));
        // 设置点击监听
        adapter.itemAction = new CardClickListener(this);

        // 动态设置标题文字（从 settings 读取）
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(settings.title);

        ImageView ivClose = findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new FreeTrialClickListener(this, 27));
        long delayShow = settings.closeStartDelay;
        // The icon starts disabled and transparent, so it cannot be tapped before its fade.
        // ActivityFadeListener receives the fade's animator callbacks along with the activity and
        // the icon.
        ivClose.setEnabled(false);
        ivClose.setAlpha(0F);
        ivClose.animate().alpha(1F).setStartDelay(delayShow).setListener(new ActivityFadeListener(this, ivClose));

        // finish unregisters this same receiver instance.
        Logger2.register(windowStateListener);
        // 确保窗口宽高铺满
        try {
            // Any exception here is printed and swallowed, so window sizing cannot abort onCreate.
            WindowManager.LayoutParams layoutAttrs = getWindow().getAttributes();
            if (layoutAttrs != null) {
                layoutAttrs.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutAttrs.height = WindowManager.LayoutParams.MATCH_PARENT;
            }
            getWindow().setAttributes(layoutAttrs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        windowFocused = hasFocus;
        if (hasFocus && firstFocusPending) {
            firstFocusPending = false;
            View decorView = getWindow().getDecorView();
            // The size is read here rather than in onCreate because the decor view has no measured
            // size before the window is first laid out.
            int width = decorView.getWidth();
            int height = decorView.getHeight();

            // 计算中心对齐所需的 Padding
            float pageWidth;
            // Only a strictly narrower width selects portrait, so a square window takes the
            // landscape branch.
            if (width < height) {
                // 竖屏：使用条目宽度
                pageWidth = getResources().getDimension(R.dimen.nac_native_item_width);
            } else {
                // 横屏：条目宽度放大 1.7 倍
                pageWidth = getResources().getDimension(R.dimen.nac_native_item_width) * 1.7f;
            }

            // Example: a width of 1080 px and a 700 px page give (1080 - 700) / 2 = 190 px on each
            // side. In landscape, a width of 2000 gives a page of 700 × 1.7 = 1190 and padding of
            // 405. The int cast below truncates any fraction.
            float padding = (width - pageWidth) / 2;

            // 获取内部 RecyclerView 并设置 padding
            View child = viewPager.getChildAt(0);
            if (child instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) child;
                // 设置左右内边距，让第一页和最后一页能居中
                recyclerView.setPadding((int) padding, 0, (int) padding, 0);
                // 关键点：让子 View 允许绘制在 Padding 内
                recyclerView.setClipToPadding(false);
                // 关键点：允许子 View 绘制到 RecyclerView 的边界之外
                recyclerView.setClipChildren(false);
                child.requestLayout();
            }

            // 应用初始动画
            viewPager.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .alpha(1f)
                    .setInterpolator(new OvershootInterpolator(2.0f));
        }
        // This runs on every focus gain, not just the first, so the list follows the refreshed
        // config. It also marks card 0 active before the current-card step below.
        if (hasFocus) {
            // 获取最新配置内容
            loadItems(this);
        }
        int currentItem = viewPager.getCurrentItem();
        if (!hasFocus) {
            // --- 窗口失去焦点时：取消当前页的展示状态 ---
            if (items.size() > currentItem) {
                CardItem item = (CardItem) items.get(currentItem);
                // Only items whose state is 0 have their active flag toggled.
                if (item.state == 0) {
                    item.active = false;
                    adapter.notifyItemChanged(currentItem);
                }
            }
        } else {
            // --- 窗口获得焦点时：恢复当前页的展示状态 ---
            if (items.size() > currentItem) {
                CardItem item = (CardItem) items.get(currentItem);
                if (targetId != null) {
                    boolean equals = item.adId.equals(targetId);
                }
                // Same rule as on focus loss: only a card whose state is 0 becomes active again,
                // and only that position is rebound.
                if (item.state == 0) {
                    item.active = true;
                    adapter.notifyItemChanged(currentItem);
                }
            }
            viewPager.requestTransform(); // 刷新所有可见Item的视觉状态
        }
    }

    @Override
    public final void onBackPressed() {
        // 重写此方法并留空，拦截返回键
    }

    @Override
    public final void finish() {
        // super.finish runs first. Cleanup then releases the adapter before the list it shows is
        // cleared, resets targetId and unregisters the receiver.
        super.finish();
        adapter.release();
        items.clear();
        targetId = null;
        Logger2.unregister(windowStateListener);
    }

    /**
     * Refreshes the config with the given context, replaces the whole list with its items and
     * rebinds every position. Card 0 is marked active only after the notify, and only if the
     * config returned any cards.
     */
    public final void loadItems(Context context) {
        settings.refresh(context);
        items.clear(); items.addAll(settings.getItems());
        adapter.notifyDataSetChanged();
        if (!items.isEmpty()) {
            ((CardItem) items.get(0)).active = true;
        }
    }
}
