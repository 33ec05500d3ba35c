/*
 * Collects log search criteria in a Swing dialog: a callsign pattern, a date or frequency
 * condition with an operator and low/high values, two mode choices and a configuration. The
 * constructor calls buildUi, which creates and stacks the rows and wires the listeners, and only
 * then calls populateFields to load the choices and preselect the current filter values held in
 * static fields of MainLogFrame. Picking an operator in the date or frequency combo enables just
 * the low/high inputs that operator uses, and Clear resets every control to its first entry.
 */
package org.galvono;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialog for advanced search: this allows you to search for
 * call, date, frequency, mode and other criteria
 */
public class AdvancedSearchDialog extends JDialog { 
	private static final long serialVersionUID = 1L;
	private JPanel contentPanel = new JPanel();
	private BorderLayout borderLayout = new BorderLayout();
	private JPanel buttonPanel = new JPanel();
	/**
	 * Has no action listener registered in this class; because it is package-visible, other
	 * classes in org.galvono can reach it, along with the other package-visible input fields.
	 */
	JButton okButton = new JButton();
	private JButton cancelButton = new JButton();
	private JPanel centerPanel = new JPanel();
	private JPanel callsignPanel = new JPanel();
	/**
	 * Set to the wildcard "*" while the UI is built, then overwritten by MainLogFrame.filterCall
	 * in populateFields.
	 */
	JTextField callsignTextField = new JTextField();
	private JLabel callsignLabel = new JLabel();
	private JPanel frequencyPanel = new JPanel();
	private JLabel frequencyLabel = new JLabel();
	private FlowLayout callsignLayout = new FlowLayout();
	private FlowLayout frequencyLayout = new FlowLayout();
	/**
	 * Holds the same five operator strings as dateOpComboBox; its choice decides whether
	 * frqLowComboBox and frqHighComboBox are enabled.
	 */
	JComboBox frqOpComboBox = new JComboBox();
	JComboBox frqLowComboBox = new JComboBox();
	private JPanel modePanel = new JPanel();
	private JLabel modeLabel = new JLabel();
	JComboBox modeComboBox = new JComboBox();
	private JPanel configPanel = new JPanel();
	private JLabel configLabel = new JLabel();
	private FlowLayout configLayout = new FlowLayout();
	private FlowLayout modeLayout = new FlowLayout();
	/**
	 * Starts disabled and is enabled only when the frequency operator is "><", the one operator
	 * that needs an upper bound.
	 */
	JComboBox frqHighComboBox = new JComboBox();
	private JPanel datePanel = new JPanel();
	private ButtonGroup buttonGroup = new ButtonGroup();
	private JPanel spacerPanel = new JPanel();
	private JLabel dateLabel = new JLabel();
	private FlowLayout dateLayout = new FlowLayout();
	JTextField dateLowTextField = new JTextField();
	JComboBox dateOpComboBox = new JComboBox();
	/**
	 * Like frqHighComboBox, starts disabled and is enabled only for the "><" date operator.
	 */
	JTextField dateHighTextField = new JTextField();
	private JLabel frqSeparatorLabel = new JLabel();
	private JPanel callsignSpacerPanel = new JPanel();
	/**
	 * Stacks the row panels (spacer, date, callsign, frequency, mode, config, clear) top to bottom
	 * in the order they are added.
	 */
	private VerticalFlowLayout centerLayout = new VerticalFlowLayout();
	private JLabel dateSeparatorLabel = new JLabel();
	private final JLabel spacerLabel = new JLabel();
	/**
	 * Second mode choice, filled with the same list as modeComboBox and preselected from
	 * MainLogFrame.filterMode2.
	 */
	final JComboBox mode2ComboBox = new JComboBox();
	private final JPanel clearPanel = new JPanel();
	private final JLabel modeSeparatorLabel = new JLabel();
	final JComboBox configComboBox = new JComboBox();
	final JButton clearButton = new JButton();

	/**
	 * Ctor
	 * @param parent Parent frame
	 * @param title Title bar
	 * @param modal Modal?
	 */
	public AdvancedSearchDialog(Frame parent, String title, boolean modal) {
		super(parent, title, modal);
		// Any exception from building is printed and swallowed, so the constructor still returns a
		// dialog whose UI may be only partly built.
		try {
			buildUi();
			pack();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Ctor
	 */
	public AdvancedSearchDialog() {
		// Uses the shared MainLogFrame.mainLogFrame as owner, with an empty title and no modality.
		this(MainLogFrame.mainLogFrame, "", false);
	}

	/**
	 * Build user interface
	 */
	private void buildUi() throws Exception {
		contentPanel.setLayout(borderLayout);
		// Makes Tab move focus from OK straight to Cancel.
		okButton.setNextFocusableComponent(cancelButton);
		okButton.setPreferredSize(new Dimension(95, 29));
		okButton.setText(Messages.getString("AdvancedSearchDialog.0")); //$NON-NLS-1$
		cancelButton.setPreferredSize(new Dimension(95, 29));
		cancelButton.setText(Messages.getString("AdvancedSearchDialog.3")); //$NON-NLS-1$
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelButton_actionPerformed(e);
			}

		});
		centerPanel.setLayout(centerLayout);
		contentPanel.setPreferredSize(new Dimension(470, 330));
		contentPanel.setRequestFocusEnabled(false);
		buttonPanel.setPreferredSize(new Dimension(161, 45));
		buttonPanel.setRequestFocusEnabled(false);
		centerPanel.setPreferredSize(new Dimension(460, 250));
		centerPanel.setRequestFocusEnabled(false);
		callsignLabel.setPreferredSize(new Dimension(100, 21));
		callsignLabel.setRequestFocusEnabled(false);
		callsignLabel.setText(Messages.getString("AdvancedSearchDialog.4")); //$NON-NLS-1$
		callsignTextField.setPreferredSize(new Dimension(230, 27));
		callsignTextField.setToolTipText(Messages.getString("AdvancedSearchDialog.5")); //$NON-NLS-1$
		callsignTextField.setText("*"); //$NON-NLS-1$
		// Selecting the whole text on focus lets the user type over the "*" wildcard or an old
		// pattern without deleting it first.
		callsignTextField.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				callsignTextField_focusGained(e);
			}
		});
		frequencyPanel.setPreferredSize(new Dimension(390, 33));
		frequencyPanel.setLayout(frequencyLayout);
		frequencyLabel.setPreferredSize(new Dimension(85, 17));
		frequencyLabel.setText(Messages.getString("AdvancedSearchDialog.7")); //$NON-NLS-1$
		callsignPanel.setPreferredSize(new Dimension(375, 33));
		callsignPanel.setLayout(callsignLayout);
		frqOpComboBox.setPreferredSize(new Dimension(85, 25));
		// Registered before populateFields runs, so preselecting the stored operator already sets
		// which frequency combos are enabled.
		frqOpComboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				frqOpComboBox_actionPerformed(e);
			}
		});
		callsignLayout.setAlignment(FlowLayout.LEFT);
		callsignLayout.setHgap(10);
		frequencyLayout.setAlignment(FlowLayout.LEFT);
		frequencyLayout.setHgap(10);
		frqLowComboBox.setPreferredSize(new Dimension(100, 25));
		modeLabel.setPreferredSize(new Dimension(85, 17));
		modeLabel.setText(Messages.getString("AdvancedSearchDialog.8")); //$NON-NLS-1$
		modePanel.add(modeLabel, null);
		modePanel.add(spacerLabel);
		spacerLabel.setPreferredSize(new Dimension(85, 10));
		configPanel.setPreferredSize(new Dimension(420, 33));
		configPanel.setLayout(configLayout);
		modePanel.setPreferredSize(new Dimension(375, 33));
		modePanel.setLayout(modeLayout);
		configLayout.setAlignment(FlowLayout.LEFT);
		configLayout.setHgap(10);
		modeLayout.setAlignment(FlowLayout.LEFT);
		modeLayout.setHgap(10);
		modeComboBox.setPreferredSize(new Dimension(100, 25));
		frqHighComboBox.setEnabled(false);
		frqHighComboBox.setPreferredSize(new Dimension(100, 25));
		datePanel.setPreferredSize(new Dimension(375, 33));
		datePanel.setLayout(dateLayout);
		configLabel.setPreferredSize(new Dimension(180, 17));
		configLabel.setText(Messages.getString("AdvancedSearchDialog.11")); //$NON-NLS-1$
		configPanel.add(configLabel, null);
		spacerPanel.setPreferredSize(new Dimension(330, 2));
		dateLabel.setPreferredSize(new Dimension(85, 17));
		dateLabel.setText(Messages.getString("AdvancedSearchDialog.12")); //$NON-NLS-1$
		dateLayout.setAlignment(FlowLayout.LEFT);
		dateLayout.setHgap(10);
		dateLowTextField.setPreferredSize(new Dimension(100, 27));
		dateOpComboBox.setPreferredSize(new Dimension(85, 25));
		// Attached before populateFields for the same reason: the stored date operator must drive
		// the enabled state of the date text fields.
		dateOpComboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				updateDateFields(e);
			}
		});
		dateHighTextField.setEnabled(false);
		dateHighTextField.setPreferredSize(new Dimension(100, 27));
		frqSeparatorLabel.setPreferredSize(new Dimension(10, 17));
		callsignSpacerPanel.setMinimumSize(new Dimension(45, 17));
		callsignSpacerPanel.setPreferredSize(new Dimension(70, 17));
		centerLayout.setHgap(10);
		centerLayout.setVgap(10);
		dateSeparatorLabel.setPreferredSize(new Dimension(10, 17));
		// Rows appear in the order they are added to centerPanel, so the date row sits above the
		// callsign row even though it is configured later.
		centerPanel.add(spacerPanel, null);
		centerPanel.add(datePanel, null);
		datePanel.add(dateLabel, null);
		datePanel.add(dateOpComboBox, null);
		datePanel.add(dateLowTextField, null);
		datePanel.add(dateSeparatorLabel, null);
		getContentPane().add(contentPanel);
		contentPanel.add(centerPanel, BorderLayout.CENTER);
		centerPanel.add(callsignPanel, null);
		callsignPanel.add(callsignLabel, null);
		callsignPanel.add(callsignSpacerPanel, null);
		callsignPanel.add(callsignTextField, null);
		centerPanel.add(frequencyPanel, null);
		frequencyPanel.add(frequencyLabel, null);
		frequencyPanel.add(frqOpComboBox, null);
		frequencyPanel.add(frqLowComboBox, null);
		frequencyPanel.add(frqSeparatorLabel, null);
		frequencyPanel.add(frqHighComboBox, null);
		centerPanel.add(modePanel, null);
		modePanel.add(modeComboBox, null);
		modePanel.add(modeSeparatorLabel);
		modeSeparatorLabel.setPreferredSize(new Dimension(10, 17));
		modePanel.add(mode2ComboBox);
		mode2ComboBox.setPreferredSize(new Dimension(100, 25));
		centerPanel.add(configPanel, null);
		configPanel.add(configComboBox);
		configComboBox.setPreferredSize(new Dimension(100, 25));
		contentPanel.add(buttonPanel, BorderLayout.SOUTH);
		buttonPanel.add(okButton, null);
		buttonPanel.add(cancelButton, null);
		// Added last to datePanel, so it still lands after the separator label, to the right of
		// the low-date field.
		datePanel.add(dateHighTextField, null);
		centerPanel.add(clearPanel);
		FlowLayout flowLayout = new FlowLayout();
		flowLayout.setHgap(10);
		clearPanel.setLayout(flowLayout);
		clearPanel.add(clearButton);
		clearButton.setText("Clear");
		clearButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				clearButton_actionPerformed(e);
			}
		});

		// Must run after the listeners above are attached: JComboBox fires an action event when an
		// item is selected, and those events set the enabled state of the low/high inputs.
		populateFields();
	}

	/**
	 * Called on start-up to populate fields with the available choices
	 * and the current filter values
	 */
	@SuppressWarnings("unchecked")
	private void populateFields() {
		// Operators for the date and frequency filters
		final String[] dateOps = new String[] { "", "=", ">=", "<=", "><" };
		// Both operator combos share one list, and the empty string comes first, so index 0 means
		// "no condition"; clearButton_actionPerformed relies on that.
		for (int i = 0; i < dateOps.length; i++) {
			dateOpComboBox.addItem(dateOps[i]);
			frqOpComboBox.addItem(dateOps[i]);
		}
		// A blank first entry means "no frequency", keeping index 0 free for Clear.
		frqLowComboBox.addItem(""); //$NON-NLS-1$
		frqHighComboBox.addItem(""); //$NON-NLS-1$
		Object[] frqs = FrequenciesKeeper.getActiveFrequencies();
		for (int i = 0; i < frqs.length; i++) {
			frqLowComboBox.addItem(frqs[i]);
		}
		for (int i = 0; i < frqs.length; i++) {
			frqHighComboBox.addItem(frqs[i]);
		}
		// One row per frequency plus the blank entry, so the whole list shows without scrolling;
		// for example 10 active frequencies give 11 rows.
		frqLowComboBox.setMaximumRowCount(frqs.length + 1);
		frqHighComboBox.setMaximumRowCount(frqs.length + 1);
		// Restores the current filter from MainLogFrame's static fields; this class only reads
		// them and never writes them back.
		dateOpComboBox.setSelectedItem(MainLogFrame.filterDateOp);
		dateLowTextField.setText(MainLogFrame.filterDateLow);
		dateHighTextField.setText(MainLogFrame.filterDateHigh);
		frqOpComboBox.setSelectedItem(MainLogFrame.filterFrqOp);
		frqLowComboBox.setSelectedItem(MainLogFrame.filterFrqLow);
		frqHighComboBox.setSelectedItem(MainLogFrame.filterFrqHigh);
		// No blank entry is added here, so index 0 of both mode combos is the first mode that
		// ModesKeeper returns. Each element is cast to String, so any other type throws, and the
		// constructor's catch prints it.
		Object[] modes = ModesKeeper.getModes();
		for (int i = 0; i < modes.length; i++) {
			modeComboBox.addItem((String) modes[i]);
		}
		for (int i = 0; i < modes.length; i++) {
			mode2ComboBox.addItem((String) modes[i]);
		}
		modeComboBox.setSelectedItem(MainLogFrame.filterMode);
		mode2ComboBox.setSelectedItem(MainLogFrame.filterMode2);
		// The configuration list does get a blank first entry, so a cleared config means no
		// configuration is selected.
		String[] configs = Profile.configTableModel.getConfigs();
		configComboBox.addItem(""); //$NON-NLS-1$
		for (int i = 0; i < configs.length; i++) {
			configComboBox.addItem(configs[i]);
		}
		configComboBox.setSelectedItem(MainLogFrame.filterConfig);
		// Replaces the "*" set during buildUi; the stored filter text wins.
		callsignTextField.setText(MainLogFrame.filterCall);
		callsignTextField.requestFocus();
	}

	/**
	 * Closes the dialog.
	 */
	private void cancelButton_actionPerformed(ActionEvent e) {
		// Only closes the dialog; nothing typed is copied back to MainLogFrame.
		dispose();
	}

	/**
	 * Update date fields
	 */
	private void updateDateFields(ActionEvent e) {
		// "" disables both date fields, "><" enables both (a range), and "=", ">=" and "<=" enable
		// only the low field. An operator outside these five changes nothing. The tooltip message
		// keys are the same ones the frequency handler uses.
		if (dateOpComboBox.getSelectedItem().equals("=")) { //$NON-NLS-1$
			dateOpComboBox.setToolTipText(Messages
					.getString("AdvancedSearchDialog.19")); //$NON-NLS-1$
			dateLowTextField.setEnabled(true);
			dateHighTextField.setEnabled(false);
		} else if (dateOpComboBox.getSelectedItem().equals("")) { //$NON-NLS-1$
			dateOpComboBox.setToolTipText(Messages
					.getString("AdvancedSearchDialog.21")); //$NON-NLS-1$
			dateLowTextField.setEnabled(false);
			dateHighTextField.setEnabled(false);
		} else if (dateOpComboBox.getSelectedItem().equals("><")) { //$NON-NLS-1$
			dateOpComboBox.setToolTipText(Messages
					.getString("AdvancedSearchDialog.23")); //$NON-NLS-1$
			dateLowTextField.setEnabled(true);
			dateHighTextField.setEnabled(true);
		} else if (dateOpComboBox.getSelectedItem().equals(">=")) { //$NON-NLS-1$
			dateOpComboBox.setToolTipText(Messages
					.getString("AdvancedSearchDialog.25")); //$NON-NLS-1$
			dateLowTextField.setEnabled(true);
			dateHighTextField.setEnabled(false);
		} else if (dateOpComboBox.getSelectedItem().equals("<=")) { //$NON-NLS-1$
			dateOpComboBox.setToolTipText(Messages
					.getString("AdvancedSearchDialog.27")); //$NON-NLS-1$
			dateLowTextField.setEnabled(true);
			dateHighTextField.setEnabled(false);
		}
	}

	/**
	 * On frequency operator pick
	 */
	void frqOpComboBox_actionPerformed(ActionEvent e) {
		// Uses the same operator-to-enabled-state mapping and tooltip keys as updateDateFields,
		// applied to the two frequency combos instead of the date text fields.
		if (frqOpComboBox.getSelectedItem().equals("=")) { //$NON-NLS-1$
			frqOpComboBox.setToolTipText(Messages
					.getString("AdvancedSearchDialog.19")); //$NON-NLS-1$
			frqLowComboBox.setEnabled(true);
			frqHighComboBox.setEnabled(false);
		} else if (frqOpComboBox.getSelectedItem().equals("")) { //$NON-NLS-1$
			frqOpComboBox.setToolTipText(Messages
					.getString("AdvancedSearchDialog.21")); //$NON-NLS-1$
			frqLowComboBox.setEnabled(false);
			frqHighComboBox.setEnabled(false);
		} else if (frqOpComboBox.getSelectedItem().equals("><")) { //$NON-NLS-1$
			frqOpComboBox.setToolTipText(Messages
					.getString("AdvancedSearchDialog.23")); //$NON-NLS-1$
			frqLowComboBox.setEnabled(true);
			frqHighComboBox.setEnabled(true);
		} else if (frqOpComboBox.getSelectedItem().equals(">=")) { //$NON-NLS-1$
			frqOpComboBox.setToolTipText(Messages
					.getString("AdvancedSearchDialog.25")); //$NON-NLS-1$
			frqLowComboBox.setEnabled(true);
			frqHighComboBox.setEnabled(false);
		} else if (frqOpComboBox.getSelectedItem().equals("<=")) { //$NON-NLS-1$
			frqOpComboBox.setToolTipText(Messages
					.getString("AdvancedSearchDialog.27")); //$NON-NLS-1$
			frqLowComboBox.setEnabled(true);
			frqHighComboBox.setEnabled(false);
		}
	}

	/**
	 * On call textbox focus gained: selects all of its text
	 */
	void callsignTextField_focusGained(FocusEvent e) {
		// Selects from 0 to the text length; for "*" that is the range 0 to 1. Empty text is left
		// with no selection.
		final int linkLen = callsignTextField.getText().length();
		if (linkLen > 0) {
			callsignTextField.setSelectionStart(0);
			callsignTextField.setSelectionEnd(linkLen);
		}
	}

	/**
	 * On clear press
	 */
	void clearButton_actionPerformed(ActionEvent e) {
		// Selecting index 0, the blank operator, fires the operator listener, which disables both
		// date fields as well as clearing their text.
		dateOpComboBox.setSelectedIndex(0);
		dateLowTextField.setText(""); //$NON-NLS-1$
		dateHighTextField.setText(""); //$NON-NLS-1$
		// Restores the same "*" wildcard that buildUi puts in the field.
		callsignTextField.setText("*");
		// Index 0 is the blank operator, so the listener disables both frequency combos, and index
		// 0 in each of them is the blank frequency.
		frqOpComboBox.setSelectedIndex(0);
		frqLowComboBox.setSelectedIndex(0);
		frqHighComboBox.setSelectedIndex(0);
		// Unlike the other combos, index 0 here is a real mode, because populateFields adds no
		// blank entry to the mode lists.
		modeComboBox.setSelectedIndex(0);
		mode2ComboBox.setSelectedIndex(0);
		configComboBox.setSelectedIndex(0);
	}	
}
