package com.tf.showviewer.util;

import com.tf.showviewer.common.Messages;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/**
 * The viewer's shared resources: logging, messages, cursors, fonts and where resources lie.
 */
public class ViewerResources {
    public static final Cursor DEFAULT_CURSOR = Cursor.getDefaultCursor();
    public static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

    /**
     * The font of the page numbers on printed handouts.
     */
    public static Font printFont = new Font(Font.SANS_SERIF, Font.PLAIN, 10);

    private static final Logger LOGGER = Logger.getLogger("com.tf.showviewer");

    public static Logger getLogger() {
        return LOGGER;
    }

    public static void log(Logger logger, String message) {
        logger.info(message);
    }

    public static void logException(Throwable e) {
        LOGGER.log(Level.WARNING, e.toString(), e);
    }

    /**
     * Shows a modal message; messageType and optionType are JOptionPane's, such as
     * WARNING_MESSAGE and DEFAULT_OPTION.
     */
    public static void showMessage(Component parent, String title, String text, int messageType,
                                   int optionType) {
        JOptionPane.showOptionDialog(parent, text, title, optionType, messageType, null, null, null);
    }

    public static String getAppTitle() {
        return Messages.getString("IDS_APP_TITLE");
    }

    /**
     * Replacing an existing file is reported over a window of its own.
     */
    public static boolean needsDialogOwner(String path) {
        return new File(path).exists();
    }

    /**
     * The zoom percent at which size fits inside bounds, never below minimum.
     */
    public static int fitScale(Dimension size, Dimension bounds, int minimum) {
        if (size.width <= 0 || size.height <= 0) {
            return 100;
        }
        double scale = Math.min((double) bounds.width / size.width,
                                (double) bounds.height / size.height);
        return Math.max(minimum, (int) Math.floor(scale * 100));
    }

    /**
     * The folder of the print panes' resources/*.ui files: a class loader path, or with
     * forClassLoader false, a Class.getResource path.
     */
    public static String getResourceBase(boolean forClassLoader) {
        return (forClassLoader ? "" : "/") + "com/tf/showviewer/print/";
    }
}
