/*
 * A plain stand-in printer for machines with none. Each job goes into the folder named by the
 * system property "standin.printer.dir" (default: "standin-printer" in java.io.tmpdir) as a
 * ticket jobNNN.txt plus one PNG per page (jobNNN-pageMMM.png, 144 dpi) or a PostScript file.
 */
package standin.printer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;
import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.ServiceUIFactory;
import javax.print.SimpleDoc;
import javax.print.StreamPrintServiceFactory;
import javax.print.attribute.Attribute;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.HashPrintJobAttributeSet;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.PrintJobAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.PrintServiceAttribute;
import javax.print.attribute.PrintServiceAttributeSet;
import javax.print.attribute.standard.Chromaticity;
import javax.print.attribute.standard.ColorSupported;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.CopiesSupported;
import javax.print.attribute.standard.Destination;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.MediaTray;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.attribute.standard.PrinterIsAcceptingJobs;
import javax.print.attribute.standard.PrinterName;
import javax.print.attribute.standard.QueuedJobCount;
import javax.print.attribute.standard.RequestingUserName;
import javax.print.event.PrintJobAttributeListener;
import javax.print.event.PrintJobListener;
import javax.print.event.PrintServiceAttributeListener;

/** The stand-in printer: writes each job to files instead of paper. */
public class StandInPrintService implements PrintService {

    private static final String NAME = "Stand-in Printer";
    private static final DocFlavor[] FLAVORS = {
        DocFlavor.SERVICE_FORMATTED.PAGEABLE,
        DocFlavor.SERVICE_FORMATTED.PRINTABLE,
        DocFlavor.INPUT_STREAM.POSTSCRIPT
    };
    private static final Class<?>[] CATEGORIES = {
        Destination.class, Media.class, Chromaticity.class, Copies.class, JobName.class,
        OrientationRequested.class, RequestingUserName.class
    };
    private static final Media[] MEDIA = {
        MediaSizeName.ISO_A4, MediaSizeName.NA_LETTER, MediaSizeName.ISO_A5,
        MediaSizeName.NA_LEGAL, MediaTray.MAIN
    };
    private static final Chromaticity[] CHROMATICITIES = {
        Chromaticity.MONOCHROME, Chromaticity.COLOR
    };
    private static final OrientationRequested[] ORIENTATIONS = {
        OrientationRequested.PORTRAIT, OrientationRequested.LANDSCAPE
    };
    private static final Pattern JOB_FILE = Pattern.compile("job(\\d+).*");

    private final HashPrintServiceAttributeSet attributes = new HashPrintServiceAttributeSet();

    public StandInPrintService() {
        attributes.add(new PrinterName(NAME, null));
        attributes.add(ColorSupported.SUPPORTED);
        attributes.add(PrinterIsAcceptingJobs.ACCEPTING_JOBS);
        // The service attributes stay as set here: the queued-job count is always 0 and the
        // printer always reports accepting jobs, however many jobs have been written, unlike a
        // platform printer, whose status follows its queue.
        attributes.add(new QueuedJobCount(0));
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public DocPrintJob createPrintJob() {
        return new Job();
    }

    @Override
    public void addPrintServiceAttributeListener(PrintServiceAttributeListener listener) {
        // The attributes never change.
    }

    @Override
    public void removePrintServiceAttributeListener(PrintServiceAttributeListener listener) {
        // The attributes never change.
    }

    @Override
    public PrintServiceAttributeSet getAttributes() {
        return new HashPrintServiceAttributeSet(attributes);
    }

    @Override
    public <T extends PrintServiceAttribute> T getAttribute(Class<T> category) {
        return category.cast(attributes.get(category));
    }

    @Override
    public DocFlavor[] getSupportedDocFlavors() {
        return FLAVORS.clone();
    }

    @Override
    public boolean isDocFlavorSupported(DocFlavor flavor) {
        return Arrays.asList(FLAVORS).contains(flavor);
    }

    @Override
    public Class<?>[] getSupportedAttributeCategories() {
        return CATEGORIES.clone();
    }

    @Override
    public boolean isAttributeCategorySupported(Class<? extends Attribute> category) {
        return Arrays.asList(CATEGORIES).contains(category);
    }

    @Override
    public Object getDefaultAttributeValue(Class<? extends Attribute> category) {
        if (category == Media.class) {
            return MediaSizeName.ISO_A4;
        } else if (category == Chromaticity.class) {
            return Chromaticity.COLOR;
        } else if (category == Copies.class) {
            return new Copies(1);
        } else if (category == OrientationRequested.class) {
            return OrientationRequested.PORTRAIT;
        }
        return null;
    }

    @Override
    public Object getSupportedAttributeValues(Class<? extends Attribute> category,
            DocFlavor flavor, AttributeSet attrs) {
        // The flavor and attrs arguments are ignored here, so a non-null flavor this service does
        // not support still gets values back, where the PrintService contract throws
        // IllegalArgumentException.
        if (category == Media.class) {
            return MEDIA.clone();
        } else if (category == Chromaticity.class) {
            return CHROMATICITIES.clone();
        } else if (category == Copies.class) {
            return new CopiesSupported(1, 999);
        } else if (category == OrientationRequested.class) {
            return ORIENTATIONS.clone();
        } else if (category == Destination.class) {
            File file = new File(System.getProperty("java.io.tmpdir"), "out.ps");
            return new Destination(file.toURI());
        } else if (category == JobName.class) {
            return new JobName("Job", null);
        } else if (category == RequestingUserName.class) {
            return new RequestingUserName(System.getProperty("user.name", "user"), null);
        }
        return null;
    }

    @Override
    public boolean isAttributeValueSupported(Attribute attr, DocFlavor flavor,
            AttributeSet attrs) {
        // The flavor is not checked here either, so an unsupported non-null flavor gives a plain
        // answer instead of the IllegalArgumentException the PrintService contract names.
        Class<? extends Attribute> category = attr.getCategory();
        if (!isAttributeCategorySupported(category)) {
            return false;
        } else if (category == Media.class) {
            return Arrays.asList(MEDIA).contains(attr);
        } else if (category == Chromaticity.class) {
            return Arrays.asList(CHROMATICITIES).contains(attr);
        } else if (category == OrientationRequested.class) {
            return Arrays.asList(ORIENTATIONS).contains(attr);
        } else if (category == Copies.class) {
            return new CopiesSupported(1, 999).contains(((Copies) attr).getValue());
        }
        return true;
    }

    @Override
    public AttributeSet getUnsupportedAttributes(DocFlavor flavor, AttributeSet attrs) {
        // Under the PrintService contract, null means every attribute is supported. So this stub
        // reports even an out-of-range Copies value, or media outside MEDIA, as supported, though
        // isAttributeValueSupported rejects them.
        return null;
    }

    @Override
    public ServiceUIFactory getServiceUIFactory() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PrintService && NAME.equals(((PrintService) o).getName());
    }

    @Override
    public int hashCode() {
        return NAME.hashCode();
    }

    @Override
    public String toString() {
        return NAME;
    }

    /** @return the output folder, made if missing */
    private static File folder() throws IOException {
        String dir = System.getProperty("standin.printer.dir");
        File f = dir != null ? new File(dir)
                : new File(System.getProperty("java.io.tmpdir"), "standin-printer");
        Files.createDirectories(f.toPath());
        return f;
    }

    /** @return the next job number after those of the files already in the folder */
    private static int nextJobNumber(File folder) {
        int max = 0;
        String[] names = folder.list();
        for (String name : names == null ? new String[0] : names) {
            Matcher m = JOB_FILE.matcher(name);
            if (m.matches()) {
                try {
                    max = Math.max(max, Integer.parseInt(m.group(1)));
                } catch (NumberFormatException e) {
                    // Not one of ours.
                }
            }
        }
        return max + 1;
    }

    /** One print job of the stand-in printer. */
    private final class Job implements DocPrintJob {

        @Override
        public PrintService getPrintService() {
            return StandInPrintService.this;
        }

        @Override
        public PrintJobAttributeSet getAttributes() {
            return new HashPrintJobAttributeSet();
        }

        /**
         * A platform print job sends PrintJobEvents, such as job completion, to its listeners;
         * code here that waits for such an event never gets one.
         */
        @Override
        public void addPrintJobListener(PrintJobListener listener) {
            // This printer reports no job events.
        }

        @Override
        public void removePrintJobListener(PrintJobListener listener) {
            // This printer reports no job events.
        }

        @Override
        public void addPrintJobAttributeListener(PrintJobAttributeListener listener,
                PrintJobAttributeSet attributes) {
            // Job attributes never change.
        }

        @Override
        public void removePrintJobAttributeListener(PrintJobAttributeListener listener) {
            // Job attributes never change.
        }

        @Override
        public void print(Doc doc, PrintRequestAttributeSet attrs) throws PrintException {
            try {
                run(doc, attrs == null ? new HashPrintRequestAttributeSet() : attrs);
            } catch (PrinterException | IOException | RuntimeException e) {
                throw new PrintException(e);
            }
        }

        private void run(Doc doc, PrintRequestAttributeSet attrs)
                throws PrintException, PrinterException, IOException {
            DocFlavor flavor = doc.getDocFlavor();
            if (!isDocFlavorSupported(flavor)) {
                throw new PrintException("Unsupported flavor: " + flavor);
            }
            File dir = folder();
            String job;
            synchronized (StandInPrintService.class) {
                job = String.format("job%03d", nextJobNumber(dir));
                // Claim the number at once with the ticket file.
                new File(dir, job + ".txt").createNewFile();
            }
            Destination dest = (Destination) attrs.get(Destination.class);
            File target = dest == null ? null : new File(dest.getURI());
            int pages;
            if (flavor.equals(DocFlavor.INPUT_STREAM.POSTSCRIPT)) {
                File out = target != null ? target : new File(dir, job + ".ps");
                try (InputStream in = (InputStream) doc.getPrintData()) {
                    Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                pages = countPostScriptPages(out);
            } else if (target != null) {
                writePostScript(doc, flavor, attrs, target);
                pages = countPostScriptPages(target);
            } else {
                boolean grey = attrs.get(Chromaticity.class) == Chromaticity.MONOCHROME;
                pages = renderPages(doc.getPrintData(), new File(dir, job), grey);
            }
            try (PrintWriter w = new PrintWriter(new File(dir, job + ".txt"), "UTF-8")) {
                for (Attribute a : attrs.toArray()) {
                    w.println(a.getName() + ": " + a);
                }
                w.println("pages: " + pages);
            }
        }

        /** Renders each page to prefix-pageMMM.png; @return the number of pages. */
        private int renderPages(Object data, File prefix, boolean grey)
                throws PrinterException, IOException {
            Pageable pageable = data instanceof Pageable ? (Pageable) data : null;
            int limit = 1000;
            if (pageable != null) {
                int n = pageable.getNumberOfPages();
                limit = n == Pageable.UNKNOWN_NUMBER_OF_PAGES ? limit : n;
            }
            int count = 0;
            for (int i = 0; i < limit; i++) {
                PageFormat pf;
                Printable p;
                if (pageable != null) {
                    pf = pageable.getPageFormat(i);
                    p = pageable.getPrintable(i);
                } else {
                    pf = new PageFormat();
                    p = (Printable) data;
                }
                int w = (int) Math.ceil(pf.getWidth() * 2);
                int h = (int) Math.ceil(pf.getHeight() * 2);
                BufferedImage img = new BufferedImage(w, h,
                        grey ? BufferedImage.TYPE_BYTE_GRAY : BufferedImage.TYPE_INT_RGB);
                Graphics2D g = img.createGraphics();
                try {
                    g.setColor(Color.WHITE);
                    g.fillRect(0, 0, w, h);
                    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                            RenderingHints.VALUE_ANTIALIAS_ON);
                    g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                            RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                    g.setColor(Color.BLACK);
                    g.scale(2, 2);
                    if (p.print(g, pf, i) == Printable.NO_SUCH_PAGE) {
                        break;
                    }
                } finally {
                    g.dispose();
                }
                count++;
                String name = prefix.getName() + String.format("-page%03d.png", count);
                ImageIO.write(img, "png", new File(prefix.getParentFile(), name));
            }
            return count;
        }

        /** Writes the job as PostScript with the JDK's stream print service. */
        private void writePostScript(Doc doc, DocFlavor flavor, PrintRequestAttributeSet attrs,
                File target) throws PrintException, IOException {
            StreamPrintServiceFactory[] factories = StreamPrintServiceFactory
                    .lookupStreamPrintServiceFactories(flavor, "application/postscript");
            if (factories.length == 0) {
                throw new PrintException("No PostScript stream printer for " + flavor);
            }
            PrintRequestAttributeSet rest = new HashPrintRequestAttributeSet(attrs);
            rest.remove(Destination.class);
            try (OutputStream out = new FileOutputStream(target)) {
                factories[0].getPrintService(out).createPrintJob()
                        .print(new SimpleDoc(doc.getPrintData(), flavor, null), rest);
            }
        }

        private int countPostScriptPages(File ps) throws IOException {
            int n = 0;
            for (String line : Files.readAllLines(ps.toPath(), StandardCharsets.ISO_8859_1)) {
                if (line.startsWith("%%Page:")) {
                    n++;
                }
            }
            return n;
        }
    }
}
