package com.tf.showviewer.print;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A pane of the print dialog whose controls come from a .ui resource. Each line of it names a
 * control's class, its id and, if it has one, the bundle key of its label. Controls are stacked
 * top to bottom; an indented line puts its control inside the last unindented panel.
 */
public class PrintPaneBase extends JPanel {
    private ClassLoader resourceLoader;
    private ResourceBundle bundle;
    private final Map<String, Component> controls = new HashMap<String, Component>();

    public PrintPaneBase() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    }

    public void setResourceLoader(ClassLoader loader) {
        resourceLoader = loader;
    }

    public void loadLayout(String path, ResourceBundle bundle) {
        this.bundle = bundle;
        InputStream in = resourceLoader.getResourceAsStream(path);
        if (in == null) {
            throw new IllegalStateException("Missing layout " + path);
        }
        try (BufferedReader reader =
                 new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            Container panel = this;
            String line;
            while ((line = reader.readLine()) != null) {
                String[] words = line.trim().split("\\s+");
                if (words.length < 2) {
                    continue;
                }
                JComponent control = (JComponent) resourceLoader.loadClass(words[0])
                    .getDeclaredConstructor().newInstance();
                control.setName(words[1]);
                control.setAlignmentX(LEFT_ALIGNMENT);
                if (words.length > 2 && control instanceof JLabel) {
                    ((JLabel) control).setText(bundle.getString(words[2]));
                } else if (words.length > 2 && control instanceof AbstractButton) {
                    ((AbstractButton) control).setText(bundle.getString(words[2]));
                }
                if (!(control instanceof JPanel)) {
                    // A text field or combo box keeps its height; it only grows across.
                    control.setMaximumSize(new Dimension(Integer.MAX_VALUE,
                                                         control.getPreferredSize().height));
                }
                controls.put(words[1], control);
                boolean nested = Character.isWhitespace(line.charAt(0));
                (nested ? panel : this).add(control);
                if (!nested) {
                    panel = control instanceof JPanel ? control : this;
                    if (control instanceof JPanel) {
                        control.setLayout(new BoxLayout(control, BoxLayout.Y_AXIS));
                    }
                }
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Can't load layout " + path, e);
        }
    }

    public Component findControl(String id) {
        return controls.get(id);
    }

    public String getResourceString(String key) {
        return bundle.getString(key);
    }

    /**
     * Enables or disables the component and every component inside it.
     */
    public void enable(Component component, boolean enabled) {
        if (component == this) {
            super.setEnabled(enabled);
        } else {
            component.setEnabled(enabled);
        }
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                enable(child, enabled);
            }
        }
    }
}
