/*
 * Makes spanned text draw and measure with a given Typeface, and fakes bold or italic through
 * paint settings when the paint's previous typeface had a style the new one lacks.
 */
package app.gifts;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {
    private final Typeface typeface;

    public CustomTypefaceSpan(String family, Typeface type) {
        super(family);
        typeface = type;
    }

    private static void applyTypeface(Paint p, Typeface tf) {
        Typeface old = p.getTypeface();
        // Keeps only the style bits the old typeface had and the new one lacks. For example, old
        // BOLD_ITALIC (3) with new BOLD (1) gives 3 & ~1 = 2, so only italic is faked, by skewing.
        int face = (old == null ? 0 : old.getStyle()) & ~tf.getStyle();
        if ((face & Typeface.BOLD) != 0) {
            p.setFakeBoldText(true);
        }

        if ((face & Typeface.ITALIC) != 0) {
            p.setTextSkewX(-0.25f);
        }

        p.setTypeface(tf);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        applyTypeface(textPaint, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        applyTypeface(textPaint, typeface);
    }
}
