/* Stand-in for the outside common library's spooler: sends a PostScript file to a printer. */
package com.tf.common.filter;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import javax.print.DocFlavor;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;

/** Sends PostScript files to a print service. */
public class PrintSpooler {

    /**
     * Sends a PostScript file to the printer named by the option "printer", else to the default
     * printer. The option "job_name" names the job.
     */
    @SuppressWarnings("rawtypes")
    public static void send(File file, HashMap options) throws Exception {
        DocFlavor flavor = DocFlavor.INPUT_STREAM.POSTSCRIPT;
        Object printer = options == null ? null : options.get("printer");
        PrintService service = null;
        if (printer instanceof String) {
            for (PrintService s : PrintServiceLookup.lookupPrintServices(flavor, null)) {
                if (printer.equals(s.getName())) {
                    service = s;
                    break;
                }
            }
        }
        if (service == null) {
            service = PrintServiceLookup.lookupDefaultPrintService();
        }
        if (service == null) {
            throw new PrintException("No printer found");
        }
        if (!service.isDocFlavorSupported(flavor)) {
            throw new PrintException(service.getName() + " does not take PostScript");
        }
        PrintRequestAttributeSet attrs = new HashPrintRequestAttributeSet();
        Object jobName = options == null ? null : options.get("job_name");
        if (jobName != null) {
            attrs.add(new JobName(jobName.toString(), null));
        }
        try (InputStream in = new FileInputStream(file)) {
            service.createPrintJob().print(new SimpleDoc(in, flavor, null), attrs);
        }
    }
}
