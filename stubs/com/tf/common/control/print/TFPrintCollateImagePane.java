/* Stand-in for the outside common library's collate preview: stacks of small numbered sheets. */
package com.tf.common.control.print;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import javax.swing.JComponent;

/** Shows two copies of a three-page job, collated (1 2 3, 1 2 3) or not (1 1, 2 2, 3 3). */
@SuppressWarnings("serial")
public class TFPrintCollateImagePane extends JComponent {

    private static final int SHEET_W = 16;
    private static final int SHEET_H = 22;
    private static final int STEP = 6;

    private boolean collated = true;

    public TFPrintCollateImagePane() {
        setPreferredSize(new Dimension(130, 60));
    }

    public void setCollated(boolean collated) {
        this.collated = collated;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        int[][] stacks = collated
                ? new int[][] {{1, 2, 3}, {1, 2, 3}}
                : new int[][] {{1, 1}, {2, 2}, {3, 3}};
        int x = 6;
        int y = Math.max(2, (getHeight() - SHEET_H - 2 * STEP) / 2);
        for (int[] stack : stacks) {
            for (int i = 0; i < stack.length; i++) {
                drawSheet(g, x + i * STEP, y + i * STEP, stack[i]);
            }
            x += SHEET_W + (stack.length - 1) * STEP + 12;
        }
    }

    private void drawSheet(Graphics g, int x, int y, int number) {
        g.setColor(Color.WHITE);
        g.fillRect(x, y, SHEET_W, SHEET_H);
        g.setColor(isEnabled() ? Color.DARK_GRAY : Color.LIGHT_GRAY);
        g.drawRect(x, y, SHEET_W, SHEET_H);
        FontMetrics fm = g.getFontMetrics();
        String s = String.valueOf(number);
        g.drawString(s, x + (SHEET_W - fm.stringWidth(s)) / 2 + 1,
                y + (SHEET_H + fm.getAscent() - fm.getDescent()) / 2);
    }
}
