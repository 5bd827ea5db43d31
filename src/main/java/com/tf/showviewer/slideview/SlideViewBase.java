package com.tf.showviewer.slideview;

import com.tf.showviewer.doc.PageSetup;
import com.tf.showviewer.documentview.DocumentView;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Paints one slide of a presentation with Apache POI at the zoom of the view that holds it, with
 * (0, 0) at the slide's top-left corner.
 */
public abstract class SlideViewBase implements Slide {
    private static final int SHADOW = 4;

    private org.apache.poi.sl.usermodel.Slide<?, ?> slide;
    private final DocumentView view;

    public SlideViewBase(org.apache.poi.sl.usermodel.Slide<?, ?> slide, DocumentView view) {
        this.slide = slide;
        this.view = view;
    }

    public void release() {
        slide = null;
    }

    public PageSetup getViewport() {
        return view.document.getPageSetup();
    }

    public int getZoom() {
        return view.zoomPercent;
    }

    /**
     * Paper white under the slide, with a drop shadow on screen.
     */
    public void paintBackground(Graphics g, boolean shadow) {
        Dimension size = getViewport().getScaledSize(getZoom());
        if (shadow) {
            g.setColor(Color.darkGray);
            g.fillRect(SHADOW, SHADOW, size.width, size.height);
        }
        g.setColor(Color.white);
        g.fillRect(0, 0, size.width, size.height);
    }

    /**
     * Slides in this viewer carry no overlay layer.
     */
    public Component getOverlay() {
        return null;
    }

    public void paintOverlay(Graphics g) {
        getOverlay().paint(g);
    }

    public void paintContent(Graphics g) {
        if (slide == null) {
            return;
        }
        Graphics2D g2 = (Graphics2D) g.create();
        double scale = getZoom() / 100.0;
        g2.scale(scale, scale);
        slide.draw(g2);
        g2.dispose();
    }

    public abstract void paintRegion(Graphics g, Rectangle rect);
}
