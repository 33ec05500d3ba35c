/*
 * Builds a dialog that replaces, in one chosen column of the main QSO table model, every cell
 * whose whole value equals the text to find. The user picks one of five column names, and the
 * combo index is mapped through cols to a model column. Replace all then walks all model rows,
 * writes the replacement into each matching cell, and reports how many cells were changed. The
 * dialog stays open after replacing, so several replacements can run before Close disposes it.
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ReplaceDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	JPanel              panel1              = new JPanel();
	BorderLayout        borderLayout1       = new BorderLayout();
	JPanel              jPanel2             = new JPanel();
	JPanel              jPanel1             = new JPanel();
	JButton             closeButton         = new JButton();
	JPanel              jPanel3             = new JPanel();
	JPanel              jPanel4             = new JPanel();
	JPanel              jPanel5             = new JPanel();
	JLabel              jLabel1             = new JLabel();
	JComboBox           columnComboBox          = new JComboBox();
	JPanel              jPanel6             = new JPanel();
	JPanel              jPanel7             = new JPanel();
	JTextField          findTextField       = new JTextField();
	JTextField          replaceTextField    = new JTextField();
	JPanel              jPanel8             = new JPanel();
	JLabel              jLabel3             = new JLabel();
	JLabel              jLabel2             = new JLabel();
	JPanel              jPanel9             = new JPanel();
	JButton             replaceAllButton       = new JButton();
	FlowLayout          flowLayout1         = new FlowLayout();
	FlowLayout          flowLayout2         = new FlowLayout();
	FlowLayout          flowLayout3         = new FlowLayout();
	FlowLayout          flowLayout4         = new FlowLayout();
	VerticalFlowLayout  verticalFlowLayout1 = new VerticalFlowLayout();
	/**
	 * Model column for each combo entry, by position: entry 0 edits column 2, entry 1 column 3,
	 * entry 2 column 4, entry 3 column 7 and entry 4 column 8. It must stay in step with the five
	 * items added in myInit.
	 */
	int[]               cols = {2, 3, 4, 7, 8};
	JPanel              jPanel10            = new JPanel();
	JLabel              warningLabel        = new JLabel();




	/**
	 * Errors while building are printed and swallowed, and pack runs only when buildLayout
	 * completes.
	 */
	public ReplaceDialog(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		try {
			buildLayout();
			pack();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ReplaceDialog() {
		this(null, "", false);
	}

	private void buildLayout() throws Exception {
		panel1.setLayout(borderLayout1);
		closeButton.setPreferredSize(new Dimension(90, 27));
		closeButton.setText(Messages.getString("ReplaceDialog.2"));
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				closeButton_actionPerformed(e);
			}
		});
		panel1.setPreferredSize(new Dimension(350, 260));
		jLabel1.setPreferredSize(new Dimension(90, 15));
		jLabel1.setText(Messages.getString("ReplaceDialog.3"));
		jPanel6.setPreferredSize(new Dimension(300, 35));
		jPanel6.setLayout(flowLayout1);
		columnComboBox.setPreferredSize(new Dimension(150, 25));
		columnComboBox.setPopupVisible(false);
		jPanel7.setPreferredSize(new Dimension(300, 35));
		jPanel7.setLayout(flowLayout2);
		findTextField.setPreferredSize(new Dimension(150, 27));
		findTextField.setText("");
		replaceTextField.setPreferredSize(new Dimension(150, 27));
		replaceTextField.setText("");
		jPanel8.setPreferredSize(new Dimension(300, 35));
		jPanel8.setLayout(flowLayout3);
		jLabel3.setPreferredSize(new Dimension(90, 15));
		jLabel3.setText(Messages.getString("ReplaceDialog.6"));
		jLabel2.setPreferredSize(new Dimension(90, 15));
		jLabel2.setText(Messages.getString("ReplaceDialog.7"));
		jPanel9.setPreferredSize(new Dimension(320, 40));
		jPanel9.setLayout(flowLayout4);
		replaceAllButton.setMaximumSize(new Dimension(47, 25));
		replaceAllButton.setPreferredSize(new Dimension(120, 30));
		replaceAllButton.setText(Messages.getString("ReplaceDialog.8"));
		replaceAllButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				replaceAllButton_actionPerformed(e);
			}
		});
		flowLayout1.setAlignment(FlowLayout.LEFT);
		flowLayout2.setAlignment(FlowLayout.LEFT);
		flowLayout3.setAlignment(FlowLayout.LEFT);
		jPanel1.setPreferredSize(new Dimension(71, 40));
		jPanel5.setLayout(verticalFlowLayout1);
		flowLayout4.setAlignment(FlowLayout.CENTER);
		warningLabel.setText(Messages.getString("ReplaceDialog.9"));
		getContentPane().add(panel1);
		panel1.add(jPanel2,  BorderLayout.WEST);
		panel1.add(jPanel1,  BorderLayout.SOUTH);
		jPanel1.add(closeButton, null);
		panel1.add(jPanel3,  BorderLayout.NORTH);
		panel1.add(jPanel4,  BorderLayout.EAST);
		panel1.add(jPanel5,  BorderLayout.CENTER);
		jPanel5.add(jPanel6, null);
		jPanel6.add(jLabel1, null);
		jPanel6.add(columnComboBox, null);

		jPanel5.add(jPanel7, null);
		jPanel7.add(jLabel3, null);
		jPanel7.add(findTextField, null);

		jPanel5.add(jPanel8, null);
		jPanel8.add(jLabel2, null);
		jPanel8.add(replaceTextField, null);

		jPanel5.add(jPanel10, null);
		jPanel10.add(warningLabel, null);

		jPanel5.add(jPanel9, null);
		jPanel9.add(replaceAllButton, null);

		// myInit runs last, after the combo box is placed, and fills the combo box in the order
		// cols expects.
		myInit();
	}

	/**
	 * The order of these five items fixes, through cols, which model column each choice edits.
	 */
	void myInit() {

		columnComboBox.addItem(Messages.getString("ReplaceDialog.10"));
		columnComboBox.addItem(Messages.getString("ReplaceDialog.11"));
		columnComboBox.addItem(Messages.getString("ReplaceDialog.12"));
		columnComboBox.addItem(Messages.getString("ReplaceDialog.13"));
		columnComboBox.addItem(Messages.getString("ReplaceDialog.14"));
	}



	void closeButton_actionPerformed(ActionEvent e) {
		dispose();
	}

	void replaceAllButton_actionPerformed(ActionEvent e) {
		String findThis = findTextField.getText();
		// An empty search string ends the action without any message, so this action never fills
		// empty cells.
		if (findThis.length() == 0)
			return;
		int cntr = 0;
		// Every row of the log, also those a filter hides from the table.
		int noOfFields = MainLogFrame.mainTableModel.getRowCount();
		String replaceThis = replaceTextField.getText();
		int fieldNo = columnComboBox.getSelectedIndex();
		int col = -1; //column in QSO table
		// An index outside cols, such as -1 when nothing is selected, leaves col at -1 and ends
		// the action silently.
		if ((fieldNo >= 0)&&(fieldNo < cols.length)) col = cols[fieldNo];
		if (col < 0)  return;
		for (int i = 0; i < noOfFields; i++) {
			Object s = MainLogFrame.mainTableModel.getValueAt(i, col);
			// Matching is exact and case-sensitive on the whole value. With find "ab", a cell "ab"
			// is replaced but "abc" and "AB" are not. The match is decided by equals called on the
			// cell value.
			if (s.equals(findThis)) {
				// Writes go through the model, with one setValueAt call per matching row.
				MainLogFrame.mainTableModel.setValueAt(replaceThis, i, col);
				cntr++;
			}
		}
		// The count is shown even when it is 0; for example, three matching rows give "3" followed
		// by the localized message text.
		JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, ""+cntr+Messages.getString("ReplaceDialog.15"),Messages.getString("ReplaceDialog.16"),JOptionPane.INFORMATION_MESSAGE);
	}
}
