package com.tf.showviewer.util;

/**
 * A long task whose page progress the status bar follows.
 */
public interface ProgressSource {
    int getTotalPages();

    int getCurrentPage();

    boolean isFinished();
}
