/*
 * Screen listing social link slots. onCreate inflates activity_mylinks, binds recyclerView,
 * enables the up button, and attaches a MyLinksAdapter with a vertical LinearLayoutManager. It
 * then registers linkLauncher with a PixelArtCallbacks result handler. A row tap stores the chosen
 * URL in selectedUrl and starts the editor through linkLauncher.
 */
package com.ixtafen.color.my;

import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtafen.color.BaseActivity;
import com.inapp.incolor.R;

public class MyLinksActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Written by ClickActionListener just before linkLauncher is launched.
     */
    public String selectedUrl;

    public static final int defaultRequestCode = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mylinks);
        ButterKnife.bind(this);

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme supplies no action bar, so this line
        // needs a theme that provides one.
        actionBar.setDisplayHomeAsUpEnabled(true);

        MyLinksAdapter adapter = new MyLinksAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        // Registering here follows the AndroidX rule that registerForActivityResult must run
        // before the activity is started, and it happens before any row can be tapped to use the
        // launcher.
        linkLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new PixelArtCallbacks(this));
    }

    public ActivityResultLauncher linkLauncher;
}
