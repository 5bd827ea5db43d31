/*
 * Keeps the duplex pane's frontReversed flag in step with the item it listens to, and shows the
 * new state by updating and repainting the left preview pane.
 */
package com.tf.showviewer.print;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FrontSheetListener implements ItemListener {

    FrontSheetListener(PrintDuplexPane pane) {
        this.pane = pane;
    }

    public void itemStateChanged(ItemEvent ie) {
        if (ie.getStateChange() == ItemEvent.SELECTED) {
            pane.frontReversed = true;
            pane.leftDuplexPane.setFrontReversed(pane.frontReversed);
            // Without the repaint the left preview would keep showing the old page order until
            // something else redrew it.
            pane.leftDuplexPane.repaint();
        } else if (ie.getStateChange() == ItemEvent.DESELECTED) {
            pane.frontReversed = false;
            pane.leftDuplexPane.setFrontReversed(pane.frontReversed);
            pane.leftDuplexPane.repaint();
        }
    }

    private final PrintDuplexPane pane;

}
