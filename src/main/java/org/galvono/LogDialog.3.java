package org.galvono;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;

/**
 * Tabbed dialog for one log entry. setLights marks each tab that holds data with an icon. Several
 * fields are static, so their values are shared by every instance and carry over from one dialog
 * to the next.
 */
@SuppressWarnings("serial")
public class LogDialog extends JDialog {
  /**
   * Stays null until startMiniKeyer creates the mini keyer window.
   */
  MiniKeyerDialog miniKeyerDlg            = null;
  // default low power value
  private String BLACK                   = new String("10");
  // default high power value
  private String HPRM                    = new String("100");
  private CountyTableModel RED           = null;
  private Profile        add             = null;
  // last location and size of the mini keyer dialog
  private static Point   addActionListener = null;
  private static Dimension addChangeListener = null;
  private static TZ      addKeyListener;
  /**
   * Static, so every instance reads the same flag. It decides the focus order after recvTextField
   * and whether the sequence fields are locked along with the others.
   */
  static boolean         isContestMode   = false;
  // original background of the apply button
  private static Color   adif            = null;
  private static Rotor   append          = null;

  JTextField     recvTextField           = new JTextField();
  JComboBox      frqComboBox             = new JComboBox();
  JComboBox      confComboBox            = new JComboBox();

  JButton        applyButton             = new JButton();
  JTextField     seqRxTextField          = new JTextField();

  JComboBox      stateProvinceComboBox   = new JComboBox();
  JComboBox      countyComboBox          = new JComboBox();

  JRadioButton   frqRadioButton1         = new JRadioButton();
  JRadioButton   frqRadioButton2         = new JRadioButton();
  JRadioButton   frqRadioButton3         = new JRadioButton();
  JTabbedPane    jTabbedPane1            = new JTabbedPane();
  JPanel         subdivPanel             = new JPanel();

  // rig / QSL message tab
  private JPanel getLongitude            = new JPanel();
  // notes tab
  private JPanel getLowPowerValue        = new JPanel();
  // address tab
  private JPanel getName                 = new JPanel();
  JTextArea      addressTextArea         = new JTextArea();
  // satellite / propagation tab
  private JPanel getPos1                 = new JPanel();
  JComboBox      satModeComboBox         = new JComboBox();
  JTextField     satNameTextField        = new JTextField();
  // IOTA / ARRL section tab
  private JPanel getPreviously           = new JPanel();
  JComboBox      iotaComboBox            = new JComboBox();
  JTextArea      notesTextArea           = new JTextArea();
  JComboBox      propModeComboBox        = new JComboBox();
  JComboBox      arrlSectionComboBox     = new JComboBox();
  // QSL tab
  private JPanel getShortState           = new JPanel();
  JTextArea      qslMsgTextArea          = new JTextArea();
  JTextField     qslReceivedTextField    = new JTextField();
  JCheckBox      qslReceivedCheckBox     = new JCheckBox();
  JTextField     qslSentTextField        = new JTextField();
  JCheckBox      qslSentCheckBox         = new JCheckBox();
  // award tab (DOK, OBL, JCC, JCG)
  private JPanel getUTC_TZ               = new JPanel();
  JTextField     dokTextField            = new JTextField();
  JTextField     oblTextField            = new JTextField();
  JTextField     jccTextField            = new JTextField();
  JTextField     jcgTextField            = new JTextField();
  JComboBox      rxFrqComboBox           = new JComboBox();
  JComboBox      completeComboBox        = new JComboBox();
  JTextField     antennaAzimutTextField  = new JTextField();
  JTextField     antennaElevationTextField = new JTextField();
  JTextField     pingsTextField          = new JTextField();
  JTextField     burstsTextField         = new JTextField();
  JTextField     maxBurstsTextField      = new JTextField();
  JTextField     msShowerTextField       = new JTextField();
  JCheckBox      forceInitCheckBox       = new JCheckBox();
  // SIG tab
  private JPanel pollFrequency           = new JPanel();
  JTextField     sigTextField            = new JTextField();
  JTextField     sigInfoTextField        = new JTextField();

  private FlowLayout processWindowEvent  = new FlowLayout();
  JCheckBox      eqslSentCheckBox        = new JCheckBox();
  JTextField     eqslSentTextField       = new JTextField();
  JCheckBox      lotwSentCheckBox        = new JCheckBox();
  JTextField     lotwSentTextField       = new JTextField();

  JCheckBox      eqslRcvdCheckBox        = new JCheckBox();
  JCheckBox      lotwRcvdCheckBox        = new JCheckBox();
  JTextField     lotwRcvdTextField       = new JTextField();
  JTextArea      rigTextArea             = new JTextArea();
  // location / e-mail / web tab
  private JPanel setEditable             = new JPanel();
  JTextField     latTextField            = new JTextField();
  JTextField     lonTextField            = new JTextField();
  JTextField     emailTextField          = new JTextField();
  JComboBox      qslSentViaComboBox      = new JComboBox();
  JComboBox      qslRcvdViaComboBox      = new JComboBox();
  JTextField     webTextField            = new JTextField();
  // user defined fields tab
  private final JPanel C                 = new JPanel();
  final JTextField userDefTextField1     = new JTextField();
  final JTextField userDefTextField2     = new JTextField();
  final JTextField userDefTextField3     = new JTextField();
  final JTextField userDefTextField4     = new JTextField();
  final JTextField userDefTextField5     = new JTextField();
  final JTextField userDefTextField6     = new JTextField();
  // contest tab
  private final JPanel K                 = new JPanel();
  final JTextField iotaIdTextField       = new JTextField();
  final JComboBox  contestIdComboBox     = new JComboBox();
  final JTextField tenTenTextField       = new JTextField();
  final JTextField creditSubmittedTextField = new JTextField();
  final JTextField creditGrantedTextField = new JTextField();
  final JTextField checkTextField        = new JTextField();
  final JTextField classTextField        = new JTextField();
  final JTextField precedenceTextField   = new JTextField();
  private final JPanel i                 = new JPanel();
  final JTextField userDefTextField7     = new JTextField();
  final JTextField userDefTextField8     = new JTextField();
  final JTextField a_indexTextField      = new JTextField();
  final JComboBox  antPathComboBox       = new JComboBox();
  
  /**
   * Fills the combo boxes and loads the profile defaults. It reads MainLogFrame.profile, so that
   * must be set before this runs.
   */
  private void HPRM () {
    // Saves the apply button's colour before anything can change it, so the original can be
    // restored later.
    adif = applyButton.getBackground();
    addKeyListener = new TZ();
    RED = new CountyTableModel();
    // In contest mode, focus moves from the received field straight to the received sequence
    // number.
    if (isContestMode)
      recvTextField.setNextFocusableComponent(seqRxTextField);
    add = MainLogFrame.profile;
    // The empty first entry stands for "no frequency".
    frqComboBox.addItem("");
    Object[] frqMenu = FrequenciesKeeper.getActiveFrequencies();
    if (frqMenu != null) {
      int cnt = frqMenu.length;
      for (int i = 0; i < cnt; i++) {
        frqComboBox.addItem(frqMenu[i]);
      }
      // The RX list gets its empty entry and the frequencies only when there is an active
      // frequency list. Otherwise it is left untouched here.
      rxFrqComboBox.addItem("");
      for (int i = 0; i < cnt; i++) {
        rxFrqComboBox.addItem(frqMenu[i]);
      }
    }
    // A profile value replaces a label or default only when it is non-empty. Null or "" keeps what
    // was there.
    String val = add.getFrq1();
    if (val != null && val.length() > 0)
      frqRadioButton1.setText(val);
    val = add.getFrq2();
    if (val != null && val.length() > 0)
      frqRadioButton2.setText(val);
    val = add.getFrq3();
    if (val != null && val.length() > 0)
      frqRadioButton3.setText(val);
    val = add.getLowPowerValue();
    if (val != null && val.length() > 0)
      BLACK = val;
    val = add.getHighPowerValue();
    if (val != null && val.length() > 0)
      HPRM = val;

    // The list is cleared first so that running this again does not add the choices twice. The
    // first entry is a single space, not an empty string.
    completeComboBox.removeAllItems();
    completeComboBox.addItem(" ");
    completeComboBox.addItem("Y");
    completeComboBox.addItem("N");
    completeComboBox.addItem("Nil");
    completeComboBox.addItem("?");

    int rows = Profile.configTableModel.getRowCount();
    for (int r = 0; r < rows; r++) {
      confComboBox.addItem(Profile.configTableModel.getValueAt(r, 0));
    }
    // The drop-down shows every configuration without scrolling.
    confComboBox.setMaximumRowCount(rows);
    // On a non-editable combo box, Swing ignores a value that is not in the list, and the current
    // selection stays.
    confComboBox.setSelectedItem(add.getDefaultLocation());

    // Index 0 is the empty "not set" entry. setLights checks getSelectedIndex() > 0 on these two
    // lists.
    qslSentViaComboBox.addItem("");
    qslSentViaComboBox.addItem("B");
    qslSentViaComboBox.addItem("D");
    qslSentViaComboBox.addItem("E");
    qslSentViaComboBox.addItem("M");
    qslRcvdViaComboBox.addItem("");
    qslRcvdViaComboBox.addItem("B");
    qslRcvdViaComboBox.addItem("D");
    qslRcvdViaComboBox.addItem("E");
    qslRcvdViaComboBox.addItem("M");

    append = new Rotor("", "", false);  
  }
  
  /**
   * Closing the window from its frame goes through the same cancel handler as the cancel button.
   * The superclass handles the event first.
   */
  protected void processWindowEvent(WindowEvent e) {
    super.processWindowEvent(e);
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      MainLogFrame.mainLogFrame.editEntryDlg_cancelActionPerformed(null);
    }
  }

  /**
   * With no saved position, the keyer is centred under the log dialog. For example, a 600 wide
   * dialog at x=100 and a 200 wide keyer give x = (600-200)/2+100 = 300, and y = dialog height +
   * dialog y, which is the bottom edge. Otherwise the saved static location and size are reused.
   * Both are expected to be set together.
   */
  void startMiniKeyer () {
    miniKeyerDlg = new MiniKeyerDialog(MainLogFrame.mainLogFrame, Messages.getString("LogDialog.170"), false);
    if (addActionListener == null) {
      Dimension miniKeyerDim = miniKeyerDlg.getPreferredSize();
      Dimension logDlgDim = getSize();
      Point logDlgLocation = getLocation();
      miniKeyerDlg.setLocation((logDlgDim.width-miniKeyerDim.width)/2+logDlgLocation.x, logDlgDim.height+logDlgLocation.y);
    } else {
      miniKeyerDlg.setLocation(addActionListener);
      miniKeyerDlg.setSize(addChangeListener);
    }
    miniKeyerDlg.setVisible(true);
  }

  /**
   * Shows greenBall on every tab that holds data and removes it from the others. It should be
   * called again after any field changes.
   */
  void setLights(ImageIcon greenBall) {
    boolean isData;
    int idx = jTabbedPane1.indexOfComponent(subdivPanel);
    // Index 0 or no selection (-1) counts as empty for both lists.
    if (stateProvinceComboBox.getSelectedIndex() <= 0 &&
        countyComboBox.getSelectedIndex() <= 0) {
      jTabbedPane1.setIconAt(idx, null);
    } else {
      jTabbedPane1.setIconAt(idx, greenBall);
    }
    isData = false;
    idx = jTabbedPane1.indexOfComponent(getShortState);
    if (qslSentCheckBox.isSelected() ||
        qslReceivedCheckBox.isSelected() ||
        eqslSentCheckBox.isSelected() ||
        eqslRcvdCheckBox.isSelected() ||
        lotwSentCheckBox.isSelected() ||
        lotwRcvdCheckBox.isSelected() ||
        qslSentTextField.getText().length() > 0 ||
        qslReceivedTextField.getText().length() > 0 ||
        eqslSentTextField.getText().length() > 0 ||
        qslReceivedTextField.getText().length() > 0 ||
        lotwSentTextField.getText().length() > 0 ||
        lotwRcvdTextField.getText().length() > 0 ||
        qslSentViaComboBox.getSelectedIndex() > 0 ||
        qslRcvdViaComboBox.getSelectedIndex() > 0)
      isData = true;

    if (isData) {
      jTabbedPane1.setIconAt(idx, greenBall);
    } else {
      jTabbedPane1.setIconAt(idx, null);
    }

    idx = jTabbedPane1.indexOfComponent(setEditable);
    if (latTextField.getText().length() > 0 ||
        lonTextField.getText().length() > 0 ||
        emailTextField.getText().length() > 0 ||
        webTextField.getText().length() > 0) {
      jTabbedPane1.setIconAt(idx, greenBall);
    } else {
      jTabbedPane1.setIconAt(idx, null);
    }

    idx = jTabbedPane1.indexOfComponent(getPreviously);
    // Each combo box read with getSelectedItem().toString() must have a selection here, or the
    // call fails.
    if (iotaComboBox.getSelectedItem().toString().length() > 0 ||
        iotaIdTextField.getText().length() > 0 ||
        arrlSectionComboBox.getSelectedItem().toString().length() > 0 ||
        eqCallTextField.getText().length() > 0) {
      jTabbedPane1.setIconAt(idx, greenBall);
    } else {
      jTabbedPane1.setIconAt(idx, null);
    }

    idx = jTabbedPane1.indexOfComponent(getLongitude);
    if (rigTextArea.getText().length() > 0 ||
        qslMsgTextArea.getText().length() > 0) {
      jTabbedPane1.setIconAt(idx, greenBall);
    } else {
      jTabbedPane1.setIconAt(idx, null);
    }

    idx = jTabbedPane1.indexOfComponent(getLowPowerValue);
    if (notesTextArea.getText().length() > 0) {
      jTabbedPane1.setIconAt(idx, greenBall);
    } else {
      jTabbedPane1.setIconAt(idx, null);
    }

    idx = jTabbedPane1.indexOfComponent(getName);
    if (addressTextArea.getText().length() > 0) {
      jTabbedPane1.setIconAt(idx, greenBall);
    } else {
      jTabbedPane1.setIconAt(idx, null);
    }

    isData = false;
    idx = jTabbedPane1.indexOfComponent(getPos1);
    // The entries read with getSelectedItem() here are empty strings when nothing is set, so only
    // a real value lights the tab.
    if (rxFrqComboBox.getSelectedItem().toString().length() > 0 ||
        satModeComboBox.getSelectedItem().toString().length() > 0 ||
        satNameTextField.getText().length() > 0 ||
        propModeComboBox.getSelectedItem().toString().length() > 0 ||
        antennaAzimutTextField.getText().length() > 0 ||
        antennaElevationTextField.getText().length() > 0 ||
        msShowerTextField.getText().length() > 0 ||
        pingsTextField.getText().length() > 0 ||
        burstsTextField.getText().length() > 0 ||
        maxBurstsTextField.getText().length() > 0 ||
        forceInitCheckBox.isSelected() ||
        antPathComboBox.getSelectedItem().toString().length() > 0 ||
        a_indexTextField.getText().length() > 0 ||
        k_indexTextField.getText().length() > 0)
      isData = true;
    if (isData) {
      jTabbedPane1.setIconAt(idx, greenBall);
    } else {
      jTabbedPane1.setIconAt(idx, null);
    }

    idx = jTabbedPane1.indexOfComponent(pollFrequency);
    if (sigTextField.getText().length() > 0 ||
        sigInfoTextField.getText().length() > 0) {
      jTabbedPane1.setIconAt(idx, greenBall);
    } else {
      jTabbedPane1.setIconAt(idx, null);
    }

    isData = false;
    idx = jTabbedPane1.indexOfComponent(K);
    if (contestIdComboBox.getSelectedItem().toString().length() > 0 ||
        tenTenTextField.getText().length() > 0 ||
        creditSubmittedTextField.getText().length() > 0 ||
        creditGrantedTextField.getText().length() > 0 ||
        checkTextField.getText().length() > 0 ||
        classTextField.getText().length() > 0 ||
        precedenceTextField.getText().length() > 0)
      isData = true;
    if (isData) {
      jTabbedPane1.setIconAt(idx, greenBall);
    } else {
      jTabbedPane1.setIconAt(idx, null);
    }

    isData = false;
    idx = jTabbedPane1.indexOfComponent(C);
    if (userDefTextField1.getText().length() > 0 ||
        userDefTextField2.getText().length() > 0 ||
        userDefTextField3.getText().length() > 0 ||
        userDefTextField4.getText().length() > 0 ||
        userDefTextField5.getText().length() > 0 ||
        userDefTextField6.getText().length() > 0 ||
        userDefTextField7.getText().length() > 0 ||
        userDefTextField8.getText().length() > 0)
      isData = true;
    if (isData) {
      jTabbedPane1.setIconAt(idx, greenBall);
    } else {
      jTabbedPane1.setIconAt(idx, null);
    }

    isData = false;
    idx = jTabbedPane1.indexOfComponent(getUTC_TZ);
    if (dokTextField.getText().length() > 0 ||
        oblTextField.getText().length() > 0 ||
        jccTextField.getText().length() > 0 ||
        jcgTextField.getText().length() > 0)
      isData = true;
    if (isData) {
      jTabbedPane1.setIconAt(idx, greenBall);
    } else {
      jTabbedPane1.setIconAt(idx, null);
    }
  }

  /**
   * addTab is false when an existing entry is edited. In that case, changes are compared with the
   * selected row of the main table and fields are locked.
   */
  void setMode (boolean mode, boolean mode1, boolean mode2) {
    addTab = mode;
    addr1TextField = mode1;
    addr2TextField = mode2;
  }
  
  void setDXCC (int dxcc) {
    addFocusListener = dxcc;
  }

  // reacts to the auto check box: locks or unlocks the fields that are filled in automatically
  private void RED(ChangeEvent e) {
    if (autoCheckBox.isSelected()) {
      dateTextField.setEditable(false);
      timeTextField.setEditable(false);
      frqComboBox.setEnabled(false);
      frqComboBox.setEditable(false);
      frequencyTextField.setEditable(false);
      frqRadioButton1.setEnabled(false);
      frqRadioButton2.setEnabled(false);
      frqRadioButton3.setEnabled(false);
      modeComboBox.setEnabled(false);
      modeComboBox.setEditable(false);
      ssbRadioButton.setEnabled(false);
      cwRadioButton.setEnabled(false);
      rttyRadioButton.setEnabled(false);
      String modeStr = (String)modeComboBox.getSelectedItem();
      if (modeStr != null) {
        if (!modeStr.equals("SSB")) {
          pktRadioButton.setEnabled(false);
        }
      } else {
        pktRadioButton.setEnabled(false);
      }
      endTimeTextField.setEditable(false);
      confComboBox.setEnabled(false);
      // With addTab false, the call, reports and end time button are also locked. The sequence
      // fields are locked only in contest mode.
      if (addTab == false) {
        endTimeButton.setEnabled(false);
        callsignTextField.setEditable(false);
        sentTextField.setEditable(false);
        recvTextField.setEditable(false);
        if (isContestMode) {
          seqTxTextField.setEditable(false);
          seqRxTextField.setEditable(false);
        }
      }
    } else {
      // The warning appears at most once per dialog, because addItem is set before the message box
      // opens. It is shown only when addr1TextField and addTab are both false.
      if (((addr1TextField == false) && (addTab == false)) && (addItem == false)) {
        addItem = true;
        // The dialog stops being on top so it cannot cover the message box. Afterwards the profile
        // setting is restored.
        setAlwaysOnTop(false);
        JOptionPane.showMessageDialog(this, Messages.
                                      getString("LogDialog.172"),
                                      Messages.
                                      getString("LogDialog.173"),
                                      JOptionPane.
                                      WARNING_MESSAGE);
        setAlwaysOnTop(Profile.isKeepEntryOnTop);
      }
      dateTextField.setEditable(true);
      timeTextField.setEditable(true);
      frqComboBox.setEnabled(true);
      frqComboBox.setEditable(true);
      frequencyTextField.setEditable(true);
      frqRadioButton1.setEnabled(true);
      frqRadioButton2.setEnabled(true);
      frqRadioButton3.setEnabled(true);
      modeComboBox.setEnabled(true);
      modeComboBox.setEditable(true);
      ssbRadioButton.setEnabled(true);
      cwRadioButton.setEnabled(true);
      rttyRadioButton.setEnabled(true);
      pktRadioButton.setEnabled(true);
      endTimeTextField.setEditable(true);
      // Unlocking also enables the power, start time and RX frequency controls, which the locking
      // branch leaves as they are.
      pwrTextField.setEditable(true);
      lowPwrRadioButton.setEnabled(true);
      highPwrRadioButton.setEnabled(true);
      confComboBox.setEnabled(true);
      startTimeButton.setEnabled(true);
      rxFrqComboBox.setEnabled(true);
      if (addTab == false) {
        endTimeButton.setEnabled(true);
        callsignTextField.setEditable(true);
        sentTextField.setEditable(true);
        recvTextField.setEditable(true);
        if (isContestMode) {
          seqTxTextField.setEditable(true);
          seqRxTextField.setEditable(true);
        }
      }
    }
  }

  /**
   * The four mode buttons are kept exclusive by hand: each handler clears the other three. The
   * mode combo box then follows the chosen button.
   */
  void ssbRadioButton_actionPerformed(ActionEvent e) {
    if (ssbRadioButton.isSelected()) {
      cwRadioButton.setSelected(false);
      rttyRadioButton.setSelected(false);
      pktRadioButton.setSelected(false);
      modeComboBox.setSelectedItem("SSB");
      // When editing (addTab false), the new mode is compared with column 4 of the selected
      // main-table row. A difference turns the combo red and rebuilds the status. This needs a
      // selected row in the main table.
      if (!addTab && !modeComboBox.getSelectedItem().equals(
          MainLogFrame.mainTableModel.getValueAt(
              MainLogFrame.mainLogFrame.convertViewRowToModelRow(MainLogFrame.mainTable.getSelectedRow()), 4))) {
        modeComboBox.setForeground(Color.red);
        rebuildStatus();
      }
    }
  }

  void cwRadioButton_actionPerformed(ActionEvent e) {
    if (cwRadioButton.isSelected()) {
      ssbRadioButton.setSelected(false);
      rttyRadioButton.setSelected(false);
      pktRadioButton.setSelected(false);
      modeComboBox.setSelectedItem("CW");
      if (!addTab && !modeComboBox.getSelectedItem().equals(
          MainLogFrame.mainTableModel.getValueAt(
              MainLogFrame.mainLogFrame.convertViewRowToModelRow(MainLogFrame.mainTable.getSelectedRow()), 4))) {
        modeComboBox.setForeground(Color.red);
        rebuildStatus();
      }
    }
  }

  void rttyRadioButton_actionPerformed(ActionEvent e) {
    if (rttyRadioButton.isSelected()) {
      cwRadioButton.setSelected(false);
      ssbRadioButton.setSelected(false);
      pktRadioButton.setSelected(false);
      modeComboBox.setSelectedItem("RTTY");
      if (!addTab && !modeComboBox.getSelectedItem().equals(
          MainLogFrame.mainTableModel.getValueAt(
              MainLogFrame.mainLogFrame.convertViewRowToModelRow(MainLogFrame.mainTable.getSelectedRow()), 4))) {
        modeComboBox.setForeground(Color.red);
        rebuildStatus();
      }
    }
  }

  void pktRadioButton_actionPerformed(ActionEvent e) {
    if (pktRadioButton.isSelected()) {
      cwRadioButton.setSelected(false);
      ssbRadioButton.setSelected(false);
      rttyRadioButton.setSelected(false);
      modeComboBox.setSelectedItem("PKT");
      if (!addTab && !modeComboBox.getSelectedItem().equals(
          MainLogFrame.mainTableModel.getValueAt(
              MainLogFrame.mainLogFrame.convertViewRowToModelRow(MainLogFrame.mainTable.getSelectedRow()), 4))) {
        modeComboBox.setForeground(Color.red);
        rebuildStatus();
      }
    }
  }

  // low power radio button: fills in the default low power value
  private void a_indexTextField(ActionEvent e) {
    if (lowPwrRadioButton.isSelected()) {
      pwrTextField.setText(BLACK);
      if (pwrTextField.isEditable() && !addTab)
        pwrTextField.setForeground(Color.red);
      // High power is cleared by hand, because the two buttons are not grouped here.
      highPwrRadioButton.setSelected(false);
    }
  }
  
}
