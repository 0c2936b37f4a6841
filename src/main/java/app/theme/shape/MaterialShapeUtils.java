package app.theme.shape;

import com.google.android.material.shape.CornerFamily;

/**
 * Makes the treatments a model starts from.
 */
class MaterialShapeUtils {
    /**
     * 1 gives a cut corner; 0 and any other family a rounded one.
     */
    static CornerTreatment createCornerTreatment(int cornerFamily) {
        return cornerFamily == CornerFamily.CUT ? new CutCornerTreatment() : createDefaultCornerTreatment();
    }

    static CornerTreatment createDefaultCornerTreatment() {
        return new RoundedCornerTreatment();
    }

    static EdgeTreatment createDefaultEdgeTreatment() {
        return new EdgeTreatment();
    }
}
