/*
 * Plays one video URI into this TextureView through a MediaPlayer that is built on a background
 * thread once the surface texture becomes available. A generation counter, read and changed under
 * the view's monitor, lets releasePlayer cancel a creation that has been queued but not run.
 * Playback is driven by start, pause and stopPlayback, and the optional cover image is hidden
 * while playing and shown again on pause or on a synchronous stop. Detaching from the window stops
 * playback and hands the MediaPlayer release to a shared single-thread executor.
 */
package com.ixtafen.color.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.ImageView;

import com.ixtafen.color.R;
import com.ixtafen.util.DebugLog;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MyVideoView extends TextureView implements
        TextureView.SurfaceTextureListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {

    /**
     * Shared by every instance: it has no core threads, at most one worker and an unbounded queue,
     * so background releases run one after another. The worker exits after 30 idle seconds.
     */
    private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    private MediaPlayer player;
    private MediaPlayer.OnPreparedListener preparedListener;
    private boolean autoStart = true;
    private boolean looping;
    private Uri videoUri;
    private boolean zOrderOnTop;
    private ImageView coverImageView;
    /**
     * Time on the elapsedRealtime clock of the last recreate made in onError; it is used to limit
     * recreates to one per second.
     */
    private long lastRecreateTime;
    /**
     * Bumped on each release; an async creation that captured an older value does nothing.
     */
    private int playerGeneration;

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MyVideoView, 0, 0);
        try {
            // Reads the first attribute of the MyVideoView styleable and loops by default when it
            // is not set.
            looping = a.getBoolean(0, true);
        } finally {
            a.recycle();
        }
    }

    /**
     * Runs synchronously, with prepare() blocking; when the async path calls it, the call runs on
     * a worker thread while holding the view's monitor. On any failure the half-built player is
     * stopped, released and set to null, so the other methods see no player.
     */
    public void createMediaPlayer(SurfaceTexture surface) {
        Surface surface2 = new Surface(surface);
        try {

            player = new MediaPlayer();

            player.setOnErrorListener(this);
            player.setOnPreparedListener(this);
            player.setLooping(looping);
            player.setDataSource(getContext(), videoUri);
            player.setSurface(surface2);
            player.prepare();

        } catch (Exception e) {
            try {
                if (player != null) {
                    stopQuietly(player);
                    player.release();
                }
            } catch (Throwable ignored) {
            }
            player = null;
            e.printStackTrace();
            DebugLog.error("createMediaPlayer " + e.getMessage());
        } finally {
            // Releases only the Java Surface wrapper made here, and does so whether or not prepare
            // succeeded.
            surface2.release();
        }
    }

    /** stop() throws on a player in the error state; the release that follows must still run. */
    private static void stopQuietly(MediaPlayer mp) {
        try {
            mp.stop();
        } catch (IllegalStateException stopError) {
        }
    }

    private void createMediaPlayerAsync(final SurfaceTexture surface) {
        final int generation;
        synchronized (this) {
            generation = playerGeneration;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (MyVideoView.this) {
                    // Skips creation if releasePlayer ran after this task was scheduled, for
                    // example when the view was detached before the thread got the lock.
                    if (generation == playerGeneration) {
                        createMediaPlayer(surface);
                    }
                }
            }
        }).start();
    }

    /**
     * Sets player to null in both modes. The async path stops the player now and releases it later
     * on the executor, and it leaves the cover alone because it is used during detach.
     */
    private synchronized void releasePlayer(boolean async) {
        playerGeneration++;
        if (player != null) {
            stopQuietly(player);
            if (async) {
                executor.execute(new MediaReleaseTask(player));
            } else {
                if (player != null) {
                    player.release();
                }
            }
            player = null;
            if (!async) {
                setCoverVisible(true);
            }
        }
    }

    private void setCoverVisible(boolean visible) {
        if (coverImageView != null) {
            coverImageView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPlayback(true);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Only a dead media server is handled here, by dropping the old player and building a new
        // one on the current surface texture. Returning true marks the error as handled; every
        // other error returns false, so MediaPlayer goes on to call its completion listener.
        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED && mp != null) {
            try {
                mp.setOnErrorListener(null);
                stopQuietly(mp);
                mp.release();
                // Throttle: if the last recreate was at 4500 ms and this error comes at 5000 ms,
                // the gap of 500 is not over 1000, so no new player is made.
                if (SystemClock.elapsedRealtime() - lastRecreateTime > 1000) {
                    lastRecreateTime = SystemClock.elapsedRealtime();
                    createMediaPlayer(getSurfaceTexture());
                    DebugLog.warning("recreate due to error");
                }
            } catch (Throwable ignored) {
            }
            return true;
        }
        DebugLog.error("mp error " + what + " " + extra);
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (preparedListener != null) {
            preparedListener.onPrepared(mp);
        }
        if (autoStart) {
            mp.start();
            // When the view is not on top, the player is started, moved to 10 ms and paused at
            // once, so it waits for an explicit start().
            if(!zOrderOnTop) {
                mp.seekTo(10);
                mp.pause();
            }
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        createMediaPlayerAsync(surface);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The player is not released here; releasing it is left to stopPlayback or detach.
        surface.release();
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * pause the player, but do not release the MediaPlayer
     */
    public void pause() {
        if (player!=null) {
            player.pause();
            setCoverVisible(true);
        }
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    /**
     * Set the image which will be displayed when video is stopped
     *
     * @param coverImageView ImageView holds the image
     */
    public void setCoverImageView(ImageView coverImageView) {
        this.coverImageView = coverImageView;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        preparedListener = l;
    }

    public void setVideoURI(Uri uri) {
        videoUri = uri;
    }

    public void setZOrderOnTop(boolean zOrderOnTop) {
        this.zOrderOnTop = zOrderOnTop;
    }

    public void start() {
        if (player != null) {
            player.start();
            setCoverVisible(false);
        }
    }

    public void stopPlayback() {
        stopPlayback(false);
    }

    /**
     * stop the player, and release the MediaPlayer
     *
     * @param async if true, then release the MediaPlayer in background
     */
    public void stopPlayback(boolean async) {
        // Any Throwable from the release is swallowed, so stopping never throws to the caller.
        try {
            releasePlayer(async);
        } catch (Throwable ignored) {
        }
    }

    private static class MediaReleaseTask implements Runnable {

        private MediaPlayer player;

        MediaReleaseTask(MediaPlayer player) {
            this.player = player;
        }

        @Override
        public void run() {
            try {
                if (player != null) {
                    player.release();
                }
            } catch (Throwable e) {
                // Failures are only printed, so one failed release does not stop the shared worker
                // from running later tasks.
                e.printStackTrace();
            }
            player = null;
        }
    }
}
