/*
 * Tests for the search forms, against the local HTTP search service in stubs/SearchService.java.
 * One service process is started for the whole class on a free port. Both search address
 * properties point at it, and it answers by index and title. The tests check three things: a
 * chosen result updates the selected row, a result is added as a new item when no row is selected,
 * and an empty result or an unreachable address is handled.
 */
package net.sf.dc.console.components.panels;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.nio.file.Path;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * Runs the searches against the stand-in in stubs/, started here.
 */
class SearchTest extends GuiTest {

    /**
     * One process is shared by every test in the class and stopped after the last one.
     */
    private static Process service;

    @BeforeAll
    static void startService() throws Exception {
        int port;
        // Port 0 makes the system pick a free port. The socket is closed so the service can bind
        // that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Runs the service source file with the java launcher of this JVM. The relative path needs
        // the repository root as the working directory.
        service = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "stubs/SearchService.java", "" + port).start();
        // It prints a line once it listens.
        service.getInputStream().read();
        // Both searches go to the same server. It tells them apart by the index in the query.
        System.setProperty("amazon.url", "http://localhost:" + port + "/");
        System.setProperty("imdb.url", "http://localhost:" + port + "/");
    }

    @AfterAll
    static void stopService() {
        service.destroy();
    }

    @ParameterizedTest
    @CsvSource({"0, Books.txt, Dune, Frank Herbert", "1, Software.txt, GIMP, GNOME Foundation",
            "2, Movies.txt, Alien, Ridley Scott"})
    void updateCopiesTheChosenResultIntoTheSelectedRow(final int tab, final String file, final String title,
            final String maker) throws Exception {
        // The row is the title, two empty fields and "kept" in column 3.
        ModuleTablePanel panel = this.start(tab, file, title + "\t\t\tkept");
        onEdt(() -> {
            panel.table.setRowSelectionInterval(0, 0);
            (tab == 2 ? panel.popupMenu.menuIMDB : panel.popupMenu.menuAmazon).doClick();
            // The list is looked up within the same event-thread action. So it must already show,
            // with results, when the menu click returns.
            find(JList.class, list -> true).setSelectedIndex(0);
        });
        click("Update");
        // Column 1 takes the result's maker, while column 3 must keep "kept".
        assertEquals(maker, panel.table.getValueAt(0, 1));
        assertEquals("kept", panel.table.getValueAt(0, 3));
    }

    @Test
    void withNoSelectedRowTheResultIsAddedAsANewItem() throws Exception {
        ModuleTablePanel panel = this.start(0, "Books.txt");
        onEdt(panel.popupMenu.menuAmazon::doClick);
        JTextField text = find(JTextField.class, field -> true);
        // With no row selected there is no title to start from, so the search text is empty.
        assertEquals("", text.getText());
        // Lower case still matches, because the service ignores case.
        onEdt(() -> text.setText("emma"));
        click("Search");
        onEdt(() -> find(JList.class, list -> true).setSelectedIndex(0));
        click("Update");
        assertEquals("Jane Austen", panel.table.getValueAt(0, 1));
    }

    @Test
    void searchWithNoMatchListsNothingAndAnErrorIsShown() throws Exception {
        ModuleTablePanel panel = this.start(0, "Books.txt");
        onEdt(panel.popupMenu.menuAmazon::doClick);
        onEdt(() -> find(JTextField.class, field -> true).setText("no such title"));
        click("Search");
        // No catalogue line matches, so the service sends an empty body and the list stays empty.
        assertEquals(0, find(JList.class, list -> true).getModel().getSize());
        // clearProperty returns the old address, which is put back right after the failed search
        // so that later tests can still reach the service.
        String address = System.clearProperty("amazon.url");
        click("Search");
        System.setProperty("amazon.url", address);
        // Without an address the search cannot run, and the form must show a label starting with
        // "Error".
        assertTrue(find(JLabel.class, label -> label.getText().startsWith("Error")).isShowing());
    }
}
