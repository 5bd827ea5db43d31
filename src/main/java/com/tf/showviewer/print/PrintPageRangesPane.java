/*
 * Pane choosing which slides to print: all, the current one, or a typed custom list. setPageInfo
 * stores the current page and slide count and resets the choice to all. resolvePages rebuilds the
 * pages vector from the selected button, and getPages and getPageIndexes read that result
 * afterwards. Custom text is checked against a regular expression, split on commas, and each part
 * is parsed as one page or a from-to span. Entries past the last slide raise a warning dialog and
 * make resolvePages return false.
 */
package com.tf.showviewer.print;

import com.tf.showviewer.common.CommonResources;
import com.tf.showviewer.util.ViewerResources;

import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class PrintPageRangesPane extends PrintPaneBase {

    JTextField rangeField;

    JRadioButton allButton;
    JRadioButton currentButton;
    JRadioButton customButton;

    ButtonGroup rangeGroup;

    /**
     * Zero-based slide indices in input order, duplicates kept; cleared by every resolvePages
     * call.
     */
    Vector pages;
    /**
     * Added to pages as given, without the minus one applied to typed page numbers.
     */
    int currentPage;
    int slideCount;

    String rangeError;

    public PrintPageRangesPane() {
        setResourceLoader(getClass().getClassLoader());
        loadLayout(ViewerResources.getResourceBase(true) + "resources/PageRangesPane.ui", CommonResources.getBundle());
        buildControls();
    }

    private void buildControls() {
        rangeGroup = new ButtonGroup();

        allButton = (JRadioButton) findControl("IDC_DLG_PRINT_ALLRANGE_RADIO");
        allButton.addActionListener(new AllRangeListener(this));
        rangeGroup.add(allButton);

        currentButton = (JRadioButton) findControl("IDC_DLG_PRINT_CURRENTRANGE_RADIO");
        currentButton.addActionListener(new CurrentRangeListener(this));
        rangeGroup.add(currentButton);

        customButton = (JRadioButton) findControl("IDC_DLG_PRINT_CUSTOMRANGE_RADIO");
        customButton.addActionListener(new CustomRangeListener(this));
        rangeGroup.add(customButton);
        
        rangeField = (JTextField) findControl("IDC_DLG_PRINT_SLIDESFIELD");
        pages = new Vector();

        rangeError = getResourceString("IDS_DLG_PRINT_RANGE_ERROR");
    }

    /**
     * Leaving the custom choice empties the field, so returning to custom starts blank.
     */
    public void updateRangeField() {
        if (customButton.isSelected())
            rangeField.setEditable(true);
        else {
            rangeField.setEditable(false);
            rangeField.setText("");
        }
    }

    public void setPageInfo(int currentPage, int slideCount) {
        this.currentPage = currentPage;
        this.slideCount = slideCount;
        allButton.setSelected(true);
        updateRangeField();
    }

    /**
     * Returns false if any custom entry was out of range, with the valid entries still in pages.
     * Text that fails the pattern, including empty text, throws NumberFormatException.
     */
    public boolean resolvePages() throws NumberFormatException{
        boolean result = true;
        pages.clear();                                                                                               
        if (allButton.isSelected()) {
            // With zero slides the all choice leaves pages empty.
            if (slideCount > 0)
                pages.addAll(pageRange(0, slideCount - 1));
        } else if (currentButton.isSelected()) {
            pages.add(new Integer(currentPage));
        } else if (customButton.isSelected()) {      
            String text = rangeField.getText();

            // Only space characters are removed; any other whitespace makes the pattern fail.
            text = text.replaceAll(" ", "");
            
            // Accepts positive numbers without leading zeros joined by commas or hyphens, such as
            // "1,3-5". A chain like "1-3-5" also matches, and parseRanges then throws
            // NumberFormatException on "3-5".
            String pattern = "(([1-9]([0-9])*)((,([1-9]([0-9])*))|(-([1-9]([0-9])*)))*)+";
            if (Pattern.compile(pattern).matcher(text).matches() == false)
            	throw new NumberFormatException();

            // For example "1,3-5" splits into "1" and "3-5".
            String[] ranges = text.split(",");
            result = parseRanges(ranges);
        }

        return result;
    }

    public Vector getPages() {
        return pages;
    }

    /**
     * Inclusive at both ends and counts down when from exceeds to, so pageRange(4, 2) gives 4, 3,
     * 2.
     */
    private Vector pageRange(int pageFrom, int pageTo) {
        Vector v = new Vector();
        if (pageFrom <= pageTo) {
            for (int i = 0; i < pageTo - pageFrom + 1; ++i) {
                v.add(new Integer(pageFrom + i));
            }
        }
        else if (pageFrom > pageTo) {
            for (int i = 0; i < pageFrom - pageTo + 1; ++i) {
                v.add(new Integer(pageFrom - i));
            }
        }
        return v;
    }

    private boolean parseRanges(String[] ranges) {
        boolean result = true;
        int pageFrom, pageTo;

        for(int i = 0; i < ranges.length; ++i) {
            int index = ranges[i].indexOf("-");
            if(index != -1) {
                // Converts typed numbers to zero-based indices, so "3-5" becomes 2 to 4.
                pageFrom = Integer.parseInt(ranges[i].substring(0, index)) - 1;
                pageTo = Integer.parseInt(ranges[i].substring(index + 1)) - 1;
                // Only the start is rejected when past the last slide; the end is clamped instead,
                // so with 10 slides "8-20" gives indices 7 to 9.
                if(pageFrom > slideCount - 1) {
                    // Start of the range lies past the last slide
                    ViewerResources.showMessage(this, ViewerResources.getAppTitle(), rangeError,
                                                JOptionPane.WARNING_MESSAGE,
                                                JOptionPane.DEFAULT_OPTION);
                    result = false;
                } else {
                    pageTo = pageTo >  slideCount - 1 ? slideCount - 1 : pageTo;
                    pages.addAll(pageRange(pageFrom, pageTo));
                }                                                
                // Focus goes back to the field after every entry, valid or not.
                rangeField.requestFocus();
            } else {
                int pageNum = Integer.parseInt(ranges[i]);
                // pageNum is still one-based here, so with 10 slides "10" adds index 9 while "11"
                // raises the warning.
                if(pageNum > slideCount) {
                    ViewerResources.showMessage(this, ViewerResources.getAppTitle(), rangeError,
                                                JOptionPane.WARNING_MESSAGE,
                                                JOptionPane.DEFAULT_OPTION);
                    result = false;
                } else {
                    pages.add(new Integer(pageNum - 1));
                }    
                rangeField.requestFocus();
            }            
        }

        return result;
    }
    
    /**
     * Copies pages into an int array in the same order, reflecting the last resolvePages call.
     */
    public int[] getPageIndexes(){
        Object oa[] = pages.toArray();
        int indexes[] = new int[pages.size()];
        for(int i = 0; i < indexes.length; i++){
        	indexes[i] = ((Integer)oa[i]).intValue();
        }
        return indexes;
    }
    
    public ButtonGroup getRangeGroup() {
        return rangeGroup;
    }

    public JTextField getRangeField() {
        return rangeField;
    }

    public void setCurrentPage(int pageNum) {
        currentPage = pageNum;
    }
    
    public void setSlideCount(int count) {
        slideCount = count;
    }
    
    public void setRangeError(String rangeError) {
        this.rangeError = rangeError;
    }
}
