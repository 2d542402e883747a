/*
 * An ImageView that fills in a missing measured dimension from its drawable's aspect ratio, so it
 * can be laid out with only a width or only a height given.
 */
package com.pellalix.selfie.bridalgirl.fashionlady.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ScaleImageView extends ImageView {
    public ScaleImageView(final Context context) {
        super(context);
    }

    public ScaleImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleImageView(final Context context, final AttributeSet attrs,
                          final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // When one dimension is zero, derive it from the other using the drawable's aspect ratio
    @Override
    protected void onMeasure(final int widthMeasureSpec,
                             final int heightMeasureSpec) {
        try {
            final Drawable drawable = getDrawable();

            // With no drawable there is nothing to size from, so the view measures zero by zero.
            if (drawable == null) {
                setMeasuredDimension(0, 0);
            } else {
                // Only the spec sizes are read; the spec modes play no part.
                final int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
                final int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
                if (measuredHeight == 0 && measuredWidth == 0) {
                    setMeasuredDimension(measuredWidth, measuredHeight);
                } else if (measuredHeight == 0) {
                    // Multiplying before dividing keeps integer precision. For example, width 300
                    // with a 400x200 drawable gives a height of 300*200/400 = 150.
                    setMeasuredDimension(measuredWidth, (measuredWidth)
                            * drawable.getIntrinsicHeight()
                            / drawable.getIntrinsicWidth());
                } else if (measuredWidth == 0) {
                    // For example, height 150 with a 400x200 drawable gives a width of 150*400/200
                    // = 300.
                    setMeasuredDimension(
                            (measuredHeight) * drawable.getIntrinsicWidth()
                                    / drawable.getIntrinsicHeight(), measuredHeight);
                } else {
                    setMeasuredDimension(measuredWidth, measuredHeight);
                }
            }
        } catch (Exception e) {
            // Any exception above, such as an ArithmeticException when an intrinsic size is zero,
            // falls back to ImageView's own measuring.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
