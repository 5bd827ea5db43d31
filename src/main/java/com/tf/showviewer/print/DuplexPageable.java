/*
 * Presents a chosen subset of another Pageable's pages, listed by 1-based page number, as a fresh
 * run of pages for one pass of a two-pass duplex print. setFrontPages loads the front list and
 * records its length; a later setBackPages swaps in the back list and, when its length differs
 * from the front count, turns on duplex mode, which adds one trailing blank page. Every other
 * index i maps to delegate page pageNumbers[i] - 1.
 */
package com.tf.showviewer.print;

import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;

public class DuplexPageable implements Pageable {
    private Pageable delegate = null;
    private int[] pageNumbers;
    private boolean duplex;   
    
    public DuplexPageable(Pageable delegate) {
        this.delegate = delegate;
    }
    
    public void setFrontPages(int[] pageNumbers) {
        this.pageNumbers = pageNumbers;
        duplex = false;
        // Kept so a later setBackPages call can compare lengths; the front pass never gets a
        // blank, since duplex is reset here.
        frontCount = pageNumbers.length;
    }
    
    public void setBackPages(int[] pageNumbers) {
        this.pageNumbers = pageNumbers;
        
        backCount = pageNumbers.length;
        System.out.println("pages.length " + pageNumbers.length);
        
        // Example: front {1, 3, 5} and back {2, 4} give 3 - 2 = 1, so the back pass reports three
        // pages, the third blank.
        if (frontCount - backCount != 0) {
            duplex = true;
            System.out.println("duplex " + duplex);
        } else {
            duplex = false;
        }
    }

    public Printable getPrintable(int pageIndex) {
        // Only in duplex mode does the slot one past the list exist, so it alone is answered with
        // a blank.
        if (pageIndex == pageNumbers.length && duplex == true) {
            return new BlankPagePrintable(this);
        } else {
            // Page numbers are 1-based and the delegate is 0-based, so page 4 is fetched as index
            // 3.
            return delegate.getPrintable(pageNumbers[pageIndex] - 1);
        }
    }

    public PageFormat getPageFormat(int pageIndex) {
        // In the duplex case the blank slot reuses the last page's format.
        if (duplex == true) { // long case
            if (pageIndex == pageNumbers.length) {
                return delegate.getPageFormat(pageNumbers[pageIndex - 1] - 1);
            }
        } 
        return delegate.getPageFormat(pageNumbers[pageIndex] - 1);  
    }

    public int getNumberOfPages() {
        if (duplex == true) { // long case
            return pageNumbers.length + 1; // pages plus one blank page
        } else { // short case
            return pageNumbers.length; 
        }
    }

    /**
     * Length of the last list given to setBackPages.
     */
    private int backCount; 

    /**
     * Length of the last list given to setFrontPages, read by setBackPages.
     */
    private int frontCount;
}
