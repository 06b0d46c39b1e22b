/*
 * Image view that measures as a square whose side is the width it was given.
 */
package com.garrovex.screencast;

import androidx.appcompat.widget.AppCompatImageView;

import android.content.Context;
import android.util.AttributeSet;

public final class SquareImageview extends AppCompatImageView {

    public SquareImageview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = this.getMeasuredWidth();
        // Height is discarded: a 300-pixel-wide measure yields 300 by 300.
        this.setMeasuredDimension(width, width);
    }
}
