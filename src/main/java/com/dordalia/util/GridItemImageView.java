package com.dordalia.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that always takes the full size offered by its parent.
 */
public class GridItemImageView extends AppCompatImageView {

    public GridItemImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Measures to the sizes given by the parent's measure specs, ignoring the size of the drawable.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST is handled like EXACTLY, so the view takes the whole bound. An UNSPECIFIED spec
        // may carry size 0, which gives a zero dimension.
        final int width = View.MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, View.MeasureSpec.getSize(heightMeasureSpec));
    }
}
