package app.theme.shape;

/**
 * Makes the treatments a model starts from.
 */
class h {
    /**
     * 1 gives a cut corner; 0 and any other family a rounded one.
     */
    static CornerTreatment a(int cornerFamily) {
        return cornerFamily == 1 ? new CutCornerTreatment() : b();
    }

    static CornerTreatment b() {
        return new RoundedCornerTreatment();
    }

    static EdgeTreatment c() {
        return new EdgeTreatment();
    }
}
