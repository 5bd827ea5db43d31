/* Stand-in for the outside common library's duplex preview: one side's sheets in print order. */
package com.tf.common.control.print;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import javax.swing.JComponent;

/** Shows the front (1 3 5) or back (2 4) sheets of an example 5-page job, optionally reversed. */
@SuppressWarnings("serial")
public class TFPrintDuplexImagePane extends JComponent {

    private static final int SHEET_W = 18;
    private static final int SHEET_H = 24;
    private static final int GAP = 6;

    private boolean front = true;
    private boolean frontReversed;
    private boolean backReversed;

    public TFPrintDuplexImagePane() {
        setPreferredSize(new Dimension(130, 70));
    }

    public void setFront(boolean front) {
        this.front = front;
        repaint();
    }

    public void setFrontReversed(boolean reversed) {
        frontReversed = reversed;
        repaint();
    }

    public void setBackReversed(boolean reversed) {
        backReversed = reversed;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        int[] pages;
        if (front) {
            pages = frontReversed ? new int[] {5, 3, 1} : new int[] {1, 3, 5};
        } else {
            pages = backReversed ? new int[] {4, 2} : new int[] {2, 4};
        }
        FontMetrics fm = g.getFontMetrics();
        g.setColor(isEnabled() ? Color.BLACK : Color.GRAY);
        g.drawString(front ? "Front" : "Back", 6, fm.getAscent() + 2);
        int y = fm.getHeight() + 8;
        int x = 6;
        for (int page : pages) {
            g.setColor(Color.WHITE);
            g.fillRect(x, y, SHEET_W, SHEET_H);
            g.setColor(isEnabled() ? Color.DARK_GRAY : Color.LIGHT_GRAY);
            g.drawRect(x, y, SHEET_W, SHEET_H);
            String s = String.valueOf(page);
            g.drawString(s, x + (SHEET_W - fm.stringWidth(s)) / 2 + 1,
                    y + (SHEET_H + fm.getAscent() - fm.getDescent()) / 2);
            x += SHEET_W + GAP;
        }
    }
}
