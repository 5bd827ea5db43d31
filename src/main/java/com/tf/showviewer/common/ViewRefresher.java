package com.tf.showviewer.common;

import com.tf.showviewer.doc.ShowDocument;

import java.awt.Window;

import org.apache.poi.sl.usermodel.Slide;

/**
 * Makes a slide the document's current one and repaints the windows that show it.
 */
public class ViewRefresher {
    public static void refresh(ShowDocument document, Slide<?, ?> slide) {
        document.setCurrentSlide(slide);
        for (Window window : Window.getWindows()) {
            window.repaint();
        }
    }
}
