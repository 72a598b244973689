/*
 * Text view that, after applying a text appearance, also applies a line height taken from that
 * appearance. This happens only when the theme attribute textAppearanceLineHeightEnabled resolves
 * to true. The android:lineHeight attribute is checked first and the app lineHeight attribute
 * second, and the first one that resolves to a non-negative pixel size wins.
 */
package app.ui.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.R;

import styles.ResourceDimensions;
import styles.ThemeAttributes;

public final class LineHeightTextView extends AppCompatTextView
{
    public LineHeightTextView(final Context context, final AttributeSet attrs, final int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void setTextAppearance(final Context context, final int resId)
    {
        super.setTextAppearance(context, resId);
        // If the theme does not set the attribute, the default of true keeps line height handling
        // on.
        if (ThemeAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true))
        {
            TypedArray appearance =
                    context
                            .getTheme()
                            .obtainStyledAttributes(
                                    resId,
                                    R.styleable.MaterialTextAppearance
                            );
            Context viewContext = getContext();
            int[] lineHeightAttributes =
                    new int[] {
                            R.styleable.MaterialTextAppearance_android_lineHeight,
                            R.styleable.MaterialTextAppearance_lineHeight
                    };
            // Take the first line height attribute that is set
            int lineHeight = -1;
            // The value -1 marks an unset attribute, so the loop stops at the first result of 0 or
            // more. If android:lineHeight is 24px, the app attribute is never read.
            for (int index = 0; index < 2 && lineHeight < 0; index++)
            {
                lineHeight =
                        ResourceDimensions
                                .getDimensionPixelSize(
                                        viewContext,
                                        appearance,
                                        lineHeightAttributes[index],
                                        -1
                                );
            }
            // The pixel size has already been read, so the TypedArray is returned here and must
            // not be touched afterwards.
            appearance.recycle();
            // When neither attribute is set, lineHeight stays -1 and the current line height is
            // kept.
            if (lineHeight >= 0) setLineHeight(lineHeight);
        }
    }


}
