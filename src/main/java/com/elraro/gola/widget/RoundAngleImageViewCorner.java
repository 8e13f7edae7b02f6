/*
 * Adds nothing to RoundAngleImageView: it starts with the same 8dp radii, and callers change them
 * through the inherited setters, each of which redraws.
 */
package com.elraro.gola.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A RoundAngleImageView whose corner radii the rows set (setRoundWidth/setRoundHeight).
 */
public class RoundAngleImageViewCorner extends RoundAngleImageView {
    public RoundAngleImageViewCorner(Context context) {
        super(context);
    }

    public RoundAngleImageViewCorner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
