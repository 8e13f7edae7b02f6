package app.util;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

/**
 * Builds styled text piece by piece: plain, coloured (a resolved colour int), scaled (relative
 * size), bold/italic and inline images; build() gives the text. Every append returns the builder.
 */
public class SpanTextBuilder {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public SpanTextBuilder append(CharSequence text) {
        if (text != null) {
            builder.append(text);
        }
        return this;
    }

    /**
     * The styled form the other appends use: color 0 leaves the colour, scale 1 the size and
     * style 0 the typeface as they are.
     */
    public SpanTextBuilder appendStyled(CharSequence text, int color, float scale, int style) {
        if (text == null) {
            return this;
        }
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        if (color != 0) {
            builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (scale != 1f) {
            builder.setSpan(new RelativeSizeSpan(scale), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (style != Typeface.NORMAL) {
            builder.setSpan(new StyleSpan(style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpanTextBuilder append(CharSequence text, int color) {
        return appendStyled(text, color, 1f, Typeface.NORMAL);
    }

    public SpanTextBuilder append(CharSequence text, float scale) {
        return appendStyled(text, 0, scale, Typeface.NORMAL);
    }

    public SpanTextBuilder appendText(CharSequence text) {
        return append(text);
    }

    public SpanTextBuilder appendText(CharSequence text, int color) {
        return append(text, color);
    }

    public SpanTextBuilder appendText(CharSequence text, int color, float scale) {
        return appendStyled(text, color, scale, Typeface.NORMAL);
    }

    public SpanTextBuilder appendColoredScaled(CharSequence text, int color, float scale) {
        return appendStyled(text, color, scale, Typeface.NORMAL);
    }

    public SpanTextBuilder appendColor(CharSequence text, int color) {
        return append(text, color);
    }

    public SpanTextBuilder appendColored(CharSequence text, int color) {
        return append(text, color);
    }

    public SpanTextBuilder appendWithColor(CharSequence text, int color) {
        return append(text, color);
    }

    public SpanTextBuilder addText(CharSequence text, int color) {
        return append(text, color);
    }

    public SpanTextBuilder appendScaled(CharSequence text, float scale) {
        return append(text, scale);
    }

    public SpanTextBuilder appendScaled(CharSequence text, float scale, int color) {
        return appendStyled(text, color, scale, Typeface.NORMAL);
    }

    public SpanTextBuilder appendScale(CharSequence text, float scale) {
        return append(text, scale);
    }

    public SpanTextBuilder appendWithScale(CharSequence text, float scale) {
        return append(text, scale);
    }

    public SpanTextBuilder appendSized(CharSequence text, float scale) {
        return append(text, scale);
    }

    public SpanTextBuilder appendSized(CharSequence text, int color, float scale) {
        return appendStyled(text, color, scale, Typeface.NORMAL);
    }

    public SpanTextBuilder appendWithSize(CharSequence text, float scale) {
        return append(text, scale);
    }

    /**
     * An inline picture of the given size; align is ImageSpan's (0 bottom, 1 baseline, 2 centre).
     */
    public SpanTextBuilder appendImage(Drawable drawable, int align, int width, int height) {
        if (drawable == null) {
            return this;
        }
        drawable.setBounds(0, 0, width, height);
        int start = builder.length();
        builder.append(" ");
        builder.setSpan(new ImageSpan(drawable, align), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanTextBuilder appendImage(Drawable drawable, int width, int height) {
        return appendImage(drawable, ImageSpan.ALIGN_BASELINE, width, height);
    }

    public SpanTextBuilder addDrawable(Drawable drawable, int align, int width, int height) {
        return appendImage(drawable, align, width, height);
    }

    public SpanTextBuilder appendDrawable(Drawable drawable, int width, int height) {
        return appendImage(drawable, width, height);
    }

    public CharSequence build() {
        return builder;
    }

    public CharSequence create() {
        return build();
    }
}
