package com.tf.showviewer.util;

/**
 * Converts lengths between the viewer's units: 0 inch, 1 centimetre, 2 EMU (the document's unit),
 * 3 point and 4 the print view's pixel, which is 72 to the inch like the point.
 */
public class UnitConverter {
    private static final double[] PER_INCH = {1, 2.54, 914400, 72, 72};

    public static double convert(double value, int from, int to) {
        return value * PER_INCH[to] / PER_INCH[from];
    }
}
