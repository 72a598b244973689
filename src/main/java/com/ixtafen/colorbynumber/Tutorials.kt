/*
 * Shows a dialog with three looping tutorial videos, one at a time, advanced by a Next button.
 * Each MyVideoView gets an android.resource URI built from the package name and the raw id at the
 * same index in videos, and the ViewAnimator shows the child matching the current index. That
 * index lives in a one-element array shared by the click and dismiss listeners.
 */
package com.ixtafen.colorbynumber

import android.app.Activity
import android.net.Uri
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.ViewAnimator

import androidx.appcompat.app.AlertDialog

import com.ixtafen.color.R
import com.ixtafen.color.util.Utils
import com.ixtafen.color.widget.MyVideoView

class Tutorials {
    companion object {

        var videos = intArrayOf(
            R.raw.pic_nopaint_tutorial_1,
            R.raw.pic_nopaint_tutorial_2,
            R.raw.pic_nopaint_tutorial_3
        )

        private fun playVideosInner(activity: Activity) {
            // Returns without building the dialog when isFinishOrDestroyed reports true for the
            // activity.
            if (activity.isFinishOrDestroyed()) {
                return
            }
            val view = LayoutInflater.from(activity).inflate(R.layout.dialog_video_turtorials2, null)
            val dialog = AlertDialog.Builder(activity).setView(view).create()

            val ids = intArrayOf(R.id.video1, R.id.video2, R.id.video3)
            val videoViews = arrayOfNulls<MyVideoView>(ids.size)
            val playingIdx = intArrayOf(0)

            for (i in ids.indices) {
                val videoView = view.findViewById<MyVideoView>(ids[i])
                videoView.setVideoURI(Uri.parse("android.resource://" + activity.packageName + "/" + videos[i]))
                videoView.setZOrderOnTop(true)
                videoView.setOnPreparedListener { mp -> mp.isLooping = true }
                videoViews[i] = videoView
            }

            val viewAnimator = view.findViewById<ViewAnimator>(R.id.viewAnimator)
            val next = view.findViewById<TextView>(R.id.next)

            next.setOnClickListener {
                // With three videos, the first two taps step the index 0 to 1 to 2, stopping the
                // old video and starting the new one, and relabel the button OK on reaching 2; the
                // third tap dismisses.
                if (playingIdx[0] >= videoViews.size - 1) {
                    dialog.dismiss()
                    return@setOnClickListener
                }

                videoViews[playingIdx[0]]!!.stopPlayback()
                playingIdx[0]++
                videoViews[playingIdx[0]]!!.start()
                viewAnimator.displayedChild = playingIdx[0]

                if (playingIdx[0] == videoViews.size - 1) {
                    next.setText(android.R.string.ok)
                }
            }

            dialog.setOnDismissListener {
                // Dismissal stops whichever video the index points at.
                videoViews[playingIdx[0]]!!.stopPlayback()
            }

            Utils.showStyleDialog(dialog, false)
        }

        fun playVideos(activity: Activity) {
            playVideosInner(activity)
        }

    }
}
