/* Stand-in for the outside common library's page ranges pane: only its range parser. */
package com.tf.common.control.print;

import java.util.ArrayList;
import java.util.List;

/** Parses one-based slide range text into zero-based slide indexes. */
public class TFPsShowPageRangesPane {

    /**
     * Parses a range text such as "1,3-5" into {0, 2, 3, 4}, in the order written; "5-3" goes down.
     *
     * @param type "current" when the text holds one slide number (only the first number counts),
     *             anything else for a whole list
     * @throws NumberFormatException when the text doesn't parse
     */
    public static int[] parseRanges(String type, String text) {
        String s = text == null ? "" : text.replaceAll("\\s+", "");
        if ("current".equals(type)) {
            String first = s.split("[,-]", -1)[0];
            return new int[] {number(first) - 1};
        }
        List<Integer> result = new ArrayList<>();
        for (String part : s.split(",", -1)) {
            String[] ends = part.split("-", -1);
            if (ends.length == 1) {
                result.add(number(ends[0]) - 1);
            } else if (ends.length == 2) {
                int from = number(ends[0]);
                int to = number(ends[1]);
                int step = from <= to ? 1 : -1;
                for (int n = from; n != to + step; n += step) {
                    result.add(n - 1);
                }
            } else {
                throw new NumberFormatException("Bad range: " + part);
            }
        }
        int[] out = new int[result.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = result.get(i);
        }
        return out;
    }

    /** @return a one-based slide number, at least 1 */
    private static int number(String s) {
        if (!s.matches("\\d+")) {
            throw new NumberFormatException("Not a slide number: \"" + s + "\"");
        }
        int n = Integer.parseInt(s);
        if (n < 1) {
            throw new NumberFormatException("Not a slide number: \"" + s + "\"");
        }
        return n;
    }
}
