/* Stand-in for the outside common library's print properties pane: only its paper lookup. */
package com.tf.common.control.print;

import java.util.Locale;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;

/** Maps paper names to media sizes. */
public class TFPsShowPropertiesPane {

    private static final MediaSizeName[] NAMES = {
        MediaSizeName.ISO_A3, MediaSizeName.ISO_A4, MediaSizeName.ISO_A5, MediaSizeName.ISO_B5,
        MediaSizeName.NA_LETTER, MediaSizeName.NA_LEGAL, MediaSizeName.EXECUTIVE
    };
    private static final String[] SHORT_NAMES = {
        "a3", "a4", "a5", "b5", "letter", "legal", "executive"
    };

    /**
     * @param paper "A3", "A4", "A5", "B5" (ISO), "Letter", "Legal", "Executive" or a media size
     *              name such as "iso-a4" or "na-letter", case-insensitive
     * @return its size; A4 when null or unknown
     */
    public static MediaSize getMediaSize(String paper) {
        if (paper != null) {
            String p = paper.trim().toLowerCase(Locale.ROOT);
            for (int i = 0; i < NAMES.length; i++) {
                if (p.equals(SHORT_NAMES[i]) || p.equals(NAMES[i].toString())) {
                    return MediaSize.getMediaSizeForName(NAMES[i]);
                }
            }
        }
        return MediaSize.ISO.A4;
    }
}
