/*
 * Builds the window around one DocumentView registered with the controller, and wires the File
 * menu to the print dialog and to PDF and SVG saves through one SlidePrinter that all three share.
 * Page Up and Page Down move the current slide through ViewRefresher. Closing disposes the window,
 * which fires windowClosed and so the controller's finish, releasing the views and closing the
 * document. setBusy lets a background job lock the menu while it runs.
 */
package com.tf.showviewer.ui;

import com.tf.showviewer.common.UiResources;
import com.tf.showviewer.common.ViewRefresher;
import com.tf.showviewer.doc.ShowDocument;
import com.tf.showviewer.documentview.DocumentView;
import com.tf.showviewer.print.SlidePrinter;
import com.tf.showviewer.ui.dlg.PrintDialog;
import com.tf.showviewer.util.ViewerResources;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * The viewer's main window: the current slide, the status bar and the File menu.
 */
public class MainFrame extends JFrame {
    private final ViewerController viewer;
    private final StatusBar statusBar = new StatusBar();
    private final JMenu fileMenu;
    final SlidePrinter printer;

    public MainFrame(ViewerController viewer) {
        super(ViewerResources.getAppTitle() + " - " + viewer.getPresentation().getTitle());
        this.viewer = viewer;
        // Set early, since the controller's getFrame and getSize read this field.
        viewer.frame = this;
        DocumentView view = new DocumentView(viewer);
        viewer.registerView(view);
        printer = new SlidePrinter(viewer);

        ResourceBundle labels = UiResources.getBundle();
        fileMenu = new JMenu(labels.getString("IDS_MENU_FILE"));
        fileMenu.add(menuItem(labels.getString("IDS_MENU_PRINT"),
            e -> new PrintDialog(this, viewer, printer).setVisible(true)));
        fileMenu.add(menuItem(labels.getString("IDS_MENU_SAVE_PDF"), e -> save(true)));
        fileMenu.add(menuItem(labels.getString("IDS_MENU_SAVE_SVG"), e -> save(false)));
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(fileMenu);
        setJMenuBar(menuBar);

        add(view, BorderLayout.CENTER);
        add(statusBar, BorderLayout.SOUTH);
        bindKey(view, KeyEvent.VK_PAGE_DOWN, 1);
        bindKey(view, KeyEvent.VK_PAGE_UP, -1);

        // DISPOSE_ON_CLOSE matters: windowClosed is only delivered once the window is disposed, so
        // without it the document would never be closed.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent e) {
                viewer.finish();
            }
        });
        setSize(800, 600);
    }

    private static JMenuItem menuItem(String label, ActionListener action) {
        JMenuItem item = new JMenuItem(label);
        item.addActionListener(action);
        return item;
    }

    private void bindKey(JComponent view, int key, int step) {
        String name = "move" + step;
        // WHEN_IN_FOCUSED_WINDOW lets the keys work whether or not the view itself has focus; the
        // action name, move1 or move-1, keeps the two bindings apart.
        view.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(key, 0), name);
        view.getActionMap().put(name, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                ShowDocument document = viewer.getPresentation();
                // getSlideNumber counts from one, hence the minus one: on slide 3 of 5, Page Down
                // gives index 3, the fourth slide; on slide 5 it gives 5, which fails the bound
                // check, and nothing moves.
                int index = document.getCurrentSlide().getSlideNumber() - 1 + step;
                if (index >= 0 && index < document.getSlideCount()) {
                    ViewRefresher.refresh(document, document.getSlide(index));
                }
            }
        });
    }

    /**
     * Asks for a file, then saves every slide to it as PDF or as SVG in the background.
     */
    private void save(boolean pdf) {
        JFileChooser chooser = new JFileChooser();
        // Strips the last extension only: deck.v2.pptx becomes deck.v2, and a name without a dot
        // stays as it is.
        String name = viewer.getPresentation().getTitle().replaceFirst("\\.[^.]*$", "");
        chooser.setSelectedFile(new File(name + (pdf ? ".pdf" : ".svg")));
        if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        // Made absolute so getParent has a folder to return even for a bare name; the folder is
        // passed on with a trailing separator.
        File file = chooser.getSelectedFile().getAbsoluteFile();
        String folder = file.getParent() + File.separator;
        if (pdf) {
            printer.saveAsPdf(true, folder, file.getName());
        } else {
            printer.saveAsSvg(true, folder, file.getName());
        }
    }

    /**
     * While busy the window shows the wait cursor and its menu can't start another job.
     */
    public void setBusy(boolean busy) {
        setCursor(busy ? ViewerResources.WAIT_CURSOR : ViewerResources.DEFAULT_CURSOR);
        fileMenu.setEnabled(!busy);
    }

    public StatusBar getStatusBar() {
        return statusBar;
    }

    public Locale getViewerLocale() {
        return getLocale();
    }
}
