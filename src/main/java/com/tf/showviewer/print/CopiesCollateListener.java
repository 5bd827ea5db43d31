/*
 * Mirrors the item it listens to into the copies pane: the collated flag follows the select state,
 * then the collate preview gets the new value and is repainted.
 */
package com.tf.showviewer.print;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CopiesCollateListener implements ItemListener {

    CopiesCollateListener(PrintCopiesPane pane) {
        this.pane = pane;
    }

    public void itemStateChanged(ItemEvent ie) {
        if (ie.getStateChange() == ItemEvent.SELECTED) {
            pane.collated = true;
            pane.collateImagePane.setCollated(pane.collated);
            // The repaint is needed because setCollated alone only stores the value.
            pane.collateImagePane.repaint();
        } else if (ie.getStateChange() == ItemEvent.DESELECTED) {
            pane.collated = false;
            pane.collateImagePane.setCollated(pane.collated);
            pane.collateImagePane.repaint();
        }
    }

    private final PrintCopiesPane pane;
}
