/*
 * Paints the document's current slide centred on a grey field, scaled to fit the view less a
 * margin. paintComponent keeps one SlideViewBase for the slide on show and replaces it, releasing
 * the old one, when the current slide changes; onFinish releases it for good. zoomPercent is
 * recomputed on every paint, before painting, since SlideViewBase reads it for both size and
 * scale.
 */
package com.tf.showviewer.documentview;

import com.tf.showviewer.doc.ShowDocument;
import com.tf.showviewer.slideview.SlideViewBase;
import com.tf.showviewer.ui.ViewerController;
import com.tf.showviewer.util.UnitConverter;
import com.tf.showviewer.util.ViewerResources;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;

import org.apache.poi.sl.usermodel.Slide;

/**
 * The view of a document: on screen it shows the current slide fitted into the view.
 */
public class DocumentView extends JComponent {
    private static final int MARGIN = 20;

    public ViewerController viewer;
    public ShowDocument document;
    public int zoomPercent = 100;
    public int zoomBase = 100;

    private Slide<?, ?> shownSlide;
    private SlideViewBase shown;

    public DocumentView(ViewerController viewer) {
        this.viewer = viewer;
        this.document = viewer.getPresentation();
    }

    /**
     * A size in the document's unit as view pixels at 100 percent.
     */
    public Dimension toPixels(Dimension size) {
        return new Dimension((int) Math.round(UnitConverter.convert(size.width, 2, 4)),
                             (int) Math.round(UnitConverter.convert(size.height, 2, 4)));
    }

    protected void paintComponent(Graphics g) {
        g.setColor(Color.gray);
        g.fillRect(0, 0, getWidth(), getHeight());
        Slide<?, ?> current = document.getCurrentSlide();
        if (current == null) {
            return;
        }
        // Compared by identity: a new wrapper is made only when the document's current slide is
        // another object.
        if (current != shownSlide) {
            if (shown != null) {
                shown.release();
            }
            shownSlide = current;
            shown = new SlideViewBase(current, this) {
                public void paintRegion(Graphics g, Rectangle rect) {
                    paintBackground(g, true);
                    g.clipRect(rect.x, rect.y, rect.width, rect.height);
                    paintContent(g);
                }
            };
        }
        Dimension bounds = new Dimension(getWidth() - 2 * MARGIN, getHeight() - 2 * MARGIN);
        // Set before painting because the slide view's getZoom reads zoomPercent, so resizing the
        // window changes the zoom on the next paint.
        zoomPercent = zoomBase =
            ViewerResources.fitScale(toPixels(document.getPageSetup().getSlideSize()), bounds, 1);
        Dimension size = shown.getViewport().getScaledSize(zoomPercent);
        // Centring example: an 800 by 600 view and a 600 by 338 slide give an origin of (100,
        // 131); the extra MARGIN in the clip leaves room for the shadow drawn 4 pixels past the
        // slide.
        Graphics slideGraphics = g.create((getWidth() - size.width) / 2,
                                          (getHeight() - size.height) / 2,
                                          size.width + MARGIN, size.height + MARGIN);
        shown.paintRegion(slideGraphics, new Rectangle(size));
        slideGraphics.dispose();
    }

    /**
     * The view is closed: the slide it showed is released.
     */
    public void onFinish() {
        if (shown != null) {
            shown.release();
        }
        shown = null;
        shownSlide = null;
    }
}
