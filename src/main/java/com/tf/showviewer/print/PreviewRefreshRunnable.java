package com.tf.showviewer.print;

class PreviewRefreshRunnable implements Runnable {

    PreviewRefreshRunnable(SlidePrinter printer) {
        this.printer = printer;
    }

    /**
     * Runs runSave with 0 as its first argument and stores whether it succeeded.
     */
    public void run() {
        boolean isSuccess = SlidePrinter.runSave(printer, 0, SlidePrinter.getSavePath(printer),
                                               SlidePrinter.getFileName(printer));
        SlidePrinter.setResult(printer, isSuccess);
    }
    
    private final SlidePrinter printer;
    
}
