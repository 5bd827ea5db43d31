/*
 * Pane for handout layout: horizontal and vertical order buttons in one group, a slides-per-page
 * combo offering 2, 3, 4, 6 and 9, and two page image panes for portrait and landscape.
 * setApplication must be called before updatePageImage and fillOptions, since it supplies the
 * presentation and the initial order. fillOptions writes text and Boolean options into a map,
 * while getSlidesPerPage and getOrder read the controls directly. setEnabled switches every
 * control of the pane together.
 */
package com.tf.showviewer.print;

import com.tf.common.control.TFComboBox;
import com.tf.common.control.print.TFPrintPageImagePane;
import com.tf.showviewer.IShowApplication;
import com.tf.showviewer.common.CommonResources;
import com.tf.showviewer.util.ViewerResources;

import java.util.HashMap;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

public class PrintHandoutsPane extends PrintPaneBase {

    ButtonGroup layoutGroup;
    
    JRadioButton horizontalButton;
    JRadioButton verticalButton;

    JLabel perPageLabel;
    JLabel orderLabel;

    TFComboBox perPageCombo;

    TFPrintPageImagePane activePageImagePane;
    TFPrintPageImagePane heightPageImagePane;
    TFPrintPageImagePane widthPageImagePane;

    /**
     * Order as text, compared with "Horizontal" in fillOptions; setApplication sets it, and the
     * order buttons' listeners receive this pane.
     */
    String layoutOrder;

    /**
     * Source of the page setup read by updatePageImage; null until setApplication.
     */
    IShowApplication showApplication;

    public PrintHandoutsPane() {
        setResourceLoader(getClass().getClassLoader());
        loadLayout(ViewerResources.getResourceBase(true) + "resources/HandoutsPane.ui", CommonResources.getBundle());
        buildControls();
    }

    private void buildControls() {
        perPageLabel = (JLabel) findControl("IDC_DLG_PRINT_PERPAGE_LABEL");
        orderLabel = (JLabel) findControl("IDC_DLG_PRINT_ORDER_LABEL");

        layoutGroup = new ButtonGroup();

        horizontalButton = (JRadioButton) findControl("IDC_DLG_PRINT_HORIZONTAL_RADIO");
        horizontalButton.addActionListener(new HorizontalLayoutListener(this));
        layoutGroup.add(horizontalButton);

        verticalButton = (JRadioButton) findControl("IDC_DLG_PRINT_VERTICAL_RADIO");
        verticalButton.addActionListener(new VerticalLayoutListener(this));
        layoutGroup.add(verticalButton);

        perPageCombo = (TFComboBox)findControl("IDC_DLG_PRINT_PERPAGE_COMBO");
        perPageCombo.addItem("2");
        perPageCombo.addItem("3");
        perPageCombo.addItem("4");
        perPageCombo.addItem("6");
        perPageCombo.addItem("9");
        // Six per page is the starting choice; the text matches an added item, so it is selected.
        perPageCombo.setSelectedItem("6");
        perPageCombo.addActionListener(new HandoutsSelectionListener(this));

        heightPageImagePane = (TFPrintPageImagePane)findControl("IDC_DLG_PRINT_PAGEIMAGEPANE_HEIGHT");
        widthPageImagePane = (TFPrintPageImagePane)findControl("IDC_DLG_PRINT_PAGEIMAGEPANE_WIDTH");       
    }

    public void setApplication(IShowApplication showApplication) {
        this.showApplication = showApplication;
        layoutOrder = "Horizontal";
        horizontalButton.setSelected(true);
    }

    public void fillOptions(HashMap options) {
        // All combo items are strings, so the cast holds; choosing "6" stores SLIDE_PER_PAGE as
        // "6".
        String nSlidePerPage = (String)(perPageCombo.getSelectedItem());
        options.put("SLIDE_PER_PAGE", nSlidePerPage);
       
        // The ORDER option is only set when the slides per page value is 6 or 9
        if (nSlidePerPage.equals("6") || nSlidePerPage.equals("9")) {                                     
            // ORDER is true for "Horizontal" and false for any other text; for example 9 per page
            // with horizontal order gives ORDER true. layoutOrder must already be set by
            // setApplication.
            if (layoutOrder.equals("Horizontal"))
                options.put("ORDER", new Boolean(true));
            else                                                           
                options.put("ORDER", new Boolean(false));
        }
    }

    public void setEnabled(boolean enabled) {
        horizontalButton.setEnabled(enabled);
        verticalButton.setEnabled(enabled);
        perPageCombo.setEnabled(enabled);
        perPageLabel.setEnabled(enabled);
        orderLabel.setEnabled(enabled);
        
        // The page image panes can still be null here
        if (activePageImagePane != null)
            activePageImagePane.setEnabled(enabled);
        if (heightPageImagePane != null)
            heightPageImagePane.setEnabled(enabled);
        if (widthPageImagePane != null)
            widthPageImagePane.setEnabled(enabled);
    }

    public int getSlidesPerPage() {
        // Parses the item text, so "9" gives 9.
        return Integer.parseInt(perPageCombo.getSelectedItem().toString());
    }
    
    /**
     * Reads the button rather than layoutOrder; when horizontal is not selected, including when
     * neither is, ORDER_VERTICAL is returned.
     */
    public int getOrder() {
        if (horizontalButton.isSelected())
            return PrintAttributeMap.ORDER_HORIZONTAL;
        else
            return PrintAttributeMap.ORDER_VERTICAL;
    }
    
    /**
     * Needs setApplication first. It also sets activePageImagePane, which stays null until the
     * first call, so setEnabled can reach the active pane only afterwards.
     */
    public void updatePageImage(){
        // Show the image pane that matches the page orientation
    	if(showApplication.getPresentation().getPageSetup().isPortrait()){
    		widthPageImagePane.setVisible(false);
            heightPageImagePane.setVisible(true);
            activePageImagePane = heightPageImagePane;
            activePageImagePane.showPortrait();
    	} else {
    		widthPageImagePane.setVisible(true);
            heightPageImagePane.setVisible(false);
            activePageImagePane = widthPageImagePane;
            activePageImagePane.showLandscape();
    	}
    	// Repaints the pane just made active so it shows the new orientation.
    	activePageImagePane.repaint();
    }
}
