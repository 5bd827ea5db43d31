/* Stand-in for the outside common library's handout preview: a sheet with numbered slide boxes. */
package com.tf.common.control.print;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import javax.swing.JComponent;

/** Preview of a handout sheet: one numbered box per slide in the grid of the chosen layout. */
@SuppressWarnings("serial")
public class TFPrintPageImagePane extends JComponent {

    private static final int[] SLIDES_PER_SHEET = {2, 3, 4, 6, 9};
    private static final int MARGIN = 6;

    private boolean portrait = true;
    private boolean horizontal = true;
    private int layoutIndex = 3;

    public TFPrintPageImagePane() {
        setPreferredSize(new Dimension(130, 130));
    }

    public void showPortrait() {
        portrait = true;
        repaint();
    }

    public void showLandscape() {
        portrait = false;
        repaint();
    }

    /** @param index index into the slides-per-sheet choices {2, 3, 4, 6, 9} */
    public void setLayoutIndex(int index) {
        layoutIndex = Math.max(0, Math.min(SLIDES_PER_SHEET.length - 1, index));
        repaint();
    }

    /** Boxes numbered row by row. */
    public void setHorizontalOrder() {
        horizontal = true;
        repaint();
    }

    /** Boxes numbered column by column. */
    public void setVerticalOrder() {
        horizontal = false;
        repaint();
    }

    /** @return {columns, rows} of the current layout */
    private int[] grid(int count) {
        int[] g;
        switch (count) {
            case 2: g = new int[] {1, 2}; break;
            case 3: g = new int[] {1, 3}; break;
            case 4: g = new int[] {2, 2}; break;
            case 6: g = new int[] {2, 3}; break;
            default: g = new int[] {3, 3}; break;
        }
        return portrait ? g : new int[] {g[1], g[0]};
    }

    @Override
    protected void paintComponent(Graphics g) {
        int availW = getWidth() - 2 * MARGIN;
        int availH = getHeight() - 2 * MARGIN;
        if (availW <= 0 || availH <= 0) {
            return;
        }
        // A4-like sheet proportions, fitted in the component.
        double ratio = portrait ? 210.0 / 297.0 : 297.0 / 210.0;
        int sheetW = availW;
        int sheetH = (int) (sheetW / ratio);
        if (sheetH > availH) {
            sheetH = availH;
            sheetW = (int) (sheetH * ratio);
        }
        int sx = (getWidth() - sheetW) / 2;
        int sy = (getHeight() - sheetH) / 2;
        g.setColor(Color.WHITE);
        g.fillRect(sx, sy, sheetW, sheetH);
        g.setColor(Color.GRAY);
        g.drawRect(sx, sy, sheetW - 1, sheetH - 1);

        int count = SLIDES_PER_SHEET[layoutIndex];
        int[] cr = grid(count);
        int cols = cr[0];
        int rows = cr[1];
        boolean notes = count == 3;
        int pad = Math.max(3, Math.min(sheetW, sheetH) / 12);
        double cellW = (sheetW - 2.0 * pad) / cols;
        double cellH = (sheetH - 2.0 * pad) / rows;
        Color box = isEnabled() ? new Color(70, 110, 170) : Color.LIGHT_GRAY;
        FontMetrics fm = g.getFontMetrics();
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                int number = horizontal ? r * cols + c + 1 : c * rows + r + 1;
                int cx = sx + pad + (int) (c * cellW);
                int cy = sy + pad + (int) (r * cellH);
                int cw = (int) cellW;
                int ch = (int) cellH;
                int bx = cx + 2;
                int by = cy + 2;
                int bw = notes && portrait ? cw / 2 - 3 : cw - 4;
                int bh = notes && !portrait ? ch / 2 - 3 : ch - 4;
                g.setColor(box);
                g.fillRect(bx, by, bw, bh);
                g.setColor(Color.WHITE);
                String s = String.valueOf(number);
                g.drawString(s, bx + (bw - fm.stringWidth(s)) / 2,
                        by + (bh + fm.getAscent() - fm.getDescent()) / 2);
                if (notes) {
                    drawNoteLines(g, portrait ? bx + bw + 3 : bx, portrait ? by : by + bh + 3,
                            portrait ? cw - bw - 7 : bw, portrait ? bh : ch - bh - 7);
                }
            }
        }
    }

    private void drawNoteLines(Graphics g, int x, int y, int w, int h) {
        g.setColor(Color.LIGHT_GRAY);
        int lines = 4;
        for (int i = 1; i <= lines; i++) {
            int ly = y + h * i / (lines + 1);
            g.drawLine(x, ly, x + w, ly);
        }
    }
}
