package com.tf.showviewer;

import com.tf.showviewer.common.Messages;
import com.tf.showviewer.doc.ShowDocument;
import com.tf.showviewer.ui.MainFrame;
import com.tf.showviewer.ui.ViewerController;
import com.tf.showviewer.util.ViewerResources;

import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Starts the viewer on the presentation named on the command line.
 */
public class ShowViewer {
    public static void main(String[] args) {
        String path = args.length > 0 ? args[0] : "";
        SwingUtilities.invokeLater(() -> {
            MainFrame frame = open(path);
            if (frame != null) {
                frame.setVisible(true);
            }
        });
    }

    /**
     * Opens the file in a new main window, not yet shown. A missing or unreadable file gives a
     * message and null.
     */
    public static MainFrame open(String path) {
        ShowDocument document;
        try {
            document = new ShowDocument(new File(path));
        } catch (IOException e) {
            ViewerResources.log(ViewerResources.getLogger(), e.toString());
            ViewerResources.showMessage(null, ViewerResources.getAppTitle(),
                Messages.getString("IDS_ETC_OPEN_ERROR") + " " + path,
                JOptionPane.WARNING_MESSAGE, JOptionPane.DEFAULT_OPTION);
            return null;
        }
        return new MainFrame(new ViewerController(document));
    }
}
