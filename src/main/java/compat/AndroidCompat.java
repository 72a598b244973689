/*
 * Static wrappers around single platform calls. They cover bounded process waits, TextView
 * auto-sizing, exported receiver registration, a transient audio focus builder and an ISO-style
 * timestamp formatter. They also set Configuration.colorMode and font variation settings.
 */
package compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.text.TextPaint;
import android.widget.TextView;

import java.time.format.DateTimeFormatter;
import java.util.concurrent.TimeUnit;

public abstract class AndroidCompat {
    public static void waitForProcess(Process process, TimeUnit timeUnit) throws InterruptedException {
        // Waits at most 200 units of timeUnit; the boolean saying whether the process ended is not
        // returned.
        process.waitFor(200L, timeUnit);
    }

    public static void setUniformAutoSize(TextView textView) {
        // Uniform sizing from 12 to 400 in steps of 1, with unit 0, which is
        // TypedValue.COMPLEX_UNIT_PX, so the bounds are pixels.
        textView.setAutoSizeTextTypeUniformWithConfiguration(12, 400, 1, 0);
    }

    public static void setAutoSizeDefault(TextView textView) {
        textView.setAutoSizeTextTypeWithDefaults(1);
    }

    public static void setAutoSizeUniform(TextView textView, int minSize, int maxSize, int stepGranularity) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the caller's sizes are read as dp.
        textView.setAutoSizeTextTypeUniformWithConfiguration(minSize, maxSize, stepGranularity, 1);
    }

    public static Intent registerExportedReceiver(Context context,
                                                  BroadcastReceiver broadcastReceiver,
                                                  IntentFilter intentFilter) {
        // RECEIVER_EXPORTED lets other apps send to the receiver. The returned intent is the
        // current sticky broadcast matching the filter, or null.
        return context.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED);
    }

    public static AudioFocusRequest.Builder newAudioFocusRequestBuilder() {
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    public static DateTimeFormatter isoDateTimeFormatter() {
        // Millisecond precision, with the offset written as Z or +hh:mm.
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
    }

    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }

    public static void setFontVariation(TextPaint textPaint, String str) {
        textPaint.setFontVariationSettings(str);
    }
}
