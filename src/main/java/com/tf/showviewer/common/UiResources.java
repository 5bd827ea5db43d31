package com.tf.showviewer.common;

import java.util.ResourceBundle;

/**
 * The labels of the main window, the print dialog and its duplex pane.
 */
public class UiResources {
    public static ResourceBundle getBundle() {
        return ResourceBundle.getBundle("com.tf.showviewer.common.ui");
    }
}
