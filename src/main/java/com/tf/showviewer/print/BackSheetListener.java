/*
 * Keeps the duplex pane's backReversed flag in step with the item it listens to, and shows the new
 * state by updating and repainting the right preview pane.
 */
package com.tf.showviewer.print;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class BackSheetListener implements ItemListener {

    BackSheetListener(PrintDuplexPane pane) {
        this.pane = pane;
    }

    public void itemStateChanged(ItemEvent ie) {
        if (ie.getStateChange() == ItemEvent.SELECTED) {
            pane.backReversed = true;
            // The field is set first and its value is then handed to the preview, so the pane and
            // its preview always hold the same setting.
            pane.rightDuplexPane.setBackReversed(pane.backReversed);
            pane.rightDuplexPane.repaint();
        } else if (ie.getStateChange() == ItemEvent.DESELECTED) {
            pane.backReversed = false;
            pane.rightDuplexPane.setBackReversed(pane.backReversed);
            pane.rightDuplexPane.repaint();
        }
    }

    private final PrintDuplexPane pane;

}
