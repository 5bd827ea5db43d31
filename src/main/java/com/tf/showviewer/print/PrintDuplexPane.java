/*
 * Builds the duplex print panel from a UI layout resource and splits the dialog's selected pages
 * between the two sides of the paper. initComponents fetches the two preview panes and two
 * checkboxes by id and attaches FrontSheetListener and BackSheetListener, which set frontReversed
 * and backReversed and redraw the previews. getFrontPageNumbers and getBackPageNumbers read
 * whatever the last distributePages call stored, as int arrays reversed when the matching flag is
 * set.
 */
package com.tf.showviewer.print;

import com.tf.common.control.print.TFPrintDuplexImagePane;
import com.tf.showviewer.common.UiResources;
import com.tf.showviewer.ui.dlg.PrintDialog;
import com.tf.showviewer.util.ViewerResources;

import java.util.Vector;

import javax.print.attribute.standard.PageRanges;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class PrintDuplexPane extends PrintPaneBase {

    public PrintDuplexPane() {
        setResourceLoader(getClass().getClassLoader());
        // initComponents looks controls up by id in this layout, so the layout has to be loaded
        // first.
        loadLayout(ViewerResources.getResourceBase(true) + "resources/DuplexPane.ui", UiResources.getBundle());
        initComponents();
        
        frontPages = new Vector();
        backPages = new Vector();
    }

    /**
     * Each lookup is cast to the expected Swing or preview type, so a layout that names a control
     * of another type fails here with a ClassCastException.
     */
    private void initComponents() {
        leftPanel = (JPanel) findControl("IDC_DLG_PRINT_LEFTPANEL");
        rightPanel = (JPanel) findControl("IDC_DLG_PRINT_RIGHTPANEL");

        // Left
        leftDuplexPane = (TFPrintDuplexImagePane) findControl("IDC_DLG_PRINT_LEFTDUPLEXIMAGEPANEL");
        // Marks the left preview as the front side; the right one is set to the back side below.
        leftDuplexPane.setFront(true);
        
        frontSheetCheck = (JCheckBox) findControl("IDC_DLG_PRINT_FRONTSHEET_CHECK");
        frontSheetCheck.addItemListener(new FrontSheetListener(this));

        // Right
        rightDuplexPane = (TFPrintDuplexImagePane) findControl("IDC_DLG_PRINT_RIGHTDUPLEXIMAGEPANEL");
        rightDuplexPane.setFront(false);
        
        backSheetCheck = (JCheckBox) findControl("IDC_DLG_PRINT_BACKSHEET_CHECK");
        backSheetCheck.addItemListener(new BackSheetListener(this));
    }
    
    /**
     * Sets both reversal flags back to false and passes that to both previews; nothing else is
     * changed.
     */
    public void resetDuplexState() {
        frontReversed = false;
        leftDuplexPane.setFrontReversed(frontReversed);
        backReversed = false;
        rightDuplexPane.setBackReversed(backReversed);
    }

    /**
     * With inOrder true the vector order is kept, and with false it is reversed, so [2, 4] gives
     * {4, 2}. Every element must be an Integer.
     */
    private int[] toPageArray(Vector vector, boolean inOrder) {
        Object array[] = vector.toArray();
        int[] i = new int[vector.size()];
        if (inOrder) {
            for (int j = 0; j < i.length; j++)
                i[j] = ((Integer) array[j]).intValue();
        } else {
            for (int j = 0; j < i.length; j++) {
                // Index length - j - 1 walks the source from its end: for three elements, j = 0,
                // 1, 2 reads 2, 1, 0.
                i[j] = ((Integer) array[i.length - j - 1]).intValue();
            }
        }
        return i;
    }
    
    public void setEnabled(boolean enabled) {
        enable(this, enabled);
    }

    /**
     * Alternates by position, not by page number: selected [1, 2, 3, 5, 8] gives front [1, 3, 8]
     * and back [2, 5], so the front list is one longer whenever the count is odd.
     */
    public void distributePages(PrintDialog dialog) {
        Vector allPages = dialog.getSelectedPages();
        // Clearing first makes each call start over instead of appending to the previous split.
        frontPages.clear();
        backPages.clear();
        for (int i = 0; i < allPages.size(); i++) {
            if (i % 2 == 0) {
                frontPages.add(allPages.get(i));
            } else if (i % 2 == 1) {
                backPages.add(allPages.get(i));
            }
        }
    }

    /**
     * Example: front [1, 3, 5] with frontReversed set comes back as {5, 3, 1}.
     */
    public int[] getFrontPageNumbers() {
        if (frontReversed) {
            return toPageArray(frontPages, false);
        } 
        return toPageArray(frontPages, true);
    }

    public int[] getBackPageNumbers() {
        // With backReversed set, back [2, 4, 6] is returned as {6, 4, 2}.
        if (backReversed) {
            return toPageArray(backPages, false);
        } 
        return toPageArray(backPages, true);
    }

    JPanel leftPanel;

    JPanel rightPanel;
    
    JCheckBox frontSheetCheck;

    JCheckBox backSheetCheck;

    TFPrintDuplexImagePane leftDuplexPane;

    TFPrintDuplexImagePane rightDuplexPane;

    /**
     * Set by FrontSheetListener and cleared by resetDuplexState; picks reversed order in
     * getFrontPageNumbers.
     */
    boolean frontReversed;

    /**
     * Set by BackSheetListener and cleared by resetDuplexState; picks reversed order in
     * getBackPageNumbers.
     */
    boolean backReversed;

    PageRanges frontRanges;

    PageRanges backRanges;
    
    /**
     * Odd-position pages from distributePages; must hold Integers for toPageArray's cast.
     */
    Vector backPages;
    
    /**
     * Even-position pages from distributePages; must hold Integers for toPageArray's cast.
     */
    Vector frontPages;
}
