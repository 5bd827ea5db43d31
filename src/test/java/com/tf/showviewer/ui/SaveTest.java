/*
 * Opens a three-slide deck and saves it through the frame's printer, then checks the results. The
 * PDF is read back with OpenPDF for its page count, its A4 size in the slides' orientation and its
 * drawn content. The SVG is read as text for each slide's label and both colours. A third test
 * aims both saves at a folder that doesn't exist and expects each to return false, give one
 * message apiece and create nothing.
 */
package com.tf.showviewer.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfReader;
import com.tf.showviewer.ShowViewer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SaveTest {
    @TempDir
    Path dir;

    @Test
    void savesAsPdfOnePageASlideOnA4InTheSlidesOrientation() throws Exception {
        // Runs once for wide slides and once for tall ones, each time with its own frame and
        // output file name.
        for (boolean wide : new boolean[] {true, false}) {
            MainFrame frame = ShowViewer.open(Decks.deck(dir.toFile(), 3, wide).getPath());
            String name = wide ? "wide.pdf" : "tall.pdf";
            assertTrue(frame.printer.saveAsPdf(false, dir + File.separator, name));
            PdfReader pdf = new PdfReader(dir.resolve(name).toString());
            assertEquals(3, pdf.getNumberOfPages());
            // Page 3 is the last page of the deck, so the size check covers the end of the file
            // and not just its first page.
            Rectangle page = pdf.getPageSizeWithRotation(3);
            // A4 is 210 by 297 mm, which at 72 points an inch is 595.3 by 841.9 points, so wide
            // slides must give a landscape page of 842 by 595 and tall ones a portrait page of 595
            // by 842.
            assertEquals(wide ? 842 : 595, Math.round(page.getWidth()));
            assertEquals(wide ? 595 : 842, Math.round(page.getHeight()));
            // More than 100 bytes in page 2's content stream shows that the slide was drawn rather
            // than left as an empty page.
            assertTrue(pdf.getPageContent(2).length > 100);
            pdf.close();
            // After a successful save the status bar's first label must be left blank.
            assertTrue(((JLabel) frame.getStatusBar().getComponent(0)).getText().isBlank());
            frame.dispose();
        }
    }

    @Test
    void savesAsSvgWithEverySlidesDrawing() throws Exception {
        MainFrame frame = ShowViewer.open(Decks.deck(dir.toFile(), 3, true).getPath());
        assertTrue(frame.printer.saveAsSvg(false, dir + File.separator, "deck.svg"));
        String svg = Files.readString(dir.resolve("deck.svg"));
        for (int i = 1; i <= 3; i++) {
            assertTrue(svg.contains("Slide " + i), "slide " + i);
        }
        assertTrue(svg.contains("rgb(220,30,30)") && svg.contains("rgb(30,30,220)"));
        frame.dispose();
    }

    @Test
    void aFolderThatCantBeWrittenGivesTheErrorMessage() throws Exception {
        Decks.Hand hand = new Decks.Hand();
        MainFrame frame = ShowViewer.open(Decks.deck(dir.toFile(), 3, true).getPath());
        // Nothing creates this folder, so both saves must fail to write into it.
        String missing = dir.resolve("missing").toString() + File.separator;
        assertFalse(frame.printer.saveAsPdf(false, missing, "deck.pdf"));
        assertFalse(frame.printer.saveAsSvg(false, missing, "deck.svg"));
        // One message is expected for each failed save, in call order, so the first belongs to the
        // PDF.
        assertEquals(2, hand.messages().size());
        assertTrue(hand.messages().get(0).contains("deck.pdf"), hand.messages().get(0));
        // A failed save must not create the folder it was given.
        assertFalse(new File(missing).exists());
        hand.interrupt();
        frame.dispose();
    }
}
