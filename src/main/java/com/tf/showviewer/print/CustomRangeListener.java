/*
 * On each action, asks the page ranges pane given at construction to refresh its range field from
 * the current choice.
 */
package com.tf.showviewer.print;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CustomRangeListener implements ActionListener {

    CustomRangeListener(PrintPageRangesPane pane) {
        this.pane = pane;
    }

    public void actionPerformed(ActionEvent ae) {
        pane.updateRangeField();
    }
    
    private final PrintPageRangesPane pane;
    
}
