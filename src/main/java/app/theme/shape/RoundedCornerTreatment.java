package app.theme.shape;

public class RoundedCornerTreatment extends CornerTreatment {
    /**
     * The treatment's own size, -1 when it carries none.
     */
    public float size = -1;
}
