package net.sf.dc.console.movie;

import net.sf.dc.console.components.panels.TablePanel;
import net.sf.dc.console.forms.AmazonSearchForm;
import net.sf.dc.core.objects.DcObject;

/**
 * Searches IMDB's movies for the item's title.
 */
public class ImdbMovieSearchForm extends AmazonSearchForm {

    /**
     * @param row the item's row; with -1 the result is added as a new item.
     */
    public ImdbMovieSearchForm(final DcObject dcObject, final TablePanel tablePanel, final int row) {
        super(row == -1 ? null : dcObject, tablePanel, "imdb.url", "movies");
    }
}
