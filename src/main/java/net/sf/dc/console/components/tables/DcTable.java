package net.sf.dc.console.components.tables;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;

import net.sf.dc.console.components.renderers.DcTableCellRenderer;
import net.sf.dc.core.modules.DCModule;
import net.sf.dc.core.objects.DcObject;
import net.sf.dc.resources.DcResources;

/**
 * The items of a module, one row per item and a model column per field. Rows are not sorted,
 * so a view row is a model row.
 */
public class DcTable extends JTable {

    private final DCModule module;
    private final List<DcObject> objects = new ArrayList<>();
    private final AbstractTableModel model = new AbstractTableModel() {

        public int getRowCount() {
            return DcTable.this.objects.size();
        }

        public int getColumnCount() {
            return DcTable.this.module.getFields().length;
        }

        @Override
        public String getColumnName(final int column) {
            return DcTable.this.module.getFields()[column];
        }

        public Object getValueAt(final int row, final int column) {
            return DcTable.this.objects.get(row).getValue(column);
        }

        @Override
        public boolean isCellEditable(final int row, final int column) {
            return true;
        }

        @Override
        public void setValueAt(final Object value, final int row, final int column) {
            DcTable.this.objects.get(row).setValue(column, (String) value);
        }
    };
    private boolean ignoreEdit;

    public DcTable(final DCModule module) {
        this.module = module;
        this.setModel(this.model);
        this.setDefaultRenderer(Object.class, new DcTableCellRenderer());
        this.applyDefinitions();
    }

    /**
     * While set, finished cell edits are not written into the items.
     */
    public void ignoreEdit(final boolean ignore) {
        this.ignoreEdit = ignore;
    }

    @Override
    public void setValueAt(final Object value, final int row, final int column) {
        if (!this.ignoreEdit) {
            super.setValueAt(value, row, column);
        }
    }

    /**
     * @param viewColumn whether column counts the shown columns or all fields of the module.
     */
    public Object getValueAt(final int row, final int column, final boolean viewColumn) {
        return viewColumn ? this.getValueAt(row, column) : this.model.getValueAt(row, column);
    }

    /**
     * Replaces the rows with the given items.
     */
    public void fillTable(final Collection values) {
        this.objects.clear();
        for (Object value : values) {
            this.objects.add((DcObject) value);
        }
        this.model.fireTableDataChanged();
    }

    public void addObject(final DcObject dcObject) {
        this.objects.add(dcObject);
        this.model.fireTableRowsInserted(this.objects.size() - 1, this.objects.size() - 1);
    }

    public DcObject getDCObject(final int row) {
        return this.objects.get(row);
    }

    public DcObject[] getDCObjects() {
        return this.objects.toArray(new DcObject[0]);
    }

    /**
     * @return the row of the item with this ID, or -1.
     */
    public int getRowNumberWithID(final String ID) {
        for (int row = 0; row < this.objects.size(); row++) {
            if (ID.equals(this.objects.get(row).getID())) {
                return row;
            }
        }
        return -1;
    }

    /**
     * @param rowEditing whether an edit in progress is dropped, so it does not overwrite the item.
     */
    public void updateRowAt(
            final int row,
            final DcObject dcObject,
            final boolean rowEditing,
            final boolean clearSelection,
            final boolean scrollTo) {

        if (rowEditing && this.isEditing()) {
            this.getCellEditor().cancelCellEditing();
        }
        this.objects.set(row, dcObject);
        this.model.fireTableRowsUpdated(row, row);
        if (clearSelection) {
            this.clearSelection();
        }
        if (scrollTo) {
            this.scrollRectToVisible(this.getCellRect(row, 0, true));
        }
    }

    public void removeRow(final int row) {
        this.objects.remove(row);
        this.model.fireTableRowsDeleted(row, row);
    }

    /**
     * The rows are removed from the last up, so the earlier indexes stay valid.
     */
    public void removeRows(final int[] rows) {
        for (int i = rows.length - 1; i >= 0; i--) {
            this.removeRow(rows[i]);
        }
    }

    public void clearTable() {
        this.objects.clear();
        this.model.fireTableDataChanged();
    }

    /**
     * Shows as columns just the fields that the module shows.
     */
    public void applyDefinitions() {
        this.createDefaultColumnsFromModel();
        for (int field = this.module.getFields().length - 1; field >= 0; field--) {
            if (!this.module.isFieldShown(field)) {
                this.removeColumn(this.getColumnModel().getColumn(field));
            }
        }
    }

    /**
     * Asks for a field and a value, and sets the value on every row.
     */
    public void openUpdateAllDialog() {
        JComboBox<String> comboField = new JComboBox<>(this.module.getFields());
        JTextField textValue = new JTextField(20);
        JPanel panel = new JPanel();
        panel.add(new JLabel(DcResources.getText("lblField")));
        panel.add(comboField);
        panel.add(new JLabel(DcResources.getText("lblValue")));
        panel.add(textValue);
        if (JOptionPane.showConfirmDialog(this, panel, DcResources.getText("lblUpdateAll"),
                JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
            for (DcObject dcObject : this.objects) {
                dcObject.setValue(comboField.getSelectedIndex(), textValue.getText());
            }
            this.model.fireTableDataChanged();
        }
    }
}
