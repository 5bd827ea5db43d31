/*
 * Keeps the printer pane's printToFile flag equal to the select state of the item it listens to:
 * true when selected, false when deselected.
 */
package com.tf.showviewer.print;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class PrinterSelectionListener implements ItemListener {

    PrinterSelectionListener(PrintPrinterPane pane) {
        this.pane = pane;
    }

    public void itemStateChanged(ItemEvent ie) {
        if (ie.getStateChange() == ItemEvent.SELECTED) {
            pane.printToFile = true;
        } else if (ie.getStateChange() == ItemEvent.DESELECTED) {
            pane.printToFile = false;
        }
    }

    private final PrintPrinterPane pane;
    
}
