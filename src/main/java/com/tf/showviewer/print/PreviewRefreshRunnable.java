package com.tf.showviewer.print;

class PreviewRefreshRunnable implements Runnable {

    PreviewRefreshRunnable(SlidePrinter printer) {
        this.printer = printer;
    }

    /**
     * Runs runSave with 0 as its first argument and stores whether it succeeded.
     */
    public void run() {
        boolean isSuccess = printer.runSave(0, printer.getSavePath(), printer.getFileName());
        printer.setResult(isSuccess);
    }
    
    private final SlidePrinter printer;
    
}
