/* Stand-in for the outside common library's print helpers. */
package com.tf.common.filter;

import com.tf.common.control.print.PrintBook;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;
import javax.print.DocFlavor;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.SimpleDoc;
import javax.print.StreamPrintService;
import javax.print.StreamPrintServiceFactory;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;

/** Printing through javax.print, messages, and PostScript output. */
public class PrintUtil {

    private static final String BUNDLE = "com/tf/common/filter/print";

    /**
     * Prints the job on the service. With rotate, landscape pages are turned onto portrait paper.
     */
    public static void print(PageablePrintJob job, PrintRequestAttributeSet attributes,
            DocFlavor flavor, PrintService service, Component parent, boolean rotate)
            throws PrintException {
        Pageable pageable = rotate ? new RotatedPageable(job) : job;
        service.createPrintJob().print(new SimpleDoc(pageable, flavor, null), attributes);
    }

    /** @return the message for the key from the print bundle */
    public static String getString(String key) {
        return ResourceBundle.getBundle(BUNDLE).getString(key);
    }

    /**
     * Writes the book as PostScript into the file named by the option "file" (else a temp file).
     *
     * @return the file, or null on failure
     */
    @SuppressWarnings("rawtypes")
    public static File printToFile(PrintBook book, DocFlavor flavor, HashMap options) {
        try {
            Object name = options == null ? null : options.get("file");
            File file = name instanceof String
                    ? new File((String) name) : File.createTempFile("print", ".ps");
            StreamPrintServiceFactory[] factories = StreamPrintServiceFactory
                    .lookupStreamPrintServiceFactories(flavor, "application/postscript");
            if (factories.length == 0) {
                throw new PrintException("No PostScript stream printer for " + flavor);
            }
            PrintRequestAttributeSet attrs = new HashPrintRequestAttributeSet();
            Object jobName = options == null ? null : options.get("job_name");
            if (jobName != null) {
                attrs.add(new JobName(jobName.toString(), null));
            }
            try (OutputStream out = new FileOutputStream(file)) {
                StreamPrintService service = factories[0].getPrintService(out);
                service.createPrintJob().print(new SimpleDoc(book, flavor, null), attrs);
            }
            return file;
        } catch (Exception e) {
            System.err.println("Printing to file failed: " + e);
            return null;
        }
    }

    /** Shows landscape pages as portrait pages whose printable turns the graphics. */
    private static final class RotatedPageable implements Pageable {

        private final Pageable job;
        /** The original page format of each page, by index. */
        private final Map<Integer, PageFormat> originals = new ConcurrentHashMap<>();

        RotatedPageable(Pageable job) {
            this.job = job;
        }

        @Override
        public int getNumberOfPages() {
            return job.getNumberOfPages();
        }

        @Override
        public PageFormat getPageFormat(int pageIndex) {
            PageFormat pf = job.getPageFormat(pageIndex);
            originals.put(pageIndex, pf);
            if (pf.getOrientation() != PageFormat.LANDSCAPE) {
                return pf;
            }
            PageFormat portrait = new PageFormat();
            portrait.setPaper(pf.getPaper());
            portrait.setOrientation(PageFormat.PORTRAIT);
            return portrait;
        }

        @Override
        public Printable getPrintable(int pageIndex) {
            Printable real = job.getPrintable(pageIndex);
            return (g, pf, i) -> {
                PageFormat original = originals.get(i);
                if (original == null || original.getOrientation() != PageFormat.LANDSCAPE) {
                    return real.print(g, pf, i);
                }
                // Landscape x runs up the portrait paper; y runs across it.
                Graphics2D g2 = (Graphics2D) g.create();
                try {
                    g2.translate(0, original.getPaper().getHeight());
                    g2.rotate(-Math.PI / 2);
                    return real.print(g2, original, i);
                } finally {
                    g2.dispose();
                }
            };
        }
    }
}
