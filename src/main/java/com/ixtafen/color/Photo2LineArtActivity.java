/*
 * Lets the user pick a photo and a style to turn into line art. The static pendingBitmap carries
 * the chosen image between screens. When it is set at creation, or when the edit screen returns
 * with request 2000, it is shown and the animator switches to child 1. The photo buttons open an
 * import dialog, and a result for request 1000 goes on to EditActivity, which reports back as
 * 2000. Once diamonds are spent, a downscaled copy of pendingBitmap and styleIndex go to
 * GeneratingActivity.
 */
package com.ixtafen.color;

import com.ixtafen.color.util.DiamondUtils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtafen.color.ai.GeneratingActivity;
import com.ixtafen.color.create.EditActivity;
import com.ixtafen.widget.PageIndicator;
import com.inapp.incolor.R;

public class Photo2LineArtActivity extends DiamondSubActivity {

    /**
     * Static, so it outlives this activity; onDiamondSpent needs it to be non-null.
     */
    public static Bitmap pendingBitmap;
    @BindView(com.inapp.incolor.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.inapp.incolor.R.id.style_container)
    RecyclerView recyclerView;
    @BindView(com.inapp.incolor.R.id.im)
    ImageView im;
    @BindView(com.inapp.incolor.R.id.viewAnimator)
    ViewAnimator viewAnimator;
    public int styleIndex = 0;

    /**
     * Registered during field initialisation because an activity must register before it is
     * started.
     */
    public final ActivityResultLauncher pickMedia =
            registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new MenuActionCallback(this, 7));

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_lineart);
        ButterKnife.bind(this);
        setupToolbar(toolbar);
        recyclerView.setAdapter(new AiStyleAdapter(this));
        recyclerView.setItemAnimator(null);
        // Two rows that scroll horizontally.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false));
        if (pendingBitmap != null) {
            im.setImageBitmap(pendingBitmap);
            viewAnimator.setDisplayedChild(1);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The picked image's uri string goes to the edit screen, whose result comes back with
            // request 2000.
            if (requestCode == 1000) {
                EditActivity.launch(this, data.getDataString(), 2000);
            } else if (requestCode == 2000) {
                im.setImageBitmap(pendingBitmap);
                viewAnimator.setDisplayedChild(1);
                setButtonEnabled(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first; this switch adds the photo and diamond
        // buttons.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.add_photo:
            case R.id.changeImage:
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_import, null);
                AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogView).create();
                dialogView.findViewById(R.id.cancel).setOnClickListener(new DismissClickListener2(dialog, 8));
                ViewPager viewPager = dialogView.findViewById(R.id.viewPager);
                viewPager.setAdapter(new MultiPageAdapter(this, 2));
                ((PageIndicator) dialogView.findViewById(R.id.pageIndicator)).setViewPager(viewPager);
                ImageSourceClickListener listener = new ImageSourceClickListener(this, dialogView, dialog);
                dialogView.findViewById(R.id.photo).setOnClickListener(listener);
                dialogView.findViewById(R.id.gallery).setOnClickListener(listener);
                AppGlobals.AdUtils.showDialogSafely(dialog, false);
                break;
            case R.id.diamond:
                DiamondUtils.showDiamondStore(this, this);
                break;
        }
    }

    @Override
    public final void onDiamondSpent(boolean payWithDiamond) {
        // RGB_565 uses two bytes per pixel and drops alpha.
        Bitmap bitmap = pendingBitmap.copy(Bitmap.Config.RGB_565, true);
        // For example, 3000x2000 becomes 1024x682 (2000/3000*1024 = 682.7, truncated) and
        // 1500x2000 becomes 768x1024. A 2048 square takes the else branch to 1024x1024. Images no
        // larger than 1024 on either side keep their size.
        if (bitmap.getWidth() > 1024 || bitmap.getHeight() > 1024) {
            int width, height;
            if (bitmap.getWidth() > bitmap.getHeight()) {
                width = 1024;
                height = (int) (bitmap.getHeight() / (float) bitmap.getWidth() * 1024);
            } else {
                width = (int) (bitmap.getWidth() / (float) bitmap.getHeight() * 1024);
                height = 1024;
            }
            bitmap = Bitmap.createScaledBitmap(pendingBitmap, width, height, true);
        }
        GeneratingActivity.start(this, bitmap, false, payWithDiamond, styleIndex);
    }
}
