/*
 * Wraps a GeoPanel in a dialog with a single Close button at the bottom. Construction builds the
 * layout and then packs the dialog. Pressing Enter in the panel's gridTextField runs the panel's
 * own fromGridButton_actionPerformed handler, so that work is done by GeoPanel.
 */
package org.galvono;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class GeoCalcDialog extends JDialog {
	
	private static final long serialVersionUID = 1L;
	
	private Profile currentProfile = null;
    private JPanel mainPanel = new JPanel();
    private BorderLayout mainLayout = new BorderLayout();
    private JPanel buttonPanel = new JPanel();
    private JButton closeButton = new JButton();
    private JPanel centerPanel = new JPanel();
    private JLabel label = new JLabel();
    private GeoPanel geoPanel;

    //Construct the dialog
    public GeoCalcDialog(Frame frame, String title, boolean modal) {
        // Exceptions from initComponents, including any thrown while creating GeoPanel, are
        // printed and pack() is skipped.
        super(frame, title, modal);
        try {
            initComponents();
            pack();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    //Construct the dialog
    public GeoCalcDialog() {
        this(null, "", false); //$NON-NLS-1$
    }
    //Component initialization
    private void initComponents() throws Exception  {
        // Created first because the listener added at the end of this method attaches to its
        // gridTextField.
        geoPanel = new GeoPanel();
        mainPanel.setLayout(mainLayout);
        closeButton.setText(Messages.getString("GeoCalcDialog.2")); //$NON-NLS-1$
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onClose(e);
            }
        });
        mainPanel.setPreferredSize(new Dimension(630, 120));
        buttonPanel.setPreferredSize(new Dimension(69, 35));
        geoPanel.setPreferredSize(new Dimension(620, 82));
        getContentPane().add(mainPanel);
        mainPanel.add(buttonPanel, "South"); //$NON-NLS-1$
        buttonPanel.add(closeButton, null);
        mainPanel.add(centerPanel, "Center"); //$NON-NLS-1$
        // Takes the main frame's profile only when one exists; otherwise currentProfile stays
        // null.
        if (MainLogFrame.profile != null)
            this.currentProfile = MainLogFrame.profile;
        centerPanel.add(geoPanel, null);
        geoPanel.gridTextField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onGridTextAction(e);
            }
        });
    }

    //Close the dialog
    private void onClose(ActionEvent e) {
    	// Only releases the window; nothing from the panel is kept.
    	dispose();
    }

    private void onGridTextAction(ActionEvent e) {
        geoPanel.fromGridButton_actionPerformed(e);
    }

}
