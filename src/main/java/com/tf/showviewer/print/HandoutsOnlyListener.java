/*
 * On any action, records "Handouts" as the what pane's choice and tells the owning dialog that
 * handouts are selected.
 */
package com.tf.showviewer.print;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HandoutsOnlyListener implements ActionListener {

    HandoutsOnlyListener(PrintWhatPane pane) {
        this.pane = pane;
    }

    public void actionPerformed(ActionEvent ae) {
        pane.what = "Handouts";
        pane.dialog.setHandoutsSelected(true);
    }
    
    private final PrintWhatPane pane;
    
}
