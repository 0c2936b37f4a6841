package app.theme.shape;

/**
 * How a corner is drawn. The plain treatment carries no size of its own.
 */
public class CornerTreatment {
}
