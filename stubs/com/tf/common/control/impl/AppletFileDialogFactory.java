/* Stand-in for the outside common library's dialog owner factory. */
package com.tf.common.control.impl;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/** Finds or makes a window to own dialogs. */
public class AppletFileDialogFactory {

    private static final Set<Window> CREATED =
            Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    /**
     * @return the window holding the component when it is showing, else a new undecorated,
     *         invisible frame centred on the screen
     */
    public static Window createOwner(Component component) {
        if (component != null && component.isShowing()) {
            Window w = component instanceof Window
                    ? (Window) component : SwingUtilities.getWindowAncestor(component);
            if (w != null) {
                return w;
            }
        }
        JFrame frame = new JFrame();
        frame.setUndecorated(true);
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        frame.setLocation(screen.width / 2, screen.height / 2);
        CREATED.add(frame);
        return frame;
    }

    /** Disposes an owner made by {@link #createOwner}; leaves any other window alone. */
    public static void disposeOwner(Window owner) {
        if (owner != null && CREATED.remove(owner)) {
            owner.dispose();
        }
    }
}
