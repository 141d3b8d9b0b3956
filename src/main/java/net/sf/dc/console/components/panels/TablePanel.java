/*
 * Abstract Swing panel that shows a module's items in a DcTable, with a row of action buttons
 * (TableActionsPanel) and a right-click menu (PopupMenu) whose clicks pass through small inner
 * ActionListener classes to this panel's methods. Subclasses supply adding objects, opening the
 * item form and PDF reporting. The constructor does not set table, panelTableActions or popupMenu,
 * so they must be assigned before any method or listener that uses them runs. While a DataTask
 * runs, denyActions detaches the table's mouse listener and disables Save and Clear; cancelTask
 * stops a running task and restores them through allowActions.
 */
package net.sf.dc.console.components.panels;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Collection;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import net.sf.dc.console.ComponentFactory;
import net.sf.dc.console.Layout;
import net.sf.dc.console.book.AmazonBookSearchForm;
import net.sf.dc.console.components.DcPanel;
import net.sf.dc.console.components.renderers.DcTableCellRenderer;
import net.sf.dc.console.components.tables.DcTable;
import net.sf.dc.console.forms.AmazonSearchForm;
import net.sf.dc.console.forms.ItemForm;
import net.sf.dc.console.movie.ImdbMovieSearchForm;
import net.sf.dc.console.software.AmazonSoftwareSearchForm;
import net.sf.dc.core.DataCrow;
import net.sf.dc.core.IconLibrary;
import net.sf.dc.core.actions.OpenFieldsSettingsDialog;
import net.sf.dc.core.actions.StartProgramAction;
import net.sf.dc.core.modules.DCModule;
import net.sf.dc.core.objects.DcObject;
import net.sf.dc.processes.DataTask;
import net.sf.dc.resources.DcResources;

public abstract class TablePanel extends DcPanel {

	protected DcTable table;
	protected TableActionsPanel panelTableActions;
	protected PopupMenu popupMenu;
	/**
	 * One shared instance, so denyActions can remove exactly the listener that allowActions added.
	 */
	protected final TableMouseListener tableMouseListener = new TableMouseListener();
	/**
	 * May be null; isTaskRunning checks for null before asking the task whether it is running.
	 */
	protected DataTask task;
	
	private final DCModule module;
	/**
	 * Null when module is null or has no child module; hasChild is derived from this.
	 */
	private final DCModule moduleChild;

	/**
	 * The action classes below are inner (non-static) classes, so each instance is created as
	 * tablePanel.new X() and calls back into that particular panel.
	 */
	public class CancelAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			cancelTask();
		}
	}

	public class RemoveRowAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			removeSelectedRows();
		}
	}

	public class AddRowAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// Goes through addObject rather than table.addObject, so a new object without an ID
			// gets its IDs assigned first.
			addObject(getModule().getDCObject());
		}
	}

	public class UpdateAllAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			table.openUpdateAllDialog();
		}
	}
	
	public class ClearButtonAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			clearTable();
		}
	}

	public class OpenItemFormAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			openItemForm();
		}
	}

	public TablePanel(
			final DCModule module,
			final String tabName,
			final ImageIcon tabIcon) {

		super(tabName, tabIcon);
		this.module = module;
        // Guards against a null module, which would otherwise throw when asking for its child.
        this.moduleChild = this.module != null ? this.module.getChildModule():null;
	}
	
    /**
     * @return Returns the child module.
     */
    public DCModule getChildModule() {
        return this.moduleChild;
    }
	
	public void applyDefinitions() {
		this.table.applyDefinitions();
	}
	
   /**
     * Check if this view has a child.
     * @return True if there is a child.
     */
    public boolean hasChild() {
        return (this.getChildModule() != null);
    }
    
    /**
     * Get the module of this panel.
     * @return Returns the module.
     */
    public DCModule getModule() {
        return module;
    }
	
	protected boolean isTaskRunning() {
		return this.task != null && this.task.isRunning();
	}
	
	/**
	 * The status text uses the table's row count after filling; for example, 12 loaded rows give
	 * "msgSearchResult" with "12". The progress bar is reset to 0.
	 */
	public void fillTable(final Collection values) {
		this.table.fillTable(values);
		final String rowCount = DcResources.getText("msgSearchResult",
				this.table.getRowCount() + "");
		this.updateProgressBar(0);
		this.setStatus(rowCount);
	}
	
	public void updateRow(
			final String ID,
			final DcObject dcObject,
			final boolean rowEditing,
			final boolean clearSelection,
			final boolean scrollTo) {

		// The row is looked up by ID on each call, because row positions change as rows are added,
		// removed or sorted.
		int rowToUpdate = this.table.getRowNumberWithID(ID);
		this.table.updateRowAt(rowToUpdate, dcObject, rowEditing,
				clearSelection, scrollTo);
	}
	
	/**
	 * Without the mouse listener, right-click menus and double-click opening stop working until
	 * allowActions is called. The private buttons are reachable here because TableActionsPanel is
	 * nested in this class.
	 */
	public void denyActions() {
		this.table.removeMouseListener(this.tableMouseListener);
		this.panelTableActions.buttonClear.setEnabled(false);
		this.panelTableActions.buttonSave.setEnabled(false);
	}
	
	public void allowActions() {
		this.table.addMouseListener(this.tableMouseListener);
		this.panelTableActions.buttonClear.setEnabled(true);
		this.panelTableActions.buttonSave.setEnabled(true);
	}
	
    /**
     * The object's row is reset to -1 before the form opens. The form still gets the table's
     * selected row, which is -1 when nothing is selected, along with the concrete panel class.
     */
    public void openItemForm(final DcObject dcObject, boolean startSearch) {
        dcObject.setRow(-1);
        int selectedRow = this.table.getSelectedRow();
        new ItemForm(DataCrow.mainFrame, false, startSearch, dcObject,
                this.getModule().isImdbUpdateAllowed(), this.getModule().isAmazonUpdateAllowed(), this
                        .getClass(), selectedRow).setVisible(true);
    }
    
    public void removeSelectedRows() {
		this.table.removeRows(this.table.getSelectedRows());
	}
    
    /**
     * Each ID is resolved just before its row is deleted, because earlier deletions shift the row
     * numbers of later ones.
     */
    public void removeRows(final String[] IDs) {
        for (int i = 0; i < IDs.length; i++) {
            int rowToDelete = this.table.getRowNumberWithID(IDs[i]);
            this.table.removeRow(rowToDelete);
        }
    }
	
	public abstract void addObjects(final Collection values);
	
	/**
	 * The progress bar is reset even when no task is running; allowActions only runs after a
	 * running task is cancelled.
	 */
	public void cancelTask() {
        if (this.isTaskRunning()) {
            this.task.cancel();
            this.allowActions();
        }
        this.updateProgressBar(0);
    }
	
	/**
	 * Called by the Open menu item and by a double-click on the table.
	 */
	public abstract void openItemForm();

	public DcObject[] getObjects() {
		return this.table.getDCObjects();
	}
	
	public void clearTable() {
		this.updateProgressBar(0);
		this.table.clearTable();
		this.setStatus(DcResources.getText("msgTableCleared"));
	}
	
	/**
	 * For each column of the selected row, stopCellEditing is tried first so a pending value is
	 * committed. Only if that throws is cancelCellEditing used. A stopCellEditing call that
	 * returns false still counts as cleared. With no selected row (-1), nothing happens.
	 */
	public void cancelEdit() {
		int row = this.table.getSelectedRow();

		if (row != -1) {
			for (int c = 0; c < this.table.getColumnCount(); c++) {
				boolean cleared = false;
				
				try {
					this.table.getCellEditor(row, c).stopCellEditing();
					cleared = true;
				} catch (Exception e) {}
				
				if (!cleared) {
					this.table.getCellEditor(row, c).cancelCellEditing();
				}
			}
		}

	}
	
	public void startAmazonUpdate() {
		// Pending cell edits are settled before the selected object is read, so the search form
		// sees the committed values.
		this.cancelEdit();
		int row = this.table.getSelectedRow();
		DcObject dcObject = null;
		if (row != -1) {
			dcObject = this.table.getDCObject(row);
		}

		AmazonSearchForm searchForm;
		// module index 1 searches for software, everything else for books
		if (this.module.getIndex() == 1) {
			searchForm = new AmazonSoftwareSearchForm(dcObject,
					DataCrow.mainFrame.getSelectedTab());
		} else {
			searchForm = new AmazonBookSearchForm(dcObject,
					DataCrow.mainFrame.getSelectedTab());
		}
		searchForm.setVisible(true);

		// With no selected row the form opens empty; a search starts only when an object was taken
		// from the table.
		if (dcObject != null) {
			searchForm.startSearch();
		}
	}
	
	public void startIMDBUpdate() {
		this.cancelEdit();
		int row = this.table.getSelectedRow();
		DcObject dcObject = null;
		if (row != -1) {
			dcObject = this.table.getDCObject(row);
		}

		// Unlike the Amazon form, the IMDB form also receives the selected row index (-1 when
		// none).
		ImdbMovieSearchForm searchForm = new ImdbMovieSearchForm(dcObject,
				DataCrow.mainFrame.getSelectedTab(), row);
		searchForm.setVisible(true);

		if (dcObject != null) {
			searchForm.startSearch();
		}
	}
	
	/**
	 * Static nested menu that holds an explicit panel reference. Field settings, update all, start
	 * program, open, remove/add row and PDF report are wired here. Save, delete, IMDB and Amazon
	 * get no listener here, so the owner must attach them with the add...ActionListener methods.
	 */
	public static class PopupMenu extends JPopupMenu {
        JMenuItem menuOpen,
                menuSave,
                menuDelete,
                menuUpdateAll,
                menuIMDB,
                menuAmazon,
                menuRemoveRow,
                menuAddRow,
                menuFieldDefinitions,
                menuStartProgram,
                menuReportPdf;
        
        private final TablePanel tablePanel;

		public PopupMenu(
				final TablePanel tablePanel,
				boolean showIMDB,
				boolean showAmazon,
				boolean canDelete,
				boolean canAdd,
				boolean canOpenItem,
				boolean showReportGenerationOption) {
			
			this.tablePanel = tablePanel;
			// The module's object name is filled into the Save, Delete, Remove Row and Add Row
			// labels.
			String objectName = this.tablePanel.getModule().getObjectName();
			
			menuOpen = new JMenuItem(DcResources.getText("lblOpenItem", ""),
					IconLibrary._icoMenuOpen16);
			menuSave = new JMenuItem(DcResources.getText("lblSave", objectName),
					IconLibrary._icoMenuSave16);
			menuDelete = new JMenuItem(
					DcResources.getText("lblDelete", objectName),
					IconLibrary._icoMenuRemove16);
			menuIMDB = new JMenuItem(DcResources.getText("lblIMDBUpdate"));
			menuAmazon = new JMenuItem(DcResources.getText("lblAmazonUpdate"));
			menuRemoveRow = new JMenuItem(
					DcResources.getText("lblRemoveRow", objectName),
					IconLibrary._icoMenuRemove16);
			menuAddRow = new JMenuItem(
					DcResources.getText("lblAddRow", objectName),
					IconLibrary._icoMenuAdd16);
			menuReportPdf = new JMenuItem(
					DcResources.getText("lblCreatePdfReport"));
			menuUpdateAll = new JMenuItem(
					DcResources.getText("lblUpdateAll"));
			menuStartProgram = new JMenuItem(
					DcResources.getText("lblStartProgram"),
					IconLibrary._icoPlay16);
			menuFieldDefinitions = new JMenuItem(
					DcResources.getText("lblFieldSettings"),
					IconLibrary._icoMenuOption16);
			menuFieldDefinitions
					.addActionListener(new OpenFieldsSettingsDialog());

			menuOpen.addActionListener(this.tablePanel.new OpenItemFormAction());
			menuRemoveRow
					.addActionListener(this.tablePanel.new RemoveRowAction());
			menuAddRow.addActionListener(this.tablePanel.new AddRowAction());
			menuStartProgram.addActionListener(new StartProgramAction());
			menuReportPdf.addActionListener(this.tablePanel.new CreatePdfReport());
            menuUpdateAll.addActionListener(this.tablePanel.new UpdateAllAction());
            
			// Field settings, Update All, Start Program and Save are always shown, with separators
			// between groups. The remaining items depend on the constructor flags.
			this.add(menuFieldDefinitions);
			this.add(new JSeparator(SwingConstants.HORIZONTAL));
			this.add(menuUpdateAll);
			this.add(menuStartProgram);
			
			this.add(new JSeparator(SwingConstants.HORIZONTAL));

			if (canOpenItem) {
				this.add(menuOpen);
			}
			this.add(menuSave);

			if (canDelete) {
				this.add(menuDelete);
			}
			
			// canAdd controls both Remove Row and Add Row together.
			if (canAdd) {
				this.add(menuRemoveRow);
				this.add(menuAddRow);
			}
			
			// The IMDB, Amazon and PDF items each get a separator above them, so any combination
			// of these flags still shows separate groups.
			if (showIMDB) {
				this.add(new JSeparator(SwingConstants.HORIZONTAL));
				this.add(menuIMDB);
			}

			if (showAmazon) {
				this.add(new JSeparator(SwingConstants.HORIZONTAL));
				this.add(menuAmazon);
			}
			
			if (showReportGenerationOption) {
				this.add(new JSeparator(SwingConstants.HORIZONTAL));
				this.add(menuReportPdf);
			}
		}

		/**
		 * These methods are the only way listeners reach the Amazon, Delete, IMDB and Save items.
		 */
		public void addAmazonActionListener(final ActionListener actionListener) {
			this.menuAmazon.addActionListener(actionListener);
		}
		
		public void addDeleteActionListener(final ActionListener actionListener) {
			this.menuDelete.addActionListener(actionListener);
		}

		public void addIMDBActionListener(final ActionListener actionListener) {
			this.menuIMDB.addActionListener(actionListener);
		}

		public void addSaveActionListener(final ActionListener actionListener) {
			this.menuSave.addActionListener(actionListener);
		}
	}

    /**
	 * Listener class for a mouse action on the table.
	 */
	private class TableMouseListener implements MouseListener {

		public void mouseClicked(MouseEvent e) {
		    
		}

		public void mouseEntered(MouseEvent e) {
		    
		}

		public void mouseExited(MouseEvent e) {
		    
		}

		/**
		 * Editing is suppressed from press until release; mouseReleased always turns it back off
		 * at its end.
		 */
		public void mousePressed(MouseEvent e) {
            table.ignoreEdit(true);
		}

		/**
		 * Right-click with fewer than two rows selected selects the clicked row and adds its column
		 * to the selection, so the popup acts on the clicked cell. With two or more rows selected, the
		 * current multi-selection is kept.
		 */
		public void mouseReleased(MouseEvent me) {
			
			if (SwingUtilities.isRightMouseButton(me)) {

                if (table.getSelectedRows() != null && table.getSelectedRows().length < 2) {
                    final int row = table.rowAtPoint(me.getPoint());
                    // A column that is already selected is kept; otherwise the column under the
                    // pointer is used.
                    final int col = table.getSelectedColumn() != -1 ? table.getSelectedColumn() : table.columnAtPoint(me.getPoint());
                    table.setRowSelectionInterval(row, row);
                    table.addColumnSelectionInterval(col, col);

					// The renderer is assumed to be a DcTableCellRenderer. It is asked to render
					// the cell as selected and focused, so the clicked cell shows that state
					// before the menu appears.
					DcTableCellRenderer renderer = (DcTableCellRenderer) table.getCellRenderer(row, col);
					renderer.getTableCellRendererComponent(table,
							table.getValueAt(row, col, true), true, true, row,
							col);
                }
                // The popup appears on every right-click, whatever the selection size.
                popupMenu.show(table, me.getX(), me.getY());
			}

			// A double-click first cancels any edit that the clicks started, with editing ignored
			// during that step, and then opens the item form.
			if (me.getClickCount() == 2) {
                
                table.ignoreEdit(true);
                cancelEdit();
                table.ignoreEdit(false);
                openItemForm();
            }

            table.ignoreEdit(false);
        }
	}
	
	public void addObject(final DcObject dcObject) {
	    // IDs are assigned only when the ID is null or empty; objects that already have an ID are
	    // added unchanged.
	    if (dcObject.getID() == null || dcObject.getID().equals("")) {
            dcObject.setIDs();
        }
        this.table.addObject(dcObject);
    }
	
	/**
	 * Button bar laid out in one GridBagLayout row. Add Row and Remove Row take columns 0 and 1
	 * only when canAdd is set. Extra buttons always start at column 2, followed by Save, Clear and
	 * Cancel. For example, canAdd false with two extras puts the extras at 2 and 3, Save at 4,
	 * Clear at 5 and Cancel at 6.
	 */
	public static class TableActionsPanel extends JPanel {
		
		private JButton buttonClear, buttonSave, buttonAddRow, buttonRemoveRow, buttonCancel;
		private final TablePanel tablePanel;
		
		public TableActionsPanel(
				final TablePanel tablePanel,
				boolean canAdd,
				JComponent[] extraButtons) {

			this.tablePanel = tablePanel;
			
			this.setLayout(Layout.getGBL());
			String objectName = this.tablePanel.getModule().getObjectName();
			// Save gets no listener here; the owner adds it with addSaveActionListener.
			this.buttonSave = ComponentFactory.getButton(DcResources.getText("lblSaveChanges"));
			this.buttonClear = ComponentFactory.getButton(DcResources.getText("lblClear"));
			this.buttonAddRow = ComponentFactory.getButton(DcResources.getText("lblAddRow", objectName));
			this.buttonRemoveRow = ComponentFactory.getButton(DcResources.getText("lblRemoveRow", objectName));
			this.buttonCancel = ComponentFactory.getButton(DcResources.getText("lblCancel"));
			
			// Mnemonic keys give Clear and Cancel keyboard access; Save, Add Row and Remove Row
			// have none.
			this.buttonClear.setMnemonic(KeyEvent.VK_C);
			this.buttonCancel.setMnemonic(KeyEvent.VK_X);
			
			this.buttonSave.setToolTipText(DcResources.getText("tpSaveChanges"));
			this.buttonClear.setToolTipText(DcResources.getText("tpClear"));
            this.buttonAddRow.setToolTipText(DcResources.getText("tpAddRow"));
            this.buttonRemoveRow.setToolTipText(DcResources.getText("tpRemoveRow"));
            this.buttonCancel.setToolTipText(DcResources.getText("tpCancel"));

			this.buttonClear.addActionListener(this.tablePanel.new ClearButtonAction());
			this.buttonAddRow.addActionListener(this.tablePanel.new AddRowAction());
			this.buttonRemoveRow.addActionListener(this.tablePanel.new RemoveRowAction());
			this.buttonCancel.addActionListener(this.tablePanel.new CancelAction());
			
			// When canAdd is false these two buttons are created and wired but never added to the
			// panel.
			if (canAdd) {
				this.add(this.buttonAddRow, Layout.getGBC(0, 0, 1, 1, 1.0, 1.0,
						GridBagConstraints.SOUTHWEST,
						GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
				this.add(this.buttonRemoveRow, Layout.getGBC(1, 0, 1, 1, 1.0, 1.0,
						GridBagConstraints.SOUTHWEST,
						GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
			}
			int x = 2;

			// any extra button to display
			if (extraButtons != null) {
                for (int i = 0; i < extraButtons.length; i++) {
                    this.add(extraButtons[i], Layout.getGBC(x, 0, 1, 1, 1.0, 1.0,
                            GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
                    ++x;
                }
            }
			this.add(this.buttonSave, Layout.getGBC(x, 0, 1, 1, 1.0, 1.0,
					GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE,
					new Insets(5, 5, 5, 5), 0, 0));
			++x;
			this.add(this.buttonClear, Layout.getGBC(x, 0, 1, 1, 1.0, 1.0,
					GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE,
					new Insets(5, 5, 5, 5), 0, 0));
			++x;
			this.add(this.buttonCancel, Layout.getGBC(x, 0, 1, 1, 1.0, 1.0,
					GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE,
					new Insets(5, 5, 5, 5), 0, 0));
			++x;

		}
		
		/**
		 * Save and its removal are the only listener hooks exposed, since the other buttons are
		 * wired in the constructor.
		 */
		public void addSaveActionListener(final ActionListener actionListener) {
			this.buttonSave.addActionListener(actionListener);
		}

		public void removeSaveActionListener(final ActionListener actionListener) {
			this.buttonSave.removeActionListener(actionListener);
		}
	}
	
	/**
	 * Attached to the popup's PDF report item; it passes the click to the subclass's
	 * createPdfReport.
	 */
	public class CreatePdfReport implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			createPdfReport();
		}
	}
	
	public abstract void createPdfReport();
}
