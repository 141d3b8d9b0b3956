package net.sf.dc.resources;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * The program's texts, read from DcResources.properties beside this class.
 */
public abstract class DcResources {

    private final static Properties texts = new Properties();

    static {
        try (InputStream in = DcResources.class.getResourceAsStream("DcResources.properties")) {
            texts.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static String getText(final String key) {
        return texts.getProperty(key);
    }

    /**
     * {0} in the text stands for the argument.
     */
    public static String getText(final String key, final String argument) {
        return getText(key).replace("{0}", argument);
    }
}
