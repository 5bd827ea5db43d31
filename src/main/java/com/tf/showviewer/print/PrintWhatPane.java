/*
 * Pane choosing whether to print slides or handouts, with two radio buttons in one group.
 * setDialog must come before resetToDefaults, which selects slides, stores "Slides" and turns off
 * the dialog's handout controls. fillOptions and isHandouts read the slides button itself, not the
 * what field.
 */
package com.tf.showviewer.print;

import com.tf.showviewer.common.CommonResources;
import com.tf.showviewer.ui.dlg.PrintDialog;
import com.tf.showviewer.util.ViewerResources;

import java.util.HashMap;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

public class PrintWhatPane extends PrintPaneBase {

    ButtonGroup whatGroup;
    
    JRadioButton slidesButton;
    JRadioButton handoutsButton;

    String what;

    PrintDialog dialog;
    
    public PrintWhatPane() {
        setResourceLoader(getClass().getClassLoader());
        loadLayout(ViewerResources.getResourceBase(true) + "resources/WhatPane.ui", CommonResources.getBundle());
        buildControls();
    }

    private void buildControls() {
        whatGroup = new ButtonGroup();

        slidesButton = (JRadioButton) findControl("IDC_DLG_PRINT_SLIDESWHAT_RADIO");
        slidesButton.addActionListener(new SlidesOnlyListener(this));
        whatGroup.add(slidesButton);

        handoutsButton = (JRadioButton) findControl("IDC_DLG_PRINT_HANDOUTS_RADIO");
        handoutsButton.addActionListener(new HandoutsOnlyListener(this));
        whatGroup.add(handoutsButton);
    }

    public void resetToDefaults() {
        what = "Slides";
        slidesButton.setSelected(true);

        // Uses the dialog from setDialog, so that call must come first.
        dialog.setHandoutsEnabled(false);
    }

    public void setDialog(PrintDialog dialog) {
        this.dialog = dialog;
    }
    
    public void fillOptions(HashMap options) {
        if (slidesButton.isSelected())
            options.put("PRINT_WHAT", "Slides");
        else
            options.put("PRINT_WHAT", "Handouts");
    }

    /**
     * Also true when neither button is selected, matching fillOptions, which then writes
     * "Handouts".
     */
    public boolean isHandouts() {
        return !slidesButton.isSelected();
    }
}
