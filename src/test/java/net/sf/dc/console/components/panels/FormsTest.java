/*
 * Tests for the forms and popup-menu actions of a module's table panel, driven through the running
 * program as a user would drive it. Each test writes a module file, starts the program on it and
 * acts on a tab. Tab 0 is Books, tab 1 is Software and tab 2 is Movies. Each data line holds four
 * tab-separated fields, so "Dune\t\t\t" is a title with three empty fields. For Books the columns
 * are Title, Author, Year and Filename.
 */
package net.sf.dc.console.components.panels;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermissions;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import net.sf.dc.console.forms.AmazonSearchForm;
import net.sf.dc.console.forms.ItemForm;

class FormsTest extends GuiTest {

    @Test
    void doubleClickOpensTheItemFormWhoseSaveUpdatesTheRow() throws Exception {
        ModuleTablePanel panel = this.start(0, "Books.txt", "Dune\t\t\t");
        // A left-button press and release with a click count of 2, on row 0, stands for a double
        // click.
        mouse(panel, 0, MouseEvent.BUTTON1, 2);
        // The form's title field is found by the text it shows, which comes from the row.
        JTextField title = find(JTextField.class, field -> "Dune".equals(field.getText()));
        onEdt(() -> title.setText("Dune Messiah"));
        click("Save book");
        // Saving the form must write the new title back into the same table row.
        assertEquals("Dune Messiah", panel.table.getValueAt(0, 0));
    }

    @Test
    void itemFormCanStartTheSearchOfItsModule() throws Exception {
        ModuleTablePanel panel = this.start(2, "Movies.txt", "Alien\t\t\t");
        onEdt(() -> {
            panel.table.setRowSelectionInterval(0, 0);
            // The test expects this call, with true, to show both an item form and the module's
            // search form.
            panel.openItemForm(panel.getSelectedObject(), true);
        });
        find(ItemForm.class, form -> true);
        assertEquals("Search movies", find(AmazonSearchForm.class, form -> true).getTitle());
    }

    @Test
    void updateAllSetsTheFieldOnEveryRow() throws Exception {
        ModuleTablePanel panel = this.start(0, "Books.txt", "Dune\t\t\t", "Emma\t\t\t");
        // invokeLater rather than onEdt, so the test thread can go on and fill the dialog while it
        // shows instead of waiting for the click's handler to return.
        SwingUtilities.invokeLater(panel.popupMenu.menuUpdateAll::doClick);
        JComboBox<?> field = find(JComboBox.class, combo -> true);
        onEdt(() -> {
            field.setSelectedItem("Year");
            find(JTextField.class, text -> true).setText("2000");
        });
        click("OK");
        // No row is selected, yet row 1 (Emma) must also get the value. That shows the change
        // reaches every row. Year is column 2.
        onEdt(() -> assertEquals("2000", panel.table.getValueAt(1, 2)));
    }

    @Test
    void fieldSettingsHideAndShowAColumn() throws Exception {
        ModuleTablePanel panel = this.start(0, "Books.txt");
        // These are the expected column counts after each toggle. The first click hides Year (4 to
        // 3) and the second shows it again (3 to 4).
        for (int columns : new int[] {3, 4}) {
            SwingUtilities.invokeLater(panel.popupMenu.menuFieldDefinitions::doClick);
            JCheckBox year = find(JCheckBox.class, box -> "Year".equals(box.getText()));
            onEdt(year::doClick);
            click("OK");
            onEdt(() -> assertEquals(columns, panel.table.getColumnCount()));
        }
        // The shown Year goes back to its old place, so column 3 is still Filename.
        assertEquals("Filename", panel.table.getColumnName(3));
    }

    @Test
    void startProgramRunsTheSelectedItemsFile() throws Exception {
        Path program = this.base.resolve("program.sh");
        // The script creates a file named after its own path plus ".ran", which tells the test
        // that it ran.
        Files.writeString(program, "#!/bin/sh\ntouch \"$0.ran\"\n");
        // Owner-only read, write and execute, so the script can be run. This call needs a POSIX
        // file system.
        Files.setPosixFilePermissions(program, PosixFilePermissions.fromString("rwx------"));
        ModuleTablePanel panel = this.start(1, "Software.txt", "Tool\t\t\t" + program);
        onEdt(() -> {
            panel.table.setRowSelectionInterval(0, 0);
            panel.popupMenu.menuStartProgram.doClick();
        });
        // The program runs in its own process, so the marker file is polled up to 100 times, 50 ms
        // apart, about 5 s in all.
        for (int tries = 0; tries < 100 && !Files.exists(Path.of(program + ".ran")); tries++) {
            Thread.sleep(50);
        }
        assertTrue(Files.exists(Path.of(program + ".ran")));
    }

    @Test
    void pdfReportHoldsTheItems() throws Exception {
        ModuleTablePanel panel = this.start(0, "Books.txt", "Dune\tFrank Herbert\t1965\t");
        onEdt(panel.popupMenu.menuReportPdf::doClick);
        // The report is read as soon as the click returns, so it must be written to Books.pdf in
        // the base folder by then.
        PdfReader reader = new PdfReader(this.base.resolve("Books.pdf").toString());
        String text = new PdfTextExtractor(reader).getTextFromPage(1);
        assertTrue(text.contains("Frank Herbert") && text.contains("Author"), text);
    }
}
