/*
 * Builds a print-dialog pane from a layout resource with monochrome and color radio buttons held
 * in one ButtonGroup. updateColorSupport must run for the chosen service before applyAttributes.
 * For a color service it enables both buttons, selects monochrome and sets the chromaticity text;
 * otherwise it disables them and clears the text. applyAttributes then turns that text into a
 * Chromaticity attribute on the request set. Each button's listener is given this pane.
 */
package com.tf.showviewer.print;

import com.tf.showviewer.common.CommonResources;
import com.tf.showviewer.util.ViewerResources;

import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Chromaticity;
import javax.print.attribute.standard.ColorSupported;
import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

public class PrintChromaticityPane extends PrintPaneBase {

    ButtonGroup chromaticityGroup;
    JRadioButton monochromeButton;
    JRadioButton colorButton;

    /**
     * Selection as text that applyAttributes compares with "Monochrome" and "Color";
     * updateColorSupport sets it to null for a service without color support.
     */
    String chromaticity;

    public PrintChromaticityPane() {
        setResourceLoader(getClass().getClassLoader());
        loadLayout(ViewerResources.getResourceBase(true) + "resources/ChromaticityPane.ui", CommonResources.getBundle());
        buildControls();
    }

    private void buildControls() {
        chromaticityGroup = new ButtonGroup();
        monochromeButton = (JRadioButton) findControl("IDC_DLG_PRINT_MONOCHROME_RADIO");
        monochromeButton.addActionListener(new MonochromeListener(this));
        chromaticityGroup.add(monochromeButton);

        colorButton = (JRadioButton) findControl("IDC_DLG_PRINT_COLOR_RADIO");
        colorButton.addActionListener(new ColorListener(this));
        chromaticityGroup.add(colorButton);

    }

    public void updateColorSupport(PrintService p) {
        // Identity comparison works because SUPPORTED is a shared constant; a service that reports
        // no ColorSupported value returns null and takes the else branch.
        if (p.getAttribute(ColorSupported.class) == ColorSupported.SUPPORTED) {
            monochromeButton.setSelected(true);
            monochromeButton.setEnabled(true);
            colorButton.setEnabled(true);
            chromaticity = "Monochrome";
        } else {
            monochromeButton.setEnabled(false);
            colorButton.setEnabled(false);
            chromaticity = null;
        }
    }

    public void applyAttributes(PrintService p, PrintRequestAttributeSet attributes) {
        if (p.getAttribute(ColorSupported.class) == ColorSupported.SUPPORTED) {
            // Runs only under the same color check as updateColorSupport, which set "Monochrome"
            // for such a service; any text other than the two names adds no attribute.
            if (chromaticity.equals("Monochrome"))
                attributes.add(Chromaticity.MONOCHROME);
            else if (chromaticity.equals("Color"))
                attributes.add(Chromaticity.COLOR);
        }
    }
}
