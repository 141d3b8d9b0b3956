/*
 * Dialog that edits every field of an item, shown or hidden, through a two-column grid of labels
 * and text fields. Save copies every text back into the item in field order, refreshes that item's
 * row by its ID in the main window's selected tab, and closes. When asked to, it then starts the
 * first internet update the module allows, also through the selected tab, so DataCrow.mainFrame
 * must already exist.
 */
package net.sf.dc.console.forms;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import net.sf.dc.console.ComponentFactory;
import net.sf.dc.core.DataCrow;
import net.sf.dc.core.objects.DcObject;
import net.sf.dc.resources.DcResources;

/**
 * Shows a labelled text field per field of an item. Save writes them into the item and updates
 * its row in the selected tab.
 */
public class ItemForm extends JDialog {

    private final DcObject dcObject;
    private final JTextField[] textFields;

    /**
     * @param startSearch whether the internet update that the module allows starts once the form
     *        is shown.
     */
    public ItemForm(
            final Frame owner,
            final boolean modal,
            final boolean startSearch,
            final DcObject dcObject,
            final boolean imdbUpdateAllowed,
            final boolean amazonUpdateAllowed,
            final Class<?> panelClass,
            final int selectedRow) {

        super(owner, dcObject.getModule().getObjectName(), modal);
        this.dcObject = dcObject;

        String[] fields = dcObject.getModule().getFields();
        this.textFields = new JTextField[fields.length];
        // Zero rows with two columns lets the grid grow one row per field.
        JPanel panelFields = new JPanel(new GridLayout(0, 2));
        for (int field = 0; field < fields.length; field++) {
            this.textFields[field] = new JTextField(dcObject.getValue(field), 30);
            panelFields.add(new JLabel(fields[field]));
            panelFields.add(this.textFields[field]);
        }
        JButton buttonSave = ComponentFactory.getButton(
                DcResources.getText("lblSave", dcObject.getModule().getObjectName()));
        buttonSave.addActionListener(e -> this.save());

        this.add(panelFields, BorderLayout.CENTER);
        this.add(buttonSave, BorderLayout.SOUTH);
        this.pack();
        this.setLocationRelativeTo(owner);

        // invokeLater runs the update only after the constructor and the current event finish;
        // startIMDBUpdate wins when both updates are allowed.
        if (startSearch) {
            SwingUtilities.invokeLater(() -> {
                if (imdbUpdateAllowed) {
                    DataCrow.mainFrame.getSelectedTab().startIMDBUpdate();
                } else if (amazonUpdateAllowed) {
                    DataCrow.mainFrame.getSelectedTab().startAmazonUpdate();
                }
            });
        }
    }

    private void save() {
        for (int field = 0; field < this.textFields.length; field++) {
            // Every field is written back, changed or not, so emptying a text field clears that
            // value.
            this.dcObject.setValue(field, this.textFields[field].getText());
        }
        // The row is looked up by the item's ID in whichever tab is selected, not by the row
        // passed to the constructor.
        DataCrow.mainFrame.getSelectedTab().updateRow(this.dcObject.getID(), this.dcObject, true,
                false, true);
        this.dispose();
    }
}
