/*
 * Reacts to the per-page combo: the selected index becomes the preview's layout index, the
 * horizontal and vertical order buttons are enabled only for indices 2 to 4, then the preview is
 * repainted.
 */
package com.tf.showviewer.print;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HandoutsSelectionListener implements ActionListener {

    HandoutsSelectionListener(PrintHandoutsPane pane) {
        this.pane = pane;
    }

    public void actionPerformed(ActionEvent ae) {
        int layout = pane.perPageCombo.getSelectedIndex();
        pane.activePageImagePane.setLayoutIndex(layout);

        // Any other index, including -1 when nothing is selected, leaves both buttons as they
        // were.
        switch (layout) {
            case 0:
            case 1:
                pane.horizontalButton.setEnabled(false);
                pane.verticalButton.setEnabled(false);
                break;
            case 2:
            case 3:
            case 4:
                pane.horizontalButton.setEnabled(true);
                pane.verticalButton.setEnabled(true);
                break;
        }
        pane.activePageImagePane.repaint();
    }

    private final PrintHandoutsPane pane;

}
