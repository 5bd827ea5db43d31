/*
 * Pane for the copy count and collation, loaded from a layout resource. The spinner allows 1
 * through 9999 in steps of one. resetToDefaults restores one copy with collation on, and the check
 * box listener receives this pane. applyAttributes adds nothing to the request set, so copies and
 * collation reach the caller only through getCopies and isCollated.
 */
package com.tf.showviewer.print;

import com.tf.common.control.TFSpinControl;
import com.tf.common.control.print.TFPrintCollateImagePane;
import com.tf.showviewer.common.CommonResources;
import com.tf.showviewer.util.ViewerResources;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JCheckBox;

public class PrintCopiesPane extends PrintPaneBase {

    TFSpinControl copiesSpinner;
    JCheckBox collatedCheck;
    TFPrintCollateImagePane collateImagePane;

    /**
     * Kept apart from the check box; resetToDefaults sets both together, so they agree after a
     * reset.
     */
    boolean collated;

    public PrintCopiesPane() {
        setResourceLoader(getClass().getClassLoader());
        loadLayout(ViewerResources.getResourceBase(true) + "resources/CopiesPane.ui", CommonResources.getBundle());
        buildControls();
    }

    private void buildControls() {
        copiesSpinner = (TFSpinControl) findControl("IDC_DLG_PRINT_COPIES_SPINNER");
        copiesSpinner.setMinimumValue(1.0);
        copiesSpinner.setMaximumValue(9999.0);
        copiesSpinner.setIncrement(1.0);

        collatedCheck = (JCheckBox) findControl("IDC_DLG_PRINT_COLLATED_CHECK");
        collatedCheck.addItemListener(new CopiesCollateListener(this));
            
        collateImagePane = (TFPrintCollateImagePane) findControl("IDC_DLG_PRINT_COLLATEIMAGEPANE");
    }

    public void resetToDefaults() {
            copiesSpinner.setCurrentValue(1.0);
            collated = true;
            collatedCheck.setSelected(collated);
    }

    public int getCopies() {
        // The cast drops any fraction, so a spinner value of 2.7 would give 2.
        return (int) copiesSpinner.getCurrentValue();
    }

    public boolean isCollated() {
        return collated;
    }

    public void applyAttributes(PrintRequestAttributeSet attributes) {
    }
}
