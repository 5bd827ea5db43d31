/*
 * Pane selecting the print service and whether to print to a file. setPrinters fills the combo
 * with the services' names in array order, so combo index i maps to printers[i], and selects the
 * given service by name. A selection change runs actionPerformed, which takes the service at that
 * index, tells the dialog and refreshes destination support. updateDestination enables the
 * print-to-file box only for services supporting the Destination category. The box has its own
 * listener that receives this pane.
 */
package com.tf.showviewer.print;

import com.tf.common.control.TFComboBox;
import com.tf.showviewer.common.CommonResources;
import com.tf.showviewer.ui.dlg.PrintDialog;
import com.tf.showviewer.util.ViewerResources;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.print.PrintService;
import javax.print.attribute.standard.Destination;
import javax.swing.JCheckBox;

public class PrintPrinterPane extends PrintPaneBase implements ActionListener {
    private PrintDialog dialog;
    
    private TFComboBox printerCombo;
    private JCheckBox printToFileCheck;

    protected int printerIndex;
    protected PrintService printer;
    /**
     * Must stay in the same order as the combo items, since actionPerformed indexes it with the
     * combo's selected index.
     */
    protected PrintService[] printers;
    
    protected boolean printToFile;
    protected boolean destinationSupported;
    
    public PrintPrinterPane() {
        setResourceLoader(getClass().getClassLoader());
        loadLayout(ViewerResources.getResourceBase(true) + "resources/PrinterPane.ui", CommonResources.getBundle());
        buildControls();
    }

    private void buildControls() {
        printerCombo = (TFComboBox) findControl("IDC_DLG_PRINT_PRINTERNAME_COMBO");
        printerCombo.setActionCommand("PRINTER_NAME");
        printerCombo.addActionListener(this);

        printToFileCheck = (JCheckBox) findControl("IDC_DLG_PRINT_PRINTTOFILE_CHECK");
        printToFileCheck.addItemListener(new PrinterSelectionListener(this));
    }

    public void setPrinters(PrintService printer, PrintService[] printers) {
        this.printer = printer;
        this.printers = printers;
        
        printerCombo.removeAllItems();
        // The print-to-file box is set for the given printer before the combo is refilled.
        updateDestination(printer);
        
        String[] printerNames = getPrinterNames(printers);
        for (int i = 0; i < printerNames.length; ++i)
            printerCombo.addItem(printerNames[i]);

        printerCombo.setSelectedItem(printer.getName());
        
        // Every new printer list starts with print-to-file off, both in the flag and in the box.
        printToFile = false;
        printToFileCheck.setSelected(printToFile);
    }

    private String[] getPrinterNames(PrintService[] ps) {
        String[] printerNames = new String[ps.length];
        for (int i = 0; i < printerNames.length; ++i)
            printerNames[i] = ps[i].getName();
        return printerNames;
    }

    public void setDialog(PrintDialog dialog) {
        this.dialog = dialog;
    }
    
    public boolean isPrintToFile() {
        return printToFile;
    }

    public boolean isDestinationSupported() {
        return destinationSupported;
    }

    public PrintService getPrinter() {
        return printer;
    }

    /**
     * setDialog must have been called before the selection can change. The dialog is told about
     * the new printer before the destination check is refreshed. Emptying the combo selects no
     * printer and keeps the current one.
     */
    public void actionPerformed(ActionEvent e) {
        int selectedIndex = printerCombo.getSelectedIndex();
        if (selectedIndex < 0)
            return;
        // Relies on the combo order set by setPrinters.
        this.printer = printers[selectedIndex];
        dialog.printerChanged(printer);

        updateDestination(printer);
    }
    
    /**
     * Print-to-file is available only for services that support the Destination category; for
     * other services it is turned off.
     */
    public void updateDestination(PrintService service) {
        destinationSupported = service.isAttributeCategorySupported(Destination.class);
        printToFileCheck.setEnabled(destinationSupported);
        // Clearing the box changes its state, so its item listener is notified.
        if (!destinationSupported)
            printToFileCheck.setSelected(false);
    }
}
