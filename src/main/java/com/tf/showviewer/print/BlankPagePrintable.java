/*
 * Printable that draws nothing but reports every page as existing, so an empty sheet is produced;
 * DuplexPageable returns it for its extra trailing slot.
 */
package com.tf.showviewer.print;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

class BlankPagePrintable implements Printable { 

    BlankPagePrintable(DuplexPageable pageable) {
        this.pageable = pageable;
    }

    public int print(Graphics g, PageFormat pageFormat, int pageIndex) throws PrinterException {
        return PAGE_EXISTS;
    }

    private final DuplexPageable pageable;

}
