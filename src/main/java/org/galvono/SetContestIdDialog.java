/*
 * Lets the user pick one contest short ID from a drop-down and writes it into every row currently
 * selected in the main log table. The constructor runs jbInit, which lays out the components and
 * then calls myInit to fill the combo box, so the list is complete before pack sizes the window.
 * The OK handler works on static state held by MainLogFrame (the table, its sorter and its model).
 * Both buttons close the dialog with dispose.
 */
package org.galvono;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SetContestIdDialog  extends JDialog {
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
	ButtonGroup buttonGroup1 = new ButtonGroup();
	FlowLayout flowLayout1 = new FlowLayout();
	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
	/**
	 * Item 0 is always the blank entry added by myInit, and real IDs start at index 1; the OK
	 * handler relies on this.
	 */
	private final JComboBox contestIdComboBox = new JComboBox();
	private final JPanel spacerPanel = new JPanel();
	
	public SetContestIdDialog(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		// An exception while building the layout is only printed, so the dialog can still be
		// shown, possibly without all of its components.
		try {
			jbInit();
			pack();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	void jbInit() throws Exception {
		panel1.setLayout(borderLayout1);
		okButton.setPreferredSize(new Dimension(90, 30));
		okButton.setText("OK"); //$NON-NLS-1$
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				okButton_actionPerformed(e);
			}
		});
		cancelButton.setPreferredSize(new Dimension(90, 30));
		cancelButton.setText("Cancel"); //$NON-NLS-1$
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelButton_actionPerformed(e);
			}
		});
		jLabel1.setPreferredSize(new Dimension(100, 17));
		jLabel1.setText("Contest ID"); //$NON-NLS-1$
		jPanel6.setPreferredSize(new Dimension(350, 33));
		jPanel6.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		jPanel4.setPreferredSize(new Dimension(10, 15));
		jPanel1.setPreferredSize(new Dimension(165, 40));
		panel1.setPreferredSize(new Dimension(450, 150));
		jPanel5.setLayout(verticalFlowLayout1);
		getContentPane().add(panel1);
		panel1.add(jPanel1, BorderLayout.SOUTH);
		jPanel1.add(okButton, null);
		jPanel1.add(cancelButton, null);
		panel1.add(jPanel2, BorderLayout.WEST);
		panel1.add(jPanel3, BorderLayout.EAST);
		panel1.add(jPanel4, BorderLayout.NORTH);
		panel1.add(jPanel5, BorderLayout.CENTER);
		jPanel5.add(jPanel6,null);
		jPanel6.add(jLabel1, null);
		jPanel6.add(contestIdComboBox);
		contestIdComboBox.setPreferredSize(new Dimension(300, 28));
		contestIdComboBox.setMaximumRowCount(30);
		jPanel5.add(spacerPanel);
		myInit();
	}
	
	void myInit() {
    ContestIdTableModel model = new ContestIdTableModel();
    String[] cids = model.getActiveShortIDs();
    // The blank first entry lets the user leave the contest ID unset; OK with it selected changes
    // nothing.
    contestIdComboBox.addItem(""); //$NON-NLS-1$
    for (int i = 0; i < cids.length; i++) {
      contestIdComboBox.addItem(cids[i]);
    }
	}
	
	/**
	 * Cancel
	 */
	protected void cancelButton_actionPerformed(ActionEvent e) {
		dispose();
	}

	/**
	 * OK
	 */
	protected void okButton_actionPerformed(ActionEvent e) {
		// Index 0 is the blank entry and -1 means nothing is selected. For example, picking the
		// first real ID gives index 1, so the update runs, while the blank entry skips it and only
		// closes the dialog.
		if (contestIdComboBox.getSelectedIndex() > 0) {
      String shortId = contestIdComboBox.getSelectedItem().toString();
      // These are view indices, which can differ from model indices once the table is sorted: view
      // row 0 may be model row 5. Each one is therefore converted through the sorter below.
      int[] rows = MainLogFrame.mainTable.getSelectedRows();
      //	選択された各行にContest IDを設定する。
      for (int i = 0; i < rows.length; i++) {
        //	選択された各行のモデルIndexを取得する。
        int idx = MainLogFrame.mainLogFrame.mainTableSorter.convertRowIndexToModel(rows[i]);
        // The ID is written into column 9 of that model row, then updateUserDefinedRow is called
        // for the same row. With no rows selected, the loop does nothing.
        MainLogFrame.mainTableModel.setAdditional(shortId, idx, 9);
        MainLogFrame.mainTableModel.updateUserDefinedRow(idx);
      }
		}
		// Runs whether or not an ID was applied, so OK always closes the dialog.
		dispose();
	}

}
