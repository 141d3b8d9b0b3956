package net.sf.dc.console;

import javax.swing.JButton;

/**
 * Makes the program's components, so that they look alike.
 */
public abstract class ComponentFactory {

    public static JButton getButton(final String text) {
        return new JButton(text);
    }
}
