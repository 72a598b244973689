/*
 * Drives help overlays and tutorial video dialogs for a Color2Fragment, using that fragment's help
 * views. playScenePinch hands off to playSceneMove on the first matrix update from tintView.
 * playSceneTap moves the hint between two positions on a Timer, which a tap on the container or
 * dispose cancels. Videos are raw resources shown either as a single step by index or in a
 * three-video pager, and flags cached from preferences record which tutorials were seen.
 */
package com.ixtafen.color.color;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.ixtafen.color.R;
import com.ixtafen.color.util.PrefsUtils;
import com.ixtafen.color.util.Utils;
import com.ixtafen.color.widget.MyVideoView;
import com.ixtafen.util.ActivityUtils;
import com.ixtafen.util.KongScaleGestureDetector;

import java.util.Timer;

public class TutorialDirector {

    /**
     * videos, titles and contents are parallel arrays indexed by tutorial step, 0 to 4; any other
     * index passed to playVideo throws ArrayIndexOutOfBoundsException.
     */
    private static int[] videos = new int[]{
            R.raw.tutorial_1,
            R.raw.tutorial_2,
            R.raw.tutorial_3,
            R.raw.tutorial_4,
            R.raw.tutorial_5
    };
    private static int[] titles = new int[]{
            R.string.tutorial_title_1,
            R.string.tutorial_title_2,
            R.string.tutorial_title_3,
            R.string.tutorial_title_4,
            R.string.tutorial_title_5
    };
    private static int[] contents = new int[]{
            R.string.tutorial_content_1,
            R.string.tutorial_content_2,
            R.string.tutorial_content_3,
            R.string.tutorial_content_4,
            R.string.tutorial_content_5
    };
    /**
     * Package-visible so GestureBlinkTask and its runnable can reach the activity and the hint
     * view.
     */
    Activity activity;
    ImageView helpGesture;
    private Color2Fragment fragment;
    private RelativeLayout helpContainer;
    private TextView helpTextView;
    private Timer timer;
    private boolean isTutorialPlayed;
    private boolean isGradientTutorialShown;
    private boolean hasPlayed;

    public TutorialDirector(Color2Fragment fragment) {
        super();
        this.fragment = fragment;
        activity = fragment.getActivity();
        // Starts true, so hasPlayed() reports true even before any scene has run.
        hasPlayed = true;

        helpGesture = fragment.helpGesture;
        helpContainer = fragment.helpContainer;
        helpTextView = fragment.helpTextView;
        // Cached once here; playTutorial and playVideo update these fields together with the
        // preferences they write.
        isTutorialPlayed = PrefsUtils.getBooleanValue(activity, "tutorialShow");
        isGradientTutorialShown = PrefsUtils.getBooleanValue(this.activity, "gradientBrushShow");
    }

    private void playVideos() {
        // No dialog is built if the activity is finishing or destroyed.
        if (ActivityUtils.isFinishOrDestroyed(activity)) {
            return;
        }
        // A one-element array, so the anonymous listeners below can advance a shared index that a
        // plain captured local could not change.
        final int[] currentVideoIndex = new int[1];
        Activity activity = this.activity;
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_video_turtorials, null);
        final androidx.appcompat.app.AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(dialogView)
                .create();

        // The pager layout has three video views, so only videos 0 to 2 are loaded here.
        int[] videoViewIds = new int[]{
                R.id.video1,
                R.id.video2,
                R.id.video3,
        };
        final MyVideoView[] videoViews = new MyVideoView[videoViewIds.length];
        for (int i = 0, l = videoViews.length; i < l; i++) {
            MyVideoView videoView = dialogView.findViewById(videoViewIds[i]);
            videoView.setVideoURI(Uri.parse("android.resource://" + TutorialDirector.this.activity.getPackageName() + "/" + videos[i]));
            // Places the video surface above its window so it shows over the dialog.
            videoView.setZOrderOnTop(true);
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Each video loops until the user moves on or the dialog closes.
                    mp.setLooping(true);
                }
            });
            videoViews[i] = videoView;
        }

        final ViewAnimator animator = dialogView.findViewById(R.id.viewAnimator);
        final TextView nextButton = dialogView.findViewById(R.id.next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the last page the button closes the dialog instead of advancing; with three
                // videos, that is index 2.
                if (currentVideoIndex[0] >= videoViews.length - 1) {
                    dialog.dismiss();
                    return;
                }

                // The current player is stopped before the next one starts. For example, from
                // index 0 this stops video 0, starts video 1 and shows child 1.
                videoViews[currentVideoIndex[0]].stopPlayback();

                currentVideoIndex[0]++;
                videoViews[currentVideoIndex[0]].start();
                animator.setDisplayedChild(currentVideoIndex[0]);
                // Reaching index 2 relabels the button to OK for the final click.
                if (currentVideoIndex[0] == videoViews.length -1) {
                    nextButton.setText(android.R.string.ok);
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Stops whichever video is current, whether the dialog closed through the button
                // or another way.
                videoViews[currentVideoIndex[0]].stopPlayback();
            }
        });

        Utils.showStyleDialog(dialog, false);
    }

    public void dispose() {
        // Nulling the timer makes a second call a no-op.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public boolean hasPlayed() {
        return hasPlayed;
    }

    public boolean isGradientTutorialShown() {
        return isGradientTutorialShown;
    }

    public boolean isTutorialPlayed() {
        return isTutorialPlayed;
    }

    /**
     * Shows the move hint centered; only a tap that hides it marks help as shown, in both
     * hasPlayed and the helpShow preference.
     */
    public void playSceneMove() {
        helpContainer.setVisibility(View.VISIBLE);
        helpTextView.setText(R.string.help_move);

        AnimationDrawable drawable = (AnimationDrawable) ContextCompat.getDrawable(activity, R.drawable.help_move);
        helpGesture.setImageDrawable(drawable);
        // Fresh centered params, since playSceneTap may have left the hint at another position.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        helpGesture.setLayoutParams(params);
        drawable.start();

        helpContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helpContainer.setVisibility(View.GONE);
                hasPlayed = true;
                PrefsUtils.setBooleanValue(activity, "helpShow", true);
            }
        });
    }

    /**
     * Shows the pinch hint, then switches to the move hint after the first matrix update from
     * tintView.
     */
    public void playScenePinch() {
        helpContainer.setVisibility(View.VISIBLE);
        helpTextView.setText(R.string.help_pinch);

        AnimationDrawable drawable = (AnimationDrawable) ContextCompat.getDrawable(activity, R.drawable.help_pinch);
        helpGesture.setImageDrawable(drawable);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        helpGesture.setLayoutParams(params);
        drawable.start();

        fragment.tintView.addOnMatrixUpdateListener(new KongScaleGestureDetector.OnMatrixUpdateListener() {
            // Only the first matrix update schedules the switch; later updates return early.
            public boolean scheduled = false;

            @Override
            public void onMatrixUpdate(Matrix localMatrix, boolean isCanvasChange) {
                if(scheduled) {
                    return;
                }
                scheduled = true;
                // The switch runs 200 ms later, on the UI thread, through the hint view's handler.
                helpGesture.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playSceneMove();
                    }
                }, 200);
            }
        });

        helpContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping only hides the container; the matrix listener stays registered and can
                // still bring up the move hint.
                helpContainer.setVisibility(View.GONE);
            }
        });
    }

    public void playSceneTap() {
        helpContainer.setVisibility(View.VISIBLE);

        timer = new Timer();
        // Requires the hint to sit in a RelativeLayout; the copy keeps the current position as the
        // first target.
        RelativeLayout.LayoutParams currentParams = (RelativeLayout.LayoutParams) helpGesture.getLayoutParams();
        RelativeLayout.LayoutParams firstParams = new RelativeLayout.LayoutParams(currentParams);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        // The first move comes after 200 ms, then one every 1000 ms: first position at 0.2 s,
        // center at 1.2 s, back at 2.2 s, and so on.
        timer.scheduleAtFixedRate(new GestureBlinkTask(this, firstParams, params), 200, 1000);

        helpContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helpContainer.setVisibility(View.GONE);
                // Cancelling stops further ticks, and the hint is hidden along with its container.
                TutorialDirector.this.timer.cancel();
            }
        });
    }

    /**
     * Marks the tutorial as played before showing it, so a dialog closed early still counts.
     */
    public void playTutorial() {
        isTutorialPlayed = true;
        PrefsUtils.setBooleanValue(activity, "tutorialShow", true);
        // Passing sequence true routes to the three-video pager, so the index is not used.
        playVideo(0, true);
    }

    public void playVideo(int index) {
        playVideo(index, false);
    }

    /**
     * With sequence false, this shows one dialog for the given step with its title, text and
     * looping video; closing the dialog stops playback.
     */
    public void playVideo(final int index, final boolean sequence) {
        if (sequence) {
            playVideos();
            return;
        }

        Activity activity = this.activity;
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_video_turtorial, null);
        final androidx.appcompat.app.AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(dialogView)
                .create();

        ((TextView) dialogView.findViewById(R.id.title)).setText(titles[index]);
        ((TextView) dialogView.findViewById(R.id.content)).setText(contents[index]);
        final boolean lastStep;
        if (sequence) {
            TextView cancel = dialogView.findViewById(R.id.cancel);
            lastStep = index >= 2;
            cancel.setText(lastStep? android.R.string.ok : R.string.next_step);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if(!lastStep)
                        playVideo(index + 1, true);
                }
            });
        } else {
            dialogView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        // Step 3 is the one recorded as the gradient brush tutorial.
        if (index == 3) {
            PrefsUtils.setBooleanValue(this.activity, "gradientBrushShow", true);
            isGradientTutorialShown = true;
        }

        final MyVideoView videoView = dialogView.findViewById(R.id.video);
        videoView.setVideoURI(Uri.parse("android.resource://" + TutorialDirector.this.activity.getPackageName() + "/" + videos[index]));
        videoView.setZOrderOnTop(true);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                videoView.stopPlayback();
            }
        });

        // Playback is requested before the dialog is shown; the prepared listener then turns on
        // looping.
        videoView.start();
        Utils.showStyleDialog(dialog, false);
    }
}
