/*
 * Shows the photo folder list as a cancelable, untitled dialog with a vertical list. It attaches a
 * new empty `PhotoFolderAdapter`, which shows no rows until it is given data.
 */
package com.ixtafen.color.photo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtafen.color.BaseDialogFragment;
import com.inapp.incolor.R;

public class PhotoFolderSheet extends BaseDialogFragment {
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  public PhotoFolderSheet() {
    super(0);
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NO_TITLE, R.style.Dialog);
    setCancelable(true);
  }

  @Override
  public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.photo_folder_sheet, container, false);
    // The unbinder is kept in the parent's field, presumably so the bindings can be released when
    // the view goes away.
    unbinder = ButterKnife.bind(this, view);

    recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
    recyclerView.setAdapter(new PhotoFolderAdapter());

    return view;
  }
}
