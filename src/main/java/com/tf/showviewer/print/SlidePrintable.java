/*
 * Prints handout sheets: each call draws the sheet number at the bottom right, splits the
 * imageable area into a grid from computeGridSize and fills the boxes with slides from the vector.
 * THREE_UP pairs each slide with seven ruled note lines, slides across the top row in landscape
 * and down the left column in portrait; other layouts fill row by row, or column by column when
 * the layout is four or more and the order is vertical. Slides are taken from index 0 on every
 * call, whatever the pageIndex.
 */
package com.tf.showviewer.print;

import com.tf.showviewer.slideview.Slide;
import com.tf.showviewer.util.ViewerResources;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.Vector;

public class SlidePrintable implements Printable {
	
	/**
	 * Slides cast to Slide as they are drawn; at most one grid's worth of boxes is filled per
	 * call.
	 */
	private Vector slides;
	/**
	 * Box count as in PrintAttributeMap's _UP values; it selects both the grid and the drawing
	 * branch.
	 */
	private int layout;
	private int order;

	public SlidePrintable(Vector slides, int layout, int order) {
		this.slides = slides;
		this.layout = layout;
		this.order = order;
	}

	public int print(Graphics g, PageFormat pageFormat, int pageIndex) throws PrinterException {
		int x = 0;
		int y = 0;
		int slideIndex = 0;
		
	    
		// Translating by the imageable origin puts (0, 0) at the top-left of the printable area
		// for everything drawn below.
		int imageableX = (int) pageFormat.getImageableX();
		// Imageable origin is truncated to int, so fractional margins are rounded toward zero.
		int imageableY = (int) pageFormat.getImageableY();

		int w = (int) pageFormat.getImageableWidth();
		int h = (int) pageFormat.getImageableHeight();

		g.translate(imageableX, imageableY);
		// paging
		String s = String.valueOf(pageIndex + 1);
		// The label is pageIndex + 1, so index 0 prints 1; it is right-aligned 10 units in from
		// the right edge with its baseline 5 units above the bottom.
		g.setColor(Color.black);
		g.setFont(ViewerResources.printFont);
		FontMetrics fm = g.getFontMetrics(ViewerResources.printFont);
		int swidth = fm.stringWidth(s);
		g.drawString(s, w - swidth - 10, h - 5); // always bottom
		
		// Example: portrait SIX_UP gives {2, 3}; landscape FOUR_UP gives {2, 2}.
		int[] page = computeGridSize(pageFormat, layout);
		int pageXCount = page[0];
		int pageYCount = page[1];
		
		// Integer division: a 468 by 648 area split 2 by 3 gives boxes of 234 by 216, any
		// remainder left unused.
		Dimension slideSize = new Dimension(w / pageXCount, h / pageYCount);
				
		// The THREE_UP grid is 3 by 2 in landscape and 2 by 3 in portrait, so one line of boxes
		// holds the slides and the other holds their notes.
		if (layout == PrintAttributeMap.THREE_UP) {
		    if(pageFormat.getOrientation() == PageFormat.LANDSCAPE) {
                 // Landscape: up to three slides along the top row, each with note lines in the
                 // box below it at y = slideSize.height.
                 int slideCount = 0; 
                 while (slideCount < pageXCount && slideIndex < slides.size()) {
                     g.translate(x, y);
                     // draw slide
                     Slide slide = (Slide) slides.elementAt(slideIndex++);
                     drawSlide(g, slide, slideSize);
                     g.translate(-x, -y);
                     // draw note lines
                     Dimension oriSize = slide.getViewport().getScaledSize(slide.getZoom());
                     g.translate(x, slideSize.height);
                     drawNotesLines(g, oriSize, slideSize);
                     g.translate(-x, -slideSize.height);
                     // Next box to the right; y stays 0 because only the top row holds slides.
                     x = ++slideCount * slideSize.width;
                     y = 0;
                 }
             } else {
                 // Portrait: up to three slides down the left column, each with note lines in the
                 // box to its right.
                 int slideCount = 0; 
                 while (slideCount < pageYCount && slideIndex < slides.size()) {
                     g.translate(x, y);
                     // draw slide
                     Slide slide = (Slide) slides.elementAt(slideIndex++);
                     drawSlide(g, slide, slideSize);
                     g.translate(-x, -y);
                     // draw note lines
                     Dimension oriSize = slide.getViewport().getScaledSize(slide.getZoom());
                     g.translate(slideSize.width, y);
                     drawNotesLines(g, oriSize, slideSize);
                     g.translate(-slideSize.width, -y);
                     x = 0;
                     // Next box down; x stays 0 because only the left column holds slides.
                     y = ++slideCount * slideSize.height;
                 }
             }
		    
		} else if(layout >= PrintAttributeMap.FOUR_UP && order == PrintAttributeMap.ORDER_VERTICAL) {
		    // In vertical order, layouts of four or more fill each column top to bottom before
		    // moving right.
		    for (int j = 0; j < pageXCount; j++) {
                // Inner loop walks rows, so the column changes only after all its rows are tried.
                for (int i = 0; i < pageYCount; i++) {
                    if(slideIndex < slides.size()) { //the total box count may not be the same as the slide count
                        g.translate(x, y);
                        Slide slide = (Slide) slides.elementAt(slideIndex++);
                        drawSlide(g, slide, slideSize);
                        g.translate(-x, -y);
                        // y moves only after a slide is drawn; once the slides run out the rest of
                        // the column is skipped.
                        y = (i + 1) * slideSize.height;
                    }
                }
                y = 0;
                // Example: FOUR_UP vertical puts slides 0 and 1 in the left column and 2 and 3 in
                // the right.
                x = (j + 1) * slideSize.width;
            }
		} else {
	        // Here boxes fill row by row, left to right: horizontal order, and ONE_UP and TWO_UP
	        // always.
	        for (int i = 0; i < pageYCount; i++) {
	            // Inner loop walks columns, so a row is filled before moving down.
	            for (int j = 0; j < pageXCount; j++) {
	                if(slideIndex < slides.size()) { //the total box count may not be the same as the slide count
	                    g.translate(x, y);
	                    Slide slide = (Slide) slides.elementAt(slideIndex++);
	                    drawSlide(g, slide, slideSize);
	                    g.translate(-x, -y);
	                    // x moves only after a slide is drawn, so empty boxes at the end stay
	                    // blank.
	                    x = (j + 1) * slideSize.width;
	                }
	            }
	            x = 0;
	            // Example: FOUR_UP horizontal puts slides 0 and 1 in the top row and 2 and 3
	            // below.
	            y = (i + 1) * slideSize.height;
	        }
		} 
		    
		// Every pageIndex is reported as existing.
		return PAGE_EXISTS;
	}
	
	/**
	 * Centres the slide's scaled size in its box, clips to it, paints background, overlay when
	 * present and visible, then content, and frames it; the closing translate returns to the box
	 * origin the caller set. Example: box width 234 and slide width 200 give startX 17.
	 */
	private void drawSlide(Graphics g, Slide slide, Dimension slideBoxSize) {
        Dimension slideSize = slide.getViewport().getScaledSize(slide.getZoom());
        int startX = (slideBoxSize.width - slideSize.width) / 2;
        int startY = (slideBoxSize.height - slideSize.height) / 2;
        g.translate(startX, startY);
        // setClip replaces any earlier clip, so each slide's painting is confined to its own
        // scaled rectangle.
        g.setClip(0, 0, slideSize.width, slideSize.height);
        slide.paintBackground(g, false);
        if(slide.getOverlay() != null && slide.getOverlay().isVisible()) {
            slide.paintOverlay(g);
        }
        slide.paintContent(g);
        // The frame is black whatever colour the painting left on g.
        g.setColor(Color.black);
        g.drawRect(0, 0, slideSize.width, slideSize.height);
        g.translate(-startX, -startY);
	}
	
	/**
	 * Centres a rectangle of the slide's size in the notes box and draws seven evenly spaced
	 * horizontal lines across it. Example: height 210 gives gap 30 and lines at y = 30, 60 and so
	 * on up to 210.
	 */
	private void drawNotesLines(Graphics g, Dimension oriSize, Dimension slideBoxSize) {
        
	    int startX = (slideBoxSize.width - oriSize.width) / 2;
	    int startY = (slideBoxSize.height - oriSize.height) / 2;
	    
	    g.translate(startX, startY);
	    g.setClip(0, 0, oriSize.width, oriSize.height);
        
        // Lines
        g.setColor(Color.black);
        // Integer division, so for height 200 the gap is 28 and the lines end at 196.
        int gap = oriSize.height / 7;
        for (int i = 0; i < 7; i++) {
            int y = gap * (i + 1);
            g.drawLine(0, y, oriSize.width, y);
        }
        
        g.translate(-startX, -startY);
    }
	
	
	/**
	 * Returns {columns, rows} for a box count. Landscape: 3 and 6 give 3 by 2, 4 gives 2 by 2, 9
	 * gives 3 by 3, any other n gives n by 1. Portrait: 3 and 6 give 2 by 3, 4 and 9 as in
	 * landscape, any other n gives 1 by n.
	 */
	public static int[] computeGridSize(PageFormat pageFormat, int pageCount) {
        int x = 1;
        int y = 1;
        if(pageFormat.getOrientation() == PageFormat.LANDSCAPE) {
            if (pageCount == PrintAttributeMap.THREE_UP || pageCount == PrintAttributeMap.SIX_UP) {
                x = 3;
                y = 2;
            } else if (pageCount == PrintAttributeMap.FOUR_UP) {
                x = 2;
                y = 2;
            } else if (pageCount == PrintAttributeMap.NINE_UP) {
                x = 3;
                y = 3;
            } else {
                x = pageCount;
                y = 1;
            }
        } else {
            if (pageCount == PrintAttributeMap.THREE_UP || pageCount == PrintAttributeMap.SIX_UP) {
                x = 2;
                y = 3;
            } else if (pageCount == PrintAttributeMap.FOUR_UP) {
                x = 2;
                y = 2;
            } else if (pageCount == PrintAttributeMap.NINE_UP) {
                x = 3;
                y = 3;
            } else {
                x = 1;
                y = pageCount;
            }
        }
        return new int[]{x, y};
    }

}
