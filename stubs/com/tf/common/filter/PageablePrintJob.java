/* Stand-in for the outside common library's print job: a Pageable that reports page progress. */
package com.tf.common.filter;

import com.tf.common.control.print.PrintBook;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

/** Wraps a print book and tells a listener which page is being printed. */
public class PageablePrintJob implements Pageable {

    private final PrintBook book;
    private PrintFilterListener listener;

    public PageablePrintJob(PrintBook book) {
        this.book = book;
    }

    public int getPageCount() {
        return book.getNumberOfPages();
    }

    public void setProgressListener(PrintFilterListener l) {
        listener = l;
    }

    @Override
    public int getNumberOfPages() {
        return book.getNumberOfPages();
    }

    @Override
    public PageFormat getPageFormat(int pageIndex) {
        return book.getPageFormat(pageIndex);
    }

    @Override
    public Printable getPrintable(int pageIndex) {
        Printable real = book.getPrintable(pageIndex);
        return new Printable() {
            @Override
            public int print(Graphics g, PageFormat pf, int i) throws PrinterException {
                PrintFilterListener l = listener;
                if (l != null) {
                    l.pageChanged(i + 1);
                }
                return real.print(g, pf, i);
            }
        };
    }
}
