package com.tf.showviewer.slideview;

import com.tf.showviewer.doc.PageSetup;

import java.awt.Component;
import java.awt.Graphics;

/**
 * One slide as a view paints it: background, overlay and content, at the view's zoom.
 */
public interface Slide {
    /**
     * Drops the slide, after which it paints nothing.
     */
    void release();

    PageSetup getViewport();

    int getZoom();

    void paintBackground(Graphics g, boolean shadow);

    /**
     * The layer painted between background and content, or null when the slide has none.
     */
    Component getOverlay();

    void paintOverlay(Graphics g);

    void paintContent(Graphics g);
}
