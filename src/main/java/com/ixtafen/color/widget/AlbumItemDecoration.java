/*
 * Spaces a RecyclerView grid of mGridSize columns by giving each item offsets chosen from its
 * column, so the columns share the width with mSizeGridSpacingPx between them and above every row
 * but the first.
 */
package com.ixtafen.color.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AlbumItemDecoration extends RecyclerView.ItemDecoration {

	private int mSizeGridSpacingPx;
	private int mGridSize;

	/**
	 * Set only by a first-column item and cleared by the next one. Offsets are chosen from the
	 * column index, so they do not depend on the order they are requested in.
	 */
	private boolean mNeedLeftSpacing = false;

	public AlbumItemDecoration(int gridSpacingPx, int gridSize) {
		mSizeGridSpacingPx = gridSpacingPx;
		mGridSize = gridSize;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		float perWidth = (parent.getWidth() - (float) mSizeGridSpacingPx * (mGridSize - 1)) / mGridSize;
		// Example with width 1080, spacing 30 and 3 columns: perWidth = (1080 - 60) / 3 = 340 and
		// commonWidth = 360 - 340 = 20, so each cell gives up 20px. The first column takes 0 left
		// and 20 right, the middle one 10 and 10, and the last 20 and 0, which leaves 20 + 10 =
		// 30px between neighbours.
		int commonWidth = parent.getWidth() / mGridSize - (int) perWidth;
		int mItemSize = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
		if (mItemSize < mGridSize) {
			outRect.top = 0;
		} else {
			outRect.top = mSizeGridSpacingPx;
		}
		if (mItemSize % mGridSize == 0) {
			outRect.left = 0;
			outRect.right = commonWidth;
			mNeedLeftSpacing = true;
		} else if ((mItemSize + 1) % mGridSize == 0) {
			mNeedLeftSpacing = false;
			outRect.right = 0;
			outRect.left = commonWidth;
		} else if (mItemSize % mGridSize == 1) {
			mNeedLeftSpacing = false;
			outRect.left = mSizeGridSpacingPx - commonWidth;
			if ((mItemSize + 2) % mGridSize == 0) {
				outRect.right = mSizeGridSpacingPx - commonWidth;
			} else {
				outRect.right = mSizeGridSpacingPx / 2;
			}
		} else if ((mItemSize + 2) % mGridSize == 0) {
			mNeedLeftSpacing = false;
			outRect.left = mSizeGridSpacingPx / 2;
			outRect.right = mSizeGridSpacingPx - commonWidth;
		} else {
			mNeedLeftSpacing = false;
			outRect.left = mSizeGridSpacingPx / 2;
			outRect.right = mSizeGridSpacingPx / 2;
		}

		outRect.bottom = 0;
	}
}
