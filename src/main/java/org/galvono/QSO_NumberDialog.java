/*
 * Edits the next QSO number held in MainLogFrame.mainTableModel.qsoNumber and can renumber the
 * main log with it. OK parses the typed number, stores it and closes the dialog. Renumber writes
 * consecutive formatted numbers into additional field 40, either for every row or for the selected
 * rows. For every row, it first sorts by columns 0 and 1 under date format 0. It then stores the
 * next free number and can save, close and reopen the current file. All state is shared through
 * static MainLogFrame fields, and the main frame must exist before the dialog is built because
 * initComponents reads its font.
 */
package org.galvono;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.RowSorter;
import javax.swing.SortOrder;

/**
 * Presents a dialog box to manage QSO numbers. The QSO number is stored in an
 * additional data field of the main log.
 */
public class QSO_NumberDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	JPanel contentPanel = new JPanel();
	BorderLayout borderLayout = new BorderLayout();
	JPanel extraPanel1 = new JPanel();
	JPanel eastPanel = new JPanel();
	JPanel westPanel = new JPanel();
	JPanel buttonPanel = new JPanel();
	SpotLogTableModel spotLogTableModel = new SpotLogTableModel();
	JButton renumberButton = new JButton();
	FlowLayout buttonFlowLayout = new FlowLayout();
	JPanel centerPanel = new JPanel();
	JPanel extraPanel2 = new JPanel();
	JButton okButton = new JButton();
	VerticalFlowLayout verticalLayout = new VerticalFlowLayout();
	JPanel numberPanel = new JPanel();
	JLabel numberLabel = new JLabel();
	JTextField numberTextField = new JTextField();
	FlowLayout numberFlowLayout = new FlowLayout();
	JPanel northPanel = new JPanel();
	FlowLayout eastFlowLayout = new FlowLayout();
	JButton cancelButton = new JButton();
	JButton resetButton = new JButton();
	JPanel radioPanel = new JPanel();
	JRadioButton allRadioButton = new JRadioButton();
	JRadioButton selectionRadioButton = new JRadioButton();
	FlowLayout radioFlowLayout = new FlowLayout();
	/**
	 * Filled in myInit with both radio buttons, so exactly one renumbering scope is selected at a
	 * time.
	 */
	ButtonGroup radioGroup = new ButtonGroup();

	/**
	 * Creates the dialog.
	 * 
	 * @param aFrame
	 * @param aTitle
	 * @param isModal
	 */
	public QSO_NumberDialog(Frame aFrame, String aTitle, boolean isModal) {
		super(aFrame, aTitle, isModal);
		// If setup throws, the stack trace is printed and pack is skipped, so the dialog is left
		// unsized.
		try {
			initComponents();
			pack();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Simple constructor.
	 */
	public QSO_NumberDialog() {
		// Builds a dialog with no owner, an empty title and no modality.
		this(null, "", false);
	}

	/**
	 * Simple initialization of required components.
	 * 
	 * @throws Exception
	 */
	private void initComponents() throws Exception {
		contentPanel.setLayout(borderLayout);
		contentPanel.setPreferredSize(new Dimension(510, 150));
		renumberButton.setPreferredSize(new Dimension(115, 30));
		renumberButton.setToolTipText("");
		renumberButton.setText(Messages.getString("QSO_NumberDialog.3"));
		renumberButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				renumberButton_actionPerformed(e);
			}
		});
		eastPanel.setLayout(eastFlowLayout);
		eastPanel.setPreferredSize(new Dimension(145, 35));
		buttonPanel.setPreferredSize(new Dimension(100, 40));
		buttonPanel.setLayout(buttonFlowLayout);
		buttonFlowLayout.setVgap(5);
		okButton.setPreferredSize(new Dimension(95, 25));
		okButton.setText(Messages.getString("QSO_NumberDialog.4"));
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				okButton_actionPerformed(e);
			}
		});
		centerPanel.setLayout(verticalLayout);
		numberLabel.setPreferredSize(new Dimension(135, 15));
		numberLabel.setText(Messages.getString("QSO_NumberDialog.5"));
		numberTextField.setPreferredSize(new Dimension(70, 27));
		numberPanel.setLayout(numberFlowLayout);
		numberFlowLayout.setAlignment(FlowLayout.LEFT);
		numberFlowLayout.setHgap(20);
		eastFlowLayout.setVgap(30);
		cancelButton.setPreferredSize(new Dimension(95, 25));
		cancelButton.setToolTipText("");
		cancelButton.setText(Messages.getString("QSO_NumberDialog.7"));
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelButton_actionPerformed(e);
			}
		});
		// Reads the font from the live main frame; if MainLogFrame.mainLogFrame is null this
		// throws, and the constructor's catch prints it.
		resetButton.setFont(MainLogFrame.mainLogFrame.smallerFont);
		resetButton.setPreferredSize(new Dimension(73, 25));
		resetButton.setText(Messages.getString("QSO_NumberDialog.8"));
		resetButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				resetButton_actionPerformed(e);
			}
		});
		numberPanel.setPreferredSize(new Dimension(318, 35));
		centerPanel.setPreferredSize(new Dimension(308, 110));
		allRadioButton.setPreferredSize(new Dimension(100, 23));
		allRadioButton.setText(Messages.getString("QSO_NumberDialog.9"));
		selectionRadioButton.setPreferredSize(new Dimension(100, 23));
		selectionRadioButton.setText(Messages.getString("QSO_NumberDialog.10"));
		radioPanel.setLayout(radioFlowLayout);
		radioFlowLayout.setAlignment(FlowLayout.LEFT);
		radioFlowLayout.setHgap(20);
		verticalLayout.setVgap(0);
		northPanel.setPreferredSize(new Dimension(10, 15));
		contentPanel.add(buttonPanel, BorderLayout.SOUTH);
		buttonPanel.add(okButton, null);
		buttonPanel.add(cancelButton, null);
		getContentPane().add(contentPanel);
		contentPanel.add(eastPanel, BorderLayout.EAST);
		contentPanel.add(centerPanel, BorderLayout.CENTER);
		centerPanel.add(numberPanel, null);
		centerPanel.add(radioPanel, null);
		radioPanel.add(allRadioButton, null);
		radioPanel.add(selectionRadioButton, null);
		numberPanel.add(numberLabel, null);
		numberPanel.add(numberTextField, null);
		numberPanel.add(resetButton, null);
		contentPanel.add(westPanel, BorderLayout.WEST);
		contentPanel.add(northPanel, BorderLayout.NORTH);
		eastPanel.add(renumberButton, null);
		// Runs after every component is placed, so the field and the radio buttons it sets up
		// already exist.
		myInit();
	}

	/**
	 * Initialize the dialog.
	 */
	void myInit() {
		try {
			// Shows the current counter; any failure here is swallowed and leaves the field empty.
			numberTextField.setText(new Integer(MainLogFrame.mainTableModel.qsoNumber).toString());
		} catch (Exception exception) {
		}
		allRadioButton.setSelected(true);
		radioGroup.add(allRadioButton);
		radioGroup.add(selectionRadioButton);
	}

	/**
	 * Store the entered QSO number and close the dialog.
	 * 
	 * @param event
	 */
	public void okButton_actionPerformed(ActionEvent event) {
		String number = numberTextField.getText();
		try {
			// Input that is not an integer, for example "12a", throws here and shows the error
			// message; the counter stays unchanged and the dialog stays open.
			int qso_number = new Integer(number).intValue();
			MainLogFrame.mainTableModel.qsoNumber = qso_number;
			dispose();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, Messages.getString("QSO_NumberDialog.11"),
					Messages.getString("QSO_NumberDialog.12"), JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Cancel the dialog.
	 * 
	 * @param actionEvent
	 */
	public void cancelButton_actionPerformed(ActionEvent actionEvent) {
		dispose();
	}

	/**
	 * Renumber the QSO's.
	 * 
	 * @param event
	 */
	public void renumberButton_actionPerformed(ActionEvent event) {
		int[] rows = null;
		String number = numberTextField.getText();
		int oldFormat = 0;
		try {
			// Parsing happens before any table change, so bad input reaches the catch below
			// without touching the log.
			int qso_number = new Integer(number).intValue();
			MainLogFrame.mainTableModel.qsoNumber = qso_number;
			// Saved so the user's date format can be restored after the date-ordered numbering of
			// all rows.
			oldFormat = MainLogFrame.dateFormat;
			if (selectionRadioButton.isSelected()) {
				rows = MainLogFrame.mainTable.getSelectedRows();
				// With zero or one selected rows the user must confirm; declining returns with
				// qsoNumber already set to the typed value.
				if (rows.length <= 1) {
					int answer = JOptionPane.showConfirmDialog(this,
							Messages.getString("QSO_NumberDialog.13"), "jLog QSO Number",
							JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
					if (answer != JOptionPane.YES_OPTION)
						return;
				}
			} else {
				// Sort by date and time in the default date format before numbering
				if (MainLogFrame.dateFormat != 0) {
					MainLogFrame.dateFormat = 0;
					MainLogFrame.mainTableModel.convertLogDates();
				}
				// Column 0 is the primary key and column 1 breaks ties, so view order becomes
				// ascending by both.
				MainLogFrame.mainLogFrame.mainTableSorter.setMaxSortKeys(2);
				ArrayList sortKeys = new ArrayList();
				sortKeys.add(new RowSorter.SortKey(0, SortOrder.ASCENDING));
				sortKeys.add(new RowSorter.SortKey(1, SortOrder.ASCENDING));
				MainLogFrame.mainLogFrame.mainTableSorter.setSortKeys(sortKeys);
			}
			// The model's current pattern decides how each number is printed into the field.
			DecimalFormat fmt = (DecimalFormat) NumberFormat.getNumberInstance();
			fmt.applyPattern(MainLogFrame.mainTableModel.getCurrentPattern());
			if (allRadioButton.isSelected()) {
				int rowCount = MainLogFrame.mainTableModel.getRowCount();
				for (int i = 0; i < rowCount; i++) {
					// View index i is in sorted order and is mapped to its model row, so numbers
					// follow that order while being written into the model. For example, a start
					// of 100 over three rows writes 100, 101 and 102 and leaves qso_number at 103.
					int realRow = MainLogFrame.mainLogFrame.mainTableSorter.convertRowIndexToModel(i);
					MainLogFrame.mainTableModel.setAdditional(fmt.format(qso_number++), realRow,
							40);
				}
				// Removes the temporary sort, restores the saved date format, and then reorders
				// the model by QSO number; a failure in that last step is only printed and the
				// written numbers remain.
				MainLogFrame.mainLogFrame.mainTableSorter.setSortKeys(null);
				if (oldFormat != 0) {
					MainLogFrame.dateFormat = oldFormat;
					MainLogFrame.mainTableModel.convertLogDates();
				}
				try {
					MainLogFrame.mainTableModel.sortByQSO_Number();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// Numbers the selected rows in the order getSelectedRows returned them, mapping
				// each view row to its model row.
				for (int i = 0; i < rows.length; i++) {
					int row = rows[i];
					int realRow = MainLogFrame.mainLogFrame.mainTableSorter.convertRowIndexToModel(row);
					MainLogFrame.mainTableModel.setAdditional(fmt.format(qso_number++), realRow,
							40);
				}
			}
			// Stores the next unused number, for example 103 after 100 to 102, and shows it so a
			// following renumber continues from there.
			MainLogFrame.mainTableModel.qsoNumber = qso_number;
			MainLogFrame.mainTableModel.updateUserDefined();
			numberTextField.setText(new Integer(qso_number).toString());
			int answer = JOptionPane
					.showConfirmDialog(
							this,
							"File re-numbered and should be saved to preserve current sorting!!!.\n"
									+ "Save the current file and close it?", "jLog QSO Number",
							JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			// Declining closes the dialog and keeps the renumbered data only in memory.
			if (answer != JOptionPane.YES_OPTION) {
				dispose();
				return;
			}
			// The path is read before the file is closed, so the same file is reopened through
			// recentFile and performOpen.
			String sortedFile = MainLogFrame.mainLogFrame.inputFile;
			MainLogFrame.mainLogFrame.saveFileFromView(sortedFile);
			MainLogFrame.mainLogFrame.menuFileClose_actionPerformed(null);
			MainLogFrame.mainLogFrame.recentFile = sortedFile;
			MainLogFrame.mainLogFrame.performOpen();
			dispose();
		} catch (Exception e) {
			// Any exception after numbering began shows this error; rows already written keep
			// their new values.
			JOptionPane.showMessageDialog(this, Messages.getString("QSO_NumberDialog.15"),
					Messages.getString("QSO_NumberDialog.16"), JOptionPane.ERROR_MESSAGE);
			return;
		}
	}

	void resetButton_actionPerformed(ActionEvent actionEvent) {
		// Only changes the field; the counter changes when OK or Renumber is pressed.
		numberTextField.setText("1");
	}
}
