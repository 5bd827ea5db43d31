/* Stand-in for the outside common library's print progress listener. */
package com.tf.common.filter;

/** Told as each page is printed or exported. */
public interface PrintFilterListener {

    /** @param pageNumber the one-based number of the page being done */
    void pageChanged(int pageNumber);
}
