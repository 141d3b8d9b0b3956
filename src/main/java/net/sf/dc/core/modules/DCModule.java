package net.sf.dc.core.modules;

import java.util.Arrays;

import javax.swing.ImageIcon;

import net.sf.dc.core.objects.DcObject;

/**
 * A kind of item, such as books, with its fields and the internet updates it allows.
 */
public class DCModule {

    private final int index;
    private final String name;
    private final String objectName;
    private final ImageIcon icon;
    private final String[] fields;
    private final boolean[] fieldsShown;
    private final boolean imdbUpdateAllowed;
    private final boolean amazonUpdateAllowed;

    public DCModule(
            final int index,
            final String name,
            final String objectName,
            final ImageIcon icon,
            final String[] fields,
            final boolean imdbUpdateAllowed,
            final boolean amazonUpdateAllowed) {

        this.index = index;
        this.name = name;
        this.objectName = objectName;
        this.icon = icon;
        this.fields = fields;
        this.fieldsShown = new boolean[fields.length];
        Arrays.fill(this.fieldsShown, true);
        this.imdbUpdateAllowed = imdbUpdateAllowed;
        this.amazonUpdateAllowed = amazonUpdateAllowed;
    }

    public int getIndex() {
        return this.index;
    }

    public String getName() {
        return this.name;
    }

    public String getObjectName() {
        return this.objectName;
    }

    public ImageIcon getIcon() {
        return this.icon;
    }

    public String[] getFields() {
        return this.fields;
    }

    /**
     * @return the field's index, or -1 when the module has no field of that name.
     */
    public int getFieldIndex(final String field) {
        return Arrays.asList(this.fields).indexOf(field);
    }

    /**
     * Whether the field is shown as a column; see DcTable.applyDefinitions.
     */
    public boolean isFieldShown(final int field) {
        return this.fieldsShown[field];
    }

    public void setFieldShown(final int field, final boolean shown) {
        this.fieldsShown[field] = shown;
    }

    public boolean isImdbUpdateAllowed() {
        return this.imdbUpdateAllowed;
    }

    public boolean isAmazonUpdateAllowed() {
        return this.amazonUpdateAllowed;
    }

    /**
     * None of the modules has a child module.
     */
    public DCModule getChildModule() {
        return null;
    }

    /**
     * @return a new empty item of this module, without an ID.
     */
    public DcObject getDCObject() {
        return new DcObject(this);
    }
}
