/*
 * Prints a seven-slide wide deck through PrintDialog by setting its controls by name, as a user
 * would, and reads each job's page images back from a new printer folder. DuplexAndFileTest uses
 * the static helpers click, range and choose too. cell and darkRuns probe a handout sheet's grid
 * cells and its dark marks. Seven slides use each of Decks' colours once, so a sampled colour
 * points to exactly one slide.
 */
package com.tf.showviewer.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tf.showviewer.ShowViewer;
import com.tf.showviewer.common.ViewRefresher;
import com.tf.showviewer.doc.ShowDocument;
import com.tf.showviewer.print.PrintHandoutsPane;
import com.tf.showviewer.print.PrintWhatPane;
import com.tf.showviewer.ui.dlg.PrintDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.MediaTray;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Printing through the print dialog as File > Print... builds it, onto the stand-in printer. */
class PrintTest {
    @TempDir
    Path dir;
    MainFrame frame;

    @BeforeEach
    void open() throws Exception {
        frame = ShowViewer.open(Decks.deck(dir.toFile(), 7, true).getPath());
    }

    @AfterEach
    void close() {
        frame.dispose();
    }

    /** A new print dialog, in colour so that each page tells its slide. */
    PrintDialog dialog() {
        PrintDialog dialog = new PrintDialog(frame, frame.printer.viewer, frame.printer);
        click(dialog, "IDC_DLG_PRINT_COLOR_RADIO");
        return dialog;
    }

    /**
     * doClick fires the button's listeners just as a real click would.
     */
    static void click(PrintDialog dialog, String id) {
        ((AbstractButton) Decks.find(dialog, id)).doClick();
    }

    static void range(PrintDialog dialog, String text) {
        // The custom radio is chosen before the text is set.
        click(dialog, "IDC_DLG_PRINT_CUSTOMRANGE_RADIO");
        ((JTextField) Decks.find(dialog, "IDC_DLG_PRINT_SLIDESFIELD")).setText(text);
    }

    /**
     * item has to equal one of the combo's entries: a MediaSizeName or a MediaTray for paper and
     * tray, and a String for per-page counts.
     */
    static void choose(PrintDialog dialog, String id, Object item) {
        ((JComboBox) Decks.find(dialog, id)).setSelectedItem(item);
    }

    /** Presses OK and returns the stand-in printer's folder of that job. */
    File print(PrintDialog dialog) throws Exception {
        // Each job gets a new folder, named before OK is pressed, so a listing holds only that
        // job's pages.
        File out = Files.createTempDirectory(dir, "printer").toFile();
        System.setProperty("standin.printer.dir", out.getPath());
        click(dialog, "IDC_DLG_OK");
        return out;
    }

    @Test
    void printsSlidesOfTheRangeWithCopiesPaperAndColour() throws Exception {
        assertEquals(List.of(1, 2, 3, 4, 5, 6, 7), Decks.slides(print(dialog())));

        ShowDocument document = frame.printer.document;
        // Index 2 is the third slide, so the current-slide range prints slide 3.
        ViewRefresher.refresh(document, document.getSlide(2));
        PrintDialog current = dialog();
        click(current, "IDC_DLG_PRINT_CURRENTRANGE_RADIO");
        assertEquals(List.of(3), Decks.slides(print(current)));

        PrintDialog custom = dialog();
        range(custom, "1, 3-5");
        assertEquals(List.of(1, 3, 4, 5), Decks.slides(print(custom)));

        PrintDialog collated = dialog();
        range(collated, "1-3");
        ((JSpinner) Decks.find(collated, "IDC_DLG_PRINT_COPIES_SPINNER")).setValue(2.0);
        // Collated copies repeat the whole range, while uncollated copies repeat each slide in
        // place.
        assertEquals(List.of(1, 2, 3, 1, 2, 3), Decks.slides(print(collated)));
        PrintDialog uncollated = dialog();
        range(uncollated, "1-3");
        ((JSpinner) Decks.find(uncollated, "IDC_DLG_PRINT_COPIES_SPINNER")).setValue(2.0);
        click(uncollated, "IDC_DLG_PRINT_COLLATED_CHECK");
        assertEquals(List.of(1, 1, 2, 2, 3, 3), Decks.slides(print(uncollated)));

        PrintDialog letter = dialog();
        range(letter, "2");
        choose(letter, "IDC_DLG_PRINT_MEDIA_COMBO", MediaSizeName.NA_LETTER);
        BufferedImage page = Decks.pages(print(letter)).get(0);
        // A landscape Letter sheet at two pixels per point: 792 by 612 points becomes 1584 by 1224
        // pixels.
        assertEquals(792 * 2, page.getWidth());
        assertEquals(612 * 2, page.getHeight());
        assertEquals(2, Decks.slideAt(page, 0.5, 0.5));

        PrintDialog tray = dialog();
        range(tray, "2");
        choose(tray, "IDC_DLG_PRINT_TRAY_COMBO", MediaTray.MAIN);
        click(tray, "IDC_DLG_PRINT_MONOCHROME_RADIO");
        File job = print(tray);
        String ticket = Files.readString(job.toPath().resolve("job001.txt"));
        // The job's text file lists the attributes that were sent, and a monochrome job is drawn
        // in grey.
        assertTrue(ticket.contains("media: main") && ticket.contains("chromaticity: monochrome"), ticket);
        assertEquals(BufferedImage.TYPE_BYTE_GRAY, Decks.pages(job).get(0).getType());
    }

    @Test
    void aRangeThatDoesntParseOrPassesTheLastSlideGivesTheErrorAndPrintsNothing() throws Exception {
        Decks.Hand hand = new Decks.Hand();
        // 0 is below the first slide, 1,,2 has an empty item, 9 is past slide 7 and the empty text
        // names no slide. Each one must show a message and leave the folder empty; the third
        // message belongs to 9.
        for (String text : new String[] {"0", "1,,2", "9", ""}) {
            PrintDialog dialog = dialog();
            range(dialog, text);
            assertEquals(0, print(dialog).list().length, text);
        }
        assertEquals(4, hand.messages().size());
        assertTrue(hand.messages().get(2).contains("range is not valid"));
        hand.interrupt();
    }

    /** The slide at a cell of a handout sheet's grid; the imageable area starts 20 pt in. */
    static int cell(BufferedImage page, int columns, int rows, int column, int row) {
        // 40 pixels is the 20 pt margin at two pixels per point. With two columns, the second
        // column's centre is at x = 40 + 1.5 * (width - 80) / 2, which is then turned into a
        // fraction for slideAt.
        double margin = 40;
        double x = margin + (column + 0.5) * (page.getWidth() - 2 * margin) / columns;
        double y = margin + (row + 0.5) * (page.getHeight() - 2 * margin) / rows;
        return Decks.slideAt(page, x / page.getWidth(), y / page.getHeight());
    }

    static int darkRuns(BufferedImage page, int x, int fromY, int toY) {
        int runs = 0;
        boolean dark = false;
        for (int y = fromY; y < toY; y++) {
            // Only the low byte, the blue channel, is tested. Black marks count as dark, and so
            // does the first colour with its blue of 30, while the third colour's blue of 220
            // reads as light.
            boolean now = (page.getRGB(x, y) & 0xff) < 100;
            // A run is counted where a dark pixel follows a light one, so each separate mark down
            // the column counts once.
            runs += now && !dark ? 1 : 0;
            dark = now;
        }
        return runs;
    }

    PrintDialog handouts(String perPage) {
        PrintDialog dialog = dialog();
        click(dialog, "IDC_DLG_PRINT_HANDOUTS_RADIO");
        choose(dialog, "IDC_DLG_PRINT_PERPAGE_COMBO", perPage);
        return dialog;
    }

    @Test
    void printsHandoutsInTheirGridOrderAndNotes() throws Exception {
        String[] perPage = {"2", "3", "4", "6", "9"};
        // Seven slides need ceil(7 / n) sheets for n per page: 4, 3, 2, 2 and 1.
        int[] sheets = {4, 3, 2, 2, 1};
        for (int i = 0; i < perPage.length; i++) {
            assertEquals(sheets[i], Decks.pages(print(handouts(perPage[i]))).size(), perPage[i]);
        }

        BufferedImage rows = Decks.pages(print(handouts("4"))).get(0);
        // The wide deck prints handouts on a landscape sheet, and four per page fill row by row: 1
        // 2 over 3 4.
        assertEquals(rows.getWidth() > rows.getHeight(), true);
        assertEquals(List.of(1, 2, 3, 4),
            List.of(cell(rows, 2, 2, 0, 0), cell(rows, 2, 2, 1, 0), cell(rows, 2, 2, 0, 1), cell(rows, 2, 2, 1, 1)));
        PrintDialog vertical = handouts("6");
        click(vertical, "IDC_DLG_PRINT_VERTICAL_RADIO");
        BufferedImage columns = Decks.pages(print(vertical)).get(1);
        // In vertical order the second sheet of six puts slide 7 at the top left and leaves the
        // cell to its right white, because each column fills downward before the next one starts.
        assertEquals(List.of(7, 0), List.of(cell(columns, 3, 2, 0, 0), cell(columns, 3, 2, 1, 0)));
        columns = Decks.pages(print(vertical = handouts("6"))).get(0);
        // Without the vertical radio the first row reads 1, 2, 3.
        assertEquals(List.of(1, 2, 3), List.of(cell(columns, 3, 2, 0, 0), cell(columns, 3, 2, 1, 0), cell(columns, 3, 2, 2, 0)));
        vertical = handouts("9");
        click(vertical, "IDC_DLG_PRINT_VERTICAL_RADIO");
        columns = Decks.pages(print(vertical)).get(0);
        // Nine in vertical order: the first column holds 1 and then 2 below it, and the second
        // column starts at 4.
        assertEquals(List.of(1, 2, 4), List.of(cell(columns, 3, 3, 0, 0), cell(columns, 3, 3, 0, 1), cell(columns, 3, 3, 1, 0)));

        BufferedImage notes = Decks.pages(print(handouts("3"))).get(0);
        // x is the middle of the first of three columns; at least six separate dark marks are
        // expected below the middle of the sheet.
        int x = (int) (40 + (notes.getWidth() - 80) / 6.0);
        assertTrue(darkRuns(notes, x, notes.getHeight() / 2, notes.getHeight() - 40) >= 6);
        int right = notes.getWidth() - 40;
        int bottom = notes.getHeight() - 40;
        int number = 0;
        // Adds up the dark runs over a 60 by 30 pixel box in the bottom right corner, inside the
        // margin.
        for (int px = right - 60; px < right; px++) {
            number += darkRuns(notes, px, bottom - 30, bottom);
        }
        assertTrue(number > 0, "page number");

        PrintDialog reported = handouts("6");
        click(reported, "IDC_DLG_PRINT_VERTICAL_RADIO");
        HashMap options = new HashMap();
        ((PrintWhatPane) Decks.find(reported, c -> c instanceof PrintWhatPane)).fillOptions(options);
        ((PrintHandoutsPane) Decks.find(reported, c -> c instanceof PrintHandoutsPane)).fillOptions(options);
        // Map.of equality means the two panes put in exactly these three keys; the per-page count
        // goes in as a String and vertical order as false.
        assertEquals(Map.of("PRINT_WHAT", "Handouts", "SLIDE_PER_PAGE", "6", "ORDER", false), options);
    }
}
