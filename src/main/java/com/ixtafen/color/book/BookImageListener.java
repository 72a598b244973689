/*
 * Receives a fetched bitmap and posts it to the fragment's header view, so the image is set on
 * that view's UI thread.
 */
package com.ixtafen.color.book;

import android.graphics.Bitmap;

import book.FetchCallback;

public final class BookImageListener implements FetchCallback {
	public final BookFragment fragment;
	public BookImageListener(BookFragment fragment) { this.fragment = fragment; }
	
		@Override public final void onFetch(final Bitmap bitmap) {
			{
				fragment.header.post(new HeaderBitmapRunnable(fragment, bitmap));
			}
		}
	}
