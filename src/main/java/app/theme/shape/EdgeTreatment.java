package app.theme.shape;

/**
 * How a side is drawn. The plain treatment is a straight edge.
 */
public class EdgeTreatment {
}
