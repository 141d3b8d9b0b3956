/*
 * Builds the application window with one tab per given panel, in array order, using each panel's
 * title and icon; closing the window ends the program.
 */
package net.sf.dc.console;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;

import net.sf.dc.console.components.panels.ModuleTablePanel;
import net.sf.dc.core.IconLibrary;
import net.sf.dc.resources.DcResources;

/**
 * The main window: a tab per module.
 */
public class MainFrame extends JFrame {

    private final JTabbedPane tabs = new JTabbedPane();

    public MainFrame(final ModuleTablePanel[] panels) {
        super(DcResources.getText("lblTitle"));
        this.setIconImage(IconLibrary._icoMain.getImage());
        this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        for (ModuleTablePanel panel : panels) {
            this.tabs.addTab(panel.getTitle(), panel.getIcon(), panel);
        }
        this.add(this.tabs);
        this.setSize(800, 600);
    }

    public ModuleTablePanel getSelectedTab() {
        // The cast holds because the constructor adds only ModuleTablePanel tabs; with no tabs,
        // getSelectedComponent returns null, and so does this.
        return (ModuleTablePanel) this.tabs.getSelectedComponent();
    }
}
