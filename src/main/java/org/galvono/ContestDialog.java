package org.galvono;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * <p>Dialog for setting current contest ID and sequence number
 * for contest contacts.</p>
 */
public class ContestDialog extends JDialog {

	/**
	 * Variable to eliminate compiler warning
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * These are only presets; the combo box is editable, so any other ID can be typed.
	 */
	private String[] contests = { "SAC", "ARRL-DX-SSB", "ARRL-DX-CW", "CQ-WPX-SSB", "CQ-WPX-CW", "WAE"};
	private JPanel mainPanel = new JPanel();
	private JLabel titleLabel = new JLabel();
	private JLabel infoLabel = new JLabel();
	private JTextField seqNoField = new JTextField();
	private JPanel buttonPanel = new JPanel();
	private JButton okButton = new JButton();
	private JPanel topPanel = new JPanel();
	private BorderLayout mainLayout = new BorderLayout();
	private JLabel contestLabel = new JLabel();
	private JComboBox contestCombo = new JComboBox();
	private JPanel seqPanel = new JPanel();
	private JPanel contestPanel = new JPanel();
	private VerticalFlowLayout topLayout = new VerticalFlowLayout();
	private FlowLayout seqLayout = new FlowLayout();
	private FlowLayout contestLayout = new FlowLayout();

	/**
	 * Default constructor calls {@link #initComponents() initComponents}.
	 */
	public ContestDialog() {
		// No owner, empty title, non-modal.
		this((Frame) null, "", false);

	}

	/**
	 * Constructor calls {@link #initComponents() initComponents}.
	 * 
	 * @param parent
	 *            owner frame
	 * @param title
	 *            dialog title
	 * @param model
	 *            whether the dialog is modal
	 */
	public ContestDialog(Frame parent, String title, boolean model) {
		super(parent, title, model);
		// A failure while building is printed, and the dialog is still returned, possibly
		// incomplete.
		try {
			initComponents();
			pack();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Builds the GUI components.
	 * 
	 * @throws Exception
	 *             GUI parsing exception
	 */
	private void initComponents() throws Exception {
		
		mainPanel.setLayout(mainLayout);
		// Style 1 is Font.BOLD.
		titleLabel.setFont(new Font("Dialog", 1, 16));
		titleLabel.setPreferredSize(new Dimension(190, 40));
		titleLabel.setText(Messages.getString("ContestDialog.8")); //$NON-NLS-1$
		infoLabel.setPreferredSize(new Dimension(135, 17));
		infoLabel.setText(Messages.getString("ContestDialog.9")); //$NON-NLS-1$
		okButton.setText(Messages.getString("ContestDialog.10")); //$NON-NLS-1$
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				okPressed(e);
			}
		});
		topPanel.setLayout(topLayout);
		mainPanel.setMinimumSize(new Dimension(275, 175));
		mainPanel.setPreferredSize(new Dimension(300, 200));
		contestLabel.setPreferredSize(new Dimension(135, 17));
		contestLabel.setText(Messages.getString("ContestDialog.11")); //$NON-NLS-1$
		contestCombo.setAutoscrolls(true);
		contestCombo.setMinimumSize(new Dimension(63, 21));
		contestCombo.setPreferredSize(new Dimension(130, 25));
		contestCombo.setToolTipText(Messages.getString("ContestDialog.12")); //$NON-NLS-1$
		contestCombo.setEditable(true);
		seqNoField.setPreferredSize(new Dimension(130, 27));
		seqPanel.setLayout(seqLayout);
		seqLayout.setAlignment(FlowLayout.LEFT);
		contestPanel.setLayout(contestLayout);
		contestLayout.setAlignment(FlowLayout.LEFT);
		seqPanel.setPreferredSize(new Dimension(280, 35));
		buttonPanel.setPreferredSize(new Dimension(57, 37));
		getContentPane().add(mainPanel);
		mainPanel.add(topPanel, BorderLayout.CENTER);
		topPanel.add(titleLabel, null);
		topPanel.add(seqPanel, null);
		seqPanel.add(infoLabel, null);
		seqPanel.add(seqNoField, null);
		topPanel.add(contestPanel, null);
		contestPanel.add(contestLabel, null);
		contestPanel.add(contestCombo, null);
		mainPanel.add(buttonPanel, BorderLayout.SOUTH);
		buttonPanel.add(okButton, null);
		loadValues();
	}

	/**
	 * Load the current values for the contest ID, sequence number
	 * into the corresponding GUI components. Format the
	 * sequence number to be 3 digits by prefixing 0 if necessary.
	 */
	private void loadValues() {

		String num;
		// Pads to three digits: 7 becomes '007' and 42 becomes '042'; four or more digits are left
		// as they are.
		num = new Integer(MainLogFrame.seqNo).toString();
		if (num.length() == 1)
			num = "00" + num;
		else if (num.length() == 2)
			num = "0" + num;
		seqNoField.setText(num);

		// The empty first entry lets the contest ID be cleared.
		contestCombo.addItem("");
		for (int i = 0; i < contests.length; i++) {
			contestCombo.addItem(contests[i]);
		}
		// Because the combo is editable, an ID that is not in the list is still shown as the
		// selection.
		contestCombo.setSelectedItem(MainLogFrame.contestId);
		contestCombo.requestFocus();
	}

	/**
	 * Save the current values to MainLogFrame variables.
	 * 
	 * @param e
	 *            <code>ActionEvent </code> trapped
	 */
	private void okPressed(ActionEvent e) {

		// A non-numeric or empty field throws NumberFormatException here, before contestId is set
		// and before the dialog closes. '007' parses to 7.
		MainLogFrame.seqNo = new Integer(seqNoField.getText()).intValue();
		// Stored trimmed and upper-cased, so ' sac' and 'SAC' give the same ID.
		MainLogFrame.contestId = contestCombo.getSelectedItem().toString().trim().toUpperCase();
		dispose();
	}	
}
