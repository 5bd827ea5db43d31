/*
 * Wraps one printer's PDF save as a Runnable; the save path and file name are read from the
 * printer when run starts, not when the object is built.
 */
package com.tf.showviewer.print;

class PdfSaveRunnable implements Runnable {

    PdfSaveRunnable(SlidePrinter printer) {
        this.printer = printer;
    }

    /**
     * Runs runSave with MODE_PDF and stores whether it succeeded.
     */
    public void run() {
        boolean isSuccess = SlidePrinter.runSave(printer, SlidePrinter.MODE_PDF,
                                                 SlidePrinter.getSavePath(printer),
                                                 SlidePrinter.getFileName(printer));
        SlidePrinter.setResult(printer, isSuccess);
    }
    
    private final SlidePrinter printer;
    
}
