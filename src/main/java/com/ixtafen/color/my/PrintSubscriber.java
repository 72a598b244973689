/*
 * Sends each file delivered for printing to the Android print framework as a bitmap. It hides the
 * fragment's loading indicator when the stream ends or fails.
 */
package com.ixtafen.color.my;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.print.PrintHelper;

import tasks.TaskHost;

import com.inapp.incolor.R;

import java.io.File;

public final class PrintSubscriber extends rx.Subscriber {
    public final TaskHost owner;

    public PrintSubscriber(TaskHost owner) {
        this.owner = owner;
    }

    public void onNext(File file) {
        TaskHost host = owner;
        PrintHelper printHelper = new PrintHelper((Context) host.context);
        // Scale mode 1 is PrintHelper.SCALE_MODE_FIT, so the whole image fits on the page without
        // cropping.
        printHelper.setScaleMode(1);
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        // The app name is used as the print job name.
        printHelper.printBitmap(((Context) host.context).getString(R.string.app_name), bitmap);
    }

    @Override
    public void onNext(Object result) {
        // Rx delivers an Object, which is cast and passed to the File overload.
        onNext((File) result);
    }

    @Override
    public final void onCompleted() {
        ((MyFragment) owner.fragment).setLoadingIndicatorVisible(false);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ((MyFragment) owner.fragment).setLoadingIndicatorVisible(false);
    }
}
