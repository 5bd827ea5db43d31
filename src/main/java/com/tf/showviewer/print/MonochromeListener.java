/*
 * On any action, records "Monochrome" as the chromaticity choice on the pane it was given,
 * replacing any earlier value.
 */
package com.tf.showviewer.print;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MonochromeListener implements ActionListener {

    MonochromeListener(PrintChromaticityPane pane) {
        this.pane = pane;
    }

    public void actionPerformed(ActionEvent ae) {
        pane.chromaticity = "Monochrome";
    }

    private final PrintChromaticityPane pane;

}
