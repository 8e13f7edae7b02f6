/*
 * Adds no behaviour of its own: both constructors pass straight to RoundAngleImageView, so all
 * four corners get its default 8dp radii.
 */
package com.elraro.gola.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The feed's photo view: a RoundAngleImageView with all four corners rounded.
 */
public class RoundAngleImageFourView extends RoundAngleImageView {
    public RoundAngleImageFourView(Context context) {
        super(context);
    }

    public RoundAngleImageFourView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
