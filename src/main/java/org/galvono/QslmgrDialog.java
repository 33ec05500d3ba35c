/*
 * Looks up QSL manager entries for a callsign through QslMgr and can copy one into the selected
 * main-log row. A lookup uppercases the call and fills the table from getManager until the first
 * null. It then sizes the table height to the number of rows. Follow pulls a callsign out of a
 * marked entry and looks it up in turn. Save writes the chosen entry into additional field 17 of
 * the selected main-table row, replacing or appending when that field already has text. A single
 * QslMgr is created on the first lookup and reused afterwards.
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
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Represents the dialog box used to manage QSL manager items.
 */
public class QslmgrDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	JPanel contentPanel = new JPanel();
	BorderLayout borderLayout = new BorderLayout();
	JPanel westPanel = new JPanel();
	JPanel buttonPanel = new JPanel();
	JScrollPane tableScrollPane = new JScrollPane();
	QslmgrTableModel qslmgrTableModel = new QslmgrTableModel();
	JTable qslmgrTable = new JTable(qslmgrTableModel);
	JPanel searchPanel = new JPanel();
	JPanel searchInputPanel = new JPanel();
	BorderLayout searchLayout = new BorderLayout();
	JPanel southSpacer = new JPanel();
	JPanel northSpacer = new JPanel();
	JTextField callsignTextField = new JTextField();
	JButton lookupButton = new JButton();
	FlowLayout searchFlowLayout = new FlowLayout();
	JPanel closePanel = new JPanel();
	JButton closeButton = new JButton();
	/**
	 * Stays null until the first lookup, which creates it; later lookups reuse the same instance.
	 */
	QslMgr qslmgr = null;
	JButton followButton = new JButton();
	JButton saveButton = new JButton();
	JLabel callsignLabel = new JLabel();
	FlowLayout buttonFlowLayout = new FlowLayout();

	/**
	 * Creates the dialog.
	 * 
	 * @param aFrame
	 * @param aTitle
	 * @param isModal
	 */
	public QslmgrDialog(Frame aFrame, String aTitle, boolean isModal) {
		super(aFrame, aTitle, isModal);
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
	public QslmgrDialog() {
		this(null, "", false);
	}

	/**
	 * Initialization of components
	 * 
	 * @throws Exception
	 */
	private void initComponents() throws Exception {
		contentPanel.setLayout(borderLayout);
		searchPanel.setLayout(searchLayout);
		callsignTextField.setFont(new Font("Dialog", Font.PLAIN, 12));
		callsignTextField.setPreferredSize(new Dimension(100, 27));
		callsignTextField.setText("");
		callsignTextField.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				callsignTextField_actionPerformed(e);
			}
		});
		lookupButton.setPreferredSize(new Dimension(100, 27));
		lookupButton.setText(Messages.getString("QslmgrDialog.3"));
		lookupButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				lookupButton_actionPerformed(e);
			}
		});
		searchInputPanel.setLayout(searchFlowLayout);
		searchFlowLayout.setAlignment(FlowLayout.LEFT);
		searchFlowLayout.setHgap(15);
		tableScrollPane.setPreferredSize(new Dimension(450, 60));
		qslmgrTable.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		qslmgrTable.setMinimumSize(new Dimension(15, 0));
		// Starts with zero preferred height; each lookup sets the height from the row count.
		qslmgrTable.setPreferredSize(new Dimension(450, 0));
		searchPanel.setPreferredSize(new Dimension(189, 55));
		closeButton.setPreferredSize(new Dimension(80, 27));
		closeButton.setText(Messages.getString("QslmgrDialog.4"));
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				closeButton_actionPerformed(e);
			}
		});
		followButton.setPreferredSize(new Dimension(85, 27));
		followButton.setToolTipText(Messages.getString("QslmgrDialog.5"));
		followButton.setText(Messages.getString("QslmgrDialog.6"));
		followButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				followButton_actionPerformed(e);
			}
		});
		saveButton.setPreferredSize(new Dimension(85, 27));
		saveButton.setToolTipText(Messages.getString("QslmgrDialog.7"));
		saveButton.setText(Messages.getString("QslmgrDialog.8"));
		saveButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				saveButton_actionPerformed(e);
			}
		});
		callsignLabel.setText(Messages.getString("QslmgrDialog.9"));
		buttonPanel.setPreferredSize(new Dimension(100, 115));
		buttonPanel.setLayout(buttonFlowLayout);
		buttonFlowLayout.setVgap(5);
		closePanel.setPreferredSize(new Dimension(69, 40));
		contentPanel.setPreferredSize(new Dimension(570, 265));
		southSpacer.setPreferredSize(new Dimension(10, 8));
		getContentPane().add(contentPanel);
		contentPanel.add(westPanel, BorderLayout.WEST);
		contentPanel.add(buttonPanel, BorderLayout.EAST);
		buttonPanel.add(followButton, null);
		buttonPanel.add(saveButton, null);
		contentPanel.add(tableScrollPane, BorderLayout.CENTER);
		contentPanel.add(searchPanel, BorderLayout.NORTH);
		searchPanel.add(searchInputPanel, BorderLayout.CENTER);
		searchInputPanel.add(callsignLabel, null);
		searchInputPanel.add(callsignTextField, null);
		searchInputPanel.add(lookupButton, null);
		searchPanel.add(southSpacer, BorderLayout.SOUTH);
		searchPanel.add(northSpacer, BorderLayout.NORTH);
		contentPanel.add(closePanel, BorderLayout.SOUTH);
		tableScrollPane.getViewport().add(qslmgrTable, null);
		closePanel.add(closeButton, null);
	}

	void closeButton_actionPerformed(ActionEvent actionEvent) {
		dispose();
	}

	void lookupButton_actionPerformed(ActionEvent actionEvent) {
		if (qslmgr == null)
			qslmgr = new QslMgr();
		// The uppercased call is written back to the field, so Save later compares against the
		// uppercase form.
		String callsign = callsignTextField.getText().toUpperCase();
		callsignTextField.setText(callsign);
		// An empty field does nothing, and the table keeps its previous results.
		if (callsign.length() > 0) {
			qslmgrTableModel.reset();
			String[] values = qslmgr.getManager(callsign);
			// getManager returns a fixed-size array with unused slots null, so the loop stops at
			// the first null. Row i is added just before it is filled, keeping indexes aligned.
			for (int i = 0; i < values.length; i++) {
				if (values[i] != null) {
					qslmgrTableModel.addRow();
					qslmgrTableModel.setValueAt(values[i], i, 0);
				} else
					break;
			}
			int rows = qslmgrTableModel.getRowCount();
			// Height is rows × (row height + countMargins × row margin). For example, with row
			// height 16, margin 1 and countMargins 2, three rows give 3 × 18 = 54 pixels.
			Dimension d = new Dimension(450, rows
					* (qslmgrTable.getRowHeight() + (MainLogFrame.countMargins * qslmgrTable
							.getRowMargin())));
			qslmgrTable.setSize(d);
			qslmgrTable.setPreferredSize(d);
			qslmgrTableModel.update();
		}
	}

	void callsignTextField_actionPerformed(ActionEvent actionEvent) {
		// Pressing Enter in the callsign field runs the same lookup as the button.
		lookupButton_actionPerformed(null);
	}

	/**
	 * Looks up the callsign referenced in the selected row.
	 * 
	 * @param actionEvent
	 */
	void followButton_actionPerformed(ActionEvent actionEvent) {
		int row = qslmgrTable.getSelectedRow();
		// When nothing is selected but the table holds a single row, that row is used.
		if (row < 0 && qslmgrTable.getRowCount() == 1)
			row = 0;
		if (row >= 0) {
			String url = qslmgrTable.getValueAt(row, 0).toString();
			final String UNKNOWN = Messages.getString("QslmgrDialog.10");
			int index = url.indexOf(UNKNOWN);
			if (index >= 0) {
				// Searches for " *" only after the marker. For example, an entry "…<marker>K1XYZ
				// *…" yields K1XYZ; without the marker or the terminator nothing happens.
				int endIndex = url.indexOf(" *", index + UNKNOWN.length());
				if (endIndex >= 0) {
					String newCall = url.substring(index + UNKNOWN.length(),
							endIndex);
					callsignTextField.setText(newCall);
					// The extracted call replaces the field contents and a fresh lookup replaces
					// the table.
					lookupButton_actionPerformed(null);
				}
			}
		} else {
			JOptionPane.showMessageDialog(this, Messages.getString("QslmgrDialog.12"),
					Messages.getString("QslmgrDialog.13"),
					JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Saves the currently selected manager entry to the additional information
	 * field of the selected row in the main table.
	 * 
	 * @param actionEvent
	 */
	void saveButton_actionPerformed(ActionEvent actionEvent) {
		int row = qslmgrTable.getSelectedRow();
		if (row < 0 && qslmgrTable.getRowCount() == 1)
			row = 0;
		final String TITLE = Messages.getString("QslmgrDialog.14");
		if (row >= 0) {
			// The marker is read from a different message key than the one Follow uses.
			final String UNKNOWN = Messages.getString("QslmgrDialog.15");
			String url = qslmgrTable.getValueAt(row, 0).toString();
			if (url.length() > 0) {
				String newValue = url;
				int mainTableRow = MainLogFrame.mainTable.getSelectedRow();
				// Requires a selected row in the main log; otherwise an error is shown and nothing
				// is written.
				if (mainTableRow < 0) {
					JOptionPane.showMessageDialog(this, Messages.getString("QslmgrDialog.20"),
							TITLE, JOptionPane.ERROR_MESSAGE);
					return;
				}
				// Entries beginning with the marker are stored without it.
				if (url.startsWith(UNKNOWN)) {
					newValue = url.substring(UNKNOWN.length());
				} else {
					String origCall = MainLogFrame.mainTable
							.getValueAt(mainTableRow, 2)
							.toString();
					String callsign = callsignTextField.getText();
					// The callsign is prefixed unless it matches the main row's column 2 ignoring
					// case or already appears in the entry. For example, looking up DL1AB for a
					// row logged as DL1AB/P with entry "via X" stores "DL1AB: via X".
					if (!(callsign.equalsIgnoreCase(origCall) || newValue
							.indexOf(callsign) >= 0))
						newValue = callsign + ": " + newValue;
				}
				// The selected view row is converted to its model row before the field is read or
				// written.
				int realRow = MainLogFrame.mainLogFrame.convertViewRowToModelRow(mainTableRow);
				// An empty field 17 is filled directly without asking.
				if (MainLogFrame.mainTableModel.getAdditional(realRow, 17).length() == 0) {
					MainLogFrame.mainTableModel.setAdditional(newValue, realRow, 17);
				} else {
					int result = JOptionPane
							.showConfirmDialog(
									this,
									Messages.getString("QslmgrDialog.17"),
									TITLE,
									JOptionPane.YES_NO_CANCEL_OPTION);
					// Yes replaces the old text, No appends with a comma, for example "A" then "B"
					// gives "A, B", and Cancel or closing leaves it unchanged.
					if (result == JOptionPane.YES_OPTION) {
						MainLogFrame.mainTableModel.setAdditional(newValue, realRow,
								17);
					} else {
						if (result == JOptionPane.NO_OPTION) {
							String buf = MainLogFrame.mainTableModel.getAdditional(
									realRow, 17);
							buf += ", " + newValue;
							MainLogFrame.mainTableModel.setAdditional(buf, realRow,
									17);
						}
					}
				}
			}
		} else {
			// Shown when the lookup table has no selection and does not hold exactly one row.
			JOptionPane.showMessageDialog(this, Messages.getString("QslmgrDialog.19"),
					TITLE, JOptionPane.ERROR_MESSAGE);
		}
	}
}
