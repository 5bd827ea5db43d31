package com.tf.showviewer;

import com.tf.showviewer.doc.ShowDocument;
import com.tf.showviewer.print.PrintAttributeMap;
import com.tf.showviewer.print.SlidePrinter;
import com.tf.showviewer.ui.MainFrame;
import com.tf.showviewer.ui.ViewerController;

import java.io.File;
import java.util.HashMap;

/**
 * An example caller of SlidePrinter's printWithOptions and printSlides:
 * PrintExample FILE.pptx [--dialog]. It writes slides 2-4 on Letter to slides.ps and spools them
 * to the default printer, writes handouts of every slide, 4 a sheet, to handouts.ps, then prints
 * every slide with printSlides(false), and with --dialog once more through the system dialog.
 */
public class PrintExample {
    public static void main(String[] args) throws Exception {
        ShowDocument document = new ShowDocument(new File(args[0]));
        ViewerController viewer = new ViewerController(document);
        MainFrame frame = new MainFrame(viewer);
        SlidePrinter printer = new SlidePrinter(viewer);

        HashMap options = new HashMap();
        options.put("what", Integer.valueOf(SlidePrinter.PRINT_ALL));
        options.put("page_num", Boolean.FALSE);
        options.put("range_type", "custom");
        options.put("ranges", "2-4");
        options.put("paper", "Letter");
        options.put("copies", Integer.valueOf(1));
        options.put("collate", Boolean.TRUE);
        options.put("tofile", Boolean.FALSE);
        options.put("file", new File("slides.ps").getAbsolutePath());
        printer.printWithOptions(options);

        options.put("what", Integer.valueOf(SlidePrinter.PRINT_SELECTED));
        options.put("ranges", "1-" + document.getSlideCount());
        options.put("paper", "A4");
        options.put("per_page", Integer.valueOf(PrintAttributeMap.FOUR_UP));
        options.put("slide_order", Integer.valueOf(PrintAttributeMap.ORDER_HORIZONTAL));
        options.put("tofile", Boolean.TRUE);
        options.put("file", new File("handouts.ps").getAbsolutePath());
        printer.printWithOptions(options);

        printer.printSlides(false);
        if (args.length > 1 && args[1].equals("--dialog")) {
            printer.printSlides(true);
        }
        frame.dispose();
    }
}
