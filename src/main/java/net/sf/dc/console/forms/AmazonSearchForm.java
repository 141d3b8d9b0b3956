package net.sf.dc.console.forms;

import java.awt.BorderLayout;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import net.sf.dc.console.ComponentFactory;
import net.sf.dc.console.components.panels.TablePanel;
import net.sf.dc.core.modules.DCModule;
import net.sf.dc.core.objects.DcObject;
import net.sf.dc.resources.DcResources;

/**
 * Searches an internet service by title and copies the chosen result into the tab. The service
 * answers with a line per result, its fields as Field=value separated by tabs.
 */
public class AmazonSearchForm extends JFrame {

    private final DcObject dcObject;
    private final TablePanel tablePanel;
    private final String addressProperty;
    private final String index;
    private final JTextField textSearch = new JTextField(30);
    private final DefaultListModel<DcObject> results = new DefaultListModel<>();
    private final JList<DcObject> listResults = new JList<>(this.results);
    private final JLabel labelStatus = new JLabel(" ");

    /**
     * @param dcObject the item to update, or null to add the result as a new item.
     * @param addressProperty the system property holding the service's address, read at each
     *        search.
     * @param index the kind of item the service searches for.
     */
    protected AmazonSearchForm(
            final DcObject dcObject,
            final TablePanel tablePanel,
            final String addressProperty,
            final String index) {

        super(DcResources.getText("lblSearch") + " " + index);
        this.dcObject = dcObject;
        this.tablePanel = tablePanel;
        this.addressProperty = addressProperty;
        this.index = index;
        this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        this.textSearch.setText(dcObject == null ? "" : dcObject.toString());

        JButton buttonSearch = ComponentFactory.getButton(DcResources.getText("lblSearch"));
        JButton buttonUpdate = ComponentFactory.getButton(DcResources.getText("lblUpdate"));
        buttonSearch.addActionListener(e -> this.startSearch());
        buttonUpdate.addActionListener(e -> this.update());

        JPanel panelSearch = new JPanel();
        panelSearch.add(this.textSearch);
        panelSearch.add(buttonSearch);
        JPanel panelUpdate = new JPanel(new BorderLayout());
        panelUpdate.add(this.labelStatus, BorderLayout.CENTER);
        panelUpdate.add(buttonUpdate, BorderLayout.EAST);
        this.add(panelSearch, BorderLayout.NORTH);
        this.add(new JScrollPane(this.listResults), BorderLayout.CENTER);
        this.add(panelUpdate, BorderLayout.SOUTH);
        this.pack();
    }

    /**
     * Lists the service's results for the search text. An error is shown in the form.
     */
    public void startSearch() {
        this.results.clear();
        DCModule module = this.tablePanel.getModule();
        try {
            URL url = new URL(System.getProperty(this.addressProperty)
                    + "?index=" + URLEncoder.encode(this.index, StandardCharsets.UTF_8)
                    + "&title=" + URLEncoder.encode(this.textSearch.getText(), StandardCharsets.UTF_8));
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    DcObject result = module.getDCObject();
                    for (String value : line.split("\t")) {
                        String[] pair = value.split("=", 2);
                        int field = module.getFieldIndex(pair[0]);
                        if (field != -1 && pair.length == 2) {
                            result.setValue(field, pair[1]);
                        }
                    }
                    this.results.addElement(result);
                }
            }
            this.labelStatus.setText(
                    DcResources.getText("msgSearchResult", this.results.size() + ""));
        } catch (IOException e) {
            this.labelStatus.setText(DcResources.getText("msgError", e.toString()));
        }
    }

    /**
     * Copies the fields that the chosen result has into the item and updates its row, or adds
     * the result as a new item when there is none.
     */
    private void update() {
        DcObject result = this.listResults.getSelectedValue();
        if (result == null) {
            return;
        }
        if (this.dcObject == null) {
            this.tablePanel.addObject(result);
        } else {
            for (int field = 0; field < this.tablePanel.getModule().getFields().length; field++) {
                if (!result.getValue(field).isEmpty()) {
                    this.dcObject.setValue(field, result.getValue(field));
                }
            }
            this.tablePanel.updateRow(this.dcObject.getID(), this.dcObject, true, false, true);
        }
        this.dispose();
    }
}
