/*
 * Same as the book form but with the software index; the item is passed as given, so null makes
 * the chosen result a new row.
 */
package net.sf.dc.console.software;

import net.sf.dc.console.components.panels.TablePanel;
import net.sf.dc.console.forms.AmazonSearchForm;
import net.sf.dc.core.objects.DcObject;

/**
 * Searches Amazon's software for the item's title.
 */
public class AmazonSoftwareSearchForm extends AmazonSearchForm {

    public AmazonSoftwareSearchForm(final DcObject dcObject, final TablePanel tablePanel) {
        super(dcObject, tablePanel, "amazon.url", "software");
    }
}
