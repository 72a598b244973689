/*
 * Lets the user edit a single text value on its own screen and hands it back as an activity
 * result. Callers build the launch intent with createIntent, and onCreate reads the same four
 * extras to set the title, an optional length cap and the starting text. The done menu item checks
 * the text against the optional regex before returning RESULT_OK, while onClick returns result
 * code 100 with an empty intent.
 */
package com.ixtafen.color.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtafen.color.BaseActivity;
import com.inapp.incolor.R;

public class EditTextActivity extends BaseActivity {
    @BindView(R.id.text)
    TextView textView;
    @BindView(R.id.limit)
    TextView limitText;
    @BindView(R.id.remove)
    View remove;
    /**
     * The lower-cased text must match this whole pattern for done to succeed; null or empty turns
     * the check off and keeps the remove button hidden.
     */
    public String regex;


    /**
     * Packs the four extras that onCreate reads back; a limit of 0 or less means no length cap.
     */
    public static Intent createIntent(Context context, String title, String regex, String text, int limit) {
        return new Intent(context, EditTextActivity.class)
                .putExtra("EXTRA_TITLE", title)
                .putExtra("EXTRA_REGEX", regex)
                .putExtra("EXTRA_TEXT", text)
                .putExtra("EXTRA_LIMIT", limit);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_text);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getIntent().getStringExtra("EXTRA_TITLE"));
        int limit = getIntent().getIntExtra("EXTRA_LIMIT", 0);
        boolean hasLimit = limit > 0;
        if (hasLimit) {
            // Appends a LengthFilter to the view's existing filters instead of replacing them, so
            // filters set by the layout keep working; e.g. two existing filters give an array of
            // three with the cap last.
            InputFilter[] defFilters = textView.getFilters();
            InputFilter[] filters = new InputFilter[defFilters.length + 1];
            System.arraycopy(defFilters, 0, filters, 0, defFilters.length);
            filters[defFilters.length] = new InputFilter.LengthFilter(limit);
            textView.setFilters(filters);
        }
        // Attached before setText so the initial text also reaches the watcher
        textView.addTextChangedListener(new CharLimitTextWatcher(this, hasLimit, limit));
        textView.setText(getIntent().getStringExtra("EXTRA_TEXT"));
        regex = getIntent().getStringExtra("EXTRA_REGEX");
        // Remove is shown only when a regex was given and there is starting text.
        remove.setVisibility(TextUtils.isEmpty(regex) || TextUtils.isEmpty(textView.getText()) ? View.GONE : View.VISIBLE);
    }



    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            textView.requestFocus();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == R.id.done) {
            // Empty text, or text whose lower-cased form does not match the whole regex, shakes
            // the field and keeps the screen open.
            if (textView.getText().length() <= 0 ||
                    (!TextUtils.isEmpty(regex) && !textView.getText().toString().toLowerCase().matches(regex))) {
                textView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
            } else {
                // The extra carries the view's CharSequence, not a String.
                setResult(RESULT_OK, new Intent().putExtra("EXTRA_TEXT", textView.getText()));
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onClick(View v) {
        setResult(100, new Intent());
        finish();
    }
}
