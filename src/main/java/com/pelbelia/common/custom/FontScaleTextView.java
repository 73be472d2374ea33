/*
 * Cancels the system font scale for a text view: the scale is read once when the view is built,
 * and each measure pass that sees a text size it has not yet divided shrinks both the measured
 * height and the text size by that scale.
 */
package com.pelbelia.common.custom;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.pelbelia.common.utils.L;

public class FontScaleTextView extends AppCompatTextView {
    private float mFontScale;
    private float mDividedTextSize;

    public FontScaleTextView(Context context) {
        this(context, null);
    }

    public FontScaleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public FontScaleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Configuration cfg = context.getResources().getConfiguration();
        mFontScale = cfg.fontScale;
        L.e("FontScaleTextView---mFontScale-->" + mFontScale);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only a text size not divided yet is divided, so the pass that the new size asks for
        // leaves it and its height as they are.
        if (mFontScale != 1 && getTextSize() != mDividedTextSize) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            // Example: with a scale of 1.3, a measured height of 52 px becomes 40 and a 26 px text
            // size becomes 20 px.
            int newHeight = (int) (height / mFontScale);
            setMeasuredDimension(width, newHeight);
            mDividedTextSize = getTextSize() / mFontScale;
            // Pixel units keep the system scale from being applied to the new size a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, mDividedTextSize);
        }
    }
}
