/*
 * Offers four check options, with the received and sent checks preset on; on OK it runs
 * Verify.check with them and shows the outcome in a new VerifyResults window. The static
 * resultsDlg holds the latest results window across dialog instances, so each new check can close
 * the previous window, and the tests read it there. The check boxes and the OK button are
 * package-visible so that those tests can reach them.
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
import javax.swing.JPanel;

/**
 * Options of the log check. The results of the last check are shown in resultsDlg.
 */
public class VerifyDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until the first check; each OK replaces it with the new results window.
	 */
	static VerifyResults resultsDlg;

	private JPanel mainPanel = new JPanel();
	private BorderLayout mainLayout = new BorderLayout();
	private JPanel topPanel = new JPanel();
	private VerticalFlowLayout topLayout = new VerticalFlowLayout();
	private JLabel titleLabel = new JLabel();
	JCheckBox receivedCheckBox = new JCheckBox();
	JCheckBox sentCheckBox = new JCheckBox();
	JCheckBox rstLengthCheckBox = new JCheckBox();
	JCheckBox hiddenCheckBox = new JCheckBox();
	private JPanel buttonPanel = new JPanel();
	private FlowLayout buttonLayout = new FlowLayout();
	JButton okButton = new JButton();
	private JButton cancelButton = new JButton();

	public VerifyDialog(Frame parent, String title, boolean modal) {
		super(parent, title, modal);
		// A failure while building is printed; the dialog is still returned, possibly incomplete.
		try {
			initComponents();
			pack();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initComponents() throws Exception {
		mainPanel.setLayout(mainLayout);
		topPanel.setLayout(topLayout);
		// Style 1 is Font.BOLD.
		titleLabel.setFont(new Font("Dialog", 1, 16)); //$NON-NLS-1$
		titleLabel.setText(Messages.getString("VerifyDialog.0")); //$NON-NLS-1$
		receivedCheckBox.setText(Messages.getString("VerifyDialog.1")); //$NON-NLS-1$
		receivedCheckBox.setToolTipText(Messages.getString("VerifyDialog.2")); //$NON-NLS-1$
		receivedCheckBox.setSelected(true);
		sentCheckBox.setText(Messages.getString("VerifyDialog.3")); //$NON-NLS-1$
		sentCheckBox.setToolTipText(Messages.getString("VerifyDialog.4")); //$NON-NLS-1$
		sentCheckBox.setSelected(true);
		rstLengthCheckBox.setText(Messages.getString("VerifyDialog.5")); //$NON-NLS-1$
		hiddenCheckBox.setText(Messages.getString("VerifyDialog.6")); //$NON-NLS-1$
		hiddenCheckBox.setToolTipText(Messages.getString("VerifyDialog.7")); //$NON-NLS-1$
		okButton.setText(Messages.getString("VerifyDialog.8")); //$NON-NLS-1$
		okButton.setPreferredSize(new Dimension(105, 27));
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				okPressed(e);
			}
		});
		cancelButton.setText(Messages.getString("VerifyDialog.9")); //$NON-NLS-1$
		cancelButton.setPreferredSize(new Dimension(105, 27));
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		buttonPanel.setLayout(buttonLayout);
		// pack() in the constructor sizes the dialog from this preferred size.
		mainPanel.setPreferredSize(new Dimension(420, 220));
		getContentPane().add(mainPanel);
		mainPanel.add(topPanel, BorderLayout.CENTER);
		topPanel.add(titleLabel, null);
		topPanel.add(receivedCheckBox, null);
		topPanel.add(sentCheckBox, null);
		topPanel.add(rstLengthCheckBox, null);
		topPanel.add(hiddenCheckBox, null);
		mainPanel.add(buttonPanel, BorderLayout.SOUTH);
		buttonPanel.add(okButton, null);
		buttonPanel.add(cancelButton, null);
		// Enter anywhere in the dialog presses OK and runs the check.
		getRootPane().setDefaultButton(okButton);
	}

	/**
	 * Checks the log with the chosen options and shows what was found in a new results list; the
	 * list of an earlier check is closed.
	 */
	private void okPressed(ActionEvent e) {
		// This options dialog is closed before the check runs, so only the results window stays on
		// screen.
		dispose();
		if (resultsDlg != null) {
			resultsDlg.dispose();
		}
		// Created without a title and not modal, and stored in resultsDlg before the check runs;
		// its title is set once the error count is known.
		resultsDlg = new VerifyResults(MainLogFrame.mainLogFrame, "", false); //$NON-NLS-1$
		// The first argument is fixed to true; the others follow the boxes in their order:
		// received, sent, RST length, hidden.
		int errors = new Verify().check(true, receivedCheckBox.isSelected(), sentCheckBox.isSelected(),
				rstLengthCheckBox.isSelected(), hiddenCheckBox.isSelected());
		if (MainLogFrame.trace > 1) System.out.println("VerifyDialog: " + errors + " errors"); //$NON-NLS-1$ //$NON-NLS-2$
		// The count is appended to the message text, so a check that finds 3 errors adds "3" to
		// its end.
		resultsDlg.setTitle(Messages.getString("VerifyDialog.10") + errors); //$NON-NLS-1$
		// Size and position come from the screen manager's stored values for the results window.
		MainLogFrame.mainLogFrame.placeWindow(resultsDlg, MainLogFrame.screenManager.getVerifyResultsDlgSize(),
				MainLogFrame.screenManager.getVerifyResultsDlgLocation());
		resultsDlg.setVisible(true);
	}
}
