/*
 * On any action, records "Vertical" as the handouts pane's layout order, switches its preview to
 * vertical order and repaints it so the change shows.
 */
package com.tf.showviewer.print;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class VerticalLayoutListener implements ActionListener {

    VerticalLayoutListener(PrintHandoutsPane pane) {
        this.pane = pane;
    }

    public void actionPerformed(ActionEvent ae) {
        pane.layoutOrder = "Vertical";
        pane.activePageImagePane.setVerticalOrder();
        pane.activePageImagePane.repaint();
    }

    private final PrintHandoutsPane pane;

}
