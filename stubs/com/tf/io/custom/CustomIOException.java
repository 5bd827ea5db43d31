/* Stand-in for the outside common library's I/O exception with a readable message. */
package com.tf.io.custom;

import java.io.IOException;

/** An I/O failure whose message can be shown to the user as is. */
public class CustomIOException extends IOException {

    private static final long serialVersionUID = 1L;

    public CustomIOException(String message) {
        super(message);
    }

    public CustomIOException(String message, Throwable cause) {
        super(message, cause);
    }
}
