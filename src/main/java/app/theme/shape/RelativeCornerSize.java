package app.theme.shape;

import android.graphics.RectF;

/**
 * A fraction of the height of the bounds; 0.5 makes the ends of the shape fully round.
 */
public class RelativeCornerSize implements CornerSize {
    private final float fraction;

    public RelativeCornerSize(float fraction) {
        this.fraction = fraction;
    }

    @Override
    public float getCornerSize(RectF bounds) {
        return fraction * bounds.height();
    }
}
