// Stand-in for androidx.percentlayout's PercentRelativeLayout (not on Maven Central): before each
// measure, children with a percent width or height get that share of this layout's size, and an
// aspect ratio fixes the side left unset.
package androidx.percentlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Percent sizes written into the children's params stay there, whereas percentlayout restores each
 * child's original width and height after layout.
 */
public class PercentRelativeLayout extends RelativeLayout {

    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child.getLayoutParams() instanceof LayoutParams)) {
                continue;
            }
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            PercentLayoutHelper.PercentLayoutInfo info = params.getPercentLayoutInfo();
            if (info.widthPercent >= 0) {
                params.width = Math.round(width * info.widthPercent);
            }
            if (info.heightPercent >= 0) {
                params.height = Math.round(height * info.heightPercent);
            }
            if (info.aspectRatio > 0) {
                if (info.widthPercent >= 0 && info.heightPercent < 0) {
                    params.height = Math.round(params.width / info.aspectRatio);
                } else if (info.heightPercent >= 0 && info.widthPercent < 0) {
                    params.width = Math.round(params.height * info.aspectRatio);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public static class LayoutParams extends RelativeLayout.LayoutParams {
        private final PercentLayoutHelper.PercentLayoutInfo percentLayoutInfo = new PercentLayoutHelper.PercentLayoutInfo();

        /**
         * Percent attributes in attrs are not read here, unlike percentlayout, so the info stays
         * unset (-1) unless set in code.
         */
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public PercentLayoutHelper.PercentLayoutInfo getPercentLayoutInfo() {
            return percentLayoutInfo;
        }
    }
}
