/*
 * Loads every system icon the program uses from image files in one folder and publishes each as a
 * public static field for other classes to read. All of the loading happens in the static
 * initializer, the first time any field of the class is touched. The ImageIcon(String) constructor
 * waits for its file to load, so that first access blocks until every listed file has been read. A
 * missing or unreadable file does not throw: the icon just reports a failed load status and a
 * width and height of -1.
 */
package net.sf.dc.core;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * Declared abstract and holding only static members, the class is used through its fields, not
 * through instances.
 */
public abstract class IconLibrary {
    
    /**
     * Evaluated once, during this class's initialization, from whatever DataCrow.baseDir holds at
     * that moment. Every file name below is appended directly with no separator, so baseDir must
     * end in a path separator for the folder to resolve beneath it.
     */
    private final static String picPath = DataCrow.baseDir + "icons_system/";
        
    /**
     * The only non-final icon field. It is assigned in the static block but can be reassigned from
     * anywhere, so readers see whatever value was stored last.
     */
    public static ImageIcon   _icoMain;
    /**
     * Holds a plain Image rather than an ImageIcon. The static block extracts it from a temporary
     * icon.
     */
    public static final Image      _icoNoPic;
    public static final ImageIcon  _icoUnchecked;
    public static final ImageIcon  _icoChecked;
    public static final ImageIcon  _icoPlay16;
    public static final ImageIcon  _icoMessages;
    public static final ImageIcon  _icoLabels;
    public static final ImageIcon  _icoTooltips;
    /**
     * Six rating icons, numbered 0 through 5. Each field's digit matches the digit in the file
     * name it loads.
     */
    public static final ImageIcon  _icoRating0;
    public static final ImageIcon  _icoRating1;
    public static final ImageIcon  _icoRating2;
    public static final ImageIcon  _icoRating3;
    public static final ImageIcon  _icoRating4;
    public static final ImageIcon  _icoRating5;
    public static final ImageIcon  _icoError;
    public static final ImageIcon  _icoCategory;
    public static final ImageIcon  _icoSettings;
    public static final ImageIcon  _icoLog;
    public static final ImageIcon  _icoQuestion;
    public static final ImageIcon  _icoWarning;
    public static final ImageIcon  _icoInformation;
    public static final ImageIcon  _icoAbout;
    public static final ImageIcon  _icoCredits;
    public static final ImageIcon  _icoReportTitle;
    public static final ImageIcon  _icoNew;
    public static final ImageIcon  _icoInternet;
    public static final ImageIcon  _icoImport;
    public static final ImageIcon  _icoMp3Organizer;
    public static final ImageIcon  _icoTechInfo;
    public static final ImageIcon  _icoDescription;
    public static final ImageIcon  _icoPicture;
    public static final ImageIcon  _icoNavigateUp;    
    public static final ImageIcon  _icoNavigateDown;    
    public static final ImageIcon  _icoNavigateLeft;    
    public static final ImageIcon  _icoNavigateRight;    
    public static final ImageIcon  _icoFetch;
    public static final ImageIcon  _icoBookModule;
    public static final ImageIcon  _icoSoftwareModule;
    public static final ImageIcon  _icoMovieModule;
    public static final ImageIcon  _icoMusicModule;
    public static final ImageIcon  _icoAudioCDModule;
    public static final ImageIcon  _icoExisting;
    public static final ImageIcon  _icoNote;
    public static final ImageIcon  _icoSqlManager;
    public static final ImageIcon  _icoFileBrowser;
    
    /**
     * From here on, menu icons come in pairs. A field ending in 16 loads the file ending in
     * 16.gif, and its unsuffixed partner loads the matching file ending in 24.gif. For example,
     * _icoMenuExport16 loads export16.gif and _icoMenuExport loads export24.gif.
     */
    public static final ImageIcon  _icoMenuExport16;
    public static final ImageIcon  _icoMenuExport;
    public static final ImageIcon  _icoMenuWizard;
    public static final ImageIcon  _icoMenuWizard16;
    public static final ImageIcon  _icoMenuImport;
    public static final ImageIcon  _icoMenuImport16;
    public static final ImageIcon  _icoMenuHelp;
    public static final ImageIcon  _icoMenuHelp16;
    public static final ImageIcon  _icoMenuOpen;
    public static final ImageIcon  _icoMenuOpen16;
    public static final ImageIcon  _icoMenuNew;
    public static final ImageIcon  _icoMenuNew16;
    public static final ImageIcon  _icoMenuRemove;
    public static final ImageIcon  _icoMenuRemove16;
    public static final ImageIcon  _icoMenuSave;
    public static final ImageIcon  _icoMenuSave16;
    public static final ImageIcon  _icoMenuSaveAll;
    public static final ImageIcon  _icoMenuSaveAll16;
    public static final ImageIcon  _icoBackupAndRestore;
    public static final ImageIcon  _icoMenuFind;
    public static final ImageIcon  _icoMenuFind16;
    public static final ImageIcon  _icoMenuFindAgain;
    public static final ImageIcon  _icoMenuFindAgain16;
    public static final ImageIcon  _icoMenuInternetSearch;
    public static final ImageIcon  _icoMenuInternetSearch16;
    public static final ImageIcon  _icoMenuAbout;
    public static final ImageIcon  _icoMenuAbout16;
    public static final ImageIcon  _icoMenuOption;
    public static final ImageIcon  _icoMenuOption16;
    public static final ImageIcon  _icoMenuCategory;
    public static final ImageIcon  _icoMenuCategory16;
    public static final ImageIcon  _icoMenuExit;
    public static final ImageIcon  _icoMenuExit16;
    public static final ImageIcon  _icoMenuAdd;
    public static final ImageIcon  _icoMenuAdd16;
    
    static{
        // Windows gets the GIF version of the main icon and every other system gets the JPG. The
        // match is a case-sensitive prefix test, so an os.name of "Windows 10" takes the GIF
        // branch and "Linux" takes the JPG branch.
        if (System.getProperty("os.name").startsWith("Windows"))
            _icoMain = new ImageIcon(picPath + "datacrow.gif");
        else
            _icoMain = new ImageIcon(picPath + "datacrow.jpg");
        
        // Every final field above must be assigned exactly once in this block, or the class does
        // not compile. Adding a field therefore means adding its load here too. Only the Image
        // taken from this icon is kept.
        _icoNoPic = new ImageIcon(picPath + "noPicture.gif").getImage();
        _icoUnchecked = new ImageIcon(picPath + "unchecked.gif");
        _icoChecked = new ImageIcon(picPath + "checked.gif");
        _icoPlay16 = new ImageIcon(picPath + "Play16.gif");
        _icoMessages = new ImageIcon(picPath + "messages.gif");
        _icoLabels = new ImageIcon(picPath + "labels.gif");
        _icoTooltips = new ImageIcon(picPath + "tooltips.gif");
        _icoRating0 = new ImageIcon(picPath + "rating0.gif");
        _icoRating1 = new ImageIcon(picPath + "rating1.gif");
        _icoRating2 = new ImageIcon(picPath + "rating2.gif");
        _icoRating3 = new ImageIcon(picPath + "rating3.gif");
        _icoRating4 = new ImageIcon(picPath + "rating4.gif");
        _icoRating5 = new ImageIcon(picPath + "rating5.gif");
        _icoError = new ImageIcon(picPath + "error.gif");
        _icoCategory = new ImageIcon(picPath + "category.gif");
        _icoSettings = new ImageIcon(picPath + "settings.gif");
        _icoLog = new ImageIcon(picPath + "log.gif");
        _icoQuestion = new ImageIcon(picPath + "question.gif");
        // Loads message.gif, singular. This is a different file from messages.gif, which
        // _icoMessages loads, so renaming either file affects only one field.
        _icoWarning = new ImageIcon(picPath + "message.gif");
        _icoInformation = new ImageIcon(picPath + "information.gif");
        _icoAbout = new ImageIcon(picPath + "about.jpg");
        _icoCredits = new ImageIcon(picPath + "credits.jpg");
        _icoReportTitle = new ImageIcon(picPath + "report_title.jpg");
        _icoNew = new ImageIcon(picPath + "new.gif");
        _icoInternet = new ImageIcon(picPath + "internet.gif");
        _icoImport = new ImageIcon(picPath + "import.gif");
        _icoMp3Organizer = new ImageIcon(picPath + "mp3Organizer.gif");
        _icoTechInfo = new ImageIcon(picPath + "techinfo.gif");
        _icoDescription = new ImageIcon(picPath + "description.gif");
        _icoPicture = new ImageIcon(picPath + "picture.gif");
        _icoNavigateUp = new ImageIcon(picPath + "navigate_up.gif");
        _icoNavigateDown = new ImageIcon(picPath + "navigate_down.gif");
        _icoNavigateLeft = new ImageIcon(picPath + "navigate_left.gif");
        _icoNavigateRight = new ImageIcon(picPath + "navigate_right.gif");
        _icoFetch = new ImageIcon(picPath + "fetch.gif");
        _icoBookModule = new ImageIcon(picPath + "bookModule.gif");
        _icoSoftwareModule = new ImageIcon(picPath + "softwareModule.gif");
        _icoMovieModule = new ImageIcon(picPath + "movieModule.gif");
        _icoMusicModule = new ImageIcon(picPath + "musicModule.gif");
        _icoAudioCDModule = new ImageIcon(picPath + "audiocdModule.gif");
        _icoExisting = new ImageIcon(picPath + "existing.gif");
        // The field name and the file name differ here, so the file to replace is annotation.gif.
        _icoNote = new ImageIcon(picPath + "annotation.gif");
        _icoSqlManager = new ImageIcon(picPath + "sqlManager.gif");
        _icoFileBrowser = new ImageIcon(picPath + "fileBrowser.gif");
        
        _icoMenuExport16 =  new ImageIcon(picPath + "export16.gif");
        _icoMenuExport =  new ImageIcon(picPath + "export24.gif");
        _icoMenuWizard = new ImageIcon(picPath + "wizard24.gif");
        _icoMenuWizard16 = new ImageIcon(picPath + "wizard16.gif");
        // The case of file names changes from here on: Import24.gif and Import16.gif are
        // capitalized, while _icoImport above loads import.gif. On a case-sensitive file system
        // each name must match the file on disk exactly, or that icon silently fails to load.
        _icoMenuImport = new ImageIcon(picPath + "Import24.gif");
        _icoMenuImport16 = new ImageIcon(picPath + "Import16.gif");
        _icoMenuHelp = new ImageIcon(picPath + "Help24.gif");  
        _icoMenuHelp16 = new ImageIcon(picPath + "Help16.gif");
        _icoMenuOpen = new ImageIcon(picPath + "Open24.gif");  
        _icoMenuOpen16 = new ImageIcon(picPath + "Open16.gif");
        _icoMenuNew = new ImageIcon(picPath + "New24.gif");
        _icoMenuNew16 = new ImageIcon(picPath + "New16.gif");
        _icoMenuRemove = new ImageIcon(picPath + "Remove24.gif");
        _icoMenuRemove16 = new ImageIcon(picPath + "Remove16.gif");
        _icoMenuSave = new ImageIcon(picPath + "Save24.gif");  
        _icoMenuSave16 = new ImageIcon(picPath + "Save16.gif");
        _icoMenuSaveAll = new ImageIcon(picPath + "SaveAll24.gif"); 
        _icoMenuSaveAll16 = new ImageIcon(picPath + "SaveAll16.gif");
        // Reads the same file as _icoMenuSaveAll16 but builds its own ImageIcon instance, so the
        // two fields are separate objects that currently show the same picture.
        _icoBackupAndRestore = new ImageIcon(picPath + "SaveAll16.gif");        
        _icoMenuFind = new ImageIcon(picPath + "Find24.gif");
        _icoMenuFind16 = new ImageIcon(picPath + "Find16.gif");
        _icoMenuFindAgain = new ImageIcon(picPath + "FindAgain24.gif");
        _icoMenuFindAgain16 = new ImageIcon(picPath + "FindAgain16.gif");
        // Several menu fields load files whose names differ from the field name. Internet search
        // uses Search*.gif, options use Preferences*.gif, category uses History*.gif and exit uses
        // Stop*.gif, so these files are the ones to edit when changing those icons.
        _icoMenuInternetSearch = new ImageIcon(picPath + "Search24.gif");
        _icoMenuInternetSearch16 = new ImageIcon(picPath + "Search16.gif");
        _icoMenuAbout = new ImageIcon(picPath + "About24.gif");
        _icoMenuAbout16 = new ImageIcon(picPath + "About16.gif");
        _icoMenuOption = new ImageIcon(picPath + "Preferences24.gif");
        _icoMenuOption16 = new ImageIcon(picPath + "Preferences16.gif");
        _icoMenuCategory = new ImageIcon(picPath + "History24.gif");
        _icoMenuCategory16 = new ImageIcon(picPath + "History16.gif");
        _icoMenuExit = new ImageIcon(picPath + "Stop24.gif");
        _icoMenuExit16 = new ImageIcon(picPath + "Stop16.gif");
        // This is the last load in the block. Once it returns, every field is set, and any other
        // class reading these fields sees the fully loaded icons.
        _icoMenuAdd = new ImageIcon(picPath + "Add24.gif");
        _icoMenuAdd16 = new ImageIcon(picPath + "Add16.gif");
    }
}
