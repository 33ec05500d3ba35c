/*
 * Builds a dialog for choosing at most one country from a scrollable list, with a header, a
 * message line and a date line above the list. jbInit puts spacer panels around the list and a
 * bottom stack of two button rows: NO-DXCC and Clear, then OK and Cancel. The list allows a single
 * selection. Clear and a checked NO-DXCC box both empty that selection, and Cancel disposes of the
 * dialog. The components are package-private fields, so code in the same package can reach the
 * list and labels directly.
 */
package org.galvono;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class SetCountryDialog  extends JDialog {
	private static final long serialVersionUID = 1L;
	JPanel panel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JButton okButton = new JButton();
	JPanel jPanel3 = new JPanel();
	JButton cancelButton = new JButton();
	JLabel headerLabel = new JLabel();
	FlowLayout flowLayout1 = new FlowLayout();
	JPanel jPanel4 = new JPanel();
	JPanel jPanel5 = new JPanel();
	JLabel messageLabel = new JLabel();
	BorderLayout borderLayout2 = new BorderLayout();
	JScrollPane jScrollPane = new JScrollPane();
	/**
	 * Holds the countries to choose from. The SINGLE_SELECTION mode set in jbInit keeps at most
	 * one item selected.
	 */
	JList countryList = new JList();
	JPanel jPanel6 = new JPanel();
	JLabel dateLabel = new JLabel();
	FlowLayout flowLayout2 = new FlowLayout();
	JButton clearButton = new JButton();
	JPanel jPanel7 = new JPanel();
	JPanel jPanel8 = new JPanel();
	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
	FlowLayout flowLayout3 = new FlowLayout();
	FlowLayout flowLayout4 = new FlowLayout();
	/**
	 * Stands for choosing no country; checking it clears any selection in the list.
	 */
	JCheckBox noDxccCheckBox = new JCheckBox();

	public SetCountryDialog(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
		// An exception while building the layout is only printed, so the dialog may appear without
		// all of its components.
		try {
			jbInit();
			pack();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Creates a non-modal dialog with no owner frame and an empty title.
	 */
	public SetCountryDialog() {
		this(null, "", false); //$NON-NLS-1$
	}
	
	private void jbInit() throws Exception {
		panel1.setLayout(borderLayout1);
		// Button, header and tooltip texts come from Messages, looked up by keys of the form
		// SetCountryDialog.n.
		okButton.setText(Messages.getString("SetCountryDialog.2")); //$NON-NLS-1$
		if (!UIManager.getLookAndFeel().getName().startsWith("Mac")) { //$NON-NLS-1$
			okButton.setPreferredSize(new Dimension(100, 27));
			cancelButton.setPreferredSize(new Dimension(100, 27));
		}
		okButton.setPreferredSize(new Dimension(100, 30));
		okButton.setToolTipText(Messages.getString("SetCountryDialog.4")); //$NON-NLS-1$
		cancelButton.setText(Messages.getString("SetCountryDialog.5")); //$NON-NLS-1$
		cancelButton.setPreferredSize(new Dimension(100, 30));
		cancelButton.setToolTipText(Messages.getString("SetCountryDialog.6")); //$NON-NLS-1$
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelButton_actionPerformed(e);
			}
		});
		headerLabel.setText(Messages.getString("SetCountryDialog.7")); //$NON-NLS-1$
		headerLabel.setHorizontalAlignment(SwingConstants.CENTER);
		headerLabel.setPreferredSize(new Dimension(220, 35));
		headerLabel.setFont(new Font("Dialog", 1, 16)); //$NON-NLS-1$
		jPanel4.setPreferredSize(new Dimension(20, 10));
		jPanel5.setLayout(borderLayout2);
		messageLabel.setPreferredSize(new Dimension(250, 20));
		jScrollPane.setAutoscrolls(true);
		jScrollPane.setPreferredSize(new Dimension(259, 300));
		panel1.setPreferredSize(new Dimension(300, 400));
		panel1.setMinimumSize(new Dimension(300, 300));
		jPanel1.setPreferredSize(new Dimension(20, 10));
		// jPanel2 stacks the two button rows vertically with VerticalFlowLayout. Its 85-pixel
		// height fits the 35-pixel NO-DXCC/Clear row plus the 40-pixel OK/Cancel row.
		jPanel2.setPreferredSize(new Dimension(161, 85));
		jPanel2.setLayout(verticalFlowLayout1);
		jPanel3.setPreferredSize(new Dimension(10, 40));
		jPanel3.setLayout(flowLayout1);
		
		jPanel6.setMinimumSize(new Dimension(10, 50));
		jPanel6.setPreferredSize(new Dimension(250, 55));
		jPanel6.setLayout(flowLayout2);
		dateLabel.setMaximumSize(new Dimension(250, 17));
		dateLabel.setMinimumSize(new Dimension(250, 17));
		dateLabel.setPreferredSize(new Dimension(250, 17));
		flowLayout2.setAlignment(FlowLayout.LEFT);
		countryList.setDoubleBuffered(true);
		
		countryList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		clearButton.setPreferredSize(new Dimension(100, 27));
		clearButton.setToolTipText(Messages.getString("SetCountryDialog.9")); //$NON-NLS-1$
		clearButton.setText(Messages.getString("SetCountryDialog.10")); //$NON-NLS-1$
		clearButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				clearButton_actionPerformed(e);
			}
		});
		jPanel8.setPreferredSize(new Dimension(83, 35));
		jPanel8.setLayout(flowLayout4);
		jPanel7.setPreferredSize(new Dimension(161, 40));
		jPanel7.setLayout(flowLayout3);
		noDxccCheckBox.setPreferredSize(new Dimension(100, 23));
		noDxccCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
		noDxccCheckBox.setText("NO-DXCC");
		noDxccCheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				noDxccCheckBox_actionPerformed(e);
			}
		});
		noDxccCheckBox.setToolTipText(Messages.getString("SetCountryDialog.12")); //$NON-NLS-1$
		// A 15-pixel horizontal gap separates the NO-DXCC box from the Clear button in jPanel8.
		flowLayout4.setHgap(15);
		getContentPane().add(panel1);
		panel1.add(jPanel1, BorderLayout.WEST);
		panel1.add(jPanel2, BorderLayout.SOUTH);
		jPanel2.add(jPanel8);
		jPanel8.add(noDxccCheckBox);
		jPanel8.add(clearButton);
		jPanel2.add(jPanel7);
		jPanel7.add(okButton);
		jPanel7.add(cancelButton);
		panel1.add(jPanel3, BorderLayout.NORTH);
		jPanel3.add(headerLabel, null);
		panel1.add(jPanel4, BorderLayout.EAST);
		// The center panel puts the message and date labels (jPanel6) at its top, and the
		// scrolling list takes the remaining height.
		panel1.add(jPanel5, BorderLayout.CENTER);
		jPanel5.add(jScrollPane, BorderLayout.CENTER);
		jPanel5.add(jPanel6, BorderLayout.NORTH);
		jPanel6.add(messageLabel, null);
		jPanel6.add(dateLabel, null);
		// The list goes into the viewport so it scrolls inside jScrollPane instead of growing the
		// dialog.
		jScrollPane.getViewport().add(countryList, null);
	}
	
	void cancelButton_actionPerformed(ActionEvent e) {
		dispose();
	}

	public void clearButton_actionPerformed(ActionEvent e) {
		// Leaves the list with nothing selected; the NO-DXCC box keeps its state.
		countryList.clearSelection();
	}

	public void noDxccCheckBox_actionPerformed(ActionEvent e) {
		// Only checking the box clears the list; unchecking it leaves the list as it is.
		if (noDxccCheckBox.isSelected())
			countryList.clearSelection();
	}
}
