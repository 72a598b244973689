package com.ixtafen.color.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixtafen.color.data.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import app.reactive.AbstractSubscriber;
import app.repository.RemoteSourceSelector;
import io.realm.Realm;

/** Issue 5, brush coloring: a picture of the sample catalogue opens in ColorActivity as the lists open it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorScreenTest {

    @Test
    public void cataloguePictureOpens() throws Exception {
        ColorActivity screen = open("sample-house").get();
        assertNotNull(screen.colorFragment.paintBoard);
        assertEquals(true, screen.colorFragment.canEdit);
    }

    /** Syncs the catalogue, then opens its picture the way the home list's click does. */
    static ActivityController<ColorActivity> open(String name) throws Exception {
        Method providers = Class.forName("start.ProgramStart").getDeclaredMethod("startProviders");
        providers.setAccessible(true);
        providers.invoke(null);
        RemoteSourceSelector.getInstance().getAll().subscribe(new AbstractSubscriber<Object>() {
            @Override public void onNext(Object o) { }
            @Override public void onError(Throwable e) { throw new AssertionError(e); }
            @Override public void onCompleted() { }
        });
        Pattern pattern = Realm.getDefaultInstance().where(Pattern.class).equalTo("name", name).findFirst();
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        ColorActivity.show(list, Realm.getDefaultInstance().copyFromRealm(pattern));
        Intent intent = shadowOf(list).getNextStartedActivity();
        ActivityController<ColorActivity> controller = Robolectric.buildActivity(ColorActivity.class, intent).setup();
        for (int i = 0; i < 100 && !controller.get().colorFragment.canEdit; i++) idle();
        return controller;
    }

    static void idle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        try {
            Thread.sleep(50); // the screen's own worker threads run meanwhile
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
