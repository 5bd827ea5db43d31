/*
 * Prints one slide at its current zoom, centred in the page's imageable area, with an optional
 * black frame. It reuses SlideViewBase painting in a fixed order, background, overlay when present
 * and visible, then content, all clipped to the slide's scaled size. Any pageIndex draws the same
 * slide and reports PAGE_EXISTS.
 */
package com.tf.showviewer.print;

import com.tf.showviewer.documentview.DocumentView;
import com.tf.showviewer.slideview.SlideViewBase;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import org.apache.poi.sl.usermodel.Slide;

public class SingleSlidePrintable extends SlideViewBase implements Printable {
	
    public static int DEFAULT_WIDTH = 42;
    public static int DEFAULT_HEIGHT = 28;
    
    private boolean drawBorder;
    
	public SingleSlidePrintable(Slide<?, ?> slide, DocumentView slideView, boolean drawBorder) {
	    super(slide, slideView);
	    this.drawBorder = drawBorder;
	}
	
	public int print(Graphics g, PageFormat pageFormat, int pageIndex) throws PrinterException {
	    
	    // The scaled size drives both the centring offsets and the clip, so zoom decides how large
	    // the slide prints.
	    Dimension slideSize = getViewport().getScaledSize(getZoom());
	    
	    int imageableX = (int) pageFormat.getImageableX();
	    int imageableY = (int) pageFormat.getImageableY();
	    int w = (int) pageFormat.getImageableWidth();
	    int h = (int) pageFormat.getImageableHeight();
	    
	    // center the slide in the imageable area
	    int startX = (w - slideSize.width) / 2;
	    // Example: imageable width 468 and slide width 400 give startX 34; a slide wider than the
	    // area gets a negative offset and starts left of the imageable origin.
	    int startY = (h - slideSize.height) / 2;

	    g.translate(imageableX, imageableY);
	    g.translate(startX, startY);    
	    // The clip is set after both translations, so it is in slide coordinates and keeps
	    // painting inside the slide rectangle.
	    g.setClip(0, 0, slideSize.width, slideSize.height);
	    paintBackground(g, false);
	    if (getOverlay() != null && getOverlay().isVisible()) {
	    	paintOverlay(g);
	    }
	    paintContent(g);
	    if(drawBorder) {
	        g.setColor(Color.black);
	        g.drawRect(0, 0, slideSize.width, slideSize.height);
	    }
	    // Undoing both translations in reverse order returns the Graphics origin to where the
	    // caller had it.
	    g.translate(-startX, -startY);
	    g.translate(-imageableX, -imageableY);
	    return PAGE_EXISTS;
	}

    /**
     * Does nothing; print paints the whole slide itself.
     */
    public void paintRegion(Graphics g, Rectangle rect) {
        // No OP
    }
}
