package org.galvono;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

@SuppressWarnings("serial")
public class LogDialog extends JDialog {
	private String BLACK = new String("10");
	private String HPRM = new String("100");
	private CountyTableModel RED = null;
	private Profile add = null;
	private static Point addActionListener = null;
	private static Dimension addChangeListener = null;
	private int addFocusListener = -1;
	private boolean addItem = false;
	private static TZ addKeyListener;
	private static boolean addTab = false;
	static boolean isContestMode = false;
	private static boolean addr1TextField = false;
	private static boolean addr2TextField = false;
	private static Color adif = null;
	private static Rotor append = null;
	private QRZ bandTableModel = null;

	private JPanel black = new JPanel();
	private BorderLayout checkIfDuplicate = new BorderLayout();
	private JPanel configTableModel = new JPanel();
	JButton okButton = new JButton();
	private JPanel convertFreqToFreqBand = new JPanel();
	private JLabel convertRowIndexToModel = new JLabel();

	JTextField callsignTextField = new JTextField();

	private JLabel convertViewRowToModelRow = new JLabel();
	private JLabel coordinates2LatTextField = new JLabel();
	private JLabel coordinates2LonTextField = new JLabel();

	private JLabel countryDb = new JLabel();
	private JLabel countryTextField = new JLabel();

	// sent/recd
	JTextField sentTextField = new JTextField();
	JTextField recvTextField = new JTextField();

	JTextField nameTextField = new JTextField();
	JTextField qthTextField = new JTextField();
	JTextField remarksTextField = new JTextField();

	JButton cancelButton = new JButton();

	private JLabel createBevelBorder = new JLabel();
	private JLabel createCompoundBorder = new JLabel();
	private JLabel createEmptyBorder = new JLabel();

	JTextField dateTextField = new JTextField();
	JTextField timeTextField = new JTextField();
	JComboBox frqComboBox = new JComboBox<>();
	JComboBox modeComboBox = new JComboBox<>();

	JCheckBox autoCheckBox = new JCheckBox();
	// radio buttons
	JRadioButton ssbRadioButton = new JRadioButton();
	JRadioButton cwRadioButton = new JRadioButton();
	JRadioButton rttyRadioButton = new JRadioButton();
	JRadioButton pktRadioButton = new JRadioButton();
	JTextField endTimeTextField = new JTextField();
	private JLabel editEntryDlg_cancelActionPerformed = new JLabel();
	JTextField pwrTextField = new JTextField();
	private JLabel editEntryDlg_nextActionPerformed = new JLabel();
	JRadioButton lowPwrRadioButton = new JRadioButton();
	JRadioButton highPwrRadioButton = new JRadioButton();
	JButton startTimeButton = new JButton();
	JButton endTimeButton = new JButton();
	JLabel opLocLabel = new JLabel();
	JComboBox confComboBox = new JComboBox<>();

	JButton applyButton = new JButton();

	JTextField seqRxTextField = new JTextField();
	JTextField seqTxTextField = new JTextField();

	private JPanel editEntryDlg_okActionPerformed = new JPanel();
	private JPanel editEntryDlg_prevActionPerformed = new JPanel();
	private JPanel endsWith = new JPanel();
	private JPanel equals = new JPanel();
	private JPanel equalsIgnoreCase = new JPanel();
	private JPanel fccLookup = new JPanel();
	private JPanel formatDate = new JPanel();
	private JPanel formatTime = new JPanel();
	private JPanel getActiveFrequencies = new JPanel();
	private JPanel getAdditional = new JPanel();
	private FlowLayout getAddress = new FlowLayout();
	private FlowLayout getBackground = new FlowLayout();
	private FlowLayout getContinent = new FlowLayout();
	private FlowLayout getCounties = new FlowLayout();
	private FlowLayout getCountry = new FlowLayout();
	private FlowLayout getCounty = new FlowLayout();
	private FlowLayout getDefaultLocation = new FlowLayout();
	private FlowLayout getFrequencyBand = new FlowLayout();
	private FlowLayout getFrq1 = new FlowLayout();
	private FlowLayout getFrq2 = new FlowLayout();
	private FlowLayout getFrq3 = new FlowLayout();
	private JPanel getGrid = new JPanel();
	private JPanel getHighPowerValue = new JPanel();
	private JPanel getID = new JPanel();
	private JLabel getIOTA_Numbers = new JLabel();
	private FlowLayout getIndex = new FlowLayout();
	private JLabel getInstance = new JLabel();
	JTextField rxPwrTextField = new JTextField();
	private FlowLayout getItemAt = new FlowLayout();
	JComboBox stateProvinceComboBox = new JComboBox<>();
	private JPanel getItemCount = new JPanel();

	private JLabel getKeyCode = new JLabel();
	private FlowLayout getLatitude = new FlowLayout();
	JComboBox countyComboBox = new JComboBox<>();
	JRadioButton frqRadioButton1 = new JRadioButton(); // 14
	JRadioButton frqRadioButton2 = new JRadioButton(); // 21
	JRadioButton frqRadioButton3 = new JRadioButton(); // 28

	JButton nextButton = new JButton();
	JButton prevButton = new JButton();

	/**
	 * Builds the whole dialog: sizes and labels every component, hooks each one to its handler,
	 * nests the panels into the content pane and then calls HPRM(). It is declared to throw
	 * Exception, and a failure part way through leaves the dialog partly built.
	 */
	private void BLACK() throws Exception {
		// Built first because rigTextArea takes this border further down. Both highlights are
		// white, the outer shadow is (124,124,124) and the inner one (178,178,178). The empty
		// border inside it adds 2 pixels above and below and none at the sides.
		setBorder = BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.white, Color.white, new Color(124, 124, 124), new Color(178, 178, 178)),
				BorderFactory.createEmptyBorder(2, 0, 2, 0));
		setTitle(Messages.getString("LogDialog.4")); //$NON-NLS-1$

		getSelectedItem = new TitledBorder(""); //$NON-NLS-1$
		// getStates reads this border further down, so it has to be assigned before that call.
		getSelectedRow = BorderFactory.createEmptyBorder();
		black.setLayout(checkIfDuplicate);
		configTableModel.setRequestFocusEnabled(false);
		configTableModel.setLayout(isEditable);
		// This is the button bar in SOUTH. BorderLayout uses only its preferred height of 33 and
		// stretches it to the full width, so the 20 here has no effect.
		configTableModel.setPreferredSize(new Dimension(20, 33));
		okButton.setText(Messages.getString("LogDialog.6")); //$NON-NLS-1$
		// Each adapter forwards through LogDialog.this. Inside an anonymous adapter, an
		// unqualified call to a name the adapter also has, such as equals, would bind to the
		// adapter and not to the dialog.
		okButton.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				LogDialog.this.getCounty(e);
			}

			// A focused button fires actionPerformed on Space, not on Enter, unless it is the root
			// pane's default button. Enter reaches the dialog only through this key listener.
			public void keyPressed(KeyEvent e) {
				LogDialog.this.okButton_keyPressed(e);
			}
		});
		// focusGained also fires when the dialog gets focus back from another window, so
		// eqCallTextField(e) can run more than once per visit.
		okButton.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(FocusEvent e) {
				LogDialog.this.eqCallTextField(e);
			}
		});
		okButton.setPreferredSize(new Dimension(90, 27));
		// This is one Tab chain: okButton, cancelButton, applyButton, nextButton, prevButton,
		// gridTextField, ageTextField, then autoCheckBox. Re-pointing one link can split the chain
		// in two.
		okButton.setNextFocusableComponent(cancelButton);
		convertFreqToFreqBand.setRequestFocusEnabled(false);
		// If focus lands on this container panel, Tab sends it straight to callsignTextField.
		convertFreqToFreqBand.setNextFocusableComponent(callsignTextField);
		cancelButton.setText(Messages.getString("LogDialog.7")); //$NON-NLS-1$
		cancelButton.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				LogDialog.this.cancelButton_keyPressed(e);
			}

			public void keyReleased(KeyEvent e) {
				LogDialog.this.cancelButton_keyReleased(e);
			}
		});
		cancelButton.setNextFocusableComponent(applyButton);
		cancelButton.setPreferredSize(new Dimension(90, 27));
		createBevelBorder.setText(Messages.getString("LogDialog.8")); //$NON-NLS-1$
		createBevelBorder.setPreferredSize(new Dimension(90, 17));
		createBevelBorder.setRequestFocusEnabled(false);
		createCompoundBorder.setText(Messages.getString("LogDialog.9")); //$NON-NLS-1$
		createCompoundBorder.setPreferredSize(new Dimension(90, 17));
		createCompoundBorder.setRequestFocusEnabled(false);
		createEmptyBorder.setText(Messages.getString("LogDialog.10")); //$NON-NLS-1$
		createEmptyBorder.setPreferredSize(new Dimension(90, 17));
		createEmptyBorder.setRequestFocusEnabled(false);
		// keyTyped carries the typed character, while keyPressed and keyReleased carry the key
		// code. The three are routed to different handlers, and a change to one kind does not
		// reach the others.
		modeComboBox.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.antennaElevationTextField(e);
			}

			public void keyPressed(KeyEvent e) {
				LogDialog.this.modeComboBox_keyPressed(e);
			}

			public void keyReleased(KeyEvent e) {
				LogDialog.this.modeComboBox_keyReleased(e);
			}
		});
		timeTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.addKeyListener(e);
			}
		});
		dateTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.addFocusListener(e);
			}

			public void keyPressed(KeyEvent e) {
				LogDialog.this.dateTextField_keyPressed(e);
			}

			public void keyReleased(KeyEvent e) {
				LogDialog.this.dateTextField_keyReleased(e);
			}
		});
		mapButton.setText("Map"); //$NON-NLS-1$
		mapButton.setPreferredSize(new Dimension(71, 27));
		mapButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.mapButton_actionPerformed(e);
			}
		});
		// setRequestFocusEnabled(false) is a hint that mouse clicks honour and keyboard traversal
		// does not. Clicking a mode button leaves focus in the field being typed in.
		ssbRadioButton.setRequestFocusEnabled(false);
		ssbRadioButton.setPreferredSize(new Dimension(62, 23));
		ssbRadioButton.setText("SSB"); //$NON-NLS-1$
		// MainLogFrame.mainLogFrame must already be assigned when this dialog is built. Every font
		// read here goes through that static reference.
		ssbRadioButton.setFont(MainLogFrame.mainLogFrame.smallerFont);
		ssbRadioButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.ssbRadioButton_actionPerformed(e);
			}
		});
		cwRadioButton.setRequestFocusEnabled(false);
		cwRadioButton.setPreferredSize(new Dimension(62, 23));
		cwRadioButton.setText("CW"); //$NON-NLS-1$
		cwRadioButton.setFont(MainLogFrame.mainLogFrame.smallerFont);
		cwRadioButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.cwRadioButton_actionPerformed(e);
			}
		});
		rttyRadioButton.setRequestFocusEnabled(false);
		rttyRadioButton.setText("RTTY"); //$NON-NLS-1$
		rttyRadioButton.setFont(MainLogFrame.mainLogFrame.smallerFont);
		rttyRadioButton.setPreferredSize(new Dimension(64, 23));
		rttyRadioButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.rttyRadioButton_actionPerformed(e);
			}
		});
		pktRadioButton.setRequestFocusEnabled(false);
		pktRadioButton.setText("PKT"); //$NON-NLS-1$
		pktRadioButton.setFont(MainLogFrame.mainLogFrame.smallerFont);
		pktRadioButton.setPreferredSize(new Dimension(60, 23));
		pktRadioButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.pktRadioButton_actionPerformed(e);
			}
		});
		endTimeTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.addr1TextField(e);
			}
		});
		editEntryDlg_cancelActionPerformed.setText(Messages.getString("LogDialog.17")); //$NON-NLS-1$
		editEntryDlg_cancelActionPerformed.setPreferredSize(new Dimension(90, 17));
		editEntryDlg_cancelActionPerformed.setRequestFocusEnabled(false);
		// This closes the date-row Tab chain: dateTextField, timeTextField, endTimeTextField,
		// startTimeButton, endTimeButton, frqComboBox, modeComboBox, pwrTextField, then back to
		// callsignTextField.
		pwrTextField.setNextFocusableComponent(callsignTextField);
		pwrTextField.setPreferredSize(new Dimension(59, 23));
		pwrTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.append(e);
			}

			public void keyPressed(KeyEvent e) {
				LogDialog.this.pwrTextField_keyPressed(e);
			}

			public void keyReleased(KeyEvent e) {
				LogDialog.this.pwrTextField_keyReleased(e);
			}
		});
		editEntryDlg_nextActionPerformed.setText(Messages.getString("LogDialog.18")); //$NON-NLS-1$
		editEntryDlg_nextActionPerformed.setPreferredSize(new Dimension(16, 15));
		editEntryDlg_nextActionPerformed.setRequestFocusEnabled(false);
		editEntryDlg_nextActionPerformed.setHorizontalAlignment(SwingConstants.CENTER);
		lowPwrRadioButton.setRequestFocusEnabled(false);
		lowPwrRadioButton.setPreferredSize(new Dimension(60, 23));
		lowPwrRadioButton.setText(Messages.getString("LogDialog.19")); //$NON-NLS-1$
		lowPwrRadioButton.setFont(MainLogFrame.mainLogFrame.smallerFont);
		lowPwrRadioButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.a_indexTextField(e);
			}
		});
		highPwrRadioButton.setRequestFocusEnabled(false);
		highPwrRadioButton.setPreferredSize(new Dimension(63, 23));
		highPwrRadioButton.setText(Messages.getString("LogDialog.20")); //$NON-NLS-1$
		highPwrRadioButton.setFont(MainLogFrame.mainLogFrame.smallerFont);
		highPwrRadioButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.add(e);
			}
		});
		startTimeButton.setText(Messages.getString("LogDialog.21")); //$NON-NLS-1$
		startTimeButton.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				LogDialog.this.startTimeButton_keyPressed(e);
			}
		});
		startTimeButton.setFont(MainLogFrame.mainLogFrame.smallerFont);
		startTimeButton.setNextFocusableComponent(endTimeButton);
		startTimeButton.setPreferredSize(new Dimension(77, 27));
		// Clicking this button does not take focus, but Tab still stops on it, because it is a
		// link in the date-row chain.
		startTimeButton.setRequestFocusEnabled(false);
		startTimeButton.setToolTipText(Messages.getString("LogDialog.22")); //$NON-NLS-1$
		startTimeButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.addActionListener(e);
			}
		});
		endTimeButton.setText(Messages.getString("LogDialog.23")); //$NON-NLS-1$
		endTimeButton.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				LogDialog.this.endTimeButton_keyPressed(e);
			}
		});
		endTimeButton.setFont(MainLogFrame.mainLogFrame.smallerFont);
		endTimeButton.setNextFocusableComponent(frqComboBox);
		endTimeButton.setPreferredSize(new Dimension(77, 27));
		endTimeButton.setRequestFocusEnabled(false);
		endTimeButton.setToolTipText(Messages.getString("LogDialog.24")); //$NON-NLS-1$
		opLocLabel.setPreferredSize(new Dimension(56, 17));
		opLocLabel.setRequestFocusEnabled(false);
		opLocLabel.setToolTipText(Messages.getString("LogDialog.25")); //$NON-NLS-1$
		opLocLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		opLocLabel.setText(Messages.getString("LogDialog.26")); //$NON-NLS-1$
		endTimeButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.addChangeListener(e);
			}
		});
		// Every row panel added below is 528–535 pixels wide. The centre area is 536 wide (539
		// minus the 3-pixel WEST strip), so two rows never fit side by side and each one takes its
		// own line.
		convertFreqToFreqBand.setLayout(getAddress);
		// A zero gap leaves the full 536 pixels usable. With FlowLayout's default 5-pixel gap the
		// usable width drops to 526, and each row would start 5 pixels in and be clipped on the
		// right.
		getAddress.setHgap(0);
		convertRowIndexToModel.setText(Messages.getString("LogDialog.27")); //$NON-NLS-1$
		convertRowIndexToModel.setPreferredSize(new Dimension(90, 17));
		convertRowIndexToModel.setRequestFocusEnabled(false);
		callsignTextField.setFont(MainLogFrame.mainLogFrame.largestFontBold);
		// This is the main entry chain: callsignTextField, sentTextField, recvTextField,
		// nameTextField, qthTextField, remarksTextField, rxPwrTextField, jTabbedPane1, then
		// okButton.
		callsignTextField.setNextFocusableComponent(sentTextField);
		// The 26-pixel height leaves room for the larger bold font. With the 3-pixel top gap it
		// still fits the 32-pixel row.
		callsignTextField.setPreferredSize(new Dimension(165, 26));
		// focusLost also fires on a temporary loss, for example when another window is activated.
		// black(e) can therefore run without the user having left the field.
		callsignTextField.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusLost(FocusEvent e) {
				LogDialog.this.black(e);
			}

			public void focusGained(FocusEvent e) {
				LogDialog.this.bandTableModel(e);
			}
		});
		callsignTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.applyButton(e);
			}

			public void keyReleased(KeyEvent e) {
				LogDialog.this.autoCheckBox(e);
			}

			public void keyPressed(KeyEvent e) {
				LogDialog.this.arrlSectionComboBox(e);
			}
		});
		convertViewRowToModelRow.setText(Messages.getString("LogDialog.28")); //$NON-NLS-1$
		convertViewRowToModelRow.setPreferredSize(new Dimension(90, 17));
		convertViewRowToModelRow.setRequestFocusEnabled(false);
		coordinates2LatTextField.setText(Messages.getString("LogDialog.29")); //$NON-NLS-1$
		coordinates2LatTextField.setPreferredSize(new Dimension(90, 17));
		coordinates2LatTextField.setRequestFocusEnabled(false);
		coordinates2LonTextField.setText(Messages.getString("LogDialog.30")); //$NON-NLS-1$
		coordinates2LonTextField.setPreferredSize(new Dimension(90, 17));
		coordinates2LonTextField.setRequestFocusEnabled(false);
		countryDb.setText(Messages.getString("LogDialog.31")); //$NON-NLS-1$
		countryDb.setPreferredSize(new Dimension(90, 17));
		countryDb.setRequestFocusEnabled(false);
		countryTextField.setText(Messages.getString("LogDialog.32")); //$NON-NLS-1$
		countryTextField.setPreferredSize(new Dimension(90, 17));
		countryTextField.setRequestFocusEnabled(false);
		sentTextField.setNextFocusableComponent(recvTextField);
		sentTextField.setPreferredSize(new Dimension(110, 23));
		sentTextField.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(FocusEvent e) {
				LogDialog.this.checkTextField(e);
			}

		});
		sentTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.callsignTextField(e);
			}

			public void keyReleased(KeyEvent e) {
				LogDialog.this.checkIfDuplicate(e);
			}

			public void keyPressed(KeyEvent e) {
				LogDialog.this.cancelButton(e);

			}
		});
		if (isContestMode)
			recvTextField.setNextFocusableComponent(seqRxTextField);
		else
			recvTextField.setNextFocusableComponent(nameTextField);

		recvTextField.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(FocusEvent e) {
				LogDialog.this.convertFreqToFreqBand(e);
			}
		});
		recvTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.configTableModel(e);
			}

			public void keyReleased(KeyEvent e) {
				LogDialog.this.contestIdComboBox(e);
			}

			public void keyPressed(KeyEvent e) {
				LogDialog.this.recvTextField_keyPressed(e);
			}
		});
		nameTextField.setNextFocusableComponent(qthTextField);
		nameTextField.setPreferredSize(new Dimension(165, 23));
		nameTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.coordinates2LonTextField(e);
			}

			public void keyReleased(KeyEvent e) {
				LogDialog.this.countryTextField(e);
			}

			public void keyPressed(KeyEvent e) {
				LogDialog.this.countryDb(e);
			}

		});
		qthTextField.setNextFocusableComponent(remarksTextField);
		qthTextField.setPreferredSize(new Dimension(165, 23));
		qthTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.countyComboBox(e);
			}

			public void keyReleased(KeyEvent e) {
				LogDialog.this.createCompoundBorder(e);
			}

			public void keyPressed(KeyEvent e) {
				LogDialog.this.createBevelBorder(e);
			}

		});
		remarksTextField.setNextFocusableComponent(rxPwrTextField);
		// The 435-pixel width is close to the limit. In a 533-wide row with 3-pixel gaps,
		// FlowLayout allows 527 pixels, and 90 + 435 = 525. A field more than 2 pixels wider wraps
		// onto a second line below the 28-pixel row.
		remarksTextField.setPreferredSize(new Dimension(435, 23));
		remarksTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.createEmptyBorder(e);
			}

			public void keyReleased(KeyEvent e) {
				LogDialog.this.creditSubmittedTextField(e);
			}

			public void keyPressed(KeyEvent e) {
				LogDialog.this.creditGrantedTextField(e);
			}

		});
		applyButton.setNextFocusableComponent(nextButton);
		applyButton.setPreferredSize(new Dimension(90, 27));
		applyButton.setText(Messages.getString("LogDialog.33")); //$NON-NLS-1$
		applyButton.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				LogDialog.this.applyButton_keyPressed(e);
			}

			public void keyReleased(KeyEvent e) {
				LogDialog.this.applyButton_keyReleased(e);
			}
		});
		applyButton.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(FocusEvent e) {
				LogDialog.this.getFrequencyBand(e);
			}

			public void focusLost(FocusEvent e) {
				LogDialog.this.getFrq1(e);
			}

		});
		seqRxTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.convertRowIndexToModel(e);
			}

			public void keyReleased(KeyEvent e) {
				LogDialog.this.coordinates2LatTextField(e);
			}

			public void keyPressed(KeyEvent e) {
				LogDialog.this.convertViewRowToModelRow(e);
			}
		});
		seqTxTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.classTextField(e);
			}

			public void keyReleased(KeyEvent e) {
				LogDialog.this.confComboBox(e);
			}

			public void keyPressed(KeyEvent e) {
				LogDialog.this.completeComboBox(e);
			}
		});

		// In the sequence fields, Tab goes from seqTxTextField back to recvTextField, and from
		// seqRxTextField on to applyButton.
		seqTxTextField.setNextFocusableComponent(recvTextField);
		seqTxTextField.setPreferredSize(new Dimension(52, 23));
		seqRxTextField.setNextFocusableComponent(applyButton);
		seqRxTextField.setPreferredSize(new Dimension(52, 23));
		black.setNextFocusableComponent(callsignTextField);
		// The centre column's budget is 555 - 33 = 522 pixels of height. The eleven rows plus the
		// 180-pixel tab pane total 510, so 12 pixels are spare. Growing the rows by more than that
		// pushes the bottom of the tab pane out of view, because FlowLayout does not shrink
		// anything.
		black.setPreferredSize(new Dimension(539, 555));
		black.setRequestFocusEnabled(false);
		// This row is the tightest on width. Its seven components at 3-pixel gaps take 521 of the
		// 522 pixels that a 528-wide row allows. The vertical fit is a 3-pixel gap plus the
		// 27-pixel time buttons, which is 30 of 32.
		editEntryDlg_okActionPerformed.setPreferredSize(new Dimension(528, 32));
		editEntryDlg_okActionPerformed.setRequestFocusEnabled(false);
		editEntryDlg_okActionPerformed.setLayout(getFrq3);
		getFrq3.setHgap(3);
		getFrq3.setVgap(3);
		editEntryDlg_prevActionPerformed.setPreferredSize(new Dimension(533, 31));
		editEntryDlg_prevActionPerformed.setRequestFocusEnabled(false);
		editEntryDlg_prevActionPerformed.setLayout(getFrq2);
		getFrq2.setHgap(3);
		getFrq2.setVgap(3);
		// The widths in this row add up to exactly the limit. 90+122+62+62+64+60+54 plus six
		// 3-pixel gaps is 529, which is all that a 535-wide row allows. Widening any mode button
		// pushes isSelected onto a hidden second line.
		endsWith.setPreferredSize(new Dimension(535, 32));
		endsWith.setRequestFocusEnabled(false);
		endsWith.setLayout(getFrq1);
		getFrq1.setHgap(3);
		getFrq1.setVgap(3);
		equals.setPreferredSize(new Dimension(533, 31));
		equals.setRequestFocusEnabled(false);
		equals.setLayout(getFrequencyBand);
		getFrequencyBand.setHgap(3);
		getFrequencyBand.setVgap(3);
		equalsIgnoreCase.setNextFocusableComponent(callsignTextField);
		equalsIgnoreCase.setPreferredSize(new Dimension(533, 32));
		equalsIgnoreCase.setLayout(getDefaultLocation);
		getDefaultLocation.setHgap(3);
		getDefaultLocation.setVgap(3);
		fccLookup.setPreferredSize(new Dimension(533, 28));
		fccLookup.setRequestFocusEnabled(false);
		fccLookup.setLayout(getCounty);
		getCounty.setHgap(3);
		getCounty.setVgap(3);
		formatDate.setPreferredSize(new Dimension(533, 28));
		formatDate.setRequestFocusEnabled(false);
		formatDate.setLayout(getBackground);
		getBackground.setHgap(3);
		getBackground.setVgap(3);
		formatTime.setPreferredSize(new Dimension(533, 28));
		formatTime.setRequestFocusEnabled(false);
		formatTime.setLayout(getCountry);
		getCountry.setHgap(3);
		getCountry.setVgap(3);
		getActiveFrequencies.setPreferredSize(new Dimension(533, 28));
		getActiveFrequencies.setRequestFocusEnabled(false);
		getActiveFrequencies.setLayout(getCounties);
		getCounties.setHgap(3);
		getCounties.setVgap(3);
		getAdditional.setPreferredSize(new Dimension(533, 28));
		getAdditional.setRequestFocusEnabled(false);
		getAdditional.setLayout(getContinent);
		getContinent.setHgap(3);
		getContinent.setVgap(3);

		recvTextField.setNextFocusableComponent(nameTextField);
		recvTextField.setPreferredSize(new Dimension(110, 23));
		confComboBox.setPreferredSize(new Dimension(110, 23));
		modeComboBox.setAutoscrolls(true);
		modeComboBox.setNextFocusableComponent(pwrTextField);
		modeComboBox.setPreferredSize(new Dimension(122, 23));
		// The popup shows up to 22 entries before it needs a scrollbar.
		modeComboBox.setMaximumRowCount(22);
		// JComboBox fires actionPerformed on programmatic selection changes as well as user picks.
		// getState(e) therefore also runs when code fills the combo.
		modeComboBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.getState(e);
			}
		});
		frqComboBox.setNextFocusableComponent(modeComboBox);
		frqComboBox.setPreferredSize(new Dimension(122, 23));
		frqComboBox.setToolTipText(Messages.getString("LogDialog.34")); //$NON-NLS-1$
		frqComboBox.setMaximumRowCount(15);
		// If a combo box is made editable, keystrokes go to its editor component, and key
		// listeners on the combo itself stop seeing the typed keys.
		frqComboBox.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				LogDialog.this.frqComboBox_keyPressed(e);
			}

		});
		// This is a second, separate adapter on the same combo. Both stay registered: the one
		// above handles keyPressed and this one handles keyTyped.
		frqComboBox.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.frqComboBox_keyTyped(e);
			}

		});
		// This also fires on programmatic selection, so addressTextArea(e) runs when a frequency
		// is set from code.
		frqComboBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.addressTextArea(e);
			}

		});
		dateTextField.setNextFocusableComponent(timeTextField);
		dateTextField.setPreferredSize(new Dimension(100, 23));
		dateTextField.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(FocusEvent e) {
				LogDialog.this.addItem(e);
			}
		});
		timeTextField.setNextFocusableComponent(endTimeTextField);
		timeTextField.setPreferredSize(new Dimension(73, 23));
		timeTextField.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(FocusEvent e) {
				LogDialog.this.addTab(e);
			}
		});
		endTimeTextField.setNextFocusableComponent(startTimeButton);
		endTimeTextField.setPreferredSize(new Dimension(73, 23));
		endTimeTextField.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(FocusEvent e) {
				LogDialog.this.addr2TextField(e);
			}
		});

		getBackground.setAlignment(FlowLayout.LEFT);
		getContinent.setAlignment(FlowLayout.LEFT);
		getCounties.setAlignment(FlowLayout.LEFT);
		getCountry.setAlignment(FlowLayout.LEFT);
		getCounty.setAlignment(FlowLayout.LEFT);
		getDefaultLocation.setAlignment(FlowLayout.LEFT);
		getFrequencyBand.setAlignment(FlowLayout.LEFT);
		getFrq1.setAlignment(FlowLayout.LEFT);
		getFrq2.setAlignment(FlowLayout.LEFT);
		getFrq3.setAlignment(FlowLayout.LEFT);
		getAddress.setAlignment(FlowLayout.LEFT);
		// With no vertical gap, the row heights add up exactly to the 510-pixel total, leaving the
		// 12-pixel margin noted for black.
		getAddress.setVgap(0);

		// This row is tight on width. 90+50+23+57+61+50+33+70+70 plus eight 3-pixel gaps is 528,
		// against 527 usable, so nextButton has only FlowLayout's first-fit allowance. On height,
		// prefixTextField at 28 plus the 3-pixel gap gives 31 of 32.
		getHighPowerValue.setPreferredSize(new Dimension(533, 32));
		getHighPowerValue.setRequestFocusEnabled(false);
		getHighPowerValue.setLayout(getItemAt);
		a.setPreferredSize(new Dimension(23, 10));
		getItemAt.setHgap(3);
		getItemAt.setVgap(3);
		getID.setPreferredSize(new Dimension(430, 29));
		getID.setRequestFocusEnabled(false);
		getID.setLayout(getIndex);
		getIOTA_Numbers.setPreferredSize(new Dimension(110, 17));
		getIOTA_Numbers.setRequestFocusEnabled(false);
		getIOTA_Numbers.setText(Messages.getString("LogDialog.35")); //$NON-NLS-1$
		getIndex.setAlignment(FlowLayout.LEFT);
		getInstance.setPreferredSize(new Dimension(90, 17));
		getInstance.setRequestFocusEnabled(false);
		getInstance.setText(Messages.getString("LogDialog.36")); //$NON-NLS-1$
		getItemAt.setAlignment(FlowLayout.LEFT);

		// Tab moves from the last entry field into the tab pane, and from there to okButton.
		rxPwrTextField.setNextFocusableComponent(jTabbedPane1);
		jTabbedPane1.setPreferredSize(new Dimension(536, 180));
		rxPwrTextField.setPreferredSize(new Dimension(50, 23));
		rxPwrTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				LogDialog.this.distanceTextField(e);
			}

			public void keyTyped(KeyEvent e) {
				LogDialog.this.cwRadioButton(e);
			}

			public void keyPressed(KeyEvent e) {
				LogDialog.this.dateTextField(e);
			}
		});

		// This is the tail of a separate chain: qslViaTextField, stateProvinceComboBox,
		// countyComboBox, okButton.
		stateProvinceComboBox.setNextFocusableComponent(countyComboBox);
		stateProvinceComboBox.setPreferredSize(new Dimension(250, 23));
		stateProvinceComboBox.setRequestFocusEnabled(false);
		stateProvinceComboBox.setToolTipText(Messages.getString("LogDialog.37")); //$NON-NLS-1$
		stateProvinceComboBox.setMaximumRowCount(6);
		stateProvinceComboBox.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				LogDialog.this.editEntryDlg_okActionPerformed(e);
			}

			public void keyReleased(KeyEvent e) {
				LogDialog.this.editEntryDlg_prevActionPerformed(e);
			}

		});
		// This also fires when the selection is set from code, not only on user choice.
		stateProvinceComboBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.emailTextField(e);
			}

		});
		getItemCount.setPreferredSize(new Dimension(430, 29));
		getItemCount.setRequestFocusEnabled(false);
		getItemCount.setLayout(getLatitude);
		getKeyCode.setPreferredSize(new Dimension(110, 17));
		getKeyCode.setRequestFocusEnabled(false);
		getKeyCode.setText(Messages.getString("LogDialog.38")); //$NON-NLS-1$
		getLatitude.setAlignment(FlowLayout.LEFT);
		countyComboBox.setNextFocusableComponent(okButton);
		countyComboBox.setPreferredSize(new Dimension(250, 23));
		countyComboBox.setRequestFocusEnabled(false);
		countyComboBox.setToolTipText(Messages.getString("LogDialog.39")); //$NON-NLS-1$
		countyComboBox.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				LogDialog.this.endsWith(e);
			}

			public void keyReleased(KeyEvent e) {
				LogDialog.this.endTimeTextField(e);
			}
		});
		// This also fires on programmatic selection, so endTimeButton(e) runs when the county list
		// is refilled or preselected.
		countyComboBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.endTimeButton(e);
			}
		});
		frqRadioButton1.setPreferredSize(new Dimension(62, 25));
		frqRadioButton1.setText("14"); //$NON-NLS-1$
		frqRadioButton1.setFont(MainLogFrame.mainLogFrame.smallerFont);
		frqRadioButton1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.ageTextField(e);
			}
		});
		frqRadioButton2.setPreferredSize(new Dimension(62, 25));
		frqRadioButton2.setText("21"); //$NON-NLS-1$
		frqRadioButton2.setFont(MainLogFrame.mainLogFrame.smallerFont);
		frqRadioButton2.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.antPathComboBox(e);
			}
		});
		frqRadioButton3.setFont(MainLogFrame.mainLogFrame.smallerFont);
		frqRadioButton3.setText("28"); //$NON-NLS-1$
		frqRadioButton3.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.antennaAzimutTextField(e);
			}
		});
		nextButton.setFont(MainLogFrame.mainLogFrame.smallerFont);
		nextButton.setNextFocusableComponent(prevButton);
		nextButton.setPreferredSize(new Dimension(70, 27));
		nextButton.setToolTipText(Messages.getString("LogDialog.43")); //$NON-NLS-1$
		nextButton.setText(Messages.getString("LogDialog.44")); //$NON-NLS-1$
		nextButton.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				LogDialog.this.nextButton_keyPressed(e);
			}
		});
		prevButton.setFont(MainLogFrame.mainLogFrame.smallerFont);
		prevButton.setNextFocusableComponent(gridTextField);
		prevButton.setPreferredSize(new Dimension(70, 27));
		prevButton.setToolTipText(Messages.getString("LogDialog.45")); //$NON-NLS-1$
		prevButton.setText(Messages.getString("LogDialog.46")); //$NON-NLS-1$
		prevButton.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				LogDialog.this.prevButton_keyPressed(e);
			}
		});
		getLocatorLatitude.setPreferredSize(new Dimension(78, 17));
		getLocatorLatitude.setHorizontalAlignment(SwingConstants.RIGHT);
		getLocatorLatitude.setText(Messages.getString("LogDialog.47")); //$NON-NLS-1$
		ageTextField.setPreferredSize(new Dimension(35, 23));
		ageTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.formatDate(e);
			}
		});
		getLocatorLongitude.setPreferredSize(new Dimension(78, 23));
		getLocatorLongitude.setHorizontalAlignment(SwingConstants.RIGHT);
		getLocatorLongitude.setText(Messages.getString("LogDialog.48")); //$NON-NLS-1$
		gridTextField.setNextFocusableComponent(ageTextField);
		gridTextField.setPreferredSize(new Dimension(91, 23));
		// focusLost also fires on a temporary loss, such as switching windows, so
		// gridTextField_focusLost can run while the field still holds a half-typed value.
		gridTextField.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusLost(FocusEvent e) {
				LogDialog.this.gridTextField_focusLost(e);
			}
		});
		gridTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.formatTime(e);
			}
		});
		getGrid.setPreferredSize(new Dimension(3, 10));

		// This leads out of the tab pane to okButton, the end of the main entry chain.
		jTabbedPane1
				.setNextFocusableComponent(okButton);

		addressTextArea.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				// This qualifier is required. The adapter inherits equals(Object) from Object, so
				// an unqualified equals(e) would compile and silently call the adapter's own
				// equals instead of the dialog's method.
				LogDialog.this.equals(e);
			}
		});

		// User Defined Fields
		FlowLayout userDefLayout = new FlowLayout();
		// The user-defined rows appear in the order they are added. Three are added here, and the
		// fourth is added after the tab is registered, further down.
		userDefLayout.setAlignment(FlowLayout.LEFT);
		userDefLayout.setVgap(2);
		C.setLayout(userDefLayout);
		C.add(B);
		FlowLayout userDefRow1Layout = new FlowLayout();
		userDefRow1Layout.setVgap(3);
		userDefRow1Layout.setAlignment(FlowLayout.LEFT);
		B.setLayout(userDefRow1Layout);
		B.setPreferredSize(new Dimension(430, 28));
		B.add(D, null);
		D.setPreferredSize(new Dimension(105, 17));
		D.setText("UserDef #1"); //$NON-NLS-1$
		B.add(userDefTextField1, null);
		userDefTextField1.setPreferredSize(new Dimension(110, 23));
		userDefTextField1.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.getLocatorLongitude(e);
			}
		});
		B.add(F, null);
		F.setPreferredSize(new Dimension(85, 17));
		F.setHorizontalAlignment(SwingConstants.TRAILING);
		F.setText("UserDef #2"); //$NON-NLS-1$
		B.add(userDefTextField2, null);
		userDefTextField2.setPreferredSize(new Dimension(110, 23));
		userDefTextField2.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.getLongitude(e);
		}
		});
		C.add(J);
		FlowLayout userDefRow2Layout = new FlowLayout();
		userDefRow2Layout.setVgap(3);
		userDefRow2Layout.setAlignment(FlowLayout.LEFT);
		J.setLayout(userDefRow2Layout);
		J.setPreferredSize(new Dimension(430, 28));
		J.add(S, null);
		S.setPreferredSize(new Dimension(105, 17));
		S.setText("UserDef #3"); //$NON-NLS-1$
		J.add(userDefTextField3, null);
		userDefTextField3.setPreferredSize(new Dimension(110, 23));
		userDefTextField3.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.getLowPowerValue(e);
			}
		});
		J.add(A, null);
		A.setPreferredSize(new Dimension(85, 17));
		A.setHorizontalAlignment(SwingConstants.TRAILING);
		A.setText("UserDef #4"); //$NON-NLS-1$
		J.add(userDefTextField4, null);
		userDefTextField4.setPreferredSize(new Dimension(110, 23));
		userDefTextField4.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.getMode(e);
			}
		});
		C.add(E);
		FlowLayout userDefRow3Layout = new FlowLayout();
		userDefRow3Layout.setVgap(3);
		userDefRow3Layout.setAlignment(FlowLayout.LEFT);
		E.setLayout(userDefRow3Layout);
		E.setPreferredSize(new Dimension(430, 28));
		E.add(G, null);
		G.setPreferredSize(new Dimension(105, 17));
		G.setText("UserDef #5"); //$NON-NLS-1$
		E.add(userDefTextField5, null);
		userDefTextField5.setPreferredSize(new Dimension(110, 23));
		userDefTextField5.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.getName(e);
			}
		});
		E.add(H, null);
		H.setPreferredSize(new Dimension(85, 17));
		H.setHorizontalAlignment(SwingConstants.TRAILING);
		H.setText("UserDef #6"); //$NON-NLS-1$
		E.add(userDefTextField6, null);
		userDefTextField6.setPreferredSize(new Dimension(110, 23));
		userDefTextField6.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.getNextFocusableComponent(e);
		  }
		});

		/// Contest Data
		FlowLayout contestLayout = new FlowLayout();
		contestLayout.setAlignment(FlowLayout.LEFT);
		contestLayout.setVgap(0);
		K.setLayout(contestLayout);
		K.add(N);
		FlowLayout contestIdRowLayout = new FlowLayout();
		contestIdRowLayout.setVgap(2);
		contestIdRowLayout.setAlignment(FlowLayout.LEFT);
		N.setLayout(contestIdRowLayout);
		N.add(O, null);
		O.setPreferredSize(new Dimension(115, 17));
		O.setText("Contest ID"); //$NON-NLS-1$
		N.add(contestIdComboBox, null);
		contestIdComboBox.setPreferredSize(new Dimension(150, 23));
		contestIdComboBox.setMaximumRowCount(6);
		contestIdComboBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.handleControlKey(e);
			}
		});
		N.add(P, null);
		P.setPreferredSize(new Dimension(95, 17));
		P.setHorizontalAlignment(SwingConstants.TRAILING);
		P.setText("10-10"); //$NON-NLS-1$
		N.add(tenTenTextField, null);
		tenTenTextField.setToolTipText("10-10 number"); //$NON-NLS-1$
		tenTenTextField.setPreferredSize(new Dimension(70, 23));
		tenTenTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.getShortState(e);
			}
		});
		K.add(Q);
		FlowLayout creditRowLayout = new FlowLayout();
		creditRowLayout.setVgap(2);
		Q.setLayout(creditRowLayout);
		Q.add(R);
		R.setPreferredSize(new Dimension(115, 17));
		R.setText("Credit Submitted"); //$NON-NLS-1$
		Q.add(creditSubmittedTextField);
		creditSubmittedTextField.setPreferredSize(new Dimension(130, 23));
		creditSubmittedTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.getID(e);
			}

		});
		Q.add(T);
		T.setHorizontalAlignment(SwingConstants.TRAILING);
		T.setPreferredSize(new Dimension(115, 23));
		T.setText("Credit Granted"); //$NON-NLS-1$
		Q.add(creditGrantedTextField);
		creditGrantedTextField.setPreferredSize(new Dimension(130, 23));
		creditGrantedTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.getIOTA_Numbers(e);
			}

		});

		K.add(U);
		FlowLayout checkRowLayout = new FlowLayout();
		checkRowLayout.setVgap(2);
		U.setLayout(checkRowLayout);
		U.add(V);
		V.setPreferredSize(new Dimension(115, 17));
		V.setText("Check"); //$NON-NLS-1$
		U.add(checkTextField);
		checkTextField.setPreferredSize(new Dimension(130, 23));
		checkTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.getIndex(e);
			}

		});
		U.add(W);
		W.setHorizontalAlignment(SwingConstants.TRAILING);
		W.setPreferredSize(new Dimension(115, 17));
		W.setText("Class"); //$NON-NLS-1$
		U.add(classTextField);
		classTextField.setPreferredSize(new Dimension(130, 23));
		classTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.getInstance(e);
			}

		});
		K.add(X);
		FlowLayout precedenceRowLayout = new FlowLayout();
		precedenceRowLayout.setAlignment(FlowLayout.LEFT);
		precedenceRowLayout.setVgap(2);
		X.setLayout(precedenceRowLayout);
		X.add(Y);
		Y.setPreferredSize(new Dimension(115, 17));
		Y.setText("Precedence"); //$NON-NLS-1$
		X.add(precedenceTextField);
		precedenceTextField.setPreferredSize(new Dimension(130, 23));
		precedenceTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.getItemAt(e);
			}

		});

		// subdivPanel becomes tab index 0, the first tab added to jTabbedPane1.
		subdivPanel.setToolTipText(Messages.getString("LogDialog.49")); //$NON-NLS-1$
		subdivPanel.setLayout(keyer);

		// The popup shows up to 14 entries before scrolling.
		satModeComboBox.setMaximumRowCount(14);
		satModeComboBox.setPreferredSize(new Dimension(115, 23));
		satModeComboBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.getValueAt(e);
			}
		});
		getPos2.setPreferredSize(new Dimension(85, 17));
		getPos2.setText(Messages.getString("LogDialog.50")); //$NON-NLS-1$
		satNameTextField.setPreferredSize(new Dimension(115, 23));
		satNameTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.equalsIgnoreCase(e);
			}

		});
		getPrefix.setPreferredSize(new Dimension(85, 17));
		getPrefix.setText(Messages.getString("LogDialog.51")); //$NON-NLS-1$
		getPreviously.setLayout(toLowerCase);

		getMode.setAutoscrolls(true);
		getMode.setPreferredSize(new Dimension(400, 90));
		getMode.setRequestFocusEnabled(false);
		getNextFocusableComponent.setAutoscrolls(true);
		getNextFocusableComponent.setPreferredSize(new Dimension(10, 90));
		getNextFocusableComponent.setRequestFocusEnabled(false);
		getLowPowerValue.setPreferredSize(new Dimension(10, 10));
		getLowPowerValue.setRequestFocusEnabled(false);
		getLowPowerValue.setLayout(toUpperCase);
		getName.setPreferredSize(new Dimension(10, 10));
		getName.setRequestFocusEnabled(false);
		getName.setLayout(toString);
		notesTextArea.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.eqslSentTextField(e);
			}

		});
		propModeComboBox.setPreferredSize(new Dimension(115, 23));
		propModeComboBox.setToolTipText(Messages.getString("LogDialog.55")); //$NON-NLS-1$
		propModeComboBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.green(e);
			}

		});
		arrlSectionComboBox.setAutoscrolls(true);
		arrlSectionComboBox.setPreferredSize(new Dimension(315, 23));
		arrlSectionComboBox.setToolTipText(Messages.getString("LogDialog.56")); //$NON-NLS-1$
		arrlSectionComboBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.getToday(e);
			}

		});
		getRowCount.setPreferredSize(new Dimension(105, 17));
		getRowCount.setText(Messages.getString("LogDialog.57")); //$NON-NLS-1$
		getLongitude.setToolTipText(Messages.getString("LogDialog.58")); //$NON-NLS-1$
		getLongitude.setLayout(white);
		getShortState.setLayout(setRequestFocusEnabled);
		qslViaTextField.setNextFocusableComponent(stateProvinceComboBox);
		qslViaTextField.setPreferredSize(new Dimension(91, 23));

		qslViaTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				LogDialog.this.editEntryDlg_cancelActionPerformed(e);
			}

			public void keyReleased(KeyEvent e) {
				LogDialog.this.editEntryDlg_nextActionPerformed(e);
			}

			public void keyTyped(KeyEvent e) {
				LogDialog.this.dokTextField(e);
			}
		});
		getState.setPreferredSize(new Dimension(78, 17));
		getState.setRequestFocusEnabled(false);
		getState.setHorizontalAlignment(SwingConstants.RIGHT);
		getState.setText(Messages.getString("LogDialog.59")); //$NON-NLS-1$
		getStates.setAutoscrolls(true);
		getStates.setBorder(getSelectedRow);
		getStates.setPreferredSize(new Dimension(380, 40));
		getStates.setRequestFocusEnabled(false);
		// The border is read from the field at this point, so it must be assigned before BLACK()
		// reaches here.
		qslMsgTextArea.setBorder(valueOf);
		qslMsgTextArea.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.eqslRcvdCheckBox(e);
			}

			public void keyPressed(KeyEvent e) {
				LogDialog.this.fccLookup(e);
			}

			public void keyReleased(KeyEvent e) {
				LogDialog.this.forceInitCheckBox(e);
			}
		});
		qslReceivedTextField.setFont(MainLogFrame.mainLogFrame.smallerFont);
		qslReceivedTextField.setPreferredSize(new Dimension(85, 23));
		qslReceivedTextField.setToolTipText(Messages.getString("LogDialog.61")); //$NON-NLS-1$
		qslReceivedTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.eqslSentCheckBox(e);
			}

		});
		getString.setPreferredSize(new Dimension(85, 17));
		getString.setText(Messages.getString("LogDialog.62")); //$NON-NLS-1$
		qslSentTextField.setFont(MainLogFrame.mainLogFrame.smallerFont);
		qslSentTextField.setPreferredSize(new Dimension(85, 23));
		qslSentTextField.setToolTipText(Messages.getString("LogDialog.63")); //$NON-NLS-1$
		qslSentTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.eqslRcvdTextField(e);
			}

		});
		getTabCount.setPreferredSize(new Dimension(85, 17));
		getTabCount.setText(Messages.getString("LogDialog.64")); //$NON-NLS-1$
		getText.setPreferredSize(new Dimension(102, 15));
		getText.setHorizontalAlignment(SwingConstants.CENTER);
		getText.setText(Messages.getString("LogDialog.65")); //$NON-NLS-1$
		getToday.setPreferredSize(new Dimension(61, 17));
		getToday.setHorizontalAlignment(SwingConstants.TRAILING);
		getToday.setText(Messages.getString("LogDialog.66")); //$NON-NLS-1$
		prefixTextField.setPreferredSize(new Dimension(50, 28));
		prefixTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.getDefaultLocation(e);
			}

		});
		// An ActionListener fires once per user click and not when setSelected is called from
		// code. This differs from the ChangeListener on autoCheckBox.
		qslSentCheckBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.getCounties(e);
			}

		});
		qslReceivedCheckBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.getCountry(e);
			}

		});
		frequencyTextField.setFont(MainLogFrame.mainLogFrame.smallerFont);
		frequencyTextField.setPreferredSize(new Dimension(108, 30));
		frequencyTextField.setToolTipText(Messages.getString("LogDialog.67")); //$NON-NLS-1$
		frequencyTextField.setEditable(true);
		frequencyTextField.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusLost(FocusEvent e) {
				LogDialog.this.frequencyTextField_focusLost(e);
			}
		});
		frequencyTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.adif(e);
			}

			public void keyPressed(KeyEvent e) {
				LogDialog.this.frequencyTextField_keyPressed(e);
			}
		});
		getUTC_TZ.setPreferredSize(new Dimension(10, 10));
		getUTC_TZ.setToolTipText(Messages.getString("LogDialog.68")); //$NON-NLS-1$
		getUTC_TZ.setLayout(parseArea);
		// The four rows added to this panel are 28, 23, 30 and 30 pixels tall. That is 111 pixels
		// against this 112-pixel height, so there is no room for a taller row.
		getShortState.setPreferredSize(new Dimension(535, 112));
		getShortState.setToolTipText(Messages.getString("LogDialog.69")); //$NON-NLS-1$
		getPos1.setToolTipText(Messages.getString("LogDialog.70")); //$NON-NLS-1$
		getPos1.setLayout(showMessageDialog);
		getPreviously.setPreferredSize(new Dimension(10, 10));
		getPreviously.setToolTipText(Messages.getString("LogDialog.71")); //$NON-NLS-1$
		green.setPreferredSize(new Dimension(85, 17));
		green.setToolTipText(Messages.getString("LogDialog.72")); //$NON-NLS-1$
		green.setText("DOK"); //$NON-NLS-1$
		dokTextField.setPreferredSize(new Dimension(60, 23));
		dokTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.getFrq2(e);
			}

		});
		handleControlKey.setPreferredSize(new Dimension(100, 17));
		handleControlKey.setHorizontalAlignment(SwingConstants.TRAILING);
		handleControlKey.setToolTipText(Messages.getString("LogDialog.74")); //$NON-NLS-1$
		handleControlKey.setText("OBL"); //$NON-NLS-1$
		oblTextField.setPreferredSize(new Dimension(60, 23));
		oblTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.getFrq3(e);
			}

		});
		handleKeyPressed.setPreferredSize(new Dimension(70, 10));
		indexOf.setPreferredSize(new Dimension(85, 17));
		indexOf.setText("JCC"); //$NON-NLS-1$
		jccTextField.setPreferredSize(new Dimension(60, 23));
		jccTextField.setToolTipText(Messages.getString("LogDialog.77")); //$NON-NLS-1$
		jccTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.getGrid(e);
			}

		});
		indexOfComponent.setPreferredSize(new Dimension(100, 17));
		indexOfComponent.setHorizontalAlignment(SwingConstants.TRAILING);
		indexOfComponent.setToolTipText(Messages.getString("LogDialog.78")); //$NON-NLS-1$
		indexOfComponent.setText("JCG"); //$NON-NLS-1$
		jcgTextField.setPreferredSize(new Dimension(60, 23));
		jcgTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.getHighPowerValue(e);
			}

		});
		intValue.setPreferredSize(new Dimension(70, 10));
		getValueAt.setPreferredSize(new Dimension(10, 31));
		getValueAt.setLayout(iotaModel);
		iotaModel.setVgap(3);
		handleKeyReleased.setPreferredSize(new Dimension(10, 31));
		handleKeyReleased.setLayout(isControlDown);
		isControlDown.setVgap(3);
		iotaModel.setAlignment(FlowLayout.LEFT);
		isControlDown.setAlignment(FlowLayout.LEFT);
		isEditable.setVgap(3);
		iotaComboBox.setPreferredSize(new Dimension(315, 23));
		iotaComboBox.setMaximumRowCount(7);
		iotaComboBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.getText(e);
			}
		});

		getQrzPassword.setPreferredSize(new Dimension(430, 28));
		getQrzPassword.setLayout(getSelectedIndex);
		getQrzUser.setPreferredSize(new Dimension(50, 17));
		getQrzUser.setText(Messages.getString("LogDialog.52")); //$NON-NLS-1$
		getSelectedIndex.setAlignment(FlowLayout.LEFT);
		getSelectedIndex.setVgap(3);

		iotaAllCheckBox.setPreferredSize(new Dimension(50, 25));
		iotaAllCheckBox.setText(Messages.getString("LogDialog.81")); //$NON-NLS-1$
		iotaAllCheckBox.setToolTipText(Messages.getString("LogDialog.82")); //$NON-NLS-1$
		iotaAllCheckBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.iotaAllCheckBox_actionPerformed(e);
			}
		});

		// The rows of the getPreviously tab appear in add order, and the adds are spread out. This
		// one comes first, then the ones at the L, isEnabled and l calls further down.
		getPreviously.add(getQrzPassword, null);
		getQrzPassword.add(getQrzUser, null);
		getQrzPassword.add(iotaAllCheckBox, null);
		getQrzPassword.add(iotaComboBox, null);

		getPreviously.add(L);
		L.setPreferredSize(new Dimension(430, 28));
		FlowLayout iotaIdRowLayout = new FlowLayout();
		iotaIdRowLayout.setVgap(3);
		iotaIdRowLayout.setAlignment(FlowLayout.LEFT);
		L.setLayout(iotaIdRowLayout);
		L.add(M);
		M.setPreferredSize(new Dimension(105, 17));
		M.setText("IOTA ID"); //$NON-NLS-1$
		L.add(iotaIdTextField);
		iotaIdTextField.setPreferredSize(new Dimension(315, 23));
		iotaIdTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				LogDialog.this.getLocatorLatitude(e);
			}
		});

		isEnabled.setPreferredSize(new Dimension(430, 28));
		isEnabled.setLayout(isFile);
		isFile.setAlignment(FlowLayout.LEFT);
		isFile.setVgap(3);
		isQrzAutoGrid.setPreferredSize(new Dimension(85, 17));
		isQrzAutoGrid.setText(Messages.getString("LogDialog.83")); //$NON-NLS-1$
		rxFrqComboBox.setPreferredSize(new Dimension(115, 23));
		rxFrqComboBox.setToolTipText(Messages.getString("LogDialog.84")); //$NON-NLS-1$
		rxFrqComboBox.setMaximumRowCount(15);
		rxFrqComboBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.getUTC_TZ(e);
			}
		});
		qrpCheckBox.setPreferredSize(new Dimension(57, 25));
		// The default margin is removed so the box and its "QRP" text fit the 57-pixel width.
		qrpCheckBox.setMargin(new Insets(0, 0, 0, 0));
		qrpCheckBox.setText("QRP"); //$NON-NLS-1$
		qrpCheckBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.handleKeyReleased(e);
			}
		});

		swlCheckBox.setText("SWL"); //$NON-NLS-1$
		swlCheckBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.height(e);
			}
		});
		isQrzAutoName.setPreferredSize(new Dimension(76, 17));
		isQrzAutoName.setHorizontalAlignment(SwingConstants.RIGHT);
		isQrzAutoName.setText(Messages.getString("LogDialog.87")); //$NON-NLS-1$
		completeComboBox.setPreferredSize(new Dimension(75, 23));
		completeComboBox.setToolTipText(Messages.getString("LogDialog.88")); //$NON-NLS-1$
		completeComboBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.getStates(e);
			}
		});
		isQrzAutoPos.setToolTipText(Messages.getString("LogDialog.89")); //$NON-NLS-1$
		isQrzAutoPos.setText(Messages.getString("LogDialog.90")); //$NON-NLS-1$
		isQrzAutoPos.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.allStatesCheckBox_actionPerformed(e);
			}
		});

		isQrzAutoQTH.setFont(MainLogFrame.mainLogFrame.smallerFont);
		isQrzAutoQTH.setPreferredSize(new Dimension(71, 27));
		isQrzAutoQTH.setText("QRZ"); //$NON-NLS-1$
		isQrzAutoQTH.setToolTipText("QRZ"); //$NON-NLS-1$
		// Buttons fire actionPerformed on Space. This key listener is how other keys on the
		// focused button are handled.
		isQrzAutoQTH.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				LogDialog.this.qrzLookupButton_keyPressed(e);
			}
		});
		isQrzAutoQTH.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.qrzLookupButton_actionPerformed(e);
			}
		});

		isRadioOnline.setFont(MainLogFrame.mainLogFrame.smallerFont);
		isRadioOnline.setPreferredSize(new Dimension(71, 27));
		isRadioOnline.setText("FCC"); //$NON-NLS-1$
		isRadioOnline.setToolTipText("FCC"); //$NON-NLS-1$
		isRadioOnline.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				LogDialog.this.fccLookupButton_keyPressed(e);
			}
		});
		isRadioOnline.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.fccLookupButton_actionPerformed(e);
			}
		});

		isSelected.setPreferredSize(new Dimension(54, 25));
		isSelected.setText("Ref"); //$NON-NLS-1$
		isSelected.setToolTipText(Messages.getString("LogDialog.95")); //$NON-NLS-1$
		isSelected.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				LogDialog.this.refreshButton_keyPressed(e);
			}
		});
		isSelected.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.refreshButton_actionPerformed(e);
			}
		});
		getQTH.setPreferredSize(new Dimension(33, 10));
		s.setPreferredSize(new Dimension(15, 10));

		netCheckBox.setText(Messages.getString("LogDialog.96")); //$NON-NLS-1$
		netCheckBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.netCheckBox_actionPerformed(e);
			}
		});

		isQrzAutoLookup.setPreferredSize(new Dimension(53, 10));
		keyer.setVgap(3);
		largestFontBold.setPreferredSize(new Dimension(85, 15));
		largestFontBold.setHorizontalAlignment(SwingConstants.RIGHT);
		largestFontBold.setText(Messages.getString("LogDialog.97")); //$NON-NLS-1$
		length.setPreferredSize(new Dimension(85, 17));
		length.setHorizontalAlignment(SwingConstants.RIGHT);
		length.setText(Messages.getString("LogDialog.98")); //$NON-NLS-1$
		lookup.setPreferredSize(new Dimension(85, 17));
		lookup.setHorizontalAlignment(SwingConstants.RIGHT);
		lookup.setText(Messages.getString("LogDialog.99")); //$NON-NLS-1$
		antennaAzimutTextField.setPreferredSize(new Dimension(50, 23));
		antennaAzimutTextField.setToolTipText(Messages.getString("LogDialog.100")); //$NON-NLS-1$
		antennaAzimutTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.getPrefix(e);
			}
		});
		antennaElevationTextField.setPreferredSize(new Dimension(50, 23));
		antennaElevationTextField.setToolTipText(Messages.getString("LogDialog.101")); //$NON-NLS-1$
		antennaElevationTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.getPreviously(e);
			}

		});
		lookupPrevious.setPreferredSize(new Dimension(85, 15));
		lookupPrevious.setHorizontalAlignment(SwingConstants.RIGHT);
		lookupPrevious.setText(Messages.getString("LogDialog.102")); //$NON-NLS-1$
		mainLogFrame.setPreferredSize(new Dimension(85, 17));
		mainLogFrame.setHorizontalAlignment(SwingConstants.RIGHT);
		mainLogFrame.setText(Messages.getString("LogDialog.103")); //$NON-NLS-1$
		mainTable.setPreferredSize(new Dimension(85, 17));
		mainTable.setHorizontalAlignment(SwingConstants.RIGHT);
		mainTable.setText(Messages.getString("LogDialog.104")); //$NON-NLS-1$
		pingsTextField.setPreferredSize(new Dimension(50, 23));
		pingsTextField.setToolTipText(Messages.getString("LogDialog.105")); //$NON-NLS-1$
		pingsTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.getQrzPassword(e);
			}

		});
		burstsTextField.setPreferredSize(new Dimension(50, 23));
		burstsTextField.setToolTipText(Messages.getString("LogDialog.106")); //$NON-NLS-1$
		burstsTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.getQrzUser(e);
			}
		});
		maxBurstsTextField.setPreferredSize(new Dimension(50, 23));
		maxBurstsTextField.setToolTipText(Messages.getString("LogDialog.107")); //$NON-NLS-1$
		maxBurstsTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.getRowCount(e);
			}

		});
		mainTableModel.setMaximumSize(new Dimension(75, 15));
		mainTableModel.setPreferredSize(new Dimension(85, 17));
		mainTableModel.setHorizontalAlignment(SwingConstants.LEADING);
		mainTableModel.setText(Messages.getString("LogDialog.108")); //$NON-NLS-1$
		msShowerTextField.setPreferredSize(new Dimension(50, 23));
		msShowerTextField.setToolTipText(Messages.getString("LogDialog.109")); //$NON-NLS-1$
		msShowerTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.getSelectedIndex(e);
			}
		});
		forceInitCheckBox.setToolTipText(Messages.getString("LogDialog.110")); //$NON-NLS-1$
		mainTableSorter.setPreferredSize(new Dimension(85, 17));
		mainTableSorter.setHorizontalAlignment(SwingConstants.TRAILING);
		mainTableSorter.setText(Messages.getString("LogDialog.111")); //$NON-NLS-1$
		mapLookup.setPreferredSize(new Dimension(410, 15));
		mapLookup.setHorizontalAlignment(SwingConstants.LEADING);
		mapLookup.setText(Messages.getString("LogDialog.112")); //$NON-NLS-1$
		out.setFont(MainLogFrame.mainLogFrame.smallerFontBold);
		out.setPreferredSize(new Dimension(235, 15));
		out.setHorizontalAlignment(SwingConstants.LEFT);
		out.setText(Messages.getString("LogDialog.113")); //$NON-NLS-1$
		parsePrefix.setVgap(3);
		parsePrefix.setAlignment(FlowLayout.LEFT);
		parseArea.setVgap(2);
		pollFrequency.setLayout(primaryToShort);
		printStackTrace.setPreferredSize(new Dimension(70, 15));
		printStackTrace.setToolTipText(Messages.getString("LogDialog.114")); //$NON-NLS-1$
		printStackTrace.setText("SIG"); //$NON-NLS-1$
		println.setPreferredSize(new Dimension(70, 15));
		println.setText("SIG Info"); //$NON-NLS-1$
		sigTextField.setPreferredSize(new Dimension(100, 23));
		sigTextField.setToolTipText(Messages.getString("LogDialog.117")); //$NON-NLS-1$
		sigTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.getSelectedItem(e);
			}

		});
		sigInfoTextField.setPreferredSize(new Dimension(350, 23));
		sigInfoTextField.setToolTipText(Messages.getString("LogDialog.118")); //$NON-NLS-1$
		sigInfoTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.getSelectedRow(e);
			}

		});
		pollMode.setLayout(processWindowEvent);
		previousTableModel.setLayout(profile);
		processWindowEvent.setAlignment(FlowLayout.LEFT);
		profile.setAlignment(FlowLayout.LEFT);
		eqslSentTextField.setFont(MainLogFrame.mainLogFrame.smallerFont);
		eqslSentTextField.setPreferredSize(new Dimension(85, 23));


		eqslSentTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.getAdditional(e);
			}

		});
		lotwSentTextField.setFont(MainLogFrame.mainLogFrame.smallerFont);
		lotwSentTextField.setPreferredSize(new Dimension(85, 23));


		lotwSentTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.getAddress(e);
			}

		});
		qrzDia.setPreferredSize(new Dimension(100, 15));
		qrzDia.setHorizontalAlignment(SwingConstants.CENTER);
		qrzDia.setText("eQSL"); //$NON-NLS-1$
		qrzLookup.setPreferredSize(new Dimension(100, 15));
		qrzLookup.setHorizontalAlignment(SwingConstants.CENTER);
		qrzLookup.setText("LoTW"); //$NON-NLS-1$
		radioFrame.setFont(MainLogFrame.mainLogFrame.smallerFont);
		radioFrame.setPreferredSize(new Dimension(70, 14));
		radioFrame.setHorizontalAlignment(SwingConstants.CENTER);
		radioFrame.setText(Messages.getString("LogDialog.121")); //$NON-NLS-1$
		readFile.setFont(MainLogFrame.mainLogFrame.smallerFont);
		readFile.setPreferredSize(new Dimension(70, 14));
		readFile.setHorizontalAlignment(SwingConstants.CENTER);
		readFile.setText(Messages.getString("LogDialog.122")); //$NON-NLS-1$
		rebuildStatus.setFont(MainLogFrame.mainLogFrame.smallerFont);
		rebuildStatus.setPreferredSize(new Dimension(65, 14));
		rebuildStatus.setHorizontalAlignment(SwingConstants.CENTER);
		rebuildStatus.setText(Messages.getString("LogDialog.123")); //$NON-NLS-1$
		red.setFont(MainLogFrame.mainLogFrame.smallerFont);
		red.setPreferredSize(new Dimension(35, 14));
		red.setHorizontalAlignment(SwingConstants.CENTER);
		red.setText(Messages.getString("LogDialog.124")); //$NON-NLS-1$
		removeAllItems.setFont(MainLogFrame.mainLogFrame.smallerFont);
		removeAllItems.setPreferredSize(new Dimension(35, 14));
		removeAllItems.setHorizontalAlignment(SwingConstants.CENTER);
		removeAllItems.setText(Messages.getString("LogDialog.125")); //$NON-NLS-1$
		requestFocus.setFont(MainLogFrame.mainLogFrame.smallerFont);
		requestFocus.setPreferredSize(new Dimension(35, 14));
		requestFocus.setHorizontalAlignment(SwingConstants.CENTER);
		requestFocus.setText(Messages.getString("LogDialog.126")); //$NON-NLS-1$
		rotorHandler.setPreferredSize(new Dimension(75, 15));
		rotorHandler.setText(Messages.getString("LogDialog.127")); //$NON-NLS-1$
		setAutoscrolls.setPreferredSize(new Dimension(75, 15));
		setAutoscrolls.setText(Messages.getString("LogDialog.128")); //$NON-NLS-1$
		rigTextArea.setBorder(setBorder);
		rigTextArea.setPreferredSize(new Dimension(0, 35));
		rigTextArea.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.getActiveFrequencies(e);
			}
		});
		setBackground.setPreferredSize(new Dimension(380, 40));
		setAlignment.setLayout(trim);
		setAdditional.setLayout(updateFrequency);
		eqslRcvdTextField.setFont(MainLogFrame.mainLogFrame.smallerFont);
		eqslRcvdTextField.setPreferredSize(new Dimension(85, 23));
		eqslRcvdTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.getBackground(e);
			}

		});
		lotwRcvdTextField.setFont(MainLogFrame.mainLogFrame.smallerFont);
		lotwRcvdTextField.setPreferredSize(new Dimension(85, 23));
		lotwRcvdTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.getContinent(e);
			}
		});
		setForeground.setPreferredSize(new Dimension(50, 15));
		setForeground.setHorizontalAlignment(SwingConstants.RIGHT);
		setForeground.setText(Messages.getString("LogDialog.137")); //$NON-NLS-1$
		qslSentViaComboBox.setPreferredSize(new Dimension(62, 23));
		qslSentViaComboBox.setToolTipText(Messages.getString("LogDialog.138")); //$NON-NLS-1$
		qslSentViaComboBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.getString(e);
			}
		});
		qslRcvdViaComboBox.setPreferredSize(new Dimension(62, 23));
		qslRcvdViaComboBox.setToolTipText(Messages.getString("LogDialog.139")); //$NON-NLS-1$
		qslRcvdViaComboBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.getTabCount(e);
			}
		});
		setEditable.setLayout(setMargin);
		setAdditional.setPreferredSize(new Dimension(462, 45));
		qslMsgTextArea.setPreferredSize(new Dimension(10, 35));

		setMargin.setVgap(0);
		setRequestFocusEnabled.setHgap(3);
		setRequestFocusEnabled.setVgap(0);
		setOpaque.setLayout(setSelected);
		setSelected.setAlignment(FlowLayout.LEFT);
		setSelected.setHgap(2);
		setSelected.setVgap(2);
		setSelectedIndex.setPreferredSize(new Dimension(80, 15));
		// An empty label still takes its 80-pixel preferred width, so it acts as a blank lead-in
		// for the row.
		setSelectedIndex.setText(""); //$NON-NLS-1$
		setPreferredSize.setLayout(setSelectedItem);
		setPreferredSize.setPreferredSize(new Dimension(533, 30));
		setSelectedItem.setAlignment(FlowLayout.LEFT);
		setSelectedItem.setHgap(2);
		setSelectedItem.setVgap(2);
		setOtherPosition.setLayout(setSelectionEnd);
		setOtherPosition.setPreferredSize(new Dimension(533, 30));
		setSelectionEnd.setAlignment(FlowLayout.LEFT);
		setSelectionEnd.setHgap(2);
		setSelectionEnd.setVgap(2);
		setNextFocusableComponent.setPreferredSize(new Dimension(533, 28));
		setNextFocusableComponent.setLayout(setSelectionStart);
		setSelectionStart.setAlignment(FlowLayout.LEFT);
		setSelectionStart.setVgap(6);
		setOpaque.setPreferredSize(new Dimension(533, 23));
		setText.setPreferredSize(new Dimension(77, 15));
		// This empty label keeps its 77-pixel width as the blank lead-in for the row it is added
		// to.
		setText.setText(""); //$NON-NLS-1$
		showMessageDialog.setVgap(0);
		setToolTipText.setPreferredSize(new Dimension(507, 25));
		setToolTipText.setLayout(smallerFont);
		smallerFont.setAlignment(FlowLayout.LEFT);
		smallerFont.setAlignment(FlowLayout.LEFT);
		setValueAt.setPreferredSize(new Dimension(507, 25));
		setValueAt.setLayout(smallerFontBold);
		setVgap.setPreferredSize(new Dimension(507, 25));
		setVgap.setLayout(startsWith);
		setViewportView.setPreferredSize(new Dimension(507, 25));
		setViewportView.setLayout(subdivPath);
		smallerFont.setAlignment(FlowLayout.LEFT);
		smallerFont.setHgap(2);
		smallerFont.setVgap(1);
		smallerFontBold.setAlignment(FlowLayout.LEFT);
		smallerFontBold.setHgap(2);
		smallerFontBold.setVgap(1);
		startsWith.setAlignment(FlowLayout.LEFT);
		startsWith.setHgap(2);
		startsWith.setVgap(1);
		subdivPath.setAlignment(FlowLayout.LEFT);
		subdivPath.setHgap(2);
		subdivPath.setVgap(1);
		name.setLayout(substring);
		substring.setAlignment(FlowLayout.LEFT);

		toLowerCase.setVgap(0);
		setEditable.setPreferredSize(new Dimension(10, 10));
		pollFrequency.setPreferredSize(new Dimension(10, 10));
		setAlignment.setPreferredSize(new Dimension(10, 45));
		trim.setVgap(3);
		updateFrequency.setVgap(3);
		updateMode.setOpaque(false);

		onTopCheckBox.setPreferredSize(new Dimension(90, 23));
		onTopCheckBox.setToolTipText(Messages.getString("LogDialog.148")); //$NON-NLS-1$
		onTopCheckBox.setHorizontalAlignment(SwingConstants.TRAILING);
		onTopCheckBox.setText(Messages.getString("LogDialog.149")); //$NON-NLS-1$
		onTopCheckBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.onTopCheckBox_actionPerformed(e);
			}
		});

		I.setPreferredSize(new Dimension(90, 14));
		// frqRadioButton3 is sized here rather than beside its siblings, and it is 64 pixels wide
		// where the other two are 62. Its row's widths are 90+122+62+62+64+108 plus five 3-pixel
		// gaps, which is 523 of the 527 allowed.
		frqRadioButton3.setPreferredSize(new Dimension(64, 25));
		j.setHorizontalAlignment(SwingConstants.TRAILING);
		j.setToolTipText("Solar Flux Index"); //$NON-NLS-1$
		j.setPreferredSize(new Dimension(85, 17));
		j.setText("SFI"); //$NON-NLS-1$
		sfiTextField.setPreferredSize(new Dimension(50, 23));
		sfiTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.getLatitude(e);
			}

		});
		// The content pane of a JDialog uses BorderLayout by default, and add without a constraint
		// places black in CENTER.
		this.getContentPane().add(black);
		black.add(configTableModel, BorderLayout.SOUTH);
		configTableModel.add(I);
		configTableModel.add(okButton, null);
		configTableModel.add(cancelButton, null);
		configTableModel.add(applyButton, null);
		configTableModel.add(onTopCheckBox);
		// getGrid's preferred width of 3 becomes a 3-pixel strip on the left, and the centre
		// column gets the remaining 536 pixels.
		black.add(getGrid, BorderLayout.WEST);
		// The rows are added to the centre column in visual order, top to bottom. Reordering these
		// add calls reorders the rows on screen.
		black.add(convertFreqToFreqBand, BorderLayout.CENTER);
		convertFreqToFreqBand.add(editEntryDlg_okActionPerformed, null);
		editEntryDlg_okActionPerformed.add(createBevelBorder, null);
		editEntryDlg_okActionPerformed.add(dateTextField, null);
		editEntryDlg_okActionPerformed.add(timeTextField, null);
		editEntryDlg_okActionPerformed.add(editEntryDlg_nextActionPerformed, null);
		editEntryDlg_okActionPerformed.add(endTimeTextField, null);
		editEntryDlg_okActionPerformed.add(startTimeButton, null);
		editEntryDlg_okActionPerformed.add(endTimeButton, null);
		convertFreqToFreqBand.add(editEntryDlg_prevActionPerformed, null);
		editEntryDlg_prevActionPerformed.add(createCompoundBorder, null);
		editEntryDlg_prevActionPerformed.add(frqComboBox, null);
		editEntryDlg_prevActionPerformed.add(frqRadioButton1, null);
		editEntryDlg_prevActionPerformed.add(frqRadioButton2, null);
		editEntryDlg_prevActionPerformed.add(frqRadioButton3, null);
		editEntryDlg_prevActionPerformed.add(frequencyTextField, null);
		convertFreqToFreqBand.add(endsWith, null);
		endsWith.add(createEmptyBorder, null);
		endsWith.add(modeComboBox, null);
		endsWith.add(ssbRadioButton, null);
		endsWith.add(cwRadioButton, null);
		endsWith.add(rttyRadioButton, null);
		endsWith.add(pktRadioButton, null);
		endsWith.add(isSelected, null);
		convertFreqToFreqBand.add(equals, null);
		equals.add(editEntryDlg_cancelActionPerformed, null);
		equals.add(pwrTextField, null);
		equals.add(lowPwrRadioButton, null);
		equals.add(highPwrRadioButton, null);
		equals.add(opLocLabel, null);
		equals.add(confComboBox, null);
		autoCheckBox.setHorizontalAlignment(SwingConstants.RIGHT);
		equals.add(autoCheckBox);
		autoCheckBox.setRequestFocusEnabled(false);
		autoCheckBox.setPreferredSize(new Dimension(68, 25));
		autoCheckBox.setText(Messages.getString("LogDialog.11")); //$NON-NLS-1$
		autoCheckBox.setToolTipText(Messages.getString("LogDialog.12")); //$NON-NLS-1$
		// A ChangeListener on a check box fires for rollover, arming and pressing as well as for
		// selection. RED(e) therefore runs several times per click and must tolerate repeated
		// calls with no real change.
		autoCheckBox.addChangeListener(new javax.swing.event.ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				LogDialog.this.RED(e);
			}
		});

		// Both confComboBox and ageTextField lead to autoCheckBox. It is reachable by Tab even
		// though mouse clicks do not focus it.
		confComboBox.setNextFocusableComponent(autoCheckBox);
		ageTextField.setNextFocusableComponent(autoCheckBox);
		convertFreqToFreqBand.add(equalsIgnoreCase, null);
		equalsIgnoreCase.add(convertRowIndexToModel, null);
		equalsIgnoreCase.add(callsignTextField, null);
		equalsIgnoreCase.add(isQrzAutoQTH, null);
		equalsIgnoreCase.add(isRadioOnline, null);
		equalsIgnoreCase.add(mapButton);
		queueCheckBox.setToolTipText(Messages.getString("LogDialog.141")); //$NON-NLS-1$
		equalsIgnoreCase.add(queueCheckBox);
		queueCheckBox.setText(Messages.getString("LogDialog.142")); //$NON-NLS-1$

		convertFreqToFreqBand.add(fccLookup, null);
		fccLookup.add(convertViewRowToModelRow, null);
		fccLookup.add(sentTextField, null);
		fccLookup.add(seqTxTextField, null);
		fccLookup.add(isQrzAutoName, null);
		fccLookup.add(completeComboBox, null);
		fccLookup.add(s);
		fccLookup.add(netCheckBox, null);
		convertFreqToFreqBand.add(formatDate, null);
		formatDate.add(coordinates2LatTextField, null);
		formatDate.add(recvTextField, null);
		formatDate.add(seqRxTextField, null);
		formatDate.add(getLocatorLatitude, null);
		formatDate.add(ageTextField, null);
		formatDate.add(isQrzAutoLookup, null);
		formatDate.add(swlCheckBox, null);
		convertFreqToFreqBand.add(formatTime, null);
		formatTime.add(coordinates2LonTextField, null);
		formatTime.add(nameTextField, null);
		formatTime.add(getLocatorLongitude, null);
		formatTime.add(gridTextField, null);
		formatTime.add(schedCheckBox);
		schedCheckBox.setText("Shedl'd"); //$NON-NLS-1$
		schedCheckBox.setToolTipText("Sheduled; i.e. not Random"); //$NON-NLS-1$
		schedCheckBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.handleKeyPressed(e);
			}
		});

		convertFreqToFreqBand.add(getActiveFrequencies, null);
		getActiveFrequencies.add(countryDb, null);
		getActiveFrequencies.add(qthTextField, null);
		getActiveFrequencies.add(getState, null);
		getActiveFrequencies.add(qslViaTextField, null);
		convertFreqToFreqBand.add(getAdditional, null);
		getAdditional.add(countryTextField, null);
		getAdditional.add(remarksTextField, null);
		convertFreqToFreqBand.add(getHighPowerValue, null);
		getHighPowerValue.add(getInstance, null);
		getHighPowerValue.add(rxPwrTextField, null);
		getHighPowerValue.add(a);
		getHighPowerValue.add(qrpCheckBox, null);
		getHighPowerValue.add(getToday, null);
		getHighPowerValue.add(prefixTextField, null);
		getHighPowerValue.add(getQTH, null);
		getHighPowerValue.add(prevButton, null);
		// prevButton is added before nextButton, so it appears to the left of it. Their Tab order
		// is set separately, from nextButton to prevButton.
		getHighPowerValue.add(nextButton, null);
		subdivPanel.add(name, null);
		name.add(mapLookup, null);
		subdivPanel.add(getID, null);
		getID.add(getIOTA_Numbers, null);
		getID.add(stateProvinceComboBox, null);
		getID.add(isQrzAutoPos, null);
		subdivPanel.add(getItemCount, null);
		getItemCount.add(getKeyCode, null);
		getItemCount.add(countyComboBox, null);

		getShortState.add(setNextFocusableComponent, null);
		setNextFocusableComponent.add(setText, null);
		setNextFocusableComponent.add(getText, null);
		setNextFocusableComponent.add(qrzDia, null);
		setNextFocusableComponent.add(qrzLookup, null);
		setNextFocusableComponent.add(setForeground, null);
		getShortState.add(setOpaque, null);
		setOpaque.add(setSelectedIndex, null);
		setOpaque.add(red, null);
		setOpaque.add(readFile, null);
		setOpaque.add(removeAllItems, null);
		setOpaque.add(radioFrame, null);
		setOpaque.add(requestFocus, null);
		setOpaque.add(rebuildStatus, null);
		getShortState.add(setOtherPosition, null);
		setOtherPosition.add(getTabCount, null);
		setOtherPosition.add(qslSentCheckBox, null);
		setOtherPosition.add(qslSentTextField, null);
		setOtherPosition.add(eqslSentCheckBox, null);
		setOtherPosition.add(eqslSentTextField, null);
		setOtherPosition.add(lotwSentCheckBox, null);
		setOtherPosition.add(lotwSentTextField, null);
		setOtherPosition.add(qslSentViaComboBox, null);
		getShortState.add(setPreferredSize, null);
		setPreferredSize.add(getString, null);
		setPreferredSize.add(qslReceivedCheckBox, null);
		setPreferredSize.add(qslReceivedTextField, null);
		setPreferredSize.add(eqslRcvdCheckBox, null);
		setPreferredSize.add(eqslRcvdTextField, null);
		setPreferredSize.add(lotwRcvdCheckBox, null);
		setPreferredSize.add(lotwRcvdTextField, null);
		setPreferredSize.add(qslRcvdViaComboBox, null);
		getLowPowerValue.add(getMode, null);
		// notesTextArea becomes the scroll pane's view. Its size then drives the scrolling instead
		// of the 400x90 box.
		getMode.setViewportView(notesTextArea);

		getName.add(getNextFocusableComponent, null);
		getPos1.add(setToolTipText, null);
		setToolTipText.add(isQrzAutoGrid, null);
		setToolTipText.add(rxFrqComboBox, null);
		setToolTipText.add(largestFontBold, null);
		setToolTipText.add(antennaAzimutTextField, null);

		setToolTipText.add(lookupPrevious, null);
		setToolTipText.add(pingsTextField, null);

		getPos1.add(setValueAt, null);
		setValueAt.add(getPos2, null);
		setValueAt.add(satModeComboBox, null);
		setValueAt.add(length, null);
		setValueAt.add(antennaElevationTextField, null);
		setValueAt.add(mainLogFrame, null);
		setValueAt.add(burstsTextField, null);

		getPos1.add(setVgap, null);
		setVgap.add(getPrefix, null);
		setVgap.add(satNameTextField, null);
		setVgap.add(j);
		setVgap.add(sfiTextField);
		setVgap.add(mainTable, null);
		setVgap.add(maxBurstsTextField, null);
		getPos1.add(setViewportView, null);
		setViewportView.add(mainTableModel, null);
		setViewportView.add(propModeComboBox, null);
		setViewportView.add(mainTableSorter, null);
		setViewportView.add(msShowerTextField, null);
		setViewportView.add(lookup, null);
		setViewportView.add(forceInitCheckBox, null);
		getPreviously.add(isEnabled, null);
		isEnabled.add(getRowCount, null);
		isEnabled.add(arrlSectionComboBox, null);
		getUTC_TZ.add(getValueAt, null);
		getValueAt.add(green, null);
		getValueAt.add(dokTextField, null);
		getValueAt.add(handleKeyPressed, null);
		getValueAt.add(handleControlKey, null);
		getValueAt.add(oblTextField, null);
		getUTC_TZ.add(handleKeyReleased, null);
		handleKeyReleased.add(indexOf, null);
		handleKeyReleased.add(jccTextField, null);
		handleKeyReleased.add(intValue, null);
		handleKeyReleased.add(indexOfComponent, null);
		handleKeyReleased.add(jcgTextField, null);
		pollFrequency.add(pollMode, null);
		pollMode.add(printStackTrace, null);
		pollMode.add(sigTextField, null);
		pollFrequency.add(previousTableModel, null);
		previousTableModel.add(println, null);
		previousTableModel.add(sigInfoTextField, null);
		getNextFocusableComponent.setViewportView(addressTextArea);
		convertFreqToFreqBand.add(jTabbedPane1, null);
		setAlignment.add(setBackground, BorderLayout.CENTER);
		setAlignment.add(updateRotorFields, BorderLayout.WEST);
		updateRotorFields.add(setAutoscrolls);
		setBackground.setViewportView(rigTextArea);
		setAdditional.add(getStates, BorderLayout.CENTER);
		setAdditional.add(updateMode, BorderLayout.WEST);
		updateMode.add(rotorHandler);
		getStates.setViewportView(qslMsgTextArea);
		getLongitude.add(setAlignment, null);
		getLongitude.add(setAdditional, null);

		// Tab indices follow the order of these add calls: 0 subdivPanel, 1 "QSL", 2
		// getPreviously, 3 setEditable, 4 getLongitude, 5 getLowPowerValue, 6 getName, 7 getPos1,
		// 8 pollFrequency, 9 "Cont.", 10 "U.Def", 11 getUTC_TZ. Any code that selects a tab by
		// number depends on this order.
		jTabbedPane1.add(subdivPanel, Messages.getString("LogDialog.151")); //$NON-NLS-1$
		// A String passed as the constraint to JTabbedPane.add is used as the tab title. "QSL" is
		// the one title here not taken from Messages.
		jTabbedPane1.add(getShortState, "QSL"); //$NON-NLS-1$
		jTabbedPane1.add(getPreviously, Messages.getString("LogDialog.153")); //$NON-NLS-1$
		// This row is added after its tab is already registered. Swing allows this, and the row
		// appears after the isEnabled row.
		getPreviously.add(l);
		FlowLayout ownerCallRowLayout = new FlowLayout();
		ownerCallRowLayout.setVgap(3);
		ownerCallRowLayout.setAlignment(FlowLayout.LEFT);
		l.setLayout(ownerCallRowLayout);
		l.add(m);
		m.setToolTipText("Station Owner's Callsign (if different from 'callsign')"); //$NON-NLS-1$
		m.setPreferredSize(new Dimension(105, 17));
		m.setText("Owner's Callsign"); //$NON-NLS-1$
		l.add(eqCallTextField);
		eqCallTextField.setPreferredSize(new Dimension(90, 23));
		eqCallTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.getQTH(e);
			}
		});
		jTabbedPane1.add(setEditable, Messages.getString("LogDialog.154")); //$NON-NLS-1$
		setEnabled.setPreferredSize(new Dimension(70, 15));
		setEnabled.setText(Messages.getString("LogDialog.129")); //$NON-NLS-1$
		latTextField.setPreferredSize(new Dimension(145, 23));
		latTextField.setToolTipText(Messages.getString("LogDialog.130")); //$NON-NLS-1$
		latTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.frequencyTextField(e);
			}

		});
		lonTextField.setPreferredSize(new Dimension(145, 23));
		lonTextField.setToolTipText(Messages.getString("LogDialog.131")); //$NON-NLS-1$
		lonTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.frqComboBox(e);
			}

		});
		setHgap.setPreferredSize(new Dimension(70, 15));
		setHgap.setHorizontalAlignment(SwingConstants.TRAILING);
		setHgap.setText(Messages.getString("LogDialog.140")); //$NON-NLS-1$
		setHorizontalAlignment.setLayout(setIconAt);
		setEditable.add(setHorizontalAlignment);
		setIconAt.setAlignment(FlowLayout.LEFT);
		setIconAt.setVgap(2);
		setHorizontalAlignment.setPreferredSize(new Dimension(507, 25));
		setHorizontalAlignment.add(setEnabled, null);
		setHorizontalAlignment.add(latTextField, null);
		setHorizontalAlignment.add(setHgap, null);
		setHorizontalAlignment.add(lonTextField, null);

		setMaidenhead.setLayout(setMaximumRowCount);
		setMaximumRowCount.setAlignment(FlowLayout.LEFT);
		setMaximumRowCount.setVgap(2);
		setMaidenhead.setPreferredSize(new Dimension(507, 25));
		setEditable.add(setMaidenhead, null);
		setMaidenhead.add(g);
		g.setPreferredSize(new Dimension(70, 15));
		g.setText("Distance"); //$NON-NLS-1$
		setMaidenhead.add(distanceTextField);
		distanceTextField.setPreferredSize(new Dimension(115, 23));
		distanceTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.frqRadioButton1(e);
			}

		});
		setMaidenhead.add(k);
		k.setText("km"); //$NON-NLS-1$
		setFont.setPreferredSize(new Dimension(70, 15));
		setFont.setText(Messages.getString("LogDialog.136")); //$NON-NLS-1$
		emailTextField.setPreferredSize(new Dimension(145, 23));
		emailTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.frqRadioButton2(e);
			}

		});
		setLayout.setLayout(setMaximumSize);
		setMaximumSize.setAlignment(FlowLayout.LEFT);
		setMaximumSize.setVgap(2);
		setLayout.setPreferredSize(new Dimension(507, 25));
		setEditable.add(setLayout, null);
		setLayout.add(setFont, null);
		setLayout.add(emailTextField, null);
		setEditable.add(h);
		FlowLayout webRowLayout = new FlowLayout();
		webRowLayout.setAlignment(FlowLayout.LEFT);
		webRowLayout.setVgap(2);
		h.setLayout(webRowLayout);
		h.setPreferredSize(new Dimension(0, 25));
		Z.setPreferredSize(new Dimension(70, 18));
		h.add(Z);
		Z.setText("Web"); //$NON-NLS-1$
		h.add(webTextField);
		webTextField.setPreferredSize(new Dimension(370, 23));
		webTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.frqRadioButton3(e);
			}

		});
		jTabbedPane1.add(getLongitude, Messages.getString("LogDialog.155")); //$NON-NLS-1$
		jTabbedPane1.add(getLowPowerValue, Messages.getString("LogDialog.156")); //$NON-NLS-1$
		jTabbedPane1.add(getName, Messages.getString("LogDialog.157")); //$NON-NLS-1$
		jTabbedPane1.add(getPos1, Messages.getString("LogDialog.158")); //$NON-NLS-1$
		// This row is added after getPos1 became tab 7, so it appears below the four rows added to
		// it earlier.
		getPos1.add(b);
		FlowLayout antPathRowLayout = new FlowLayout();
		antPathRowLayout.setHgap(2);
		antPathRowLayout.setVgap(1);
		antPathRowLayout.setAlignment(FlowLayout.LEFT);
		b.setLayout(antPathRowLayout);
		b.add(e);
		e.setPreferredSize(new Dimension(85, 17));
		e.setText("Ant Path");
		b.add(antPathComboBox);
		antPathComboBox.setPreferredSize(new Dimension(115, 23));
		antPathComboBox.addActionListener(new java.awt.event.ActionListener() {
			// Inside this listener, e is the ActionEvent parameter, which hides the field e that
			// was added to b just above.
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.gridTextField(e);
			}

		});
		b.add(d);
		d.setHorizontalAlignment(SwingConstants.TRAILING);
		d.setPreferredSize(new Dimension(85, 17));
		d.setText("A_Index");
		b.add(a_indexTextField);
		a_indexTextField.setPreferredSize(new Dimension(50, 23));
		a_indexTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.getItemCount(e);
			}
		});
		b.add(f);
		f.setHorizontalAlignment(SwingConstants.TRAILING);
		f.setPreferredSize(new Dimension(85, 17));
		f.setText("K_Index");
		b.add(k_indexTextField);
		k_indexTextField.setPreferredSize(new Dimension(50, 23));
		k_indexTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.getKeyCode(e);
			}

		});
		jTabbedPane1.add(pollFrequency, Messages.getString("LogDialog.159")); //$NON-NLS-1$
		// addTab takes the title, an icon (none here), the component and a tooltip. This tab
		// becomes index 9.
		jTabbedPane1.addTab("Cont.", null, K, "Contest"); //$NON-NLS-1$ //$NON-NLS-2$
		jTabbedPane1.addTab("U.Def", null, C, "User Defined fields"); //$NON-NLS-1$ //$NON-NLS-2$
		// This is the fourth user-defined row. It goes below the three added earlier, even though
		// the tab already exists.
		C.add(i);
		FlowLayout userDefRow4Layout = new FlowLayout();
		userDefRow4Layout.setVgap(3);
		userDefRow4Layout.setAlignment(FlowLayout.LEFT);
		i.setLayout(userDefRow4Layout);
		i.setPreferredSize(new Dimension(430, 28));
		i.add(z, null);
		z.setPreferredSize(new Dimension(105, 17));
		z.setText("UserDef #7"); //$NON-NLS-1$
		i.add(userDefTextField7, null);
		userDefTextField7.setPreferredSize(new Dimension(110, 23));
		userDefTextField7.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.getPos1(e);
			}

		});
		i.add(c, null);
		c.setPreferredSize(new Dimension(85, 17));
		c.setHorizontalAlignment(SwingConstants.TRAILING);
		c.setText("UserDef #8"); //$NON-NLS-1$
		i.add(userDefTextField8, null);
		userDefTextField8.setPreferredSize(new Dimension(110, 23));
		userDefTextField8.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.getPos2(e);
			}

		});
		jTabbedPane1.add(getUTC_TZ, Messages.getString("LogDialog.160")); //$NON-NLS-1$
		// This is called last, after every component is built, wired and placed, and after all
		// twelve tabs exist.
		HPRM();
	}
}
