/*
 * Checks three print rules without opening a window. It checks how DuplexPageable splits a
 * five-page Book into a front pass and a back pass, how SlidePrintable.computeGridSize turns a
 * handout count into a grid for each orientation, and what PrintAttributeMap's handout size tables
 * give. Page numbers passed to the pageable are 1-based, so Book page 4 is pages[3].
 */
package com.tf.showviewer.print;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import org.junit.jupiter.api.Test;

class PrintRulesTest {
    @Test
    void theBackPassGetsOneBlankSheetOnlyWhenTheSidesDiffer() {
        Book book = new Book();
        Printable[] pages = new Printable[5];
        for (int i = 0; i < pages.length; i++) {
            pages[i] = (g, format, index) -> Printable.PAGE_EXISTS;
            book.append(pages[i], new PageFormat());
        }
        DuplexPageable odd = new DuplexPageable(book);
        odd.setFrontPages(new int[] {1, 3, 5});
        assertEquals(3, odd.getNumberOfPages());
        // With three fronts and two backs the back pass still counts three pages: the two backs in
        // the order given, then one blank page so that it matches the front pass.
        odd.setBackPages(new int[] {4, 2});
        assertEquals(3, odd.getNumberOfPages());
        odd.getPageFormat(0);
        // Back index 0 is Book page 4 and index 1 is page 2, so the back pages keep the order they
        // were set in and are not sorted.
        assertEquals(pages[3], odd.getPrintable(0));
        odd.getPageFormat(1);
        assertEquals(pages[1], odd.getPrintable(1));
        odd.getPageFormat(2);
        assertTrue(odd.getPrintable(2) instanceof BlankPagePrintable);

        // Two fronts against two backs are level, so no blank page is added.
        DuplexPageable even = new DuplexPageable(book);
        even.setFrontPages(new int[] {1, 3});
        even.setBackPages(new int[] {2, 4});
        assertEquals(2, even.getNumberOfPages());
    }

    @Test
    void handoutGridsFollowTheSheetsOrientation() {
        PageFormat portrait = new PageFormat();
        PageFormat landscape = new PageFormat();
        landscape.setOrientation(PageFormat.LANDSCAPE);
        // The two numbers trade places on a landscape sheet, the square grids for 4 and 9 stay the
        // same, and counts 3 and 6 get the same grid.
        int[] counts = {2, 3, 4, 6, 9};
        int[][] portraitGrids = {{1, 2}, {2, 3}, {2, 2}, {2, 3}, {3, 3}};
        int[][] landscapeGrids = {{2, 1}, {3, 2}, {2, 2}, {3, 2}, {3, 3}};
        for (int i = 0; i < counts.length; i++) {
            assertArrayEquals(portraitGrids[i], SlidePrintable.computeGridSize(portrait, counts[i]));
            assertArrayEquals(landscapeGrids[i], SlidePrintable.computeGridSize(landscape, counts[i]));
        }
    }

    @Test
    void handoutSizeTables() {
        // In these cases computePortraitSize gives 0.0 when the second flag is true and
        // computeLandscapeSize gives 0.0 when it is false; a count of 5, which isn't among the
        // handout counts, also gives 0.0.
        assertEquals(2.35, PrintAttributeMap.computePortraitSize(false, false, 4));
        assertEquals(1.55, PrintAttributeMap.computePortraitSize(true, false, 6));
        assertEquals(0.0, PrintAttributeMap.computePortraitSize(false, true, 4));
        assertEquals(3.15, PrintAttributeMap.computeLandscapeSize(false, true, 2));
        assertEquals(2.54, PrintAttributeMap.computeLandscapeSize(true, true, 9));
        assertEquals(0.0, PrintAttributeMap.computeLandscapeSize(false, false, 2));
        assertEquals(0.0, PrintAttributeMap.computeLandscapeSize(false, true, 5));
    }
}
