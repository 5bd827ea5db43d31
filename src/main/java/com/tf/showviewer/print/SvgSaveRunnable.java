/*
 * The SVG twin of PdfSaveRunnable; because getSavePath and getFileName are called inside run, a
 * path set on the printer after construction is still the one used.
 */
package com.tf.showviewer.print;

class SvgSaveRunnable implements Runnable {

    SvgSaveRunnable(SlidePrinter printer) {
        this.printer = printer;
    }

    /**
     * Same as PdfSaveRunnable, except that it passes MODE_SVG to runSave.
     */
    public void run() {
        boolean isSuccess = SlidePrinter.runSave(printer, SlidePrinter.MODE_SVG,
                                                 SlidePrinter.getSavePath(printer),
                                                 SlidePrinter.getFileName(printer));
        SlidePrinter.setResult(printer, isSuccess);
    }

    private final SlidePrinter printer;

}
