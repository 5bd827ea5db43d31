package com.tf.showviewer.print;

class PreviewRefreshOtherRunnable implements Runnable {

    PreviewRefreshOtherRunnable(SlidePrinter printer) {
        this.printer = printer;
    }

    /**
     * Same as PreviewRefreshRunnable, except that it passes 1 as runSave's first argument.
     */
    public void run() {
        boolean isSuccess = printer.runSave(1, printer.getSavePath(), printer.getFileName());
        printer.setResult(isSuccess);
    }

    private final SlidePrinter printer;

}
