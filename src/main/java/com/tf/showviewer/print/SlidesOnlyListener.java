/*
 * On any action, records "Slides" as the what pane's choice and tells the owning dialog that
 * handouts are not selected.
 */
package com.tf.showviewer.print;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SlidesOnlyListener implements ActionListener {

    SlidesOnlyListener(PrintWhatPane pane) {
        this.pane = pane;
    }

    public void actionPerformed(ActionEvent ae) {
        pane.what = "Slides";
        pane.dialog.setHandoutsSelected(false);
    }

    private final PrintWhatPane pane;

}
