/*
 * Builds and drives the Swing dialog used to enter a new log entry or to edit the row selected in
 * MainLogFrame's main table. Each constructor first stores isContestMode. Then initComponents()
 * sizes, wires and nests every component and ends by calling initData(), which fills the
 * frequency, location, completeComboBox and QSL-via combos from FrequenciesKeeper, Profile and
 * Profile.configTableModel. The static flags set by setMode() choose between the two uses: while
 * isNewEntry is false, handlers compare edited controls with the selected row, mark changes red,
 * and some call rebuildStatus() to set isRebuild. When the callsign field loses focus,
 * lookupCallsign() resolves the entity, prefix, name, QTH, state, county and IOTA lists and, if
 * the profile allows, asks a QRZ object for more. Many key handlers pass ordinary keys to
 * MainLogFrame.keyer and send Ctrl combinations to handleControlKey().
 */
package org.galvono;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

/**
 * Dialog whose component fields are all created by their initialisers when an instance is built,
 * before the constructor body runs. The constructor then calls initComponents() and pack().
 */
public class LogDialog extends JDialog
{
   private static final long serialVersionUID = 1L;

   /**
    * Set only by startMiniKeyer(), which stores a newly built MiniKeyerDialog on every call; it
    * stays null until the first call.
    */
   MiniKeyerDialog miniKeyerDlg = null;

   /**
    * new String makes a distinct instance, here and for highPowerValue below. An identity comparison (==)
    * with the literal "10" or "100" is false, and only equals() matches them.
    */
   // default low power value
   private String lowPowerValue = new String("10");
   // default high power value
   private String highPowerValue = new String("100");
   /**
    * Created in initData(). lookupCallsign(), allStatesCheckBox_actionPerformed() and
    * stateProvinceComboBox_actionPerformed() read state lists, short state names and county lists
    * from it, so those handlers depend on initData() having completed before any callsign is
    * looked up.
    */
   private CountyTableModel                     countyModel = null;
   /**
    * Taken from MainLogFrame.profile in initData(). It supplies the three quick-frequency labels,
    * the low and high power values, the default location and the QRZ auto-fill switches, and
    * frqComboBox_actionPerformed() compares each selection with its getFrq1() to getFrq3().
    */
   private Profile profile                              = null;
   /**
    * This and the other static fields (miniKeyerSize, timeZone, isNewEntry, addr1TextField,
    * addr2TextField, applyButtonColor, rotor) belong to the class. A value stored through one dialog is seen
    * by every other dialog and outlives the dialog that stored it.
    */
   // last location and size of the mini keyer dialog
   private static Point miniKeyerLocation           = null;
   /**
    * Stored together with miniKeyerLocation by setMiniKeyerPosAndDim(). startMiniKeyer() applies
    * it only when miniKeyerLocation is non-null, so the two values are read as a pair and should
    * be stored as one.
    */
   private static Dimension miniKeyerSize       = null;
   /**
    * Entity index of the current callsign. It starts at -1 for every dialog; setDXCC() and
    * lookupCallsign() overwrite it, and lookupCallsign() puts it back to -1 for CQ, APRS, TEST,
    * CLOSE and /MM callsigns. Only values above 0 let lookupCallsign() and
    * iotaAllCheckBox_actionPerformed() fill the IOTA list, and allStatesCheckBox_actionPerformed()
    * picks its state source from it.
    */
   private int dxccIndex                     = -1;
   /**
    * Instance field, unlike the static flags around it, so a new dialog starts with false and can
    * show the auto-off warning again even after an earlier dialog has shown it.
    */
   private boolean isAutoOffWarningShown                          = false;
   /**
    * Replaced with a new TZ by initData() each time a dialog is built. The start and end time
    * buttons, the contest branch of callsignTextField_focusLost(), the two QSL check boxes and the
    * dxccIndex 248 branch of lookupCallsign() take their Calendar values from it.
    */
   private static TZ timeZone;
   /**
    * True for a new entry and false while editing, and written only by setMode(). Because it is
    * static, the most recent setMode() call on any dialog decides whether every dialog's handlers
    * compare edits with the selected main-table row.
    */
   private static boolean isNewEntry                    = false;
   /**
    * Written by the constructor before initComponents() runs. initComponents() and initData() read
    * it to choose recvTextField's focus successor, and the handlers read it for the sequence
    * fields, duplicate marking, the apply button colour and the time reset on callsign focus loss.
    */
   static boolean isContestMode                     = false;
   /**
    * Set from setMode()'s second argument. While true, turning autoCheckBox off does not open the
    * warning message; nothing else in this class reads it.
    */
   private static boolean addr1TextField            = false;
   /**
    * Set from setMode()'s third argument. While true, lookupCallsign() skips copying name and QTH
    * out of earlier entries for the same callsign.
    */
   private static boolean addr2TextField            = false;
   boolean isStxString                     = false;
   boolean isSrxString                     = false;
   /**
    * Set to true by rebuildStatus(), which the date, callsign, frequency, band and mode handlers
    * call when an edited value differs from the stored one; this class only ever sets it and does
    * not reset it.
    */
   boolean isRebuild             = false;
   /**
    * Becomes true the first time netCheckBox is ticked on a new entry; after that
    * netCheckBox_actionPerformed() no longer recomputes netStatus. Being static, it stays true for
    * dialogs built later.
    */
   static boolean isNet             = false;
   static boolean isNetStillActive  = false;
   /**
    * Net state computed by netCheckBox_actionPerformed(): 2 or 3 when the previous row's value has
    * the bit worth 2 set, otherwise unchanged. Its last value is used as input when the selected
    * row has no row above it.
    */
   static int netStatus             = 0;
   // original background of the apply button
   private static Color applyButtonColor                        = null;
   /**
    * Shared Rotor that initData() builds with two empty strings and false. lookupCallsign() and
    * gridTextField_focusLost() give it a Maidenhead grid through setMaidenhead(), or
    * lookupCallsign() gives it a country position, and then call setOtherPosition().
    */
   private static Rotor rotor                      = null;
   /**
    * Created on the first automatic lookup in lookupCallsign() from the profile's user and
    * password, then reused by later lookups in the same dialog, so credentials changed afterward
    * reach it only in a newly built dialog.
    */
   private QRZ qrz     = null;
   /**
    * Root panel placed in the content pane with BorderLayout mainLayout: buttonPanel goes SOUTH,
    * westSpacerPanel WEST and convertFreqToFreqBand CENTER. Its preferred size of 539 by 555 is
    * what pack() sizes the dialog around.
    */
   private JPanel black                   = new JPanel();
   private BorderLayout mainLayout                  = new BorderLayout();
   /**
    * Bottom strip holding a spacer label, OK, Cancel, Apply and the on-top check box, laid out by
    * buttonLayout with a 3-pixel vertical gap.
    */
   private JPanel buttonPanel       = new JPanel();
   /**
    * Fields without private, such as this one, are package-private, so other classes in org.galvono
    * can read and change the component directly.
    */
   JButton okButton                    = new JButton();
   /**
    * Centre column of the dialog. initComponents() adds eleven row panels to it in order and then
    * jTabbedPane1; each row is about as wide as the column, so its FlowLayout, getAddress, puts
    * each on a line of its own.
    */
   private JPanel convertFreqToFreqBand                = new JPanel();
   private JLabel callsignLabel                = new JLabel();
   JTextField callsignTextField               = new JTextField();
   private JLabel sentLabel            = new JLabel();
   private JLabel recvLabel            = new JLabel();
   private JLabel nameLabel            = new JLabel();
   private JLabel qthLabel                           = new JLabel();
   private JLabel remarksLabel                  = new JLabel();
   JTextField sentTextField                   = new JTextField();
   JTextField recvTextField                   = new JTextField();
   JTextField nameTextField                   = new JTextField();
   JTextField qthTextField                    = new JTextField();
   JTextField remarksTextField                     = new JTextField();
   JButton cancelButton                = new JButton();
   private JLabel createBevelBorder    = new JLabel();
   private JLabel createCompoundBorder    = new JLabel();
   private JLabel createEmptyBorder                    = new JLabel();
   JTextField dateTextField         = new JTextField();
   JTextField timeTextField         = new JTextField();
   /**
    * Band combo. initData() gives it a blank first item followed by the active frequencies;
    * selecting in it ticks the matching quick-frequency button and, when editing, compares the
    * choice with column 3 of the selected main-table row.
    */
   JComboBox frqComboBox = new JComboBox<>();
   JComboBox modeComboBox = new JComboBox<>();
   /**
    * Its item listener locks or unlocks the date, time, frequency, mode and location controls. The
    * check box is configured late in initComponents(), where it is also added to the power row.
    */
   JCheckBox autoCheckBox = new JCheckBox();
   JRadioButton ssbRadioButton = new JRadioButton();
   JRadioButton cwRadioButton  = new JRadioButton();
   JRadioButton rttyRadioButton = new JRadioButton();
   JRadioButton pktRadioButton = new JRadioButton();
   JTextField endTimeTextField = new JTextField();
   private JLabel editEntryDlg_cancelActionPerformed                     = new JLabel();
   /**
    * Transmit power. The low and high power buttons write lowPowerValue or highPowerValue into it;
    * its released keys, Enter included, go to the keyer, and its focus successor is
    * callsignTextField.
    */
   JTextField pwrTextField = new JTextField();
   private JLabel editEntryDlg_nextActionPerformed = new JLabel();
   JRadioButton lowPwrRadioButton      = new JRadioButton();
   JRadioButton highPwrRadioButton     = new JRadioButton();
   JButton startTimeButton     = new JButton();
   JButton endTimeButton         = new JButton();
   JLabel opLocLabel       = new JLabel();
   /**
    * Location list that initData() fills from column 0 of Profile.configTableModel and preselects
    * with the profile's default location; autoCheckBox disables and enables it.
    */
   JComboBox confComboBox             = new JComboBox<>();
   JButton applyButton			= new JButton();
   /**
    * Contest sequence fields. Their key handlers mark them red when editing, and autoCheckBox
    * locks them only in contest mode on an existing entry. In contest mode recvTextField passes
    * focus to seqRxTextField, which passes it to applyButton.
    */
   JTextField seqRxTextField     = new JTextField();
   JTextField seqTxTextField     = new JTextField();
   /**
    * The panels from here to getAdditional, plus getHighPowerValue below, are the row panels of
    * the centre column, added in this order: editEntryDlg_okActionPerformed holds date and times,
    * editEntryDlg_prevActionPerformed the band, endsWith the mode, equals power, location and
    * auto, equalsIgnoreCase the callsign, fccLookup the sent report, formatDate the received
    * report, formatTime name and grid, getActiveFrequencies QTH and via, getAdditional the
    * remarks.
    */
   private JPanel editEntryDlg_okActionPerformed                = new JPanel();
   private JPanel editEntryDlg_prevActionPerformed                = new JPanel();
   private JPanel endsWith    = new JPanel();
   private JPanel equals    = new JPanel();
   private JPanel equalsIgnoreCase    = new JPanel();
   private JPanel fccLookup                       = new JPanel();
   private JPanel formatDate             = new JPanel();
   private JPanel formatTime             = new JPanel();
   private JPanel getActiveFrequencies    = new JPanel();
   private JPanel getAdditional     = new JPanel();
   /**
    * Each FlowLayout from here to getFrq3 lays out one panel. initComponents() makes the row
    * layouts left-aligned with 3-pixel gaps, except getAddress, the centre column's layout, whose
    * gaps are both 0.
    */
   private FlowLayout getAddress   = new FlowLayout();
   private FlowLayout getBackground   = new FlowLayout();
   private FlowLayout getContinent   = new FlowLayout();
   private FlowLayout getCounties   = new FlowLayout();
   private FlowLayout getCountry   = new FlowLayout();
   private FlowLayout getCounty   = new FlowLayout();
   private FlowLayout getDefaultLocation   = new FlowLayout();
   private FlowLayout getFrequencyBand  = new FlowLayout();
   private FlowLayout getFrq1  = new FlowLayout();
   private FlowLayout getFrq2  = new FlowLayout();
   private FlowLayout getFrq3  = new FlowLayout();
   private JPanel westSpacerPanel                     = new JPanel();
   private JPanel getHighPowerValue                 = new JPanel();
   private JPanel getID                       = new JPanel();
   private JLabel getIOTA_Numbers              = new JLabel();
   private FlowLayout stateRowLayout                    = new FlowLayout();
   private JLabel getInstance           = new JLabel();
   /**
    * Received power in the last row. Its focus successor is jTabbedPane1, so Enter on release
    * leaves the rows at the top of the dialog for the tabs.
    */
   JTextField rxPwrTextField = new JTextField();
   private FlowLayout getItemAt                   = new FlowLayout();
   /**
    * State or province list. lookupCallsign() and allStatesCheckBox_actionPerformed() fill it from
    * countyModel or a subdivision file starting with a blank entry, and setLights() treats index 0
    * or -1 as empty.
    */
   JComboBox stateProvinceComboBox                   = new JComboBox<>();
   private JPanel getItemCount                    = new JPanel();
   private JLabel getKeyCode                  = new JLabel();
   private FlowLayout countyRowLayout                 = new FlowLayout();
   /**
    * County list, refilled for a chosen state from countyModel; its action handler compares the
    * choice with additional column 16 of the selected row.
    */
   JComboBox countyComboBox                 = new JComboBox<>();
   /**
    * Quick band buttons labelled 14, 21 and 28 unless the profile supplies labels. Each selects
    * profile.getFrq1() to getFrq3() in frqComboBox, and they are kept exclusive by their handlers
    * rather than by a ButtonGroup.
    */
   JRadioButton frqRadioButton1               = new JRadioButton();
   JRadioButton frqRadioButton2               = new JRadioButton();
   JRadioButton frqRadioButton3               = new JRadioButton();
   JButton nextButton             = new JButton();
   JButton prevButton             = new JButton();
   private JLabel getLocatorLatitude             = new JLabel();
   JTextField ageTextField       = new JTextField();
   private JLabel getLocatorLongitude             = new JLabel();
   JTextField gridTextField      = new JTextField();
   /**
    * Tab pane at the bottom of the centre column. initComponents() adds twelve tabs: subdivPanel,
    * getShortState, getPreviously, setEditable, getLongitude, getLowPowerValue, getName, getPos1,
    * pollFrequency, K, C and getUTC_TZ. setLights() finds each by component, and
    * okButton_keyReleased() cycles through them by index.
    */
   JTabbedPane jTabbedPane1   = new JTabbedPane();
   /**
    * First tab: an information line, the state row getID and the county row getItemCount, stacked
    * by subdivLayout with a 3-pixel vertical gap.
    */
   JPanel subdivPanel = new JPanel();
   // rig / QSL message tab
   private JPanel getLongitude              = new JPanel();
   // notes tab
   private JPanel getLowPowerValue                  = new JPanel();
   private JScrollPane getMode              = new JScrollPane();
   // address tab
   private JPanel getName                  = new JPanel();
   private JScrollPane getNextFocusableComponent              = new JScrollPane();
   /**
    * Shown through the getNextFocusableComponent scroll pane in the getName tab.
    * handleControlKey() appends to it, while lookupCallsign() writes to it only when it is empty.
    */
   JTextArea addressTextArea                    = new JTextArea();
   // satellite / propagation tab
   private JPanel getPos1                        = new JPanel();
   JComboBox satModeComboBox                 = new JComboBox<>();
   private JLabel satModeLabel                        = new JLabel();
   JTextField satNameTextField               = new JTextField();
   private JLabel satNameLabel                           = new JLabel();
   // IOTA / ARRL section tab
   private JPanel getPreviously                 = new JPanel();
   JComboBox iotaComboBox              = new JComboBox<>();
   private JPanel prefixSpacerPanel                 = new JPanel();
   JTextArea notesTextArea                = new JTextArea();
   private JPanel getQrzPassword                     = new JPanel();
   private JLabel iotaLabel                     = new JLabel();
   JComboBox propModeComboBox                 = new JComboBox<>();
   JComboBox arrlSectionComboBox              = new JComboBox<>();
   private JLabel arrlSectionLabel           = new JLabel();
   private FlowLayout getSelectedIndex   = new FlowLayout();
   private TitledBorder getSelectedItem;
   private Border emptyBorder;
   // QSL tab
   private JPanel getShortState        = new JPanel();
   JTextField qslViaTextField            = new JTextField();
   private JLabel getState           = new JLabel();
   private JScrollPane getStates       = new JScrollPane();
   JTextArea qslMsgTextArea             = new JTextArea();
   JTextField qslReceivedTextField        = new JTextField();
   private JLabel qslReceivedLabel           = new JLabel();
   JCheckBox qslReceivedCheckBox      = new JCheckBox();
   JTextField qslSentTextField           = new JTextField();
   JCheckBox qslSentCheckBox         = new JCheckBox();
   private JLabel qslSentLabel           = new JLabel();
   private JLabel getText           = new JLabel();
   private JLabel getToday           = new JLabel();
   JTextField prefixTextField          = new JTextField();
   JTextField frequencyTextField        = new JTextField();
   // award tab (DOK, OBL, JCC, JCG)
   private JPanel getUTC_TZ           = new JPanel();
   private JPanel getValueAt                 = new JPanel();
   private JLabel green                 = new JLabel();
   JTextField dokTextField      = new JTextField();
   private JLabel handleControlKey           = new JLabel();
   JTextField oblTextField    = new JTextField();
   private JPanel dokOblSpacerPanel               = new JPanel();
   private JPanel handleKeyReleased               = new JPanel();
   private JLabel jccLabel                      = new JLabel();
   JTextField jccTextField        = new JTextField();
   private JLabel indexOfComponent           = new JLabel();
   JTextField jcgTextField    = new JTextField();
   private JPanel jccJcgSpacerPanel             = new JPanel();
   private FlowLayout iotaModel                 = new FlowLayout();
   private FlowLayout isControlDown                 = new FlowLayout();
   private FlowLayout buttonLayout                 = new FlowLayout();
   private JPanel isEnabled                 = new JPanel();
   private FlowLayout isFile                 = new FlowLayout();
   private ButtonGroup isKeepEntryOnTop                   = new ButtonGroup();
   private ButtonGroup isQrzAutoAddress             = new ButtonGroup();
   JCheckBox iotaAllCheckBox       = new JCheckBox();
   private JLabel rxFrqLabel                   = new JLabel();
   JComboBox rxFrqComboBox        = new JComboBox<>();
   JCheckBox qrpCheckBox            = new JCheckBox();
   JCheckBox swlCheckBox            = new JCheckBox();
   private JPanel swlSpacerPanel                 = new JPanel();
   private JLabel isQrzAutoName                   = new JLabel();
   JComboBox completeComboBox          = new JComboBox<>();
   private JCheckBox allStatesCheckBox                   = new JCheckBox();
   private JButton qrzLookupButton                   = new JButton();
   private JButton fccLookupButton                    = new JButton();
   private JButton refreshButton                    = new JButton();
   JCheckBox netCheckBox            = new JCheckBox();
   private VerticalFlowLayout subdivLayout                     = new VerticalFlowLayout();
   private JLabel largestFontBold                    = new JLabel();
   private JLabel length                   = new JLabel();
   private JLabel lookup                   = new JLabel();
   JTextField antennaAzimutTextField              = new JTextField();
   JTextField antennaElevationTextField              = new JTextField();
   private JLabel lookupPrevious             = new JLabel();
   private JLabel mainLogFrame          = new JLabel();
   private JLabel mainTable             = new JLabel();
   JTextField pingsTextField          = new JTextField();
   JTextField burstsTextField            = new JTextField();
   JTextField maxBurstsTextField         = new JTextField();
   private JLabel propModeLabel         = new JLabel();
   JTextField msShowerTextField           = new JTextField();
   JCheckBox forceInitCheckBox       = new JCheckBox();
   private JLabel mainTableSorter         = new JLabel();
   private JLabel subdivInfoLabel                   = new JLabel();
   private JPanel subdivInfoPanel            = new JPanel();
   private JLabel out                        = new JLabel();
   private VerticalFlowLayout localLayout                    = new VerticalFlowLayout();
   private FlowLayout parsePrefix                    = new FlowLayout();
   // SIG tab
   private JPanel pollFrequency                    = new JPanel();
   private JPanel pollMode                       = new JPanel();
   private JPanel sigInfoRowPanel                 = new JPanel();
   private VerticalFlowLayout sigLayout                     = new VerticalFlowLayout();
   private JLabel printStackTrace                   = new JLabel();
   private JLabel sigInfoLabel            = new JLabel();
   JTextField sigTextField          = new JTextField();
   JTextField sigInfoTextField         = new JTextField();
   private FlowLayout sigRowLayout                  = new FlowLayout();
   private FlowLayout sigInfoRowLayout                  = new FlowLayout();
   JCheckBox eqslSentCheckBox        = new JCheckBox();
   JTextField eqslSentTextField          = new JTextField();
   JCheckBox lotwSentCheckBox        = new JCheckBox();
   JTextField lotwSentTextField          = new JTextField();
   private JLabel qrzDia                     = new JLabel();
   private JLabel qrzLookup                   = new JLabel();
   JCheckBox eqslRcvdCheckBox        = new JCheckBox();
   JTextField eqslRcvdTextField          = new JTextField();
   JCheckBox lotwRcvdCheckBox        = new JCheckBox();
   JTextField lotwRcvdTextField          = new JTextField();
   private JLabel radioFrame         = new JLabel();
   private JLabel readFile                   = new JLabel();
   private JLabel rebuildStatus              = new JLabel();
   private JLabel red                 = new JLabel();
   private JLabel removeAllItems             = new JLabel();
   private JLabel requestFocus               = new JLabel();
   private JLabel qslMsgLabel               = new JLabel();
   private JPanel setAdditional             = new JPanel();
   private JPanel setAlignment             = new JPanel();
   private JLabel rigLabel             = new JLabel();
   private JScrollPane setBackground             = new JScrollPane();
   JTextArea rigTextArea        = new JTextArea();
   private Border rigBorder;
   // location / e-mail / web tab
   private JPanel setEditable                  = new JPanel();
   private JLabel latLabel             = new JLabel();
   JTextField latTextField           = new JTextField();
   JTextField lonTextField           = new JTextField();
   private JLabel emailLabel                    = new JLabel();
   JTextField emailTextField         = new JTextField();
   private JLabel setForeground              = new JLabel();
   JComboBox qslSentViaComboBox                 = new JComboBox<>();
   JComboBox qslRcvdViaComboBox             = new JComboBox<>();
   private JLabel setHgap                    = new JLabel();
   JCheckBox queueCheckBox       = new JCheckBox();
   private JPanel setHorizontalAlignment                    = new JPanel();
   private FlowLayout setIconAt               = new FlowLayout();
   private JPanel setLayout                 = new JPanel();
   private JPanel setMaidenhead              = new JPanel();
   private VerticalFlowLayout locationLayout                  = new VerticalFlowLayout();
   private FlowLayout setMaximumRowCount                 = new FlowLayout();
   private FlowLayout setMaximumSize               = new FlowLayout();
   private JPanel setNextFocusableComponent         = new JPanel();
   private JPanel setOpaque               = new JPanel();
   private JPanel setOtherPosition                = new JPanel();
   private JPanel setPreferredSize             = new JPanel();
   private VerticalFlowLayout setRequestFocusEnabled                    = new VerticalFlowLayout();
   private FlowLayout setSelected             = new FlowLayout();
   private JLabel qslColumnsSpacerLabel           = new JLabel();
   private FlowLayout setSelectedItem             = new FlowLayout();
   private FlowLayout setSelectionEnd          = new FlowLayout();
   private FlowLayout setSelectionStart               = new FlowLayout();
   private JLabel qslTitleSpacerLabel                    = new JLabel();
   private JPanel setToolTipText             = new JPanel();
   private JPanel setValueAt            = new JPanel();
   private JPanel setVgap            = new JPanel();
   private JPanel setViewportView                = new JPanel();
   private VerticalFlowLayout propagationLayout               = new VerticalFlowLayout();
   private FlowLayout smallerFont        = new FlowLayout();
   private FlowLayout smallerFontBold                 = new FlowLayout();
   private FlowLayout startsWith                = new FlowLayout();
   private FlowLayout subdivPath                   = new FlowLayout();
   private FlowLayout subdivInfoLayout                    = new FlowLayout();
   private VerticalFlowLayout awardsLayout                   = new VerticalFlowLayout();
   private VerticalFlowLayout addressLayout                    = new VerticalFlowLayout();
   private VerticalFlowLayout notesLayout                   = new VerticalFlowLayout();
   private BorderLayout rigRowLayout                       = new BorderLayout();
   private BorderLayout qslMsgRowLayout               = new BorderLayout();
   private JPanel qslMsgLabelPanel                = new JPanel();
   private JPanel rigLabelPanel                   = new JPanel();
   private Border qslMsgBorder             = BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.white,Color.white,new Color(124, 124, 124),new Color(178, 178, 178)),BorderFactory.createEmptyBorder(2,0,2,0));
   private VerticalFlowLayout                   rigQslMsgLayout                    = new VerticalFlowLayout();
   /**
    * Its handler switches setAlwaysOnTop() for this dialog. autoCheckBox_itemStateChanged() sets
    * the on-top state from Profile.isKeepEntryOnTop after its warning, not from this box.
    */
   JCheckBox onTopCheckBox            = new JCheckBox();
   private JLabel buttonSpacerLabel                 = new JLabel();
   /**
    * Label "Web" at the start of row h in the setEditable tab, followed by webTextField.
    */
   private final JLabel Z                 = new JLabel();
   JTextField webTextField             = new JTextField();
   /**
    * Every field from here to the end of the list is final and always refers to the component
    * created here, though that component's contents can still change.
    */
   // user defined fields tab
   private final JPanel C = new JPanel();
   /**
    * B, J and E are three of the four rows of the user-defined tab C, each holding two labelled
    * fields; the fourth row, i, is added to C only after C has been registered as a tab.
    */
   private final JPanel B = new JPanel();
   private final JLabel D = new JLabel();
   final JTextField userDefTextField1 = new JTextField();
   private final JLabel F = new JLabel();
   final JTextField userDefTextField2 = new JTextField();
   private final JPanel J = new JPanel();
   private final JLabel S = new JLabel();
   final JTextField userDefTextField3 = new JTextField();
   private final JLabel A = new JLabel();
   final JTextField userDefTextField4 = new JTextField();
   private final JPanel E = new JPanel();
   private final JLabel G = new JLabel();
   final JTextField userDefTextField5 = new JTextField();
   private final JLabel H = new JLabel();
   final JTextField userDefTextField6 = new JTextField();
	// contest tab
	private final JPanel K = new JPanel();
	/**
	 * L holds the IOTA ID row of the getPreviously tab, while N, Q, U and X are the rows of the
	 * contest tab K.
	 */
	private final JPanel L = new JPanel();
	private final JLabel M = new JLabel();
	final JTextField iotaIdTextField = new JTextField();
	private final JPanel N = new JPanel();
	private final JLabel O = new JLabel();
	final JComboBox contestIdComboBox = new JComboBox<>();
	private final JLabel P = new JLabel();
	final JTextField tenTenTextField = new JTextField();
	private final JPanel Q = new JPanel();
	private final JLabel R = new JLabel();
	final JTextField creditSubmittedTextField = new JTextField();
	private final JLabel T = new JLabel();
	final JTextField creditGrantedTextField = new JTextField();
	private final JPanel U = new JPanel();
	private final JLabel V = new JLabel();
	final JTextField checkTextField = new JTextField();
	private final JLabel W = new JLabel();
	final JTextField classTextField = new JTextField();
	private final JPanel X = new JPanel();
	private final JLabel Y = new JLabel();
	final JTextField precedenceTextField = new JTextField();
	private final JPanel i = new JPanel();
	private final JLabel z = new JLabel();
	final JTextField userDefTextField7 = new JTextField();
	private final JLabel c = new JLabel();
	final JTextField userDefTextField8 = new JTextField();
	/**
	 * b is the antenna-path and index row added to the getPos1 tab, h is the web row of
	 * setEditable, and l is the owner's callsign row of getPreviously.
	 */
	private final JPanel b = new JPanel();
	private final JLabel d = new JLabel();
	final JTextField a_indexTextField = new JTextField();
	private final JLabel f = new JLabel();
	private final JLabel j = new JLabel();
	final JComboBox antPathComboBox = new JComboBox<>();
	final JTextField k_indexTextField = new JTextField();
	/**
	 * Sits in the name row. Its handler compares it with additional column 77 of the selected row,
	 * where "Y" stands for set.
	 */
	final JCheckBox schedCheckBox = new JCheckBox();
	private final JPanel netSpacerPanel = new JPanel();
	/**
	 * Passes the latitude, longitude and grid fields, as typed, to
	 * MainLogFrame.mainLogFrame.mapLookup().
	 */
	final JButton mapButton = new JButton();
	private final JPanel rxPwrSpacerPanel = new JPanel();
	private final JLabel antPathLabel = new JLabel();
	final JTextField sfiTextField = new JTextField();
	private final JLabel distanceLabel = new JLabel();
	final JTextField distanceTextField = new JTextField();
	private final JPanel h = new JPanel();
	private final JLabel kmLabel = new JLabel();
	private final JPanel l = new JPanel();
	private final JLabel m = new JLabel();
	/**
	 * Owner's callsign in the getPreviously tab; setLights() counts any text here as data for that
	 * tab.
	 */
	final JTextField eqCallTextField = new JTextField();

   /**
    * Builds the dialog on the calling thread in three steps: store the contest flag, build the
    * GUI, pack. Any exception is printed and swallowed, so the caller receives a dialog object
    * even when building stopped part way.
    */
   LogDialog(Frame owner,
             String title,
             boolean modal,
             boolean isContest)
   {
      super(owner, title, modal);

      try
      {
         // Set before initComponents() and pack() so that anything they reach already sees this dialog's
         // mode, not the one left by an earlier dialog.
         isContestMode = isContest;
         //Initialize the GUI
         initComponents();
         // Runs only after initComponents() returns, because packing sizes the window from the preferred
         // sizes of the components present at that moment. If initComponents() throws, this is skipped.
         pack();
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }
   }



   /**
    * Convenience form: non-modal with an empty title, which initComponents() replaces anyway with
    * Messages.getString("LogDialog.4").
    */
   LogDialog(Frame owner,
             boolean isContest)
   {
      this(owner, "", false, isContest);
   }

	/**
	 * Builds the whole dialog: sizes and labels every component, hooks each one to its handler,
	 * nests the panels into the content pane and then calls initData(). It is declared to throw
	 * Exception, and a failure part way through leaves the dialog partly built.
	 */
	private void initComponents() throws Exception {
		// Built here rather than in its declaration like qslMsgBorder, but with the same lowered
		// bevel and 2-pixel top and bottom padding; it has to exist before
		// rigTextArea.setBorder(rigBorder) further down.
		rigBorder = BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.white, Color.white, new Color(124, 124, 124), new Color(178, 178, 178)),
				BorderFactory.createEmptyBorder(2, 0, 2, 0));
		// Replaces whatever title the constructor passed to JDialog.
		setTitle(Messages.getString("LogDialog.4")); //$NON-NLS-1$

		getSelectedItem = new TitledBorder(""); //$NON-NLS-1$
		// Used as the border of the getStates scroll pane around qslMsgTextArea, where the text
		// area carries the visible bevel border itself.
		emptyBorder = BorderFactory.createEmptyBorder();
		black.setLayout(mainLayout);
		buttonPanel.setRequestFocusEnabled(false);
		buttonPanel.setLayout(buttonLayout);
		// In BorderLayout's SOUTH slot only the height of 33 counts; the panel is stretched across
		// the full width, so the width of 20 has no effect.
		buttonPanel.setPreferredSize(new Dimension(20, 33));
		okButton.setText(Messages.getString("LogDialog.6")); //$NON-NLS-1$
		// Each adapter forwards through LogDialog.this.
		okButton.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				LogDialog.this.okButton_keyReleased(e);
			}

			public void keyPressed(KeyEvent e) {
				LogDialog.this.okButton_keyPressed(e);
			}
		});
		// focusGained also fires when the dialog gets focus back from another window, so
		// okButton_focusGained(e) can run more than once per visit.
		okButton.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(FocusEvent e) {
				LogDialog.this.okButton_focusGained(e);
			}
		});
		// OK, Cancel and Apply all get 90 by 27, so the three line up evenly in buttonPanel.
		okButton.setPreferredSize(new Dimension(90, 27));
		// setNextFocusableComponent is a deprecated JComponent method that overrides the normal
		// focus order. This method builds explicit chains: okButton, cancelButton, applyButton,
		// nextButton, prevButton, gridTextField, ageTextField, autoCheckBox; and callsign, sent,
		// received, name, QTH, remarks, received power, jTabbedPane1, back to okButton.
		okButton.setNextFocusableComponent(cancelButton);
		convertFreqToFreqBand.setRequestFocusEnabled(false);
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
		// Cancel passes focus to Apply, and Apply to nextButton, so keyboard traversal continues
		// from the button strip into the last row.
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
		modeComboBox.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.modeComboBox_keyTyped(e);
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
				LogDialog.this.timeTextField_keyTyped(e);
			}
		});
		dateTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.dateTextField_keyTyped(e);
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
		ssbRadioButton.setRequestFocusEnabled(false);
		ssbRadioButton.setPreferredSize(new Dimension(62, 23));
		ssbRadioButton.setText("SSB"); //$NON-NLS-1$
		// Fonts come from the static MainLogFrame.mainLogFrame, so the main frame must exist
		// before any LogDialog is built; without it this line throws and the constructor's catch
		// only prints the error.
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
				LogDialog.this.endTimeTextField_keyTyped(e);
			}
		});
		editEntryDlg_cancelActionPerformed.setText(Messages.getString("LogDialog.17")); //$NON-NLS-1$
		editEntryDlg_cancelActionPerformed.setPreferredSize(new Dimension(90, 17));
		editEntryDlg_cancelActionPerformed.setRequestFocusEnabled(false);
		// Power passes focus to callsignTextField, closing the loop date, time, end time, start
		// button, end button, band, mode, power, callsign.
		pwrTextField.setNextFocusableComponent(callsignTextField);
		pwrTextField.setPreferredSize(new Dimension(59, 23));
		pwrTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.pwrTextField_keyTyped(e);
			}

			public void keyPressed(KeyEvent e) {
				LogDialog.this.pwrTextField_keyPressed(e);
			}

			public void keyReleased(KeyEvent e) {
				LogDialog.this.pwrTextField_keyReleased(e);
			}
		});
		editEntryDlg_nextActionPerformed.setText(Messages.getString("LogDialog.18")); //$NON-NLS-1$
		// Narrow centred label between the start time and end time fields; its text comes from
		// Messages.
		editEntryDlg_nextActionPerformed.setPreferredSize(new Dimension(16, 15));
		editEntryDlg_nextActionPerformed.setRequestFocusEnabled(false);
		editEntryDlg_nextActionPerformed.setHorizontalAlignment(SwingConstants.CENTER);
		lowPwrRadioButton.setRequestFocusEnabled(false);
		lowPwrRadioButton.setPreferredSize(new Dimension(60, 23));
		lowPwrRadioButton.setText(Messages.getString("LogDialog.19")); //$NON-NLS-1$
		lowPwrRadioButton.setFont(MainLogFrame.mainLogFrame.smallerFont);
		lowPwrRadioButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.lowPwrRadioButton_actionPerformed(e);
			}
		});
		highPwrRadioButton.setRequestFocusEnabled(false);
		highPwrRadioButton.setPreferredSize(new Dimension(63, 23));
		highPwrRadioButton.setText(Messages.getString("LogDialog.20")); //$NON-NLS-1$
		highPwrRadioButton.setFont(MainLogFrame.mainLogFrame.smallerFont);
		highPwrRadioButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.highPwrRadioButton_actionPerformed(e);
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
		// Clicking the time buttons does not pull focus away from the field being typed in,
		// because mouse focus requests are disabled; keyboard traversal can still reach them.
		startTimeButton.setRequestFocusEnabled(false);
		startTimeButton.setToolTipText(Messages.getString("LogDialog.22")); //$NON-NLS-1$
		startTimeButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.startTimeButton_actionPerformed(e);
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
				LogDialog.this.endTimeButton_actionPerformed(e);
			}
		});
		// With zero gaps in getAddress the row panels sit directly below one another in the centre
		// column.
		convertFreqToFreqBand.setLayout(getAddress);
		getAddress.setHgap(0);
		callsignLabel.setText(Messages.getString("LogDialog.27")); //$NON-NLS-1$
		callsignLabel.setPreferredSize(new Dimension(90, 17));
		callsignLabel.setRequestFocusEnabled(false);
		callsignTextField.setFont(MainLogFrame.mainLogFrame.largestFontBold);
		// The Enter-release handlers further down call getNextFocusableComponent() on their own
		// field and requestFocus() on the result, so every field with such a handler relies on a
		// successor being set in this method.
		callsignTextField.setNextFocusableComponent(sentTextField);
		callsignTextField.setPreferredSize(new Dimension(165, 26));
		// focusLost also fires on a temporary loss, for example when another window is activated.
		// callsignTextField_focusLost(e) can therefore run without the user having left the field.
		callsignTextField.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusLost(FocusEvent e) {
				LogDialog.this.callsignTextField_focusLost(e);
			}

			public void focusGained(FocusEvent e) {
				LogDialog.this.callsign_focusGained(e);
			}
		});
		callsignTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.callsignTextField_keyTyped(e);
			}

			public void keyReleased(KeyEvent e) {
				LogDialog.this.callsign_keyReleased2(e);
			}

			public void keyPressed(KeyEvent e) {
				LogDialog.this.callsignTextField_keyPressed(e);
			}
		});
		sentLabel.setText(Messages.getString("LogDialog.28")); //$NON-NLS-1$
		sentLabel.setPreferredSize(new Dimension(90, 17));
		sentLabel.setRequestFocusEnabled(false);
		recvLabel.setText(Messages.getString("LogDialog.29")); //$NON-NLS-1$
		recvLabel.setPreferredSize(new Dimension(90, 17));
		recvLabel.setRequestFocusEnabled(false);
		nameLabel.setText(Messages.getString("LogDialog.30")); //$NON-NLS-1$
		nameLabel.setPreferredSize(new Dimension(90, 17));
		nameLabel.setRequestFocusEnabled(false);
		qthLabel.setText(Messages.getString("LogDialog.31")); //$NON-NLS-1$
		qthLabel.setPreferredSize(new Dimension(90, 17));
		qthLabel.setRequestFocusEnabled(false);
		remarksLabel.setText(Messages.getString("LogDialog.32")); //$NON-NLS-1$
		remarksLabel.setPreferredSize(new Dimension(90, 17));
		remarksLabel.setRequestFocusEnabled(false);
		sentTextField.setNextFocusableComponent(recvTextField);
		sentTextField.setPreferredSize(new Dimension(110, 23));
		sentTextField.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(FocusEvent e) {
				LogDialog.this.sentTextField_focusGained(e);
			}

		});
		sentTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.sentTextField_keyTyped(e);
			}

			public void keyReleased(KeyEvent e) {
				LogDialog.this.sentTextField_keyReleased(e);
			}

			public void keyPressed(KeyEvent e) {
				LogDialog.this.sentTextField_keyPressed(e);

			}
		});
		// This choice is overwritten later in this method, where recvTextField's successor is set
		// to nameTextField in every mode; initData() sets seqRxTextField again in contest mode.
		if (isContestMode)
			recvTextField.setNextFocusableComponent(seqRxTextField);
		else
			recvTextField.setNextFocusableComponent(nameTextField);

		recvTextField.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(FocusEvent e) {
				LogDialog.this.recvTextField_focusGained(e);
			}
		});
		recvTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.recvTextField_keyTyped(e);
			}

			public void keyReleased(KeyEvent e) {
				LogDialog.this.recvTextField_keyReleased(e);
			}

			public void keyPressed(KeyEvent e) {
				LogDialog.this.recvTextField_keyPressed(e);
			}
		});
		nameTextField.setNextFocusableComponent(qthTextField);
		nameTextField.setPreferredSize(new Dimension(165, 23));
		nameTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.nameTextField_keyTyped(e);
			}

			public void keyReleased(KeyEvent e) {
				LogDialog.this.nameTextField_keyReleased(e);
			}

			public void keyPressed(KeyEvent e) {
				LogDialog.this.nameTextField_keyPressed(e);
			}

		});
		qthTextField.setNextFocusableComponent(remarksTextField);
		qthTextField.setPreferredSize(new Dimension(165, 23));
		qthTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.qthTextField_keyTyped(e);
			}

			public void keyReleased(KeyEvent e) {
				LogDialog.this.qthTextField_keyReleased(e);
			}

			public void keyPressed(KeyEvent e) {
				LogDialog.this.qthTextField_keyPressed(e);
			}

		});
		// Remarks passes focus to rxPwrTextField in the last row rather than straight into the
		// tabs.
		remarksTextField.setNextFocusableComponent(rxPwrTextField);
		remarksTextField.setPreferredSize(new Dimension(435, 23));
		remarksTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.remarksTextField_keyTyped(e);
			}

			public void keyReleased(KeyEvent e) {
				LogDialog.this.remarksTextField_keyReleased(e);
			}

			public void keyPressed(KeyEvent e) {
				LogDialog.this.remarksTextField_keyPressed(e);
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
				LogDialog.this.applyButton_focusGained(e);
			}

			public void focusLost(FocusEvent e) {
				LogDialog.this.applyButton_focusLost(e);
			}

		});
		seqRxTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.seqRxTextField_keyTyped(e);
			}

			public void keyReleased(KeyEvent e) {
				LogDialog.this.seqRxTextField_keyReleased(e);
			}

			public void keyPressed(KeyEvent e) {
				LogDialog.this.seqRxTextField_keyPressed(e);
			}
		});
		seqTxTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.seqTxTextField_keyTyped(e);
			}

			public void keyReleased(KeyEvent e) {
				LogDialog.this.seqTxTextField_keyReleased(e);
			}

			public void keyPressed(KeyEvent e) {
				LogDialog.this.seqTxTextField_keyPressed(e);
			}
		});

		// The chain set here runs sentTextField, recvTextField and, in contest mode,
		// seqRxTextField and applyButton. seqTxTextField sends focus back to recvTextField, but no
		// field names seqTxTextField as its successor, so this chain skips it.
		seqTxTextField.setNextFocusableComponent(recvTextField);
		seqTxTextField.setPreferredSize(new Dimension(52, 23));
		seqRxTextField.setNextFocusableComponent(applyButton);
		seqRxTextField.setPreferredSize(new Dimension(52, 23));
		black.setNextFocusableComponent(callsignTextField);
		black.setPreferredSize(new Dimension(539, 555));
		black.setRequestFocusEnabled(false);
		// The eleven rows ask for 330 pixels of height in total; with jTabbedPane1's 180 that is
		// 510, which fits in the 522 left of black's 555 after buttonPanel's 33.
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
		// pushes refreshButton onto a hidden second line.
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

		// Replaces the contest-mode successor chosen above. The final choice is made by
		// initData(), which runs after this and restores seqRxTextField when isContestMode is
		// true.
		recvTextField.setNextFocusableComponent(nameTextField);
		recvTextField.setPreferredSize(new Dimension(110, 23));
		confComboBox.setPreferredSize(new Dimension(110, 23));
		modeComboBox.setAutoscrolls(true);
		modeComboBox.setNextFocusableComponent(pwrTextField);
		modeComboBox.setPreferredSize(new Dimension(122, 23));
		// Shows up to 22 modes in the popup before it needs to scroll.
		modeComboBox.setMaximumRowCount(22);
		// JComboBox fires actionPerformed on programmatic selection changes as well as user picks.
		// modeComboBox_actionPerformed(e) therefore also runs when code fills the combo.
		modeComboBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.modeComboBox_actionPerformed(e);
			}
		});
		frqComboBox.setNextFocusableComponent(modeComboBox);
		frqComboBox.setPreferredSize(new Dimension(122, 23));
		frqComboBox.setToolTipText(Messages.getString("LogDialog.34")); //$NON-NLS-1$
		frqComboBox.setMaximumRowCount(15);
		// frqComboBox gets two separate KeyAdapters; Swing calls both for each key event, one
		// reacting to presses and the other to typed keys.
		frqComboBox.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				LogDialog.this.frqComboBox_keyPressed(e);
			}

		});
		frqComboBox.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.frqComboBox_keyTyped(e);
			}

		});
		// This also fires on programmatic selection, so frqComboBox_actionPerformed(e) runs when a frequency
		// is set from code.
		frqComboBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.frqComboBox_actionPerformed(e);
			}

		});
		dateTextField.setNextFocusableComponent(timeTextField);
		dateTextField.setPreferredSize(new Dimension(100, 23));
		dateTextField.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(FocusEvent e) {
				LogDialog.this.dateTextField_focusGained(e);
			}
		});
		timeTextField.setNextFocusableComponent(endTimeTextField);
		timeTextField.setPreferredSize(new Dimension(73, 23));
		timeTextField.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(FocusEvent e) {
				LogDialog.this.timeTextField_focusGained(e);
			}
		});
		endTimeTextField.setNextFocusableComponent(startTimeButton);
		endTimeTextField.setPreferredSize(new Dimension(73, 23));
		endTimeTextField.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(FocusEvent e) {
				LogDialog.this.endTimeTextField_focusGained(e);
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
		getAddress.setVgap(0);

		// Last row of the centre column: received power, QRP, prefix, and the prev and next
		// buttons.
		getHighPowerValue.setPreferredSize(new Dimension(533, 32));
		getHighPowerValue.setRequestFocusEnabled(false);
		getHighPowerValue.setLayout(getItemAt);
		// Empty 23-pixel panel used only as horizontal space in the last row; swlSpacerPanel,
		// prefixSpacerPanel, netSpacerPanel and the award-tab spacers work the same way.
		rxPwrSpacerPanel.setPreferredSize(new Dimension(23, 10));
		getItemAt.setHgap(3);
		getItemAt.setVgap(3);
		getID.setPreferredSize(new Dimension(430, 29));
		getID.setRequestFocusEnabled(false);
		getID.setLayout(stateRowLayout);
		getIOTA_Numbers.setPreferredSize(new Dimension(110, 17));
		getIOTA_Numbers.setRequestFocusEnabled(false);
		getIOTA_Numbers.setText(Messages.getString("LogDialog.35")); //$NON-NLS-1$
		stateRowLayout.setAlignment(FlowLayout.LEFT);
		getInstance.setPreferredSize(new Dimension(90, 17));
		getInstance.setRequestFocusEnabled(false);
		getInstance.setText(Messages.getString("LogDialog.36")); //$NON-NLS-1$
		getItemAt.setAlignment(FlowLayout.LEFT);

		// Received power hands focus to jTabbedPane1, which in turn hands it to okButton.
		rxPwrTextField.setNextFocusableComponent(jTabbedPane1);
		// Fixes the tab area at 536 by 180, the width left in the centre column after the 3-pixel
		// west strip.
		jTabbedPane1.setPreferredSize(new Dimension(536, 180));
		rxPwrTextField.setPreferredSize(new Dimension(50, 23));
		rxPwrTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				LogDialog.this.rxPwrTextField_keyReleased(e);
			}

			public void keyTyped(KeyEvent e) {
				LogDialog.this.rxPwrTextField_keyTyped(e);
			}

			public void keyPressed(KeyEvent e) {
				LogDialog.this.rxPwrTextField_keyPressed(e);
			}
		});

		stateProvinceComboBox.setNextFocusableComponent(countyComboBox);
		stateProvinceComboBox.setPreferredSize(new Dimension(250, 23));
		// Mouse clicks do not move focus into this combo, but keyboard traversal from
		// qslViaTextField still reaches it.
		stateProvinceComboBox.setRequestFocusEnabled(false);
		stateProvinceComboBox.setToolTipText(Messages.getString("LogDialog.37")); //$NON-NLS-1$
		stateProvinceComboBox.setMaximumRowCount(6);
		stateProvinceComboBox.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				LogDialog.this.stateProvinceComboBox_keyPressed(e);
			}

			public void keyReleased(KeyEvent e) {
				LogDialog.this.stateProvinceComboBox_keyReleased(e);
			}

		});
		stateProvinceComboBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.stateProvinceComboBox_actionPerformed(e);
			}

		});
		getItemCount.setPreferredSize(new Dimension(430, 29));
		getItemCount.setRequestFocusEnabled(false);
		getItemCount.setLayout(countyRowLayout);
		getKeyCode.setPreferredSize(new Dimension(110, 17));
		getKeyCode.setRequestFocusEnabled(false);
		getKeyCode.setText(Messages.getString("LogDialog.38")); //$NON-NLS-1$
		countyRowLayout.setAlignment(FlowLayout.LEFT);
		// The county combo passes focus to okButton, ending the chain that starts at
		// qslViaTextField and runs through the state combo.
		countyComboBox.setNextFocusableComponent(okButton);
		countyComboBox.setPreferredSize(new Dimension(250, 23));
		countyComboBox.setRequestFocusEnabled(false);
		countyComboBox.setToolTipText(Messages.getString("LogDialog.39")); //$NON-NLS-1$
		countyComboBox.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				LogDialog.this.countyComboBox_keyPressed(e);
			}

			public void keyReleased(KeyEvent e) {
				LogDialog.this.countyComboBox_keyReleased(e);
			}
		});
		// This also fires on programmatic selection, so countyComboBox_actionPerformed(e) runs when the county list
		// is refilled or preselected.
		countyComboBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.countyComboBox_actionPerformed(e);
			}
		});
		// The labels 14, 21 and 28 are defaults; initData() replaces each with the profile's
		// getFrq1() to getFrq3() when those are non-empty.
		frqRadioButton1.setPreferredSize(new Dimension(62, 25));
		frqRadioButton1.setText("14"); //$NON-NLS-1$
		frqRadioButton1.setFont(MainLogFrame.mainLogFrame.smallerFont);
		frqRadioButton1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.frqRadioButton1_actionPerformed(e);
			}
		});
		frqRadioButton2.setPreferredSize(new Dimension(62, 25));
		frqRadioButton2.setText("21"); //$NON-NLS-1$
		frqRadioButton2.setFont(MainLogFrame.mainLogFrame.smallerFont);
		frqRadioButton2.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.frqRadioButton2_actionPerformed(e);
			}
		});
		frqRadioButton3.setFont(MainLogFrame.mainLogFrame.smallerFont);
		frqRadioButton3.setText("28"); //$NON-NLS-1$
		frqRadioButton3.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.frqRadioButton3_actionPerformed(e);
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
		// prevButton passes focus to gridTextField, and from there to ageTextField and
		// autoCheckBox, so traversal wraps back up into the report rows.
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
				LogDialog.this.ageTextField_keyTyped(e);
			}
		});
		getLocatorLongitude.setPreferredSize(new Dimension(78, 23));
		getLocatorLongitude.setHorizontalAlignment(SwingConstants.RIGHT);
		getLocatorLongitude.setText(Messages.getString("LogDialog.48")); //$NON-NLS-1$
		gridTextField.setNextFocusableComponent(ageTextField);
		gridTextField.setPreferredSize(new Dimension(91, 23));
		gridTextField.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusLost(FocusEvent e) {
				LogDialog.this.gridTextField_focusLost(e);
			}
		});
		gridTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.gridTextField_keyTyped(e);
			}
		});
		westSpacerPanel.setPreferredSize(new Dimension(3, 10));

		jTabbedPane1
				.setNextFocusableComponent(okButton);

		addressTextArea.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.addressTextArea_keyTyped(e);
			}
		});

		// User Defined Fields
		FlowLayout userDefLayout = new FlowLayout();
		// The user-defined tab C stacks its rows with a left-aligned FlowLayout; each row panel
		// asks for 430 pixels, so only one fits per line of the 536-wide tab.
		userDefLayout.setAlignment(FlowLayout.LEFT);
		userDefLayout.setVgap(2);
		C.setLayout(userDefLayout);
		C.add(B);
		FlowLayout userDefRow1Layout = new FlowLayout();
		userDefRow1Layout.setVgap(3);
		userDefRow1Layout.setAlignment(FlowLayout.LEFT);
		B.setLayout(userDefRow1Layout);
		B.setPreferredSize(new Dimension(430, 28));
		// FlowLayout ignores the null constraint, so add(comp, null) behaves like add(comp).
		B.add(D, null);
		D.setPreferredSize(new Dimension(105, 17));
		D.setText("UserDef #1"); //$NON-NLS-1$
		B.add(userDefTextField1, null);
		userDefTextField1.setPreferredSize(new Dimension(110, 23));
		userDefTextField1.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.userDefTextField1_keyTyped(e);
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
				LogDialog.this.userDefTextField2_keyTyped(e);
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
				LogDialog.this.userDefTextField3_keyTyped(e);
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
				LogDialog.this.userDefTextField4_keyTyped(e);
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
				LogDialog.this.userDefTextField5_keyTyped(e);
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
				LogDialog.this.userDefTextField6_keyTyped(e);
		  }
		});

		/// Contest Data
		FlowLayout contestLayout = new FlowLayout();
		// K's rows, in order, are N (contest ID and 10-10), Q (credit submitted and granted), U
		// (check and class) and X (precedence).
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
				LogDialog.this.contestIdComboBox_actionPerformed(e);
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
				LogDialog.this.tenTenTextField_keyTyped(e);
			}
		});
		K.add(Q);
		FlowLayout creditRowLayout = new FlowLayout();
		creditRowLayout.setVgap(2);
		// creditRowLayout and checkRowLayout keep FlowLayout's default centre alignment, while the
		// contest ID and precedence rows are set to left alignment.
		Q.setLayout(creditRowLayout);
		Q.add(R);
		R.setPreferredSize(new Dimension(115, 17));
		R.setText("Credit Submitted"); //$NON-NLS-1$
		Q.add(creditSubmittedTextField);
		creditSubmittedTextField.setPreferredSize(new Dimension(130, 23));
		creditSubmittedTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.creditSubmittedTextField_keyTyped(e);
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
				LogDialog.this.creditGrantedTextField_keyTyped(e);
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
				LogDialog.this.checkTextField_keyTyped(e);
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
				LogDialog.this.classTextField_keyTyped(e);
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
				LogDialog.this.precedenceTextField_keyTyped(e);
			}

		});

		subdivPanel.setToolTipText(Messages.getString("LogDialog.49")); //$NON-NLS-1$
		subdivPanel.setLayout(subdivLayout);

		satModeComboBox.setMaximumRowCount(14);
		satModeComboBox.setPreferredSize(new Dimension(115, 23));
		satModeComboBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.satModeComboBox_actionPerformed(e);
			}
		});
		satModeLabel.setPreferredSize(new Dimension(85, 17));
		satModeLabel.setText(Messages.getString("LogDialog.50")); //$NON-NLS-1$
		satNameTextField.setPreferredSize(new Dimension(115, 23));
		satNameTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.satNameTextField_keyTyped(e);
			}

		});
		satNameLabel.setPreferredSize(new Dimension(85, 17));
		satNameLabel.setText(Messages.getString("LogDialog.51")); //$NON-NLS-1$
		getPreviously.setLayout(awardsLayout);

		// getMode is the scroll pane for notesTextArea in the getLowPowerValue tab, and
		// getNextFocusableComponent the one for addressTextArea in the getName tab.
		getMode.setAutoscrolls(true);
		getMode.setPreferredSize(new Dimension(400, 90));
		getMode.setRequestFocusEnabled(false);
		getNextFocusableComponent.setAutoscrolls(true);
		getNextFocusableComponent.setPreferredSize(new Dimension(10, 90));
		getNextFocusableComponent.setRequestFocusEnabled(false);
		getLowPowerValue.setPreferredSize(new Dimension(10, 10));
		getLowPowerValue.setRequestFocusEnabled(false);
		getLowPowerValue.setLayout(notesLayout);
		getName.setPreferredSize(new Dimension(10, 10));
		getName.setRequestFocusEnabled(false);
		getName.setLayout(addressLayout);
		notesTextArea.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.notesTextArea_keyTyped(e);
			}

		});
		propModeComboBox.setPreferredSize(new Dimension(115, 23));
		propModeComboBox.setToolTipText(Messages.getString("LogDialog.55")); //$NON-NLS-1$
		propModeComboBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.propModeComboBox_actionPerformed(e);
			}

		});
		arrlSectionComboBox.setAutoscrolls(true);
		arrlSectionComboBox.setPreferredSize(new Dimension(315, 23));
		arrlSectionComboBox.setToolTipText(Messages.getString("LogDialog.56")); //$NON-NLS-1$
		arrlSectionComboBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.arrlSectionComboBox_actionPerformed(e);
			}

		});
		arrlSectionLabel.setPreferredSize(new Dimension(105, 17));
		arrlSectionLabel.setText(Messages.getString("LogDialog.57")); //$NON-NLS-1$
		getLongitude.setToolTipText(Messages.getString("LogDialog.58")); //$NON-NLS-1$
		getLongitude.setLayout(rigQslMsgLayout);
		// The QSL tab getShortState stacks four rows 533 pixels wide: headings, sub-headings, the
		// sent row and the received row.
		getShortState.setLayout(setRequestFocusEnabled);
		// QSL via passes focus to the state combo and then the county combo in the first tab, then
		// to okButton.
		qslViaTextField.setNextFocusableComponent(stateProvinceComboBox);
		qslViaTextField.setPreferredSize(new Dimension(91, 23));

		qslViaTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				LogDialog.this.qslViaTextField_keyPressed(e);
			}

			public void keyReleased(KeyEvent e) {
				LogDialog.this.qslViaTextField_keyReleased(e);
			}

			public void keyTyped(KeyEvent e) {
				LogDialog.this.qslViaTextField_keyTyped(e);
			}
		});
		getState.setPreferredSize(new Dimension(78, 17));
		getState.setRequestFocusEnabled(false);
		getState.setHorizontalAlignment(SwingConstants.RIGHT);
		getState.setText(Messages.getString("LogDialog.59")); //$NON-NLS-1$
		getStates.setAutoscrolls(true);
		getStates.setBorder(emptyBorder);
		getStates.setPreferredSize(new Dimension(380, 40));
		getStates.setRequestFocusEnabled(false);
		// The border is read from the field at this point, so it must be assigned before initComponents()
		// reaches here.
		qslMsgTextArea.setBorder(qslMsgBorder);
		qslMsgTextArea.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.qslMsgTextArea_keyTyped(e);
			}

			public void keyPressed(KeyEvent e) {
				LogDialog.this.qslMsgTextArea_keyPressed(e);
			}

			public void keyReleased(KeyEvent e) {
				LogDialog.this.qslMsgTextArea_keyReleased(e);
			}
		});
		qslReceivedTextField.setFont(MainLogFrame.mainLogFrame.smallerFont);
		qslReceivedTextField.setPreferredSize(new Dimension(85, 23));
		qslReceivedTextField.setToolTipText(Messages.getString("LogDialog.61")); //$NON-NLS-1$
		qslReceivedTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.qslReceivedTextField_keyTyped(e);
			}

		});
		qslReceivedLabel.setPreferredSize(new Dimension(85, 17));
		qslReceivedLabel.setText(Messages.getString("LogDialog.62")); //$NON-NLS-1$
		qslSentTextField.setFont(MainLogFrame.mainLogFrame.smallerFont);
		qslSentTextField.setPreferredSize(new Dimension(85, 23));
		qslSentTextField.setToolTipText(Messages.getString("LogDialog.63")); //$NON-NLS-1$
		qslSentTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.qslSentTextField_keyTyped(e);
			}

		});
		qslSentLabel.setPreferredSize(new Dimension(85, 17));
		qslSentLabel.setText(Messages.getString("LogDialog.64")); //$NON-NLS-1$
		getText.setPreferredSize(new Dimension(102, 15));
		getText.setHorizontalAlignment(SwingConstants.CENTER);
		getText.setText(Messages.getString("LogDialog.65")); //$NON-NLS-1$
		getToday.setPreferredSize(new Dimension(61, 17));
		getToday.setHorizontalAlignment(SwingConstants.TRAILING);
		getToday.setText(Messages.getString("LogDialog.66")); //$NON-NLS-1$
		prefixTextField.setPreferredSize(new Dimension(50, 28));
		prefixTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.prefixTextField_keyTyped(e);
			}

		});
		// An ActionListener fires once per user click and not when setSelected is called from
		// code. This differs from the ItemListener on autoCheckBox.
		qslSentCheckBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.qslSentCheckBox_actionPerformed(e);
			}

		});
		qslReceivedCheckBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.qslReceivedCheckBox_actionPerformed(e);
			}

		});
		frequencyTextField.setFont(MainLogFrame.mainLogFrame.smallerFont);
		frequencyTextField.setPreferredSize(new Dimension(108, 30));
		frequencyTextField.setToolTipText(Messages.getString("LogDialog.67")); //$NON-NLS-1$
		// Starts editable; autoCheckBox_itemStateChanged() switches editing off when the box is
		// ticked and on again when it is cleared.
		frequencyTextField.setEditable(true);
		// On focus loss the typed frequency is normalised for a comma and mapped to a band; see
		// frequencyTextField_focusLost().
		frequencyTextField.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusLost(FocusEvent e) {
				LogDialog.this.frequencyTextField_focusLost(e);
			}
		});
		frequencyTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.frequencyTextField_keyTyped(e);
			}

			public void keyPressed(KeyEvent e) {
				LogDialog.this.frequencyTextField_keyPressed(e);
			}
		});
		getUTC_TZ.setPreferredSize(new Dimension(10, 10));
		getUTC_TZ.setToolTipText(Messages.getString("LogDialog.68")); //$NON-NLS-1$
		getUTC_TZ.setLayout(localLayout);
		getShortState.setPreferredSize(new Dimension(535, 112));
		getShortState.setToolTipText(Messages.getString("LogDialog.69")); //$NON-NLS-1$
		getPos1.setToolTipText(Messages.getString("LogDialog.70")); //$NON-NLS-1$
		getPos1.setLayout(propagationLayout);
		getPreviously.setPreferredSize(new Dimension(10, 10));
		getPreviously.setToolTipText(Messages.getString("LogDialog.71")); //$NON-NLS-1$
		green.setPreferredSize(new Dimension(85, 17));
		green.setToolTipText(Messages.getString("LogDialog.72")); //$NON-NLS-1$
		green.setText("DOK"); //$NON-NLS-1$
		dokTextField.setPreferredSize(new Dimension(60, 23));
		dokTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.dokTextField_keyTyped(e);
			}

		});
		handleControlKey.setPreferredSize(new Dimension(100, 17));
		handleControlKey.setHorizontalAlignment(SwingConstants.TRAILING);
		handleControlKey.setToolTipText(Messages.getString("LogDialog.74")); //$NON-NLS-1$
		handleControlKey.setText("OBL"); //$NON-NLS-1$
		oblTextField.setPreferredSize(new Dimension(60, 23));
		oblTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.oblTextField_keyTyped(e);
			}

		});
		dokOblSpacerPanel.setPreferredSize(new Dimension(70, 10));
		jccLabel.setPreferredSize(new Dimension(85, 17));
		jccLabel.setText("JCC"); //$NON-NLS-1$
		jccTextField.setPreferredSize(new Dimension(60, 23));
		jccTextField.setToolTipText(Messages.getString("LogDialog.77")); //$NON-NLS-1$
		jccTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.jccTextField_keyTyped(e);
			}

		});
		indexOfComponent.setPreferredSize(new Dimension(100, 17));
		indexOfComponent.setHorizontalAlignment(SwingConstants.TRAILING);
		indexOfComponent.setToolTipText(Messages.getString("LogDialog.78")); //$NON-NLS-1$
		indexOfComponent.setText("JCG"); //$NON-NLS-1$
		jcgTextField.setPreferredSize(new Dimension(60, 23));
		jcgTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.jcgTextField_keyTyped(e);
			}

		});
		jccJcgSpacerPanel.setPreferredSize(new Dimension(70, 10));
		getValueAt.setPreferredSize(new Dimension(10, 31));
		// getValueAt and handleKeyReleased are the DOK/OBL and JCC/JCG rows of the award tab
		// getUTC_TZ; iotaModel and isControlDown are their FlowLayouts.
		getValueAt.setLayout(iotaModel);
		iotaModel.setVgap(3);
		handleKeyReleased.setPreferredSize(new Dimension(10, 31));
		handleKeyReleased.setLayout(isControlDown);
		isControlDown.setVgap(3);
		iotaModel.setAlignment(FlowLayout.LEFT);
		isControlDown.setAlignment(FlowLayout.LEFT);
		buttonLayout.setVgap(3);
		iotaComboBox.setPreferredSize(new Dimension(315, 23));
		iotaComboBox.setMaximumRowCount(7);
		iotaComboBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.iotaComboBox_actionPerformed(e);
			}
		});

		getQrzPassword.setPreferredSize(new Dimension(430, 28));
		getQrzPassword.setLayout(getSelectedIndex);
		iotaLabel.setPreferredSize(new Dimension(50, 17));
		iotaLabel.setText(Messages.getString("LogDialog.52")); //$NON-NLS-1$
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

		// The getPreviously tab gets its rows in this order: the IOTA selection row, L with the
		// IOTA ID, isEnabled with the ARRL section (added further down), and l with the owner's
		// callsign (added after the tab is registered).
		getPreviously.add(getQrzPassword, null);
		getQrzPassword.add(iotaLabel, null);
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
				LogDialog.this.iotaIdTextField_keyPressed(e);
			}
		});

		isEnabled.setPreferredSize(new Dimension(430, 28));
		isEnabled.setLayout(isFile);
		isFile.setAlignment(FlowLayout.LEFT);
		isFile.setVgap(3);
		rxFrqLabel.setPreferredSize(new Dimension(85, 17));
		rxFrqLabel.setText(Messages.getString("LogDialog.83")); //$NON-NLS-1$
		rxFrqComboBox.setPreferredSize(new Dimension(115, 23));
		rxFrqComboBox.setToolTipText(Messages.getString("LogDialog.84")); //$NON-NLS-1$
		rxFrqComboBox.setMaximumRowCount(15);
		rxFrqComboBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.rxFrqComboBox_actionPerformed(e);
			}
		});
		qrpCheckBox.setPreferredSize(new Dimension(57, 25));
		// Zero margins let the QRP check box and its label fit in 57 pixels.
		qrpCheckBox.setMargin(new Insets(0, 0, 0, 0));
		qrpCheckBox.setText("QRP"); //$NON-NLS-1$
		qrpCheckBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.qrpCheckBox_actionPerformed(e);
			}
		});

		swlCheckBox.setText("SWL"); //$NON-NLS-1$
		swlCheckBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.swlCheckBox_actionPerformed(e);
			}
		});
		isQrzAutoName.setPreferredSize(new Dimension(76, 17));
		isQrzAutoName.setHorizontalAlignment(SwingConstants.RIGHT);
		isQrzAutoName.setText(Messages.getString("LogDialog.87")); //$NON-NLS-1$
		completeComboBox.setPreferredSize(new Dimension(75, 23));
		completeComboBox.setToolTipText(Messages.getString("LogDialog.88")); //$NON-NLS-1$
		completeComboBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.completeComboBox_actionPerformed(e);
			}
		});
		allStatesCheckBox.setToolTipText(Messages.getString("LogDialog.89")); //$NON-NLS-1$
		allStatesCheckBox.setText(Messages.getString("LogDialog.90")); //$NON-NLS-1$
		allStatesCheckBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.allStatesCheckBox_actionPerformed(e);
			}
		});

		qrzLookupButton.setFont(MainLogFrame.mainLogFrame.smallerFont);
		qrzLookupButton.setPreferredSize(new Dimension(71, 27));
		qrzLookupButton.setText("QRZ"); //$NON-NLS-1$
		qrzLookupButton.setToolTipText("QRZ"); //$NON-NLS-1$
		qrzLookupButton.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				LogDialog.this.qrzLookupButton_keyPressed(e);
			}
		});
		qrzLookupButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.qrzLookupButton_actionPerformed(e);
			}
		});

		fccLookupButton.setFont(MainLogFrame.mainLogFrame.smallerFont);
		fccLookupButton.setPreferredSize(new Dimension(71, 27));
		fccLookupButton.setText("FCC"); //$NON-NLS-1$
		fccLookupButton.setToolTipText("FCC"); //$NON-NLS-1$
		fccLookupButton.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				LogDialog.this.fccLookupButton_keyPressed(e);
			}
		});
		fccLookupButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.fccLookupButton_actionPerformed(e);
			}
		});

		refreshButton.setPreferredSize(new Dimension(54, 25));
		refreshButton.setText("Ref"); //$NON-NLS-1$
		refreshButton.setToolTipText(Messages.getString("LogDialog.95")); //$NON-NLS-1$
		refreshButton.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				LogDialog.this.refreshButton_keyPressed(e);
			}
		});
		refreshButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.refreshButton_actionPerformed(e);
			}
		});
		prefixSpacerPanel.setPreferredSize(new Dimension(33, 10));
		netSpacerPanel.setPreferredSize(new Dimension(15, 10));

		netCheckBox.setText(Messages.getString("LogDialog.96")); //$NON-NLS-1$
		netCheckBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.netCheckBox_actionPerformed(e);
			}
		});

		swlSpacerPanel.setPreferredSize(new Dimension(53, 10));
		subdivLayout.setVgap(3);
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
				LogDialog.this.antennaAzimutTextField_keyTyped(e);
			}
		});
		antennaElevationTextField.setPreferredSize(new Dimension(50, 23));
		antennaElevationTextField.setToolTipText(Messages.getString("LogDialog.101")); //$NON-NLS-1$
		antennaElevationTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.antennaElevationTextField_keyTyped(e);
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
				LogDialog.this.pingsTextField_keyTyped(e);
			}

		});
		burstsTextField.setPreferredSize(new Dimension(50, 23));
		burstsTextField.setToolTipText(Messages.getString("LogDialog.106")); //$NON-NLS-1$
		burstsTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.burstsTextField_keyTyped(e);
			}
		});
		maxBurstsTextField.setPreferredSize(new Dimension(50, 23));
		maxBurstsTextField.setToolTipText(Messages.getString("LogDialog.107")); //$NON-NLS-1$
		maxBurstsTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.maxBurstsTextField_keyTyped(e);
			}

		});
		propModeLabel.setMaximumSize(new Dimension(75, 15));
		propModeLabel.setPreferredSize(new Dimension(85, 17));
		propModeLabel.setHorizontalAlignment(SwingConstants.LEADING);
		propModeLabel.setText(Messages.getString("LogDialog.108")); //$NON-NLS-1$
		msShowerTextField.setPreferredSize(new Dimension(50, 23));
		msShowerTextField.setToolTipText(Messages.getString("LogDialog.109")); //$NON-NLS-1$
		msShowerTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.msShowerTextField_keyTyped(e);
			}
		});
		// forceInitCheckBox gets no listener here; in this class only setLights() reads its state.
		forceInitCheckBox.setToolTipText(Messages.getString("LogDialog.110")); //$NON-NLS-1$
		mainTableSorter.setPreferredSize(new Dimension(85, 17));
		mainTableSorter.setHorizontalAlignment(SwingConstants.TRAILING);
		mainTableSorter.setText(Messages.getString("LogDialog.111")); //$NON-NLS-1$
		subdivInfoLabel.setPreferredSize(new Dimension(410, 15));
		subdivInfoLabel.setHorizontalAlignment(SwingConstants.LEADING);
		subdivInfoLabel.setText(Messages.getString("LogDialog.112")); //$NON-NLS-1$
		out.setFont(MainLogFrame.mainLogFrame.smallerFontBold);
		out.setPreferredSize(new Dimension(235, 15));
		out.setHorizontalAlignment(SwingConstants.LEFT);
		out.setText(Messages.getString("LogDialog.113")); //$NON-NLS-1$
		parsePrefix.setVgap(3);
		parsePrefix.setAlignment(FlowLayout.LEFT);
		localLayout.setVgap(2);
		pollFrequency.setLayout(sigLayout);
		printStackTrace.setPreferredSize(new Dimension(70, 15));
		printStackTrace.setToolTipText(Messages.getString("LogDialog.114")); //$NON-NLS-1$
		printStackTrace.setText("SIG"); //$NON-NLS-1$
		sigInfoLabel.setPreferredSize(new Dimension(70, 15));
		sigInfoLabel.setText("SIG Info"); //$NON-NLS-1$
		sigTextField.setPreferredSize(new Dimension(100, 23));
		sigTextField.setToolTipText(Messages.getString("LogDialog.117")); //$NON-NLS-1$
		sigTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.sigTextField_keyTyped(e);
			}

		});
		sigInfoTextField.setPreferredSize(new Dimension(350, 23));
		sigInfoTextField.setToolTipText(Messages.getString("LogDialog.118")); //$NON-NLS-1$
		sigInfoTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.sigInfoTextField_keyTyped(e);
			}

		});
		pollMode.setLayout(sigRowLayout);
		sigInfoRowPanel.setLayout(sigInfoRowLayout);
		sigRowLayout.setAlignment(FlowLayout.LEFT);
		sigInfoRowLayout.setAlignment(FlowLayout.LEFT);
		eqslSentTextField.setFont(MainLogFrame.mainLogFrame.smallerFont);
		eqslSentTextField.setPreferredSize(new Dimension(85, 23));


		eqslSentTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.eqslSentTextField_keyTyped(e);
			}

		});
		lotwSentTextField.setFont(MainLogFrame.mainLogFrame.smallerFont);
		lotwSentTextField.setPreferredSize(new Dimension(85, 23));


		lotwSentTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.lotwSentTextField_keyTyped(e);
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
		qslMsgLabel.setPreferredSize(new Dimension(75, 15));
		qslMsgLabel.setText(Messages.getString("LogDialog.127")); //$NON-NLS-1$
		rigLabel.setPreferredSize(new Dimension(75, 15));
		rigLabel.setText(Messages.getString("LogDialog.128")); //$NON-NLS-1$
		rigTextArea.setBorder(rigBorder);
		rigTextArea.setPreferredSize(new Dimension(0, 35));
		rigTextArea.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.rigTextArea_keyTyped(e);
			}
		});
		setBackground.setPreferredSize(new Dimension(380, 40));
		setAlignment.setLayout(rigRowLayout);
		setAdditional.setLayout(qslMsgRowLayout);
		eqslRcvdTextField.setFont(MainLogFrame.mainLogFrame.smallerFont);
		eqslRcvdTextField.setPreferredSize(new Dimension(85, 23));
		eqslRcvdTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.eqslRcvdTextField_keyTyped(e);
			}

		});
		lotwRcvdTextField.setFont(MainLogFrame.mainLogFrame.smallerFont);
		lotwRcvdTextField.setPreferredSize(new Dimension(85, 23));
		lotwRcvdTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.lotwRcvdTextField_keyTyped(e);
			}
		});
		setForeground.setPreferredSize(new Dimension(50, 15));
		setForeground.setHorizontalAlignment(SwingConstants.RIGHT);
		setForeground.setText(Messages.getString("LogDialog.137")); //$NON-NLS-1$
		qslSentViaComboBox.setPreferredSize(new Dimension(62, 23));
		qslSentViaComboBox.setToolTipText(Messages.getString("LogDialog.138")); //$NON-NLS-1$
		qslSentViaComboBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.qslSentViaComboBox_actionPerformed(e);
			}
		});
		qslRcvdViaComboBox.setPreferredSize(new Dimension(62, 23));
		qslRcvdViaComboBox.setToolTipText(Messages.getString("LogDialog.139")); //$NON-NLS-1$
		qslRcvdViaComboBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.qslRcvdViaComboBox_actionPerformed(e);
			}
		});
		setEditable.setLayout(locationLayout);
		setAdditional.setPreferredSize(new Dimension(462, 45));
		qslMsgTextArea.setPreferredSize(new Dimension(10, 35));

		locationLayout.setVgap(0);
		setRequestFocusEnabled.setHgap(3);
		setRequestFocusEnabled.setVgap(0);
		setOpaque.setLayout(setSelected);
		setSelected.setAlignment(FlowLayout.LEFT);
		setSelected.setHgap(2);
		setSelected.setVgap(2);
		// Empty fixed-width labels push the QSL headings right: qslTitleSpacerLabel by 77 pixels
		// in the first header row and qslColumnsSpacerLabel by 80 in the second, past the 85-pixel
		// labels that start the sent and received rows.
		qslColumnsSpacerLabel.setPreferredSize(new Dimension(80, 15));
		qslColumnsSpacerLabel.setText(""); //$NON-NLS-1$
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
		qslTitleSpacerLabel.setPreferredSize(new Dimension(77, 15));
		qslTitleSpacerLabel.setText(""); //$NON-NLS-1$
		propagationLayout.setVgap(0);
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
		subdivInfoPanel.setLayout(subdivInfoLayout);
		subdivInfoLayout.setAlignment(FlowLayout.LEFT);

		awardsLayout.setVgap(0);
		setEditable.setPreferredSize(new Dimension(10, 10));
		pollFrequency.setPreferredSize(new Dimension(10, 10));
		setAlignment.setPreferredSize(new Dimension(10, 45));
		rigRowLayout.setVgap(3);
		qslMsgRowLayout.setVgap(3);
		qslMsgLabelPanel.setOpaque(false);

		onTopCheckBox.setPreferredSize(new Dimension(90, 23));
		onTopCheckBox.setToolTipText(Messages.getString("LogDialog.148")); //$NON-NLS-1$
		onTopCheckBox.setHorizontalAlignment(SwingConstants.TRAILING);
		onTopCheckBox.setText(Messages.getString("LogDialog.149")); //$NON-NLS-1$
		onTopCheckBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.onTopCheckBox_actionPerformed(e);
			}
		});

		buttonSpacerLabel.setPreferredSize(new Dimension(90, 14));
		frqRadioButton3.setPreferredSize(new Dimension(64, 25));
		j.setHorizontalAlignment(SwingConstants.TRAILING);
		j.setToolTipText("Solar Flux Index"); //$NON-NLS-1$
		j.setPreferredSize(new Dimension(85, 17));
		j.setText("SFI"); //$NON-NLS-1$
		sfiTextField.setPreferredSize(new Dimension(50, 23));
		sfiTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.sfiTextField_keyTyped(e);
			}

		});
		// All nesting happens from here on, after the components are configured; black is the only
		// child this class adds to the content pane.
		this.getContentPane().add(black);
		black.add(buttonPanel, BorderLayout.SOUTH);
		buttonPanel.add(buttonSpacerLabel);
		buttonPanel.add(okButton, null);
		buttonPanel.add(cancelButton, null);
		buttonPanel.add(applyButton, null);
		buttonPanel.add(onTopCheckBox);
		// westSpacerPanel's preferred width of 3 becomes a 3-pixel strip on the left, and the centre
		// column gets the remaining 536 pixels.
		black.add(westSpacerPanel, BorderLayout.WEST);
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
		endsWith.add(refreshButton, null);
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
		// An ItemListener fires only when the selection changes, from a click or from code, and
		// not for rollover, arming or pressing.
		autoCheckBox.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent e) {
				// The ItemEvent is not passed on; null goes to a handler typed for ChangeEvent,
				// which reads only autoCheckBox.isSelected().
				LogDialog.this.autoCheckBox_itemStateChanged(null);
			}
		});

		// confComboBox and ageTextField both pass focus to autoCheckBox, which has no successor
		// set in this class.
		confComboBox.setNextFocusableComponent(autoCheckBox);
		ageTextField.setNextFocusableComponent(autoCheckBox);
		convertFreqToFreqBand.add(equalsIgnoreCase, null);
		equalsIgnoreCase.add(callsignLabel, null);
		equalsIgnoreCase.add(callsignTextField, null);
		equalsIgnoreCase.add(qrzLookupButton, null);
		equalsIgnoreCase.add(fccLookupButton, null);
		equalsIgnoreCase.add(mapButton);
		// queueCheckBox gets no listener here; it is reachable through its package-private field.
		queueCheckBox.setToolTipText(Messages.getString("LogDialog.141")); //$NON-NLS-1$
		equalsIgnoreCase.add(queueCheckBox);
		queueCheckBox.setText(Messages.getString("LogDialog.142")); //$NON-NLS-1$

		convertFreqToFreqBand.add(fccLookup, null);
		fccLookup.add(sentLabel, null);
		fccLookup.add(sentTextField, null);
		fccLookup.add(seqTxTextField, null);
		fccLookup.add(isQrzAutoName, null);
		fccLookup.add(completeComboBox, null);
		fccLookup.add(netSpacerPanel);
		fccLookup.add(netCheckBox, null);
		convertFreqToFreqBand.add(formatDate, null);
		formatDate.add(recvLabel, null);
		formatDate.add(recvTextField, null);
		formatDate.add(seqRxTextField, null);
		formatDate.add(getLocatorLatitude, null);
		formatDate.add(ageTextField, null);
		formatDate.add(swlSpacerPanel, null);
		formatDate.add(swlCheckBox, null);
		convertFreqToFreqBand.add(formatTime, null);
		formatTime.add(nameLabel, null);
		formatTime.add(nameTextField, null);
		formatTime.add(getLocatorLongitude, null);
		formatTime.add(gridTextField, null);
		formatTime.add(schedCheckBox);
		schedCheckBox.setText("Shedl'd"); //$NON-NLS-1$
		schedCheckBox.setToolTipText("Sheduled; i.e. not Random"); //$NON-NLS-1$
		schedCheckBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.schedCheckBox_actionPerformed(e);
			}
		});

		convertFreqToFreqBand.add(getActiveFrequencies, null);
		getActiveFrequencies.add(qthLabel, null);
		getActiveFrequencies.add(qthTextField, null);
		getActiveFrequencies.add(getState, null);
		getActiveFrequencies.add(qslViaTextField, null);
		convertFreqToFreqBand.add(getAdditional, null);
		getAdditional.add(remarksLabel, null);
		getAdditional.add(remarksTextField, null);
		convertFreqToFreqBand.add(getHighPowerValue, null);
		getHighPowerValue.add(getInstance, null);
		getHighPowerValue.add(rxPwrTextField, null);
		getHighPowerValue.add(rxPwrSpacerPanel);
		getHighPowerValue.add(qrpCheckBox, null);
		getHighPowerValue.add(getToday, null);
		getHighPowerValue.add(prefixTextField, null);
		getHighPowerValue.add(prefixSpacerPanel, null);
		getHighPowerValue.add(prevButton, null);
		getHighPowerValue.add(nextButton, null);
		subdivPanel.add(subdivInfoPanel, null);
		subdivInfoPanel.add(subdivInfoLabel, null);
		subdivPanel.add(getID, null);
		getID.add(getIOTA_Numbers, null);
		getID.add(stateProvinceComboBox, null);
		getID.add(allStatesCheckBox, null);
		subdivPanel.add(getItemCount, null);
		getItemCount.add(getKeyCode, null);
		getItemCount.add(countyComboBox, null);

		getShortState.add(setNextFocusableComponent, null);
		setNextFocusableComponent.add(qslTitleSpacerLabel, null);
		setNextFocusableComponent.add(getText, null);
		setNextFocusableComponent.add(qrzDia, null);
		setNextFocusableComponent.add(qrzLookup, null);
		setNextFocusableComponent.add(setForeground, null);
		getShortState.add(setOpaque, null);
		setOpaque.add(qslColumnsSpacerLabel, null);
		setOpaque.add(red, null);
		setOpaque.add(readFile, null);
		setOpaque.add(removeAllItems, null);
		setOpaque.add(radioFrame, null);
		setOpaque.add(requestFocus, null);
		setOpaque.add(rebuildStatus, null);
		getShortState.add(setOtherPosition, null);
		setOtherPosition.add(qslSentLabel, null);
		setOtherPosition.add(qslSentCheckBox, null);
		setOtherPosition.add(qslSentTextField, null);
		setOtherPosition.add(eqslSentCheckBox, null);
		setOtherPosition.add(eqslSentTextField, null);
		setOtherPosition.add(lotwSentCheckBox, null);
		setOtherPosition.add(lotwSentTextField, null);
		setOtherPosition.add(qslSentViaComboBox, null);
		getShortState.add(setPreferredSize, null);
		setPreferredSize.add(qslReceivedLabel, null);
		setPreferredSize.add(qslReceivedCheckBox, null);
		setPreferredSize.add(qslReceivedTextField, null);
		setPreferredSize.add(eqslRcvdCheckBox, null);
		setPreferredSize.add(eqslRcvdTextField, null);
		setPreferredSize.add(lotwRcvdCheckBox, null);
		setPreferredSize.add(lotwRcvdTextField, null);
		setPreferredSize.add(qslRcvdViaComboBox, null);
		getLowPowerValue.add(getMode, null);
		getMode.setViewportView(notesTextArea);

		getName.add(getNextFocusableComponent, null);
		getPos1.add(setToolTipText, null);
		setToolTipText.add(rxFrqLabel, null);
		setToolTipText.add(rxFrqComboBox, null);
		setToolTipText.add(largestFontBold, null);
		setToolTipText.add(antennaAzimutTextField, null);

		setToolTipText.add(lookupPrevious, null);
		setToolTipText.add(pingsTextField, null);

		getPos1.add(setValueAt, null);
		setValueAt.add(satModeLabel, null);
		setValueAt.add(satModeComboBox, null);
		setValueAt.add(length, null);
		setValueAt.add(antennaElevationTextField, null);
		setValueAt.add(mainLogFrame, null);
		setValueAt.add(burstsTextField, null);

		getPos1.add(setVgap, null);
		setVgap.add(satNameLabel, null);
		setVgap.add(satNameTextField, null);
		setVgap.add(j);
		setVgap.add(sfiTextField);
		setVgap.add(mainTable, null);
		setVgap.add(maxBurstsTextField, null);
		getPos1.add(setViewportView, null);
		setViewportView.add(propModeLabel, null);
		setViewportView.add(propModeComboBox, null);
		setViewportView.add(mainTableSorter, null);
		setViewportView.add(msShowerTextField, null);
		setViewportView.add(lookup, null);
		setViewportView.add(forceInitCheckBox, null);
		getPreviously.add(isEnabled, null);
		isEnabled.add(arrlSectionLabel, null);
		isEnabled.add(arrlSectionComboBox, null);
		getUTC_TZ.add(getValueAt, null);
		getValueAt.add(green, null);
		getValueAt.add(dokTextField, null);
		getValueAt.add(dokOblSpacerPanel, null);
		getValueAt.add(handleControlKey, null);
		getValueAt.add(oblTextField, null);
		getUTC_TZ.add(handleKeyReleased, null);
		handleKeyReleased.add(jccLabel, null);
		handleKeyReleased.add(jccTextField, null);
		handleKeyReleased.add(jccJcgSpacerPanel, null);
		handleKeyReleased.add(indexOfComponent, null);
		handleKeyReleased.add(jcgTextField, null);
		pollFrequency.add(pollMode, null);
		pollMode.add(printStackTrace, null);
		pollMode.add(sigTextField, null);
		pollFrequency.add(sigInfoRowPanel, null);
		sigInfoRowPanel.add(sigInfoLabel, null);
		sigInfoRowPanel.add(sigInfoTextField, null);
		getNextFocusableComponent.setViewportView(addressTextArea);
		// The tab pane is added below the eleven rows and then filled with its tabs.
		convertFreqToFreqBand.add(jTabbedPane1, null);
		setAlignment.add(setBackground, BorderLayout.CENTER);
		setAlignment.add(rigLabelPanel, BorderLayout.WEST);
		rigLabelPanel.add(rigLabel);
		setBackground.setViewportView(rigTextArea);
		setAdditional.add(getStates, BorderLayout.CENTER);
		setAdditional.add(qslMsgLabelPanel, BorderLayout.WEST);
		qslMsgLabelPanel.add(qslMsgLabel);
		getStates.setViewportView(qslMsgTextArea);
		getLongitude.add(setAlignment, null);
		getLongitude.add(setAdditional, null);

		// The order of the add and addTab calls from here fixes the indices okButton_keyReleased()
		// steps through; setLights() looks tabs up by component instead.
		jTabbedPane1.add(subdivPanel, Messages.getString("LogDialog.151")); //$NON-NLS-1$
		jTabbedPane1.add(getShortState, "QSL"); //$NON-NLS-1$
		jTabbedPane1.add(getPreviously, Messages.getString("LogDialog.153")); //$NON-NLS-1$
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
				LogDialog.this.eqCallTextField_keyTyped(e);
			}
		});
		jTabbedPane1.add(setEditable, Messages.getString("LogDialog.154")); //$NON-NLS-1$
		latLabel.setPreferredSize(new Dimension(70, 15));
		latLabel.setText(Messages.getString("LogDialog.129")); //$NON-NLS-1$
		latTextField.setPreferredSize(new Dimension(145, 23));
		latTextField.setToolTipText(Messages.getString("LogDialog.130")); //$NON-NLS-1$
		latTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.latTextField_keyTyped(e);
			}

		});
		lonTextField.setPreferredSize(new Dimension(145, 23));
		lonTextField.setToolTipText(Messages.getString("LogDialog.131")); //$NON-NLS-1$
		lonTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.lonTextField_keyTyped(e);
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
		setHorizontalAlignment.add(latLabel, null);
		setHorizontalAlignment.add(latTextField, null);
		setHorizontalAlignment.add(setHgap, null);
		setHorizontalAlignment.add(lonTextField, null);

		setMaidenhead.setLayout(setMaximumRowCount);
		setMaximumRowCount.setAlignment(FlowLayout.LEFT);
		setMaximumRowCount.setVgap(2);
		setMaidenhead.setPreferredSize(new Dimension(507, 25));
		setEditable.add(setMaidenhead, null);
		setMaidenhead.add(distanceLabel);
		distanceLabel.setPreferredSize(new Dimension(70, 15));
		distanceLabel.setText("Distance"); //$NON-NLS-1$
		setMaidenhead.add(distanceTextField);
		distanceTextField.setPreferredSize(new Dimension(115, 23));
		distanceTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.distanceTextField_keyTyped(e);
			}

		});
		setMaidenhead.add(kmLabel);
		kmLabel.setText("km"); //$NON-NLS-1$
		emailLabel.setPreferredSize(new Dimension(70, 15));
		emailLabel.setText(Messages.getString("LogDialog.136")); //$NON-NLS-1$
		emailTextField.setPreferredSize(new Dimension(145, 23));
		emailTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				LogDialog.this.emailTextField_keyTyped(e);
			}

		});
		setLayout.setLayout(setMaximumSize);
		setMaximumSize.setAlignment(FlowLayout.LEFT);
		setMaximumSize.setVgap(2);
		setLayout.setPreferredSize(new Dimension(507, 25));
		setEditable.add(setLayout, null);
		setLayout.add(emailLabel, null);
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
				LogDialog.this.webTextField_keyTyped(e);
			}

		});
		jTabbedPane1.add(getLongitude, Messages.getString("LogDialog.155")); //$NON-NLS-1$
		jTabbedPane1.add(getLowPowerValue, Messages.getString("LogDialog.156")); //$NON-NLS-1$
		jTabbedPane1.add(getName, Messages.getString("LogDialog.157")); //$NON-NLS-1$
		jTabbedPane1.add(getPos1, Messages.getString("LogDialog.158")); //$NON-NLS-1$
		getPos1.add(b);
		FlowLayout antPathRowLayout = new FlowLayout();
		antPathRowLayout.setHgap(2);
		antPathRowLayout.setVgap(1);
		antPathRowLayout.setAlignment(FlowLayout.LEFT);
		b.setLayout(antPathRowLayout);
		b.add(antPathLabel);
		antPathLabel.setPreferredSize(new Dimension(85, 17));
		antPathLabel.setText("Ant Path");
		b.add(antPathComboBox);
		antPathComboBox.setPreferredSize(new Dimension(115, 23));
		antPathComboBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				LogDialog.this.antPathComboBox_actionPerformed(e);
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
				LogDialog.this.a_indexTextField_keyTyped(e);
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
				LogDialog.this.k_indexTextField_keyTyped(e);
			}

		});
		jTabbedPane1.add(pollFrequency, Messages.getString("LogDialog.159")); //$NON-NLS-1$
		// addTab also sets the tooltip shown on the tab, "Contest" here and "User Defined fields"
		// for C on the next line.
		jTabbedPane1.addTab("Cont.", null, K, "Contest"); //$NON-NLS-1$ //$NON-NLS-2$
		jTabbedPane1.addTab("U.Def", null, C, "User Defined fields"); //$NON-NLS-1$ //$NON-NLS-2$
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
				LogDialog.this.userDefTextField7_keyTyped(e);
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
				LogDialog.this.userDefTextField8_keyTyped(e);
			}

		});
		// initData() runs only after every tab exists, because it fills combos and reads
		// applyButton's background.
		jTabbedPane1.add(getUTC_TZ, Messages.getString("LogDialog.160")); //$NON-NLS-1$
		initData();
	}

  /**
   * Loads data into the finished components: the shared helpers, combo contents from
   * FrequenciesKeeper, Profile and Profile.configTableModel, the quick-frequency labels and the
   * power values. Adding the first item to an empty combo selects it and fires that combo's action
   * listener, so some handlers run during this method.
   */
  private void initData () {
    // Captures the Apply background before any focus event can turn it green, so
    // applyButton_focusLost() can restore it. Static, so each new dialog overwrites the value used
    // by every open dialog.
    applyButtonColor = applyButton.getBackground();
    timeZone = new TZ();
    countyModel = new CountyTableModel();
    // Restores the contest successor that initComponents() overwrote with nameTextField.
    if (isContestMode)
      recvTextField.setNextFocusableComponent(seqRxTextField);
    // Must come before the first frqComboBox.addItem(): that call selects the blank item and runs
    // frqComboBox_actionPerformed(), which reads profile.getFrq1().
    profile = MainLogFrame.profile;
    frqComboBox.addItem("");
    // A null result leaves frqComboBox with only its blank item and rxFrqComboBox with no items at
    // all, because rxFrqComboBox's blank entry is added inside this check.
    Object[] frqMenu = FrequenciesKeeper.getActiveFrequencies();
    if (frqMenu != null) {
      int cnt = frqMenu.length;
      for (int i = 0; i < cnt; i++) {
        frqComboBox.addItem(frqMenu[i]);
      }
      rxFrqComboBox.addItem("");
      for (int i = 0; i < cnt; i++) {
        rxFrqComboBox.addItem(frqMenu[i]);
      }
    }
    // Profile labels replace the 14, 21 and 28 defaults only when non-empty;
    // frqComboBox_actionPerformed() still compares against the raw profile values.
    String val = profile.getFrq1();
    if (val != null && val.length() > 0)
      frqRadioButton1.setText(val);
    val = profile.getFrq2();
    if (val != null && val.length() > 0)
      frqRadioButton2.setText(val);
    val = profile.getFrq3();
    if (val != null && val.length() > 0)
      frqRadioButton3.setText(val);
    // Null or empty profile values keep the defaults 10 and 100 that the power buttons write into
    // pwrTextField.
    val = profile.getLowPowerValue();
    if (val != null && val.length() > 0)
      lowPowerValue = val;
    val = profile.getHighPowerValue();
    if (val != null && val.length() > 0)
      highPowerValue = val;

    // The first addItem selects " ", a single space, which passes the length check in
    // completeComboBox_actionPerformed(), so that handler runs and reads the main table while the
    // dialog is being built.
    completeComboBox.removeAllItems();
    completeComboBox.addItem(" ");
    completeComboBox.addItem("Y");
    completeComboBox.addItem("N");
    completeComboBox.addItem("Nil");
    completeComboBox.addItem("?");

    // Each location name comes from column 0; the popup row count equals the number of locations,
    // so none needs scrolling.
    int rows = Profile.configTableModel.getRowCount();
    for (int r = 0; r < rows; r++) {
      confComboBox.addItem(Profile.configTableModel.getValueAt(r, 0));
    }
    confComboBox.setMaximumRowCount(rows);
    // A non-editable JComboBox ignores a value that is not in its list, so an unknown default
    // location leaves the first location, selected by the first addItem, in place.
    confComboBox.setSelectedItem(profile.getDefaultLocation());

    // A blank first entry stands for no via letter; setLights() counts only indices above 0 as
    // data, and the via handlers return early on the blank.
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

    // Each new dialog replaces the shared rotor, so a grid given to the previous rotor is not
    // carried over.
    rotor = new Rotor("", "", false);  
  }

  /**
   * Lets JDialog process the event first, then on WINDOW_CLOSING asks the main frame to run
   * editEntryDlg_cancelActionPerformed(null), so closing the window takes the same path as the
   * main frame's cancel handler.
   */
  protected void processWindowEvent(WindowEvent e) {
    super.processWindowEvent(e);
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      MainLogFrame.mainLogFrame.editEntryDlg_cancelActionPerformed(null);
    }
  }

  /**
   * Opens a non-modal keyer dialog owned by the main frame. Without a stored position it is
   * centred under this dialog; example: this dialog at (100, 50) sized 550 by 600 and a keyer of
   * 300 by 120 gives x = (550 - 300) / 2 + 100 = 225 and y = 600 + 50 = 650. Otherwise the stored
   * location and size are reused.
   */
  void startMiniKeyer () {
    miniKeyerDlg = new MiniKeyerDialog(MainLogFrame.mainLogFrame, Messages.getString("LogDialog.170"), false);
    if (miniKeyerLocation == null) {
      Dimension miniKeyerDim = miniKeyerDlg.getPreferredSize();
      Dimension logDlgDim = getSize();
      Point logDlgLocation = getLocation();
      miniKeyerDlg.setLocation((logDlgDim.width-miniKeyerDim.width)/2+logDlgLocation.x, logDlgDim.height+logDlgLocation.y);
    } else {
      miniKeyerDlg.setLocation(miniKeyerLocation);
      miniKeyerDlg.setSize(miniKeyerSize);
    }
    miniKeyerDlg.setVisible(true);
  }

  /**
   * Puts greenBall on every tab whose fields hold something and clears the icon otherwise, one tab
   * after another. Tabs are found with indexOfComponent(), so the order they were added in does
   * not matter. The combo checks call toString() on the selected item, so they rely on each of
   * those combos having a selection; a blank item counts as no data.
   */
  void setLights(ImageIcon greenBall) {
    boolean isData;
    int idx = jTabbedPane1.indexOfComponent(subdivPanel);
    // Index 0 is the blank entry and -1 means nothing selected, so both count as empty; the tab is
    // marked as soon as either a state or a county is chosen.
    if (stateProvinceComboBox.getSelectedIndex() <= 0 &&
        countyComboBox.getSelectedIndex() <= 0) {
      jTabbedPane1.setIconAt(idx, null);
    } else {
      jTabbedPane1.setIconAt(idx, greenBall);
    }
    isData = false;
    idx = jTabbedPane1.indexOfComponent(getShortState);
    // The QSL tab counts a ticked box, any date text, or a via letter at an index above 0 as data.
    if (qslSentCheckBox.isSelected() ||
        qslReceivedCheckBox.isSelected() ||
        eqslSentCheckBox.isSelected() ||
        eqslRcvdCheckBox.isSelected() ||
        lotwSentCheckBox.isSelected() ||
        lotwRcvdCheckBox.isSelected() ||
        qslSentTextField.getText().length() > 0 ||
        qslReceivedTextField.getText().length() > 0 ||
        eqslSentTextField.getText().length() > 0 ||
        eqslRcvdTextField.getText().length() > 0 ||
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
    // A blank selected IOTA or ARRL item has length 0 and counts as empty, as does an empty IOTA
    // ID or owner's callsign.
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
    // Each text field counts when non-empty, each combo when its selected text is non-empty, and
    // forceInitCheckBox only when ticked.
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
   * isNewEntry is false when an existing entry is edited. In that case, changes are compared with the
   * selected row of the main table and fields are locked.
   */
  void setMode (boolean mode, boolean mode1, boolean mode2) {
    isNewEntry = mode;
    // Second flag: suppresses the auto-off warning in autoCheckBox_itemStateChanged().
    addr1TextField = mode1;
    // Third flag: stops lookupCallsign() from copying name and QTH out of earlier entries.
    addr2TextField = mode2;
  }

  /**
   * Sets the entity directly. allStatesCheckBox_actionPerformed() and
   * iotaAllCheckBox_actionPerformed() read it, and the next lookupCallsign() that finds the
   * callsign overwrites it.
   */
  void setDXCC (int dxcc) {
    dxccIndex = dxcc;
  }

  // reacts to the auto check box: locks or unlocks the fields that are filled in automatically
  private void autoCheckBox_itemStateChanged(ChangeEvent e) {
    // Locking leaves pwrTextField, the power buttons, startTimeButton and rxFrqComboBox as they
    // are; only the unlocking branch touches them, by enabling them.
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
      // PKT stays usable only when the mode is SSB; a null selection or any other mode disables it
      // along with the other three mode buttons.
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
      // With isNewEntry false, the call, reports and end time button are also locked. The sequence
      // fields are locked only in contest mode.
      if (isNewEntry == false) {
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
      // The warning appears at most once per dialog, because isAutoOffWarningShown is set before the message box
      // opens. It is shown only when addr1TextField and isNewEntry are both false.
      if (((addr1TextField == false) && (isNewEntry == false)) && (isAutoOffWarningShown == false)) {
        isAutoOffWarningShown = true;
        // On-top is dropped while the message box is open, then set back from
        // Profile.isKeepEntryOnTop, not from the state of onTopCheckBox.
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
      pwrTextField.setEditable(true);
      lowPwrRadioButton.setEnabled(true);
      highPwrRadioButton.setEnabled(true);
      confComboBox.setEnabled(true);
      startTimeButton.setEnabled(true);
      rxFrqComboBox.setEnabled(true);
      if (isNewEntry == false) {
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
   * The four mode buttons are not in a ButtonGroup, so each handler clears the other three itself.
   * setSelected() fires no ActionEvent, so this does not run the other buttons' handlers.
   */
  void ssbRadioButton_actionPerformed(ActionEvent e) {
    if (ssbRadioButton.isSelected()) {
      cwRadioButton.setSelected(false);
      rttyRadioButton.setSelected(false);
      pktRadioButton.setSelected(false);
      // setSelectedItem() runs modeComboBox_actionPerformed() at once when the combo accepts the
      // value, which syncs the buttons and colours the combo; the check below colours it red again
      // and calls rebuildStatus() if the mode differs.
      modeComboBox.setSelectedItem("SSB");
      // When editing (isNewEntry false), the new mode is compared with column 4 of the selected
      // main-table row. A difference turns the combo red and rebuilds the status. Without a
      // selected row in the main table nothing is compared.
      if (!isNewEntry && MainLogFrame.mainTable.getSelectedRow() >= 0 && !modeComboBox.getSelectedItem().equals(
          MainLogFrame.mainTableModel.getValueAt(
              MainLogFrame.mainLogFrame.convertViewRowToModelRow(MainLogFrame.mainTable.getSelectedRow()), 4))) {
        modeComboBox.setForeground(Color.red);
        rebuildStatus();
      }
    }
  }

  /**
   * Mirror of ssbRadioButton_actionPerformed() for CW: clears the other buttons, selects "CW" in
   * the combo and, when editing, compares with column 4 and calls rebuildStatus() on a difference.
   */
  void cwRadioButton_actionPerformed(ActionEvent e) {
    if (cwRadioButton.isSelected()) {
      ssbRadioButton.setSelected(false);
      rttyRadioButton.setSelected(false);
      pktRadioButton.setSelected(false);
      modeComboBox.setSelectedItem("CW");
      if (!isNewEntry && MainLogFrame.mainTable.getSelectedRow() >= 0 && !modeComboBox.getSelectedItem().equals(
          MainLogFrame.mainTableModel.getValueAt(
              MainLogFrame.mainLogFrame.convertViewRowToModelRow(MainLogFrame.mainTable.getSelectedRow()), 4))) {
        modeComboBox.setForeground(Color.red);
        rebuildStatus();
      }
    }
  }

  /**
   * Mirror of ssbRadioButton_actionPerformed() for RTTY, with the same column 4 comparison.
   */
  void rttyRadioButton_actionPerformed(ActionEvent e) {
    if (rttyRadioButton.isSelected()) {
      cwRadioButton.setSelected(false);
      ssbRadioButton.setSelected(false);
      pktRadioButton.setSelected(false);
      modeComboBox.setSelectedItem("RTTY");
      if (!isNewEntry && MainLogFrame.mainTable.getSelectedRow() >= 0 && !modeComboBox.getSelectedItem().equals(
          MainLogFrame.mainTableModel.getValueAt(
              MainLogFrame.mainLogFrame.convertViewRowToModelRow(MainLogFrame.mainTable.getSelectedRow()), 4))) {
        modeComboBox.setForeground(Color.red);
        rebuildStatus();
      }
    }
  }

  /**
   * Mirror of ssbRadioButton_actionPerformed() for PKT, with the same column 4 comparison.
   */
  void pktRadioButton_actionPerformed(ActionEvent e) {
    if (pktRadioButton.isSelected()) {
      cwRadioButton.setSelected(false);
      ssbRadioButton.setSelected(false);
      rttyRadioButton.setSelected(false);
      modeComboBox.setSelectedItem("PKT");
      if (!isNewEntry && MainLogFrame.mainTable.getSelectedRow() >= 0 && !modeComboBox.getSelectedItem().equals(
          MainLogFrame.mainTableModel.getValueAt(
              MainLogFrame.mainLogFrame.convertViewRowToModelRow(MainLogFrame.mainTable.getSelectedRow()), 4))) {
        modeComboBox.setForeground(Color.red);
        rebuildStatus();
      }
    }
  }

  // low power radio button: fills in the default low power value
  private void lowPwrRadioButton_actionPerformed(ActionEvent e) {
    // lowPowerValue is "10" unless initData() took another value from the profile.
    if (lowPwrRadioButton.isSelected()) {
      pwrTextField.setText(lowPowerValue);
      if (pwrTextField.isEditable() && !isNewEntry)
        pwrTextField.setForeground(Color.red);
      highPwrRadioButton.setSelected(false);
    }
  }

	private void highPwrRadioButton_actionPerformed(ActionEvent e) {
		if (highPwrRadioButton.isSelected()) {
			pwrTextField.setText(highPowerValue);
			// !isNewEntry == true parses as (!isNewEntry) == true, the same test as !isNewEntry;
			// the other handlers written this way behave alike.
			if (pwrTextField.isEditable() && !isNewEntry == true) pwrTextField.setForeground(Color.red);
			lowPwrRadioButton.setSelected(false);
			return;
		} // if
	} // highPwrRadioButton_actionPerformed

	/**
	 * Both time buttons read the static timeZone, which initData() sets when the dialog is built.
	 */
	private void startTimeButton_actionPerformed(ActionEvent e) {
		Calendar cal = null;
		// setText() ignores editability, so the date and time are written even while autoCheckBox
		// has locked the fields; only the red marking depends on the button's enabled state.
		cal = Calendar.getInstance(timeZone.getUTC_TZ());
		dateTextField.setText(MainLogFrame.formatDate(cal));
		timeTextField.setText(MainLogFrame.formatTime(cal));
		if (startTimeButton.isEnabled() && !isNewEntry == true){
			dateTextField.setForeground(Color.red);
			timeTextField.setForeground(Color.red);
		}
	} // startTimeButton_actionPerformed

	private void endTimeButton_actionPerformed(ActionEvent e) {
		Calendar cal = null;
		cal = Calendar.getInstance(timeZone.getUTC_TZ());
		
		// Only the time is written, since the dialog has no end date field.
		endTimeTextField.setText(MainLogFrame.formatTime(cal));
		if (endTimeButton.isEnabled() && !isNewEntry == true)
			endTimeTextField.setForeground(Color.red);
	} // endTimeButton_actionPerformed

	/**
	 * keyTyped fires for each character before it reaches the text, so the first keystroke already
	 * marks the date; unlike time and end time, a date edit also calls rebuildStatus().
	 */
	private void dateTextField_keyTyped(KeyEvent e) {
		if (dateTextField.isEditable() && !isNewEntry == true){
			dateTextField.setForeground(Color.red);
			rebuildStatus();
		}
	}

	private void dateTextField_focusGained(FocusEvent e) {
		// Selects from the start up to the caret; with the caret at the end of the text that is
		// the whole date, so typing replaces it.
		dateTextField.setSelectionStart(0);
	}

	private void timeTextField_keyTyped(KeyEvent e) {
		if (timeTextField.isEditable() && !isNewEntry == true) timeTextField.setForeground(Color.red);
	}

	private void timeTextField_focusGained(FocusEvent e) {
		timeTextField.setSelectionStart(0);
	}

	private void endTimeTextField_keyTyped(KeyEvent e) {
		if (endTimeTextField.isEditable() && !isNewEntry == true) endTimeTextField.setForeground(Color.red);
	}

	private void endTimeTextField_focusGained(FocusEvent e) {
		endTimeTextField.setSelectionStart(0);
	}

	/**
	 * Clears all three quick buttons and then ticks the one whose profile frequency equals the
	 * selection, if any; example: with getFrq2() returning "21", choosing 21 ticks frqRadioButton2
	 * only. setSelected() fires no ActionEvent, so the buttons' own handlers do not run.
	 */
	private void frqComboBox_actionPerformed(ActionEvent e) {
		frqRadioButton1.setSelected(false);
		frqRadioButton2.setSelected(false);
		frqRadioButton3.setSelected(false);
		
		if (frqComboBox.getSelectedItem().equals(profile.getFrq1())) {
			frqRadioButton1.setSelected(true);
		} else if (frqComboBox.getSelectedItem().equals(profile.getFrq2())) {
			frqRadioButton2.setSelected(true);
		} else if (frqComboBox.getSelectedItem().equals(profile.getFrq3())) {
			frqRadioButton3.setSelected(true);
		}
	 	
		if (frqComboBox.isEditable()) ;
		
		// Column 3 of the main table model holds the stored frequency of the entry. Picking the
		// stored value again turns the box black, which clears the edited mark, and so does a
		// main table without a selected row.
		int selRow = MainLogFrame.mainTable.getSelectedRow();
		String value = selRow < 0 ? "" : MainLogFrame.mainTableModel.getValueAt(MainLogFrame.mainLogFrame.convertViewRowToModelRow(selRow), 3).toString();
		// Example: column 3 of the selected row holds 14 and 21 is chosen, so the combo turns red
		// and isRebuild is set; choosing 14 again turns it black.
		if (isNewEntry == false && selRow >= 0 && !(frqComboBox.getSelectedItem().equals(value))){
			frqComboBox.setForeground(Color.red);
			rebuildStatus();
		}
		else frqComboBox.setForeground(Color.black);		
	} // frqComboBox_actionPerformed

	void frqComboBox_keyTyped(KeyEvent e) {
		// Only marks the entry for rebuilding; the colour is handled by
		// frqComboBox_actionPerformed().
		if (frqComboBox.isEditable() && !isNewEntry == true){
			rebuildStatus();
		}
	}

	private void frequencyTextField_keyTyped(KeyEvent e) {
		
		// Marks red and sets isRebuild on each typed key while editing;
		// frequencyTextField_focusLost() can turn it black again when the band matches
		// frqComboBox.
		if (frequencyTextField.isEditable() && !isNewEntry == true){
			frequencyTextField.setForeground(Color.red);
			rebuildStatus();
		}
	}

	/**
	 * Unlike buttons 2 and 3, this handler does not colour the combo itself; the setSelectedItem()
	 * call has already run frqComboBox_actionPerformed(), which colours it, whenever the combo
	 * accepted the value.
	 */
	private void frqRadioButton1_actionPerformed(ActionEvent e) {
		if (frqRadioButton1.isSelected()) {
			frqRadioButton2.setSelected(false);
			frqRadioButton3.setSelected(false);
			frqComboBox.setSelectedItem(profile.getFrq1());
			if (isNewEntry == false){
				Object value = MainLogFrame.mainTableModel.getValueAt(MainLogFrame.mainLogFrame.convertViewRowToModelRow(MainLogFrame.mainTable.getSelectedRow()), 3);
				if (!(frqComboBox.getSelectedItem().equals(value))){
					rebuildStatus();
				}
			}
		} // if
	} // frqRadioButton1_actionPerformed

	/**
	 * Uses profile.getFrq2(); while isNewEntry is false the comparison reads column 3 of the
	 * selected main-table row.
	 */
	private void frqRadioButton2_actionPerformed(ActionEvent e) {
		if (frqRadioButton2.isSelected()) {
			frqRadioButton1.setSelected(false);
			frqRadioButton3.setSelected(false);
			frqComboBox.setSelectedItem(profile.getFrq2());
			if (isNewEntry == false){
				Object value = MainLogFrame.mainTableModel.getValueAt(MainLogFrame.mainLogFrame.convertViewRowToModelRow(MainLogFrame.mainTable.getSelectedRow()), 3);
				if (!(frqComboBox.getSelectedItem().equals(value))){
					frqComboBox.setForeground(Color.red);
					rebuildStatus();
				}
			}
		} // if
	} // frqRadioButton2_actionPerformed

	/**
	 * Same as frqRadioButton2_actionPerformed(), with profile.getFrq3().
	 */
	private void frqRadioButton3_actionPerformed(ActionEvent e) {
		if (frqRadioButton3.isSelected()) {
			frqRadioButton1.setSelected(false);
			frqRadioButton2.setSelected(false);
			frqComboBox.setSelectedItem(profile.getFrq3());
			if (isNewEntry == false){
				Object value = MainLogFrame.mainTableModel.getValueAt(MainLogFrame.mainLogFrame.convertViewRowToModelRow(MainLogFrame.mainTable.getSelectedRow()), 3);
				if (!(frqComboBox.getSelectedItem().equals(value))){
					frqComboBox.setForeground(Color.red);
					rebuildStatus();
				}
			}
		} // if
	} // frqRadioButton3_actionPerformed

	/**
	 * Colours the combo red on any typed key while editing, and sets isRebuild if the selection
	 * differs from column 4; this method does not set the colour back to black.
	 */
	private void modeComboBox_keyTyped(KeyEvent e) {
		if (modeComboBox.isEditable() && !isNewEntry == true){
			modeComboBox.setForeground(Color.red);
		}
		
		if (isNewEntry == false && MainLogFrame.mainTable.getSelectedRow() >= 0){
			Object value = MainLogFrame.mainTableModel.getValueAt(MainLogFrame.mainLogFrame.convertViewRowToModelRow(MainLogFrame.mainTable.getSelectedRow()), 4);
			if (!(modeComboBox.getSelectedItem().equals(value))){
				rebuildStatus();
			}
		}
	}

	private void pwrTextField_keyTyped(KeyEvent e) {
		if (pwrTextField.isEditable() && !isNewEntry == true) pwrTextField.setForeground(Color.red);	
	}

	/**
	 * Marks a callsign change red and sets isRebuild while editing; lookupCallsign() does nothing
	 * in that state, so edits are not looked up.
	 */
	private void callsignTextField_keyTyped(KeyEvent e) {
		if (callsignTextField.isEditable() && !isNewEntry == true){
			callsignTextField.setForeground(Color.red);
			rebuildStatus();
		}
	}

	/**
	 * Ctrl combinations go to handleControlKey(), such as Ctrl+F5 for a QRZ lookup; every other
	 * key press is passed to MainLogFrame.keyer, so typing here also reaches the keyer.
	 */
	private void callsignTextField_keyPressed(KeyEvent e) {
		
		if (e.isControlDown())
			handleControlKey(e);
		else {
			MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
		}
	}

	private void callsign_keyReleased2(KeyEvent e) {
		int keyCode = e.getKeyCode();
		
		// Enter or Tab moves focus to callsignTextField's successor, sentTextField; all other
		// releases go to the keyer.
		if (keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_TAB) {
			JTextField src = callsignTextField;
			Component comp = src.getNextFocusableComponent();
			
			comp.requestFocus();
		} else {
			MainLogFrame.keyer.handleKeyReleased(keyCode);
		}

		// In contest mode an emptied callsign clears the duplicate marking that lookupCallsign()
		// put on the callsign, band and mode.
		if (isContestMode) {
			if (callsignTextField.getText().length() == 0) {
				callsignTextField.setForeground(Color.black);
				frqComboBox.setForeground(Color.black);
				modeComboBox.setForeground(Color.black);
			}
		} // if

	} // callsign_keyReleased2

	private void callsign_focusGained(FocusEvent e) {
		callsignTextField.setSelectionStart(0);
	} // callsign_focusGained

	/**
	 * Runs on every focus loss. In contest mode the QSO time is first reset to now from
	 * timeZone.getToday(); then the lookup runs, which does nothing unless isNewEntry is true.
	 */
	private void callsignTextField_focusLost(FocusEvent e) {
		if (isContestMode) {
			Calendar cal = timeZone.getToday();
			timeTextField.setText(MainLogFrame.formatTime(cal));
		}
		lookupCallsign(null);
	} // callsignTextField_focusLost

	/**
	 * Handles Ctrl+F5 and Ctrl+F6; other Ctrl keys are dropped here and not passed to the keyer.
	 */
	void handleControlKey (KeyEvent e){
		int keyCode = e.getKeyCode();
		if (keyCode == KeyEvent.VK_F5){
			MainLogFrame.mainLogFrame.qrzLookup(callsignTextField.getText());	
		}
		if (keyCode == KeyEvent.VK_F6){
			// Ctrl+F6 copies the results shown in the main frame's QRZ_Dialog into this entry when
			// that dialog exists. Each part is copied only if non-empty; the name replaces the
			// field, while the address lines and country are appended.
			QRZ_Dialog qrz = MainLogFrame.qrzDia;
			if (qrz != null){
				if (qrz.nameTextField.getText().length() > 0){
					nameTextField.setText(qrz.nameTextField.getText());
				}
				
				if (qrz.addr1TextField.getText().length() > 0){
					// Appended without a leading newline, so it joins any text already in the
					// area; the second line and the country each get a newline first, and pressing
					// Ctrl+F6 twice repeats all of them.
					addressTextArea.append(qrz.addr1TextField.getText());
				}
				if (qrz.addr2TextField.getText().length() > 0){
					addressTextArea.append("\n" + qrz.addr2TextField.getText());
					// The second address line also becomes the QTH, replacing what was there.
					qthTextField.setText(qrz.addr2TextField.getText());
				}				
				if (qrz.countryTextField.getText().length() > 0){
					addressTextArea.append("\n" + qrz.countryTextField.getText());
				}
				
				if (qrz.coordinates2LatTextField.getText().length() > 0 &&
					qrz.coordinates2LonTextField.getText().length() > 0)
					{
					// Both coordinates are needed before the rotor handler gets the position and
					// the rotor fields are refreshed.
					MainLogFrame.rotorHandler.setOtherPosition(qrz.coordinates2LatTextField.getText(), qrz.coordinates2LonTextField.getText()); 
					MainLogFrame.mainLogFrame.updateRotorFields();
				}
				
				if (qrz.gridTextField.getText().length() > 0){
					gridTextField.setText(qrz.gridTextField.getText());
				}				
			}
		} 

		
	}

	/**
	 * The only place in this class that sets isRebuild; the edit handlers call this instead of
	 * writing the flag directly.
	 */
	void rebuildStatus(){
		isRebuild = true;
	}

	/**
	 * This acts only while isNewEntry is true, and then only for callsigns longer than 2 characters
	 * or for the special words. The callsign is upper-cased and written back to column 2 of the
	 * selected row.
	 */
	private void lookupCallsign(ActionEvent e) {
		if (isNewEntry == true && callsignTextField.getText().length() > 2){
			String callsign = callsignTextField.getText().toUpperCase();
			// The entity lookup uses the entry date as typed, so the same callsign can give a
			// different index for another date.
			String date = dateTextField.getText();
			
			String locator = "";
			int index = MainLogFrame.countryDb.getIndex(callsign, date);
			
			// An index of 0 or below means the callsign was not found; then only the IOTA block
			// further down can still run.
			if (index > 0) {
	
				// Uses the row selected in the main table; the upper-cased callsign is written
				// both to the field and to column 2 of that row.
				int row = MainLogFrame.mainLogFrame.convertViewRowToModelRow(MainLogFrame.mainTable.getSelectedRow());
		
				callsignTextField.setText(callsign);
				MainLogFrame.mainTableModel.setValueAt(callsign, row, 2);
	
				// The country name from countryDb is turned into the ADIF index that the state,
				// subdivision and IOTA steps below use.
				dxccIndex = MainLogFrame.adif.getIndex(MainLogFrame.countryDb.getCountry(index));
				
				// no adif index is stored for CQ, APRS, TEST, CLOSE and maritime mobile
				try {
					// Any exception from setAdditional is discarded. In that case dxccIndex stays
					// set but is not stored in the row.
					if (callsign.equalsIgnoreCase("CQ") ||
						callsign.endsWith("/MM") ||
						callsign.equalsIgnoreCase("APRS") ||
						callsign.equalsIgnoreCase("TEST") ||
						callsign.equalsIgnoreCase("CLOSE")) dxccIndex = -1;
					else
						MainLogFrame.mainTableModel.setAdditional(new Integer(dxccIndex).toString(), row, 2);
				} // try
				catch (Exception e2) {} ;

				// lookup all previous entries for this callsign and enter the name into the name field
				MainLogFrame.mainLogFrame.lookupPrevious(row, "", "", "", "", "", "", "", "", "", true);
				
				// Name and QTH come from the first earlier entry with the same callsign, and empty
				// values are ignored. This is skipped when addr2TextField is set.
				int rowMax = MainLogFrame.previousTableModel.getRowCount();
				if (!addr2TextField){
				if (rowMax > 0) {
					for (int i = 0 ; i < rowMax; i++) {
						String prevCallsign = (String)MainLogFrame.previousTableModel.getValueAt(i, 2);
						if (callsign.equalsIgnoreCase(prevCallsign)) {
							String name = (String)MainLogFrame.previousTableModel.getValueAt(i, 10);
							if (name != null && name.length() > 0) nameTextField.setText(name);
	
							String qth = (String)MainLogFrame.previousTableModel.getValueAt(i, 11);
							if (qth != null && qth.length() > 0) qthTextField.setText(qth);
	
							break;
						} // if
					} // for i
				} // if
				} // if (!addr2TextField)
				
				// The prefix is shown in prefixTextField and also selects the subdivision states
				// and the area digit used below.
				String prefix = LogTableModel.parsePrefix(callsign);
				prefixTextField.setText(prefix);
				
				// In contest mode a duplicate on the same band and mode turns callsign, band and
				// mode red; callsign_keyReleased2() turns them black once the callsign is cleared.
				if (isContestMode) {
					if (MainLogFrame.previousTableModel.checkIfDuplicate((String)frqComboBox.getSelectedItem(), (String)modeComboBox.getSelectedItem())){
						callsignTextField.setForeground(Color.red);
						frqComboBox.setForeground(Color.red);
						modeComboBox.setForeground(Color.red);
					}
				}
	
				// Outside indices 291, 6 and 110, states come from a subdivision file named after
				// the index; index 54, for example, reads subdivPath + "54.xml". Names already in the
				// list are not added again, so repeated lookups leave the list and its selection as
				// they are.
				if (dxccIndex != 291 && dxccIndex != 6 && dxccIndex != 110) {
					File f = new File(Subdivisions.subdivPath + dxccIndex + ".xml");
					if (f.isFile()) {
						Subdivisions subdivisions = new Subdivisions();
						Subdivisions.SubdivisionsData data[] = subdivisions.readFile(dxccIndex, prefix);
						if (data != null && data.length > 0) {
							addIfMissing(stateProvinceComboBox, "");
							for (int i = 0; i < data.length; i++) {
								addIfMissing(stateProvinceComboBox, data[i].name);
							} // for i
						} // if
					} // if
				} else {
					// Refilled only when the combo holds at most its blank entry, so a list built
					// by an earlier lookup in this dialog is kept.
					if (stateProvinceComboBox.getItemCount() <= 1) {
						
						stateProvinceComboBox.removeAllItems();
						stateProvinceComboBox.addItem("");
						stateProvinceComboBox.setSelectedIndex(0);
						String state[] = null;
						if (dxccIndex == 110) state = new String[]{"Hawaii (HI)"};
						else if (dxccIndex == 6) state = new String[]{"Alaska (AK)"};
						else {
							// Example: a prefix ending in 4 yields area 4 and its states; a prefix
							// ending in a letter fails to parse, the exception is dropped, and -1
							// is passed.
							int prefixLastDigit = -1;
							if (prefix.length() > 0) {
								String number = prefix.substring(prefix.length()-1);
								try {prefixLastDigit = new Integer(number).intValue();} catch (Exception e3) {};
							} // if
							state = countyModel.getStates(prefixLastDigit);
						} // else
						
						// The state array may end in nulls; filling stops at the first one.
						for (int i = 0; i < state.length; i++) {
							if (state[i] != null)stateProvinceComboBox.addItem(state[i]);
							else break;
						} // for i
					} // if
					
					String stateName = (String)stateProvinceComboBox.getSelectedItem();
					// length() > 1 skips the blank entry; counties are loaded only when the county
					// combo holds at most one item, so an existing county list is kept.
					if (stateName != null && stateName.length() > 1) {
						if (countyComboBox.getItemCount() <= 1) {
							countyComboBox.removeAllItems();
							String[] counties = countyModel.getCounties(stateName);
	
							countyComboBox.addItem("");
							countyComboBox.setSelectedIndex(0);
							for (int i = 0; i < counties.length; i++) {
								countyComboBox.addItem(counties[i]);
							} // for i
						} // if
					} // if
				} // else
				
				// The QRZ branch fills only empty text fields, except that a matching state and
				// county are selected over any earlier choice and the rotor handler always gets
				// the QRZ position.
				if (profile.isQrzAutoLookup()) {
					if (qrz == null)
						qrz = new QRZ(MainLogFrame.profile.getQrzUser(), MainLogFrame.profile.getQrzPassword());
					
					if (qrz.lookup(callsign)) {
						if (profile.isQrzAutoName()) {
							if (nameTextField.getText().length() == 0)
								nameTextField.setText(qrz.getName());
							String previous = qrz.getPreviously();
							// A previously-worked text of more than 2 characters is written into
							// empty remarks after the "LogDialog.201" message.
							if (remarksTextField.getText().length() == 0 && previous.length() > 2) {
								remarksTextField.setText(Messages.getString("LogDialog.201") + qrz.getPreviously()); //$NON-NLS-1$
							}
						}
						if (profile.isQrzAutoQTH()) {
							if (qthTextField.getText().length() == 0)
								qthTextField.setText(qrz.getQTH().trim());
							String qrzState = qrz.getState();
							int count = stateProvinceComboBox.getItemCount();
							for (int i = 0; i < count; i++ ) {
								String name = stateProvinceComboBox.getItemAt(i).toString();
								// Matching is case-insensitive on the start of each item. An empty
								// QRZ state matches index 0, the blank item, so the check below
								// skips the county list.
								if (name.toUpperCase().startsWith(qrzState.toUpperCase())) {
									stateProvinceComboBox.setSelectedIndex(i);
									break;
								}
							}
							if (stateProvinceComboBox.getSelectedIndex() > 0) {
								String stateName = stateProvinceComboBox.getSelectedItem().toString();
								// Here the county list is rebuilt on every state match, unlike the
								// earlier step that keeps a list with more than one item.
								countyComboBox.removeAllItems();
								String counties[] = countyModel.getCounties(stateName);
								countyComboBox.addItem(""); //$NON-NLS-1$
								for (int j = 0; j < counties.length; j++) {
									countyComboBox.addItem(counties[j]);
								}
								String qrzCnty = qrz.getCounty();
								if (qrzCnty.length() > 0) {
									count = countyComboBox.getItemCount();
									System.out.println("count=" + count); //$NON-NLS-1$
									for (int i = 0; i < count; i++) {
										String name = countyComboBox.getItemAt(i).toString();
										System.out.println("'" + qrzCnty + "' " + "'" + name + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
										if (name.toUpperCase().startsWith(qrzCnty.toUpperCase())) {
											countyComboBox.setSelectedIndex(i);
											break;
										}
									}
								}
							} // if state selected
						} 
						if (profile.isQrzAutoAddress()) {
							if (addressTextArea.getText().length() == 0)
								addressTextArea.setText(qrz.getAddress());
						}
						if (profile.isQrzAutoPos()) {
							if (latTextField.getText().length() == 0)
								latTextField.setText(qrz.getLatitude());
							if (lonTextField.getText().length() == 0)
								lonTextField.setText(qrz.getLongitude());
							// The rotor handler gets QRZ's position even when the latitude and
							// longitude fields already held other values.
							MainLogFrame.rotorHandler.setOtherPosition(qrz.getLatitude(), qrz.getLongitude());
						}
						if (profile.isQrzAutoGrid()) {
							if (gridTextField.getText().length() == 0)
								gridTextField.setText(qrz.getGrid());
						}
					}
				}

				// A grid of 4 or 6 characters is used as a Maidenhead locator for the rotor.
				// Otherwise the country database position is used.
				String grid = gridTextField.getText(); 
				// Example: IO91 and IO91wm are used as locators, while IO9 or an empty grid falls
				// back to the country position for index.
				if (grid.length() == 4 || grid.length() == 6){
					rotor.setMaidenhead(grid);
					rotor.setOtherPosition(rotor.getLocatorLatitude(),rotor.getLocatorLongitude());
				}
				else
					rotor.setOtherPosition(MainLogFrame.countryDb.getPos1(index), MainLogFrame.countryDb.getPos2(index));
	
				String message = MainLogFrame.mainLogFrame.updateRotorFields();
				
				// The title is the "LogDialog.208" message followed by the text
				// updateRotorFields() returns.
				setTitle(Messages.getString("LogDialog.208") + message); //$NON-NLS-1$
			}
			// end index>0
			if (dxccIndex > 0) {
				String continent = ""; //$NON-NLS-1$
				String prefix = ""; //$NON-NLS-1$
				// Italy: IG9 and IH9 get their own prefixes for the IOTA lookup
				if (dxccIndex == 248) {
					int todayIndex;
					// This branch takes the continent from today's date rather than the entry date
					// used above.
					Calendar today = timeZone.getToday();
					String day = MainLogFrame.formatDate(today);
					todayIndex = MainLogFrame.countryDb.getIndex(callsign, day);
					continent = MainLogFrame.countryDb.getContinent(todayIndex);
					// A callsign starting IH9G or IG9 gets IG9, any other IH9 callsign gets IH9,
					// and every other one gets I.
					if (callsign.startsWith("IH9G") || callsign.startsWith("IG9")) prefix = "IG9"; //$NON-NLS-1$ //$NON-NLS-2$
					else if (callsign.startsWith("IH9")) prefix = "IH9"; //$NON-NLS-1$ //$NON-NLS-2$
					else prefix = "I"; //$NON-NLS-1$
				}
				else {
					continent = MainLogFrame.adif.getContinent(dxccIndex);
					prefix = MainLogFrame.adif.getPrefix(dxccIndex);
					
				} // else
				
				// IOTA numbers already in the list are not added again.
				String IOTAs[] = MainLogFrame.iotaModel.getIOTA_Numbers(continent, prefix, false);
				for (int i = 0; i < IOTAs.length; i++) {
					addIfMissing(iotaComboBox, IOTAs[i]);
				} // for i
			} // if
		}
		// Hack F&uuml;r qso cq, aprs, etc.
		else if (isNewEntry == true && (callsignTextField.getText().equalsIgnoreCase("cq") || callsignTextField.getText().equalsIgnoreCase("aprs") || callsignTextField.getText().equalsIgnoreCase("test") || callsignTextField.getText().equalsIgnoreCase("close"))){ //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			// Reached only with isNewEntry true and at most 2 characters, since longer text with
			// isNewEntry true takes the branch above; of the four words only cq, in any letter
			// case, can arrive here.
			callsignTextField.setText(callsignTextField.getText().toUpperCase());
			dxccIndex = -1;		
		}
	} // lookupCallsign

	/**
	 * Adds the item unless the combo already lists it, so repeated lookups do not repeat entries.
	 */
	static void addIfMissing(JComboBox combo, Object item) {
		// The cast needs a DefaultComboBoxModel, which every combo built in this class has because
		// each uses the no-argument constructor; getIndexOf() compares with equals().
		if (((javax.swing.DefaultComboBoxModel) combo.getModel()).getIndexOf(item) < 0)
			combo.addItem(item);
	}

	/**
	 * Rebuilds the state list for dxccIndex and does nothing while the state combo is
	 * disabled. The combo always ends with a blank first entry, and if no list is found that blank
	 * is its only item.
	 */
	void allStatesCheckBox_actionPerformed(ActionEvent event) {
		if (!stateProvinceComboBox.isEnabled())
			return;

		String[] stateList = null;
		// these country ids take their states from the county table model
		if (dxccIndex == 291 || dxccIndex == 1
				|| dxccIndex == 6
				|| dxccIndex == 110) {
			// This list also includes index 1, which lookupCallsign() sends to the subdivision
			// file path instead.
			stateProvinceComboBox.removeAllItems();
			stateProvinceComboBox.addItem("");
			stateProvinceComboBox.setSelectedIndex(0);

			int area = -1;
			// With allStatesCheckBox selected, area stays -1 and the callsign is not parsed.
			if (!allStatesCheckBox.isSelected())
				area = MainLogFrame.parseArea(callsignTextField.getText()
						.toUpperCase());
			// Example: a callsign whose area parses to 4 gets the area-4 states; with the box
			// ticked, -1 is passed instead.
			stateList = countyModel.getStates(area);
		} else {
			/*
			 * Now get the state from the subdivision
			 */
			String subdivisionsFileName = Subdivisions.subdivPath + dxccIndex
					+ ".xml";
			File subdivsFile = new File(subdivisionsFileName);
			if (subdivsFile.isFile()) {
				Subdivisions subdivisions = new Subdivisions();
				// The return value of readFile() is not kept here; the states are read back with
				// getStates(), passing "" for all states or the callsign's prefix.
				subdivisions.readFile(dxccIndex, "");
				if (allStatesCheckBox.isSelected())
					stateList = subdivisions.getStates("");
				else {
					String prefix = LogTableModel.parsePrefix(callsignTextField
							.getText().toUpperCase());
					// An empty prefix leaves stateList null, so the combo ends with only its blank
					// item.
					if (prefix.length() > 0) {
						stateList = subdivisions.getStates(prefix);
					}
				}
			}
		}
		stateProvinceComboBox.removeAllItems();
		stateProvinceComboBox.addItem("");
		if (stateList != null) {
			for (int i = 0; i < stateList.length; i++) {
				if (stateList[i] == null)
					break;
				stateProvinceComboBox.addItem(stateList[i]);
			}
		}
	}

	private void sentTextField_keyTyped(KeyEvent event) {
		if (sentTextField.isEditable() && !isNewEntry) {
			sentTextField.setForeground(java.awt.Color.red);
		}
	}

	/**
	 * Same routing as callsignTextField_keyPressed(): Ctrl combinations to handleControlKey(),
	 * everything else to the keyer.
	 */
	private void sentTextField_keyPressed(KeyEvent event) {
		if (event.isControlDown()) {
			handleControlKey(event);
		} else {
			MainLogFrame.keyer.handleKeyPressed(event.getKeyCode());
		}
	}

	/**
	 * Enter on release moves focus to recvTextField; all other releases go to the keyer.
	 */
	private void sentTextField_keyReleased(KeyEvent event) {
		int keyCode = event.getKeyCode();
		if (keyCode == KeyEvent.VK_ENTER) {
			sentTextField.getNextFocusableComponent().requestFocus();
		} else {
			MainLogFrame.keyer.handleKeyReleased(keyCode);
		}
	}

	private void sentTextField_focusGained(FocusEvent event) {
		// In contest mode a new entry selects the second character of a report of 2 or more
		// characters; example: in 599 the middle 9 is selected, so typing 7 gives 579.
		if (isContestMode && isNewEntry && sentTextField.getText().length() >= 2) {
			sentTextField.setSelectionStart(1);
			sentTextField.setSelectionEnd(2);
		}
	}

	private void seqTxTextField_keyTyped(KeyEvent event) {
		if (seqTxTextField.isEditable() && !isNewEntry) {
			seqTxTextField.setForeground(java.awt.Color.red);
		}
	}

	private void seqTxTextField_keyPressed(KeyEvent event) {
		if (event.isControlDown()) {
			handleControlKey(event);
		} else {
			MainLogFrame.keyer.handleKeyPressed(event.getKeyCode());
		}
	}

	private void seqTxTextField_keyReleased(KeyEvent event) {
		int keyCode = event.getKeyCode();
		if (keyCode == KeyEvent.VK_ENTER) {
			seqTxTextField.getNextFocusableComponent().requestFocus();
		} else {
			MainLogFrame.keyer.handleKeyReleased(keyCode);
		}
	}

	private void recvTextField_keyTyped(KeyEvent event) {
		if (recvTextField.isEditable() && !isNewEntry) {
			recvTextField.setForeground(java.awt.Color.red);
		}
	}

	void recvTextField_keyPressed(KeyEvent event) {
		if (event.isControlDown()) {
			handleControlKey(event);
		} else {
			MainLogFrame.keyer.handleKeyPressed(event.getKeyCode());
		}
	}

	/**
	 * Enter moves to seqRxTextField in contest mode and to nameTextField otherwise, as settled by
	 * initData().
	 */
	private void recvTextField_keyReleased(KeyEvent event) {
		int keyCode = event.getKeyCode();
		if (keyCode == KeyEvent.VK_ENTER) {
			recvTextField.getNextFocusableComponent().requestFocus();
		} else {
			MainLogFrame.keyer.handleKeyReleased(keyCode);
		}
	}

	private void recvTextField_focusGained(FocusEvent event) {
		// Same selection rule as sentTextField_focusGained(), applied to the received report.
		if (isContestMode && isNewEntry && recvTextField.getText().length() >= 2) {
			recvTextField.setSelectionStart(1);
			recvTextField.setSelectionEnd(2);
		}
	}

	private void seqRxTextField_keyTyped(KeyEvent event) {
		if (seqRxTextField.isEditable() && !isNewEntry) {
			seqRxTextField.setForeground(java.awt.Color.red);
		}
	}

	private void seqRxTextField_keyPressed(KeyEvent event) {
		if (event.isControlDown()) {
			handleControlKey(event);
		} else {
			MainLogFrame.keyer.handleKeyPressed(event.getKeyCode());
		}
	}

	/**
	 * Enter moves focus to applyButton.
	 */
	private void seqRxTextField_keyReleased(KeyEvent event) {
		int keyCode = event.getKeyCode();
		if (keyCode == KeyEvent.VK_ENTER) {
			seqRxTextField.getNextFocusableComponent().requestFocus();
		} else {
			MainLogFrame.keyer.handleKeyReleased(keyCode);
		}
	}

	private void nameTextField_keyTyped(KeyEvent event) {
		if (nameTextField.isEditable() && !isNewEntry) {
			nameTextField.setForeground(java.awt.Color.red);
		}
	}

	private void nameTextField_keyPressed(KeyEvent event) {
		if (event.isControlDown()) {
			handleControlKey(event);
		} else {
			MainLogFrame.keyer.handleKeyPressed(event.getKeyCode());
		}
	}

	private void nameTextField_keyReleased(KeyEvent event) {
		int keyCode = event.getKeyCode();
		if (keyCode == KeyEvent.VK_ENTER) {
			nameTextField.getNextFocusableComponent().requestFocus();
		} else {
			MainLogFrame.keyer.handleKeyReleased(keyCode);
		}
	}

	private void qthTextField_keyTyped(KeyEvent event) {
		if (qthTextField.isEditable() && !isNewEntry) {
			qthTextField.setForeground(java.awt.Color.red);
		}
	}

	private void qthTextField_keyPressed(KeyEvent event) {
		if (event.isControlDown()) {
			handleControlKey(event);
		} else {
			MainLogFrame.keyer.handleKeyPressed(event.getKeyCode());
		}
	}

	private void qthTextField_keyReleased(KeyEvent event) {
		int keyCode = event.getKeyCode();
		if (keyCode == KeyEvent.VK_ENTER) {
			qthTextField.getNextFocusableComponent().requestFocus();
		} else {
			MainLogFrame.keyer.handleKeyReleased(keyCode);
		}
	}

	private void remarksTextField_keyTyped(KeyEvent event) {
		if (remarksTextField.isEditable() && !isNewEntry) {
			remarksTextField.setForeground(java.awt.Color.red);
		}
	}

	private void remarksTextField_keyPressed(KeyEvent event) {
		if (event.isControlDown()) {
			handleControlKey(event);
		} else {
			MainLogFrame.keyer.handleKeyPressed(event.getKeyCode());
		}
	}

	/**
	 * Enter moves focus to rxPwrTextField in the last row.
	 */
	private void remarksTextField_keyReleased(KeyEvent event) {
		int keyCode = event.getKeyCode();
		if (keyCode == KeyEvent.VK_ENTER) {
			remarksTextField.getNextFocusableComponent().requestFocus();
		} else {
			MainLogFrame.keyer.handleKeyReleased(keyCode);
		}
	}

	private void rxPwrTextField_keyTyped(KeyEvent event) {
		if (rxPwrTextField.isEditable() && !isNewEntry) {
			rxPwrTextField.setForeground(java.awt.Color.red);
		}
	}

	private void rxPwrTextField_keyPressed(KeyEvent event) {
		if (event.isControlDown()) {
			handleControlKey(event);
		} else {
			MainLogFrame.keyer.handleKeyPressed(event.getKeyCode());
		}
	}

	/**
	 * Enter moves focus into jTabbedPane1.
	 */
	private void rxPwrTextField_keyReleased(KeyEvent event) {
		int keyCode = event.getKeyCode();
		if (keyCode == KeyEvent.VK_ENTER) {
			rxPwrTextField.getNextFocusableComponent().requestFocus();
		} else {
			MainLogFrame.keyer.handleKeyReleased(keyCode);
		}
	}

	private void qslViaTextField_keyTyped(KeyEvent event) {
		if (qslViaTextField.isEditable() && !isNewEntry) {
			qslViaTextField.setForeground(java.awt.Color.red);
		}
	}

	/**
	 * Unlike the other key-press handlers, this one also marks the field red, so arrow and
	 * modifier keys mark it too.
	 */
	private void qslViaTextField_keyPressed(KeyEvent event) {
		if (qslViaTextField.isEditable() && !isNewEntry) {
			qslViaTextField.setForeground(java.awt.Color.red);
		}
		if (event.isControlDown()) {
			handleControlKey(event);
		} else {
			MainLogFrame.keyer.handleKeyPressed(event.getKeyCode());
		}
	}

	private void qslViaTextField_keyReleased(KeyEvent event) {
		int keyCode = event.getKeyCode();
		if (keyCode == KeyEvent.VK_ENTER) {
			qslViaTextField.getNextFocusableComponent().requestFocus();
		} else {
			MainLogFrame.keyer.handleKeyReleased(keyCode);
		}
	}

	/**
	 * No Ctrl handling here; every press goes straight to the keyer.
	 */
	private void stateProvinceComboBox_keyPressed(KeyEvent event) {
		MainLogFrame.keyer.handleKeyPressed(event.getKeyCode());
	}

	private void stateProvinceComboBox_keyReleased(KeyEvent event) {
		int keyCode = event.getKeyCode();
		if (keyCode == KeyEvent.VK_ENTER) {
			// Enter moves focus to countyComboBox.
			stateProvinceComboBox.getNextFocusableComponent().requestFocus();
		} else {
			MainLogFrame.keyer.handleKeyReleased(keyCode);
		}
	}

	/**
	 * Refreshes counties for entities 291, 6 and 110, then marks the state red when its short form
	 * differs from the state stored with the selected row.
	 */
	private void stateProvinceComboBox_actionPerformed(ActionEvent event) {
		int modelRow = MainLogFrame.mainLogFrame
				.convertViewRowToModelRow(MainLogFrame.mainTable
						.getSelectedRow());
		// The entity comes from additional column 2 of the selected row, where lookupCallsign()
		// stores it, not from dxccIndex. A missing or non-numeric value, null included, makes new
		// Integer() throw NumberFormatException and gives -1.
		String addi = MainLogFrame.mainTableModel.getAdditional(modelRow, 2);
		int countryId = -1;
		try {
			countryId = new Integer(addi).intValue();
		} catch (NumberFormatException ex) {
			countryId = -1;
		}

		/*
		 * Now get the county or province from the state
		 */
		if (stateProvinceComboBox.getItemCount() > 1
				&& (countryId == 291
						|| countryId == 6 || countryId == 110)) {
			String state = (String) stateProvinceComboBox.getSelectedItem();
			if (state != null && state.length() > 1) {
				// The previous county is selected again after the refill if it is in the new list;
				// removeAllItems() and setSelectedItem() can both run
				// countyComboBox_actionPerformed() along the way.
				String olCounty = (String) countyComboBox.getSelectedItem();
				countyComboBox.removeAllItems();
				String[] countyList = countyModel.getCounties(state);
				if (countyList != null) {
					countyComboBox.addItem("");
					for (int i = 0; i < countyList.length; i++)
						countyComboBox.addItem(countyList[i]);
					countyComboBox.setSelectedItem(olCounty);
				}
			}
		}

		if (modelRow >= 0) {
			String state = (String) stateProvinceComboBox.getSelectedItem();
			if (countryId == 291 || countryId == 6
					|| countryId == 110) {
				// Both branches turn the display name into the short form, which is then compared
				// with additional column 14.
				state = countyModel.getShortState(state);
			} else {
				String subdivisionsFileName = Subdivisions.subdivPath + countryId
						+ ".xml";
				File subdivsFile = new File(subdivisionsFileName);
				if (subdivsFile.isFile()) {
					Subdivisions subdivision = new Subdivisions();
					subdivision
							.readFile(
									countryId,
									MainLogFrame.mainTableModel.getAdditional(
											modelRow, 10));
					// Without a subdivision file the name is compared unchanged.
					state = subdivision.primaryToShort(state);
				}
			}
			String main = MainLogFrame.mainTableModel.getAdditional(modelRow,
					14);

			if (!isNewEntry
					&& stateProvinceComboBox.isEnabled()
					&& state != null
					&& !state.equals(main))
				stateProvinceComboBox.setForeground(java.awt.Color.red);
			else
				stateProvinceComboBox.setForeground(java.awt.Color.black);
		}
	}

	/**
	 * Compares the chosen county with additional column 16 of the selected row; nothing happens
	 * while no row is selected.
	 */
	private void countyComboBox_actionPerformed(ActionEvent event) {
		int modelRow = MainLogFrame.mainLogFrame
				.convertViewRowToModelRow(MainLogFrame.mainTable
						.getSelectedRow());
		if (modelRow >= 0) {
			String county = (String) countyComboBox.getSelectedItem();
			String main = MainLogFrame.mainTableModel.getAdditional(modelRow,
					16);
			// the stored value holds a prefix before the comma
			if (main != null)
				if (main.length() > 2)
					main = main.substring(main.indexOf(',') + 1);
			// Example: a stored AB,Name compares as Name; a stored value without a comma stays
			// whole, since indexOf() returns -1 and substring(0) keeps everything.
			if (!isNewEntry && countyComboBox.isEnabled() && county != null
					&& !county.equals(main))
				countyComboBox.setForeground(java.awt.Color.red);
			else
				countyComboBox.setForeground(java.awt.Color.black);
		}
	}

	private void countyComboBox_keyReleased(KeyEvent event) {
		int keyCode = event.getKeyCode();
		if (keyCode == KeyEvent.VK_ENTER) {
			countyComboBox.getNextFocusableComponent().requestFocus();
		} else {
			MainLogFrame.keyer.handleKeyReleased(keyCode);
		}
	}

	private void countyComboBox_keyPressed(KeyEvent event) {
		MainLogFrame.keyer.handleKeyPressed(event.getKeyCode());
	}

	/**
	 * For a new entry with no callsign, reaching OK sends focus back to the callsign unless the
	 * SWL box is ticked.
	 */
	private void okButton_focusGained(FocusEvent event) {
		if (isNewEntry && callsignTextField.getText().length() == 0
				&& !swlCheckBox.isSelected()) {
			callsignTextField.requestFocus();
		}
	}

	private void qslMsgTextArea_keyTyped(KeyEvent event) {
		if (qslMsgTextArea.isEditable() && !isNewEntry) {
			qslMsgTextArea.setForeground(java.awt.Color.red);
		}
	}

	private void qslSentTextField_keyTyped(KeyEvent event) {
		if (qslSentTextField.isEditable() && !isNewEntry) {
			qslSentTextField.setForeground(java.awt.Color.red);
		}
	}

	private void qslReceivedTextField_keyTyped(KeyEvent event) {
		if (qslReceivedTextField.isEditable() && !isNewEntry) {
			qslReceivedTextField.setForeground(java.awt.Color.red);
		}
	}

	private void notesTextArea_keyTyped(KeyEvent event) {
		if (notesTextArea.isEditable() && !isNewEntry) {
			notesTextArea.setForeground(java.awt.Color.red);
		}
	}

	private void addressTextArea_keyTyped(KeyEvent event) {
		if (addressTextArea.isEditable() && !isNewEntry) {
			addressTextArea.setForeground(java.awt.Color.red);
		}
	}

	private void satNameTextField_keyTyped(KeyEvent event) {
		if (satNameTextField.isEditable() && !isNewEntry) {
			satNameTextField.setForeground(java.awt.Color.red);
		}
	}

	/**
	 * The QSL message is marked on press, release and typed keys, so any key while editing, arrows
	 * included, marks it.
	 */
	private void qslMsgTextArea_keyPressed(KeyEvent event) {
		if (qslMsgTextArea.isEditable() && !isNewEntry) {
			qslMsgTextArea.setForeground(java.awt.Color.red);
		}
	}

	private void qslMsgTextArea_keyReleased(KeyEvent event) {
		if (qslMsgTextArea.isEditable() && !isNewEntry) {
			qslMsgTextArea.setForeground(java.awt.Color.red);
		}
	}

	private void ageTextField_keyTyped(KeyEvent event) {
		if (ageTextField.isEditable() && !isNewEntry) {
			ageTextField.setForeground(java.awt.Color.red);
		}
	}

	private void gridTextField_keyTyped(KeyEvent event) {
		if (gridTextField.isEditable() && !isNewEntry) {
			gridTextField.setForeground(java.awt.Color.red);
		}
	}

	private void latTextField_keyTyped(KeyEvent event) {
		if (latTextField.isEditable() && !isNewEntry) {
			latTextField.setForeground(java.awt.Color.red);
		}
	}

	private void lonTextField_keyTyped(KeyEvent event) {
		if (lonTextField.isEditable() && !isNewEntry) {
			lonTextField.setForeground(java.awt.Color.red);
		}
	}

	private void distanceTextField_keyTyped(KeyEvent event) {
		if (distanceTextField.isEditable() && !isNewEntry) {
			distanceTextField.setForeground(java.awt.Color.red);
		}
	}

	private void emailTextField_keyTyped(KeyEvent event) {
		if (emailTextField.isEditable() && !isNewEntry) {
			emailTextField.setForeground(java.awt.Color.red);
		}
	}

	private void webTextField_keyTyped(KeyEvent event) {
		if (webTextField.isEditable() && !isNewEntry) {
			webTextField.setForeground(java.awt.Color.red);
		}
	}

	private void rigTextArea_keyTyped(KeyEvent event) {
		if (rigTextArea.isEditable() && !isNewEntry) {
			rigTextArea.setForeground(java.awt.Color.red);
		}
	}

	private void eqslSentTextField_keyTyped(KeyEvent event) {
		if (eqslSentTextField.isEditable() && !isNewEntry) {
			eqslSentTextField.setForeground(java.awt.Color.red);
		}
	}

	private void lotwSentTextField_keyTyped(KeyEvent event) {
		if (lotwSentTextField.isEditable() && !isNewEntry) {
			lotwSentTextField.setForeground(java.awt.Color.red);
		}
	}

	private void eqslRcvdTextField_keyTyped(KeyEvent event) {
		if (eqslRcvdTextField.isEditable() && !isNewEntry) {
			eqslRcvdTextField.setForeground(java.awt.Color.red);
		}
	}

	private void lotwRcvdTextField_keyTyped(KeyEvent event) {
		if (lotwRcvdTextField.isEditable() && !isNewEntry) {
			lotwRcvdTextField.setForeground(java.awt.Color.red);
		}
	}

	/**
	 * Checking the box fills in today's date from timeZone. Unchecking it clears the field,
	 * so a date typed by hand is lost.
	 */
	private void qslSentCheckBox_actionPerformed(ActionEvent event) {
		if (qslSentCheckBox.isSelected()) {
			Calendar date = timeZone.getToday();
			qslSentTextField.setText(MainLogFrame.formatDate(date));
		} else {
			qslSentTextField.setText("");
		}
	}

    /**
     * Checking the box fills the date from timeZone.getToday(), formatted by
     * MainLogFrame.formatDate. Unchecking empties the field, so any date typed there is lost.
     */
    private void qslReceivedCheckBox_actionPerformed(ActionEvent e) {

        if (qslReceivedCheckBox.isSelected()) {
            Calendar today = timeZone.getToday();
            qslReceivedTextField.setText(MainLogFrame.formatDate(today));
        } else {
            qslReceivedTextField.setText("");
        }
    }

    void okButton_keyPressed(KeyEvent e) {
        MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    /**
     * Arrow keys cycle the tabs with wraparound; with 12 tabs, LEFT on the first selects index 11
     * and RIGHT on index 11 selects 0. PAGE_UP or P and PAGE_DOWN or N step to the previous or
     * next entry through the main frame, Enter confirms, and other releases go to the keyer.
     */
    private void okButton_keyReleased(KeyEvent e) {
        int keyCode = e.getKeyCode();

        if (keyCode == KeyEvent.VK_LEFT) {
            int tmpIdx = jTabbedPane1.getSelectedIndex();
            if (tmpIdx > 0) {
                tmpIdx = tmpIdx - 1;
            } else {
                tmpIdx = jTabbedPane1.getTabCount() - 1;
            }
            jTabbedPane1.setSelectedIndex(tmpIdx);
        } else if (keyCode == KeyEvent.VK_RIGHT) {
            int tmpIdx = jTabbedPane1.getSelectedIndex();
            if (tmpIdx < jTabbedPane1.getTabCount() - 1) {
                tmpIdx = tmpIdx + 1;
            } else {
                tmpIdx = 0;
            }
            jTabbedPane1.setSelectedIndex(tmpIdx);

        } else if (keyCode == KeyEvent.VK_PAGE_UP || keyCode == KeyEvent.VK_P) {
            MainLogFrame.mainLogFrame.editEntryDlg_prevActionPerformed(null);

        } else if (keyCode == KeyEvent.VK_PAGE_DOWN || keyCode == KeyEvent.VK_N) {
            MainLogFrame.mainLogFrame.editEntryDlg_nextActionPerformed(null);

        } else if (keyCode == KeyEvent.VK_ENTER) {
            MainLogFrame.mainLogFrame.editEntryDlg_okActionPerformed(null);

        } else {
            MainLogFrame.keyer.handleKeyReleased(keyCode);
        }
    }

    /**
     * Turns the prefix text red on any key while the field is editable and isNewEntry is false. The
     * key itself is not checked, so arrows or Tab also mark the field. Each text-field handler
     * below follows the same rule, and none of them sets the color back.
     */
    private void prefixTextField_keyTyped(KeyEvent e) {
        if (prefixTextField.isEditable()) {
            if (!isNewEntry) {
                prefixTextField.setForeground(Color.red);
            }
        }
    }

    private void applyButton_focusGained(FocusEvent e) {
        // If in contest mode, the applyButton becomes green when it gains focus.
        if (isContestMode)
            applyButton.setBackground(Color.green);
    }

    /**
     * applyButtonColor starts as null, and a null background makes a Swing component show its parent's
     * background.
     */
    private void applyButton_focusLost(FocusEvent e) {
        // Reset background color
        if (isContestMode)
            applyButton.setBackground(applyButtonColor);
    }

    private void dokTextField_keyTyped(KeyEvent e) {
        if (dokTextField.isEditable()) {
            if (!isNewEntry) {
                dokTextField.setForeground(Color.red);
            }
        }
    }

    private void oblTextField_keyTyped(KeyEvent e) {
        if (oblTextField.isEditable()) {
            if (!isNewEntry) {
                oblTextField.setForeground(Color.red);
            }
        }
    }

    private void jccTextField_keyTyped(KeyEvent e) {
        if (jccTextField.isEditable()) {
            if (!isNewEntry) {
                jccTextField.setForeground(Color.red);
            }
        }
    }

    private void jcgTextField_keyTyped(KeyEvent e) {
        if (jcgTextField.isEditable()) {
            if (!isNewEntry) {
                jcgTextField.setForeground(Color.red);
            }
        }
    }

    private void creditSubmittedTextField_keyTyped(KeyEvent e) {
        if (creditSubmittedTextField.isEditable()) {
            if (!isNewEntry) {
                creditSubmittedTextField.setForeground(Color.red);
            }
        }
    }

    private void creditGrantedTextField_keyTyped(KeyEvent e) {
        if (creditGrantedTextField.isEditable()) {
            if (!isNewEntry) {
                creditGrantedTextField.setForeground(Color.red);
            }
        }
    }

    private void checkTextField_keyTyped(KeyEvent e) {
        if (checkTextField.isEditable()) {
            if (!isNewEntry) {
                checkTextField.setForeground(Color.red);
            }
        }
    }

    private void classTextField_keyTyped(KeyEvent e) {
        if (classTextField.isEditable()) {
            if (!isNewEntry) {
                classTextField.setForeground(Color.red);
            }
        }
    }

    private void precedenceTextField_keyTyped(KeyEvent e) {
        if (precedenceTextField.isEditable()) {
            if (!isNewEntry) {
                precedenceTextField.setForeground(Color.red);
            }
        }
    }

    private void a_indexTextField_keyTyped(KeyEvent e) {
        if (a_indexTextField.isEditable()) {
            if (!isNewEntry) {
                a_indexTextField.setForeground(Color.red);
            }
        }
    }

    private void k_indexTextField_keyTyped(KeyEvent e) {
        if (k_indexTextField.isEditable()) {
            if (!isNewEntry) {
                k_indexTextField.setForeground(Color.red);
            }
        }
    }

    private void sfiTextField_keyTyped(KeyEvent e) {
        if (sfiTextField.isEditable()) {
            if (!isNewEntry) {
                sfiTextField.setForeground(Color.red);
            }
        }
    }

    /**
     * Uses keyPressed rather than keyTyped, so arrow and modifier keys mark the field too.
     */
    private void iotaIdTextField_keyPressed(KeyEvent e) {
        if (iotaIdTextField.isEditable()) {
            if (!isNewEntry) {
                iotaIdTextField.setForeground(Color.red);
            }
        }
    }

    private void userDefTextField1_keyTyped(KeyEvent e) {
        if (userDefTextField1.isEditable()) {
            if (!isNewEntry) {
                userDefTextField1.setForeground(Color.red);
            }
        }
    }

    private void userDefTextField2_keyTyped(KeyEvent e) {
        if (userDefTextField2.isEditable()) {
            if (!isNewEntry) {
                userDefTextField2.setForeground(Color.red);
            }
        }
    }

    private void userDefTextField3_keyTyped(KeyEvent e) {
        if (userDefTextField3.isEditable()) {
            if (!isNewEntry) {
                userDefTextField3.setForeground(Color.red);
            }
        }
    }

    private void userDefTextField4_keyTyped(KeyEvent e) {
        if (userDefTextField4.isEditable()) {
            if (!isNewEntry) {
                userDefTextField4.setForeground(Color.red);
            }
        }
    }

    private void userDefTextField5_keyTyped(KeyEvent e) {
        if (userDefTextField5.isEditable()) {
            if (!isNewEntry) {
                userDefTextField5.setForeground(Color.red);
            }
        }
    }

    private void userDefTextField6_keyTyped(KeyEvent e) {
        if (userDefTextField6.isEditable()) {
            if (!isNewEntry) {
                userDefTextField6.setForeground(Color.red);
            }
        }
    }

    private void userDefTextField7_keyTyped(KeyEvent e) {
        if (userDefTextField7.isEditable()) {
            if (!isNewEntry) {
                userDefTextField7.setForeground(Color.red);
            }
        }
    }

    private void userDefTextField8_keyTyped(KeyEvent e) {
        if (userDefTextField8.isEditable()) {
            if (!isNewEntry) {
                userDefTextField8.setForeground(Color.red);
            }
        }
    }

    private void antennaAzimutTextField_keyTyped(KeyEvent e) {
        if (antennaAzimutTextField.isEditable()) {
            if (!isNewEntry) {
                antennaAzimutTextField.setForeground(Color.red);
            }
        }
    }

    private void antennaElevationTextField_keyTyped(KeyEvent e) {
        if (antennaElevationTextField.isEditable()) {
            if (!isNewEntry) {
                antennaElevationTextField.setForeground(Color.red);
            }
        }
    }

    private void eqCallTextField_keyTyped(KeyEvent e) {
        if (eqCallTextField.isEditable()) {
            if (!isNewEntry) {
                eqCallTextField.setForeground(Color.red);
            }
        }
    }

    private void pingsTextField_keyTyped(KeyEvent e) {
        if (pingsTextField.isEditable()) {
            if (!isNewEntry) {
                pingsTextField.setForeground(Color.red);
            }
        }
    }

    private void burstsTextField_keyTyped(KeyEvent e) {
        if (burstsTextField.isEditable()) {
            if (!isNewEntry) {
                burstsTextField.setForeground(Color.red);
            }
        }
    }

    private void maxBurstsTextField_keyTyped(KeyEvent e) {
        if (maxBurstsTextField.isEditable()) {
            if (!isNewEntry) {
                maxBurstsTextField.setForeground(Color.red);
            }
        }
    }

    private void msShowerTextField_keyTyped(KeyEvent e) {
        if (msShowerTextField.isEditable()) {
            if (!isNewEntry) {
                msShowerTextField.setForeground(Color.red);
            }
        }
    }

    private void sigTextField_keyTyped(KeyEvent e) {
        if (sigTextField.isEditable()) {
            if (!isNewEntry) {
                sigTextField.setForeground(Color.red);
            }
        }
    }

    private void sigInfoTextField_keyTyped(KeyEvent e) {
        if (sigInfoTextField.isEditable()) {
            if (!isNewEntry) {
                sigInfoTextField.setForeground(Color.red);
            }
        }
    }

    private void tenTenTextField_keyTyped(KeyEvent e) {
        if (tenTenTextField.isEditable()) {
            if (!isNewEntry) {
                tenTenTextField.setForeground(Color.red);
            }
        }
    }

    /**
     * Keeps the mode buttons in step with the combo and colours it against column 4. Each
     * one-element array holds the mode name its button stands for. setSelected() fires no
     * ActionEvent, so the button handlers do not run from here.
     */
    private void modeComboBox_actionPerformed(ActionEvent e) {
        int selRow;
        final String idx[] = {
                "SSB" }, cwIdx[] = {
                        "CW" }, rttyIdx[] = { "RTTY" }, pktIdx[] = { "PKT" };

        String modeStr = (String) modeComboBox.getSelectedItem();

        // A null or empty selection, such as the one left by removeAllItems(), leaves buttons and
        // colour unchanged.
        if (modeStr == null || modeStr.length() <= 0)
            return;

        // Each button ends selected exactly when the mode equals its name; example: choosing RTTY
        // clears a selected SSB button and ticks RTTY.
        if (!modeStr.equals(idx[0]) && ssbRadioButton.isSelected()) // Set SSB
                                                                    // radio
                                                                    // button
                                                                    // status
            ssbRadioButton.setSelected(false);
        else if (modeStr.equals(idx[0]) && !ssbRadioButton.isSelected())
            ssbRadioButton.setSelected(true);

        if (!modeStr.equals(cwIdx[0]) && cwRadioButton.isSelected()) // Set CW
                                                                     // radio
                                                                     // button
                                                                     // status
            cwRadioButton.setSelected(false);
        else if (modeStr.equals(cwIdx[0]) && !cwRadioButton.isSelected())
            cwRadioButton.setSelected(true);

        if (!modeStr.equals(rttyIdx[0]) && rttyRadioButton.isSelected()) // Set
                                                                         // RTTY
                                                                         // radio
                                                                         // button
                                                                         // status
            rttyRadioButton.setSelected(false);
        else if (modeStr.equals(rttyIdx[0]) && !rttyRadioButton.isSelected())
            rttyRadioButton.setSelected(true);

        if (!modeStr.equals(pktIdx[0]) && pktRadioButton.isSelected()) // Set
                                                                       // PKT
                                                                       // radio
                                                                       // button
                                                                       // status
            pktRadioButton.setSelected(false);
        else if (modeStr.equals(pktIdx[0]) && !pktRadioButton.isSelected())
            pktRadioButton.setSelected(true);

        selRow = MainLogFrame.mainTable.getSelectedRow();

        // Converts through the JTable's own convertRowIndexToModel() here, while the other
        // handlers use MainLogFrame's convertViewRowToModelRow().
        String oldModeStr = selRow >= 0 ? MainLogFrame.mainTableModel.getValueAt(MainLogFrame.mainTable.convertRowIndexToModel(selRow), 4).toString() : "";

        // Red only when isNewEntry is false, the combo is enabled, a row is selected and the mode
        // differs from column 4 of that row. In every other case the combo goes back to black, so
        // picking the original mode again clears the mark.
        if (!isNewEntry && modeComboBox.isEnabled() && selRow >= 0 && !modeStr.equals(oldModeStr)) {

            modeComboBox.setForeground(Color.red);
        } else {
            modeComboBox.setForeground(Color.black);
        }
    }

    /**
     * Compares the selection with the stored value for the selected row. The combo is black when
     * isNewEntry is true, when it is disabled, when no row is selected or when the value is unchanged,
     * and red otherwise. Unlike the text fields, these combos return to black when the original
     * value is chosen again.
     */
    private void completeComboBox_actionPerformed(ActionEvent e) {
        int selRow, convertedIndex;
        String oldVal;
        String modeStr = (String) completeComboBox.getSelectedItem();

        if (modeStr == null || modeStr.length() <= 0)
            return;

        selRow = MainLogFrame.mainTable.getSelectedRow();

        convertedIndex = MainLogFrame.mainLogFrame.convertViewRowToModelRow(selRow);
        oldVal = MainLogFrame.mainTableModel.getAdditional(convertedIndex, 39); // Get
                                                                                // complete
                                                                                // value
                                                                                // for
                                                                                // selected
                                                                                // row
        if (isNewEntry || !completeComboBox.isEnabled() || selRow < 0 || modeStr.equals(oldVal))
            completeComboBox.setForeground(Color.black);
        else {
            completeComboBox.setForeground(Color.red);
        }
    }

    /**
     * Same rule as completeComboBox_actionPerformed(), against additional column 68; the blank via
     * item returns early, so choosing it leaves the previous colour.
     */
    private void qslSentViaComboBox_actionPerformed(ActionEvent e) {
        int selRow, convertedIndex;
        String oldVal;
        String comboStr = (String) qslSentViaComboBox.getSelectedItem();

        if (comboStr == null || comboStr.length() <= 0)
            return;

        selRow = MainLogFrame.mainTable.getSelectedRow();

        convertedIndex = MainLogFrame.mainLogFrame.convertViewRowToModelRow(selRow);
        oldVal = MainLogFrame.mainTableModel.getAdditional(convertedIndex, 68);
        if (isNewEntry || !qslSentViaComboBox.isEnabled() || selRow < 0 || comboStr.equals(oldVal))
            qslSentViaComboBox.setForeground(Color.black);
        else {
            qslSentViaComboBox.setForeground(Color.red);
        }
    }

    /**
     * Same rule against additional column 69; choosing the blank item also leaves the colour
     * unchanged.
     */
    private void qslRcvdViaComboBox_actionPerformed(ActionEvent e) {
        int selRow, convertedIndex;
        String oldVal;
        String comboStr = (String) qslRcvdViaComboBox.getSelectedItem();

        if (comboStr == null || comboStr.length() <= 0)
            return;

        selRow = MainLogFrame.mainTable.getSelectedRow();

        convertedIndex = MainLogFrame.mainLogFrame.convertViewRowToModelRow(selRow);

        oldVal = MainLogFrame.mainTableModel.getAdditional(convertedIndex, 69);
        if (isNewEntry || !qslRcvdViaComboBox.isEnabled() || selRow < 0 || comboStr.equals(oldVal))
            qslRcvdViaComboBox.setForeground(Color.black);
        else {
            qslRcvdViaComboBox.setForeground(Color.red);
        }
    }

    private void iotaComboBox_actionPerformed(ActionEvent e) {
        int selRow, convertedIndex;
        String oldVal;
        String comboStr = (String) iotaComboBox.getSelectedItem();

        // Example: an item AB-123 xyz is cut to AB-123 before it is compared with additional
        // column 23; items of 5 characters or fewer are skipped.
        if (comboStr == null || comboStr.length() <= 5)
            return;
        comboStr = comboStr.substring(0, 6); // Compare only the first six characters

        selRow = MainLogFrame.mainTable.getSelectedRow();

        convertedIndex = MainLogFrame.mainLogFrame.convertViewRowToModelRow(selRow);

        oldVal = MainLogFrame.mainTableModel.getAdditional(convertedIndex, 23);
        if (isNewEntry || !iotaComboBox.isEnabled() || selRow < 0 || comboStr.equals(oldVal))
            iotaComboBox.setForeground(Color.black);
        else {
            iotaComboBox.setForeground(Color.red);
        }
    }

    private void arrlSectionComboBox_actionPerformed(ActionEvent e) {
        int selRow, convertedIndex;
        String oldVal;
        String comboStr = (String) arrlSectionComboBox.getSelectedItem();

        // Example: an item Name (XY) is compared as XY with additional column 22; the item has to
        // contain both parentheses.
        if (comboStr == null || comboStr.length() <= 0)
            return;
        comboStr = comboStr.substring(comboStr.indexOf('(') + 1, comboStr.indexOf(')')); // Use
                                                                                        // the
                                                                                        // text
                                                                                        // between
                                                                                        // the
                                                                                        // parentheses

        selRow = MainLogFrame.mainTable.getSelectedRow();

        convertedIndex = MainLogFrame.mainLogFrame.convertViewRowToModelRow(selRow);

        oldVal = MainLogFrame.mainTableModel.getAdditional(convertedIndex, 22);
        if (isNewEntry || !arrlSectionComboBox.isEnabled() || selRow < 0 || comboStr.equals(oldVal))
            arrlSectionComboBox.setForeground(Color.black);
        else {
            arrlSectionComboBox.setForeground(Color.red);
        }
    }

    /**
     * Same rule against additional column 36.
     */
    private void rxFrqComboBox_actionPerformed(ActionEvent e) {
        int selRow, convertedIndex;
        String oldVal;
        String comboStr = (String) rxFrqComboBox.getSelectedItem();

        if (comboStr == null || comboStr.length() <= 0)
            return;

        selRow = MainLogFrame.mainTable.getSelectedRow();

        convertedIndex = MainLogFrame.mainLogFrame.convertViewRowToModelRow(selRow);

        oldVal = MainLogFrame.mainTableModel.getAdditional(convertedIndex, 36);
        if (isNewEntry || !rxFrqComboBox.isEnabled() || selRow < 0 || comboStr.equals(oldVal))
            rxFrqComboBox.setForeground(Color.black);
        else {
            rxFrqComboBox.setForeground(Color.red);
        }
    }

    /**
     * Same rule against additional column 26.
     */
    private void satModeComboBox_actionPerformed(ActionEvent e) {
        int selRow, convertedIndex;
        String oldVal;
        String comboStr = (String) satModeComboBox.getSelectedItem();

        if (comboStr == null || comboStr.length() <= 0)
            return;

        selRow = MainLogFrame.mainTable.getSelectedRow();

        convertedIndex = MainLogFrame.mainLogFrame.convertViewRowToModelRow(selRow);

        oldVal = MainLogFrame.mainTableModel.getAdditional(convertedIndex, 26);
        if (isNewEntry || !satModeComboBox.isEnabled() || selRow < 0 || comboStr.equals(oldVal))
            satModeComboBox.setForeground(Color.black);
        else {
            satModeComboBox.setForeground(Color.red);
        }
    }

    /**
     * Same rule against additional column 24.
     */
    private void propModeComboBox_actionPerformed(ActionEvent e) {
        int selRow, convertedIndex;
        String oldVal;
        String comboStr = (String) propModeComboBox.getSelectedItem();

        if (comboStr == null || comboStr.length() <= 0)
            return;

        selRow = MainLogFrame.mainTable.getSelectedRow();

        convertedIndex = MainLogFrame.mainLogFrame.convertViewRowToModelRow(selRow);

        oldVal = MainLogFrame.mainTableModel.getAdditional(convertedIndex, 24);
        if (isNewEntry || !propModeComboBox.isEnabled() || selRow < 0 || comboStr.equals(oldVal))
            propModeComboBox.setForeground(Color.black);
        else {
            propModeComboBox.setForeground(Color.red);
        }
    }

    /**
     * Same rule against additional column 79.
     */
    private void antPathComboBox_actionPerformed(ActionEvent e) {
        int selRow, convertedIndex;
        String oldVal;
        String comboStr = (String) antPathComboBox.getSelectedItem();

        if (comboStr == null || comboStr.length() <= 0)
            return;

        selRow = MainLogFrame.mainTable.getSelectedRow();

        convertedIndex = MainLogFrame.mainLogFrame.convertViewRowToModelRow(selRow);

        oldVal = MainLogFrame.mainTableModel.getAdditional(convertedIndex, 79);
        if (isNewEntry || !antPathComboBox.isEnabled() || selRow < 0 || comboStr.equals(oldVal))
            antPathComboBox.setForeground(Color.black);
        else {
            antPathComboBox.setForeground(Color.red);
        }
    }

    /**
     * Stores the keyer window's position and size in static fields, so the next startMiniKeyer()
     * call in any dialog reuses them.
     */
    void setMiniKeyerPosAndDim(Point pos, Dimension dim) {
        LogDialog.miniKeyerLocation = pos;
        LogDialog.miniKeyerSize = dim;
    }

    /**
     * Cancel, Apply and the mode combo pass keys straight to the keyer, without Ctrl handling.
     */
    void cancelButton_keyPressed(KeyEvent e) {
        MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    void cancelButton_keyReleased(KeyEvent e) {
        MainLogFrame.keyer.handleKeyReleased(e.getKeyCode());
    }

    void applyButton_keyPressed(KeyEvent e) {
        MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    void applyButton_keyReleased(KeyEvent e) {
        MainLogFrame.keyer.handleKeyReleased(e.getKeyCode());
    }

    /**
     * Ctrl combinations go to handleControlKey(); releases, Enter included, go to the keyer.
     */
    void dateTextField_keyPressed(KeyEvent e) {
        if (e.isControlDown()) {
            handleControlKey(e);
        } else
            MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    void dateTextField_keyReleased(KeyEvent e) {
        MainLogFrame.keyer.handleKeyReleased(e.getKeyCode());
    }

    void modeComboBox_keyPressed(KeyEvent e) {
        MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    void modeComboBox_keyReleased(KeyEvent e) {
        MainLogFrame.keyer.handleKeyReleased(e.getKeyCode());
    }

    void pwrTextField_keyPressed(KeyEvent e) {
        if (e.isControlDown()) {
            handleControlKey(e);
        } else
            MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    void pwrTextField_keyReleased(KeyEvent e) {
        MainLogFrame.keyer.handleKeyReleased(e.getKeyCode());
    }

    /**
     * Rebuilds the IOTA list for dxccIndex, using the main frame's continent for that entity and
     * callsign and the ADIF prefix. Ticking the box asks for the full list and makes the combo
     * editable. Unlike lookupCallsign(), it clears the list first.
     */
    void iotaAllCheckBox_actionPerformed(ActionEvent e) {
    	String callsign = callsignTextField.getText().toUpperCase();
        int x = dxccIndex;
        // dxccIndex starts at -1, so nothing happens until an entity has been identified.
        if (x > 0) {
            String listE[] = MainLogFrame.iotaModel
                    .getIOTA_Numbers(
                            MainLogFrame.mainLogFrame.getContinent(
                                    x,
                                    callsign),
                            MainLogFrame.adif
                                    .getPrefix(x),
                            iotaAllCheckBox
                                    .isSelected());
            iotaComboBox.removeAllItems();
            iotaComboBox.addItem("");
            for (int i = 0; i < listE.length; i++)
                iotaComboBox.addItem(listE[i]);
            iotaComboBox.setEditable(iotaAllCheckBox.isSelected());
        }
    }

    /**
     * Accepts a comma as the decimal separator only for the lookup; the field text stays as typed.
     * Example: 14,074 becomes 14.074 and 14, becomes 14.; a text starting with a comma is kept,
     * because the comma index must be above 0.
     */
    void frequencyTextField_focusLost(FocusEvent e) {
        String freq = frequencyTextField.getText();
        String fix = "";
        String band;
        if (freq.length() > 0) {
            int i = freq.indexOf(",");
            if (i > 0) { // accept a comma as decimal separator
                fix = freq.substring(0, i) + ".";
                if (freq.length() > i + 1)
                    fix += freq.substring(i + 1);
            } else {
                fix = freq;
            }
            // When editing, the band only colours the field by comparison with frqComboBox; for a
            // new entry with autoCheckBox off, bandTableModel supplies band and mode.
            band = MainLogFrame.convertFreqToFreqBand(fix);
            if (!isNewEntry) {
                if (band.equals(frqComboBox.getSelectedItem())) {
                    frequencyTextField.setForeground(Color.BLACK);
                } else {
                    frequencyTextField.setForeground(Color.RED);
                    rebuildStatus();
                }
            } else if (!autoCheckBox.isSelected()) { //add tab
                int ndx = MainLogFrame.bandTableModel
                        .getIndex(fix);
                if (ndx >= 0) {
                    // Band and mode are each set only when the table has a non-empty value for
                    // this frequency; setSelectedItem() runs the combos' action handlers.
                    if (MainLogFrame.bandTableModel.getFrequencyBand(ndx)
                            .length() > 0)
                        frqComboBox.setSelectedItem(band);
                    String m = MainLogFrame.bandTableModel.getMode(ndx);
                    if (m.length() > 0)
                        modeComboBox.setSelectedItem(m);
                }
            }
        }
    }

    void qrzLookupButton_actionPerformed(ActionEvent e) {
        MainLogFrame.mainLogFrame.qrzLookup(callsignTextField.getText());
    }

    void fccLookupButton_actionPerformed(ActionEvent e) {
        MainLogFrame.mainLogFrame.fccLookup(callsignTextField.getText());
    }

    void mapButton_actionPerformed(ActionEvent e) {
        MainLogFrame.mainLogFrame.mapLookup(
                latTextField.getText(), lonTextField.getText(),
                gridTextField.getText());
    }

    /**
     * Normalises a 4- or 6-character grid to upper-case first two letters and lower-case rest;
     * example: io91WM becomes IO91wm. Other lengths are left as typed, but the rotor fields and
     * title are refreshed on every focus loss.
     */
    void gridTextField_focusLost(FocusEvent e) {
        String fix = gridTextField.getText();
        String newGrid = "";
        if ((fix.length() == 4) || (fix.length() == 6)) {
            newGrid = fix.substring(0, 2).toUpperCase()
                    + fix.substring(2).toLowerCase();
            gridTextField.setText(newGrid);
            // rotor is the static Rotor that initData() creates.
            rotor.setMaidenhead(newGrid);
            rotor.setOtherPosition(rotor.getLocatorLatitude(),
                    rotor.getLocatorLongitude());
        }
        String azim = MainLogFrame.mainLogFrame.updateRotorFields();
        this.setTitle(Messages.getString("LogDialog.250") + azim);
    }

    void refreshButton_actionPerformed(ActionEvent e) {
        // Only with the radio online: polls frequency and mode and passes them to the main frame;
        // USB and LSB are both passed on as SSB, any other mode unchanged.
        if (Radio.isRadioOnline) {
            int freq = MainLogFrame.radioFrame.pollFrequency();
            MainLogFrame.mainLogFrame.updateFrequency(freq);
            String mode = MainLogFrame.radioFrame.pollMode();
            if (mode.equals("USB") || mode.equals("LSB"))
                mode = "SSB";
            MainLogFrame.mainLogFrame.updateMode(mode);
        }
    }

    void qrzLookupButton_keyPressed(KeyEvent e) {
        if (e.isControlDown()) {
            handleControlKey(e);
        } else
            MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    void fccLookupButton_keyPressed(KeyEvent e) {
        if (e.isControlDown()) {
            handleControlKey(e);
        } else
            MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    void refreshButton_keyPressed(KeyEvent e) {
        if (e.isControlDown()) {
            handleControlKey(e);
        } else {
            MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
        }
    }

    void prevButton_keyPressed(KeyEvent e) {
        if (e.isControlDown()) {
            handleControlKey(e);
        } else
            MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    void nextButton_keyPressed(KeyEvent e) {
        if (e.isControlDown()) {
            handleControlKey(e);
        } else
            MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    void frequencyTextField_keyPressed(KeyEvent e) {
        if (e.isControlDown()) {
            handleControlKey(e);
        } else
            MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    void frqComboBox_keyPressed(KeyEvent e) {
        if (e.isControlDown()) {
            handleControlKey(e);
        } else
            MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    void startTimeButton_keyPressed(KeyEvent e) {
        if (e.isControlDown()) {
            handleControlKey(e);
        } else
            MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    void endTimeButton_keyPressed(KeyEvent e) {
        if (e.isControlDown()) {
            handleControlKey(e);
        } else
            MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    // marks the contest id red when it differs from the selected QSO
    private void contestIdComboBox_actionPerformed(ActionEvent e) {
        String lC = (String) contestIdComboBox.getSelectedItem();
        if ((lC != null) && (lC.length() > 0)) {
            int x = MainLogFrame.mainTable.getSelectedRow();
            int y = MainLogFrame.mainLogFrame.convertViewRowToModelRow(x);
            // Additional column 9 holds the stored contest id; an empty selection leaves the
            // colour as it was.
            String lCS = MainLogFrame.mainTableModel.getAdditional(y, 9);
            if ((!isNewEntry) && (contestIdComboBox.isEnabled())
                    && (x >= 0) && (!lC.equals(lCS))) {
                contestIdComboBox.setForeground(Color.red);
            } else {
                contestIdComboBox.setForeground(Color.black);
            }
        }
    }

    /**
     * For new entries only. The first tick of net reads the previous row's additional column 37 as
     * a number; when the bit worth 2 is set, netStatus becomes 2 if the bit worth 1 is also set
     * and 3 if not. Example: 3 gives 2, 2 gives 3, 1 or 0 leaves netStatus alone.
     */
    public void netCheckBox_actionPerformed(ActionEvent e) {
        if (isNewEntry) {
            if ((!isNet) && netCheckBox.isSelected()) {//first for net
                isNet = true;
                int row = MainLogFrame.mainLogFrame.convertViewRowToModelRow(MainLogFrame.mainTable.getSelectedRow());
                int x1 = 0;
                // row > 0 means a row exists above; otherwise the last netStatus is reused, and a
                // non-numeric stored value leaves x1 at 0.
                if (row > 0) {
                    String x1S = MainLogFrame.mainTableModel.getAdditional(
                            row - 1, 37);
                    try {
                        x1 = new Integer(x1S).intValue();
                    } catch (Exception ex) {

                    }
                } else
                    x1 = netStatus;
                if ((x1 & 2) > 0) {
                    if ((x1 & 1) > 0) //we in net
                        netStatus = 2;
                    else//we NCS
                        netStatus = 3;
                }
            }
            // prevButton and nextButton are enabled only while net is ticked on a new entry.
            if (netCheckBox.isSelected()) {
                prevButton.setEnabled(true);
                nextButton.setEnabled(true);
            } else {
                prevButton.setEnabled(false);
                nextButton.setEnabled(false);
            }
        }
    }

    /**
     * (!x0) == x1 is true when the box differs from the stored flag; example: stored Y and the box
     * unticked give true == true, so it turns red.
     */
    private void schedCheckBox_actionPerformed(ActionEvent e) {
        boolean x0 = schedCheckBox.isSelected();
        int x = MainLogFrame.mainTable.getSelectedRow();
        int y = MainLogFrame.mainLogFrame.convertViewRowToModelRow(x);
        String lCS = MainLogFrame.mainTableModel.getAdditional(y, 77);
        boolean x1 = false;
        if (lCS.equals("Y")) x1 = true;
        if ((!isNewEntry) && schedCheckBox.isEnabled()
                && (x >= 0) && ((!x0) == x1)) {
            schedCheckBox.setForeground(Color.red);
        } else {
            schedCheckBox.setForeground(Color.black);
        }
    }

    /**
     * The stored flag is the bit worth 4 of additional column 37; example: 5 has it, 3 does not. A
     * non-numeric value counts as 0.
     */
    private void qrpCheckBox_actionPerformed(ActionEvent e) {
        boolean x0 = qrpCheckBox.isSelected();
        int x = MainLogFrame.mainTable.getSelectedRow();
        String lCS = MainLogFrame.mainTableModel.getAdditional(
                MainLogFrame.mainLogFrame.convertViewRowToModelRow(x), 37);
        int x1S = 0;
        try {
            x1S = new Integer(lCS).intValue();
        } catch (Exception ex) {

        }
        boolean x1 = false;
        if ((x1S & 4) > 0) x1 = true;//qrpQSO
        if ((!isNewEntry) && qrpCheckBox.isEnabled()
                && (x >= 0) && ((!x0) == x1)) {
            qrpCheckBox.setForeground(Color.red);
        } else {
            qrpCheckBox.setForeground(Color.black);
        }
    }

    /**
     * Same comparison against additional column 38, where Y stands for set.
     */
    private void swlCheckBox_actionPerformed(ActionEvent e) {
        boolean x0 = swlCheckBox.isSelected();
        int x = MainLogFrame.mainTable.getSelectedRow();
        int y = MainLogFrame.mainLogFrame.convertViewRowToModelRow(x);
        String lCS = MainLogFrame.mainTableModel.getAdditional(y, 38);
        boolean x1 = false;
        if (lCS.equals("Y")) x1 = true;
        if ((!isNewEntry) && swlCheckBox.isEnabled()
                && (x >= 0) && ((!x0) == x1)) {
            swlCheckBox.setForeground(Color.red);
        } else {
            swlCheckBox.setForeground(Color.black);
        }
    }

    /**
     * Only this dialog's on-top state changes; Profile.isKeepEntryOnTop is not updated.
     */
    public void onTopCheckBox_actionPerformed(ActionEvent e) {
        setAlwaysOnTop(onTopCheckBox.isSelected());
    }
}
