/* Stand-in for the outside common library's print book: repeats a book for several copies. */
package com.tf.common.control.print;

import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;

/** A Pageable that holds every copy of a book, collated (1 2 3 1 2 3) or not (1 1 2 2 3 3). */
public class PrintBook implements Pageable {

    private final Pageable book;
    private final int copies;
    private final boolean collate;

    public PrintBook(Pageable book, int copies, boolean collate) {
        this.book = book;
        this.copies = Math.max(1, copies);
        this.collate = collate;
    }

    @Override
    public int getNumberOfPages() {
        return book.getNumberOfPages() * copies;
    }

    /** @return the page of the underlying book printed as page i */
    private int map(int i) {
        if (i < 0 || i >= getNumberOfPages()) {
            throw new IndexOutOfBoundsException("page " + i);
        }
        return collate ? i % book.getNumberOfPages() : i / copies;
    }

    @Override
    public PageFormat getPageFormat(int pageIndex) {
        return book.getPageFormat(map(pageIndex));
    }

    @Override
    public Printable getPrintable(int pageIndex) {
        return book.getPrintable(map(pageIndex));
    }
}
