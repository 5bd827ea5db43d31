/*
 * Lays out eight print panes and a duplex checkbox in three columns and, on OK, turns their
 * settings into a print service, an attribute set, a slide index array and a handout layout for
 * SlidePrinter.print. whatPane and printerPane are given the dialog, which offers
 * setHandoutsSelected and printerChanged for updating the other panes. For manual duplex the
 * dialog counts the job's sheets, lets the duplex pane split them into fronts and backs, and
 * prints twice with a turnover message in between.
 */
package com.tf.showviewer.ui.dlg;

import com.tf.showviewer.IShowApplication;
import com.tf.showviewer.common.UiResources;
import com.tf.showviewer.doc.ShowDocument;
import com.tf.showviewer.print.PrintAttributeMap;
import com.tf.showviewer.print.PrintChromaticityPane;
import com.tf.showviewer.print.PrintCopiesPane;
import com.tf.showviewer.print.PrintDuplexPane;
import com.tf.showviewer.print.PrintHandoutsPane;
import com.tf.showviewer.print.PrintMediaPane;
import com.tf.showviewer.print.PrintPageRangesPane;
import com.tf.showviewer.print.PrintPrinterPane;
import com.tf.showviewer.print.PrintWhatPane;
import com.tf.showviewer.print.SlidePrinter;
import com.tf.showviewer.util.ViewerResources;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Destination;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * The print dialog: printer, what to print, handout layout, slide range, copies, colour, paper and
 * manual two-sided printing. OK prints through the viewer's SlidePrinter.
 */
public class PrintDialog extends JDialog {
    private final PrintPrinterPane printerPane = new PrintPrinterPane();
    private final PrintWhatPane whatPane = new PrintWhatPane();
    private final PrintHandoutsPane handoutsPane = new PrintHandoutsPane();
    private final PrintPageRangesPane rangesPane = new PrintPageRangesPane();
    private final PrintCopiesPane copiesPane = new PrintCopiesPane();
    private final PrintChromaticityPane chromaticityPane = new PrintChromaticityPane();
    private final PrintMediaPane mediaPane = new PrintMediaPane();
    private final PrintDuplexPane duplexPane = new PrintDuplexPane();
    private final ResourceBundle labels = UiResources.getBundle();
    private final JCheckBox duplexCheck = new JCheckBox(labels.getString("IDS_DLG_PRINT_DUPLEX"));
    private final SlidePrinter printer;

    /**
     * The number of sheets of the job being printed, one-based in getSelectedPages.
     */
    private int sheetCount;

    public PrintDialog(Frame owner, IShowApplication application, SlidePrinter printer) {
        super(owner, UiResources.getBundle().getString("IDS_DLG_PRINT_TITLE"), true);
        this.printer = printer;
        ShowDocument document = application.getPresentation();

        whatPane.setDialog(this);
        printerPane.setDialog(this);
        handoutsPane.setApplication(application);
        handoutsPane.updatePageImage();
        PrintService[] services =
            PrintServiceLookup.lookupPrintServices(DocFlavor.SERVICE_FORMATTED.PAGEABLE, null);
        PrintService service = PrintServiceLookup.lookupDefaultPrintService();
        // Falls back to the first service found when the system has no default printer.
        printerPane.setPrinters(service != null ? service : services[0], services);
        // The range pane gets the current slide as a zero-based index, hence the minus one from
        // POI's one-based number, along with the slide count.
        rangesPane.setPageInfo(document.getCurrentSlide().getSlideNumber() - 1,
                               document.getSlideCount());
        whatPane.resetToDefaults();
        copiesPane.resetToDefaults();
        duplexPane.resetDuplexState();
        // The duplex pane starts disabled and from then on follows the checkbox.
        duplexPane.setEnabled(false);
        duplexCheck.setName("IDC_DLG_PRINT_DUPLEX_CHECK");
        duplexCheck.addItemListener(e -> duplexPane.setEnabled(duplexCheck.isSelected()));

        JPanel columns = new JPanel(new GridLayout(1, 3));
        columns.add(column(printerPane, whatPane, handoutsPane));
        columns.add(column(rangesPane, copiesPane));
        columns.add(column(chromaticityPane, mediaPane, duplexCheck, duplexPane));
        JButton ok = new JButton(labels.getString("IDS_DLG_OK"));
        ok.setName("IDC_DLG_OK");
        ok.addActionListener(e -> print());
        JButton cancel = new JButton(labels.getString("IDS_DLG_CANCEL"));
        cancel.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        add(columns, BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
        // Enter presses OK.
        getRootPane().setDefaultButton(ok);
        pack();
        setLocationRelativeTo(owner);
    }

    private static Box column(JComponent... panes) {
        Box column = Box.createVerticalBox();
        for (JComponent pane : panes) {
            pane.setBorder(BorderFactory.createEmptyBorder(6, 8, 6, 8));
            pane.setAlignmentX(LEFT_ALIGNMENT);
            column.add(pane);
        }
        // Glue at the bottom keeps the panes of shorter columns at the top instead of spread out.
        column.add(Box.createVerticalGlue());
        return column;
    }

    public void setHandoutsEnabled(boolean enabled) {
        handoutsPane.setEnabled(enabled);
    }

    /**
     * Choosing handouts enables their pane and shows the preview for the slide's orientation.
     */
    public void setHandoutsSelected(boolean selected) {
        setHandoutsEnabled(selected);
        if (selected) {
            handoutsPane.updatePageImage();
        }
    }

    /**
     * A new printer offers its own colour support and paper choices.
     */
    public void printerChanged(PrintService service) {
        chromaticityPane.updateColorSupport(service);
        mediaPane.populateChoices(service);
    }

    /**
     * The one-based sheet numbers of the job being printed.
     */
    public Vector getSelectedPages() {
        Vector pages = new Vector();
        // With sheetCount 3 this gives [1, 2, 3]; with 0, as before any duplex job, it is empty.
        for (int i = 1; i <= sheetCount; i++) {
            pages.add(Integer.valueOf(i));
        }
        return pages;
    }

    /**
     * OK: a range that doesn't parse or lies past the last slide gives the range error and prints
     * nothing; otherwise the dialog closes and the job prints, with manual duplex in two passes.
     */
    private void print() {
        try {
            // A false result returns with the dialog still open, so the range can be corrected; a
            // malformed range surfaces below as NumberFormatException.
            if (!rangesPane.resolvePages()) {
                return;
            }
        } catch (NumberFormatException e) {
            ViewerResources.showMessage(this, ViewerResources.getAppTitle(),
                rangesPane.getResourceString("IDS_DLG_PRINT_RANGE_ERROR"),
                JOptionPane.WARNING_MESSAGE, JOptionPane.DEFAULT_OPTION);
            return;
        }
        int[] pages = rangesPane.getPageIndexes();
        PrintService service = printerPane.getPrinter();
        PrintRequestAttributeSet attributes = new HashPrintRequestAttributeSet();
        // Media, colour and copies go into one attribute set; only the colour pane is also given
        // the service.
        mediaPane.applyAttributes(attributes);
        chromaticityPane.applyAttributes(service, attributes);
        copiesPane.applyAttributes(attributes);
        // Printing to a file asks for the target first; cancelling the chooser returns with the
        // dialog open and nothing printed.
        if (printerPane.isPrintToFile()) {
            JFileChooser chooser = new JFileChooser();
            if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
                return;
            }
            // The Destination attribute carries the chosen file as a URI to the print service.
            attributes.add(new Destination(chooser.getSelectedFile().toURI()));
        }
        PrintAttributeMap layout = new PrintAttributeMap();
        layout.putSetting(PrintAttributeMap.SLIDE_COUNT_KEY, handoutsPane.getSlidesPerPage());
        layout.putSetting(PrintAttributeMap.SLIDE_ORDER_KEY, handoutsPane.getOrder());
        // Handouts print as PRINT_SELECTED with the layout's slides per sheet; anything else
        // prints as PRINT_ALL, one slide a sheet.
        int what = whatPane.isHandouts() ? SlidePrinter.PRINT_SELECTED : SlidePrinter.PRINT_ALL;
        // The options map is only filled by the panes and written to the log; printing below uses
        // values read straight from the panes.
        HashMap options = new HashMap();
        whatPane.fillOptions(options);
        handoutsPane.fillOptions(options);
        ViewerResources.log(ViewerResources.getLogger(), "print " + options);
        // Disposed before printing, so the modal dialog is gone during the job and the turnover
        // message.
        dispose();

        if (duplexCheck.isSelected()) {
            int perSheet = what == SlidePrinter.PRINT_ALL ? 1 : handoutsPane.getSlidesPerPage();
            // Sheets round up: 10 slides at 4 per sheet give (10 + 3) / 4 = 3 sheets; plain slides
            // give one sheet each.
            sheetCount = (pages.length + perSheet - 1) / perSheet;
            // sheetCount is set first so that getSelectedPages on this dialog already lists the
            // job's sheets when the duplex pane receives it.
            duplexPane.distributePages(this);
            int[] front = duplexPane.getFrontPageNumbers();
            printer.setDuplexPages(front, null);
            // First pass: only the front page numbers are set, the backs null.
            printer.print(what, service, attributes, pages, false, layout,
                          copiesPane.getCopies(), copiesPane.isCollated(), false);
            // The turnover message comes between the passes; the back pages are set only after it.
            ViewerResources.showMessage(getOwner(), ViewerResources.getAppTitle(),
                labels.getString("IDS_DLG_PRINT_TURNOVER"), JOptionPane.INFORMATION_MESSAGE,
                JOptionPane.DEFAULT_OPTION);
            printer.setDuplexPages(front, duplexPane.getBackPageNumbers());
        }
        // Second pass for duplex, or the only print otherwise, with the same service, attributes,
        // pages and layout.
        printer.print(what, service, attributes, pages, false, layout,
                      copiesPane.getCopies(), copiesPane.isCollated(), false);
        // Cleared afterwards because the printer is the main window's shared SlidePrinter, so
        // duplex pages set here don't stay on it for the next job.
        printer.setDuplexPages(null, null);
    }
}
