package com.tf.showviewer.doc;

import com.tf.showviewer.util.UnitConverter;

import java.awt.Dimension;

/**
 * The slide size of a presentation, in the document's unit (EMU, unit 2 of UnitConverter). It is
 * also every slide's viewport, since all slides of a presentation share one size.
 */
public class PageSetup {
    private final Dimension slideSize;

    PageSetup(Dimension slideSize) {
        this.slideSize = slideSize;
    }

    public Dimension getSlideSize() {
        return new Dimension(slideSize);
    }

    /**
     * Only a slide strictly taller than wide counts as portrait.
     */
    public boolean isPortrait() {
        return slideSize.width < slideSize.height;
    }

    /**
     * The slide's size in view pixels (unit 4) at the zoom percent.
     */
    public Dimension getScaledSize(int zoom) {
        return new Dimension(
            (int) Math.round(UnitConverter.convert(slideSize.width, 2, 4) * zoom / 100.0),
            (int) Math.round(UnitConverter.convert(slideSize.height, 2, 4) * zoom / 100.0));
    }
}
