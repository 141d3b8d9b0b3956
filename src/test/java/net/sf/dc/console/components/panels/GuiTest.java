/*
 * Helpers that run the whole program from a test and work its Swing windows. start writes one
 * module file into a fresh base folder, links the icon folder and calls DataCrow.main. It then
 * waits for every tab's load task and selects a tab. find polls every showing window, depth first,
 * for a matching component. onEdt, click and mouse run actions on the event thread and wait for
 * them. Windows and DataCrow.mainFrame are shared for the whole JVM, so start first disposes the
 * windows of any earlier start.
 */
package net.sf.dc.console.components.panels;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.io.TempDir;

import net.sf.dc.core.DataCrow;

/**
 * Starts the program on a fresh base folder and finds what it shows, as a user would.
 */
abstract class GuiTest {

    /**
     * JUnit makes a new empty folder for each test method and deletes it afterwards.
     */
    @TempDir
    Path base;

    /**
     * Like Runnable, but it may throw checked exceptions, so lambdas can call find or button.
     */
    interface EdtAction {
        void run() throws Exception;
    }

    static void onEdt(final EdtAction action) throws Exception {
        // invokeAndWait blocks until the action has run. Any failure in it, an assertion included,
        // comes back out of onEdt as an InvocationTargetException, so the test fails.
        SwingUtilities.invokeAndWait(() -> {
            try {
                action.run();
            } catch (Exception e) {
                // Runnable cannot throw checked exceptions, so they are wrapped here.
                throw new RuntimeException(e);
            }
        });
    }

    /**
     * Writes the module's file, starts the program, waits for every load and selects the tab.
     */
    ModuleTablePanel start(final int tab, final String file, final String... lines) throws Exception {
        // Clears windows left from an earlier start, in this test or another, so find cannot pick
        // up a stale component.
        for (Window window : Window.getWindows()) {
            window.dispose();
        }
        // A test may call start twice on the same base folder, and createSymbolicLink fails if the
        // link is already there. The link's target is relative to the working directory.
        if (!Files.exists(this.base.resolve("icons_system"))) {
            Files.createSymbolicLink(this.base.resolve("icons_system"), Path.of("icons_system").toAbsolutePath());
        }
        // An empty lines array writes an empty file, so the module starts with no items.
        Files.write(this.base.resolve(file), java.util.List.of(lines));
        DataCrow.main(new String[] {this.base.toString()});
        JTabbedPane tabs = (JTabbedPane) DataCrow.mainFrame.getContentPane().getComponent(0);
        // Waits for each panel's load task, so the rows are in the table before the test goes on.
        for (Component panel : tabs.getComponents()) {
            ((ModuleTablePanel) panel).task.join();
        }
        onEdt(() -> tabs.setSelectedIndex(tab));
        return DataCrow.mainFrame.getSelectedTab();
    }

    /**
     * Waits for a showing component of the type that passes the test, in any window.
     */
    static <T> T find(final Class<T> type, final Predicate<T> test) throws Exception {
        // Up to 100 passes with a 50 ms sleep after each one, about 5 s. On the event thread the
        // sleep blocks painting, so only a component that already shows can be found there.
        for (int tries = 0; tries < 100; tries++, Thread.sleep(50)) {
            for (Window window : Window.getWindows()) {
                // Hidden or disposed windows are skipped.
                T found = window.isShowing() ? find(window, type, test) : null;
                if (found != null) {
                    return found;
                }
            }
        }
        throw new AssertionError("not shown: " + type.getSimpleName());
    }

    private static <T> T find(final Container container, final Class<T> type, final Predicate<T> test) {
        // The container itself is tested before its children, so the first match in depth-first,
        // child-order is returned.
        if (type.isInstance(container) && container.isShowing() && test.test(type.cast(container))) {
            return type.cast(container);
        }
        for (Component child : container.getComponents()) {
            // Children that are not Containers are not searched. In Swing, every JComponent is a
            // Container.
            T found = child instanceof Container ? find((Container) child, type, test) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static AbstractButton button(final String text) throws Exception {
        // The button text must match exactly. The first such button found is used.
        return find(AbstractButton.class, button -> text.equals(button.getText()));
    }

    static void click(final String text) throws Exception {
        AbstractButton button = button(text);
        onEdt(button::doClick);
    }

    /**
     * Presses and releases a mouse button on the cell, as a click does.
     */
    static void mouse(final ModuleTablePanel panel, final int row, final int button, final int clicks)
            throws Exception {
        onEdt(() -> {
            // The point is 2 px inside the cell of column 0, so it falls within the row.
            Point point = panel.table.getCellRect(row, 0, true).getLocation();
            // Any button other than BUTTON1 gets the right-button mask.
            int mask = button == MouseEvent.BUTTON1 ? InputEvent.BUTTON1_DOWN_MASK : InputEvent.BUTTON3_DOWN_MASK;
            for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED}) {
                // Only pressed and released are sent, with no MOUSE_CLICKED. The clicks argument
                // carries the count that marks a double click.
                panel.table.dispatchEvent(new MouseEvent(panel.table, id, 0, mask, point.x + 2, point.y + 2,
                        clicks, false, button));
            }
        });
    }
}
