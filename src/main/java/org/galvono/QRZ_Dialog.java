/*
 * Builds a Swing dialog where the user types a callsign and runs a lookup through a QRZ instance.
 * The fields that lookup returns are shown in rows of text fields. The copy button then pushes
 * every field whose check box is ticked into the row selected in the main log table, and into the
 * edit-entry dialog when one is open. Each copy step converts the selected view row to a model row
 * and proceeds only when that row's column 2 value equals the typed call, ignoring case; otherwise
 * it shows a warning. All shared state is read from static members of MainLogFrame, so that frame,
 * its fonts and its profile must exist before this dialog is built.
 */
package org.galvono;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class QRZ_Dialog 
	extends JDialog 
{
	private static final long serialVersionUID = 1L;
	/**
	 * Created on the first lookup with the profile's user and password, then reused, so
	 * credentials changed in the profile later are not picked up by this dialog instance.
	 */
	private QRZ qrz = null;
	JPanel panel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	JButton closeButton = new JButton();
	JPanel jPanel4 = new JPanel();
	JPanel jPanel5 = new JPanel();
	JPanel countryPanel = new JPanel();
	JLabel jLabel1 = new JLabel();
	JTextField countryTextField = new JTextField();
	JPanel coordPanel = new JPanel();
	JLabel jLabel2 = new JLabel();
	JTextField coordinates1LatTextField = new JTextField();
	FlowLayout flowLayout1 = new FlowLayout();
	FlowLayout flowLayout2 = new FlowLayout();
	JLabel jLabel3 = new JLabel();
	JTextField coordinates2LatTextField = new JTextField();
	FlowLayout flowLayout3 = new FlowLayout();
	JPanel jPanel8 = new JPanel();
	JLabel jLabel4 = new JLabel();
	JTextField gridTextField = new JTextField();
	FlowLayout flowLayout4 = new FlowLayout();
	JPanel jPanel9 = new JPanel();
	JLabel jLabel6 = new JLabel();
	JTextField webTextField = new JTextField();
	FlowLayout flowLayout6 = new FlowLayout();
	JPanel jPanel11 = new JPanel();
	JLabel jLabel7 = new JLabel();
	JTextField updatedTextField = new JTextField();
	FlowLayout flowLayout7 = new FlowLayout();
	JPanel jPanel12 = new JPanel();
	
	FlowLayout flowLayout8 = new FlowLayout();
	JPanel jPanel13 = new JPanel();
	FlowLayout flowLayout9 = new FlowLayout();
	JTextField addr2TextField = new JTextField();
	JLabel jLabel8 = new JLabel();
	JPanel jPanel14 = new JPanel();
	FlowLayout flowLayout10 = new FlowLayout();
	JTextField addr1TextField = new JTextField();
	JLabel jLabel9 = new JLabel();
	JPanel jPanel15 = new JPanel();
	FlowLayout flowLayout11 = new FlowLayout();
	JTextField nameTextField = new JTextField();
	JLabel jLabel10 = new JLabel();
	JPanel callsignPanel = new JPanel();
	FlowLayout flowLayout12 = new FlowLayout();
	/**
	 * Shows the callsign returned by the lookup; the call the user types goes in callTextField,
	 * and only that typed value is compared against log rows.
	 */
	JTextField callsignTextField1 = new JTextField();
	JLabel jLabel11 = new JLabel();
	JTextField coordinates1LonTextField = new JTextField();
	JTextField coordinates2LonTextField = new JTextField();
	/**
	 * Each check box below marks one field to be copied by the copy button; initCheckBoxes sets
	 * their starting state from the profile.
	 */
	JCheckBox nameCheckBox = new JCheckBox();
	JCheckBox addr1CheckBox = new JCheckBox();
	JCheckBox addr2CheckBox = new JCheckBox();
	/**
	 * Gates copying of the state; the county box next to it is only read as the takeCounty
	 * argument when this one is ticked.
	 */
	JCheckBox primaryCheckBox = new JCheckBox();
	JCheckBox secondaryCheckBox = new JCheckBox();
	JCheckBox coordCheckBox = new JCheckBox();
	JCheckBox gridCheckBox = new JCheckBox();
	JPanel jPanel17 = new JPanel();
	JLabel jLabel13 = new JLabel();
	JTextField callTextField = new JTextField();
	JButton lookupButton = new JButton();
	FlowLayout flowLayout13 = new FlowLayout();
	JPanel jPanel18 = new JPanel();
	JLabel jLabel15 = new JLabel();
	FlowLayout flowLayout14 = new FlowLayout();
	JPanel previouslyPanel = new JPanel();
	JPanel statePanel = new JPanel();
	JPanel countyPanel = new JPanel();
	JLabel jLabel16 = new JLabel();
	JTextField previouslyTextField = new JTextField();
	FlowLayout flowLayout15 = new FlowLayout();
	JLabel jLabel17 = new JLabel();
	JTextField stateTextField = new JTextField();
	JLabel jLabel18 = new JLabel();
	JTextField countyTextField = new JTextField();
	FlowLayout flowLayout16 = new FlowLayout();
	FlowLayout flowLayout17 = new FlowLayout();
	/**
	 * Toggles setAlwaysOnTop through onTopCheckBox_actionPerformed.
	 */
	JCheckBox onTopCheckBox = new JCheckBox();
	private final JButton copyButton = new JButton();
	private final JPanel emailPanel = new JPanel();
	private final JLabel emailLabel = new JLabel();
	JTextField emailTextField = new JTextField();
   

    /**
     * Creates new form QRZ_Dialog
     */
    public QRZ_Dialog(Frame parent, String title, boolean modal)
    {
        // Any exception from building the components is printed and not rethrown, so construction
        // itself never fails; pack then sizes the window from the preferred sizes set during
        // initialisation.
        super(parent, title, modal);
        try
		{
            initComponents();
            this.pack();
        }
		catch (Exception e)
		{
        	e.printStackTrace();
        }
    }

    /**
     * Creates new empty form QRZ_Dialog
     */
    public QRZ_Dialog()
    {
		// Builds a modeless dialog with no owner frame and an empty title.
		this(null, "", false);
	}
    
    /**
     * Sets sizes, fonts, texts and listeners, then assembles the tree: panel1 holds the button row
     * at SOUTH, a small spacer at NORTH and jPanel5 at CENTER. jPanel5 holds the field rows in the
     * order they are added. Fonts come from MainLogFrame.mainLogFrame, so a missing main frame
     * throws here and is caught by the constructor.
     */
    private void initComponents() throws Exception
	{
		panel1.setLayout(borderLayout1);
		jPanel1.add(copyButton);
		copyButton.addActionListener(new CopyButtonActionListener());
		copyButton.setToolTipText(Messages.getString("QRZ_Dialog.2")); //$NON-NLS-1$
		copyButton.setText(Messages.getString("QRZ_Dialog.3")); //$NON-NLS-1$
		closeButton.setText(Messages.getString("QRZ_Dialog.4")); //$NON-NLS-1$
		closeButton.addActionListener(new CloseButtonActionListener());
		// Row widths are chosen to fill the 280-pixel row panels with 2-pixel gaps, for example 2
		// + 82 label + 2 + 192 field + 2 = 280, or 2 + 59 label + 2 + 21 check box + 2 + 192 field
		// + 2 = 280.
		jLabel1.setPreferredSize(new Dimension(82, 15));
		jLabel1.setText(Messages.getString("QRZ_Dialog.5")); //$NON-NLS-1$
		countryTextField.setPreferredSize(new Dimension(192, 21));
		countryTextField.setText(""); //$NON-NLS-1$
		jLabel2.setPreferredSize(new Dimension(82, 15));
		jLabel2.setText(Messages.getString("QRZ_Dialog.7")); //$NON-NLS-1$
		// The coordinate row fits the same width with two half fields: 2 + 82 + 2 + 95 + 2 + 95 +
		// 2 = 280.
		coordinates1LatTextField.setPreferredSize(new Dimension(95, 21));
		coordinates1LatTextField.setFont(MainLogFrame.mainLogFrame.smallerFont);
		countryPanel.setPreferredSize(new Dimension(280, 25));
		countryPanel.setLayout(flowLayout1);
		flowLayout1.setVgap(2);
		flowLayout1.setHgap(2);
		coordPanel.setPreferredSize(new Dimension(280, 25));
		coordPanel.setLayout(flowLayout2);
		flowLayout2.setVgap(2);
		flowLayout2.setHgap(2);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		flowLayout2.setAlignment(FlowLayout.LEFT);
		jLabel3.setText(Messages.getString("QRZ_Dialog.8")); //$NON-NLS-1$
		jLabel3.setPreferredSize(new Dimension(59, 15));

		coordinates2LatTextField.setPreferredSize(new Dimension(95, 21));
		flowLayout3.setAlignment(FlowLayout.LEFT);
		flowLayout3.setVgap(2);
		flowLayout3.setHgap(2);
		jPanel8.setLayout(flowLayout3);
		jPanel8.setPreferredSize(new Dimension(280, 25));
		jLabel4.setText(Messages.getString("QRZ_Dialog.9")); //$NON-NLS-1$
		jLabel4.setOpaque(false);
		jLabel4.setPreferredSize(new Dimension(59, 15));
		jLabel4.setRequestFocusEnabled(true);
		gridTextField.setFont(MainLogFrame.mainLogFrame.largerFont);
		gridTextField.setPreferredSize(new Dimension(95, 21));
		flowLayout4.setAlignment(FlowLayout.LEFT);
		flowLayout4.setVgap(2);
		flowLayout4.setHgap(2);
		jPanel9.setLayout(flowLayout4);
		jPanel9.setPreferredSize(new Dimension(280, 25));
		jLabel6.setText(Messages.getString("QRZ_Dialog.10")); //$NON-NLS-1$
		jLabel6.setPreferredSize(new Dimension(82, 15));
		webTextField.setPreferredSize(new Dimension(192, 21));
		flowLayout6.setAlignment(FlowLayout.LEFT);
		flowLayout6.setVgap(2);
		flowLayout6.setHgap(2);
		jPanel11.setLayout(flowLayout6);
		jPanel11.setPreferredSize(new Dimension(280, 25));
		jPanel11.setRequestFocusEnabled(true);
		// jPanel5 keeps FlowLayout's default centre alignment with no vertical gap; each row is
		// 280 wide inside a 285-wide panel, so every row wraps onto its own line and the rows
		// stack vertically.
		jPanel5.setLayout(flowLayout8);
		flowLayout8.setVgap(0);
		jPanel13.setPreferredSize(new Dimension(280, 25));
		jPanel13.setLayout(flowLayout9);
		flowLayout9.setVgap(2);
		flowLayout9.setHgap(2);
		flowLayout9.setAlignment(FlowLayout.LEFT);
		addr2TextField.setPreferredSize(new Dimension(192, 21));
		jLabel8.setText(Messages.getString("QRZ_Dialog.12")); //$NON-NLS-1$
		jLabel8.setPreferredSize(new Dimension(59, 15));
		jPanel14.setPreferredSize(new Dimension(280, 25));
		jPanel14.setLayout(flowLayout10);
		flowLayout10.setVgap(2);
		flowLayout10.setHgap(2);
		flowLayout10.setAlignment(FlowLayout.LEFT);
		addr1TextField.setPreferredSize(new Dimension(192, 21));
		jLabel9.setText(Messages.getString("QRZ_Dialog.13")); //$NON-NLS-1$
		jLabel9.setPreferredSize(new Dimension(59, 15));
		jPanel15.setPreferredSize(new Dimension(280, 25));
		jPanel15.setLayout(flowLayout11);
		flowLayout11.setVgap(2);
		flowLayout11.setHgap(2);
		flowLayout11.setAlignment(FlowLayout.LEFT);
		nameTextField.setPreferredSize(new Dimension(192, 21));
		jLabel10.setText(Messages.getString("QRZ_Dialog.14")); //$NON-NLS-1$
		jLabel10.setPreferredSize(new Dimension(59, 15));
		callsignPanel.setPreferredSize(new Dimension(280, 25));
		callsignPanel.setLayout(flowLayout12);
		flowLayout12.setVgap(2);
		flowLayout12.setHgap(2);
		flowLayout12.setAlignment(FlowLayout.LEFT);
		callsignTextField1.setFont(MainLogFrame.mainLogFrame.largerFont);
		callsignTextField1.setPreferredSize(new Dimension(192, 21));
		jLabel11.setText(Messages.getString("QRZ_Dialog.15")); //$NON-NLS-1$
		jLabel11.setPreferredSize(new Dimension(82, 15));
		jLabel11.setToolTipText("7"); //$NON-NLS-1$
		// The whole dialog's preferred size; pack uses it, and its width is what forces one field
		// row per line in jPanel5.
		panel1.setPreferredSize(new Dimension(285, 490));
		panel1.setRequestFocusEnabled(true);
		coordinates1LonTextField.setPreferredSize(new Dimension(95, 21));
		coordinates1LonTextField.setFont(MainLogFrame.mainLogFrame.smallerFont);
		coordinates2LonTextField.setPreferredSize(new Dimension(95, 21));
		jPanel4.setPreferredSize(new Dimension(5, 10));
		gridCheckBox.setPreferredSize(new Dimension(21, 21));
		jLabel13.setPreferredSize(new Dimension(82, 15));
		jLabel13.setIconTextGap(0);
		jLabel13.setText(Messages.getString("QRZ_Dialog.17")); //$NON-NLS-1$
		callTextField.setPreferredSize(new Dimension(95, 21));
		// Pressing Enter in the call field and clicking the lookup button each get an adapter
		// built on this dialog.
		callTextField.addActionListener(new QRZ_Dialog_callTextField_actionAdapter(this));
		lookupButton.setPreferredSize(new Dimension(90, 25));
		lookupButton.setMargin(new Insets(0, 0, 0, 0));
		lookupButton.setText(Messages.getString("QRZ_Dialog.18")); //$NON-NLS-1$
		lookupButton.addActionListener(new QRZ_Dialog_lookupButton_actionAdapter(this));
		jPanel17.setPreferredSize(new Dimension(280, 35));
		jPanel17.setLayout(flowLayout13);
		flowLayout13.setHgap(2);
		flowLayout13.setAlignment(FlowLayout.LEFT);
		flowLayout13.setVgap(5);
		jLabel15.setFont(MainLogFrame.mainLogFrame.normalFontBold);
		jLabel15.setText(Messages.getString("QRZ_Dialog.19")); //$NON-NLS-1$
		jPanel18.setPreferredSize(new Dimension(280, 25));
		jPanel18.setLayout(flowLayout14);
		flowLayout14.setHgap(2);
		flowLayout14.setAlignment(FlowLayout.LEFT);
		coordCheckBox.setPreferredSize(new Dimension(21, 21));
		nameCheckBox.setPreferredSize(new Dimension(21, 21));
		secondaryCheckBox.setPreferredSize(new Dimension(21, 21));
		addr2CheckBox.setPreferredSize(new Dimension(21, 21));
		addr1CheckBox.setPreferredSize(new Dimension(21, 21));
		addr1CheckBox.addActionListener(new Addr1CheckBoxActionListener());
		previouslyPanel.setPreferredSize(new Dimension(280, 25));
		previouslyPanel.setLayout(flowLayout15);
		flowLayout15.setVgap(2);
		flowLayout15.setHgap(2);
		statePanel.setPreferredSize(new Dimension(280, 25));
		statePanel.setLayout(flowLayout16);
		flowLayout16.setVgap(2);
		flowLayout16.setHgap(2);
		countyPanel.setPreferredSize(new Dimension(280, 25));
		countyPanel.setLayout(flowLayout17);
		flowLayout17.setVgap(2);
		flowLayout17.setHgap(2);
		jLabel16.setPreferredSize(new Dimension(82, 15));
		jLabel16.setText(Messages.getString("QRZ_Dialog.20")); //$NON-NLS-1$
		previouslyTextField.setPreferredSize(new Dimension(192, 21));
		flowLayout15.setAlignment(FlowLayout.LEFT);
		jLabel17.setOpaque(false);
		jLabel17.setPreferredSize(new Dimension(59, 15));
		jLabel17.setText(Messages.getString("QRZ_Dialog.21")); //$NON-NLS-1$
		stateTextField.setPreferredSize(new Dimension(192, 21));
		jLabel18.setPreferredSize(new Dimension(59, 15));
		jLabel18.setText(Messages.getString("QRZ_Dialog.22")); //$NON-NLS-1$
		countyTextField.setPreferredSize(new Dimension(192, 21));
		flowLayout16.setAlignment(FlowLayout.LEFT);
		flowLayout17.setAlignment(FlowLayout.LEFT);

		onTopCheckBox.setPreferredSize(new Dimension(90, 23));
		onTopCheckBox.setToolTipText(Messages.getString("QRZ_Dialog.23")); //$NON-NLS-1$
		onTopCheckBox.setHorizontalAlignment(SwingConstants.TRAILING);
		onTopCheckBox.setText(Messages.getString("QRZ_Dialog.24")); //$NON-NLS-1$
		// Routes the on-top check box to onTopCheckBox_actionPerformed.
		onTopCheckBox.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				onTopCheckBox_actionPerformed(e);
			}
		});
		jPanel17.add(jLabel13, null);
		jPanel17.add(callTextField, null);
		jPanel17.add(lookupButton, null);
		jPanel5.add(jPanel17, null);
		jPanel5.add(jPanel18, null);
		jPanel18.add(jLabel15, null);
		// From here the panels are attached to the content pane; the order of the jPanel5.add
		// calls below is the top-to-bottom order of the rows.
		getContentPane().add(panel1);
		panel1.add(jPanel1, BorderLayout.SOUTH);
		jPanel1.setPreferredSize(new Dimension(280, 40));
		jPanel1.add(closeButton, null);
		jPanel1.add(onTopCheckBox);
		panel1.add(jPanel4, BorderLayout.NORTH);
		panel1.add(jPanel5, BorderLayout.CENTER);
		jPanel8.add(jLabel3, null);
		jPanel8.add(coordCheckBox, null);
		jPanel8.add(coordinates2LatTextField, null);
		jPanel8.add(coordinates2LonTextField, null);
		jPanel5.add(callsignPanel, null);
		jPanel5.add(previouslyPanel, null);
		jPanel5.add(jPanel15, null);
		jPanel5.add(jPanel14, null);
		jPanel5.add(jPanel13, null);
		jPanel5.add(countryPanel, null);
		jPanel5.add(statePanel, null);
		jPanel5.add(countyPanel, null);
		jPanel5.add(coordPanel, null);
		jPanel5.add(jPanel8, null);
		jPanel5.add(jPanel9, null);
		jPanel5.add(jPanel11, null);
		jPanel9.add(jLabel4, null);
		jPanel9.add(gridCheckBox, null);
		jPanel9.add(gridTextField, null);
		jPanel11.add(jLabel6, null);
		jPanel11.add(webTextField, null);
		jPanel13.add(jLabel8, null);
		jPanel13.add(addr2CheckBox, null);
		jPanel13.add(addr2TextField, null);
		jPanel14.add(jLabel9, null);
		jPanel14.add(addr1CheckBox, null);
		jPanel14.add(addr1TextField, null);
		jPanel15.add(jLabel10, null);
		jPanel15.add(nameCheckBox, null);
		jPanel15.add(nameTextField, null);
		callsignPanel.add(jLabel11, null);
		callsignPanel.add(callsignTextField1, null);
		previouslyPanel.add(jLabel16, null);
		previouslyPanel.add(previouslyTextField, null);
		countryPanel.add(jLabel1, null);
		countryPanel.add(countryTextField, null);
		statePanel.add(jLabel17, null);
		statePanel.add(primaryCheckBox, null);
		primaryCheckBox.setPreferredSize(new Dimension(21, 21));
		statePanel.add(stateTextField, null);
		countyPanel.add(jLabel18, null);
		countyPanel.add(secondaryCheckBox, null);
		countyPanel.add(countyTextField, null);
		coordPanel.add(jLabel2, null);
		coordPanel.add(coordinates1LatTextField, null);
		coordPanel.add(coordinates1LonTextField, null);
		// The e-mail row is built after being added, with its own local FlowLayout that uses the
		// same left alignment and 2-pixel gaps as the other rows.
		jPanel5.add(emailPanel);
		
		FlowLayout flowLayout = new FlowLayout();
		flowLayout.setAlignment(FlowLayout.LEFT);
		flowLayout.setHgap(2);
		flowLayout.setVgap(2);
		emailPanel.setLayout(flowLayout);
		emailPanel.add(emailLabel);
		emailLabel.setPreferredSize(new Dimension(82, 15));
		emailLabel.setText("E-mail");
		emailPanel.add(emailTextField);
		emailTextField.setPreferredSize(new Dimension(192, 21));
		jLabel7.setText(Messages.getString("QRZ_Dialog.11")); //$NON-NLS-1$
		jLabel7.setVerticalTextPosition(0);
		jLabel7.setPreferredSize(new Dimension(82, 15));
		jPanel12.add(jLabel7, null);
		updatedTextField.setPreferredSize(new Dimension(192, 21));
		jPanel12.add(updatedTextField, null);
		flowLayout7.setAlignment(FlowLayout.LEFT);
		flowLayout7.setVgap(2);
		flowLayout7.setHgap(2);
		jPanel12.setLayout(flowLayout7);
		jPanel12.setPreferredSize(new Dimension(280, 25));
		// The updated row is added last, so it appears below the e-mail row.
		jPanel5.add(jPanel12, null);
		// Runs last so that every check box already exists when the profile flags are applied.
		initCheckBoxes();
	}

	/**
	 * Reads the profile's manual-copy flags. A single QTH flag drives three boxes: the second
	 * address line, the state box and the county box, so state and county copying start on or off
	 * together with the QTH.
	 */
	void initCheckBoxes()
	{
		nameCheckBox.setSelected(MainLogFrame.profile.isQrzManualName());
		boolean val = MainLogFrame.profile.isQrzManualQTH();
		addr2CheckBox.setSelected(val);
		primaryCheckBox.setSelected(val);
		secondaryCheckBox.setSelected(val);
		addr1CheckBox.setSelected(MainLogFrame.profile.isQrzManualAddress());
		coordCheckBox.setSelected(MainLogFrame.profile.isQrzManualPos());
		gridCheckBox.setSelected(MainLogFrame.profile.isQrzManualGrid());
	}
	
	void closeButton_actionPerformed(ActionEvent e)
	{
		// Location and size are stored in the screen manager before dispose so a later dialog can
		// be placed where this one was.
		MainLogFrame.screenManager.setQrzDlgLocation(this.getLocation());
		MainLogFrame.screenManager.setQrzDlgSize(this.getSize());
		// Focus returns to the edit-entry dialog, if one is open, before this window goes away.
		if (MainLogFrame.editEntryDlg != null)
			MainLogFrame.editEntryDlg.requestFocus();
		dispose();
	}

	/**
	 * Copies the grid text into additional column 19 of the selected row. Unlike the name, QTH and
	 * address copies, this write does not check MainLogFrame.isEditing.
	 */
	void gridButton_actionPerformed(ActionEvent e)
	{
		// Get selected row
		int row = MainLogFrame.mainTable.getSelectedRow();
		// The table may be sorted, so the view index from getSelectedRow is mapped to the model
		// index before the model is read or written.
		row = MainLogFrame.mainLogFrame.convertViewRowToModelRow(row);
		// Guard shared by every copy step: a selected row is required, and its column 2 value must
		// equal the typed call ignoring case, for example "dl1abc" matches "DL1ABC". Any other
		// case goes to showWarning.
		if(row >= 0 && MainLogFrame.mainTableModel.getValueAt(row, 2).toString().equalsIgnoreCase(callTextField.getText()))
		{
			String str = gridTextField.getText();
			MainLogFrame.mainTableModel.setAdditional(str, row, 19);
			// Firing a whole-table change makes JTable drop its selection, so the row is converted
			// back to a view index and reselected to keep the user on the same entry.
			MainLogFrame.mainTableModel.fireTableDataChanged();
			int viewRow = MainLogFrame.mainLogFrame.convertModelRowToViewRow(row);
			MainLogFrame.mainTable.setRowSelectionInterval(viewRow, viewRow);
						
			// And change the dialog, too (if it is opened)
			if (MainLogFrame.editEntryDlg != null)
			{
				MainLogFrame.editEntryDlg.gridTextField.setText(str);
				MainLogFrame.editEntryDlg.requestFocus();
			}
		}

		else
		{
			showWarning();
		}
	}
	
	/**
	 * Trims the typed call and calls lookup. The display fields are then read from QRZ's static
	 * fields rather than from the instance, so they hold whatever the last lookup left there.
	 */
	void lookupButton_actionPerformed(ActionEvent e)
	{
		if (qrz == null)
			qrz = new QRZ(MainLogFrame.profile.getQrzUser(), MainLogFrame.profile.getQrzPassword());
	    String callsign = callTextField.getText().trim();
	    qrz.lookup(callsign);
	    callsignTextField1.setText(QRZ.callsign);
	    previouslyTextField.setText(QRZ.previously);
	    nameTextField.setText(QRZ.name);
	    addr1TextField.setText(QRZ.addr1);
	    addr2TextField.setText(QRZ.addr2);
	    countryTextField.setText(QRZ.country);
	    stateTextField.setText(QRZ.state);
	    countyTextField.setText(QRZ.county);
	    coordinates1LatTextField.setText(QRZ.coordinates1Lat);
	    coordinates1LonTextField.setText(QRZ.coordinates1Lon);
	    coordinates2LatTextField.setText(QRZ.coordinates2Lat);
	    coordinates2LonTextField.setText(QRZ.coordinates2Lon);
	    gridTextField.setText(QRZ.grid);
	    webTextField.setText(QRZ.web);
	    emailTextField.setText(QRZ.email);
	    updatedTextField.setText(QRZ.updated);
	}
	
	/**
	 * Pressing Enter in the call field runs the same lookup as the button; the event is passed as
	 * null because the lookup handler does not use it.
	 */
	void callTextField_actionPerformed(ActionEvent e)
	{
		lookupButton_actionPerformed(null);
	}
	
	/**
	 * Shown by every copy step when no row is selected or the selected row's call differs from the
	 * typed one.
	 */
	private void showWarning()
	{
		JOptionPane.showMessageDialog(this, Messages.getString("QRZ_Dialog.25"), "jLog QRZ Warning", JOptionPane.WARNING_MESSAGE); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/**
	 * Copies the second coordinate pair: it updates the rotor's other position and refreshes the
	 * rotor fields, then stores the pair in additional columns 41 and 42. This path does not fire
	 * a table change or reselect the row.
	 */
	void updateCoord2Button_actionPerformed(ActionEvent e)
	{
		// Get selected row
		int row = MainLogFrame.mainTable.getSelectedRow();
		row = MainLogFrame.mainLogFrame.convertViewRowToModelRow(row);
		if(row >= 0 && MainLogFrame.mainTableModel.getValueAt(row, 2).toString().equalsIgnoreCase(callTextField.getText()))
		{
			String lat = coordinates2LatTextField.getText();
			String lon = coordinates2LonTextField.getText();

			// Validate values
			try
			{
				// Parsing with Float only validates the text; the strings themselves are stored.
				// For example, "48.2" passes, while an empty field or "48,2" throws and the method
				// returns after a warning, leaving the rotor and log untouched.
				new Float(lat);
				new Float(lon);
			}
			catch (NumberFormatException e1)
			{
				JOptionPane.showMessageDialog(this, Messages.getString("QRZ_Dialog.26"), "jLog QRZ Warning", JOptionPane.WARNING_MESSAGE); //$NON-NLS-1$ //$NON-NLS-2$
				return;
			}
			
			MainLogFrame.rotorHandler.setOtherPosition(coordinates2LatTextField.getText(), coordinates2LonTextField.getText());
			MainLogFrame.mainLogFrame.updateRotorFields();

			// Set coord2 lat and lon of the log line in the data model
			MainLogFrame.mainTableModel.setAdditional(lat, row, 41);
			MainLogFrame.mainTableModel.setAdditional(lon, row, 42);
			if (MainLogFrame.editEntryDlg != null)
			{
				MainLogFrame.editEntryDlg.latTextField.setText(lat);
				MainLogFrame.editEntryDlg.lonTextField.setText(lon);
				MainLogFrame.editEntryDlg.requestFocus();
			}
			
		}
		else
		{
			showWarning();
		}
	}
	
	// Update the name of selected row
	void enterNameButton_actionPerformed(ActionEvent e)
	{
		String name = nameTextField.getText();
		
		// Get selected row
		int row = MainLogFrame.mainTable.getSelectedRow();
		row = MainLogFrame.mainLogFrame.convertViewRowToModelRow(row);
		if(row >= 0 && MainLogFrame.mainTableModel.getValueAt(row, 2).toString().equalsIgnoreCase(callTextField.getText()))
		{
			/******************************************************************
			 * Do not update the Log entry values if the Editlog entry dialog is editing
			 ******************************************************************/
			if (MainLogFrame.editEntryDlg == null || !MainLogFrame.isEditing)
			{
				MainLogFrame.mainTableModel.setValueAt(name, row, 10);
				MainLogFrame.mainTableModel.fireTableDataChanged();
				int viewRow = MainLogFrame.mainLogFrame.convertModelRowToViewRow(row);
				MainLogFrame.mainTable.setRowSelectionInterval(viewRow, viewRow);
			}
			/*****************************************************************/
			
			// And change the dialog, too (if it is opened)
			if (MainLogFrame.editEntryDlg != null)
			{
				MainLogFrame.editEntryDlg.nameTextField.setText(name);
				MainLogFrame.editEntryDlg.requestFocus();
			}

		}
		else
		{
			showWarning();
		}
	}

	// Update the full QTH of selected row
	void enterAddr2Button_actionPerformed(ActionEvent e)
	{
		String addr2 = addr2TextField.getText();
		
		// Get selected row
		int row = MainLogFrame.mainTable.getSelectedRow();
		row = MainLogFrame.mainLogFrame.convertViewRowToModelRow(row);
		if(row >= 0 && MainLogFrame.mainTableModel.getValueAt(row, 2).toString().equalsIgnoreCase(callTextField.getText()))
		{
			/******************************************************************
			 * Do not update the Log entry values if the Editlog entry dialog is editing
			 ******************************************************************/
			if (MainLogFrame.editEntryDlg == null || !MainLogFrame.isEditing)
			{
				MainLogFrame.mainTableModel.setValueAt(addr2, row, 11);
				MainLogFrame.mainTableModel.fireTableDataChanged();
				int viewRow = MainLogFrame.mainLogFrame.convertModelRowToViewRow(row);
				MainLogFrame.mainTable.setRowSelectionInterval(viewRow, viewRow);
			}
			/*****************************************************************/
			
			// And change the dialog, too (if it is opened)
			if (MainLogFrame.editEntryDlg != null)
			{
				MainLogFrame.editEntryDlg.qthTextField.setText(addr2);
				MainLogFrame.editEntryDlg.requestFocus();
			}
		}
		
		else
		{
			showWarning();
		}
		
	}
	
	// Update the name, full address and country of selected row
	void enterAddr1Button_actionPerformed(ActionEvent e)
	{
		// Get selected row
		int row = MainLogFrame.mainTable.getSelectedRow();
		row = MainLogFrame.mainLogFrame.convertViewRowToModelRow(row);
		if(row >= 0 && MainLogFrame.mainTableModel.getValueAt(row, 2).toString().equalsIgnoreCase(callTextField.getText()))
		{
			/******************************************************************
			 * Do not update the Log entry values if the Editlog entry dialog is editing
			 ******************************************************************/
			if (MainLogFrame.editEntryDlg == null || !MainLogFrame.isEditing)
			{
				// The Java escape "\\n" yields the two characters backslash and n, so the table
				// value holds literal "\n" separators: name "A" and first line "B" give A\nB\n...
				String addrString = nameTextField.getText() + "\\n" + addr1TextField.getText() + "\\n" + addr2TextField.getText() + "\\n" + countryTextField.getText();
				
				// And update the Log
				MainLogFrame.mainTableModel.setAdditional(addrString, row, 29);
				MainLogFrame.mainTableModel.fireTableDataChanged();
				int viewRow = MainLogFrame.mainLogFrame.convertModelRowToViewRow(row);
				MainLogFrame.mainTable.setRowSelectionInterval(viewRow, viewRow);
			}
			/*****************************************************************/
			
			// And change the dialog, too (if it is opened)
			if (MainLogFrame.editEntryDlg != null)
			{
				// Here "\n" is a real line break, so the edit dialog's text area shows one part
				// per line, unlike the string stored in the table.
				String addrString = nameTextField.getText() + "\n" + addr1TextField.getText() + "\n" + addr2TextField.getText() + "\n" + countryTextField.getText();
				MainLogFrame.editEntryDlg.addressTextArea.setText(addrString);
				MainLogFrame.editEntryDlg.requestFocus();
			}
		}
		
		else
		{
			showWarning();
		}
	}
	
	// Update the state (and county, if selected) of the selected row
	void enterSubdivisions_actionPerformed(ActionEvent e, boolean takeCounty)
	{
		// Get selected row
		int row = MainLogFrame.mainTable.getSelectedRow();
		row = MainLogFrame.mainLogFrame.convertViewRowToModelRow(row);
		// which DXCC
		String ctyStr = MainLogFrame.mainTableModel.getAdditional(row, 2);
		int cty = 0;
		try
		{
			// A missing or non-numeric entity value leaves cty at 0, which takes the
			// subdivision-file branch and looks for a file named 0.xml.
			cty = new Integer(ctyStr).intValue();
		}
		catch (NumberFormatException ex)
		{
		}
		
		String callsign = callTextField.getText();
		
		if(row >= 0 && MainLogFrame.mainTableModel.getValueAt(row, 2).toString().equalsIgnoreCase(callsign))
		{
			String prefix = LogTableModel.parsePrefix(callsign);
			String state = stateTextField.getText().trim();
			String county = countyTextField.getText().trim();
			/******************************************************************
			 * Do not update the Log entry values if the Editlog entry dialog is editing
			 ******************************************************************/
			if (MainLogFrame.editEntryDlg == null || !MainLogFrame.isEditing)
			{
				if (cty == 291 || cty == 6 || cty == 110) // entities handled by the county model
				{
					// A two-letter state is first expanded to its long name, then reduced by
					// getShortState. Column 14 is written only when that short form differs from
					// the text it was derived from.
					if (state.length() == 2)
					{
						state = MainLogFrame.countyModel.stateAbbToLong(state);
					}
					
					String stateChar = MainLogFrame.countyModel.getShortState(state);
					if (!stateChar.equals(state))
					{
						MainLogFrame.mainTableModel.setAdditional(stateChar, row, 14);
					}
					
					// The county is converted through the county model and written to column 16
					// only when takeCounty is set and the conversion is non-empty.
					String qrzCountyUS = MainLogFrame.countyModel.convertCounty(county);
					if (takeCounty && qrzCountyUS.length() > 0)
					{
						MainLogFrame.mainTableModel.setAdditional(qrzCountyUS, row, 16);
					}
				}
				else // other entities: use the subdivision file, if any
				{
					// The file name is the subdivision path plus the entity number and ".xml"; for
					// example, entity 5 looks for subdivPath + "5.xml". With no such file, nothing
					// is written.
					File subdDir = new File(Subdivisions.subdivPath + cty + ".xml");
					if (subdDir.isFile())
					{
						Subdivisions subdiv = new Subdivisions();
						// all states for a Country
						Subdivisions.SubdivisionsData[] subdVals = subdiv.readFile(cty, prefix);
						if (subdVals != null && subdVals.length > 0)
						{
							// The typed state is reduced to its short form by the file's data; an
							// empty result leaves column 14 unchanged.
							String subdivisionValue = subdiv.primaryToShort(state);
							if (subdivisionValue.length() > 0)
							{
								MainLogFrame.mainTableModel.setAdditional(subdivisionValue, row, 14);
							}
						}
					}
				}
				
				// The table change clears the selection, so the row is reselected for the same
				// reason as in the other copy steps.
				MainLogFrame.mainTableModel.fireTableDataChanged();
				int viewRow = MainLogFrame.mainLogFrame.convertModelRowToViewRow(row);
				
				MainLogFrame.mainTable.setRowSelectionInterval(viewRow, viewRow);
			}
			/*****************************************************************/

			// And change the dialog, too (if it is opened)
			if (MainLogFrame.editEntryDlg != null)
			{
				if (cty == 291 || cty == 6 || cty == 110) // entities handled by the county model
				{
					// Selects the first state item whose text starts with the state, ignoring
					// case. If none match, qrzState stays empty and the county step is skipped. An
					// empty state matches the first item.
					int count = MainLogFrame.editEntryDlg.stateProvinceComboBox.getItemCount();
					String qrzState = "";
					for (int jj = 0; jj < count; jj++)
					{
						String currentState = MainLogFrame.editEntryDlg.stateProvinceComboBox.getItemAt(jj).toString();
						
						if (state.length() == 2)
						{
							state = MainLogFrame.countyModel.stateAbbToLong(state);
						}
						if (currentState.toUpperCase().startsWith(state.toUpperCase()))
						{
							qrzState = currentState;
							MainLogFrame.editEntryDlg.stateProvinceComboBox.setSelectedIndex(jj);
							break;
						}
					}
					
					// fill the county combo box and select the matching county
					if (takeCounty && qrzState != null && qrzState.length() > 1)
					{
						// Rebuilds the county list for the chosen state with a leading empty
						// entry. It then selects the first county that starts with the typed
						// county; an empty county only matches that empty entry, so nothing is
						// selected.
						MainLogFrame.editEntryDlg.countyComboBox.removeAllItems();
						String[] counties = MainLogFrame.countyModel.getCounties(qrzState);
						MainLogFrame.editEntryDlg.countyComboBox.addItem("");
						for (int jj = 0; jj < counties.length; jj++)
						{
							MainLogFrame.editEntryDlg.countyComboBox.addItem(counties[jj]);
						}
						String qrzCounty = "";
						count = MainLogFrame.editEntryDlg.countyComboBox.getItemCount();
						for (int jj = 0; jj < count; jj++)
						{
							String currentCounty = MainLogFrame.editEntryDlg.countyComboBox.getItemAt(jj).toString();
							if (currentCounty.toUpperCase().startsWith(county.toUpperCase()))
							{
								qrzCounty = currentCounty;
								break;
							}
						}
						
						if (qrzCounty.length() > 0)
						{
							MainLogFrame.editEntryDlg.countyComboBox.setSelectedItem(qrzCounty);
						}
					}
				}
				else // other entities: use the subdivision file, if any
				{
					File subdDir = new File(Subdivisions.subdivPath + cty + ".xml");
					if (subdDir.isFile())
					{
						Subdivisions subdiv = new Subdivisions();
						Subdivisions.SubdivisionsData[] subdVals = subdiv.readFile(cty, prefix);
						if (subdVals != null && subdVals.length > 0)
						{
							// Names already in the list are not added again.
							LogDialog.addIfMissing(MainLogFrame.editEntryDlg.stateProvinceComboBox, "");
							for (int jj = 0; jj < subdVals.length; jj++)
							{
								LogDialog.addIfMissing(MainLogFrame.editEntryDlg.stateProvinceComboBox, subdVals[jj].name);
							}
							
							// The typed state is converted through the subdivision data; it is
							// selected only when the conversion gives a non-empty name.
							String convertedSubdiv = subdiv.primaryConvert(state);
							
							if (convertedSubdiv.length() > 0)
							{
								MainLogFrame.editEntryDlg.stateProvinceComboBox.setSelectedItem(convertedSubdiv);
							}
						}
					}
				}
				
				MainLogFrame.editEntryDlg.requestFocus();
			}
		}
		else
		{
			showWarning();
		}
	}
	
	/**
	 * Applies the check box to the window's always-on-top state; a runtime without setAlwaysOnTop
	 * raises NoSuchMethodError, which is ignored so the box simply has no effect.
	 */
	public void onTopCheckBox_actionPerformed(ActionEvent e)
	{
		try
		{
			this.setAlwaysOnTop(onTopCheckBox.isSelected());
		}
		catch (NoSuchMethodError ex)
		{
			//Ignore this exception when this method is not available
		}
	}

	/**
	 * Runs each ticked copy step in a fixed order: name, address, QTH, state and county, grid,
	 * then coordinates. Each step repeats its own row check, so with no row selected and three
	 * boxes ticked the user sees three warnings.
	 */
	protected void copyButton_actionPerformed(ActionEvent e)
	{
		/*************************************************************************
		 * Ask before changing an entry that is neither new nor being edited
		 *************************************************************************/
		if (!MainLogFrame.isNewEntry && !MainLogFrame.isEditing)
		{
			int result = JOptionPane.showConfirmDialog(this, 
					"The Log Entry is read-only. Do you want to change it anyway?",
					"jLog Warning", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			if (result != JOptionPane.YES_OPTION) return;
		}
		
		if (nameCheckBox.isSelected())
			enterNameButton_actionPerformed(e);
		if (addr1CheckBox.isSelected())
			enterAddr1Button_actionPerformed(e);
		if (addr2CheckBox.isSelected())
			enterAddr2Button_actionPerformed(e);
		if (primaryCheckBox.isSelected())
			enterSubdivisions_actionPerformed(e, secondaryCheckBox.isSelected());
		if (gridCheckBox.isSelected())
			gridButton_actionPerformed(e);
		if (coordCheckBox.isSelected())
			updateCoord2Button_actionPerformed(e);
	}
	
	protected void addr1CheckBox_actionPerformed(ActionEvent e)
	{
	}

	private class Addr1CheckBoxActionListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			addr1CheckBox_actionPerformed(e);
		}
	}
	
	/**
	 * The listener classes below only forward their events to the dialog's handler methods.
	 */
	private class CloseButtonActionListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			closeButton_actionPerformed(e);
		}
	}
	
	private class CopyButtonActionListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			copyButton_actionPerformed(e);
		}
	}

}
