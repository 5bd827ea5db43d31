/*
 * Shows a message and a progress bar that a Swing Timer refreshes every 100 ms from the
 * ProgressSource given to startProgress, until stopProgress stops the timer and hides the bar.
 */
package com.tf.showviewer.ui;

import com.tf.showviewer.util.ProgressSource;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;

/**
 * The bottom line of the main window: a text and a progress bar that follows a long task.
 */
public class StatusBar extends JPanel {
    private final JLabel text = new JLabel(" ");
    private final JProgressBar progress = new JProgressBar();
    private final Timer timer = new Timer(100, e -> follow());
    /**
     * Volatile so the timer's reads on the event thread see a source set or cleared from another
     * thread.
     */
    private volatile ProgressSource source;

    public StatusBar() {
        super(new BorderLayout());
        add(text, BorderLayout.CENTER);
        add(progress, BorderLayout.EAST);
        progress.setVisible(false);
    }

    public void startProgress(ProgressSource source, String message) {
        this.source = source;
        text.setText(message);
        progress.setValue(0);
        progress.setVisible(true);
        timer.start();
    }

    public void stopProgress() {
        timer.stop();
        source = null;
        text.setText(" ");
        progress.setVisible(false);
    }

    private void follow() {
        // Read once into a local, so a stopProgress in between can't null it between the check and
        // the calls.
        ProgressSource followed = source;
        if (followed != null) {
            progress.setMaximum(followed.getTotalPages());
            progress.setValue(followed.getCurrentPage());
        }
    }
}
