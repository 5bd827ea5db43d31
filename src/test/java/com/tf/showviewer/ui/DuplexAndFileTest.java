/*
 * Tests manual two-sided printing and print to file through PrintDialog on a five-slide wide deck,
 * reading each job's pages from a new printer folder. A Hand runs during every test. It records
 * the message shown between the two passes and gives the file chooser a queued file. The last test
 * adds a proxy PrintService that supports nothing and checks how the printer pane reacts when it
 * is chosen.
 */
package com.tf.showviewer.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tf.showviewer.ShowViewer;
import com.tf.showviewer.print.PrintPrinterPane;
import com.tf.showviewer.ui.dlg.PrintDialog;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.swing.JComboBox;
import javax.swing.JSpinner;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Manual two-sided printing and print to file, through the print dialog. */
class DuplexAndFileTest {
    @TempDir
    Path dir;
    MainFrame frame;
    Decks.Hand hand;

    @BeforeEach
    void open() throws Exception {
        frame = ShowViewer.open(Decks.deck(dir.toFile(), 5, true).getPath());
        hand = new Decks.Hand();
    }

    @AfterEach
    void close() {
        hand.interrupt();
        frame.dispose();
    }

    File print(PrintDialog dialog) throws Exception {
        // Each job gets a new folder, named in the property before OK is pressed, so a listing
        // holds only that job's output.
        File out = Files.createTempDirectory(dir, "printer").toFile();
        System.setProperty("standin.printer.dir", out.getPath());
        PrintTest.click(dialog, "IDC_DLG_OK");
        return out;
    }

    PrintDialog duplex() {
        PrintDialog dialog = new PrintDialog(frame, frame.printer.viewer, frame.printer);
        // Colour keeps each page's slide readable; the duplex check turns on the two-pass print.
        PrintTest.click(dialog, "IDC_DLG_PRINT_COLOR_RADIO");
        PrintTest.click(dialog, "IDC_DLG_PRINT_DUPLEX_CHECK");
        return dialog;
    }

    @Test
    void printsTheFrontsThenAsksToTurnTheStackThenPrintsTheBacksWithTheBlankSheet() throws Exception {
        // Five slides give fronts 1, 3, 5 and backs 2, 4. With three fronts the back pass ends on
        // a blank sheet, read as 0, as PrintRulesTest expects. Exactly one message comes between
        // the passes.
        assertEquals(List.of(1, 3, 5, 2, 4, 0), Decks.slides(print(duplex())));
        assertEquals(1, hand.messages().size());
        assertTrue(hand.messages().get(0).contains("Turn the printed stack over"));

        PrintDialog reversed = duplex();
        // Ticking both sheet checks reverses the order within each pass, and the blank sheet stays
        // last.
        PrintTest.click(reversed, "IDC_DLG_PRINT_FRONTSHEET_CHECK");
        PrintTest.click(reversed, "IDC_DLG_PRINT_BACKSHEET_CHECK");
        assertEquals(List.of(5, 3, 1, 4, 2, 0), Decks.slides(print(reversed)));

        PrintDialog uncollated = duplex();
        ((JSpinner) Decks.find(uncollated, "IDC_DLG_PRINT_COPIES_SPINNER")).setValue(2.0);
        PrintTest.click(uncollated, "IDC_DLG_PRINT_COLLATED_CHECK");
        // Uncollated copies repeat each page in place, including the blank sheet.
        assertEquals(List.of(1, 1, 3, 3, 5, 5, 2, 2, 4, 4, 0, 0), Decks.slides(print(uncollated)));

        PrintDialog handouts = duplex();
        PrintTest.click(handouts, "IDC_DLG_PRINT_HANDOUTS_RADIO");
        PrintTest.choose(handouts, "IDC_DLG_PRINT_PERPAGE_COMBO", "2");
        // At two per page the five slides fill three sheets: sheets 1 and 3 print on fronts and
        // sheet 2 on the back. The back pass then adds a blank page, which the minus one takes
        // off.
        assertEquals(3, Decks.pages(print(handouts)).size() - 1);
    }

    @Test
    void printsToTheFileThatTheUserPicksAndNotOnPaper() throws Exception {
        PrintDialog dialog = new PrintDialog(frame, frame.printer.viewer, frame.printer);
        PrintTest.click(dialog, "IDC_DLG_PRINT_PRINTTOFILE_CHECK");
        File file = dir.resolve("deck.ps").toFile();
        hand.files.add(file);
        File printer = print(dialog);
        String postscript = Files.readString(file.toPath());
        assertTrue(postscript.startsWith("%!PS"));
        // Splitting on the page marker gives one more part than there are pages. The printer
        // folder holding no images shows that nothing was printed on paper.
        assertEquals(5, postscript.split("\n%%Page:").length - 1);
        assertEquals(0, printer.list((d, name) -> name.endsWith(".png")).length);
    }

    @Test
    void aPrinterWithoutFileOrPaperSupportTurnsPrintToFileOffAndOffersNoPaper() {
        PrintDialog dialog = new PrintDialog(frame, frame.printer.viewer, frame.printer);
        PrintService standIn = PrintServiceLookup.lookupDefaultPrintService();
        // The proxy returns "Plain Printer" for getName, false from every boolean method, 0 from
        // every int method and null from all other methods, so it reports support for no
        // attribute.
        PrintService plain = (PrintService) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {PrintService.class}, (proxy, method, args) ->
                method.getName().equals("getName") ? "Plain Printer"
                    : method.getReturnType() == boolean.class ? (Object) false
                    : method.getReturnType() == int.class ? (Object) 0 : null);
        PrintPrinterPane pane = (PrintPrinterPane) Decks.find(dialog, c -> c instanceof PrintPrinterPane);
        pane.setPrinters(standIn, new PrintService[] {standIn, plain});
        PrintTest.click(dialog, "IDC_DLG_PRINT_PRINTTOFILE_CHECK");
        // On the first printer, print to file stays on and the destination is reported as
        // supported.
        assertTrue(pane.isPrintToFile() && pane.isDestinationSupported());

        PrintTest.choose(dialog, "IDC_DLG_PRINT_PRINTERNAME_COMBO", "Plain Printer");
        // Choosing the proxy turns print to file off and reports no destination support, and the
        // media list shrinks to one entry.
        assertFalse(pane.isPrintToFile() || pane.isDestinationSupported());
        assertEquals(1, ((JComboBox) Decks.find(dialog, "IDC_DLG_PRINT_MEDIA_COMBO")).getItemCount());
    }
}
