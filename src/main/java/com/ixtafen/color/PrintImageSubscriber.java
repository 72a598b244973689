/*
 * Prints each image file it receives. The file is decoded into a bitmap and handed to PrintHelper,
 * scaled to fit the page, with the app name as the job name. Errors only print a stack trace, and
 * completion does nothing.
 */
package com.ixtafen.color;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.print.PrintHelper;

import com.inapp.incolor.R;

import java.io.File;

import app.reactive.AbstractSubscriber;

public final class PrintImageSubscriber extends AbstractSubscriber<File> {
	public final Context context;

	public PrintImageSubscriber(Activity context) {
		this.context = context;
	}

	@Override
	public void onNext(File file) {
		PrintHelper printHelper = new PrintHelper(context);
		// Fit mode keeps the whole image on the page instead of cropping it to fill.
		printHelper.setScaleMode(PrintHelper.SCALE_MODE_FIT);
		Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
		printHelper.printBitmap(context.getString(R.string.app_name), bitmap);
	}

	@Override
	public void onError(Throwable e) {
		e.printStackTrace();
	}

	@Override
	public final void onCompleted() {
	}
}
