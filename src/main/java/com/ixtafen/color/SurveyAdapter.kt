/*
 * Shows one group of survey questions at a time as checkable rows. loadGroup must run before the
 * first bind, because it sets the group, fills questionResIds and makes sure the group has an
 * answer set in answersByGroup. The caller holds that same map, so answers survive moving between
 * groups. Groups 0 to 2 allow one answer and later groups allow several. SurveyCheckListener edits
 * the set and selectedHolder when a box changes.
 */
package com.ixtafen.color

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.inapp.incolor.R
import kotlin.jvm.internal.Ref

 class SurveyAdapter(
    val context: Context,
    answersByGroup: LinkedHashMap<Int, MutableSet<Int>>,
    onAnswerChanged: AnswerChangedCallback
) : RecyclerView.Adapter<CheckViewHolder>() {

    val answersByGroup: MutableMap<Int, MutableSet<Int>> = answersByGroup
    val onAnswerChanged: Function1<Any?, Any?> = onAnswerChanged

    var selectedHolder: CheckViewHolder? = null
    var currentGroup = 0
    var singleChoice = true
    lateinit var questionResIds: Array<Int>
    var questionCount = 0

    fun loadGroup(groupIndex: Int, questionTotal: Int): Boolean {
        currentGroup = groupIndex
        questionCount = questionTotal
        // Group 2 is single choice, while group 3 and up are multiple choice.
        singleChoice = groupIndex < 3

        if (!answersByGroup.containsKey(groupIndex)) {
            answersByGroup[groupIndex] = mutableSetOf()
        }

        val resources = context.resources
        questionResIds = Array(questionTotal) { 0 }

        // Question texts are string resources named sa<group>_<question>, both 1-based.
        for (i in 0 until questionTotal) {
            questionResIds[i] = resources.getIdentifier("sa${groupIndex + 1}_${i + 1}", "string", context.packageName)
        }

        selectedHolder = null
        notifyDataSetChanged()

        // Returns true when the group already has an answer, for example after going back to it.
        return answersByGroup[groupIndex]!!.isNotEmpty()
    }

    override fun onBindViewHolder(holder: CheckViewHolder, position: Int) {
        holder.itemView.setOnClickListener(ViewClickListener(holder, 2))
        val selectedSet = Ref.ObjectRef<MutableSet<Int>>()
        selectedSet.element = answersByGroup[currentGroup]!!
        val isSelected = selectedSet.element.contains(position)

        if (singleChoice && isSelected && selectedHolder == null) {
            selectedHolder = holder
        }

        val checkbox = holder.checkbox
        // The old listener is detached first; otherwise setting isChecked on a recycled row would
        // fire it and change another position's answer.
        checkbox.setOnCheckedChangeListener(null)
        checkbox.isChecked = isSelected
        // A checked single-choice box is disabled, so the answer can only change by picking
        // another row.
        checkbox.isEnabled = !singleChoice || !isSelected

        val text = holder.text
        text.isChecked = isSelected
        checkbox.setOnCheckedChangeListener(SurveyCheckListener(holder, this, selectedSet, position))

        val questions = questionResIds
        text.setText(questions[position])
    }

    override fun getItemCount(): Int = questionCount

    override fun getItemViewType(position: Int): Int = if (singleChoice) 1 else 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckViewHolder {
        val layoutId = if (viewType == 1) R.layout.item_survey_single else R.layout.item_survey
        val view = com.applovin.impl.SmallHelpers.inflate(parent, layoutId, parent, false)!!
        return CheckViewHolder(view)
    }
}
