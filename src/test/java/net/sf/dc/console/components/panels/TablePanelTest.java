/*
 * Tests for the module table panel. They cover the tabs shown at start, adding and removing rows,
 * and saving an edited cell and loading it again. They also cover deleting from the file,
 * clearing, cancelling a running load, the right-click popup, and the public methods that find
 * rows by item ID. Each test starts the program through GuiTest.start on files it writes, and
 * reads the results from the table, the buttons and the module files.
 */
package net.sf.dc.console.components.panels;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.MediaTracker;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import net.sf.dc.core.DataCrow;
import net.sf.dc.core.IconLibrary;
import net.sf.dc.core.objects.DcObject;

class TablePanelTest extends GuiTest {

    @Test
    void startShowsATabPerModuleWithItsIconAndItems() throws Exception {
        // Tab 2 is Movies. The one data line must give exactly one row.
        ModuleTablePanel panel = this.start(2, "Movies.txt", "Alien\tRidley Scott\t1979\t");
        assertEquals("Movies", panel.getTitle());
        assertEquals(1, panel.table.getRowCount());
        // Both icons must be fully loaded once start returns.
        assertEquals(MediaTracker.COMPLETE, IconLibrary._icoMovieModule.getImageLoadStatus());
        assertEquals(MediaTracker.COMPLETE, IconLibrary._icoMain.getImageLoadStatus());
        // After the load task ends, the Add button must be enabled.
        assertTrue(button("Add movie").isEnabled());
    }

    @Test
    void addAndRemoveRows() throws Exception {
        ModuleTablePanel panel = this.start(0, "Books.txt");
        click("Add book");
        click("Add book");
        click("Add book");
        // Rows 0 and 1 are selected, so removing must take both of them and leave one of the
        // three.
        onEdt(() -> panel.table.setRowSelectionInterval(0, 1));
        click("Remove book");
        assertEquals(1, panel.table.getRowCount());
    }

    @Test
    void editedCellIsSavedAndLoadedAtTheNextStart() throws Exception {
        ModuleTablePanel panel = this.start(0, "Books.txt");
        click("Add book");
        onEdt(() -> {
            panel.table.setRowSelectionInterval(0, 0);
            panel.table.editCellAt(0, 1);
            ((JTextField) panel.table.getEditorComponent()).setText("Frank Herbert");
        });
        click("Save changes");
        // Software.txt is written empty, but Books.txt is not written again, so tab 0's row can
        // come only from what Save changes wrote.
        ModuleTablePanel restarted = this.start(0, "Software.txt");
        assertEquals("Frank Herbert", restarted.table.getValueAt(0, 1));
    }

    @Test
    void deleteRemovesTheSelectedRowsFromTheFile() throws Exception {
        ModuleTablePanel panel = this.start(0, "Books.txt", "Dune\t\t\t", "Emma\t\t\t");
        onEdt(() -> {
            panel.table.setRowSelectionInterval(0, 0);
            panel.popupMenu.menuDelete.doClick();
        });
        // The file keeps only the remaining row, still with its four tab-separated fields.
        assertEquals(List.of("Emma\t\t\t"), Files.readAllLines(this.base.resolve("Books.txt")));
    }

    @Test
    void clearEmptiesTheTableAndSaysSo() throws Exception {
        ModuleTablePanel panel = this.start(1, "Software.txt", "GIMP\t\t\t");
        click("Clear");
        assertEquals(0, panel.table.getRowCount());
        // find throws an AssertionError if the label never shows, so no assert is needed.
        find(JLabel.class, label -> "The table has been cleared".equals(label.getText()));
    }

    @Test
    void cancelStopsARunningLoadAndAllowsActionsOnce() throws Exception {
        ModuleTablePanel panel = this.start(0, "Books.txt");
        // Written after the first load, so the next load has 200000 rows and is still running when
        // Cancel is clicked.
        Files.write(this.base.resolve("Books.txt"), Collections.nCopies(200000, "Dune\t\t\t"));
        onEdt(() -> {
            panel.loadItems();
            // While the load runs, Save changes must be disabled.
            assertTrue(!button("Save changes").isEnabled());
            // The load starts and is cancelled within one event-thread action, so the test expects
            // no rows to reach the table.
            button("Cancel").doClick();
        });
        // Waits for the cancelled task's thread to end before checking what it left behind.
        panel.task.join();
        onEdt(() -> {
            assertEquals(0, panel.table.getRowCount());
            assertTrue(button("Save changes").isEnabled());
            // After a cancel, the actions are enabled again, and the table's mouse listener must
            // be registered exactly once, not added a second time.
            assertEquals(1, Arrays.stream(panel.table.getMouseListeners())
                    .filter(listener -> listener == panel.tableMouseListener).count());
        });
    }

    @Test
    void rightClickSelectsTheRowAndShowsThePopupMenu() throws Exception {
        ModuleTablePanel panel = this.start(0, "Books.txt", "Dune\t\t\t", "Emma\t\t\t");
        // Row 0 is selected first, so the check below shows that the right click replaces the
        // selection.
        onEdt(() -> panel.table.setRowSelectionInterval(0, 0));
        mouse(panel, 1, MouseEvent.BUTTON3, 1);
        assertTrue(panel.popupMenu.isVisible());
        // Only row 1, the clicked row, is selected.
        assertArrayEquals(new int[] {1}, panel.table.getSelectedRows());
    }

    @Test
    void publicCallsFindRowsById() throws Exception {
        ModuleTablePanel panel = this.start(0, "Books.txt");
        DcObject[] items = new DcObject[3];
        for (int i = 0; i < items.length; i++) {
            items[i] = panel.getModule().getDCObject();
            items[i].setValue(0, "Book " + i);
        }
        onEdt(() -> {
            // Only the first two items get IDs here. The third is later removed by the ID it holds
            // after addObject.
            items[0].setIDs();
            items[1].setIDs();
            panel.fillTable(List.of(items[0], items[1]));
            panel.addObject(items[2]);
            DcObject changed = panel.getModule().getDCObject();
            changed.setValue(0, "Changed");
            // Row 1's item is replaced by changed, found through the item's ID.
            panel.updateRow(items[1].getID(), changed, false, false, false);
            panel.removeRows(new String[] {items[0].getID(), items[2].getID()});
        });
        // Items 0 and 2 are removed, so only the updated row is left, with its title "Changed".
        assertEquals(1, panel.getObjects().length);
        assertEquals("Changed", panel.table.getValueAt(0, 0));
        // None of these calls change the selected tab.
        assertEquals("Books", DataCrow.mainFrame.getSelectedTab().getTitle());
    }
}
