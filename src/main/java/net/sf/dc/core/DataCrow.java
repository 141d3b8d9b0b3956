package net.sf.dc.core;

import java.io.File;

import javax.swing.SwingUtilities;

import net.sf.dc.console.MainFrame;
import net.sf.dc.console.components.panels.ModuleTablePanel;
import net.sf.dc.core.modules.DCModule;

/**
 * The start of the program.
 */
public class DataCrow {

    /**
     * The folder that holds icons_system/ and the modules' files. It ends with a separator.
     */
    public static String baseDir;
    public static MainFrame mainFrame;

    /**
     * @param args the base folder may be given first; the working folder is the default.
     */
    public static void main(final String[] args) throws Exception {
        baseDir = new File(args.length > 0 ? args[0] : "").getAbsolutePath() + File.separator;

        SwingUtilities.invokeAndWait(() -> {
            DCModule[] modules = {
                    new DCModule(0, "Books", "book", IconLibrary._icoBookModule,
                            new String[] {"Title", "Author", "Year", "Filename"}, false, true),
                    new DCModule(1, "Software", "software", IconLibrary._icoSoftwareModule,
                            new String[] {"Title", "Publisher", "Year", "Filename"}, false, true),
                    new DCModule(2, "Movies", "movie", IconLibrary._icoMovieModule,
                            new String[] {"Title", "Director", "Year", "Filename"}, true, false)};

            ModuleTablePanel[] panels = new ModuleTablePanel[modules.length];
            for (int i = 0; i < modules.length; i++) {
                panels[i] = new ModuleTablePanel(modules[i]);
            }
            mainFrame = new MainFrame(panels);
            for (ModuleTablePanel panel : panels) {
                panel.loadItems();
            }
            mainFrame.setVisible(true);
        });
    }
}
