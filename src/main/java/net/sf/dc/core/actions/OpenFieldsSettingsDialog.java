/*
 * Lets the user choose, per field, whether the selected tab shows it as a column, and then
 * rebuilds that tab's columns. The check boxes start from the module's current flags. Only OK
 * writes them back.
 */
package net.sf.dc.core.actions;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import net.sf.dc.console.components.panels.TablePanel;
import net.sf.dc.core.DataCrow;
import net.sf.dc.core.modules.DCModule;
import net.sf.dc.resources.DcResources;

/**
 * Asks which fields the selected tab shows as columns.
 */
public class OpenFieldsSettingsDialog implements ActionListener {

    public void actionPerformed(final ActionEvent e) {
        TablePanel tab = DataCrow.mainFrame.getSelectedTab();
        DCModule module = tab.getModule();
        JCheckBox[] checkBoxes = new JCheckBox[module.getFields().length];
        JPanel panel = new JPanel(new GridLayout(0, 1));
        for (int field = 0; field < checkBoxes.length; field++) {
            checkBoxes[field] = new JCheckBox(module.getFields()[field], module.isFieldShown(field));
            panel.add(checkBoxes[field]);
        }
        // Cancel or closing the dialog leaves the flags and columns unchanged.
        if (JOptionPane.showConfirmDialog(DataCrow.mainFrame, panel,
                DcResources.getText("lblFieldSettings"),
                JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
            for (int field = 0; field < checkBoxes.length; field++) {
                module.setFieldShown(field, checkBoxes[field].isSelected());
            }
            // Setting the flags alone does not change the table; applyDefinitions must run after
            // them to rebuild the columns.
            tab.applyDefinitions();
        }
    }
}
