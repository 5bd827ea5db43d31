/*
 * Calls SlidePrinter's printWithOptions and printSlides directly, without the dialog, on a
 * five-slide wide deck. Each test names one printer folder, so both jobs in the first test write
 * into it. PostScript pages are counted by their %%Page: lines.
 */
package com.tf.showviewer.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tf.showviewer.ShowViewer;
import com.tf.showviewer.print.SlidePrinter;
import com.tf.showviewer.util.ViewerResources;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JLabel;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** SlidePrinter's calls for other code: printWithOptions and printSlides. */
class PrintCallsTest {
    @TempDir
    Path dir;
    MainFrame frame;
    File printer;

    @BeforeEach
    void open() throws Exception {
        frame = ShowViewer.open(Decks.deck(dir.toFile(), 5, true).getPath());
        printer = dir.resolve("printer").toFile();
        System.setProperty("standin.printer.dir", printer.getPath());
    }

    @AfterEach
    void close() {
        frame.dispose();
    }

    static long pages(Path postscript) throws Exception {
        return Files.readAllLines(postscript).stream().filter(line -> line.startsWith("%%Page:")).count();
    }

    @Test
    void printWithOptionsWritesPostScriptAndSpoolsItUnlessToFile() throws Exception {
        // A raw map with the keys that printWithOptions reads; the range 2-4 gives three pages.
        HashMap options = new HashMap();
        options.put("what", SlidePrinter.PRINT_ALL);
        options.put("page_num", false);
        options.put("range_type", "custom");
        options.put("ranges", "2-4");
        options.put("paper", "Letter");
        options.put("copies", 1);
        options.put("collate", true);
        options.put("tofile", false);
        options.put("file", dir.resolve("slides.ps").toString());
        frame.printer.printWithOptions(options);
        assertEquals(3, pages(dir.resolve("slides.ps")));
        // Letter portrait in points: 8.5 by 11 inches at 72 to the inch is 612 by 792.
        assertTrue(Files.readString(dir.resolve("slides.ps")).contains("/PageSize [612.0 792.0]"));
        // With tofile false the job goes to the named file and is also sent to the printer as
        // job001.ps, with the same three pages.
        assertEquals(3, pages(printer.toPath().resolve("job001.ps")));

        options.put("what", SlidePrinter.PRINT_SELECTED);
        options.put("ranges", "1-5");
        options.put("per_page", 4);
        options.put("slide_order", 0);
        options.put("tofile", true);
        options.put("file", dir.resolve("handouts.ps").toString());
        frame.printer.printWithOptions(options);
        // Five slides at four to a page make two pages.
        assertEquals(2, pages(dir.resolve("handouts.ps")));
        // After both jobs the printer folder is expected to hold two entries; job001.ps from the
        // first job is one of them.
        assertEquals(2, printer.list().length);
        // Once the jobs end the status bar's first label is blank and the cursor is the default
        // one again, so printing leaves no progress text or wait cursor behind.
        assertTrue(((JLabel) frame.getStatusBar().getComponent(0)).getText().isBlank());
        assertEquals(ViewerResources.DEFAULT_CURSOR, frame.getCursor());
    }

    @Test
    void printSlidesPrintsEverySlideOnThePrinter() throws Exception {
        frame.printer.printSlides(false);
        // All five slides print, in order.
        assertEquals(List.of(1, 2, 3, 4, 5), Decks.slides(printer));
    }
}
