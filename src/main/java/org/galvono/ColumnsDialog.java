package org.galvono;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.galvono.common.Tokenizer;

/**
 * Dialog to select log file columns and the column order.
 */
public class ColumnsDialog extends JDialog
{
	private static final long serialVersionUID = 1L;

	/**
	 * Both tables get this many rows, and this class never adds or deletes rows. Removing an entry
	 * clears or shifts cells instead, so at most 23 columns fit in the out table.
	 */
	static private int ROW_COUNT = 23; // definition of columns

	// <editor-fold defaultstate="collapsed" desc="generated code">
	private JPanel mainPanel = new JPanel();

	private BorderLayout mainLayout = new BorderLayout();

	private JPanel buttonPanel = new JPanel();

	private JButton addButton = new JButton();

	private JPanel westSpacer = new JPanel();

	private JPanel centerPanel = new JPanel();

	private JPanel eastSpacer = new JPanel();

	private JPanel northPanel = new JPanel();

	private JSplitPane splitPane = new JSplitPane();

	private JPanel leftPanel = new JPanel();

	private JPanel rightPanel = new JPanel();

	private JLabel leftTitle = new JLabel();

	private JScrollPane selectedScrollPane = new JScrollPane();

	private JPanel rightCenterPanel = new JPanel();

	private JPanel rightButtonColumn = new JPanel();

	private JPanel outPanel = new JPanel();

	private BorderLayout rightLayout = new BorderLayout();

	private JButton upButton = new JButton();

	private JButton downButton = new JButton();

	private BorderLayout leftLayout = new BorderLayout();

	private JPanel arrowPanel = new JPanel();

	private ColumnTableModel selectedTableModel = new ColumnTableModel(ROW_COUNT); // columns
	// left

	private JTable selectedTable = new JTable(selectedTableModel);

	BorderLayout borderLayout4 = new BorderLayout();

	private JButton removeButton = new JButton();

	private FlowLayout buttonLayout = new FlowLayout();

	private Border bevelBorder;

	private JButton addSelectedButton = new JButton();

	private FlowLayout arrowLayout = new FlowLayout();

	private JScrollPane outScrollPane = new JScrollPane();

	private BorderLayout outPanelLayout = new BorderLayout();

	private FlowLayout rightButtonLayout = new FlowLayout();

	private JPanel moveButtonsPanel = new JPanel();

	private ColumnTableModel outTableModel = new ColumnTableModel(ROW_COUNT); // columns

	// right

	private JTable outTable = new JTable(outTableModel); // out table

	private Border emptyBorder;

	private JButton cancelButton = new JButton();

	private JButton addAllButton = new JButton();

	private JPanel topSpacer = new JPanel();

	private JPanel middleSpacer = new JPanel();

	private BorderLayout centerAreaLayout = new BorderLayout();

	private JButton applyButton = new JButton();

	private JPanel arrowSpacer = new JPanel();

	private JPanel radioPanel = new JPanel();

	private JPanel radioButtonsPanel = new JPanel();

	private JRadioButton radioOne = new JRadioButton();

	private JRadioButton radioTwo = new JRadioButton();

	private JRadioButton radioThree = new JRadioButton();

	private ButtonGroup radioGroup = new ButtonGroup();

	private BorderLayout radioPanelLayout = new BorderLayout();

	private JLabel radioTitle = new JLabel();

	private JButton clearAllButton = new JButton();

	private JLabel rightTitle = new JLabel();

	private JPanel leftBottomPanel = new JPanel();

	private JButton updateButton = new JButton();

	private FlowLayout moveButtonsLayout = new FlowLayout();

	private JButton userDefinedButton = new JButton();

	private FlowLayout leftBottomLayout = new FlowLayout();

	// </editor-fold>

	/**
	 * Constructs a ColumnsDialog.
	 * 
	 * @param p0 frame.
	 * @param p1 title.
	 * @param p2 modal .
	 */
	ColumnsDialog(Frame p0, String p1, boolean p2)
	{
		super(p0, p1, p2);
		try
		{
			// An exception while building is printed and swallowed. pack is then skipped and the
			// dialog stays partly built.
			initComponents();
			pack();
		}
		catch (Exception exc)
		{
			exc.printStackTrace();
		}
	}

	/**
	 * Constructs a <code>ColumnsDialog</code>.
	 */
	ColumnsDialog()
	{
		this(null, "", false);
	}

	/**
	 * Initialize all components.
	 * 
	 * @throws Exception
	 */
	private void initComponents() throws java.lang.Exception
	{
		bevelBorder = BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.white, Color.white, new Color(165, 163, 151),
		        new Color(115, 114, 105));
		emptyBorder = BorderFactory.createEmptyBorder();
		mainPanel.setLayout(mainLayout);
		mainPanel.setEnabled(true);
		mainPanel.setPreferredSize(new Dimension(550, 532));
		mainPanel.setAutoscrolls(true);
		mainPanel.setMinimumSize(new Dimension(315, 375));
		addButton.setPreferredSize(new Dimension(90, 30));
		addButton.setToolTipText(Messages.getString("ColumnsDialog.1")); //$NON-NLS-1$
		addButton.setText(Messages.getString("ColumnsDialog.2")); //$NON-NLS-1$
		// The add button is wired to save. It applies the view to the main frame, writes the
		// selected view file and closes the dialog.
		addButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				save(e);
			}
		});
		centerPanel.setRequestFocusEnabled(false);
		centerPanel.setPreferredSize(new Dimension(360, 250));
		centerPanel.setAutoscrolls(true);
		centerPanel.setMinimumSize(new Dimension(550, 300));
		centerPanel.setLayout(borderLayout4);
		buttonPanel.setPreferredSize(new Dimension(195, 45));
		buttonPanel.setLayout(buttonLayout);
		leftTitle.setPreferredSize(new Dimension(41, 25));
		leftTitle.setText(Messages.getString("ColumnsDialog.3")); //$NON-NLS-1$
		leftPanel.setMinimumSize(new Dimension(150, 270));
		leftPanel.setPreferredSize(new Dimension(190, 270));
		leftPanel.setLayout(leftLayout);
		rightPanel.setMinimumSize(new Dimension(140, 348));
		rightPanel.setLayout(rightLayout);
		rightButtonColumn.setPreferredSize(new Dimension(70, 40));
		rightButtonColumn.setLayout(rightButtonLayout);
		rightCenterPanel.setPreferredSize(new Dimension(150, 200));
		rightCenterPanel.setLayout(centerAreaLayout);
		// MainLogFrame.mainLogFrame must exist before this dialog is built. Its fonts, mainTable
		// and mainTableModel are read during initialization.
		upButton.setFont(MainLogFrame.mainLogFrame.smallerFont);
		upButton.setPreferredSize(new Dimension(75, 32));
		upButton.setToolTipText(Messages.getString("ColumnsDialog.4")); //$NON-NLS-1$
		upButton.setText(Messages.getString("ColumnsDialog.5")); //$NON-NLS-1$
		upButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				moveUp(e);
			}
		});
		downButton.setFont(MainLogFrame.mainLogFrame.smallerFont);
		downButton.setPreferredSize(new Dimension(75, 32));
		downButton.setToolTipText(Messages.getString("ColumnsDialog.6")); //$NON-NLS-1$
		downButton.setText(Messages.getString("ColumnsDialog.7")); //$NON-NLS-1$
		downButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				moveDown(e);
			}
		});
		splitPane.setBorder(bevelBorder);
		splitPane.setPreferredSize(new Dimension(413, 372));
		splitPane.setContinuousLayout(true);
		splitPane.setDividerSize(2);
		arrowPanel.setMinimumSize(new Dimension(30, 10));
		arrowPanel.setPreferredSize(new Dimension(80, 10));
		arrowPanel.setLayout(arrowLayout);
		removeButton.setFont(MainLogFrame.mainLogFrame.smallerFont);
		removeButton.setPreferredSize(new Dimension(75, 32));
		removeButton.setToolTipText(Messages.getString("ColumnsDialog.8")); //$NON-NLS-1$
		removeButton.setText(Messages.getString("ColumnsDialog.9")); //$NON-NLS-1$
		removeButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				removeButton_actionPerformed(e);
			}
		});
		buttonLayout.setVgap(10);
		selectedScrollPane.setPreferredSize(new Dimension(160, 10));
		addSelectedButton.setPreferredSize(new Dimension(70, 70));
		addSelectedButton.setToolTipText(Messages.getString("ColumnsDialog.10")); //$NON-NLS-1$
		addSelectedButton.setHorizontalTextPosition(SwingConstants.CENTER);
		addSelectedButton.setText("+>"); //$NON-NLS-1$
		addSelectedButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				addSelected(e);
			}
		});
		arrowLayout.setHgap(10);
		arrowLayout.setVgap(10);
		outPanel.setLayout(outPanelLayout);
		rightButtonLayout.setVgap(110);
		moveButtonsPanel.setPreferredSize(new Dimension(70, 200));
		moveButtonsPanel.setLayout(moveButtonsLayout);
		// The table is disabled, so JTable's own editing and selection handling is off. Rows are
		// selected by the mouse listener below and by the move buttons.
		outTable.setEnabled(false);
		outTable.setToolTipText(Messages.getString("ColumnsDialog.12")); //$NON-NLS-1$
		outTable.setColumnSelectionAllowed(false);
		outTable.setShowHorizontalLines(false);
		outTable.setShowVerticalLines(false);
		outTable.addMouseListener(new java.awt.event.MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				selectRowAt(e);
			}
		});
		eastSpacer.setPreferredSize(new Dimension(2, 10));
		outScrollPane.setBorder(bevelBorder);
		cancelButton.setPreferredSize(new Dimension(90, 30));
		cancelButton.setToolTipText(Messages.getString("ColumnsDialog.13")); //$NON-NLS-1$
		cancelButton.setText(Messages.getString("ColumnsDialog.14")); //$NON-NLS-1$
		cancelButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cancel(e);
			}
		});
		addAllButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				addAll(e);
			}
		});
		addAllButton.setText("v"); //$NON-NLS-1$
		addAllButton.setPreferredSize(new Dimension(75, 70));
		addAllButton.setToolTipText(Messages.getString("ColumnsDialog.16")); //$NON-NLS-1$
		addAllButton.setHorizontalTextPosition(SwingConstants.CENTER);
		addAllButton.setMargin(new Insets(2, 14, 2, 14));
		topSpacer.setPreferredSize(new Dimension(30, 40));
		middleSpacer.setPreferredSize(new Dimension(30, 25));
		applyButton.setToolTipText(Messages.getString("ColumnsDialog.17")); //$NON-NLS-1$
		applyButton.setHorizontalTextPosition(SwingConstants.CENTER);
		applyButton.setFont(MainLogFrame.mainLogFrame.smallerFont);
		applyButton.setPreferredSize(new Dimension(70, 70));
		applyButton.setText("^"); //$NON-NLS-1$
		applyButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				apply(e);
			}
		});
		arrowSpacer.setPreferredSize(new Dimension(30, 25));
		radioPanel.setPreferredSize(new Dimension(10, 55));
		radioPanel.setLayout(radioPanelLayout);
		radioOne.setPreferredSize(new Dimension(40, 20));
		radioOne.setSelected(true);
		radioOne.setText("1"); //$NON-NLS-1$
		radioOne.setVerticalAlignment(SwingConstants.TOP);
		radioTwo.setPreferredSize(new Dimension(40, 20));
		radioTwo.setText("2"); //$NON-NLS-1$
		radioTwo.setVerticalAlignment(SwingConstants.TOP);
		radioThree.setPreferredSize(new Dimension(40, 20));
		radioThree.setText("3"); //$NON-NLS-1$
		radioThree.setVerticalAlignment(SwingConstants.TOP);
		radioTitle.setPreferredSize(new Dimension(60, 20));
		radioTitle.setHorizontalAlignment(SwingConstants.CENTER);
		radioTitle.setText(Messages.getString("ColumnsDialog.22")); //$NON-NLS-1$
		radioTitle.setVerticalAlignment(SwingConstants.BOTTOM);
		radioTitle.setVerticalTextPosition(SwingConstants.BOTTOM);
		radioButtonsPanel.setToolTipText(Messages.getString("ColumnsDialog.23")); //$NON-NLS-1$
		clearAllButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				clearAll(e);
			}
		});
		clearAllButton.setText(Messages.getString("ColumnsDialog.24")); //$NON-NLS-1$
		clearAllButton.setToolTipText(Messages.getString("ColumnsDialog.25")); //$NON-NLS-1$
		clearAllButton.setFont(MainLogFrame.mainLogFrame.smallerFont);
		clearAllButton.setPreferredSize(new Dimension(75, 32));
		rightTitle.setAlignmentX((float) 0.5);
		rightTitle.setPreferredSize(new Dimension(41, 25));
		rightTitle.setText(Messages.getString("ColumnsDialog.26")); //$NON-NLS-1$
		leftBottomPanel.setPreferredSize(new Dimension(10, 55));
		leftBottomPanel.setLayout(leftBottomLayout);
		westSpacer.setPreferredSize(new Dimension(8, 10));
		updateButton.setPreferredSize(new Dimension(90, 30));
		updateButton.setToolTipText(Messages.getString("ColumnsDialog.27")); //$NON-NLS-1$
		updateButton.setText(Messages.getString("ColumnsDialog.28")); //$NON-NLS-1$
		updateButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				update(e);
			}
		});
		moveButtonsLayout.setVgap(15);
		userDefinedButton.setPreferredSize(new Dimension(175, 27));
		userDefinedButton.setText(Messages.getString("ColumnsDialog.29")); //$NON-NLS-1$
		userDefinedButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				userDefined(e);
			}
		});
		leftBottomLayout.setHgap(10);
		leftBottomLayout.setVgap(15);
		this.getContentPane().add(mainPanel);
		mainPanel.add(westSpacer, BorderLayout.WEST);
		mainPanel.add(centerPanel, BorderLayout.CENTER);
		centerPanel.add(splitPane, BorderLayout.CENTER);
		splitPane.add(leftPanel, JSplitPane.LEFT);
		splitPane.add(rightPanel, JSplitPane.RIGHT);
		mainPanel.add(buttonPanel, BorderLayout.SOUTH);
		buttonPanel.add(addButton, null);
		buttonPanel.add(cancelButton, null);
		buttonPanel.add(updateButton, null);
		mainPanel.add(eastSpacer, BorderLayout.EAST);
		mainPanel.add(northPanel, BorderLayout.NORTH);
		leftPanel.add(leftTitle, BorderLayout.NORTH);
		leftPanel.add(selectedScrollPane, BorderLayout.CENTER);
		selectedScrollPane.getViewport().add(selectedTable, null);
		leftPanel.add(arrowPanel, BorderLayout.EAST);
		rightPanel.add(rightCenterPanel, BorderLayout.CENTER);
		rightCenterPanel.add(outPanel, BorderLayout.CENTER);
		rightPanel.add(rightButtonColumn, BorderLayout.EAST);
		rightButtonColumn.add(moveButtonsPanel, null);
		moveButtonsPanel.add(upButton, null);
		moveButtonsPanel.add(downButton, null);
		moveButtonsPanel.add(removeButton, null);
		moveButtonsPanel.add(clearAllButton, null);
		rightPanel.add(radioPanel, BorderLayout.SOUTH);
		radioPanel.add(radioButtonsPanel, BorderLayout.CENTER);
		radioButtonsPanel.add(radioOne, null);
		radioButtonsPanel.add(radioTwo, null);
		radioButtonsPanel.add(radioThree, null);
		radioPanel.add(radioTitle, BorderLayout.NORTH);
		rightPanel.add(rightTitle, BorderLayout.NORTH);
		arrowPanel.add(topSpacer, null);
		arrowPanel.add(addAllButton, null);
		arrowPanel.add(middleSpacer, null);
		arrowPanel.add(addSelectedButton, null);
		arrowPanel.add(arrowSpacer, null);
		arrowPanel.add(applyButton, null);
		leftPanel.add(leftBottomPanel, BorderLayout.SOUTH);
		leftBottomPanel.add(userDefinedButton);
		outPanel.add(outScrollPane, BorderLayout.CENTER);
		outScrollPane.getViewport().add(outTable, null);
		splitPane.setDividerLocation(290);
		initTable();
	} // </editor-fold>

	/**
	 * Initializes the inner table components.
	 */
	private void initTable()
	{
		// initialize selected table (all columns)
		selectedTable.setNextFocusableComponent(addSelectedButton);
		selectedTable.setPreferredSize(new Dimension(165, 368));
		selectedTable.setToolTipText(Messages.getString("ColumnsDialog.30")); //$NON-NLS-1$
		selectedTable.setShowHorizontalLines(false);
		selectedTable.setShowVerticalLines(false);
		// The left table lists every known column. The out table is then seeded by addAll with the
		// main table's current columns.
		fillSelectedRows();
		// a button group for the view selection
		radioGroup.add(radioOne);
		radioGroup.add(radioTwo);
		radioGroup.add(radioThree);
		// initialize output table (out of columns)
		addAll(null);
	}// end initTable

	/**
	 * Fill the rows of the selected table.
	 */
	private void fillSelectedRows()
	{
		String[] lColumns = LogTableModel.getColumnNames();
		for (int i = 0; i < lColumns.length; ++i) // collect the columnnames
		{
			selectedTable.setValueAt(lColumns[i], i, 0);
			// Widths come from the main table model. Only rows 0 to names-1 are written, and rows
			// beyond keep their earlier content.
			int lWidth = MainLogFrame.mainTableModel.getColumnWidth(i);
			selectedTable.setValueAt((new Integer(lWidth)).toString(), i, 1);
		} // endfor
	} // end fillSelectedRows

	/**
	 * Builds the column name and width to save in the jLog file.
	 * 
	 * @return column name and width of the view.
	 */
	private String buildColumnString()
	{
		StringBuffer lColumnNameString = new StringBuffer();
		// get the contents from the output table
		int lRows = outTable.getRowCount();
		for (int i = 0; i < lRows; ++i)
		{
			String lValue = (String) outTable.getValueAt(i, 0);
			if (lValue != null && lValue.length() > 0)
			{
				// Each entry is written as name=width;. For example, rows Time/80 and Level/40
				// give "Time=80;Level=40;". Rows with a null or empty name are skipped, so gaps
				// never reach the string. loadView parses it back with '=' and ';'.
				lColumnNameString.append(lValue);
				lColumnNameString.append('=');
				lColumnNameString.append(outTable.getValueAt(i, 1));
				lColumnNameString.append(';');
			} // end if
		} // next row
		return lColumnNameString.toString();
	}// end buildColumnString

	/**
	 * Save a view to a file which is selected in no., 1 - 3.
	 * 
	 * @param pViewNo no. of the selected view, 1-3.
	 * @param pColumns stringfied column names.
	 */
	private void saveView(int pViewNo, String pColumns)
	{
		// The file name is savePath + "jLog-view" + number, for example "jLog-view2" for view 2.
		// loadView builds the same name and both must stay in step.
		String lFileName = JLog.savePath + "jLog-view" + (new Integer(pViewNo)).toString(); //$NON-NLS-1$
		try
		{
			FileOutputStream lFile = new FileOutputStream(lFileName);
			DataOutputStream lWriter = new DataOutputStream(lFile);
			// writeBytes keeps only the low byte of each char and adds no line terminator.
			// loadView reads the file back as one line with readLine, which maps each byte to one
			// char, so names outside Latin-1 do not survive the round trip.
			lWriter.writeBytes(pColumns);
			lWriter = null;
			lFile.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	} // end saveView

	/**
	 * Store the contents of the view output table in the configuration file and in the main table model.
	 * 
	 * @param e ActionEvent.
	 */
	private void save(ActionEvent e)
	{
		// save in config file
		String lColumnNameString = buildColumnString();
		// The main frame is updated, rebuilt and updated again, and only then is the string built
		// anew. The file therefore receives the out table as it stands after these calls.
		MainLogFrame.mainLogFrame.updateColumnView(lColumnNameString);

		// save in table model
		MainLogFrame.mainLogFrame.rebuildView();
		MainLogFrame.mainLogFrame.updateColumnView(lColumnNameString);

		// save view in view file
		lColumnNameString = buildColumnString();

		/**
		 * Save the column names and width in a file. Which file, is determined by the user selected view.
		 */
		int lViewNo = -1;
		// If no radio button were selected, the number would stay -1 and the file name would end
		// in "jLog-view-1". radioOne starts selected and the ButtonGroup keeps one selected.
		if (radioOne.isSelected())
		{
			lViewNo = 1;
		}
		else if (radioTwo.isSelected())
		{
			lViewNo = 2;
		}
		else if (radioThree.isSelected())
		{
			lViewNo = 3;
		} // endif
		saveView(lViewNo, lColumnNameString);
		// The dialog closes even when saveView failed, since saveView only prints the exception.
		dispose();
	}// end save

	/**
	 * Update the outtable and the main window.
	 * 
	 * @param e ActionEvent.
	 */
	private void update(ActionEvent e)
	{
		// This applies the out table to the main frame without writing a view file or closing the
		// dialog.
		String lColumnNameString = buildColumnString();
		MainLogFrame.mainLogFrame.updateColumnView(lColumnNameString);
	}

	/**
	 * Cancel dialog.
	 * 
	 * @param e ActionEvent.
	 */
	private void cancel(ActionEvent e)
	{
		// Changes already pushed to the main frame by update stay there, because cancel does not
		// revert them.
		dispose();
	}

	/**
	 * Add column name and width to the out table if they do not exist in the out table.
	 * 
	 * @param pValue column name.
	 * @param pWidth column width.
	 */
	private void addColumn(Object pValue, String pWidth)
	{
		boolean lPresent = false;

		// check if in list
		int lLastRow = outTable.getRowCount();
		// Names are compared with equals, so a name already present leaves the table unchanged and
		// adding it twice is harmless. A null pValue skips this check.
		for (int i = 0; i < lLastRow; ++i)
		{
			if (pValue != null) // names may be missing
			{
				if (outTable.getValueAt(i, 0).equals(pValue))
				{
					lPresent = true;
				} // endif
			} // endif
		} // next row
		if (!lPresent)
		{
			for (int i = 0; i < lLastRow; ++i)
			{
				try
				{
					// Empty rows hold "", and this fills the first one. A cell whose toString()
					// throws (null) is skipped by the catch. If no row is empty, the column is
					// silently not added.
					if (outTable.getValueAt(i, 0).toString().length() == 0)
					{
						outTable.setValueAt(pValue, i, 0);
						outTable.setValueAt(pWidth, i, 1);
						break;
					} // endif
				}
				catch (Exception exc)
				{
					// ignore rows without a value and try the next one
				}
			}// end for
		}// endif
	}// end addColumn

	/**
	 * Add selected columns from the input table to the out table, if the selected columns does not exist in the out table.
	 * 
	 * @param e ActionEvent.
	 */
	private void addSelected(ActionEvent e)
	{
		// get the selected entries indexes, could be more than one
		int[] lSelectedRows = selectedTable.getSelectedRows();
		for (int i = 0; i < lSelectedRows.length; ++i)
		{
			// Selected rows are added in index order, and names already in the out table are
			// ignored.
			addColumn(selectedTable.getValueAt(lSelectedRows[i], 0), selectedTable.getValueAt(lSelectedRows[i], 1).toString());
		}// next column
	}// end addSelected

	/**
	 * Add all columns of the main table to the output table.
	 * 
	 * @param e ActionEvent.
	 */
	private void addAll(ActionEvent e)
	{
		int lColumnCount = MainLogFrame.mainTable.getColumnCount();
		TableColumnModel lModel = MainLogFrame.mainTable.getColumnModel();
		for (int i = 0; i < lColumnCount; ++i)
		{
			TableColumn lColumn = lModel.getColumn(i);
			// These are the current on-screen widths from the main table's column model, not the
			// model widths used by fillSelectedRows.
			Integer lNewWidth = new Integer(lColumn.getWidth());
			// add column name and width
			addColumn(MainLogFrame.mainTable.getColumnName(i), lNewWidth.toString());
		}// next column
	}// end addAll

	/**
	 * Load a view into the outtable. The view is read from the file selected by the user view selection.
	 * 
	 * @param pView the view no. to load, 1-3.
	 */
	private void loadView(int pView)
	{
		DataInputStream lIn = null;
		int lColumnCount = MainLogFrame.mainTableModel.getColumnCount();
		String lColumnTitleWidthString = null;
		String lFileName = JLog.savePath + "jLog-view" + (new Integer(pView)).toString(); //$NON-NLS-1$

		try
		{
			FileInputStream lFile = new FileInputStream(lFileName);
			lIn = new DataInputStream(lFile);
			// Only the first line is read. An empty file gives null, which skips parsing. A
			// missing or unreadable file gives "", which parses to nothing. In both cases the
			// user-defined columns are still added below.
			lColumnTitleWidthString = lIn.readLine();
		}
		catch (Exception ex)
		{
			System.out.println(Messages.getString("ColumnsDialog.33")); //$NON-NLS-1$
			lColumnTitleWidthString = ""; //$NON-NLS-1$
		}

		/* Parse and add the column names and width to the out table; format is similar to options file */
		if (lColumnTitleWidthString != null)
		{
			/* Parse the column information, to determine the columnNames */
			Tokenizer lTokenizer = new Tokenizer(lColumnTitleWidthString, '=', ';');

			String lColumnTitle = null;
			Integer lColumnWidth = null;
			// At most as many entries are read as the main model has columns, and extra entries in
			// the file are ignored. Entries are merged into the out table without clearing it and
			// addColumn drops duplicates, so a caller that wants the stored view alone must clear
			// first, as userDefined does.
			for (int i = 0; i < lColumnCount; ++i)
			{
				try
				{
					lColumnTitle = lTokenizer.getNextToken();
					if (lTokenizer.getSeparator() == '=')
					{
						lColumnWidth = new Integer(lTokenizer.getNextToken());
					} // end if
				}
				catch (Exception exc)
				{
					exc.printStackTrace();
				}
				if (lColumnWidth != null)
				{
					addColumn(lColumnTitle, lColumnWidth.toString());
				} // endif
			} // next row
		} // endif
		// add user defined columns
		addUserDefinedColumns();
	}// end loadView

	/**
	 * Load a view file into the outtable.
	 * 
	 * @param e ActionEvent.
	 */
	private void apply(ActionEvent e)
	{
		// This uses the same view choice as save, so both must map radio buttons to numbers the
		// same way.
		int lViewNo = -1;
		if (radioOne.isSelected())
		{
			lViewNo = 1;
		}
		else if (radioTwo.isSelected())
		{
			lViewNo = 2;
		}
		else if (radioThree.isSelected())
		{
			lViewNo = 3;
		} // endif
		loadView(lViewNo);
	}// end apply

	/**
	 * Move the selected row in the out table one row up.
	 * 
	 * @param e ActionEvent.
	 */
	private void moveUp(ActionEvent e)
	{
		int lSelectedRow = outTable.getSelectedRow();
		// Row 0 and -1 (no selection) are ignored. Name and width are swapped together and the
		// selection follows the moved row.
		if (lSelectedRow > 0)
		{
			Object lUpperValue = outTable.getValueAt(lSelectedRow - 1, 0); // get upper value
			Object lUpperWidth = outTable.getValueAt(lSelectedRow - 1, 1); // get upper width
			outTable.setValueAt(outTable.getValueAt(lSelectedRow, 0), lSelectedRow - 1, 0); // copy the value
			outTable.setValueAt(outTable.getValueAt(lSelectedRow, 1), lSelectedRow - 1, 1); // copy the width
			outTable.setValueAt(lUpperValue, lSelectedRow, 0);
			outTable.setValueAt(lUpperWidth, lSelectedRow, 1);
			// set selected row one higher
			outTable.clearSelection();
			outTable.addRowSelectionInterval(lSelectedRow - 1, lSelectedRow - 1);
		}// endif
	}// end moveUp(ActionEvent e)

	/**
	 * Move the selected row in the out table one row down.
	 * 
	 * @param e ActionEvent.
	 */
	private void moveDown(ActionEvent e)
	{
		int lOutRows = outTable.getRowCount();
		int lSelectedRow = outTable.getSelectedRow();
		// A row moves down only if the next row is filled. This keeps filled rows packed at the
		// top, ahead of the empty tail that addColumn fills.
		if (lSelectedRow >= 0 && lSelectedRow < lOutRows - 1)
		{
			// not the last row and not empty the next 
			if (outTable.getValueAt(lSelectedRow + 1, 0).toString().length() > 0)
			{
				Object lLowerValue = outTable.getValueAt(lSelectedRow + 1, 0); // get lower value
				Object lLowerWidth = outTable.getValueAt(lSelectedRow + 1, 1); // get lower width
				outTable.setValueAt(outTable.getValueAt(lSelectedRow, 0), lSelectedRow + 1, 0); // copy the value
				outTable.setValueAt(outTable.getValueAt(lSelectedRow, 1), lSelectedRow + 1, 1); // copy the width
				outTable.setValueAt(lLowerValue, lSelectedRow, 0); // set the lower value to this row
				outTable.setValueAt(lLowerWidth, lSelectedRow ,1); // set the lower width to this row
				// set selected row one lower
				outTable.clearSelection();
				outTable.addRowSelectionInterval(lSelectedRow + 1, lSelectedRow + 1);
			}// endif
		}// endif
	}// end moveDown

	/**
	 * Remove the given row in the out table and shift the following entries to lower rows. Note: the first three rows are
	 * only cleared if they are the last row.
	 * 
	 * @param pRow row to remove.
	 */
	private void removeRow(int pRow)
	{
		// determine the number of rows in the out table
		int lOutRows = outTable.getRowCount();

		// Only the last row is cleared in place. Rows 0 to 2 match neither branch unless they are
		// the last row, so they cannot be removed. A selection of -1 (nothing selected) also
		// matches neither branch and changes nothing.
		if (pRow == lOutRows - 1) // last row
		{
			// clear
			outTable.setValueAt("", pRow, 0); //$NON-NLS-1$
			outTable.setValueAt("", pRow, 1); //$NON-NLS-1$
		}
		else if (pRow > 2 && pRow < lOutRows - 1)
		{
			// shift the rows
			for (int i = pRow; i < lOutRows - 1; ++i)
			{
				// copy the value
				outTable.setValueAt(outTable.getValueAt(i + 1, 0), i, 0);
				// copy the width
				outTable.setValueAt(outTable.getValueAt(i + 1, 1), i, 1);
			}// next row
			// clear last one if not empty

			if (outTable.getValueAt(lOutRows - 1, 0).toString().length() > 0)
			{
				// After the shift the last row still holds its old entry, which is now also in the
				// row above. For example, removing row 5 of 23 copies rows 6..22 into 5..21, and
				// row 22 is cleared here.
				outTable.setValueAt("", lOutRows - 1, 0); //$NON-NLS-1$
				outTable.setValueAt("", lOutRows - 1, 1); //$NON-NLS-1$
			}// endif
		}// endif

		// if row entry is empty now select the previous one instead
		if (pRow > 0 && outTable.getValueAt(pRow, 0).toString().length() == 0)
		{
			// This is reached when the removed entry was the last filled one, and the selection
			// moves back one row. Otherwise the selection stays on pRow, which now holds the next
			// entry. The pRow > 0 test also keeps -1 away from getValueAt.
			pRow--;
			outTable.clearSelection();
			outTable.addRowSelectionInterval(pRow, pRow);
		}// endif
	}// end removeRow

	/**
	 * Remove the selected row in the out table and shift the following rows to the upper positions.
	 * 
	 * @param e ActionEvent.
	 */
	void removeButton_actionPerformed(ActionEvent e)
	{
		int lSelectedRow = outTable.getSelectedRow();
		removeRow(lSelectedRow);
	}// end removeButton_actionPerformed

	/**
	 * Select the row in the out table at the position of the last mouse click.
	 * 
	 * @param e MouseEvent at position.
	 */
	private void selectRowAt(MouseEvent e)
	{
		int lSelectedRow = 0;
		lSelectedRow = outTable.rowAtPoint(e.getPoint());
		outTable.clearSelection();
		outTable.addRowSelectionInterval(lSelectedRow, lSelectedRow);
	}// end selectRowAt

	/**
	 * Remove all rows from the out table.
	 * 
	 * @param e ActionEvent.
	 */
	private void clearAll(ActionEvent e)
	{
		outTable.clearSelection();
		int lRows = outTable.getRowCount();

		for (int i = 0; i < lRows; ++i)
		{
			// Cleared cells hold "" rather than null, because addColumn, moveDown, removeRow and
			// addUserDefinedColumns call toString() on the name cell.
			outTable.setValueAt("", i, 0); //$NON-NLS-1$
			outTable.setValueAt("", i, 1); //$NON-NLS-1$
		}
	}// end clearAll(ActionEvent e)

	/**
	 * Add user defined columns from the profile to the out table.
	 */
	private void addUserDefinedColumns()
	{

		// first remove all entries which are not in the selected table
		int lOutTableRows = outTable.getRowCount();
		// Out rows whose name is not in the left table are removed. removeRow leaves rows 0 to 2
		// in place unless they are the last row. Going up, the rows that a removal moves up
		// have been checked already.
		for (int i = lOutTableRows - 1; i >= 0; --i)
		{
			boolean lPresent = false;
			int lSelectedRows = selectedTable.getRowCount();
			String lOutValue = outTable.getValueAt(i, 0).toString();
			// search if value in selectedTable
			for (int k = 0; k < lSelectedRows; ++k)
			{
				if (selectedTable.getValueAt(k, 0).equals(lOutValue))
				{
					// present, no remove necessary
					lPresent = true;
					break;
				} // endif
			} // endfor

			if (!lPresent)
			{
				// delete row and refresh the row count
				removeRow(i);
				lOutTableRows = outTable.getRowCount();
			} // endif
		}// endfor

		if (MainLogFrame.trace > 2)
		{
			System.out.println("ColumnsDialog: profile.getUserDefinedColumn(n)"); //$NON-NLS-1$
		} // end if (trace)
		// Up to 10 user-defined names are added with the default width "33" when not already
		// present.
		for (int i = 0; i < 10; ++i)
		{
			String lColumnName = LogTableModel.userDefinedHandler.getName(i);

			// check if in out table
			boolean lPresent = false;
			int lLastRow = outTable.getRowCount();
			for (int k = 0; k < lLastRow; ++k)
			{
				if (lColumnName != null) // names may be missing
				{
					if (outTable.getValueAt(k, 0).equals(lColumnName))
					{
						lPresent = true;
						break;
					} // endif
				} // endif
			} // endfor

			if (lPresent == false)
			{
				addColumn(lColumnName, "33"); //$NON-NLS-1$
			} // endif
		} // next userDefined
	}// end addUserDefinedColumns

	/**
	 * Show the user defined dialog.
	 * 
	 * @param e ActionEvent.
	 */
	private void userDefined(ActionEvent e)
	{
		UserDefinedDialog lUserDefined = new UserDefinedDialog(MainLogFrame.mainLogFrame, Messages.getString("ColumnsDialog.43"), true); //$NON-NLS-1$
		// center dialog
		Dimension lDialogSize = lUserDefined.getPreferredSize();
		Dimension lFrameSize = this.getSize();
		Point lFrameLocation = this.getLocation();
		// This centers the dialog on this one. For example, a 550x532 frame at (100,100) and a
		// 300x200 dialog give ((550-300)/2+100, (532-200)/2+100) = (225, 266).
		lUserDefined.setLocation((lFrameSize.width - lDialogSize.width) / 2 + lFrameLocation.x, (lFrameSize.height - lDialogSize.height) / 2
		        + lFrameLocation.y);
		// The dialog is modal, so setVisible blocks until it closes and the code below works on
		// the user's changes.
		lUserDefined.setVisible(true);

		fillSelectedRows(); // fill all columns again
		addUserDefinedColumns(); // user defined columns again

		/*
		 * save current out setting
		 */
		int lLastRow = outTable.getRowCount();
		// This snapshots the out table, because the view rewrites below clear and reuse it. Null
		// names become "" and null widths get the default "33".
		String lName[] = new String[lLastRow];
		String lWidth[] = new String[lLastRow];
		for (int i = 0; i < lLastRow; ++i)
		{
			Object lValue = outTable.getValueAt(i, 0); // get name
			if (lValue != null)
			{
				lName[i] = lValue.toString();
			} // endif
			else
			{
				lName[i] = "";
			}
			lValue = outTable.getValueAt(i, 1); // get width
			if (lValue != null)
			{
				lWidth[i] = lValue.toString();
			} // endif
			else
			{
				// the default width
				lWidth[i] = "33";
			}
		} // endfor

		/*
		 * update stored views in file
		 */
		clearAll(null); // clear out table
		// Each stored view is loaded and written back. It thus picks up added user-defined columns
		// and drops names no longer in the left table. Every view must be cleared first, because
		// loadView merges.
		loadView(1); // load view 1
		saveView(1, buildColumnString()); // save
		clearAll(null); // clear out table
		loadView(2); // load view 2
		saveView(2, buildColumnString());
		clearAll(null); // clear out table
		loadView(3); // load view 3
		saveView(3, buildColumnString());

		/*
		 * recreate current out setting
		 */
		clearAll(null); // clear out table
		// This restores the snapshot row by row, so the out table shows what it held before the
		// rewrites.
		for (int i = 0; i < lLastRow; ++i)
		{
			outTable.setValueAt(lName[i], i, 0);
			outTable.setValueAt(lWidth[i], i, 1);
		} // end for

	}// end userDefined

} // end class ColumnsDialog
