/*
 * Dialog that takes either a date or a line number and scrolls the main log table to that entry.
 * OK converts the typed text to a model row, maps it with
 * MainLogFrame.mainLogFrame.convertModelRowToViewRow and passes the result to
 * repositionAndRepaint. Both buttons dispose the dialog. It reads the static
 * MainLogFrame.mainLogFrame and MainLogFrame.mainTableModel, so those must be set before the
 * dialog is built and used.
 */
package org.galvono;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class GotoDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	private JPanel contentPanel = new JPanel();
	private BorderLayout borderLayout = new BorderLayout();
	private JPanel buttonPanel = new JPanel();
	private JButton okButton = new JButton();
	private JButton cancelButton = new JButton();
	private JPanel centerPanel = new JPanel();
	private ButtonGroup radioGroup = new ButtonGroup();
	private JPanel inputPanel = new JPanel();
	private JTextField gotoTextField = new JTextField();
	private JLabel inputLabel = new JLabel();
	private JLabel messageLabel = new JLabel();
	private JPanel radioPanel = new JPanel();
	private JRadioButton dateRadioButton = new JRadioButton();
	private JRadioButton lineRadioButton = new JRadioButton();
	
	private VerticalFlowLayout verticalLayout = new VerticalFlowLayout();
	
	/**
	 * pack runs only if initComponents completes. An exception there, such as a null
	 * MainLogFrame.mainLogFrame when its font is read, is printed, and the rest of the setup and
	 * the packing are skipped.
	 */
	public GotoDialog(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		try {
			initComponents();
			pack();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parentless, untitled and non-modal.
	 */
	public GotoDialog() {
		this(null, "", false); //$NON-NLS-1$
	}

	private void initComponents() throws Exception {
		contentPanel.setLayout(borderLayout);
		// Tab from OK moves focus to Cancel.
		okButton.setNextFocusableComponent(cancelButton);
		cancelButton.setPreferredSize(new Dimension(90, 30));
		okButton.setPreferredSize(new Dimension(90, 30));
		okButton.setText(Messages.getString("GotoDialog.1")); //$NON-NLS-1$
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onOkClicked(e);
			}
		});
		cancelButton.setText(Messages.getString("GotoDialog.2")); //$NON-NLS-1$
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onCancelClicked(e);
			}
		});
		centerPanel.setLayout(verticalLayout);
		contentPanel.setPreferredSize(new Dimension(250, 185));
		contentPanel.setRequestFocusEnabled(false);
		buttonPanel.setRequestFocusEnabled(false);
		centerPanel.setRequestFocusEnabled(false);
		inputLabel.setPreferredSize(new Dimension(60, 17));
		inputLabel.setRequestFocusEnabled(false);
		inputLabel.setText(Messages.getString("GotoDialog.3")); //$NON-NLS-1$
		messageLabel.setFont(MainLogFrame.mainLogFrame.largerFont);
		messageLabel.setPreferredSize(new Dimension(230, 40));
		messageLabel.setRequestFocusEnabled(false);
		messageLabel.setText(Messages.getString("GotoDialog.4")); //$NON-NLS-1$
		gotoTextField.setPreferredSize(new Dimension(130, 27));
		radioPanel.setPreferredSize(new Dimension(57, 33));
		inputPanel.setPreferredSize(new Dimension(230, 33));
		dateRadioButton.setPreferredSize(new Dimension(80, 23));
		// Date mode is the initial choice; groupRadioButtons then puts both buttons in one
		// ButtonGroup so selecting one clears the other.
		dateRadioButton.setSelected(true);
		dateRadioButton.setText(Messages.getString("GotoDialog.5")); //$NON-NLS-1$
		lineRadioButton.setPreferredSize(new Dimension(80, 23));
		lineRadioButton.setText(Messages.getString("GotoDialog.6")); //$NON-NLS-1$
		verticalLayout.setVgap(7);
		this.getContentPane().add(contentPanel);
		contentPanel.add(centerPanel, BorderLayout.CENTER);
		centerPanel.add(messageLabel, null);
		centerPanel.add(inputPanel, null);
		inputPanel.add(inputLabel, null);
		inputPanel.add(gotoTextField, null);
		centerPanel.add(radioPanel, null);
		radioPanel.add(dateRadioButton, null);
		radioPanel.add(lineRadioButton, null);
		contentPanel.add(buttonPanel, BorderLayout.SOUTH);
		buttonPanel.add(okButton, null);
		buttonPanel.add(cancelButton, null);
        gotoTextField.requestFocus();
        groupRadioButtons();
	}

    private void groupRadioButtons() {
        gotoTextField.requestFocus();
        radioGroup.add(this.dateRadioButton);
        radioGroup.add(this.lineRadioButton); 
    }
	
    /**
     * In date mode the text goes through LogTableModel.parseDate, and only a 10-character result
     * is looked up. Any other result closes the dialog with no move and no message. In line mode
     * the typed number is used directly as the model row index. The dialog is disposed in both
     * modes; showMessageDialog blocks, so an error box is dismissed first.
     */
    private void onOkClicked(ActionEvent e) {
    	if(dateRadioButton.isSelected()) {
			String typedDate = LogTableModel.parseDate(gotoTextField.getText());
	        // 9999-99-99
	        if(typedDate.length() == 10) {
	        	int index = MainLogFrame.mainTableModel.getDateIndex(typedDate);
	        	// getDateIndex gives a row of the log; the table may show it elsewhere or not at all.
	        	MainLogFrame.mainLogFrame.repositionAndRepaint(MainLogFrame.mainLogFrame.convertModelRowToViewRow(index));
	        }
    	}
		else {
			try {
				// Text that is not an integer throws here, and so does a line past the end of the
				// log in convertModelRowToViewRow; both show the same error message.
				int lineNumber = (new Integer(gotoTextField.getText()));
				MainLogFrame.mainLogFrame.repositionAndRepaint(MainLogFrame.mainLogFrame.convertModelRowToViewRow(lineNumber));
			}
			catch(Exception excp) {
				JOptionPane.showMessageDialog(this,
					Messages.getString("GotoDialog.7"), //$NON-NLS-1$
					Messages.getString("GotoDialog.8"), //$NON-NLS-1$
					JOptionPane.ERROR_MESSAGE);
			}
		}
        this.dispose();
    }
    
    private void onCancelClicked(ActionEvent e) {
        this.dispose();
    }
}
