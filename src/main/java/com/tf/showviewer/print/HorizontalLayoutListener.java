/*
 * On any action, records "Horizontal" as the handouts pane's layout order, switches its preview to
 * horizontal order and repaints it so the change shows.
 */
package com.tf.showviewer.print;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HorizontalLayoutListener implements ActionListener {

    HorizontalLayoutListener(PrintHandoutsPane pane) {
        this.pane = pane;
    }

    public void actionPerformed(ActionEvent ae) {
        pane.layoutOrder = "Horizontal";
        pane.activePageImagePane.setHorizontalOrder();
        pane.activePageImagePane.repaint();
    }

    private final PrintHandoutsPane pane;

}
