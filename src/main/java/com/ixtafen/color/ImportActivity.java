/*
 * Hosts the create screen. It inflates the common layout with a toolbar, binds views, and puts a
 * CreateFragment into the container on first launch only.
 */
package com.ixtafen.color;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtafen.color.create.CreateFragment;
import com.inapp.incolor.R;

public class ImportActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // Must come after setContentView, so the toolbar view exists when the annotated field is
        // bound.
        ButterKnife.bind(this);
        setupToolbar(toolbar);

        // On recreation the fragment manager restores the earlier fragment itself, so replacing it
        // again would discard the restored instance and its state.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.fragmentContainer, new CreateFragment())
                    .commit();
        }
    }

}
