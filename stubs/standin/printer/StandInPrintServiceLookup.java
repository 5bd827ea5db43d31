/* Stand-in printer lookup: offers the one shared stand-in printer to javax.print. */
package standin.printer;

import javax.print.DocFlavor;
import javax.print.MultiDocPrintService;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.Attribute;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.PrintServiceAttribute;

/** Registered in META-INF/services; lists the stand-in printer. */
public class StandInPrintServiceLookup extends PrintServiceLookup {

    private static final StandInPrintService SERVICE = new StandInPrintService();

    @Override
    public PrintService[] getPrintServices(DocFlavor flavor, AttributeSet attributes) {
        if (flavor != null && !SERVICE.isDocFlavorSupported(flavor)) {
            return new PrintService[0];
        }
        if (attributes != null) {
            for (Attribute a : attributes.toArray()) {
                Attribute own = a instanceof PrintServiceAttribute
                        ? SERVICE.getAttributes().get(a.getCategory()) : null;
                boolean ok = own != null
                        ? own.equals(a) : SERVICE.isAttributeCategorySupported(a.getCategory());
                if (!ok) {
                    return new PrintService[0];
                }
            }
        }
        return new PrintService[] {SERVICE};
    }

    @Override
    public PrintService[] getPrintServices() {
        return new PrintService[] {SERVICE};
    }

    @Override
    public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors,
            AttributeSet attributes) {
        return new MultiDocPrintService[0];
    }

    @Override
    public PrintService getDefaultPrintService() {
        return SERVICE;
    }
}
