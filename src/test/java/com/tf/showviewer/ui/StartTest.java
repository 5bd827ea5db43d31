/*
 * Opens decks through ShowViewer and checks what the user gets. A tall three-slide deck must load
 * with portrait page setup, a 9:16 view size and a three-item File menu. Once the frame is
 * visible, the PageDown and PageUp bindings must change the slide that the view paints. To do
 * this, the test calls the view's own key actions and paints the view into an image whose centre
 * colour tells the slide. A second test expects a missing file and a file that isn't a
 * presentation each to make open return null and give a message.
 */
package com.tf.showviewer.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tf.showviewer.ShowViewer;
import com.tf.showviewer.doc.ShowDocument;

import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
    @TempDir
    Path dir;

    @Test
    void opensTheDeckShowsTheSlideAndPagesThrough() throws Exception {
        MainFrame frame = ShowViewer.open(Decks.deck(dir.toFile(), 3, false).getPath());
        ShowDocument document = frame.printer.document;
        assertEquals(3, document.getSlideCount());
        assertTrue(document.getPageSetup().isPortrait());
        // 405 by 720 keeps the 9:16 ratio of a portrait slide, turned into pixels by the printer.
        assertEquals(new Dimension(405, 720), frame.printer.toPixels(document.getPageSetup().getSlideSize()));
        JMenu file = frame.getJMenuBar().getMenu(0);
        assertEquals("Print...", file.getItem(0).getText());
        assertEquals(3, file.getItemCount());

        // The frame is shown on the event thread, which gives the view a real size before
        // shownSlide paints it.
        SwingUtilities.invokeAndWait(() -> frame.setVisible(true));
        assertEquals(1, shownSlide(frame));
        // Three presses from slide 1 go to 2, then 3, then stay on 3, so paging past the last
        // slide leaves it current.
        press(frame, KeyEvent.VK_PAGE_DOWN);
        press(frame, KeyEvent.VK_PAGE_DOWN);
        press(frame, KeyEvent.VK_PAGE_DOWN);
        assertEquals(3, document.getCurrentSlide().getSlideNumber());
        assertEquals(3, shownSlide(frame));
        // One PageUp from the last slide goes back to slide 2.
        press(frame, KeyEvent.VK_PAGE_UP);
        assertEquals(2, shownSlide(frame));
        SwingUtilities.invokeAndWait(frame::dispose);
    }

    @Test
    void aMissingOrUnreadableFileGivesAMessage() throws Exception {
        Decks.Hand hand = new Decks.Hand();
        File notAPresentation = dir.resolve("notes.pptx").toFile();
        // Plain text under a .pptx name makes this open fail on the file's content rather than on
        // a missing file.
        Files.writeString(notAPresentation.toPath(), "not a presentation");
        assertNull(ShowViewer.open(dir.resolve("missing.pptx").toString()));
        assertNull(ShowViewer.open(notAPresentation.getPath()));
        // One message is expected for each failed open, in call order, so the second comes from
        // notes.pptx.
        assertEquals(2, hand.messages().size());
        assertTrue(hand.messages().get(1).contains("notes.pptx"));
        hand.interrupt();
    }

    /**
     * Runs the action that the view binds to the key with no modifiers in its focused-window input
     * map. It calls that action directly on the event thread with a null event, so no focus or
     * real key event is needed.
     */
    private static void press(MainFrame frame, int key) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JComponent view = (JComponent) frame.getContentPane().getComponent(0);
            Object name = view.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(KeyStroke.getKeyStroke(key, 0));
            view.getActionMap().get(name).actionPerformed(null);
        });
    }

    /** The slide that the window's view paints, told by its colour. */
    private static int shownSlide(MainFrame frame) throws Exception {
        // A one-slot array carries the image out of the lambda, which can only use effectively
        // final locals.
        BufferedImage[] shot = new BufferedImage[1];
        SwingUtilities.invokeAndWait(() -> {
            JComponent view = (JComponent) frame.getContentPane().getComponent(0);
            // The image takes the view's current size, so it covers what the window shows at the
            // moment.
            shot[0] = new BufferedImage(view.getWidth(), view.getHeight(), BufferedImage.TYPE_INT_RGB);
            view.paint(shot[0].getGraphics());
        });
        assertFalse(shot[0].getWidth() == 0);
        return Decks.slideAt(shot[0], 0.5, 0.5);
    }
}
