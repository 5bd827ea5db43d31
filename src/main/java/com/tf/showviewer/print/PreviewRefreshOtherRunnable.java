package com.tf.showviewer.print;

class PreviewRefreshOtherRunnable implements Runnable {

    PreviewRefreshOtherRunnable(SlidePrinter printer) {
        this.printer = printer;
    }

    /**
     * Same as PreviewRefreshRunnable, except that it passes 1 as runSave's first argument.
     */
    public void run() {
        boolean isSuccess = SlidePrinter.runSave(printer, 1, SlidePrinter.getSavePath(printer),
                                               SlidePrinter.getFileName(printer));
        SlidePrinter.setResult(printer, isSuccess);
    }

    private final SlidePrinter printer;

}
