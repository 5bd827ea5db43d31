/* Stand-in for the outside common library's SVG exporter, written with JFreeSVG. */
package com.tf.common.filter;

import com.tf.io.custom.CustomIOException;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.io.File;
import java.io.IOException;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;
import org.apache.poi.sl.draw.DrawFactory;
import org.apache.poi.sl.draw.DrawTextFragment;
import org.apache.poi.sl.draw.Drawable;
import org.jfree.svg.SVGGraphics2D;
import org.jfree.svg.SVGUtils;

/** Writes every page of a book into one SVG file, pages stacked top to bottom. */
public class SvgExporter {

    private static final double GAP = 10;

    /**
     * Presentations hand their text to the graphics as styled strings, which JFreeSVG would draw
     * as glyph outlines. Through this factory each style run is drawn as a plain string, so the
     * SVG keeps its text as text elements.
     */
    private static final DrawFactory TEXT_FACTORY = new DrawFactory() {
        @Override
        public DrawTextFragment getTextFragment(TextLayout layout, AttributedString str) {
            return new DrawTextFragment(layout, str) {
                private float x;
                private float y;

                @Override
                public void setPosition(double x, double y) {
                    super.setPosition(x, y);
                    this.x = (float) x;
                    this.y = (float) y;
                }

                @Override
                public void draw(Graphics2D g) {
                    AttributedCharacterIterator it = str.getIterator();
                    float left = x;
                    for (int start = it.getBeginIndex(); start < it.getEndIndex(); ) {
                        it.setIndex(start);
                        int limit = it.getRunLimit();
                        Font font = Font.getFont(it.getAttributes());
                        Object paint = it.getAttribute(TextAttribute.FOREGROUND);
                        StringBuilder run = new StringBuilder();
                        for (int i = start; i < limit; i++) {
                            run.append(it.setIndex(i));
                        }
                        g.setFont(font);
                        if (paint instanceof Paint) {
                            g.setPaint((Paint) paint);
                        }
                        g.drawString(run.toString(), left, y + layout.getAscent());
                        left += (float) font.getStringBounds(run.toString(),
                                                             g.getFontRenderContext()).getWidth();
                        start = limit;
                    }
                }
            };
        }
    };

    private final String path;
    private final Pageable book;

    public SvgExporter(String path, Pageable book) {
        this.path = path;
        this.book = book;
    }

    /**
     * @param listener told after each page (may be null)
     * @param parent unused, may be null
     * @return true once the file is written; false when a page fails to print
     * @throws CustomIOException when the file can't be created or written
     */
    public boolean export(PrintFilterListener listener, Component parent)
            throws CustomIOException {
        try {
            // Ask for each page's format and printable in order, then size the drawing.
            int pages = book.getNumberOfPages();
            PageFormat[] formats = new PageFormat[pages];
            Printable[] printables = new Printable[pages];
            double width = 0;
            double height = 0;
            for (int i = 0; i < pages; i++) {
                formats[i] = book.getPageFormat(i);
                printables[i] = book.getPrintable(i);
                width = Math.max(width, formats[i].getWidth());
                height += formats[i].getHeight() + (i > 0 ? GAP : 0);
            }
            SVGGraphics2D g2 = new SVGGraphics2D(Math.max(1, width), Math.max(1, height));
            g2.setRenderingHint(Drawable.DRAW_FACTORY, TEXT_FACTORY);
            double top = 0;
            for (int i = 0; i < pages; i++) {
                Graphics2D page = (Graphics2D) g2.create();
                try {
                    page.translate(0, top);
                    printables[i].print(page, formats[i], i);
                } finally {
                    page.dispose();
                }
                top += formats[i].getHeight() + GAP;
                if (listener != null) {
                    listener.pageChanged(i + 1);
                }
            }
            SVGUtils.writeToSVG(new File(path), g2.getSVGElement());
            return true;
        } catch (Exception e) {
            IOException io = PdfExporter.ioCause(e);
            if (io != null) {
                throw new CustomIOException("Can't write " + path + ": " + io.getMessage(), io);
            }
            System.err.println("SVG export failed: " + e);
            return false;
        }
    }
}
