/*
 * Returns message texts by key from one bundle loaded at class load; an unknown key throws
 * MissingResourceException.
 */
package com.tf.showviewer.common;

import java.util.ResourceBundle;

/**
 * The viewer's status and message texts.
 */
public class Messages {
    private static final ResourceBundle BUNDLE =
        ResourceBundle.getBundle("com.tf.showviewer.common.messages");

    public static String getString(String key) {
        return BUNDLE.getString(key);
    }
}
