/*
 * Ties the search form to the amazon.url system property and the books index; a null item makes
 * the chosen result a new row.
 */
package net.sf.dc.console.book;

import net.sf.dc.console.components.panels.TablePanel;
import net.sf.dc.console.forms.AmazonSearchForm;
import net.sf.dc.core.objects.DcObject;

/**
 * Searches Amazon's books for the item's title.
 */
public class AmazonBookSearchForm extends AmazonSearchForm {

    public AmazonBookSearchForm(final DcObject dcObject, final TablePanel tablePanel) {
        super(dcObject, tablePanel, "amazon.url", "books");
    }
}
