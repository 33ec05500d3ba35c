/*
 * Lets the user pick which contest IDs are active, using the single table model held by
 * MainLogFrame. On construction the model's saved selection flags become row selections in the
 * table. Select-all and deselect-all change only the table's selection, while Save passes the
 * selected rows back to the model, which updates its flags and stores them in the profile. Cancel
 * closes the dialog without touching the model, so the next dialog shows the last saved selection
 * again.
 */
package org.galvono;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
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
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

/**
 * Dialog for selecting the active contest IDs.
 */
public class ContestIdDialog extends JDialog {

	/**
	 * Variable to eliminate compiler warning
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Field initializers run in textual order, so this field must stay above the table field,
	 * which is built from it; moved below, the table would be given a null model.
	 */
	private ContestIdTableModel tableModel = MainLogFrame.contestIdTableModel;
	private JPanel mainPanel = new JPanel();
	private JPanel buttonPanel = new JPanel();
	private JButton saveButton = new JButton();
	private JButton helpButton = new JButton();
	private JPanel tablePanel = new JPanel();
	private BorderLayout mainLayout = new BorderLayout();
	private JPanel eastPanel = new JPanel();
	private JPanel headerPanel = new JPanel();
	private JScrollPane tableScroll = new JScrollPane();
	private JPanel centerPanel = new JPanel();
	private BorderLayout centerLayout = new BorderLayout();
	private JPanel titlePanel = new JPanel();
	private JLabel headerLabel = new JLabel();
	private JLabel tableHeaderLabel = new JLabel();
	private FlowLayout headerLayout = new FlowLayout();
	private JButton cancelButton = new JButton();
	private JButton selectAllButton = new JButton();
	private JButton deselectAllButton = new JButton();
	private JPanel bottomPanel = new JPanel();
	private BorderLayout tableLayout = new BorderLayout();
	private JPanel scrollPanel = new JPanel();
	private BorderLayout scrollLayout = new BorderLayout();
	private FlowLayout bottomLayout = new FlowLayout();
	private JPanel westPanel = new JPanel();
	private JTable table = new JTable(tableModel);
	/**
	 * Created without a model and placed at the top of the content pane, outside mainPanel.
	 */
	private JTable northTable = new JTable();

	/**
	 * Default constructor calls {@link #initComponents() initComponents}.
	 */
	public ContestIdDialog() {
		// Delegates with no owner, an empty title and a non-modal setting.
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
	public ContestIdDialog(Frame parent, String title, boolean model) {
		super(parent, title, model);
		// If building the components throws, the stack trace is printed and the constructor still
		// returns, so the caller may get a partly built dialog.
		try {
			initComponents();
			// Sizes the window from the preferred sizes set while building, so it must come after
			// initComponents.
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
		saveButton.setPreferredSize(new Dimension(100, 27));
		saveButton.setText(Messages.getString("ContestIdDialog.1")); //$NON-NLS-1$
		saveButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				saveAndClose(e);
			}
		});
		helpButton.setPreferredSize(new Dimension(100, 27));
		helpButton.setText(Messages.getString("ContestIdDialog.2")); //$NON-NLS-1$
		helpButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showHelp(e);
			}
		});
		tablePanel.setLayout(tableLayout);
		mainPanel.setMinimumSize(new Dimension(275, 175));
		mainPanel.setPreferredSize(new Dimension(475, 560));
		tableScroll.setPreferredSize(new Dimension(150, 404));
		centerPanel.setLayout(centerLayout);
		// Fonts are read from the main frame, so that frame must exist before this dialog is
		// constructed.
		headerLabel.setFont(MainLogFrame.mainLogFrame.largerFont);
		headerLabel.setText(Messages.getString("ContestIdDialog.3")); //$NON-NLS-1$
		headerPanel.setLayout(headerLayout);
		headerLayout.setAlignment(FlowLayout.LEFT);
		headerLayout.setHgap(20);
		headerLayout.setVgap(10);
		buttonPanel.setPreferredSize(new Dimension(61, 40));
		cancelButton.setPreferredSize(new Dimension(100, 27));
		cancelButton.setActionCommand(Messages.getString("ContestIdDialog.4")); //$NON-NLS-1$
		cancelButton.setText(Messages.getString("ContestIdDialog.5")); //$NON-NLS-1$
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancel(e);
			}
		});
		selectAllButton.setFont(MainLogFrame.mainLogFrame.smallerFont);
		selectAllButton.setPreferredSize(new Dimension(75, 23));
		selectAllButton.setActionCommand(Messages.getString("ContestIdDialog.6")); //$NON-NLS-1$
		selectAllButton.setText(Messages.getString("ContestIdDialog.7")); //$NON-NLS-1$
		selectAllButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				selectAll(e);
			}
		});
		deselectAllButton.setFont(MainLogFrame.mainLogFrame.smallerFont);
		deselectAllButton.setPreferredSize(new Dimension(75, 23));
		deselectAllButton.setActionCommand(""); //$NON-NLS-1$
		deselectAllButton.setText(Messages.getString("ContestIdDialog.9")); //$NON-NLS-1$
		deselectAllButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				deselectAll(e);
			}
		});
		headerPanel.setPreferredSize(new Dimension(248, 35));
		scrollPanel.setPreferredSize(new Dimension(10, 100));
		scrollPanel.setLayout(scrollLayout);
		bottomPanel.setPreferredSize(new Dimension(385, 33));
		bottomPanel.setLayout(bottomLayout);
		bottomLayout.setVgap(8);
		getContentPane().add(mainPanel);
		mainPanel.add(tablePanel, BorderLayout.CENTER);
		tablePanel.add(centerPanel, BorderLayout.CENTER);
		centerPanel.add(titlePanel, BorderLayout.NORTH);
		titlePanel.add(tableHeaderLabel, null);
		centerPanel.add(scrollPanel, BorderLayout.CENTER);
		scrollPanel.add(tableScroll, BorderLayout.CENTER);
		// Placing the table in the scroll pane's viewport shows its column header and lets long
		// lists scroll.
		tableScroll.getViewport().add(table);
		tablePanel.add(bottomPanel, BorderLayout.SOUTH);
		bottomPanel.add(selectAllButton, null);
		bottomPanel.add(deselectAllButton, null);
		mainPanel.add(buttonPanel, BorderLayout.SOUTH);
		buttonPanel.add(cancelButton, null);
		buttonPanel.add(saveButton, null);
		buttonPanel.add(helpButton, null);
		mainPanel.add(eastPanel, BorderLayout.EAST);
		mainPanel.add(headerPanel, BorderLayout.NORTH);
		headerPanel.add(headerLabel, null);
		mainPanel.add(westPanel, BorderLayout.WEST);
		getContentPane().add(northTable, BorderLayout.NORTH);
		// Runs last, once the table exists and its column model has been built from the model.
		loadSelections();
	}

	/**
	 * Load the current selections and set the column widths appropriately.
	 */
	private void loadSelections() {
		// The model returns selected row indexes in ascending order; each is added as a one-row
		// interval, so selections add up rather than replace each other, e.g. flags on rows 2 and
		// 5 select exactly those two rows.
		int[] selections = tableModel.getSelections();
		for (int i = 0; i < selections.length; i++)
			table.addRowSelectionInterval(selections[i], selections[i]);

		int columnCount = tableModel.getColumnCount();
		JTableHeader header = table.getTableHeader();
		for (int i = 0; i < columnCount; i++) {
			TableColumn column = header.getColumnModel().getColumn(i);
			// Widths come from the model (135 and 165 pixels); a minimum of zero lets the user
			// narrow a column completely.
			column.setPreferredWidth(tableModel.getColumnWidth(i));
			column.setMinWidth(0);
		}
	}

	/**
	 * Save the current selections and close the table.
	 * 
	 * @param e
	 *            <code>ActionEvent </code> trapped
	 */
	private void saveAndClose(ActionEvent e) {

		// No row sorter is set on the table, so these view row indexes are also the model's row
		// indexes.
		int rows[] = table.getSelectedRows();
		// The model clears every flag, sets the flags for these rows and saves their short IDs as
		// one colon-joined string, e.g. rows holding A and B give "A:B:".
		tableModel.saveSelections(rows);
		this.dispose();
	}

	/**
	 * Close the dialog without saving.
	 * 
	 * @param e
	 *            <code>ActionEvent </code> trapped
	 */
	private void cancel(ActionEvent e) {
		// The model's flags are left unchanged, so any selection made in the table since opening
		// is discarded.
		this.dispose();
	}

	/**
	 * Pop-up a dialog to display the help text.
	 * 
	 * @param e
	 *            <code>ActionEvent </code> trapped
	 */
	private void showHelp(ActionEvent e) {

		// The help text is the two message strings joined together, shown as a warning-type
		// message over the main frame.
		JOptionPane
				.showMessageDialog(
						MainLogFrame.mainLogFrame,
						new StringBuilder(
								Messages.getString("ContestIdDialog.10")) //$NON-NLS-1$
								.append(Messages.getString("ContestIdDialog.11")).toString(), //$NON-NLS-1$
						Messages.getString("ContestIdDialog.12"), //$NON-NLS-1$
						JOptionPane.WARNING_MESSAGE);
	}

	/**
	 * Select all records in the table.
	 * 
	 * @param e
	 *            <code>ActionEvent </code> trapped
	 */
	private void selectAll(ActionEvent e) {
		// Changes only the table's selection; nothing reaches the model or profile until Save is
		// pressed.
		table.selectAll();
	}

	/**
	 * Deselect all records in the table.
	 * 
	 * @param e
	 *            <code>ActionEvent </code> trapped
	 */
	private void deselectAll(ActionEvent e) {
		// an empty table has no row interval to remove
		if (table.getRowCount() > 0)
			table.removeRowSelectionInterval(0, table.getRowCount() - 1);
	}
}
