/*
 * Base panel that keeps a tab's title and icon and puts a status line and a progress bar in its
 * south area. The other BorderLayout areas are left to subclasses.
 */
package net.sf.dc.console.components;

import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * A panel with a status line and a progress bar at its bottom.
 */
public class DcPanel extends JPanel {

    private final String title;
    private final ImageIcon icon;
    /**
     * Starts as a space rather than empty, so the label keeps its text height before the first
     * status arrives.
     */
    private final JLabel labelStatus = new JLabel(" ");
    private final JProgressBar progressBar = new JProgressBar(0, 100);

    public DcPanel(final String title, final ImageIcon icon) {
        super(new BorderLayout());
        this.title = title;
        this.icon = icon;

        JPanel panelStatus = new JPanel(new BorderLayout());
        panelStatus.add(this.labelStatus, BorderLayout.CENTER);
        panelStatus.add(this.progressBar, BorderLayout.EAST);
        this.add(panelStatus, BorderLayout.SOUTH);
    }

    public String getTitle() {
        return this.title;
    }

    public ImageIcon getIcon() {
        return this.icon;
    }

    public void setStatus(final String status) {
        this.labelStatus.setText(status);
    }

    /**
     * @param value percentage done, from 0 to 100.
     */
    public void updateProgressBar(final int value) {
        // The bar's model clamps the value, so anything outside 0 to 100 shows as the nearest end.
        this.progressBar.setValue(value);
    }
}
