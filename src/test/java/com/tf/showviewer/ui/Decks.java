/*
 * Builds test decks with POI, reads back the page images that a print job leaves in a folder, and
 * answers the viewer's modal dialogs from a background thread. deck writes a .pptx in which every
 * slide has a large rectangle in its own colour. slideAt maps a pixel back to a slide number by
 * the nearest colour, and pages and slides read a job folder's PNG files in name order. find walks
 * a component tree, so tests can reach a control by name or by type. Hand checks the showing
 * dialogs on the event thread every 50 ms.
 */
package com.tf.showviewer.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Predicate;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.poi.sl.usermodel.ShapeType;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFAutoShape;
import org.apache.poi.xslf.usermodel.XSLFSlide;
import org.apache.poi.xslf.usermodel.XSLFTextBox;

/**
 * Test presentations made with POI, the stand-in printer's pages, and a hand that answers the
 * modal dialogs that the viewer shows.
 */
public class Decks {
    /** Each slide is filled with its own colour, so a printed page tells which slide it holds. */
    static final Color[] COLORS = {
        new Color(220, 30, 30), new Color(30, 160, 30), new Color(30, 30, 220), new Color(240, 150, 0),
        new Color(160, 0, 160), new Color(0, 170, 170), new Color(120, 90, 40)};

    static File deck(File dir, int slides, boolean wide) throws IOException {
        // The name carries the slide count and w or t for the shape, so decks of a different size
        // or shape can share one folder.
        File file = new File(dir, "deck" + slides + (wide ? "w" : "t") + ".pptx");
        try (XMLSlideShow show = new XMLSlideShow(); OutputStream out = new FileOutputStream(file)) {
            // Sizes are in points: a wide deck is 720 by 405, and a tall deck swaps the two.
            show.setPageSize(wide ? new Dimension(720, 405) : new Dimension(405, 720));
            for (int i = 0; i < slides; i++) {
                XSLFSlide slide = show.createSlide();
                XSLFAutoShape fill = slide.createAutoShape();
                fill.setShapeType(ShapeType.RECT);
                // The rectangle covers the page centre in both shapes. Wide spans 40..680 by
                // 60..360 around the centre at 360,202.5, and tall spans 40..365 by 60..680 around
                // 202.5,360, so sampling at 0.5, 0.5 lands on it.
                fill.setAnchor(new Rectangle(40, 60, wide ? 640 : 325, wide ? 300 : 620));
                // The colours repeat after seven slides, so slide 8 looks like slide 1 and slideAt
                // never answers above 7.
                fill.setFillColor(COLORS[i % COLORS.length]);
                XSLFTextBox text = slide.createTextBox();
                text.setAnchor(new Rectangle(40, 10, 300, 40));
                text.setText("Slide " + (i + 1));
            }
            show.write(out);
        }
        return file;
    }

    /** The slide whose colour is nearest to the pixel, 1-based; 0 for white paper. */
    static int slideAt(BufferedImage page, double fx, double fy) {
        Color c = new Color(page.getRGB((int) (page.getWidth() * fx), (int) (page.getHeight() * fy)));
        int best = 0;
        // White is the first best match, so a pixel counts as a slide only when it is strictly
        // nearer to a slide colour than to the paper, and a tie keeps the earlier answer. For
        // example, a pixel of 200,40,40 is 40 from the first colour and 485 from white, which
        // gives 1.
        int bestDistance = distance(c, Color.white);
        for (int i = 0; i < COLORS.length; i++) {
            if (distance(c, COLORS[i]) < bestDistance) {
                best = i + 1;
                bestDistance = distance(c, COLORS[i]);
            }
        }
        return best;
    }

    private static int distance(Color a, Color b) {
        // The sum of the three channel differences, from 0 to 765.
        return Math.abs(a.getRed() - b.getRed()) + Math.abs(a.getGreen() - b.getGreen())
            + Math.abs(a.getBlue() - b.getBlue());
    }

    /** The stand-in printer's pages in print order. */
    static List<BufferedImage> pages(File dir) throws IOException {
        // The print order depends on the image file names sorting in the order the pages were
        // written; files that don't end in .png are skipped.
        File[] files = dir.listFiles((d, name) -> name.endsWith(".png"));
        Arrays.sort(files);
        List<BufferedImage> pages = new ArrayList<BufferedImage>();
        for (File file : files) {
            pages.add(ImageIO.read(file));
        }
        return pages;
    }

    /** The single slide on each page. */
    static List<Integer> slides(File dir) throws IOException {
        List<Integer> slides = new ArrayList<Integer>();
        for (BufferedImage page : pages(dir)) {
            slides.add(slideAt(page, 0.5, 0.5));
        }
        return slides;
    }

    static Component find(Container root, String name) {
        // A component without a name never matches, because name is the receiver of equals; name
        // itself must not be null.
        return find(root, c -> name.equals(c.getName()));
    }

    static Component find(Container root, Predicate<Component> wanted) {
        // Searches depth first, testing each child before its own subtree, so the first match in
        // that order wins. root itself is never tested, and the search returns null when nothing
        // matches.
        for (Component c : root.getComponents()) {
            if (wanted.test(c)) {
                return c;
            }
            Component found = c instanceof Container ? find((Container) c, wanted) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Answers the modal dialogs: a message is noted and closed, a file chooser is given the next
     * file of the queue.
     */
    static class Hand extends Thread {
        /**
         * answer fills messages on the event thread while the test thread reads it, so both sides
         * lock it. The test thread adds to files while the event thread polls it, so it is a
         * concurrent queue.
         */
        final List<String> messages = new ArrayList<String>();
        final ConcurrentLinkedQueue<File> files = new ConcurrentLinkedQueue<File>();

        Hand() {
            // The thread is a daemon, so a Hand left running doesn't keep the JVM alive, and it
            // starts itself when it is created.
            setDaemon(true);
            start();
        }

        public void run() {
            while (true) {
                try {
                    // An interrupt lands in this sleep and ends the loop; any exception that
                    // answer throws ends it as well, because invokeAndWait passes it on. A showing
                    // modal dialog still lets queued events run, so answer gets to run while that
                    // dialog is open.
                    Thread.sleep(50);
                    SwingUtilities.invokeAndWait(this::answer);
                } catch (Exception e) {
                    return;
                }
            }
        }

        private void answer() {
            for (Window w : Window.getWindows()) {
                if (!(w instanceof JDialog) || !w.isShowing()) {
                    continue;
                }
                JDialog dialog = (JDialog) w;
                // JOptionPane and JFileChooser dialogs each put their pane in the content pane, so
                // this first child tells which kind of dialog it is.
                Component pane = dialog.getContentPane().getComponent(0);
                // A message is recorded and then closed by dispose without pressing any button. A
                // file chooser is left open until a file is queued, and is tried again on a later
                // round.
                if (pane instanceof JOptionPane) {
                    synchronized (messages) {
                        messages.add(String.valueOf(((JOptionPane) pane).getMessage()));
                    }
                    dialog.dispose();
                } else if (pane instanceof JFileChooser && !files.isEmpty()) {
                    ((JFileChooser) pane).setSelectedFile(files.poll());
                    ((JFileChooser) pane).approveSelection();
                }
            }
        }

        List<String> messages() {
            // Returns a copy taken under the lock, so the caller can read it while the event
            // thread goes on adding.
            synchronized (messages) {
                return new ArrayList<String>(messages);
            }
        }
    }
}
