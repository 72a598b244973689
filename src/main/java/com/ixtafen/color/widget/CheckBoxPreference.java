/*
 * Checkbox preference whose whole row uses its own click listener, so a disabled row can still
 * report clicks to the preference click listener. On bind, it can make the row, title and summary
 * look enabled again. It leaves them disabled when it depends on a preference that is disabled or
 * unchecked.
 */
package com.ixtafen.color.widget;

import android.content.Context;
import android.preference.Preference;
import android.preference.TwoStatePreference;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class CheckBoxPreference extends android.preference.CheckBoxPreference {
    private TextView mTitleTextView, mSummaryTextView;
    /**
     * When true, onBindView turns the row views back on after the framework has bound them.
     */
    private boolean mAlwaysAllowClickingEnabled = true;
    /**
     * A disabled preference only notifies the click listener, while an enabled one runs the normal
     * onClick toggle. The listener's return value is ignored.
     */
    private final View.OnClickListener mRowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getOnPreferenceClickListener() != null && !isEnabled()) {
                getOnPreferenceClickListener().onPreferenceClick(CheckBoxPreference.this);
            }
            if (isEnabled()) {
                CheckBoxPreference.this.onClick();
            }
        }
    };

    public CheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        // Refreshes the cached views on every bind, because the row view passed in may differ from
        // the one created earlier.
        mTitleTextView = (TextView) view.findViewById(android.R.id.title);
        mSummaryTextView = (TextView) view.findViewById(android.R.id.summary);
        view.setOnClickListener(mRowClickListener);

        String dependKey = getDependency();
        // With no dependency, or when this preference is already enabled, control falls through to
        // the re-enable step; otherwise the dependency decides.
        if (TextUtils.isEmpty(dependKey) || isEnabled()) {
        } else {
            Preference preference = getPreferenceManager().findPreference(dependKey);
            // A disabled dependency, or a two-state one that is unchecked, returns before the
            // re-enable step, so the row keeps the disabled look.
            if (!preference.isEnabled()) {
                return;
            } else if (preference instanceof TwoStatePreference && !((TwoStatePreference) preference).isChecked()) {
                return;
            }
        }
        // The title and summary views come from the view being bound.
        if (mAlwaysAllowClickingEnabled) {
            // Only the look changes: isEnabled() still returns false, so row clicks still reach
            // only the click listener.
            view.setEnabled(true);
            mTitleTextView.setEnabled(true);
            mSummaryTextView.setEnabled(true);
        }
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        View v = super.onCreateView(parent);
        mTitleTextView = (TextView) v.findViewById(android.R.id.title);
        mSummaryTextView = (TextView) v.findViewById(android.R.id.summary);
        // Sets the row listener when the view is created; onBindView sets it again on each bound
        // view.
        v.setOnClickListener(mRowClickListener);
        return v;
    }

    public void setAlwaysAllowClickingEnabled(boolean allowClicking) {
        mAlwaysAllowClickingEnabled = allowClicking;
    }
}
