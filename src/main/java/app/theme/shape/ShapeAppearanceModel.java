/*
 * Describes a shape as four corners, each with a treatment and a size, plus four edge treatments.
 * Models come from the Builder, either set by hand or read from style attributes. On the attribute
 * path, loadBuilderFromAttributes finds the shapeAppearance and overlay style ids, loadBuilder
 * reads the corner families and sizes from them, and readCornerSize turns each size into an
 * absolute or relative one. Derived models start from toBuilder, so withCornerSize and
 * transformCornerSizes return new models and leave this one as it is. isRoundRect tests whether
 * the shape is a plain rounded rectangle for given bounds.
 */
package app.theme.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import com.google.android.material.R;
import com.google.android.material.shape.CornerFamily;

public class ShapeAppearanceModel {

	/**
	 * Shared relative size of 0.5 that callers can pass wherever a CornerSize is expected.
	 */
	public static final CornerSize HALF_CORNER_SIZE = new RelativeCornerSize(0.5f);

    /**
     * These fields are package-private so that Builder(ShapeAppearanceModel) can read them
     * directly. Nothing in this class reassigns them after construction.
     */
    CornerTreatment topLeftCorner, topRightCorner, bottomRightCorner, bottomLeftCorner;
    CornerSize topLeftCornerSize, topRightCornerSize, bottomRightCornerSize, bottomLeftCornerSize;
    EdgeTreatment topEdge, rightEdge, bottomEdge, leftEdge;

    /**
     * transformCornerSizes calls this once per corner, in the order top-left, top-right,
     * bottom-left, bottom-right, and the result becomes that corner's size.
     */
    public interface CornerSizeTransform {
		CornerSize transformCornerSize(CornerSize cornerSize);
	}

    /**
     * Gives the same starting values as a new Builder: default treatments and edges, and absolute
     * sizes of 0.
     */
    public ShapeAppearanceModel() {
        topLeftCorner = MaterialShapeUtils.createDefaultCornerTreatment();
        topRightCorner = MaterialShapeUtils.createDefaultCornerTreatment();
        bottomRightCorner = MaterialShapeUtils.createDefaultCornerTreatment();
        bottomLeftCorner = MaterialShapeUtils.createDefaultCornerTreatment();

        topLeftCornerSize = new AbsoluteCornerSize(0);
        topRightCornerSize = new AbsoluteCornerSize(0);
        bottomRightCornerSize = new AbsoluteCornerSize(0);
        bottomLeftCornerSize = new AbsoluteCornerSize(0);

        topEdge = MaterialShapeUtils.createDefaultEdgeTreatment();
        rightEdge = MaterialShapeUtils.createDefaultEdgeTreatment();
        bottomEdge = MaterialShapeUtils.createDefaultEdgeTreatment();
        leftEdge = MaterialShapeUtils.createDefaultEdgeTreatment();
    }

    /**
     * Copies the builder's references. Builder setters assign new objects to their fields rather
     * than change the existing ones, so later builder calls do not affect this model.
     */
    private ShapeAppearanceModel(final Builder builder) {
        topLeftCorner = builder.topLeftCorner;
        topRightCorner = builder.topRightCorner;
        bottomRightCorner = builder.bottomRightCorner;
        bottomLeftCorner = builder.bottomLeftCorner;

        topLeftCornerSize = builder.topLeftCornerSize;
        topRightCornerSize = builder.topRightCornerSize;
        bottomRightCornerSize = builder.bottomRightCornerSize;
        bottomLeftCornerSize = builder.bottomLeftCornerSize;

        topEdge = builder.topEdge;
        rightEdge = builder.rightEdge;
        bottomEdge = builder.bottomEdge;
        leftEdge = builder.leftEdge;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static Builder builderFromStyle(Context context, int style, int defStyleResId) {
        // Passes 0 as the default corner size, so a style with no corner size attributes gives
        // absolute size 0 at every corner.
        return builderFromStyleWithDefault(context, style, defStyleResId, 0);
    }

    private static Builder builderFromStyleWithDefault(Context context, int style, int defStyleResId, int defaultCornerSize) {
        return loadBuilder(context, style, defStyleResId, new AbsoluteCornerSize(defaultCornerSize));
    }

    private static Builder loadBuilder(Context context, int style, int defStyleResId, CornerSize defaultCornerSize) {
        Builder builder;
		// An overlay style is applied on top of the base style
		if (defStyleResId != 0) {
            // The base style becomes the theme of a wrapped context, and the overlay is read as
            // the style. Attributes the overlay sets win, and any it leaves out fall back to the
            // theme, which now holds the base style.
            context = new ContextThemeWrapper(context, style);
            style = defStyleResId;
        }

        final TypedArray a = context.obtainStyledAttributes(style, R.styleable.ShapeAppearance);
        try {
            // Defaults cascade: a corner's family falls back to cornerFamily, which falls back to
            // ROUNDED, and each corner's size falls back to cornerSize, which falls back to the
            // caller's default. For example, cornerSize 8dp with cornerSizeTopLeft 50% gives a
            // relative 0.5 at the top-left corner and the 8dp pixel size at the other three.
            int cornerFamily = a.getInt(R.styleable.ShapeAppearance_cornerFamily, CornerFamily.ROUNDED);
            int cornerFamilyTopLeft = a.getInt(R.styleable.ShapeAppearance_cornerFamilyTopLeft, cornerFamily);
            int cornerFamilyTopRight = a.getInt(R.styleable.ShapeAppearance_cornerFamilyTopRight, cornerFamily);
            int cornerFamilyBottomRight = a.getInt(R.styleable.ShapeAppearance_cornerFamilyBottomRight, cornerFamily);
            int cornerFamilyBottomLeft = a.getInt(R.styleable.ShapeAppearance_cornerFamilyBottomLeft, cornerFamily);

            CornerSize cornerSize = readCornerSize(a, R.styleable.ShapeAppearance_cornerSize, defaultCornerSize);

            CornerSize cornerSizeTopLeft = readCornerSize(a, R.styleable.ShapeAppearance_cornerSizeTopLeft, cornerSize);
            CornerSize cornerSizeTopRight = readCornerSize(a, R.styleable.ShapeAppearance_cornerSizeTopRight, cornerSize);
            CornerSize cornerSizeBottomRight = readCornerSize(a, R.styleable.ShapeAppearance_cornerSizeBottomRight, cornerSize);
            CornerSize cornerSizeBottomLeft = readCornerSize(a, R.styleable.ShapeAppearance_cornerSizeBottomLeft, cornerSize);

            // Each corner setter installs the family's treatment first and then the given size, so
            // the size read from the style replaces any size the new treatment would set.
            builder = new Builder()
                    .setTopLeftCorner(cornerFamilyTopLeft, cornerSizeTopLeft)
                    .setTopRightCorner(cornerFamilyTopRight, cornerSizeTopRight)
                    .setBottomRightCorner(cornerFamilyBottomRight, cornerSizeBottomRight)
                    .setBottomLeftCorner(cornerFamilyBottomLeft, cornerSizeBottomLeft);
        } finally {
            // Recycled in finally so that the TypedArray is released even when reading an
            // attribute throws.
            a.recycle();
        }
        return builder;
	}

    public static Builder builderFromAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Same as builderFromAttributesWithDefault with an absolute default size of 0.
        return builderFromAttributesWithDefault(context, attrs, defStyleAttr, defStyleRes, 0);
    }

    public static Builder builderFromAttributesWithDefault(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int defaultCornerSize) {
        return loadBuilderFromAttributes(context, attrs, defStyleAttr, defStyleRes, new AbsoluteCornerSize(defaultCornerSize));
    }

    public static Builder loadBuilderFromAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, CornerSize defaultCornerSize) {
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialShape, defStyleAttr, defStyleRes);
        // Both ids default to 0 when they are not set. An overlay id of 0 makes loadBuilder read
        // the base style alone, without a wrapped theme.
        int shapeAppearanceResId = a.getResourceId(R.styleable.MaterialShape_shapeAppearance, 0);
        int shapeAppearanceOverlayResId = a.getResourceId(R.styleable.MaterialShape_shapeAppearanceOverlay, 0);
        // The array is recycled before loadBuilder runs, because only the two resource ids are
        // needed from it.
        a.recycle();
        return loadBuilder(context, shapeAppearanceResId, shapeAppearanceOverlayResId, defaultCornerSize);
    }

    // Dimensions give an absolute size, fractions a size relative to the bounds
    private static CornerSize readCornerSize(TypedArray a, int index, CornerSize defaultValue) {
        // peekValue returns null when the attribute is absent. Any type other than dimension or
        // fraction, such as a plain integer, also falls back to defaultValue.
        TypedValue value = a.peekValue(index);
        if (value == null) {
            return defaultValue;
        } else if (value.type == TypedValue.TYPE_DIMENSION) {
            // The dimension is converted to whole pixels with the display metrics; for example,
            // 8dp at density 2 gives 16.
            return new AbsoluteCornerSize(TypedValue.complexToDimensionPixelSize(value.data, a.getResources().getDisplayMetrics()));
        } else if (value.type == TypedValue.TYPE_FRACTION) {
            // With the base and parent base both set to 1, a fraction such as 50% or 50%p yields
            // 0.5.
            return new RelativeCornerSize(value.getFraction(1.0F, 1.0F));
        } else {
            return defaultValue;
        }
    }

    public EdgeTreatment getBottomEdge() {
        return bottomEdge;
    }

    public CornerTreatment getBottomLeftCorner() {
        return bottomLeftCorner;
    }

    public CornerSize getBottomLeftCornerSize() {
        return bottomLeftCornerSize;
    }

    public CornerTreatment getBottomRightCorner() {
        return bottomRightCorner;
    }

    public CornerSize getBottomRightCornerSize() {
        return bottomRightCornerSize;
    }

    public EdgeTreatment getLeftEdge() {
        return leftEdge;
    }

    public EdgeTreatment getRightEdge() {
        return rightEdge;
    }

    public EdgeTreatment getTopEdge() {
        return topEdge;
    }

    public CornerTreatment getTopLeftCorner() {
        return topLeftCorner;
    }

    public CornerSize getTopLeftCornerSize() {
        return topLeftCornerSize;
    }

    public CornerTreatment getTopRightCorner() {
        return topRightCorner;
    }

    public CornerSize getTopRightCornerSize() {
        return topRightCornerSize;
    }

    /**
     * True only when all three checks pass. Each edge must be exactly EdgeTreatment, and a
     * subclass fails. The four getCornerSize(bounds) values must be exactly equal as floats. Every
     * corner must be a RoundedCornerTreatment, and subclasses pass.
     */
    public boolean isRoundRect(RectF bounds) {
        boolean hasEqualCorners;
        final boolean hasDefaultEdges = leftEdge.getClass().equals(EdgeTreatment.class)
                && rightEdge.getClass().equals(EdgeTreatment.class)
                && topEdge.getClass().equals(EdgeTreatment.class)
                && bottomEdge.getClass().equals(EdgeTreatment.class);

		// Sizes are compared with exact float equality, so values such as 10.0 and 10.01 count as
		// different corners.
		final float cornerPositionSize = topLeftCornerSize.getCornerSize(bounds);

		hasEqualCorners = topRightCornerSize.getCornerSize(bounds) == cornerPositionSize
				&& bottomLeftCornerSize.getCornerSize(bounds) == cornerPositionSize
                && bottomRightCornerSize.getCornerSize(bounds) == cornerPositionSize;

        final boolean cornersCurved = topRightCorner instanceof RoundedCornerTreatment
                && topLeftCorner instanceof RoundedCornerTreatment
                && bottomRightCorner instanceof RoundedCornerTreatment
                && bottomLeftCorner instanceof RoundedCornerTreatment;

        return hasDefaultEdges && hasEqualCorners && cornersCurved;
	}

    public Builder toBuilder() {
        // Lets a caller change a model and rebuild it without touching the original.
        return new Builder(this);
    }

    public ShapeAppearanceModel withCornerSize(float cornerSize) {
        // Only the four sizes change, all to one absolute size; treatments and edges carry over.
        return toBuilder().setAllCornerSizes(cornerSize).build();
    }

    public ShapeAppearanceModel transformCornerSizes(CornerSizeTransform transformer) {
        // Starts from this model's values, so a corner whose size the transformer returns
        // unchanged keeps that size. Treatments and edges are not touched.
        Builder builder = toBuilder();
        builder.setTopLeftCornerSize(transformer.transformCornerSize(getTopLeftCornerSize()));
        builder.setTopRightCornerSize(transformer.transformCornerSize(getTopRightCornerSize()));
        builder.setBottomLeftCornerSize(transformer.transformCornerSize(getBottomLeftCornerSize()));
        builder.setBottomRightCornerSize(transformer.transformCornerSize(getBottomRightCornerSize()));
        return builder.build();
    }

    public static final class Builder {

        private CornerTreatment topLeftCorner, topRightCorner, bottomRightCorner, bottomLeftCorner;
        private CornerSize topLeftCornerSize, topRightCornerSize, bottomRightCornerSize, bottomLeftCornerSize;
        private EdgeTreatment topEdge, rightEdge, bottomEdge, leftEdge;

        /**
         * Defaults match the public ShapeAppearanceModel constructor, so calling build() on an
         * untouched builder gives an equal model.
         */
        public Builder() {
            topLeftCorner = MaterialShapeUtils.createDefaultCornerTreatment();
            topRightCorner = MaterialShapeUtils.createDefaultCornerTreatment();
            bottomRightCorner = MaterialShapeUtils.createDefaultCornerTreatment();
            bottomLeftCorner = MaterialShapeUtils.createDefaultCornerTreatment();

            topLeftCornerSize = new AbsoluteCornerSize(0);
            topRightCornerSize = new AbsoluteCornerSize(0);
            bottomRightCornerSize = new AbsoluteCornerSize(0);
            bottomLeftCornerSize = new AbsoluteCornerSize(0);

            topEdge = MaterialShapeUtils.createDefaultEdgeTreatment();
            rightEdge = MaterialShapeUtils.createDefaultEdgeTreatment();
            bottomEdge = MaterialShapeUtils.createDefaultEdgeTreatment();
            leftEdge = MaterialShapeUtils.createDefaultEdgeTreatment();
        }

        /**
         * Assigns references, so the builder and the source share the same treatment, size and
         * edge objects.
         */
        public Builder(ShapeAppearanceModel source) {
            topLeftCorner = source.topLeftCorner;
            topRightCorner = source.topRightCorner;
            bottomRightCorner = source.bottomRightCorner;
            bottomLeftCorner = source.bottomLeftCorner;

            topLeftCornerSize = source.topLeftCornerSize;
            topRightCornerSize = source.topRightCornerSize;
            bottomRightCornerSize = source.bottomRightCornerSize;
            bottomLeftCornerSize = source.bottomLeftCornerSize;

            topEdge = source.topEdge;
            rightEdge = source.rightEdge;
            bottomEdge = source.bottomEdge;
            leftEdge = source.leftEdge;
        }

        // Returns -1 when the treatment carries no size of its own
        private static float getTreatmentSize(CornerTreatment treatment) {
            // Reads the size field of the two known treatment types. For any other treatment type,
            // the calling setter keeps the corner's current size.
            if (treatment instanceof RoundedCornerTreatment) {
                return ((RoundedCornerTreatment) treatment).size;
            } else if (treatment instanceof CutCornerTreatment) {
                return ((CutCornerTreatment) treatment).size;
            }
            return -1;
        }

        /**
         * Takes the CornerSize as it is, so a relative size set here stays until a later float or
         * treatment setter replaces it.
         */
        public Builder setTopLeftCornerSize(CornerSize cornerSize) {
            topLeftCornerSize = cornerSize;
            return this;
        }

        /**
         * Order matters. The treatment is set first and may store its own size, and the given size
         * then overrides it; swapping the two calls would leave the treatment's size in place.
         */
        public Builder setTopRightCorner(int cornerFamily, CornerSize cornerSize) {
            setTopRightCorner(MaterialShapeUtils.createCornerTreatment(cornerFamily));
            setTopRightCornerSize(cornerSize);
            return this;
        }

        /**
         * A rounded or cut treatment also replaces the current size with its own size as an
         * absolute size. Any other treatment leaves the size as it was.
         */
        public Builder setTopRightCorner(CornerTreatment topRightCorner) {
            this.topRightCorner = topRightCorner;
            float size = getTreatmentSize(topRightCorner);
            if (size != -1) {
                setTopRightCornerSize(size);
            }
            return this;
        }

        public Builder setTopRightCornerSize(float topRightCornerSize) {
            // A float size is always wrapped as an absolute size.
            this.topRightCornerSize = new AbsoluteCornerSize(topRightCornerSize);
            return this;
        }

        public Builder setTopRightCornerSize(CornerSize cornerSize) {
            this.topRightCornerSize = cornerSize;
            return this;
        }

        public ShapeAppearanceModel build() {
            return new ShapeAppearanceModel(this);
        }

        /**
         * Each corner gets its own AbsoluteCornerSize with the same value, and the treatments stay
         * as they are.
         */
        public Builder setAllCornerSizes(float cornerSize) {
            setTopLeftCornerSize(cornerSize);
            setTopRightCornerSize(cornerSize);
            setBottomRightCornerSize(cornerSize);
            setBottomLeftCornerSize(cornerSize);
            return this;
        }

        /**
         * Same order rule as setTopRightCorner(int, CornerSize): the given size wins over the
         * treatment's own size.
         */
        public Builder setBottomLeftCorner(int cornerFamily, CornerSize cornerSize) {
            setBottomLeftCorner(MaterialShapeUtils.createCornerTreatment(cornerFamily));
            setBottomLeftCornerSize(cornerSize);
            return this;
        }

        /**
         * Same rule as setTopRightCorner(CornerTreatment): a rounded or cut treatment also sets
         * this corner's size as an absolute size.
         */
        public Builder setBottomLeftCorner(CornerTreatment bottomLeftCorner) {
            this.bottomLeftCorner = bottomLeftCorner;
            float size = getTreatmentSize(bottomLeftCorner);
            if (size != -1) {
                setBottomLeftCornerSize(size);
            }
            return this;
        }

        public Builder setBottomLeftCornerSize(float bottomLeftCornerSize) {
            this.bottomLeftCornerSize = new AbsoluteCornerSize(bottomLeftCornerSize);
            return this;
        }

        public Builder setBottomLeftCornerSize(CornerSize bottomLeftCornerSize) {
            this.bottomLeftCornerSize = bottomLeftCornerSize;
            return this;
        }

        public Builder setBottomRightCorner(int cornerFamily, CornerSize cornerSize) {
            setBottomRightCorner(MaterialShapeUtils.createCornerTreatment(cornerFamily));
            setBottomRightCornerSize(cornerSize);
            return this;
        }

        /**
         * A rounded or cut treatment also overwrites the bottom-right size with its own size.
         */
        public Builder setBottomRightCorner(CornerTreatment bottomRightCorner) {
            this.bottomRightCorner = bottomRightCorner;
            float size = getTreatmentSize(bottomRightCorner);
            if (size != -1) {
                setBottomRightCornerSize(size);
            }
            return this;
        }

        public Builder setBottomRightCornerSize(float bottomRightCornerSize) {
            this.bottomRightCornerSize = new AbsoluteCornerSize(bottomRightCornerSize);
            return this;
        }

        public Builder setBottomRightCornerSize(CornerSize bottomRightCornerSize) {
            this.bottomRightCornerSize = bottomRightCornerSize;
            return this;
        }

        public Builder setTopLeftCorner(int cornerFamily, CornerSize cornerSize) {
            setTopLeftCorner(MaterialShapeUtils.createCornerTreatment(cornerFamily));
            setTopLeftCornerSize(cornerSize);
            return this;
        }

        /**
         * A rounded or cut treatment also overwrites the top-left size with its own size.
         */
        public Builder setTopLeftCorner(CornerTreatment topLeftCorner) {
            this.topLeftCorner = topLeftCorner;
            float size = getTreatmentSize(topLeftCorner);
            if (size != -1) {
                setTopLeftCornerSize(size);
            }
            return this;
        }

        public Builder setTopLeftCornerSize(float topLeftCornerSize) {
            this.topLeftCornerSize = new AbsoluteCornerSize(topLeftCornerSize);
            return this;
        }
    }
}
