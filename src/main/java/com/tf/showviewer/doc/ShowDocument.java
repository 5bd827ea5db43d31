package com.tf.showviewer.doc;

import com.tf.showviewer.util.UnitConverter;

import java.awt.Dimension;
import java.io.File;
import java.io.IOException;

import org.apache.poi.sl.usermodel.Slide;
import org.apache.poi.sl.usermodel.SlideShow;
import org.apache.poi.sl.usermodel.SlideShowFactory;

/**
 * An open presentation, read by Apache POI, and the slide that the window shows.
 */
public class ShowDocument {
    private final SlideShow<?, ?> slideShow;
    private final String title;
    private int current;

    /**
     * Opens the file read-only. A missing or unreadable file throws IOException.
     */
    public ShowDocument(File file) throws IOException {
        try {
            slideShow = SlideShowFactory.create(file, null, true);
        } catch (RuntimeException e) {
            // POI reports a file that is no presentation with unchecked exceptions.
            throw new IOException(e.getMessage(), e);
        }
        title = file.getName();
    }

    public String getTitle() {
        return title;
    }

    public int getSlideCount() {
        return slideShow.getSlides().size();
    }

    public Slide<?, ?> getSlide(int index) {
        return slideShow.getSlides().get(index);
    }

    public Slide<?, ?> getCurrentSlide() {
        return getSlideCount() == 0 ? null : getSlide(current);
    }

    public void setCurrentSlide(Slide<?, ?> slide) {
        int index = slideShow.getSlides().indexOf(slide);
        if (index >= 0) {
            current = index;
        }
    }

    /**
     * POI gives the page size in points; the page setup keeps it in the document's unit.
     */
    public PageSetup getPageSetup() {
        Dimension points = slideShow.getPageSize();
        return new PageSetup(new Dimension(
            (int) Math.round(UnitConverter.convert(points.width, 3, 2)),
            (int) Math.round(UnitConverter.convert(points.height, 3, 2))));
    }

    public void close() throws IOException {
        slideShow.close();
    }
}
