/*
 * Handles a back tap in a paged survey by stepping pageIndex down by one, and ignores the tap on
 * page 0. Pages at or past totalPages only toggle two views and the title. Lower pages reload the
 * question group named by answers at that index, with scores at that index as its question count.
 */
package com.ixtafen.color

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

 class SurveyNavListener(
    val pageIndex: Ref.IntRef,
    val totalPages: Ref.IntRef,
    val primaryView: View,
    val secondaryView: View,
    val savedTextHolder: Ref.ObjectRef<String>,
    val titleText: TextView,
    val defaultTextHolder: Ref.ObjectRef<String>,
    val listView: RecyclerView,
    val questionPanel: View,
    val adapter: SurveyAdapter,
    val answers: Ref.ObjectRef<List<Int>>,
    val scores: Ref.ObjectRef<List<Int>>,
    val backButton: View,
    val progressView: View,
    val counterText: TextView,
    val questionIds: Array<Int>
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val isIndex = pageIndex.element
        if (isIndex <= 0) return

        var value = isIndex - 1
        pageIndex.element = value

        if (1 <= totalPages.element && totalPages.element <= value) {
            primaryView.setVisibility(View.VISIBLE)
            secondaryView.setVisibility(View.INVISIBLE)

            // Only the step from totalPages + 1 down to totalPages saves the current title and
            // shows the default one.
            if (pageIndex.element == totalPages.element) {
                savedTextHolder.element = titleText.text.toString()
                titleText.text = defaultTextHolder.element
            }
            SurveyProgress.update(progressView, pageIndex, answers, counterText, questionIds)
        } else {
            listView.visibility = View.VISIBLE
            questionPanel.visibility = View.GONE
            SurveyProgress.update(progressView, pageIndex, answers, counterText, questionIds)
            val value = answers.element[pageIndex.element]
            val intValue = scores.element[pageIndex.element]
            val hasSelection = adapter.loadGroup(value, intValue)
            // For example, going from page 1 to page 0 hides the back button. The forward view
            // shows only if the reloaded group already has an answer.
            val backVisibility = if (pageIndex.element > 0) View.VISIBLE else View.INVISIBLE
            backButton.visibility = backVisibility
            primaryView.visibility = if (hasSelection) View.VISIBLE else View.INVISIBLE
        }
    }
}
