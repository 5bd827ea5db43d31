/* Stand-in for the outside common library's combo box: a plain JComboBox of Object items. */
package com.tf.common.control;

import javax.swing.JComboBox;

/** A combo box holding untyped items. */
@SuppressWarnings({"rawtypes", "serial"})
public class TFComboBox extends JComboBox {

    public TFComboBox() {
        super();
    }
}
