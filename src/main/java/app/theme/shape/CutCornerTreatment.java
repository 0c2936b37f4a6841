package app.theme.shape;

public class CutCornerTreatment extends CornerTreatment {
    /**
     * The treatment's own size, -1 when it carries none.
     */
    public float a = -1;
}
