/*
 * Static helpers that build a new GridBagLayout or GridBagConstraints on each call, so callers
 * never share one constraints object between components.
 */
package net.sf.dc.console;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

public abstract class Layout {

    public static GridBagLayout getGBL() {
        return new GridBagLayout();
    }

    /**
     * Passes all eleven values in the same order to GridBagConstraints' full constructor, so
     * anchor and fill take its constants, such as WEST or BOTH.
     */
    public static GridBagConstraints getGBC(
            final int x,
            final int y,
            final int width,
            final int height,
            final double weightx,
            final double weighty,
            final int anchor,
            final int fill,
            final Insets insets,
            final int ipadx,
            final int ipady) {

        return new GridBagConstraints(x, y, width, height, weightx, weighty, anchor, fill,
                insets, ipadx, ipady);
    }
}
