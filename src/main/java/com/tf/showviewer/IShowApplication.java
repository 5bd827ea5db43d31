package com.tf.showviewer;

import com.tf.showviewer.doc.ShowDocument;

/**
 * The running viewer as the print dialog's panes see it.
 */
public interface IShowApplication {
    ShowDocument getPresentation();
}
