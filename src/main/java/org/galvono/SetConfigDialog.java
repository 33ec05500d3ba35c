/*
 * Shows a small dialog with a combo box listing the first column of each row in
 * Profile.configTableModel, preceded by an empty entry, above OK and Cancel buttons. The
 * constructor builds the layout through jbInit, which ends by filling the combo box in myInit, and
 * then packs the dialog. Cancel disposes the dialog, and the combo box is package-visible so its
 * selection can be read from outside.
 */
package org.galvono;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Dialog for selecting a pre-defined configuration.
 * Basically a glorified JOptionPane.
 */
public class SetConfigDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	JPanel panel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	JButton okButton = new JButton();
	JButton cancelButton = new JButton();
	JPanel jPanel2 = new JPanel();
	JPanel jPanel3 = new JPanel();
	JPanel jPanel4 = new JPanel();
	JPanel jPanel5 = new JPanel();
	JPanel jPanel6 = new JPanel();
	JLabel jLabel1 = new JLabel();
	FlowLayout flowLayout1 = new FlowLayout();
	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    /**
     * Raw type that holds the empty first item and each configuration value as an Object taken
     * from the table model.
     */
    JComboBox configComboBox = new JComboBox<>();
	FlowLayout flowLayout2 = new FlowLayout();

	/**
	 * If jbInit throws, the trace is printed and pack is skipped, but the dialog is still
	 * constructed.
	 */
	public SetConfigDialog(Frame frame, String title, boolean modal) {

		super(frame, title, modal);

		try {

			jbInit();
			pack();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	// Default constructor
	public SetConfigDialog() {

		// Uses a null owner frame, an empty title and no modality.
		this(null, "", false);
	}

	/**
	 * All sizes set here are preferred sizes; pack in the constructor derives the final window
	 * size from them.
	 */
	private void jbInit() throws Exception {

		panel1.setLayout(borderLayout1);
		okButton.setPreferredSize(new Dimension(100, 28));
		okButton.setText(Messages.getString("SetConfigDialog.1")); //$NON-NLS-1$
		cancelButton.setPreferredSize(new Dimension(100, 28));
		cancelButton.setText(Messages.getString("SetConfigDialog.2")); //$NON-NLS-1$
		cancelButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {

				cancelButton_actionPerformed(e);
			}
		});
		jLabel1.setPreferredSize(new Dimension(90, 17));
		jLabel1.setText(Messages.getString("SetConfigDialog.3")); //$NON-NLS-1$
		jPanel6.setPreferredSize(new Dimension(350, 150));
		jPanel6.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		jPanel4.setPreferredSize(new Dimension(10, 25));
		jPanel1.setPreferredSize(new Dimension(165, 40));
		jPanel1.setLayout(flowLayout2);
		panel1.setPreferredSize(new Dimension(275, 175));
		jPanel5.setLayout(verticalFlowLayout1);
		jPanel5.setPreferredSize(new Dimension(150, 150));
		configComboBox.setPreferredSize(new Dimension(100, 27));
		// Starts at seven visible rows; myInit may change this once the row count is known.
		configComboBox.setMaximumRowCount(7);
		flowLayout2.setHgap(10);
		getContentPane().add(panel1);
		panel1.add(jPanel1, BorderLayout.SOUTH);
		jPanel1.add(okButton, null);
		jPanel1.add(cancelButton, null);
		panel1.add(jPanel2, BorderLayout.WEST);
		panel1.add(jPanel3, BorderLayout.EAST);
		panel1.add(jPanel4, BorderLayout.NORTH);
		panel1.add(jPanel5, BorderLayout.CENTER);
		jPanel5.add(jPanel6, null);
		jPanel6.add(jLabel1, null);
		jPanel6.add(configComboBox, null);

		// myInit reads Profile.configTableModel, so that model must be set before the dialog is
		// built; if it is null, the exception reaches the constructor's catch and pack is skipped.
		myInit();
	}

	void myInit() {

		ConfigTableModel m = Profile.configTableModel;
		// Adding this item first makes it the initial selection, so no configuration is chosen
		// until the user picks one.
		configComboBox.addItem(""); //$NON-NLS-1$

		int numRows = m.getRowCount();

		for (int i = 0; i < numRows; i++) {

			configComboBox.addItem(m.getValueAt(i, 0));
		}

		// With 10 rows there are 11 items and all 11 show at once. With 5 or 6 rows the limit drops
		// below the starting 7 but still covers every item.
		if (numRows > 4)
			configComboBox.setMaximumRowCount(numRows + 1);
	}

	void cancelButton_actionPerformed(ActionEvent e) {

		// Closes without reading the selection.
		dispose();
	}
}
