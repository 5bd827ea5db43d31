/*
 * Turns a document's slides into printable pages and sends them to a print service, a spooled or
 * saved print file, a standard PrinterJob, or a PDF or SVG exporter. Each path picks an
 * orientation and paper size, builds one SingleSlidePrintable per slide at a chosen zoom, and
 * appends them to a java.awt.print.Book. The print paths either put one slide on each sheet or
 * group several slides into a SlidePrintable per sheet. The printables are kept in pages until
 * clearPages releases them, and currentPage and totalPages feed the status-bar progress through
 * ProgressSource. saveAsPdf and saveAsSvg store the target in fields for the save runnables, which
 * call back through the static package accessors.
 */
package com.tf.showviewer.print;

import com.tf.common.control.impl.AppletFileDialogFactory;
import com.tf.common.control.print.PrintBook;
import com.tf.common.control.print.TFPsShowPageRangesPane;
import com.tf.common.control.print.TFPsShowPropertiesPane;
import com.tf.common.filter.PageablePrintJob;
import com.tf.common.filter.PdfExporter;
import com.tf.common.filter.PrintSpooler;
import com.tf.common.filter.PrintUtil;
import com.tf.common.filter.SvgExporter;
import com.tf.io.custom.CustomIOException;
import com.tf.showviewer.common.Messages;
import com.tf.showviewer.common.ViewRefresher;
import com.tf.showviewer.documentview.DocumentView;
import com.tf.showviewer.slideview.Slide;
import com.tf.showviewer.ui.ViewerController;
import com.tf.showviewer.util.ProgressSource;
import com.tf.showviewer.util.UnitConverter;
import com.tf.showviewer.util.ViewerResources;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Paper;
import java.awt.print.PrinterJob;
import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Vector;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;
import javax.swing.JOptionPane;

public class SlidePrinter
  extends DocumentView
  implements ProgressSource {
  /**
   * Points per inch: applyPaperSize multiplies paper inches by this, so ISO A4 (about 8.27 by
   * 11.69 in) becomes about 595 by 842 points.
   */
  private int dpi = 72;

  /**
   * Public and mutable, in points: applyPaperSize uses it for each paper edge and computeScale for
   * each edge of a grid cell.
   */
  public static int margin = 20;

  /**
   * Selects one slide per sheet at 100% zoom. PRINT_SELECTED instead groups slides onto sheets.
   * print and printWithOptions return without printing for any other value.
   */
  public static int PRINT_ALL = 0;

  public static int PRINT_SELECTED = 1;

  /**
   * Set by updateOrientation from the slide's shape, not from the page setup.
   */
  private boolean portrait = false;

  /**
   * Read from the page setup's own flag in print and printWithOptions, and used as the orientation
   * for PRINT_SELECTED.
   */
  private boolean pageSetupPortrait = false;

  public static final int MODE_PDF = 0;

  public static final int MODE_SVG = 1;

  /**
   * Holds the printables of the current run; clearPages casts each entry to Slide, releases it and
   * empties the list.
   */
  private LinkedList pages = new LinkedList();

  /**
   * Progress totals reported through getTotalPages and getCurrentPage; they are reset before each
   * progress bar is started.
   */
  private int totalPages;

  private int currentPage;

  /**
   * Cleared at the start of each print path; saveAsPdf and saveAsSvg set it to their future flag.
   */
  private boolean finished;

  /**
   * Preset to true by saveAsPdf and saveAsSvg and overwritten through setResult; it is the value
   * those methods return.
   */
  private boolean result;

  /**
   * Stored for the save runnables, which read them through getSavePath and getFileName.
   */
  private String savePath;

  private String fileName;

  public SlidePrinter(ViewerController controller) {
    super(controller);

    // Registers with the controller and starts at 100% zoom, the zoom used for one-slide-per-sheet
    // output.
    controller.registerView(this);
    setZoom(100);
  }

  /**
   * MODE_PDF writes a PDF and MODE_SVG writes an SVG. Any other mode returns false.
   */
  private boolean saveFile(int saveMode, String filePath, String fileName) {
    // An empty document is only logged and reported as false, before any busy state or progress is
    // started.
    int slideCount = this.document.getSlideCount();

    if (slideCount == 0) {
      ViewerResources.log(ViewerResources.getLogger(), "Can't save : There is no slide");
      return false;
    }

    boolean result = false;

    viewer.getFrame().setBusy(true);

    Window dialogOwner = null;
    // A dialog owner is created only when the full target path needs one; the finally block
    // disposes it.
    if (ViewerResources.needsDialogOwner(filePath + fileName)) {
      dialogOwner = AppletFileDialogFactory.createOwner(viewer.getFrame());
    }

    // Exports always use A4, in the orientation given by the slide's shape.
    updateOrientation();
    PageFormat pageFormat = createPageFormat(this.portrait);
    applyPaperSize(pageFormat, getDefaultMediaSize());

    String SAVING = Messages.getString("IDS_ETC_SAVING") + " : " + fileName + " ";

    // Progress is reset and totalPages set to the slide count before startProgress, since the
    // status bar reads them from this ProgressSource.
    currentPage = 0;

    totalPages = slideCount;
    viewer.getFrame().getStatusBar().startProgress(this, SAVING);

    // Releases printables left by an earlier run before building new ones.
    clearPages();
    Book book = new Book();

    String savePath = filePath + fileName;
    try {
      // Zoom 100 makes each slide a full page at natural size; the third constructor argument is
      // true here, as in the grouped print path.
      setZoom(100);

      for (int i = 0; i < slideCount; i++) {
        SingleSlidePrintable sslide =
          new SingleSlidePrintable(this.document.getSlide(i), this, true);

        book.append(sslide, pageFormat);
        pages.add(sslide);
      }

      // MODE_PDF and MODE_SVG both export the same book of one slide per page; any other mode logs
      // and keeps result false.
      if (saveMode == MODE_PDF) {
        PdfExporter pdf =
          new PdfExporter(savePath, book, true, true);

        result = pdf.export(new PrintProgressListener(this),
                                                      viewer.getFrame());
        ViewerResources.log(ViewerResources.getLogger(), "PDF save : " +
                                                       result);
      } else if (saveMode == MODE_SVG) {
        SvgExporter svg = new SvgExporter(savePath, book);
        result = svg.export(new PrintProgressListener(this),
                                                 viewer.getFrame());
        ViewerResources.log(ViewerResources.getLogger(), "SVG save : " +
                                                       result);
      } else {
        ViewerResources.log(ViewerResources.getLogger(), "NOT DEFINDED SAVE MODE");
        result = false;
      }
    } catch (CustomIOException cie) {
      String message = cie.getMessage();

      ViewerResources.showMessage(viewer.getFrame(),
                                       ViewerResources.getAppTitle(), message,
                                       JOptionPane.WARNING_MESSAGE, JOptionPane.DEFAULT_OPTION);
    } catch (Exception e) {
      result = false;
      ViewerResources.logException(e);
    }

    finally {
      // Progress, cursor and printables are reset here whether the export succeeded, failed or
      // threw.
      viewer.getFrame().getStatusBar().stopProgress();
      viewer.getFrame().setCursor(ViewerResources.DEFAULT_CURSOR);

      clearPages();
      book = null;

      if (dialogOwner != null) {
        AppletFileDialogFactory.disposeOwner(dialogOwner);

        dialogOwner = null;
      }
    }

    // The busy flag is cleared only after the finally block finishes.
    viewer.getFrame().setBusy(false);

    return result;
  }

  public void print(int printWhat, PrintService printService,
                    PrintRequestAttributeSet attSet, int[] pageRange,
                    boolean showDialog, PrintAttributeMap printAttrMap,
                    int copies, boolean collate, boolean bRotate) {
    // Check if there is any slide to print
    if (this.document.getSlideCount() == 0) {
      ViewerResources.log(ViewerResources.getLogger(), "Can't save : There is no slide");
      return;
    }

    finished = false;

    // Read before updateOrientation so both orientations are known when printWhat is checked.
    pageSetupPortrait = this.document.getPageSetup().isPortrait();

    updateOrientation();

    // PRINT_ALL follows the slide's shape and PRINT_SELECTED follows the page setup; any other
    // value stays landscape but returns before printing.
    boolean printOrientation = false;
    if (printWhat == PRINT_ALL) {
      printOrientation = portrait;
    } else if (printWhat == PRINT_SELECTED) {
      printOrientation = pageSetupPortrait;
    }

    PageFormat pageFormat = createPageFormat(printOrientation);

    // A4 is kept unless the attribute set holds a Media that is a MediaSizeName; other Media kinds
    // fail the cast, which is logged, and A4 stays.
    MediaSizeName mediaName = MediaSizeName.ISO_A4;

    if (attSet.containsKey(Media.class)) {
      Media media  = (Media) attSet.get(Media.class);
      try {
        mediaName = (MediaSizeName) media;
      } catch (Exception e) {
        ViewerResources.log(ViewerResources.getLogger(), "selected media : " +
                                                       media.toString());
        ViewerResources.logException(e);
      }
    }

    applyPaperSize(pageFormat, MediaSize.getMediaSizeForName(mediaName));
    clearPages();

    Book book = new Book();

    // We can do simply Book API
    if (printWhat == PRINT_ALL) {
      // pageRange entries go straight to getSlide as slide indices, so their order is the sheet
      // order. An empty range gives an empty book.
      setZoom(100);

      for (int i = 0; i < pageRange.length; i++) {
        int page = pageRange[i];
        SingleSlidePrintable sslide = new SingleSlidePrintable(this.document.getSlide(page), this,
                                                           false);
        book.append(sslide, pageFormat);
        pages.add(sslide);
      }
    }
    // Do paging and scaling
    else if (printWhat == PRINT_SELECTED) {
      // Set layout
      layoutPages(printAttrMap, pageFormat);

      int slidePerPaper = printAttrMap.
                           getSetting(PrintAttributeMap.SLIDE_COUNT_KEY);
      int order =
        printAttrMap.getSetting(PrintAttributeMap.SLIDE_ORDER_KEY);

      // Create SlidePrintables
      for (int i = 0; i < pageRange.length; i++) {
        int page = pageRange[i];

        SingleSlidePrintable sslide = new SingleSlidePrintable(this.document.getSlide(page), this,
                                                           true);
        pages.add(sslide);
      }

      Vector printableSlides = new Vector();
      SlidePrintable slidePage = null;

      // Make Book
      for (int i = 0; i < pages.size(); i++) {
        // Flushes a full group each time i reaches a multiple of slidePerPaper, which must be
        // positive as the divisor. With 7 slides and 3 per sheet, groups [0,1,2] and [3,4,5] are
        // flushed at i=3 and i=6, then [6] at the last index, giving 3 sheets.
        if ( (i != 0) && ( ( (i) % slidePerPaper) == 0)) {
          slidePage = new SlidePrintable(printableSlides, slidePerPaper, order);
          book.append(slidePage, pageFormat);
          printableSlides = new Vector();
        }
        printableSlides.add(pages.get(i));

        if (i == pages.size() - 1) {
          slidePage = new SlidePrintable(printableSlides, slidePerPaper, order);
          book.append(slidePage, pageFormat);
        }
      }
    } else {
      return;
    }

    // With no service the book is built but nothing is sent.
    if (printService != null) {
      // duplexSide may narrow the book to one side's sheets; copies and collation are handled by
      // PrintBook.
      PrintBook printBook = new PrintBook(duplexSide(book), copies, collate);

      DocFlavor.SERVICE_FORMATTED docFlavor = DocFlavor.SERVICE_FORMATTED.PAGEABLE;
      // Names the job after the document title, in the viewer's locale.
      attSet.add(new JobName(this.document.getTitle(),
                             viewer.getFrame().getViewerLocale()));

      try {
        PageablePrintJob printJob =
          new PageablePrintJob(printBook);

        String SAVING = Messages.getString("IDS_ETC_PRINTING") + " ";

        currentPage = 0;

        // Taken from the job rather than the slide count, since with PRINT_SELECTED several slides
        // share one sheet.
        totalPages = printJob.getPageCount();

        viewer.getFrame().getStatusBar().startProgress(this, SAVING);

        viewer.getFrame().setCursor(ViewerResources.WAIT_CURSOR);

        printJob.setProgressListener(new PrintProgressListener(this));

        PrintUtil.print(printJob, attSet, docFlavor, printService,
                                          viewer.getFrame(), bRotate);
      } catch (Exception e) {
        ViewerResources.showMessage(viewer.getFrame(),
                                         ViewerResources.getAppTitle(),
                                         PrintUtil.getString(
          "IDS_PRINT_PRINTEXCEPTION"), JOptionPane.WARNING_MESSAGE, JOptionPane.DEFAULT_OPTION);
        ViewerResources.logException(e);
      }

      finally {
        viewer.getFrame().getStatusBar().stopProgress();
        viewer.getFrame().setCursor(ViewerResources.DEFAULT_CURSOR);

        clearPages();

        // Redraws the document's current slide once printing ends.
        ViewRefresher.refresh(this.document, this.document.getCurrentSlide());
      }
    }
  }

  public void printWithOptions(HashMap opt) {
    // Check if there is any slide to print
    if (this.document.getSlideCount() == 0) {
      ViewerResources.log(ViewerResources.getLogger(), "Can't save : There is no slide");
      return;
    }

    finished = false;

    // Every option is read by a cast and unboxed, so a missing key throws a NullPointerException
    // and a wrong type throws a ClassCastException before any output starts.
    int printWhat = ( (Integer) opt.get("what")).intValue();
    boolean saveAll = ((Boolean) opt.get("page_num")).booleanValue();

    String rangeType = (String) opt.get("range_type");
    String rangeStr = (String) opt.get("ranges");

    // Range type and range text are parsed into the slide indices used below.
    int[] pageRange = TFPsShowPageRangesPane.parseRanges(rangeType, rangeStr);
    pageSetupPortrait = this.document.getPageSetup().isPortrait();

    updateOrientation();

    boolean printOrientation = false;
    if (printWhat == PRINT_ALL) {
      printOrientation = portrait;
    } else if (printWhat == PRINT_SELECTED) {
      printOrientation = pageSetupPortrait;
    }

    PageFormat pageFormat = createPageFormat(printOrientation);

    String paper = (String) opt.get("paper");
    // The paper option's name is looked up as a MediaSize instead of taken from a print attribute.
    MediaSize mediaSize = TFPsShowPropertiesPane.getMediaSize(paper);

    applyPaperSize(pageFormat, mediaSize);
    clearPages();

    Book book = new Book();

    // We can do simply Book API
    if (printWhat == PRINT_ALL) {
      setZoom(100);

      for (int i = 0; i < pageRange.length; i++) {
        int page = pageRange[i];
        SingleSlidePrintable sslide = new SingleSlidePrintable(this.document.getSlide(page), this,
                                                           false);
        book.append(sslide, pageFormat);
        pages.add(sslide);
      }
    }
    // Do paging and scaling
    else if (printWhat == PRINT_SELECTED) {
      // Set layout
      PrintAttributeMap printAttrMap = new PrintAttributeMap();

      int slideCount = ( (Integer) opt.get("per_page")).intValue();
      int slideOrder = ( (Integer) opt.get("slide_order")).intValue();

      printAttrMap.putSetting(PrintAttributeMap.SLIDE_COUNT_KEY, slideCount);
      printAttrMap.putSetting(PrintAttributeMap.SLIDE_ORDER_KEY, slideOrder);

      layoutPages(printAttrMap, pageFormat);

      int slidePerPaper = printAttrMap.
                           getSetting(PrintAttributeMap.SLIDE_COUNT_KEY);
      int order =
        printAttrMap.getSetting(PrintAttributeMap.SLIDE_ORDER_KEY);

      // Create SlidePrintables
      for (int i = 0; i < pageRange.length; i++) {
        int page = pageRange[i];

        SingleSlidePrintable sslide = new SingleSlidePrintable(this.document.getSlide(page), this,
                                                           true);
        pages.add(sslide);
      }

      Vector printableSlides = new Vector();
      SlidePrintable slidePage = null;

      // Make Book
      for (int i = 0; i < pages.size(); i++) {
        if ( (i != 0) && ( ( (i) % slidePerPaper) == 0)) {
          slidePage = new SlidePrintable(printableSlides, slidePerPaper, order);
          book.append(slidePage, pageFormat);
          printableSlides = new Vector();
        }
        printableSlides.add(pages.get(i));

        if (i == pages.size() - 1) {
          slidePage = new SlidePrintable(printableSlides, slidePerPaper, order);
          book.append(slidePage, pageFormat);
        }
      }
    } else {
      return;
    }

    DocFlavor.SERVICE_FORMATTED docFlavor = DocFlavor.SERVICE_FORMATTED.PAGEABLE;

    int copies = ( (Integer) opt.get("copies")).intValue();
    boolean isCollate = ((Boolean) opt.get("collate")).booleanValue();

    // The whole book is used here, without the duplex selection that print applies.
    PrintBook printBook = new PrintBook(book, copies, isCollate);
    PageablePrintJob printJob =
      new PageablePrintJob(printBook);

    String SAVING = Messages.getString("IDS_ETC_PRINTING") + " ";

    currentPage = 0;

    totalPages = printJob.getPageCount();

    viewer.getFrame().getStatusBar().startProgress(this, SAVING);

    viewer.getFrame().setCursor(ViewerResources.WAIT_CURSOR);

    printJob.setProgressListener(new PrintProgressListener(this));

    // The book is always written to a file; it is spooled only when the tofile option is false.
    File poutputFile = PrintUtil.printToFile(printBook, docFlavor, opt);

    try {
      if (!((Boolean) opt.get("tofile")).booleanValue()) {
        PrintSpooler.send(poutputFile, opt);
      }
    } catch (Exception e) {
      ViewerResources.showMessage(viewer.getFrame(),
                                       ViewerResources.getAppTitle(),
                                       PrintUtil.getString(
        "IDS_PRINT_PRINTEXCEPTION"), JOptionPane.WARNING_MESSAGE, JOptionPane.DEFAULT_OPTION);
      ViewerResources.logException(e);
    }

    finally {
      viewer.getFrame().getStatusBar().stopProgress();
      viewer.getFrame().setCursor(ViewerResources.DEFAULT_CURSOR);

      clearPages();

      // As in print, cleanup and a redraw of the current slide run even if spooling failed.
      ViewRefresher.refresh(this.document, this.document.getCurrentSlide());
    }

  }

  /**
   * Prints every slide through the platform PrinterJob, on A4 in the slide's orientation, one
   * slide per page.
   */
  public void printSlides(boolean showDialog) {
    // Check if there is any slide to print
    if (this.document.getSlideCount() == 0) {
      ViewerResources.log(ViewerResources.getLogger(), "Can't save : There is no slide");
      return;
    }

    finished = false;

    updateOrientation();
    PageFormat pageFormat = createPageFormat(this.portrait);
    applyPaperSize(pageFormat, getDefaultMediaSize());
    clearPages();

    currentPage = 0;

    totalPages = this.document.getSlideCount();

    Book book = new Book();
    setZoom(100);

    for (int i = 0; i < this.document.getSlideCount(); i++) {
      SingleSlidePrintable sslide = new SingleSlidePrintable(this.document.getSlide(i), this,
        false);
      book.append(sslide, pageFormat);
      pages.add(sslide);
      // currentPage is advanced as each printable is built, so it equals the slide count before
      // printing starts.
      currentPage++;
    }

    PrinterJob pj = PrinterJob.getPrinterJob();
    pj.setPageable(book);

    // With the dialog, printing runs only if the user confirms it; print exceptions are logged in
    // both branches.
    if (showDialog) {
      if (pj.printDialog()) {
        try {
          pj.print();
        } catch (Exception e) {
          ViewerResources.logException(e);
        }
      }
    } else {
      try {
        pj.print();
      } catch (Exception e) {
        ViewerResources.logException(e);
      }
    }
  }

  private void updateOrientation() {
    // A slide 960 by 540 pixels gives landscape; a square slide also gives landscape, because
    // width must be strictly smaller than height.
    Dimension slideSize = toPixels(this.document.getPageSetup().getSlideSize());
    portrait = (slideSize.width < slideSize.height);
  }

  /**
   * Builds a Paper in points with the margin on each edge. A4 gives about 595 by 842, with an
   * imageable area of about 555 by 802 starting at (20, 20).
   */
  private void applyPaperSize(PageFormat pageFormat, MediaSize size) {
    Paper paper = new Paper();

    float sizes[] = size.getSize(MediaSize.INCH); // size in inches

    float fpageWidth = sizes[0] * dpi; // inches to points
    float fpageHeight = sizes[1] * dpi;

    // set the margin of PageFormat
    paper.setImageableArea(margin, margin,
                              fpageWidth - margin * 2, fpageHeight -  margin * 2);

    paper.setSize(fpageWidth, fpageHeight);
    pageFormat.setPaper(paper);
  }

  /**
   * True gives PORTRAIT and false gives LANDSCAPE, which swaps the imageable width and height that
   * later layout reads.
   */
  private PageFormat createPageFormat(boolean printOrientation) {
    PageFormat pageFormat = new PageFormat();

    if (printOrientation) {
      pageFormat.setOrientation(PageFormat.PORTRAIT);
    } else {
      pageFormat.setOrientation(PageFormat.LANDSCAPE);
    }

    return pageFormat;
  }

  private MediaSize getDefaultMediaSize() {
    return MediaSize.getMediaSizeForName(MediaSizeName.ISO_A4);
  }

  /**
   * Splits the imageable area into a grid from computeGridSize and zooms the slide to fit one
   * cell. On landscape A4 (about 802 by 555) a 2 by 3 grid gives cells of 401 by 185; columns and
   * rows must be non-zero.
   */
  private void layoutPages(PrintAttributeMap attMap, PageFormat pageFormat) {
    int slideCount = attMap.getSetting(PrintAttributeMap.SLIDE_COUNT_KEY);

    int pageWidth = (int) pageFormat.getImageableWidth();
    int pageHeight = (int) pageFormat.getImageableHeight();

    int gridSize[] = SlidePrintable.computeGridSize(pageFormat, slideCount);
    int columns = gridSize[0];
    int rows = gridSize[1];

    Dimension bounds = new Dimension(0, 0);
    bounds.width = (pageWidth / columns);
    bounds.height = (pageHeight / rows);

    Dimension slideSize = toPixels(this.document.getPageSetup().getSlideSize());
    int scale = computeScale(bounds, slideSize);

    setZoom(scale);
  }

  /**
   * Takes the margin off each side of the cell, so a 401 by 185 cell leaves 361 by 145 to fit,
   * keeping a gap between slides.
   */
  private int computeScale(Dimension bounds, Dimension slideSize) {
    Dimension innerBounds = new Dimension(bounds.width, bounds.height);
    innerBounds.width -= margin * 2;
    innerBounds.height -= margin * 2;

    return (ViewerResources.fitScale(slideSize, innerBounds, 0));
  }

  /**
   * Releases each printable, empties the list and requests garbage collection; it is called before
   * and after each run and from onFinish.
   */
  private void clearPages() {
    if (pages != null) {
      for (int i = 0; i < pages.size(); i++) {
        ( (Slide) pages.get(i)).release();
      }
      pages.clear();
    }

    System.gc();
  }

  /**
   * With future true the save runs on a new thread and this call returns at once; with false,
   * run() executes on this thread. Either way the value returned is whatever result holds when the
   * log line runs.
   */
  public boolean saveAsPdf(boolean future, String filePath, String fileName) {
    result = true;
    finished = future;
    savePath = filePath;
    this.fileName = fileName;

    PdfSaveRunnable saveRunnable = new PdfSaveRunnable(this);

    Thread worker = new Thread(saveRunnable);

    if (future) {
      worker.start();
    } else {
      worker.run();
    }

    ViewerResources.log(ViewerResources.getLogger(), "save as PDF : " +
                                                   result);
    return result;
  }

  public boolean saveAsSvg(boolean future, String filePath, String fileName) {
    result = true;
    finished = future;
    savePath = filePath;
    this.fileName = fileName;

    SvgSaveRunnable saveRunnable = new SvgSaveRunnable(this);

    Thread worker = new Thread(saveRunnable);

    if (future) {
      worker.start();
    } else {
      worker.run();
    }

    ViewerResources.log(ViewerResources.getLogger(), "save as SVG : " +
                                                   result);
    return result;
  }

  public Dimension getPreferredSize() {
    return viewer.getSize();
  }

  /**
   * Sets the inherited zoomPercent and zoomBase together, both in percent.
   */
  public void setZoom(int zoom) {
    zoomPercent = zoomBase = zoom;
  }

  /**
   * Converts from unit code 2 to unit code 4 with UnitConverter, then scales by the zoom: at zoom
   * 50 the converted size is halved and rounded.
   */
  public int toZoomed(int iSize) {
    double fZoomRat = zoomPercent / 100.0;

    return (int) Math.round(UnitConverter.convert(iSize, 2,
                                          4) * fZoomRat);
  }

  /**
   * Same as toZoomed, but the result is rounded to a whole number before it is returned as a
   * double.
   */
  public double toZoomedDouble(double dSize) {
    double fZoomRat = zoomPercent / 100.0;

    return (int) Math.round(UnitConverter.convert(dSize, 2,
                                          4) * fZoomRat);
  }

  public float scaleFloat(float fSize) {
    return fSize;
  }

  /**
   * Inverse of toZoomed: divides by the zoom ratio first, then converts from unit code 4 back to
   * unit code 2 and rounds.
   */
  public int fromZoomed(int iSize) {
    double fZoomRat = (zoomPercent / 100.00);
    double fSize = iSize / fZoomRat;

    return (int) Math.round(UnitConverter.convert(fSize, 4,
                                          2));
  }

  /**
   * These paging queries return 0 whatever the document holds.
   */
  public int getMinPage() {
    return 0;
  }

  public int getPageCount() {
    return 0;
  }

  public int getStartPage() {
    return 0;
  }

  public int getEndPage() {
    return 0;
  }

  public void onDetach() {}

  public void onAttach() {}

  protected void onReset() {}

  /**
   * Releases any printables still held after the superclass finishes.
   */
  public void onFinish() {
    super.onFinish();

    clearPages();
  }

  public int getDpi() {
    return dpi;
  }

  public int getFirstIndex() {
    return 0;
  }

  public int getTotalPages() {
    return totalPages;
  }

  public int getCurrentPage() {
    return currentPage;
  }

  public boolean isFinished() {
    return finished;
  }

  /**
   * Package-level hooks for the save runnables: they record the outcome, read the target, and
   * advance the progress value that getCurrentPage reports.
   */
  static boolean setResult(SlidePrinter printer, boolean result) {
    printer.result = result;
    return result;
  }

  static String getSavePath(SlidePrinter printer) {
    return printer.savePath;
  }

  static String getFileName(SlidePrinter printer) {
    return printer.fileName;
  }

  /**
   * Runs the synchronous save on the given printer with the given mode and target.
   */
  static boolean runSave(SlidePrinter printer, int saveMode, String filePath, String fileName) {
    return printer.saveFile(saveMode, filePath, fileName);
  }

  static int setCurrentPage(SlidePrinter printer, int currentPage) {
    printer.currentPage = currentPage;
    return currentPage;
  }

  /**
   * For one side of a manual duplex job, print() sends only these one-based sheets of its book:
   * the front sheets, or with backPages set, the back sheets after the front ones were printed.
   * Null front pages send the whole book.
   */
  private int[] frontPages;

  /**
   * Back sheets, used only when frontPages is also set.
   */
  private int[] backPages;

  /**
   * The values stay in effect for every later print call until set again.
   */
  public void setDuplexPages(int[] frontPages, int[] backPages) {
    this.frontPages = frontPages;
    this.backPages = backPages;
  }

  /**
   * Without front pages the book is returned as is; otherwise a DuplexPageable wraps it with the
   * front sheets and, if set, the back sheets.
   */
  private Pageable duplexSide(Book book) {
    if (frontPages == null) {
      return book;
    }
    DuplexPageable pageable = new DuplexPageable(book);
    pageable.setFrontPages(frontPages);
    if (backPages != null) {
      pageable.setBackPages(backPages);
    }
    return pageable;
  }
}
