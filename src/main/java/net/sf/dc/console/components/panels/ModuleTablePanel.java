/*
 * Tab for one module: it loads the module's items from a tab-separated text file in a background
 * task, saves them back on request, and writes a PDF of the visible columns. The constructor wires
 * the actions panel and popup menu to save, delete-then-save and the two internet updates.
 * loadItems reads off the event thread and passes the items, progress and any error back only
 * through SwingUtilities.invokeLater. Save and the report run on the calling thread and put the
 * outcome in the status line.
 */
package net.sf.dc.console.components.panels;

import java.awt.BorderLayout;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.StringJoiner;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import net.sf.dc.console.components.tables.DcTable;
import net.sf.dc.core.DataCrow;
import net.sf.dc.core.modules.DCModule;
import net.sf.dc.core.objects.DcObject;
import net.sf.dc.processes.DataTask;
import net.sf.dc.resources.DcResources;

/**
 * The table panel of every module. Its items are kept in one plain file under
 * DataCrow.baseDir, named after the module: a line per item, its field values separated by tabs.
 */
public class ModuleTablePanel extends TablePanel {

    public ModuleTablePanel(final DCModule module) {
        super(module, module.getName(), module.getIcon());
        this.table = new DcTable(module);
        this.panelTableActions = new TableActionsPanel(this, true, null);
        this.popupMenu = new PopupMenu(this, module.isImdbUpdateAllowed(),
                module.isAmazonUpdateAllowed(), true, true, true, true);

        this.panelTableActions.addSaveActionListener(e -> this.saveItems());
        this.popupMenu.addSaveActionListener(e -> this.saveItems());
        // Delete saves at once, so a removal reaches the file without a separate save.
        this.popupMenu.addDeleteActionListener(e -> {
            this.removeSelectedRows();
            this.saveItems();
        });
        this.popupMenu.addIMDBActionListener(e -> this.startIMDBUpdate());
        this.popupMenu.addAmazonActionListener(e -> this.startAmazonUpdate());
        this.table.addMouseListener(this.tableMouseListener);

        this.add(this.panelTableActions, BorderLayout.NORTH);
        this.add(new JScrollPane(this.table), BorderLayout.CENTER);
    }

    private Path getFile(final String extension) {
        // Plain concatenation, so baseDir must end with a separator: with baseDir /data/ and
        // module Books, ".txt" gives /data/Books.txt.
        return Paths.get(DataCrow.baseDir + this.getModule().getName() + extension);
    }

    /**
     * Starts the task that reads the module's file into the table. Actions are denied until the
     * task has filled the table, or until it is cancelled; a cancelled load fills nothing.
     */
    public void loadItems() {
        this.denyActions();
        this.task = new DataTask() {
            @Override
            public void run() {
                List<DcObject> items = new ArrayList<>();
                String error = null;
                try {
                    Path file = getFile(".txt");
                    // A missing file counts as an empty module, so the first run shows an empty
                    // table instead of an error.
                    List<String> lines = Files.exists(file) ? Files.readAllLines(file) : List.of();
                    // Cancellation is checked per line, so a cancelled load stops reading early;
                    // the final check below then drops the partial list.
                    for (int i = 0; i < lines.size() && !this.isCancelled(); i++) {
                        DcObject dcObject = getModule().getDCObject();
                        dcObject.setIDs();
                        // Limit -1 keeps trailing empty values, so "Dune\t\t\t" still yields four
                        // values, the last three empty, and empty fields keep their positions.
                        String[] values = lines.get(i).split("\t", -1);
                        for (int field = 0; field < values.length; field++) {
                            dcObject.setValue(field, values[field]);
                        }
                        items.add(dcObject);
                        // Integer percent of lines done: with 3 lines, i = 0, 1, 2 give 33, 66 and
                        // 100.
                        final int progress = (i + 1) * 100 / lines.size();
                        // Posts an update only when the whole percent changes: with 1000 lines,
                        // only every tenth line moves it, so about 100 updates are queued instead
                        // of 1000.
                        if (progress != i * 100 / lines.size()) {
                            SwingUtilities.invokeLater(() -> updateProgressBar(progress));
                        }
                    }
                } catch (IOException e) {
                    // Existence check and readAllLines both come before the loop, so a read error
                    // leaves the list empty; the table is filled with it and the error shown.
                    error = DcResources.getText("msgError", e.toString());
                }
                // Copied into a final local because the lambda can capture only effectively final
                // variables, and error is reassigned in the catch.
                final String status = error;
                SwingUtilities.invokeLater(() -> {
                    // Checked again on the event thread, so a cancel made after reading ended
                    // still discards the items.
                    if (!this.isCancelled()) {
                        fillTable(items);
                        allowActions();
                        if (status != null) {
                            setStatus(status);
                        }
                    }
                });
            }
        };
        this.task.start();
    }

    /**
     * Ends a pending cell edit, then writes the table's items to the module's file.
     */
    public void saveItems() {
        this.cancelEdit();
        List<String> lines = new ArrayList<>();
        for (DcObject dcObject : this.getObjects()) {
            StringJoiner line = new StringJoiner("\t");
            // One value per module field, not per shown column, so hidden fields survive a save;
            // StringJoiner adds no trailing tab.
            for (int field = 0; field < this.getModule().getFields().length; field++) {
                line.add(dcObject.getValue(field));
            }
            lines.add(line.toString());
        }
        Path file = this.getFile(".txt");
        try {
            // Writes UTF-8 and replaces the whole file, one line per item, in the format loadItems
            // reads.
            Files.write(file, lines);
            this.setStatus(DcResources.getText("msgSaved", file.toString()));
        } catch (IOException e) {
            this.setStatus(DcResources.getText("msgError", e.toString()));
        }
    }

    @Override
    public void addObjects(final Collection values) {
        for (Object value : values) {
            // Each element must be a DcObject; any other element throws ClassCastException after
            // the earlier ones have been added.
            this.addObject((DcObject) value);
        }
    }

    /**
     * @return the item of the selected row, or null when no row is selected.
     */
    public DcObject getSelectedObject() {
        int row = this.table.getSelectedRow();
        // getSelectedRow returns a view index, which maps straight to the item list because the
        // table's rows are unsorted.
        return row == -1 ? null : this.table.getDCObject(row);
    }

    @Override
    public void openItemForm() {
        DcObject dcObject = this.getSelectedObject();
        if (dcObject != null) {
            this.openItemForm(dcObject, false);
        }
    }

    /**
     * Writes the items, with the shown fields as columns, to a PDF file named after the module.
     */
    @Override
    public void createPdfReport() {
        // Same base name as the data file but with .pdf; an existing report is overwritten.
        Path file = this.getFile(".pdf");
        Document document = new Document();
        try {
            PdfWriter.getInstance(document, Files.newOutputStream(file));
            document.open();
            document.add(new Paragraph(this.getModule().getName()));
            // The width comes from the view's column count, so hidden fields are left out and the
            // cells below fill row by row.
            PdfPTable pdfTable = new PdfPTable(this.table.getColumnCount());
            for (int column = 0; column < this.table.getColumnCount(); column++) {
                pdfTable.addCell(this.table.getColumnName(column));
            }
            for (int row = 0; row < this.table.getRowCount(); row++) {
                for (int column = 0; column < this.table.getColumnCount(); column++) {
                    // true selects view columns to match the header names; the cast expects every
                    // shown value to be a String.
                    pdfTable.addCell((String) this.table.getValueAt(row, column, true));
                }
            }
            document.add(pdfTable);
            // The report is only complete after close, so the status is set after it.
            document.close();
            this.setStatus(DcResources.getText("msgReportCreated", file.toString()));
        } catch (IOException e) {
            this.setStatus(DcResources.getText("msgError", e.toString()));
        }
    }
}
