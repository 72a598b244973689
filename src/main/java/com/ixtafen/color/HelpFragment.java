/*
 * Shows a dismissible help dialog whose ViewPager holds seven pages: five muted, looping video
 * pages followed by two static layouts, each with a numbered title and a radio-group indicator for
 * its position. An inline adapter inflates pages lazily and records each video view in videoViews.
 * The page-change listener pauses the outgoing video and starts the selected one, sharing
 * currentVideo with the lifecycle callbacks that resume, pause and stop playback. Dismissing also
 * tells a Color2Fragment in the fragment container that loading has finished.
 */
package com.ixtafen.color;

import android.app.Fragment;
import android.app.FragmentManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.AppConfig;
import logging.AppLogger;
import com.ixtafen.color.color.Color2Fragment;

/**
 * @doc 帮助弹窗，类似引导的形式展示，使用ViewPager
 */
public class HelpFragment extends BaseDialogFragment {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.scrollView)
    HorizontalScrollView scrollView;

    /**
     * The length of this array, seven, fixes the page count; entries are indexed by page position,
     * so positions 5 and 6 belong to the two static pages.
     */
    final static int[] indicatorIds = {R.id.indicator1, R.id.indicator2, R.id.indicator3, R.id.indicator4, R.id.indicator5, R.id.indicator6, R.id.indicator7};
    /**
     * Subtitles exist only for the five video pages, positions 0 to 4, matching videoIds and
     * videoViews.
     */
    final static int[] subTitleIds = {R.string.video_sub_title0, R.string.video_sub_title1, R.string.video_sub_title2, R.string.video_sub_title3, R.string.video_sub_title4};
    /**
     * Chosen once when the class loads: a flavor whose name contains "small" gets the alternate
     * set of raw video resources.
     */
    final static int[] videoIds = AppConfig.flavor.contains("small") ? new int[]{R.raw.video1_, R.raw.video2_, R.raw.video3_, R.raw.video4_, R.raw.video5_} :
            new int[]{R.raw.video1, R.raw.video2, R.raw.video3, R.raw.video4, R.raw.video5};

    /**
     * The video that page changes and lifecycle callbacks act on; null until page 0 is first
     * inflated.
     */
    VideoView currentVideo;
    /**
     * Sized seven minus two, one slot per video page; a slot stays null until its page is first
     * inflated and keeps the view after the pager destroys that page.
     */
    VideoView[] videoViews = new VideoView[indicatorIds.length - 2];

    public static HelpFragment newInstance() {
        return new HelpFragment();
    }

    /**
     * Shows a new instance through the given manager, tagged with the class's simple name.
     */
    public static void show2(FragmentManager fragmentManager) {
        newInstance().show(fragmentManager, HelpFragment.class.getSimpleName());
    }

    /**
     * Must run after binding, since it uses viewPager; the inflater passed in builds every page.
     */
    private void setupViewPager(final LayoutInflater inflater) {
        viewPager.setAdapter(new PagerAdapter() {
            // One instance serves every page, for both the page background and its close button.
            View.OnClickListener dismissListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            };

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // Positions 0 to 4 share the video layout; 5 and 6 use their own layouts, and
                // getCount returns seven, so no other position is requested.
                View itemView = null;
                switch (position) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4: {
                        itemView = inflater.inflate(R.layout.item_help_vedio, container, false);
                        ((TextView) itemView.findViewById(R.id.subTitle)).setText(subTitleIds[position]);
                        VideoView videoView = (VideoView) itemView.findViewById(R.id.video);
                        // Puts the video surface above its window instead of behind it, so the
                        // dialog's views do not cover it.
                        videoView.setZOrderOnTop(true);
                        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                // Runs on every preparation, so each newly set video loops
                                // silently.
                                mp.setLooping(true);
                                mp.setVolume(0, 0);
                            }
                        });
                        videoView.setSoundEffectsEnabled(false);
                        videoViews[position] = videoView;
                        // Only the first inflation of page 0 starts playback here, so the page
                        // shown first plays without a page selection; other videos load their
                        // resource when their page is selected.
                        if (currentVideo == null && position == 0) {
                            currentVideo = videoView;
                            Uri uri = Uri.parse("android.resource://" + getActivity().getPackageName() + "/" + videoIds[position]);
                            currentVideo.setVideoURI(uri);
                            currentVideo.start();

                            final View finalItemView = itemView;
                            // Removes itself on the first layout pass, so the page size is logged
                            // once.
                            itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    finalItemView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    AppLogger.error("w " + finalItemView.getWidth() + "x" + finalItemView.getHeight());
                                }
                            });
                        }
                        break;
                    }
                    case 5:
                        itemView = inflater.inflate(R.layout.help_page_1, container, false);
                        break;
                    case 6:
                        itemView = inflater.inflate(R.layout.help_page_2, container, false);
                        break;
                }
                ((TextView) itemView.findViewById(R.id.title)).setText(getString(R.string.format_how_to_draw, (position + 1)));
                RadioGroup radioGroup = (RadioGroup) itemView.findViewById(R.id.radioGroup);
                // Each page layout carries its own radio group, so the indicator is checked per
                // page.
                radioGroup.check(indicatorIds[position]);
                itemView.setOnClickListener(dismissListener);
                // swallow clicks on the content so only the outside area dismisses
                itemView.findViewById(R.id.container).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                itemView.findViewById(R.id.close).setOnClickListener(dismissListener);
                container.addView(itemView);
                return itemView;
            }

            @Override
            public int getCount() {
                return indicatorIds.length;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only detaches the view; the matching videoViews entry is kept, and onDestroy
                // still stops it.
                container.removeView((View)object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The outgoing video is paused before switching so it does not keep playing off
                // screen.
                if (currentVideo != null && currentVideo.isPlaying()) {
                    currentVideo.pause();
                }
                // Positions 5 and 6 have no video, so currentVideo keeps pointing at the last
                // video page, now paused.
                if (position < videoViews.length) {
                    currentVideo = videoViews[position];
                    if (currentVideo != null) {
                        // A video still playing is resumed; otherwise its resource is set again
                        // and it starts from the beginning.
                        if (currentVideo.isPlaying()) {
                            currentVideo.resume();
                        } else {
                            Uri uri = Uri.parse("android.resource://" + getActivity().getPackageName() + "/" + videoIds[position]);
                            currentVideo.setVideoURI(uri);
                            currentVideo.start();
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Keeps two pages on each side alive, so neighbouring video pages are usually already
        // inflated and in videoViews when selected.
        viewPager.setOffscreenPageLimit(2);
    }

    @Override
    public void dismiss() {
        // The container lookup runs after the dialog is dismissed; any other fragment found there
        // is left alone.
        super.dismiss();

        Fragment fragment = getFragmentManager().findFragmentById(R.id.fragmentContainer);
        if(fragment instanceof Color2Fragment)
        {
            ((Color2Fragment)fragment).onLoadFinished();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog without a title bar, themed with R.style.Dialog; cancelable lets the back key
        // close it.
        setStyle(STYLE_NO_TITLE, R.style.Dialog);
        setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help, container, false);
        // Binding must precede setupViewPager, which reads viewPager; the unbinder is kept for
        // later release.
        unbinder = ButterKnife.bind(this, view);
        setupViewPager(inflater);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops every video the adapter ever created, including pages the pager has already
        // destroyed.
        for (VideoView videoView : videoViews) {
            if (videoView != null) {
                videoView.stopPlayback();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the current video when the dialog returns to the foreground; onStop pauses it.
        if (currentVideo != null) {
            currentVideo.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (currentVideo != null) {
            currentVideo.pause();
        }
    }

}
