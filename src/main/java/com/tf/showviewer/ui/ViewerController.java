package com.tf.showviewer.ui;

import com.tf.showviewer.IShowApplication;
import com.tf.showviewer.doc.ShowDocument;
import com.tf.showviewer.documentview.DocumentView;
import com.tf.showviewer.util.ViewerResources;

import java.awt.Dimension;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds an open document, its main window and the views registered on it.
 */
public class ViewerController implements IShowApplication {
    private final ShowDocument document;
    private final List<DocumentView> views = new ArrayList<DocumentView>();
    MainFrame frame;

    public ViewerController(ShowDocument document) {
        this.document = document;
    }

    public ShowDocument getPresentation() {
        return document;
    }

    public void registerView(DocumentView view) {
        views.add(view);
    }

    public MainFrame getFrame() {
        return frame;
    }

    public Dimension getSize() {
        return frame.getContentPane().getSize();
    }

    /**
     * The window is closed: every view finishes and the document is closed.
     */
    void finish() {
        for (DocumentView view : views) {
            view.onFinish();
        }
        views.clear();
        try {
            document.close();
        } catch (IOException e) {
            ViewerResources.logException(e);
        }
    }
}
