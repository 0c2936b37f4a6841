/*
 * Checks ShapeAppearanceModel built from Material test styles, overlays and an AttributeSet under
 * Robolectric. It covers each corner's size measured on fixed bounds, each corner's treatment
 * type, round-rect detection, and whether copies leave the source unchanged. It also covers
 * per-corner fallback and the private readCornerSize, reached by reflection.
 */
package app.theme.shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.google.android.material.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/**
 * Shape appearance models from Material's styles and from view attributes.
 */
@RunWith(RobolectricTestRunner.class)
public class ShapeAppearanceModelTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * 40 pixels tall, so a relative size of 0.5 measures 20 here; the width plays no part.
     */
    private final RectF bounds = new RectF(0, 0, 100, 40);

    /**
     * An overlay of 0 applies the base test style alone.
     */
    private ShapeAppearanceModel fromStyle(int overlay) {
        return ShapeAppearanceModel.builderFromStyle(context, R.style.ShapeAppearance_MaterialComponents_Test, overlay).build();
    }

    /**
     * Corner sizes in clockwise order from the top left, as an array whose Arrays.toString form
     * compares all four in one assertion.
     */
    private static float[] sizes(ShapeAppearanceModel model, RectF bounds) {
        return new float[]{model.getTopLeftCornerSize().getCornerSize(bounds), model.getTopRightCornerSize().getCornerSize(bounds),
                model.getBottomRightCornerSize().getCornerSize(bounds), model.getBottomLeftCornerSize().getCornerSize(bounds)};
    }

    @Test
    public void modelFromStyleAndAttributesIsChangedByCopies() {
        ShapeAppearanceModel model = fromStyle(0);
        assertEquals("[10.0, 10.0, 10.0, 10.0]", java.util.Arrays.toString(sizes(model, bounds)));
        assertTrue(model.getBottomLeftCorner() instanceof RoundedCornerTreatment);
        assertTrue(model.isRoundRect(bounds));

        ShapeAppearanceModel smaller = model.withCornerSize(4);
        assertEquals("[4.0, 4.0, 4.0, 4.0]", java.util.Arrays.toString(sizes(smaller, bounds)));
        // withCornerSize changes sizes only: the same treatment object carries over.
        assertTrue(smaller.getTopLeftCorner() == model.getTopLeftCorner());
        // Each size is doubled against the bounds, from 10 to 20, and two lines below the source
        // model still reads 10.
        ShapeAppearanceModel doubled = model.transformCornerSizes(size -> new AbsoluteCornerSize(2 * size.getCornerSize(bounds)));
        assertEquals("[20.0, 20.0, 20.0, 20.0]", java.util.Arrays.toString(sizes(doubled, bounds)));
        assertEquals(10f, model.getTopLeftCornerSize().getCornerSize(bounds), 0f);

        // The overlay cuts the top-left corner only; its size still comes from the base style, 10.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.shapeAppearance, "@style/ShapeAppearance.MaterialComponents.Test")
                .addAttribute(R.attr.shapeAppearanceOverlay, "@style/ShapeAppearanceOverlay.TopLeftCut").build();
        ShapeAppearanceModel cut = ShapeAppearanceModel.builderFromAttributes(context, attrs, 0, 0).build();
        assertTrue(cut.getTopLeftCorner() instanceof CutCornerTreatment);
        assertTrue(cut.getTopRightCorner() instanceof RoundedCornerTreatment);
        assertEquals(10f, cut.getTopLeftCornerSize().getCornerSize(bounds), 0f);
        // A cut corner alone rules out a round rect, and so do unequal sizes in the next line.
        assertFalse(cut.isRoundRect(bounds));
        assertFalse(fromStyle(R.style.ShapeAppearanceOverlay_TopRightDifferentCornerSize).isRoundRect(bounds));
    }

    @Test
    public void eachCornerFallsBackToTheSharedValueThenTheDefault() {
        // The overlay sets the top-right size alone, so that corner reads 20 and the rest keep the
        // base 10.
        ShapeAppearanceModel topRight = fromStyle(R.style.ShapeAppearanceOverlay_TopRightDifferentCornerSize);
        assertEquals("[10.0, 20.0, 10.0, 10.0]", java.util.Arrays.toString(sizes(topRight, bounds)));
        ShapeAppearanceModel shared = fromStyle(R.style.ShapeAppearanceOverlay_DifferentCornerSize);
        assertEquals("[20.0, 20.0, 20.0, 20.0]", java.util.Arrays.toString(sizes(shared, bounds)));
        ShapeAppearanceModel bottomRight = fromStyle(R.style.ShapeAppearanceOverlay_BottomRightCut);
        assertTrue(bottomRight.getBottomRightCorner() instanceof CutCornerTreatment);
        assertTrue(bottomRight.getBottomLeftCorner() instanceof RoundedCornerTreatment);
        // A style with no corner size leaves every corner at 0.
        ShapeAppearanceModel noSize = ShapeAppearanceModel.builderFromStyle(context, R.style.ShapeAppearance_MaterialComponents, 0).build();
        assertEquals("[0.0, 0.0, 0.0, 0.0]", java.util.Arrays.toString(sizes(noSize, bounds)));
    }

    @Test
    public void cornerSizesAreReadFromDimensionsAndFractionsOnly() throws Exception {
        // The button overlay gives half the height: 0.5 times 40 is 20, and on a 10 by 60 box it
        // is 30.
        ShapeAppearanceModel half = fromStyle(R.style.ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton);
        assertEquals(20f, half.getTopLeftCornerSize().getCornerSize(bounds), 0f);
        assertEquals(30f, half.getTopLeftCornerSize().getCornerSize(new RectF(0, 0, 10, 60)), 0f);

        // readCornerSize is private and static, so it is found by reflection and invoked with a
        // null receiver.
        Method read = ShapeAppearanceModel.class.getDeclaredMethod("readCornerSize", TypedArray.class, int.class, CornerSize.class);
        read.setAccessible(true);
        // textColor resolves to a color, which is neither a dimension nor a fraction, so the exact
        // fallback object must come back.
        TypedArray a = context.obtainStyledAttributes(android.R.style.TextAppearance, new int[]{android.R.attr.textColor});
        CornerSize fallback = new AbsoluteCornerSize(7);
        assertTrue(read.invoke(null, a, 0, fallback) == fallback);
        a.recycle();
    }
}
