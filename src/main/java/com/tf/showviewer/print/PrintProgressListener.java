/*
 * Relays each page change reported by the print filter to SlidePrinter's static setCurrentPage,
 * passing along the printer it was built for.
 */
package com.tf.showviewer.print;

import com.tf.common.filter.PrintFilterListener;

class PrintProgressListener implements PrintFilterListener {

    PrintProgressListener(SlidePrinter printer) {
        this.printer = printer;
    }

    public void pageChanged(int pageNumber) {
        SlidePrinter.setCurrentPage(printer, pageNumber);
    }
    
    private final SlidePrinter printer;
    
}
