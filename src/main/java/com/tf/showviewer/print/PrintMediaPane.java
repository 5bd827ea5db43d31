/*
 * Pane offering media size and paper tray choices for a print service. populateChoices must run
 * for the service before applyAttributes. It refills both combos, each with a placeholder at index
 * 0, and records the service's default Media, using ISO_A4_WHITE when the service gives none.
 * applyAttributes adds exactly one Media value: the default when neither combo has a choice, else
 * the chosen size, else the chosen tray.
 */
package com.tf.showviewer.print;

import com.tf.common.control.TFComboBox;
import com.tf.showviewer.common.CommonResources;
import com.tf.showviewer.util.ViewerResources;

import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaName;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.MediaTray;

public class PrintMediaPane extends PrintPaneBase {

    /**
     * Value sent when neither combo has a choice; never null once populateChoices has run.
     */
    Media defaultMedia;
    TFComboBox mediaCombo;
    TFComboBox trayCombo;
    
    public PrintMediaPane() {
        setResourceLoader(getClass().getClassLoader());
        loadLayout(ViewerResources.getResourceBase(true) + "resources/MediaPane.ui", CommonResources.getBundle());
        buildControls();
    }

    private void buildControls() {
        mediaCombo = (TFComboBox) findControl("IDC_DLG_PRINT_MEDIA_COMBO");
        trayCombo = (TFComboBox) findControl("IDC_DLG_PRINT_TRAY_COMBO");
    }

    /**
     * Both combos are filled from the service's supported Media values. Size names go to
     * mediaCombo, trays go to trayCombo, and any other Media value is dropped. A service without
     * the Media category leaves only the placeholders.
     */
    public void populateChoices(PrintService p) {
        Object[] choices;
        
        mediaCombo.removeAllItems();
        // For the Media category the supported values come back as an array; the loop's null check
        // covers a service that supports no Media values.
        choices = (Object[]) p.getSupportedAttributeValues(Media.class, null, null);
        mediaCombo.addItem("None");
        for (int i = 0; choices != null && i < choices.length; ++i) {
            if (MediaSizeName.class.isInstance(choices[i]))
                mediaCombo.addItem(choices[i]);
        }

        trayCombo.removeAllItems();
        // Queried again to fill the tray list from the same supported values.
        choices = (Object[]) p.getSupportedAttributeValues(Media.class, null, null);
        trayCombo.addItem("AutoSelect");
        for (int i = 0; choices != null && i < choices.length; ++i) {
            if (MediaTray.class.isInstance(choices[i]))
                trayCombo.addItem(choices[i]);
        }

        defaultMedia = (Media) p.getDefaultAttributeValue(Media.class);
        if (defaultMedia == null)
            defaultMedia = MediaName.ISO_A4_WHITE;
    }

    public void applyAttributes(PrintRequestAttributeSet attributes) {
        // Index 0 of both combos is the "no choice" entry
        if(mediaCombo.getSelectedIndex() == 0 && trayCombo.getSelectedIndex() == 0) {
            attributes.add(defaultMedia);
        } else {
            if(mediaCombo.getSelectedIndex() != 0) {
                // The cast holds because every item past index 0 was added as a MediaSizeName.
                attributes.add((MediaSizeName)(mediaCombo.getSelectedItem()));
            } else if(trayCombo.getSelectedIndex() != 0) {
                attributes.add((MediaTray)(trayCombo.getSelectedItem()));
            }
        }
    }
}
