/*
 * Builds ten rows, each a numbered label and a combo box that offers an empty entry followed by
 * every name in UserDefined.candidateUserFieldNames. Each box is preset from a fresh UserDefined's
 * current name for that slot. OK copies each slot's selection into UserDefined's static names and
 * into the profile, saves the profile, then refreshes the main table model. Cancel only disposes
 * the dialog.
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
 * Editor of the ten user-defined columns: each slot is given one of UserDefined's candidate
 * fields, or none. OK stores the choice in UserDefined and in the profile, and renames the
 * log's columns.
 */
public class UserDefinedDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	private JPanel mainPanel = new JPanel();
	private JPanel slotPanel = new JPanel();
	private VerticalFlowLayout slotLayout = new VerticalFlowLayout();
	private JPanel buttonPanel = new JPanel();
	private JButton okButton = new JButton();
	private JButton cancelButton = new JButton();
	private JComboBox<String>[] slotComboBoxes;

	@SuppressWarnings("unchecked")
	public UserDefinedDialog(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
		// Ten slots, and the loops in initComponents and okButton_actionPerformed take their count
		// from this length. The array is raw because Java cannot create an array of a generic
		// type, which is why the unchecked warning is suppressed.
		slotComboBoxes = new JComboBox[10];
		// A failure while building is printed, and the dialog is still returned, possibly
		// incomplete.
		try {
			initComponents();
			pack();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initComponents() throws Exception {
		UserDefined userDefined = new UserDefined();
		mainPanel.setLayout(new BorderLayout());
		slotPanel.setLayout(slotLayout);
		slotLayout.setVgap(2);
		for (int i = 0; i < slotComboBoxes.length; i++) {
			JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
			JLabel label = new JLabel(Messages.getString("UserDefinedDialog.0") + (i + 1)); //$NON-NLS-1$
			// The fixed label width lines the combo boxes up in one column, because every row is
			// its own FlowLayout panel.
			label.setPreferredSize(new Dimension(80, 20));
			slotComboBoxes[i] = new JComboBox<String>();
			// The empty first item becomes the selection when it is added, so it stands for no
			// field. The setSelectedItem call below leaves it selected when the stored name is not
			// among the candidates, since a non-editable JComboBox ignores items it does not hold.
			slotComboBoxes[i].addItem(""); //$NON-NLS-1$
			for (int k = 0; k < UserDefined.candidateUserFieldNames.length; k++) {
				slotComboBoxes[i].addItem(UserDefined.candidateUserFieldNames[k]);
			}
			slotComboBoxes[i].setSelectedItem(userDefined.getName(i));
			slotComboBoxes[i].setPreferredSize(new Dimension(120, 24));
			row.add(label);
			row.add(slotComboBoxes[i]);
			slotPanel.add(row);
		}
		okButton.setText(Messages.getString("UserDefinedDialog.1")); //$NON-NLS-1$
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				okButton_actionPerformed(e);
			}
		});
		cancelButton.setText(Messages.getString("UserDefinedDialog.2")); //$NON-NLS-1$
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		mainPanel.add(slotPanel, BorderLayout.CENTER);
		mainPanel.add(buttonPanel, BorderLayout.SOUTH);
		getContentPane().add(mainPanel);
	}

	private void okButton_actionPerformed(ActionEvent e) {
		for (int i = 0; i < slotComboBoxes.length; i++) {
			// Slot i of the dialog is column i both in UserDefined and in the profile; an empty
			// choice is stored as the empty string.
			String name = slotComboBoxes[i].getSelectedItem().toString();
			UserDefined.setUserFieldName(i, name);
			MainLogFrame.profile.setUserDefinedColumn(i, name);
		}
		// Saved once, after all ten slots are set, rather than once per slot.
		MainLogFrame.profile.save();
		// the log's column names and user-defined cells follow the new choice
		MainLogFrame.mainTableModel.updateUserDefined();
		dispose();
	}
}
