/*
 * Runs the selected item's Filename value as a program and reports the result in the tab's status
 * line; with no row selected, nothing happens.
 */
package net.sf.dc.core.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import net.sf.dc.console.components.panels.ModuleTablePanel;
import net.sf.dc.core.DataCrow;
import net.sf.dc.core.objects.DcObject;
import net.sf.dc.resources.DcResources;

/**
 * Starts the program that the Filename field of the selected tab's selected item names.
 */
public class StartProgramAction implements ActionListener {

    public void actionPerformed(final ActionEvent e) {
        ModuleTablePanel tab = DataCrow.mainFrame.getSelectedTab();
        DcObject dcObject = tab.getSelectedObject();
        if (dcObject != null) {
            // getFieldIndex returns -1 when the module lacks a Filename field; all three modules
            // built at startup have one.
            String filename = dcObject.getValue(tab.getModule().getFieldIndex("Filename"));
            try {
                // The whole value is one command with no arguments, so a path with spaces is not
                // split; start does not wait for the program to end.
                new ProcessBuilder(filename).start();
                tab.setStatus(DcResources.getText("msgProgramStarted", filename));
            } catch (IOException ex) {
                tab.setStatus(DcResources.getText("msgError", ex.toString()));
            }
        }
    }
}
