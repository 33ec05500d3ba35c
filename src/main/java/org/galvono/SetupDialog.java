/*
 * Shows a table with one row per log field, pairing a checkbox with a localized label and its ADIF
 * tag, plus a text field for a header string, and keeps the chosen flags and header in a text file
 * under JLog.savePath. The arrays fields, defaultFields and tags share one index per field, and
 * activeFields uses the same order. On construction the flags start from defaultFields and are
 * then overridden by whatever loadFields reads from the file. The buttons change only the table
 * until OK copies the checkboxes back into activeFields, stores the header and calls saveFields.
 * Other code reads the result through the static getActive and getHeader.
 */
package org.galvono;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableColumn;

import org.galvono.common.Tokenizer;

public class SetupDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Computed once, when the class initializes, from JLog.savePath as it is at that moment; the
	 * file holds two lines, the flags and then the header, each ending in ';' and CRLF.
	 */
	private static String fieldsPath = JLog.savePath + "fields.1";

	// names of the fields corresponding to ADIF tags used by jlog
	final static String[] fields = { 
		Messages.getString("SetupDialog.2"), //$NON-NLS-1$
		Messages.getString("SetupDialog.3"), //$NON-NLS-1$
		Messages.getString("SetupDialog.4"), //$NON-NLS-1$
		Messages.getString("SetupDialog.5"), //$NON-NLS-1$
		Messages.getString("SetupDialog.6"), //$NON-NLS-1$
		Messages.getString("SetupDialog.7"), //$NON-NLS-1$ 
		Messages.getString("SetupDialog.8"), //$NON-NLS-1$ 
		Messages.getString("SetupDialog.9"), //$NON-NLS-1$ 
		Messages.getString("SetupDialog.10"), //$NON-NLS-1$ 
		Messages.getString("SetupDialog.11"), //$NON-NLS-1$ 
		Messages.getString("SetupDialog.12"), //$NON-NLS-1$ 
		Messages.getString("SetupDialog.13"), //$NON-NLS-1$ 
		Messages.getString("SetupDialog.14"), //$NON-NLS-1$ 
		Messages.getString("SetupDialog.15"), //$NON-NLS-1$ 
		Messages.getString("SetupDialog.16"), //$NON-NLS-1$ 
		Messages.getString("SetupDialog.17"), //$NON-NLS-1$ 
		Messages.getString("SetupDialog.18"), //$NON-NLS-1$ 
		Messages.getString("SetupDialog.19"), //$NON-NLS-1$ 
		Messages.getString("SetupDialog.20"), //$NON-NLS-1$ 
		Messages.getString("SetupDialog.21"), //$NON-NLS-1$ 
		Messages.getString("SetupDialog.22"), //$NON-NLS-1$
		Messages.getString("SetupDialog.23"), //$NON-NLS-1$
		Messages.getString("SetupDialog.24"), //$NON-NLS-1$
		Messages.getString("SetupDialog.25"), //$NON-NLS-1$
		Messages.getString("SetupDialog.26"), //$NON-NLS-1$
		Messages.getString("SetupDialog.27"), //$NON-NLS-1$
		Messages.getString("SetupDialog.28"), //$NON-NLS-1$
		Messages.getString("SetupDialog.29"), //$NON-NLS-1$
		Messages.getString("SetupDialog.30"), //$NON-NLS-1$
		Messages.getString("SetupDialog.31"), //$NON-NLS-1$
		Messages.getString("SetupDialog.32"), //$NON-NLS-1$
		Messages.getString("SetupDialog.33"), //$NON-NLS-1$
		Messages.getString("SetupDialog.34"), //$NON-NLS-1$
		Messages.getString("SetupDialog.35"), //$NON-NLS-1$
		Messages.getString("SetupDialog.36"), //$NON-NLS-1$
		Messages.getString("SetupDialog.37"), //$NON-NLS-1$
		Messages.getString("SetupDialog.38"), //$NON-NLS-1$
		Messages.getString("SetupDialog.39"), //$NON-NLS-1$
		Messages.getString("SetupDialog.40"), //$NON-NLS-1$
		Messages.getString("SetupDialog.41"), //$NON-NLS-1$
		Messages.getString("SetupDialog.42"), //$NON-NLS-1$
		Messages.getString("SetupDialog.43"), //$NON-NLS-1$
		Messages.getString("SetupDialog.44"), //$NON-NLS-1$
		Messages.getString("SetupDialog.0") //$NON-NLS-1$
		};

	// default active fields
	static boolean[] defaultFields = { 
		true, true, true, true, true, false, false, true, true, false, 
		true, true, true, true, true, false, true, false, false, false,
		false, false, true, false, false, false, false, false, false, false, 
		false, false, false, false, false, false, false, false, false, false, 
		false, false, false, false
	};

	// corresponding ADIF tags
	static String[] tags = { 
		"qso-date","time-on","call","band","mode","tx-pwr","operator","rst-sent", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
		"rst-rcvd","time-off","name","qth","comment","qsl-sent","qsl-rcvd", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
		"ituz","cqz","contest-id","pfx","cont","freq",											//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		"rx-pwr","state","ve-prov","cnty","qsl-via","age","gridsquare",							//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
		"qsl-rdate","qsl-sdate","arrl-sect","iota","prop-mode","qsl-msg",		//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ 
		"sat-mode","sat-name","ten-ten","submode","dok","obl",					//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		"jcc","jcg", "qso-no", "country" 										//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	};

	// maps additional field indexes to setup field indexes
	static int[] addtionalToSetupIndex = { 0, 1, -1, -1, -1, -1, -1, 2, 3, 4, 5, 6, 7, 8, 
		9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23,
		-1, -1, 24, 25, 26, 27, 28, -1, -1, -1, -1, 29,
		-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
		-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
		-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
		30, -2,
		-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
		-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1
	};

	/**
	 * One flag per entry of fields, in the same order; it stays null until activeFields() runs in
	 * a constructed dialog, and being static it is shared by every instance and by callers of
	 * getActive.
	 */
	static boolean[] activeFields;

	// the header string
	static String header = Messages.getString("SetupDialog.88"); //$NON-NLS-1$

	JPanel panel1 = new JPanel();
	JPanel jPanel1 = new JPanel();
	JButton okButton = new JButton();
	JPanel jPanel2 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel3 = new JPanel();
	JPanel jPanel4 = new JPanel();
	JPanel jPanel5 = new JPanel();
	JScrollPane jScrollPane1 = new JScrollPane();
	JPanel jPanel6 = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	JLabel jLabel1 = new JLabel();
	FlowLayout flowLayout2 = new FlowLayout();
	JButton cancelButton = new JButton();
	JButton allFieldsButton = new JButton();
	JButton noneFieldsButton = new JButton();
	JButton defaultFieldsButton = new JButton();
	SetupTableModel fieldsTableModel = new SetupTableModel();
	/**
	 * Column 0 holds the Boolean checkbox value, column 1 the label and column 2 the ADIF tag;
	 * rows are added in field order, so the handlers below use the field index as the model row.
	 */
	JTable fieldsTable = new JTable(fieldsTableModel);
	JPanel jPanel7 = new JPanel();
	JLabel jLabel2 = new JLabel();
	JTextField jTextField1 = new JTextField();
	FlowLayout flowLayout3 = new FlowLayout();
	JPanel jPanel8 = new JPanel();
	BorderLayout borderLayout3 = new BorderLayout();
	JButton initialFieldsButton = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();

	/**
	 * Constructs a new <code>SetupDialog</code> object owned by the supplied
	 * owner with supplied title and modality.
	 *
	 * @param owner
	 * @param title
	 * @param modal
	 */
	public SetupDialog(Frame owner, String title, boolean modal) {
		super(owner, title, modal);

		// If any step of initComponents throws, the exception is only printed and pack is skipped,
		// leaving a dialog with whatever components were already added.
		try {
			initComponents();
			pack();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates an empty, unmodal, untitled <code>SetupDialog</code> object with
	 * no owner. An empty <code>Frame</code> is constructed as the owner.
	 */
	public SetupDialog() {
		this(null, "", false); //$NON-NLS-1$
	}

	/**
	 * Sets up the components
	 *
	 * @throws Exception
	 */
	private void initComponents() throws Exception
	{
		panel1.setLayout(borderLayout1);
		okButton.setPreferredSize(new Dimension(90, 27));
		okButton.setText(Messages.getString("SetupDialog.90")); //$NON-NLS-1$
		okButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				okButton_actionPerformed(evt);
			}
		});
		jPanel2.setLayout(borderLayout3);
		panel1.setMinimumSize(new Dimension(275, 175));
		panel1.setPreferredSize(new Dimension(376, 515));
		jScrollPane1.setPreferredSize(new Dimension(250, 300));
		jPanel6.setLayout(borderLayout2);
		// Dereferences MainLogFrame.mainLogFrame, so that frame must exist first; if it is null,
		// the NullPointerException ends initComponents and is caught by the constructor.
		jLabel1.setFont(MainLogFrame.mainLogFrame.largestFontBold);
		jLabel1.setText(Messages.getString("SetupDialog.91")); //$NON-NLS-1$
		jPanel5.setLayout(flowLayout2);
		flowLayout2.setAlignment(FlowLayout.LEFT);
		flowLayout2.setHgap(20);
		flowLayout2.setVgap(15);
		jPanel1.setPreferredSize(new Dimension(61, 45));
		cancelButton.setPreferredSize(new Dimension(90, 27));
		cancelButton.setActionCommand(Messages.getString("SetupDialog.92")); //$NON-NLS-1$
		cancelButton.setText(Messages.getString("SetupDialog.93")); //$NON-NLS-1$
		cancelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				cancelButton_actionPerformed(evt);
			}
		});
		allFieldsButton.setFont(MainLogFrame.mainLogFrame.smallerFont);
		allFieldsButton.setPreferredSize(new Dimension(77, 27));
		allFieldsButton.setToolTipText(Messages.getString("SetupDialog.94")); //$NON-NLS-1$
		allFieldsButton.setActionCommand(Messages.getString("SetupDialog.95")); //$NON-NLS-1$
		allFieldsButton.setText(Messages.getString("SetupDialog.96")); //$NON-NLS-1$
		allFieldsButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				allFieldsButton_actionPerformed(evt);
			}
		});
		noneFieldsButton.setFont(MainLogFrame.mainLogFrame.smallerFont);
		noneFieldsButton.setPreferredSize(new Dimension(77, 27));
		noneFieldsButton.setToolTipText(Messages.getString("SetupDialog.97")); //$NON-NLS-1$
		noneFieldsButton.setActionCommand(""); //$NON-NLS-1$
		noneFieldsButton.setText(Messages.getString("SetupDialog.1")); //$NON-NLS-1$
		noneFieldsButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				noneFieldsButton_actionPerformed(evt);
			}
		});
		defaultFieldsButton.setFont(MainLogFrame.mainLogFrame.smallerFont);
		defaultFieldsButton.setPreferredSize(new Dimension(83, 27));
		defaultFieldsButton.setToolTipText(Messages.getString("SetupDialog.100")); //$NON-NLS-1$
		defaultFieldsButton.setText(Messages.getString("SetupDialog.101")); //$NON-NLS-1$
		defaultFieldsButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				defaultFieldsButton_actionPerformed(evt);
			}
		});
		jPanel5.setPreferredSize(new Dimension(248, 45));
		jPanel2.setPreferredSize(new Dimension(330, 570));
		jLabel2.setPreferredSize(new Dimension(55, 17));
		jLabel2.setText(Messages.getString("SetupDialog.102")); //$NON-NLS-1$
		jTextField1.setPreferredSize(new Dimension(180, 31));
		jPanel7.setLayout(flowLayout3);
		flowLayout3.setAlignment(FlowLayout.LEFT);
		initialFieldsButton.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				initialFieldsButton_actionPerformed(evt);
			}
		});
		initialFieldsButton.setText(Messages.getString("SetupDialog.103")); //$NON-NLS-1$
		initialFieldsButton.setToolTipText(Messages.getString("SetupDialog.104")); //$NON-NLS-1$
		initialFieldsButton.setFont(MainLogFrame.mainLogFrame.smallerFont);
		initialFieldsButton.setPreferredSize(new java.awt.Dimension(77, 27));
		jPanel8.setLayout(flowLayout1);
		flowLayout1.setHgap(10);
		jPanel8.setPreferredSize(new java.awt.Dimension(330, 40));
		jPanel7.setPreferredSize(new java.awt.Dimension(250, 37));
		// The centre panel stacks the header text field (north), the scrolling table (centre) and
		// the all, none, reload and initial buttons (south); OK and Cancel sit south of panel1,
		// the title label north, and two empty panels pad west and east.
		getContentPane().add(panel1);
		panel1.add(jPanel2, java.awt.BorderLayout.CENTER);
		jPanel2.add(jPanel7, java.awt.BorderLayout.NORTH);
		jPanel7.add(jLabel2, null);
		jPanel7.add(jTextField1, null);
		jPanel2.add(jPanel6, java.awt.BorderLayout.CENTER);
		jPanel6.add(jScrollPane1, java.awt.BorderLayout.CENTER);
		jPanel2.add(jPanel8,  java.awt.BorderLayout.SOUTH);
		jPanel8.add(allFieldsButton, null);
		jPanel8.add(noneFieldsButton, null);
		jPanel8.add(defaultFieldsButton, null);
		jPanel8.add(initialFieldsButton, null);
		jScrollPane1.getViewport().add(fieldsTable, null);
		panel1.add(jPanel1, java.awt.BorderLayout.SOUTH);
		jPanel1.add(okButton, null);
		jPanel1.add(cancelButton, null);
		panel1.add(jPanel3, java.awt.BorderLayout.WEST);
		panel1.add(jPanel4, java.awt.BorderLayout.EAST);
		panel1.add(jPanel5, java.awt.BorderLayout.NORTH);
		jPanel5.add(jLabel1, null);

		// Each new dialog repeats this, rebuilding the static activeFields from the defaults and
		// the file, so unsaved changes from an earlier dialog do not carry over.
		activeFields();
	}

	/**
	 * Initializes the active fields and fills the fields table
	 */
	private void activeFields() {

		// A fresh array each time, so a caller still holding the array returned earlier by
		// getActive keeps the old one.
		activeFields = new boolean[fields.length];
		// Defaults go in first, so any field the file leaves out, through a missing file or a
		// shorter flag line, keeps its default.
		for (int i = 0; i < fields.length; i++) {
			activeFields[i] = defaultFields[i];
		}

		loadFields(fieldsPath);

		for (int i = 0; i < fields.length; i++) {
			// Row i is appended before its cells are set, so row i shows fields[i], tags[i] and
			// the current flag.
			fieldsTableModel.addRow();
			fieldsTable.setValueAt(new Boolean(activeFields[i]), i, 0);
			fieldsTable.setValueAt(fields[i], i, 1);
			fieldsTable.setValueAt(tags[i], i, 2);
			// Set after loadFields, so the text field shows the saved header or, failing that, the
			// bundle default; this and the column width are reapplied with the same values on
			// every pass.
			jTextField1.setText(header);
			TableColumn column = fieldsTable.getTableHeader()
					.getColumnModel().getColumn(0);
			column.setPreferredWidth(10);
			column.setWidth(10);
		}
	}

	/**
	 * Transfers the active fields into the fields array, saves them and
	 * closes the dialog.
	 *
	 * @param e
	 */
	private void okButton_actionPerformed(ActionEvent e) {
		// Row i maps to activeFields[i]; the cast relies on column 0 holding a Boolean, which is
		// all that any handler here stores.
		for (int i = 0; i < fields.length; i++) {
			Boolean b = (Boolean) fieldsTableModel.getValueAt(i, 0);
			activeFields[i] = b.booleanValue();
		}
		// loadFields reads this line back whole, dropping only the ';' that saveFields appends.
		header = jTextField1.getText();
		// getActive and getHeader already return the new values at this point; saving before
		// dispose keeps the file in step with them.
		saveFields(fieldsPath);
		dispose();
	}

	/**
	 * Cancel button action: closes the dialog
	 * 
	 * @param e
	 */
	private void cancelButton_actionPerformed(ActionEvent e) {
		// Leaves activeFields and header untouched, so checkbox and header edits are dropped; the
		// next dialog rebuilds its table from the file.
		dispose();
	}

	/**
	 * Activates all fields.
	 *
	 * @param e
	 */
	private void allFieldsButton_actionPerformed(ActionEvent e) {
		// Only the table changes here; activeFields follows when OK is pressed.
		for (int i = 0; i < fields.length; i++) {
			fieldsTableModel.setValueAt(new Boolean(true), i, 0);
		}
	}

	/**
	 * Deactivates all fields.
	 *
	 * @param e
	 */
	private void noneFieldsButton_actionPerformed(ActionEvent e) {
		// As with the all button, only the checkboxes change until OK.
		for (int i = 0; i < fields.length; i++) {
			fieldsTableModel.setValueAt(new Boolean(false), i, 0);
		}
	}

	/**
	 * Reloads the saved active fields.
	 *
	 * @param e
	 */
	private void defaultFieldsButton_actionPerformed(ActionEvent e) {
		// loadFields writes straight into the static activeFields and header, so this also changes
		// what getActive and getHeader return even if the dialog is then cancelled; the header
		// text field is not refreshed. If the file is missing, the table shows the current
		// activeFields.
		loadFields(fieldsPath);
		for (int i = 0; i < fields.length; i++) {
			fieldsTableModel.setValueAt(new Boolean(activeFields[i]), i, 0);
		}
	}

	/**
	 * Returns to default installation fields.
	 * 
	 * @param e
	 */
	void initialFieldsButton_actionPerformed(ActionEvent e) {
		// The built-in defaults reach the checkboxes only; they take effect and are written to the
		// file only when OK is pressed.
		for (int i = 0; i < fields.length; i++) {
			fieldsTableModel.setValueAt(new Boolean(defaultFields[i]), i, 0);
		}
	}

	/**
	 * Loads the active fields and the header from a file
	 *
	 * @param path
	 */
	private void loadFields(String path) {
		InputStream input = null;
		try {
			// A null path skips reading entirely and leaves activeFields and header as they were.
			if (path != null) {
				input = new FileInputStream(path);
				DataInput dis = new DataInputStream(input);
				int i = 0;
				// Sized to fields.length; a flag line with more entries overruns it, and the
				// exception is caught below before any flag or the header from that file is
				// applied.
				String tokens[] = new String[fields.length];

				// read field line
				String line = dis.readLine();
				if (line != null && line.length() > 0) {
					// The loop keeps taking tokens while the separator that ended the last one is
					// ','; saveFields ends the list with ';'.
					Tokenizer comTkz = new Tokenizer(line, ';', ',');
					do {
						tokens[i++] = comTkz.getNextToken();
					} while (comTkz.getSeparator() == ',');
				}
				// Only the first i flags are replaced; an entry equal to "true" sets a flag, and
				// any other text, including "TRUE" or a blank, clears it.
				for (int j = 0; j < i; j++) {
					if (tokens[j].equals("true")) { //$NON-NLS-1$
						activeFields[j] = true;
					} else {
						activeFields[j] = false;
					}
				}

				// read header
				line = dis.readLine();
				// An empty or missing second line keeps the current header; otherwise one trailing
				// ';' is dropped, so "My log;" becomes "My log".
				if (line != null && line.length() > 0) {
					header = line.endsWith(";") ? line.substring(0, line.length() - 1) : line; //$NON-NLS-1$
				}
				input.close();
			}

		} catch (FileNotFoundException e1) {
			// FileInputStream throws this for a missing, directory or unopenable path; the caller
			// then simply keeps its current values.
			return;
		} catch (Exception e2) {
			// Other failures close the stream before printing; flags already copied before the
			// failure stay applied.
			try {
				if (input != null) {
					input.close();
				}
			} catch (IOException e3) {
				//  No action
			}
			e2.printStackTrace();
		}
	}

	/**
	 * Saves the active fields and the header to a file
	 *
	 * @param path
	 */
	private static void saveFields(String path) {
		// Writes the layout loadFields expects: the flags as "true" or "false" joined by the
		// separator from the message bundle and ended by ';', then the header with ';' appended;
		// loadFields continues past a flag only on ',', so the two have to match.
		try {
			OutputStream output = new FileOutputStream(path);
			DataOutput dos = new DataOutputStream(output);
			// write fields
			for (int i = 0; i < activeFields.length; i++) {
				Boolean b = new Boolean(activeFields[i]);
				// writeBytes keeps only the low byte of each char, which does not matter for
				// "true" and "false" but drops the high bits of any non-Latin-1 character in the
				// header written below.
				dos.writeBytes(b.toString());
				if (i < activeFields.length - 1) {
					dos.writeBytes(Messages.getString("SetupDialog.106")); //$NON-NLS-1$
				} else {
					dos.writeBytes(";\r\n"); //$NON-NLS-1$
				}
			}
			// write header
			dos.writeBytes(header + ";\r\n"); //$NON-NLS-1$
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// returns fields boolean array
	static boolean[] getActive() {
		// Returns the live array, not a copy: OK and the reload button change it in place, but
		// constructing a new dialog replaces it, and it is null until the first dialog is built.
		return activeFields;
	}

	// returns header
	static String getHeader() {
		// Starts as the bundle default and changes only through loadFields or the OK button.
		return header;
	}


}
