/*
 * Sets the given bitmap on the fragment's header image; BookImageListener posts it so that it runs
 * on the UI thread.
 */
package com.ixtafen.color.book;

import android.graphics.Bitmap;

public final class HeaderBitmapRunnable implements Runnable {
	public final Bitmap bitmap;
	public final BookFragment fragment;
	public HeaderBitmapRunnable(BookFragment fragment, Bitmap bitmap) { this.fragment = fragment;
		this.bitmap = bitmap;
	}
	
		@Override public final void run() {
			{
				fragment.header.setImageBitmap(bitmap);
			}
		}
	}
