package net.sf.dc.console.components.renderers;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Draws every cell of a DcTable.
 */
public class DcTableCellRenderer extends DefaultTableCellRenderer {
}
