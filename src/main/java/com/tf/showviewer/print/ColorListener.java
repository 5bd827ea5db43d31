/*
 * On any action, records "Color" as the chromaticity choice on the pane it was given, replacing
 * any previous value.
 */
package com.tf.showviewer.print;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColorListener implements ActionListener {

    ColorListener(PrintChromaticityPane pane) {
        this.pane = pane;
    }

    public void actionPerformed(ActionEvent ae) {
        pane.chromaticity = "Color";
    }
    
    private final PrintChromaticityPane pane;
    
}
