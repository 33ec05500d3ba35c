package org.galvono;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Dialog whose component fields are all created by their initialisers when an instance is built,
 * before the constructor body runs. The constructor then calls BLACK() and pack().
 */
public class LogDialog extends JDialog
{
   /**
    * JDialog is Serializable. A fixed version id keeps the stream identifier from being derived
    * from the many fields below.
    */
   private static final long serialVersionUID = 1L;

   MiniKeyerDialog miniKeyerDlg = null;

   /**
    * new String makes a distinct instance, here and for HPRM below. An identity comparison (==)
    * with the literal "10" or "100" is false, and only equals() matches them.
    */
   private String BLACK = new String("10");
   private String HPRM = new String("100");
   private CountyTableModel                     RED = null;
   private Profile add                              = null;
   /**
    * This and the other static fields (addChangeListener, addKeyListener, addTab, addr1TextField,
    * addr2TextField, adif, append) belong to the class. A value stored through one dialog is seen
    * by every other dialog and outlives the dialog that stored it.
    */
   private static Point addActionListener           = null;
   private static Dimension addChangeListener       = null;
   private int addFocusListener                     = -1;
   private boolean addItem                          = false;
   private static TZ addKeyListener;
   private static boolean addTab                    = false;
   /**
    * Static, so every LogDialog shares one mode. Each constructor overwrites it, so the most
    * recently built dialog decides the value that all open dialogs read.
    */
   static boolean isContestMode                     = false;
   private static boolean addr1TextField            = false;
   private static boolean addr2TextField            = false;
   boolean isStxString                     = false;
   boolean isSrxString                     = false;
   boolean isRebuild             = false;
   /**
    * Also static and shared by all dialogs. isNet and isNetStillActive start false and netStatus
    * starts at 0 until assigned.
    */
   static boolean isNet             = false;
   static boolean isNetStillActive  = false;
   static int netStatus             = 0;
   private static Color adif                        = null;
   private static Rotor append                      = null;
   private QRZ bandTableModel     = null;
   private JPanel black                   = new JPanel();
   private BorderLayout checkIfDuplicate                  = new BorderLayout();
   private JPanel configTableModel       = new JPanel();
   /**
    * Fields without private, such as this one, are package-private, so other classes in org.galvono
    * can read and change the component directly.
    */
   JButton okButton                    = new JButton();
   private JPanel convertFreqToFreqBand                = new JPanel();
   private JLabel convertRowIndexToModel                = new JLabel();
   JTextField callsignTextField               = new JTextField();
   private JLabel convertViewRowToModelRow            = new JLabel();
   private JLabel coordinates2LatTextField            = new JLabel();
   private JLabel coordinates2LonTextField            = new JLabel();
   private JLabel countryDb                           = new JLabel();
   private JLabel countryTextField                  = new JLabel();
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
    * Declared with the raw type, so items are held as Object and getItemAt() returns Object. The
    * other raw JComboBox fields behave the same.
    */
   JComboBox frqComboBox = new JComboBox<>();
   JComboBox modeComboBox = new JComboBox<>();
   JCheckBox autoCheckBox = new JCheckBox();
   JRadioButton ssbRadioButton = new JRadioButton();
   JRadioButton cwRadioButton  = new JRadioButton();
   JRadioButton rttyRadioButton = new JRadioButton();
   JRadioButton pktRadioButton = new JRadioButton();
   JTextField endTimeTextField = new JTextField();
   private JLabel editEntryDlg_cancelActionPerformed                     = new JLabel();
   JTextField pwrTextField = new JTextField();
   private JLabel editEntryDlg_nextActionPerformed = new JLabel();
   JRadioButton lowPwrRadioButton      = new JRadioButton();
   JRadioButton highPwrRadioButton     = new JRadioButton();
   JButton startTimeButton     = new JButton();
   JButton endTimeButton         = new JButton();
   JLabel opLocLabel       = new JLabel();
   JComboBox confComboBox             = new JComboBox<>();
   JButton applyButton			= new JButton();
   JTextField seqRxTextField     = new JTextField();
   JTextField seqTxTextField     = new JTextField();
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
   private JPanel getGrid                     = new JPanel();
   private JPanel getHighPowerValue                 = new JPanel();
   private JPanel getID                       = new JPanel();
   private JLabel getIOTA_Numbers              = new JLabel();
   private FlowLayout getIndex                    = new FlowLayout();
   private JLabel getInstance           = new JLabel();
   JTextField rxPwrTextField = new JTextField();
   private FlowLayout getItemAt                   = new FlowLayout();
   JComboBox stateProvinceComboBox                   = new JComboBox<>();
   private JPanel getItemCount                    = new JPanel();
   private JLabel getKeyCode                  = new JLabel();
   private FlowLayout getLatitude                 = new FlowLayout();
   JComboBox countyComboBox                 = new JComboBox<>();
   JRadioButton frqRadioButton1               = new JRadioButton();
   JRadioButton frqRadioButton2               = new JRadioButton();
   JRadioButton frqRadioButton3               = new JRadioButton();
   JButton nextButton             = new JButton();
   JButton prevButton             = new JButton();
   private JLabel getLocatorLatitude             = new JLabel();
   JTextField ageTextField       = new JTextField();
   private JLabel getLocatorLongitude             = new JLabel();
   JTextField gridTextField      = new JTextField();
   JTabbedPane jTabbedPane1   = new JTabbedPane();
   JPanel subdivPanel = new JPanel();
   private JPanel getLongitude              = new JPanel();
   private JPanel getLowPowerValue                  = new JPanel();
   private JScrollPane getMode              = new JScrollPane();
   private JPanel getName                  = new JPanel();
   private JScrollPane getNextFocusableComponent              = new JScrollPane();
   JTextArea addressTextArea                    = new JTextArea();
   private JPanel getPos1                        = new JPanel();
   JComboBox satModeComboBox                 = new JComboBox<>();
   private JLabel getPos2                        = new JLabel();
   JTextField satNameTextField               = new JTextField();
   private JLabel getPrefix                           = new JLabel();
   private JPanel getPreviously                 = new JPanel();
   JComboBox iotaComboBox              = new JComboBox<>();
   private JPanel getQTH                 = new JPanel();
   JTextArea notesTextArea                = new JTextArea();
   private JPanel getQrzPassword                     = new JPanel();
   private JLabel getQrzUser                     = new JLabel();
   JComboBox propModeComboBox                 = new JComboBox<>();
   JComboBox arrlSectionComboBox              = new JComboBox<>();
   private JLabel getRowCount           = new JLabel();
   private FlowLayout getSelectedIndex   = new FlowLayout();
   private TitledBorder getSelectedItem;
   private Border getSelectedRow;
   private JPanel getShortState        = new JPanel();
   JTextField qslViaTextField            = new JTextField();
   private JLabel getState           = new JLabel();
   private JScrollPane getStates       = new JScrollPane();
   JTextArea qslMsgTextArea             = new JTextArea();
   JTextField qslReceivedTextField        = new JTextField();
   private JLabel getString           = new JLabel();
   JCheckBox qslReceivedCheckBox      = new JCheckBox();
   JTextField qslSentTextField           = new JTextField();
   JCheckBox qslSentCheckBox         = new JCheckBox();
   private JLabel getTabCount           = new JLabel();
   private JLabel getText           = new JLabel();
   private JLabel getToday           = new JLabel();
   JTextField prefixTextField          = new JTextField();
   JTextField frequencyTextField        = new JTextField();
   private JPanel getUTC_TZ           = new JPanel();
   private JPanel getValueAt                 = new JPanel();
   private JLabel green                 = new JLabel();
   JTextField dokTextField      = new JTextField();
   private JLabel handleControlKey           = new JLabel();
   JTextField oblTextField    = new JTextField();
   private JPanel handleKeyPressed               = new JPanel();
   private JPanel handleKeyReleased               = new JPanel();
   private JLabel indexOf                      = new JLabel();
   JTextField jccTextField        = new JTextField();
   private JLabel indexOfComponent           = new JLabel();
   JTextField jcgTextField    = new JTextField();
   private JPanel intValue             = new JPanel();
   private FlowLayout iotaModel                 = new FlowLayout();
   private FlowLayout isControlDown                 = new FlowLayout();
   private FlowLayout isEditable                 = new FlowLayout();
   private JPanel isEnabled                 = new JPanel();
   private FlowLayout isFile                 = new FlowLayout();
   /**
    * A ButtonGroup lets at most one of its added buttons be selected, and selecting one clears the
    * others. The same holds for isQrzAutoAddress below.
    */
   private ButtonGroup isKeepEntryOnTop                   = new ButtonGroup();
   private ButtonGroup isQrzAutoAddress             = new ButtonGroup();
   JCheckBox iotaAllCheckBox       = new JCheckBox();
   private JLabel isQrzAutoGrid                   = new JLabel();
   JComboBox rxFrqComboBox        = new JComboBox<>();
   JCheckBox qrpCheckBox            = new JCheckBox();
   JCheckBox swlCheckBox            = new JCheckBox();
   private JPanel isQrzAutoLookup                 = new JPanel();
   private JLabel isQrzAutoName                   = new JLabel();
   JComboBox completeComboBox          = new JComboBox<>();
   private JCheckBox isQrzAutoPos                   = new JCheckBox();
   private JButton isQrzAutoQTH                   = new JButton();
   private JButton isRadioOnline                    = new JButton();
   private JButton isSelected                    = new JButton();
   JCheckBox netCheckBox            = new JCheckBox();
   private VerticalFlowLayout keyer                     = new VerticalFlowLayout();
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
   private JLabel mainTableModel         = new JLabel();
   JTextField msShowerTextField           = new JTextField();
   JCheckBox forceInitCheckBox       = new JCheckBox();
   private JLabel mainTableSorter         = new JLabel();
   private JLabel mapLookup                   = new JLabel();
   private JPanel name            = new JPanel();
   private JLabel out                        = new JLabel();
   private VerticalFlowLayout parseArea                    = new VerticalFlowLayout();
   private FlowLayout parsePrefix                    = new FlowLayout();
   private JPanel pollFrequency                    = new JPanel();
   private JPanel pollMode                       = new JPanel();
   private JPanel previousTableModel                 = new JPanel();
   private VerticalFlowLayout primaryToShort                     = new VerticalFlowLayout();
   private JLabel printStackTrace                   = new JLabel();
   private JLabel println            = new JLabel();
   JTextField sigTextField          = new JTextField();
   JTextField sigInfoTextField         = new JTextField();
   private FlowLayout processWindowEvent                  = new FlowLayout();
   private FlowLayout profile                  = new FlowLayout();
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
   private JLabel rotorHandler               = new JLabel();
   private JPanel setAdditional             = new JPanel();
   private JPanel setAlignment             = new JPanel();
   private JLabel setAutoscrolls             = new JLabel();
   private JScrollPane setBackground             = new JScrollPane();
   JTextArea rigTextArea        = new JTextArea();
   private Border setBorder;
   private JPanel setEditable                  = new JPanel();
   private JLabel setEnabled             = new JLabel();
   JTextField latTextField           = new JTextField();
   JTextField lonTextField           = new JTextField();
   private JLabel setFont                    = new JLabel();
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
   private VerticalFlowLayout setMargin                  = new VerticalFlowLayout();
   private FlowLayout setMaximumRowCount                 = new FlowLayout();
   private FlowLayout setMaximumSize               = new FlowLayout();
   private JPanel setNextFocusableComponent         = new JPanel();
   private JPanel setOpaque               = new JPanel();
   private JPanel setOtherPosition                = new JPanel();
   private JPanel setPreferredSize             = new JPanel();
   private VerticalFlowLayout setRequestFocusEnabled                    = new VerticalFlowLayout();
   private FlowLayout setSelected             = new FlowLayout();
   private JLabel setSelectedIndex           = new JLabel();
   private FlowLayout setSelectedItem             = new FlowLayout();
   private FlowLayout setSelectionEnd          = new FlowLayout();
   private FlowLayout setSelectionStart               = new FlowLayout();
   private JLabel setText                    = new JLabel();
   private JPanel setToolTipText             = new JPanel();
   private JPanel setValueAt            = new JPanel();
   private JPanel setVgap            = new JPanel();
   private JPanel setViewportView                = new JPanel();
   private VerticalFlowLayout showMessageDialog               = new VerticalFlowLayout();
   private FlowLayout smallerFont        = new FlowLayout();
   private FlowLayout smallerFontBold                 = new FlowLayout();
   private FlowLayout startsWith                = new FlowLayout();
   private FlowLayout subdivPath                   = new FlowLayout();
   private FlowLayout substring                    = new FlowLayout();
   private VerticalFlowLayout toLowerCase                   = new VerticalFlowLayout();
   private VerticalFlowLayout toString                    = new VerticalFlowLayout();
   private VerticalFlowLayout toUpperCase                   = new VerticalFlowLayout();
   private BorderLayout trim                       = new BorderLayout();
   private BorderLayout updateFrequency               = new BorderLayout();
   private JPanel updateMode                = new JPanel();
   private JPanel updateRotorFields                   = new JPanel();
   /**
    * Built once per dialog when its fields are initialised. The lowered bevel adds 2 pixels on
    * every side, and the empty border adds 2 at top and bottom only. That gives insets of 4 top, 2
    * left, 4 bottom and 2 right. Both highlights are white, the outer shadow is RGB 124 grey and
    * the inner shadow is RGB 178 grey.
    */
   private Border valueOf             = BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.white,Color.white,new Color(124, 124, 124),new Color(178, 178, 178)),BorderFactory.createEmptyBorder(2,0,2,0));
   private VerticalFlowLayout                   white                    = new VerticalFlowLayout();
   JCheckBox onTopCheckBox            = new JCheckBox();
   private JLabel I                 = new JLabel();
   private final JLabel Z                 = new JLabel();
   JTextField webTextField             = new JTextField();
   /**
    * Every field from here to the end of the list is final and always refers to the component
    * created here, though that component's contents can still change.
    */
   private final JPanel C = new JPanel();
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
	private final JPanel K = new JPanel();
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
	private final JPanel b = new JPanel();
	private final JLabel d = new JLabel();
	final JTextField a_indexTextField = new JTextField();
	private final JLabel f = new JLabel();
	private final JLabel j = new JLabel();
	final JComboBox antPathComboBox = new JComboBox<>();
	final JTextField k_indexTextField = new JTextField();
	final JCheckBox schedCheckBox = new JCheckBox();
	private final JPanel s = new JPanel();
	final JButton mapButton = new JButton();
	private final JPanel a = new JPanel();
	private final JLabel e = new JLabel();
	final JTextField sfiTextField = new JTextField();
	private final JLabel g = new JLabel();
	final JTextField distanceTextField = new JTextField();
	private final JPanel h = new JPanel();
	private final JLabel k = new JLabel();
	private final JPanel l = new JPanel();
	private final JLabel m = new JLabel();
	final JTextField eqCallTextField = new JTextField();

   /**
    * isContest is copied into the static isContestMode, so it affects every LogDialog and not just
    * this one.
    */
   LogDialog(Frame owner,
             String title,
             boolean modal,
             boolean isContest)
   {
      // Must be the first statement. Field initialisers run only after it returns, so every
      // component field in this class already exists when the try block starts. With modal true,
      // setVisible(true) blocks the caller until the dialog is hidden.
      super(owner, title, modal);

      try
      {
         // Set before BLACK() and pack() so that anything they reach already sees this dialog's
         // mode, not the one left by an earlier dialog.
         isContestMode = isContest;
         //Initialize the GUI
         BLACK();
         // Runs only after BLACK() returns, because packing sizes the window from the preferred
         // sizes of the components present at that moment. If BLACK() throws, this is skipped.
         pack();
      }
      catch(Exception e)
      {
         // The exception is swallowed, so construction still completes and the caller gets a
         // dialog that may be only partly built and unpacked. Errors are not caught and still
         // propagate.
         e.printStackTrace();
      }
   }



   /**
    * Untitled, non-modal variant, so setVisible(true) returns at once. It delegates to the main
    * constructor, so the same initialisation and the same overwrite of isContestMode apply.
    */
   LogDialog(Frame owner,
             boolean isContest)
   {
      this(owner, "", false, isContest);
   }
}
