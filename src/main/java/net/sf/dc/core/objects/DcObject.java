package net.sf.dc.core.objects;

import java.util.Arrays;
import java.util.UUID;

import net.sf.dc.core.modules.DCModule;

/**
 * An item of a module: one text value per field of the module, in the module's field order.
 */
public class DcObject {

    private final DCModule module;
    private final String[] values;
    private String ID;
    private int row = -1;

    public DcObject(final DCModule module) {
        this.module = module;
        this.values = new String[module.getFields().length];
        Arrays.fill(this.values, "");
    }

    public DCModule getModule() {
        return this.module;
    }

    public String getID() {
        return this.ID;
    }

    /**
     * Gives this item a new unique ID.
     */
    public void setIDs() {
        this.ID = UUID.randomUUID().toString();
    }

    public void setRow(final int row) {
        this.row = row;
    }

    public String getValue(final int field) {
        return this.values[field];
    }

    /**
     * A null value is kept as an empty text.
     */
    public void setValue(final int field, final String value) {
        this.values[field] = value == null ? "" : value;
    }

    /**
     * The title, the first field, names the item in lists.
     */
    @Override
    public String toString() {
        return this.values[0];
    }
}
