/* Stand-in for the outside common library's PDF exporter, written with OpenPDF. */
package com.tf.common.filter;

import com.lowagie.text.Document;
import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfWriter;
import com.tf.io.custom.CustomIOException;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Writes every page of a book as one page of a PDF file. */
public class PdfExporter {

    private final String path;
    private final Pageable book;
    private final boolean compress;
    private final boolean textAsShapes;

    public PdfExporter(String path, Pageable book, boolean compress, boolean textAsShapes) {
        this.path = path;
        this.book = book;
        this.compress = compress;
        this.textAsShapes = textAsShapes;
    }

    /**
     * @param listener told after each page (may be null)
     * @param parent unused, may be null
     * @return true once the file is written; false when a page fails to print
     * @throws CustomIOException when the file can't be created or written
     */
    public boolean export(PrintFilterListener listener, Component parent)
            throws CustomIOException {
        try (OutputStream out = new FileOutputStream(path)) {
            Document document = new Document();
            PdfWriter writer = PdfWriter.getInstance(document, out);
            if (compress) {
                writer.setFullCompression();
            }
            int pages = book.getNumberOfPages();
            for (int i = 0; i < pages; i++) {
                PageFormat pf = book.getPageFormat(i);
                Printable printable = book.getPrintable(i);
                float w = (float) pf.getWidth();
                float h = (float) pf.getHeight();
                document.setPageSize(new Rectangle(w, h));
                if (i == 0) {
                    document.open();
                } else {
                    document.newPage();
                }
                PdfContentByte cb = writer.getDirectContent();
                Graphics2D g2 = textAsShapes
                        ? cb.createGraphicsShapes(w, h) : cb.createGraphics(w, h);
                try {
                    printable.print(g2, pf, i);
                } finally {
                    g2.dispose();
                }
                writer.setPageEmpty(false);
                if (listener != null) {
                    listener.pageChanged(i + 1);
                }
            }
            document.close();
            return true;
        } catch (Exception e) {
            IOException io = ioCause(e);
            if (io != null) {
                throw new CustomIOException("Can't write " + path + ": " + io.getMessage(), io);
            }
            System.err.println("PDF export failed: " + e);
            return false;
        }
    }

    /** @return the IOException behind t, or null when it was something else */
    static IOException ioCause(Throwable t) {
        for (Throwable c = t; c != null; c = c.getCause()) {
            if (c instanceof ExceptionConverter
                    && ((ExceptionConverter) c).getException() instanceof IOException) {
                return (IOException) ((ExceptionConverter) c).getException();
            }
            if (c instanceof IOException) {
                return (IOException) c;
            }
        }
        return null;
    }
}
