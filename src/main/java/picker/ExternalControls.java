package picker;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.SeekBar;

import com.ixtafen.widget.ColorPicker;

/**
 * The hue controls a tablet layout places outside the colour picker: a hue bar (hueBar shows the
 * rainbow, seekBar moves along it; hue = 360 - progress, as in the picker's own bar) and a swatch
 * of the pure hue. Moving the bar recolours the picker's spectrum and its preview.
 */
public final class ExternalControls implements SeekBar.OnSeekBarChangeListener {
    public final View hueBar;
    public final ColorPicker picker;
    public final View hueSwatch;
    public final SeekBar seekBar;

    public ExternalControls(View hueBar, ColorPicker picker, View hueSwatch, SeekBar seekBar) {
        this.hueBar = hueBar;
        this.picker = picker;
        this.hueSwatch = hueSwatch;
        this.seekBar = seekBar;
        int[] rainbow = new int[7];
        for (int i = 0; i < rainbow.length; i++) {
            rainbow[i] = Color.HSVToColor(new float[]{i * 60, 1, 1});
        }
        hueBar.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, rainbow));
        seekBar.setMax(360);
        seekBar.setProgress((int) (360 - picker.hsv[0]) % 360);
        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        picker.hsv[0] = 360 - progress;
        picker.spectrumView.setColor(picker.hsv);
        int pureHue = Color.HSVToColor(new float[]{picker.hsv[0], 1, 1});
        hueSwatch.setBackgroundColor(pureHue);
        if (picker.previewImage != null) {
            picker.previewImage.setColorFilter(pureHue);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }
}
