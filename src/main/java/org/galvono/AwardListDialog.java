/*
 * Builds a dialog that shows an award table for one award type and lets the user pick a mode
 * filter, sort, save, print or copy matching log rows. The constructor stores the award type and
 * command, and initialize then lays out the panels, creates an AwardTableModel from both, and
 * attaches a row sorter whose third header click clears the sort. Each mode radio button asks the
 * model to rescan the log with a mode code from 0 to 7. Saving goes through an AWT FileDialog on a
 * Mac and through a FileDialogue elsewhere, and both paths end in saveTable. The transfer button
 * copies the main log rows that match the selected award row into MainLogFrame's previous-entries
 * table.
 */
package org.galvono;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SortOrder;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

import org.galvono.common.FileDialogue;

/**
 * AwardListDialog shows an award table built from the log and lets the user
 * filter it by mode, save it as CSV, print it or transfer matching log
 * entries.
 */
public class AwardListDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	private FileDialogue fileDialogue;
	private FileDialog fileDialog;
	/**
	 * Chooses which lookup transferSelected uses; values 1 to 7 each map to one find method, and 7
	 * is the VUCC list.
	 */
	private int awardType = 0;
	/**
	 * Passed unchanged to the AwardTableModel constructor together with awardType.
	 */
	String command = "";

	/**
	 * Creates the award list dialog.
	 * 
	 * @param awardType
	 *            the kind of award list; 7 is the VUCC award list.
	 * @param owner
	 *            the <code>Frame</code> from which the {@link AwardListDialog}
	 *            is displayed.
	 * @param title
	 *            the <code>String</code> to display in the
	 *            {@link AwardListDialog}'s title bar.
	 * @param modal
	 *            specifies whether dialog blocks user input to other top-level
	 *            windows when shown. If <code>true</code>, the modality type
	 *            property is set to <code>DEFAULT_MODALITY_TYPE</code>,
	 *            otherwise the dialog is modeless.
	 * @param command
	 *            the <code>String</code> passed on to the
	 *            <code>AwardTableModel</code>.
	 */
	public AwardListDialog(int awardType, Frame owner, String title,
			boolean modal, String command) {
		super(owner, title, modal);
		try {
			// Both fields must be set before initialize runs, because initialize builds the table
			// model from these fields rather than from parameters.
			this.awardType = awardType;
			this.command = command;
			// If initialize throws, the trace is printed and the constructor still returns a
			// dialog that may be only partly built.
			initialize();
			pack();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initialize() throws Exception {
		etchedBorder = new EtchedBorder(EtchedBorder.RAISED, Color.white,
				new Color(165, 163, 151));
		lineBorder = BorderFactory.createLineBorder(SystemColor.controlText, 1);
		titledBorder = new TitledBorder("");
		contentPanel.setLayout(contentLayout);
		contentPanel.setRequestFocusEnabled(false);
		contentPanel.setPreferredSize(new Dimension(830, 500));
		contentPanel.setAutoscrolls(true);
		contentPanel.setMinimumSize(new Dimension(565, 400));
		northPanel.setPreferredSize(new Dimension(10, 50));
		northPanel.setLayout(northLayout);
		tableScrollPane
				.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		closeButton.setText(Messages.getString("AwardList.3")); //$NON-NLS-1$
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onClose(e);
			}
		});
		closeButton.setPreferredSize(new Dimension(100, 27));
		closeButton.setToolTipText(Messages.getString("AwardList.4")); //$NON-NLS-1$
		titleLabel.setVerticalAlignment(SwingConstants.BOTTOM);
		titleLabel.setPreferredSize(new Dimension(160, 25));
		titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		// Style 1 is Font.BOLD, so the title is bold 16 point.
		titleLabel.setFont(new java.awt.Font("Dialog", 1, 16));
		saveButton.setText(Messages.getString("AwardList.2")); //$NON-NLS-1$
		saveButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				saveList(e);
			}
		});
		saveButton.setPreferredSize(new Dimension(105, 27));
		saveButton.setToolTipText(Messages.getString("AwardList.7")); //$NON-NLS-1$
		allRadioButton.setText("Mixed");
		allRadioButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onAllSelected(e);
			}
		});
		cwRadioButton.setText("CW");
		cwRadioButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onCwSelected(e);
			}
		});
		ssbRadioButton.setText("SSB");
		ssbRadioButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onSsbSelected(e);
			}
		});
		rttyRadioButton.setText("RTTY");
		rttyRadioButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onRttySelected(e);
			}
		});
		sstvRadioButton.setText("SSTV");
		sstvRadioButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onSstvSelected(e);
			}
		});
		digRadioButton.setText("DIG");
		digRadioButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onDigSelected(e);
			}
		});
		satRadioButton.setText("SAT");
		satRadioButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onSatSelected(e);
			}
		});
		emeRadioButton.setText("EME");
		emeRadioButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onEmeSelected(e);
			}
		});
		northLayout.setAlignment(FlowLayout.RIGHT);
		northLayout.setHgap(7);
		northLayout.setVgap(15);
		transferButton.setPreferredSize(new Dimension(100, 27));
		transferButton.setToolTipText(Messages.getString("AwardList.16"));
		transferButton.setText(Messages.getString("AwardList.17"));
		transferButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				transferSelected(e);
			}
		});
		southPanel.setLayout(southLayout);
		statusLabel.setBorder(BorderFactory.createEtchedBorder());
		statusLabel.setPreferredSize(new Dimension(4, 18));
		printButton.setPreferredSize(new java.awt.Dimension(100, 27));
		printButton.setText("Print");
		printButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onPrint(e);
			}
		});
		helpButton.setPreferredSize(new java.awt.Dimension(100, 27));
		helpButton.setText(Messages.getString("AwardList.18"));
		helpButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showHelp(e);
			}
		});
		buttonPanel.setLayout(buttonLayout);
		buttonLayout.setHgap(15);
		// end GUI stuff
		getContentPane().add(contentPanel);
		// The table scroll pane goes into CENTER, so it takes all the space left after the north,
		// west, east and south panels get their preferred sizes.
		contentPanel.add(northPanel, BorderLayout.NORTH);
		northPanel.add(titleLabel, null);
		northPanel.add(allRadioButton, null);
		northPanel.add(cwRadioButton, null);
		northPanel.add(ssbRadioButton, null);
		northPanel.add(rttyRadioButton, null);
		northPanel.add(sstvRadioButton, null);
		northPanel.add(digRadioButton, null);
		northPanel.add(satRadioButton, null);
		northPanel.add(emeRadioButton, null);
		contentPanel.add(westPanel, BorderLayout.WEST);
		contentPanel.add(eastPanel, BorderLayout.EAST);
		contentPanel.add(southPanel, BorderLayout.SOUTH);
		southPanel.add(buttonPanel, BorderLayout.CENTER);
		buttonPanel.add(transferButton, null);
		buttonPanel.add(closeButton, null);
		buttonPanel.add(saveButton, null);
		buttonPanel.add(printButton, null);
		buttonPanel.add(helpButton, null);
		southPanel.add(statusLabel, BorderLayout.SOUTH);
		contentPanel.add(tableScrollPane, BorderLayout.CENTER);

		// The model is created only after all panels are in place; every later step that touches
		// wasTable or wasTableModel depends on this line.
		wasTableModel = new AwardTableModel(awardType, command);
		wasTable = new JTable(wasTableModel);
		// Table sorting: a third click on a descending column clears the sort
		wasTableSorter = new TableRowSorter(wasTableModel) {
			@Override
			public void toggleSortOrder(int column) {
				// Only a valid, sortable column can reach the reset branch; any other column goes
				// straight to the default toggling.
				if (column >= 0 &&
					column < getModelWrapper().getColumnCount() &&
		            isSortable(column)) {
					java.util.List<SortKey> keys = new ArrayList<SortKey>(getSortKeys());
					if (!keys.isEmpty()) {
					    SortKey sortKey = keys.get(0);
					    // Only the primary sort key is checked, so clicks on one column go
					    // ascending, descending, then unsorted; a click on another column falls
					    // through to the default behaviour.
					    if (sortKey.getColumn() == column && sortKey.getSortOrder() == SortOrder.DESCENDING) {
					    	// Passing null removes every sort key, which restores the model's own
					    	// row order.
					    	setSortKeys(null);
					    	return;
					    }
					}
				}
				super.toggleSortOrder(column);
			}
		};
		wasTable.setRowSorter(wasTableSorter);
		wasTable.setColumnSelectionAllowed(false);
		wasTable.setMinimumSize(new Dimension(80, 100));
		tableScrollPane.getViewport().add(wasTable, null);
		wasTable.addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent e) {
				updateSelectionStatus(e);
			}
		});
		// The listener is on the dialog, not on the table, and it refreshes the status only on key
		// release.
		this.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				updateStatusFromKey(e);
			}
		});
		// Runs last, so anything it does can rely on the table, sorter and mode buttons already
		// existing.
		myInit(awardType);
	}

	/**
	 * Empty here; it receives the award type once the table and all controls are built.
	 */
	void myInit(int awardType) {
	}

	/**
	 * Groups the mode radio buttons and selects "Mixed".
	 */
	void setButtonGroups() {
		modeGroup.add(allRadioButton);
		modeGroup.add(cwRadioButton);
		modeGroup.add(ssbRadioButton);
		modeGroup.add(rttyRadioButton);
		modeGroup.add(sstvRadioButton);
		modeGroup.add(digRadioButton);
		modeGroup.add(satRadioButton);
		modeGroup.add(emeRadioButton);
		allRadioButton.setSelected(true);
	}

	/**
	 * Applies the model's per-column preferred widths through the header's column model, which is
	 * indexed by view position.
	 */
	void setColumnWidthsAndFonts() {
		JTableHeader header = wasTable.getTableHeader();
		int columnCount = wasTableModel.getColumnCount();
		for (int i = 0; i < columnCount; i++) {
			TableColumn column = header.getColumnModel().getColumn(i);
			column.setPreferredWidth(wasTableModel.getColumnWidth(i));
			// A minimum width of 0 lets the user drag any column until it disappears.
			column.setMinWidth(0);
		}
		Font font = header.getFont();
		int size = font.getSize();
		// Shrinks the header font by one point, for example from 12 to 11, keeping its name and
		// style.
		header.setFont(new Font(font.getName(), font.getStyle(), size - 1));
	}

	private void onClose(ActionEvent e) {
		this.dispose();
	}

	private void onAllSelected(ActionEvent e) {
		// The isSelected check skips the rescan when a click leaves the button deselected, which
		// can happen only when the buttons are not in modeGroup; the same guard appears in every
		// mode handler below.
		if (allRadioButton.isSelected()) {
			// Mode code 0 is the Mixed button; the handlers below pass 1 to 7 in the order CW,
			// SSB, RTTY, SSTV, DIG, SAT, EME.
			wasTableModel.scanLog(0);
		}
	}

	private void onCwSelected(ActionEvent e) {
		if (cwRadioButton.isSelected()) {
			wasTableModel.scanLog(1);
		}
	}

	private void onSsbSelected(ActionEvent e) {
		if (ssbRadioButton.isSelected()) {
			wasTableModel.scanLog(2);
		}
	}

	private void onRttySelected(ActionEvent e) {
		if (rttyRadioButton.isSelected()) {
			wasTableModel.scanLog(3);
		}
	}

	private void onSstvSelected(ActionEvent e) {
		if (sstvRadioButton.isSelected()) {
			wasTableModel.scanLog(4);
		}
	}

	private void onDigSelected(ActionEvent e) {
		if (digRadioButton.isSelected()) {
			wasTableModel.scanLog(5);
		}
	}

	private void onSatSelected(ActionEvent e) {
		if (satRadioButton.isSelected()) {
			wasTableModel.scanLog(6);
		}
	}

	private void onEmeSelected(ActionEvent e) {
		if (emeRadioButton.isSelected()) {
			wasTableModel.scanLog(7);
		}
	}

	private void saveList(ActionEvent e) {
		// A Mac gets the blocking AWT FileDialog and saves inline; other systems get a
		// FileDialogue whose chooser reports back through onFileChosen.
		if (JLog.isMac) {
			fileDialog = new FileDialog(this, Messages.getString("AwardList.61"), FileDialog.SAVE); //$NON-NLS-1$
			Dimension frameSize = fileDialog.getPreferredSize();
			Dimension mySize = this.getSize();
			Point pos = this.getLocation();
			// Centres the chooser over this dialog: with this dialog 830 wide at x 100 and the
			// chooser 500 wide, x is (830 - 500) / 2 + 100 = 265.
			fileDialog.setLocation(((mySize.width - frameSize.width) / 2)
					+ pos.x, ((mySize.height - frameSize.height) / 2) + pos.y);
			String homeDir = JLog.jlogUserHomePath;
			fileDialog.setDirectory(homeDir);
			// The suggested file name is the title label text plus ".csv".
			fileDialog.setFile(titleLabel.getText()+".csv");
			fileDialog.setVisible(true);
			String fileName = fileDialog.getFile();
			// getFile returns null when the user cancels, so nothing is written then.
			if (fileName != null) {
				saveTable(fileDialog.getDirectory() + fileName);
			}
			fileDialog.dispose();	
		} else {
			fileDialogue = new FileDialogue(MainLogFrame.mainLogFrame, Messages
					.getString("AwardList.63"), false);
			Dimension frameSize = fileDialogue.getPreferredSize();
			Dimension mySize = this.getSize();
			Point pos = this.getLocation();
			fileDialogue.setLocation(((mySize.width - frameSize.width) / 2)
					+ pos.x, ((mySize.height - frameSize.height) / 2) + pos.y);
			// The listener is added to a newly created FileDialogue on every save, so each chooser
			// reports to onFileChosen once.
			fileDialogue.fileChooser
					.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(ActionEvent e) {
							onFileChosen(e);
						}
					});
			fileDialogue.fileChooser
					.setCurrentDirectory(new File(JLog.jlogUserHomePath));
			fileDialogue.fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
			fileDialogue.setVisible(true);
		}
	}

	private void onFileChosen(ActionEvent e) {
		// JFileChooser sends "ApproveSelection" for Save and "CancelSelection" for Cancel, and the
		// chooser dialog is disposed in both cases.
		if (e.getActionCommand().equals("ApproveSelection")) {
			saveTable(fileDialogue.fileChooser.getSelectedFile()
					.getAbsolutePath());
		}
		fileDialogue.dispose();
	}

	/**
	 * Writes a header line of column names and then one line per row, with fields joined by ";"
	 * and each line ended by CRLF.
	 */
	private void saveTable(String fileName) {
		int rowCount = wasTableModel.getRowCount();
		// The column count and each cell come from the view, so the file follows the current sort
		// order and column order.
		int columnCount = wasTable.getColumnCount();
		FileOutputStream fileOutputStream = null;
		try {
			fileOutputStream = new FileOutputStream(fileName);
			DataOutput out = new DataOutputStream(fileOutputStream);
			for (int i = 0; i < columnCount; i++) {
				out.writeBytes(wasTable.getColumnName(i));
				if (i < (columnCount - 1)) {
					out.writeBytes(";");
				} else {
					out.writeBytes("\r\n");
				}
			}
			for (int i = 0; i < rowCount; i++) {
				for (int j = 0; j < columnCount; j++) {
					// Each cell is cast to String, so every value the table shows must be a String
					// for the row to be written.
					out.writeBytes((String) wasTable.getValueAt(i, j));
					if (j < (columnCount - 1)) {
						out.writeBytes(";");
					} else {
						out.writeBytes("\r\n");
					}
				}
			}
			fileOutputStream.close();
		} catch (Exception e1) {
			e1.printStackTrace();
			// A failed write is reported with the file name and the exception text, and the stream
			// is still closed in the finally block.
			JOptionPane.showMessageDialog(this, fileName + "\n" + e1.toString(),
					Messages.getString("AwardList.61"), JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
		} finally {
			if (fileOutputStream != null) {
				try {
					fileOutputStream.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	private void transferSelected(ActionEvent e) {
		// getSelectedRow returns -1 when nothing is selected, and in that case the method does
		// nothing.
		int selectedIndex = wasTable.getSelectedRow();
		// All columns of the main log table are copied, so the previous-entries model is expected
		// to have at least that many columns.
		int mainTableColumnCount = MainLogFrame.mainTableModel.getColumnCount();
		if (selectedIndex >= 0) {
			int[] index = null;
			int modelRow = wasTable.convertRowIndexToModel(selectedIndex);
			// The award type decides which lookup is used and which table column feeds it: states
			// and continents read column 1, counties read columns 0 and 1, and the others read
			// column 0, read from the model at the model row of the selected view row, so neither
			// sorting nor dragged columns change what is read.
			if (awardType == 1) {
				// The find methods return row indexes into the main log table model; the copy loop
				// below reads rows by those indexes.
				index = MainLogFrame.mainTableModel.findStateEntries(wasTableModel
						.getValueAt(modelRow, 1).toString());
			} else if (awardType == 2) {
				index = MainLogFrame.mainTableModel.findZoneEntries(wasTableModel
						.getValueAt(modelRow, 0).toString());
			} else if (awardType == 3) {
				index = MainLogFrame.mainTableModel
						.findContinentEntries(wasTableModel.getValueAt(modelRow,
								1).toString());
			} else if (awardType == 4) {
				index = MainLogFrame.mainTableModel.findPrefixEntries(wasTableModel
						.getValueAt(modelRow, 0).toString());
			} else if (awardType == 6) {			
				index = MainLogFrame.mainTableModel.findCountyEntries(wasTableModel
						.getValueAt(modelRow, 0).toString(), wasTableModel
						.getValueAt(modelRow, 1).toString());
			} else if (awardType==5){
				index = MainLogFrame.mainTableModel.findIOTA_Entries(wasTableModel
						.getValueAt(modelRow, 0).toString());
			} else if (awardType==7){
				index = MainLogFrame.mainTableModel.findVUCC_Entries(wasTableModel
						.getValueAt(modelRow, 0).toString());
			}
			// count is the next free row in the previous-entries table and ends as the number of
			// rows copied.
			int count = 0;
			// The previous-entries table is emptied first, so it shows only the matches for this
			// award row.
			MainLogFrame.previousTableModel.clear();
			// Boolean editing is switched on only while the rows are filled and switched off again
			// before the repaint.
			MainLogFrame.previousTableModel.setBooleansEditable(true);
			// the index list is terminated by -1
			for (int i = 0; index[i] != -1; i++) {
				int row = index[i];
				MainLogFrame.previousTableModel.addRow();
				for (int j = 0; j < mainTableColumnCount; j++) {
					MainLogFrame.previousTableModel.setValueAt(
							MainLogFrame.mainTableModel.getValueAt(row, j),
							count, j);
				}
				count++;
			}
			MainLogFrame.previousTableModel.setBooleansEditable(false);
			// The repaint gets the number of copied rows; it is 0 when the lookup found nothing.
			MainLogFrame.mainLogFrame.previousTableRepaint(count);
		}
	}

	/**
	 * Reads the selection from the table and ignores the event, which is why the key handler can
	 * pass null.
	 */
	private void updateSelectionStatus(MouseEvent e) {
		if (wasTable != null) {
			int rows = wasTable.getSelectedRowCount();
			// The count is shown only for more than one selected row; one or none clears the
			// label.
			if (rows > 1) {
				statusLabel.setText(" " + rows
						+ Messages.getString("AwardList.69"));
			} else {
				statusLabel.setText("");
			}
		}
	}

	private void updateStatusFromKey(KeyEvent e) {
		updateSelectionStatus(null);
	}

	private void onPrint(ActionEvent e) {
		// The preview is titled with the title label text, the same text used for the suggested
		// CSV file name.
		PrintPreview previewer = new PrintPreview(titleLabel.getText());
		previewer.showPreview(wasTable);
	}

	private void showHelp(ActionEvent e) {
		// The help text is five message strings joined with no separator, shown over the main log
		// frame instead of this dialog.
		JOptionPane
				.showMessageDialog(
						MainLogFrame.mainLogFrame,
						Messages.getString("AwardList.71") //$NON-NLS-1$
								+ Messages.getString("AwardList.72") //$NON-NLS-1$
								+ Messages.getString("AwardList.73") //$NON-NLS-1$
								+ Messages.getString("AwardList.74") //$NON-NLS-1$
								+ Messages.getString("AwardList.75"), Messages //$NON-NLS-1$
								.getString("AwardList.76"), //$NON-NLS-1$
						JOptionPane.INFORMATION_MESSAGE);
	}

	// Declarations
	AwardTableModel wasTableModel;
	/**
	 * Created in initialize and attached to wasTable, so view row indexes must be converted before
	 * reading the model.
	 */
	TableRowSorter wasTableSorter;
	JTable wasTable;
	/**
	 * Its text becomes the print title and the base of the suggested file name.
	 */
	JLabel titleLabel = new JLabel();
	/**
	 * Labelled Mixed; selecting it rescans the log with mode code 0.
	 */
	JRadioButton allRadioButton = new JRadioButton();
	JRadioButton cwRadioButton = new JRadioButton();
	JRadioButton ssbRadioButton = new JRadioButton();
	JRadioButton rttyRadioButton = new JRadioButton();
	JRadioButton sstvRadioButton = new JRadioButton();
	JRadioButton digRadioButton = new JRadioButton();
	JRadioButton satRadioButton = new JRadioButton();
	JRadioButton emeRadioButton = new JRadioButton();

	// GUI stuff
	private JPanel contentPanel = new JPanel();
	private BorderLayout contentLayout = new BorderLayout();
	private JPanel northPanel = new JPanel();
	private JPanel westPanel = new JPanel();
	private JPanel eastPanel = new JPanel();
	private JPanel southPanel = new JPanel();
	private JScrollPane tableScrollPane = new JScrollPane();
	private JButton closeButton = new JButton();
	private JButton saveButton = new JButton();
	private FlowLayout northLayout = new FlowLayout();
	private JButton transferButton = new JButton();
	/**
	 * Holds the mode buttons only after setButtonGroups has run.
	 */
	private ButtonGroup modeGroup = new ButtonGroup();
	private BorderLayout southLayout = new BorderLayout();
	private JPanel buttonPanel = new JPanel();
	private Border etchedBorder;
	/**
	 * Shows the selected-row count when more than one row is selected and is empty otherwise.
	 */
	private JLabel statusLabel = new JLabel();
	private Border lineBorder;
	private TitledBorder titledBorder;
	private JButton printButton = new JButton();
	private JButton helpButton = new JButton();
	private FlowLayout buttonLayout = new FlowLayout();
}
