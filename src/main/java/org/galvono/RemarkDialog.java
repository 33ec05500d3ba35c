/*
 * Builds a dialog for entering a remark and choosing between insert and append, with append
 * selected at start. jbInit lays out the controls and ends with myInit, which puts the two radio
 * buttons in one group so that selecting one clears the other. The Cancel button disposes the
 * dialog. The fields are package-visible, so code in the same package can read the typed text and
 * the chosen option.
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
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class RemarkDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	JPanel          panel1              = new JPanel();
	BorderLayout    borderLayout1       = new BorderLayout();
	JPanel          jPanel1             = new JPanel();
	JButton         okButton      = new JButton();
	JButton         cancelButton        = new JButton();
	JPanel          jPanel2             = new JPanel();
	JPanel          jPanel3             = new JPanel();
	JPanel          jPanel4             = new JPanel();
	JPanel          jPanel5             = new JPanel();
	JPanel          jPanel6             = new JPanel();
	JLabel          jLabel1             = new JLabel();
	JTextField      remarkTextField     = new JTextField();
	ButtonGroup     buttonGroup1        = new ButtonGroup();
	JRadioButton    insertRadioButton   = new JRadioButton();
	JRadioButton    appendRadioButton   = new JRadioButton();
	JPanel          jPanel7             = new JPanel();
	JLabel          jLabel2             = new JLabel();
	FlowLayout      flowLayout1         = new FlowLayout();
	FlowLayout      flowLayout2         = new FlowLayout();
	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();

	/**
	 * Exceptions from jbInit are printed and swallowed, and pack is then skipped, so the dialog is
	 * returned without being sized from its contents.
	 */
	public RemarkDialog(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		try {
			jbInit();
			pack();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates the dialog with no owner frame, an empty title, and no modality.
	 */
	public RemarkDialog() {
		this(null, "", false);
	}

	void jbInit() throws Exception {
		panel1.setLayout(borderLayout1);
		okButton.setPreferredSize(new Dimension(90, 30));
		okButton.setText(Messages.getString("RemarkDialog.1"));
		cancelButton.setPreferredSize(new Dimension(90, 30));
		cancelButton.setText(Messages.getString("RemarkDialog.2"));
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelButton_actionPerformed(e);
			}
		});
		jLabel1.setPreferredSize(new Dimension(100, 17));
		jLabel1.setText(Messages.getString("RemarkDialog.3"));
		remarkTextField.setPreferredSize(new Dimension(250, 27));
		insertRadioButton.setPreferredSize(new Dimension(80, 25));
		insertRadioButton.setText(Messages.getString("RemarkDialog.4"));
		insertRadioButton.setToolTipText(Messages.getString("RemarkDialog.5"));
		appendRadioButton.setPreferredSize(new Dimension(80, 25));
		// Append is the default; grouping the buttons later in myInit keeps this selection,
		// because only one button is selected at that point.
		appendRadioButton.setSelected(true);
		appendRadioButton.setText(Messages.getString("RemarkDialog.6"));
		appendRadioButton.setToolTipText(Messages.getString("RemarkDialog.7"));
		jLabel2.setPreferredSize(new Dimension(100, 17));
		jLabel2.setToolTipText(Messages.getString("RemarkDialog.8"));
		jLabel2.setText(Messages.getString("RemarkDialog.9"));
		jPanel6.setPreferredSize(new Dimension(350, 33));
		jPanel6.setLayout(flowLayout1);
		jPanel7.setPreferredSize(new Dimension(350, 35));
		jPanel7.setLayout(flowLayout2);
		// Both rows are left-aligned and both labels are 100 pixels wide, so the text field and
		// the first radio button start at the same horizontal position.
		flowLayout1.setAlignment(FlowLayout.LEFT);
		flowLayout2.setAlignment(FlowLayout.LEFT);
		jPanel4.setPreferredSize(new Dimension(10, 25));
		jPanel1.setPreferredSize(new Dimension(165, 40));
		panel1.setPreferredSize(new Dimension(400, 150));
		// The centre panel stacks the remark row above the insert/append row.
		jPanel5.setLayout(verticalFlowLayout1);
		// The panels on the north, west and east of the BorderLayout hold nothing and serve only
		// as spacing around the centre panel.
		getContentPane().add(panel1);
		panel1.add(jPanel1, BorderLayout.SOUTH);
		jPanel1.add(okButton, null);
		jPanel1.add(cancelButton, null);
		panel1.add(jPanel2,  BorderLayout.WEST);
		panel1.add(jPanel3,  BorderLayout.EAST);
		panel1.add(jPanel4,  BorderLayout.NORTH);
		panel1.add(jPanel5,  BorderLayout.CENTER);
		jPanel5.add(jPanel6, null);
		jPanel6.add(jLabel1, null);
		jPanel6.add(remarkTextField, null);
		jPanel5.add(jPanel7, null);
		jPanel7.add(jLabel2, null);
		jPanel7.add(insertRadioButton, null);
		jPanel7.add(appendRadioButton, null);
		myInit();
	}

	/**
	 * This must run after both radio buttons exist and after append has been selected; grouping
	 * them makes the two choices mutually exclusive.
	 */
	void myInit() {
		buttonGroup1.add(insertRadioButton);
		buttonGroup1.add(appendRadioButton);
	}

	void cancelButton_actionPerformed(ActionEvent e) {
		dispose();
	}
}
