package com.tf.showviewer.common;

import java.util.ResourceBundle;

/**
 * The labels and texts of the print dialog's panes.
 */
public class CommonResources {
    public static ResourceBundle getBundle() {
        return ResourceBundle.getBundle("com.tf.showviewer.common.common");
    }
}
