package org.galvono;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;

import org.galvono.common.FileDialogue;
import org.galvono.common.Tokenizer;
import org.galvono.radioComm.Ports;

public class ProfileDialog extends JDialog {
  private FileDialogue HPRM = null;
  private FileDialogue actionPerformed = null;
  private static String[] addActionListener = null;
  private static String[] addChangeListener
    = {"8", "9", "10", "11", "12", "13", "14"};
  static Profile profile = null;
  private int addFocusListener = 0;
  private boolean addItem = false;
  private boolean addMouseListener = false;
  private boolean addRow = false;
  private static FontHandler addRowSelectionInterval = new FontHandler();
  private Ports adif = null;
  private ImageIcon append;
  private ImageIcon autoRefreshRate;
  private JPanel backupFrequency = new JPanel();
  private JPanel backupPath = new JPanel();
  private JButton baudRate = new JButton();
  private BorderLayout charAt = new BorderLayout();
  private JPanel checkFonts = new JPanel();
  private JPanel checkVmOptions = new JPanel();
  private JPanel clearSelection = new JPanel();
  private JButton clusterTable = new JButton();
  private JTabbedPane comPort = new JTabbedPane();
  private JButton confPath = new JButton();
  private JComboBox configTableModel = new JComboBox();
  private FlowLayout controlText = new FlowLayout();
  private JPanel convertLogDates = new JPanel();
  private JPanel convertModes = new JPanel();
  private JTextField countryDb = new JTextField();
  private JLabel countyModel = new JLabel();
  private JPanel createBevelBorder = new JPanel();
  private JPanel createEmptyBorder = new JPanel();
  private JPanel createEtchedBorder = new JPanel();
  private FlowLayout createLineBorder = new FlowLayout();
  private JRadioButton currentConfig = new JRadioButton();
  private JPanel fileChooser = new JPanel();
  private JTextField floatValue = new JTextField();
  private JComboBox getColumnWidth = new JComboBox();
  private JPanel getParent = new JPanel();
  private JCheckBox getPreferredSize = new JCheckBox();
  private JPanel getProperty = new JPanel();
  private JTextField getQslSource = new JTextField();
  private JTextField getRowHeight = new JTextField();
  private JRadioButton getString = new JRadioButton();
  private JPanel intValue = new JPanel();
  private JComboBox isAnsweredComm = new JComboBox();
  private JCheckBox isDTR = new JCheckBox();
  private JComboBox isDebug = new JComboBox();
  private JSlider isRadioOnline = new JSlider();
  private JComboBox isShowFilenameInTitle = new JComboBox();
  private RigTableModel jlogUserHomePath = new RigTableModel();
  private JCheckBox latDegTextField = new JCheckBox();
  private FlowLayout length = new FlowLayout();
  private JTextField lonSecTextField = new JTextField();
  private JTextField lotw_Password = new JTextField();
  private JLabel mainLogFrame = new JLabel();
  private JCheckBox parsePrefix = new JCheckBox();
  private JTextField radioFrame = new JTextField();
  private JTextField radioWarning = new JTextField();
  private JTextField setApproveButtonText = new JTextField();
  private JPanel setApproveButtonToolTipText = new JPanel();
  private JPanel setCurrentDirectory = new JPanel();
  private JTable setDialogType = new JTable();
  private JTextField setDirectory = new JTextField();
  private JTextField setEnabled = new JTextField();
  private JTextField setFileSelectionMode = new JTextField();
  private JLabel setLocation = new JLabel();
  private JTextField setMajorTickSpacing = new JTextField();
  private JLabel setVisible = new JLabel();
  private JRadioButton updateWithProfileValues = new JRadioButton();
  private Border i = BorderFactory.createEtchedBorder();
  private JButton s = new JButton();
  private final JCheckBox uZ = new JCheckBox();
  private final JTextField wZ = new JTextField();

  private void addMouseListener(ActionEvent e) {
    HPRM = new FileDialogue(MainLogFrame.mainLogFrame,
        Messages.getString("ProfileDialog.526"), true);
    Dimension frameSize = HPRM.getPreferredSize();
    Dimension actualSize = this.getSize();
    Point actualLoc = this.getLocation();
    // Centres the chooser over this dialog. For a 600x400 dialog at (100,50) and a 400x300
    // chooser, the chooser goes to (200,100).
    HPRM.setLocation((actualSize.width - frameSize.width) / 2
        + actualLoc.x, (actualSize.height - frameSize.height) / 2 + actualLoc.y);
    HPRM.fileChooser.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        addRow(evt);
      }
    });
    File currentDirectory = null;
    try {
      File startFile = new File(Profile.backupPath);
      // A path of length 0 or 1, or one with no parent, falls back to the user home path.
      // Otherwise the chooser opens in the parent of the saved backup path.
      if (Profile.backupPath.length() > 1 && startFile.getParent() != null) {
        // Current path
        currentDirectory = new File(startFile.getParent());
      } else {
        // No current path
        currentDirectory = new File(JLog.jlogUserHomePath);
        if (currentDirectory == null) {
          currentDirectory = new File(System.getProperty("user.home"));
        }
      }
    } catch (Exception ex) {
    } catch (NoSuchMethodError err) {
    }
    if (currentDirectory == null) {
      currentDirectory = new File("/");
    }
    HPRM.fileChooser.setCurrentDirectory(currentDirectory);
    HPRM.fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    HPRM.fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
    HPRM.fileChooser.setApproveButtonText(Messages.getString("ProfileDialog.530"));
    HPRM.fileChooser.setApproveButtonToolTipText(Messages.getString("ProfileDialog.531"));
    HPRM.show();
  }

  private void addRow(ActionEvent e) {
    // If approve is pressed with nothing selected, the chooser's current directory becomes the
    // backup path.
    if (HPRM.fileChooser.getSelectedFile() != null) {
      Profile.backupPath = HPRM.fileChooser.getSelectedFile()
          .getPath();
    } else {
      Profile.backupPath = HPRM.fileChooser.getCurrentDirectory()
          .getPath();
    }
    HPRM.dispose();
    // The text field and tooltip change only for a non-empty path.
    if (Profile.backupPath != null && Profile.backupPath.length() > 0) {
      countryDb.setText(Profile.backupPath);
      countryDb.setToolTipText(Profile.backupPath);
    }
  }

  private void addRowSelectionInterval(ActionEvent e) {
    // Clearing stores an empty backup path, and the field shows it.
    Profile.backupPath = "";
    countryDb.setText(Profile.backupPath);
    countryDb.setToolTipText(Profile.backupPath);
  }

  private void adif(ActionEvent e) {
    // These handlers only flag the date format as changed. Nothing is converted here.
    Profile.dateFormatChanged = true;
  }

  private void append(ActionEvent e) {
    Profile.dateFormatChanged = true;
  }

  private void autoRefreshRate(ActionEvent e) {
    Profile.dateFormatChanged = true;
  }

  private void backupFrequency(ActionEvent e) {
    // Index 0 is the blank entry that backupPath puts first, so only a real model (index 1 or
    // more) is acted on.
    int selectedRow = isAnsweredComm.getSelectedIndex() - 1;
    if (isAnsweredComm.getSelectedIndex() > 0 && selectedRow >= 0) {
      Profile.radioModel = isAnsweredComm.getSelectedItem().toString();
      if (Profile.radioModel.toUpperCase().startsWith("KENWOOD")) {
        parsePrefix.setSelected(Profile.isAutoUpdates);
        parsePrefix.setEnabled(true);
        // parsePrefix and isDTR are kept mutually exclusive. baudRate and checkFonts enforce the
        // same rule from the other side.
        if (parsePrefix.isSelected()) {
          isDTR.setSelected(false);
        }
        isDTR.setEnabled(true);
        isRadioOnline.setEnabled(true);
      } else if (Profile.radioManufacturer.toUpperCase().startsWith("ICOM")) {
        // ICOM forces auto updates on and auto refresh off, then locks all three controls so the
        // user cannot change them.
        profile.setAutoUpdatesMode(true);
        parsePrefix.setSelected(true);
        profile.setAutoRefresh(false);
        parsePrefix.setEnabled(false);
        isDTR.setEnabled(false);
        isRadioOnline.setEnabled(false);
      } else {
        parsePrefix.setSelected(false);
        parsePrefix.setEnabled(false);
        isDTR.setEnabled(true);
        isRadioOnline.setEnabled(true);
      }
      // The selected baud text is parsed as an integer. A non-numeric entry throws
      // NumberFormatException out of this handler.
      int baud = new Integer((String) getColumnWidth.getSelectedItem()).intValue();
      // The radio is started only for a positive baud rate and only while it is not already
      // online.
      if (baud > 0 && !Radio.isRadioOnline) {
        profile.startRadio(Profile.radioModel, (String) isDebug
            .getSelectedItem(), baud);
      }
    }
  }

  private void backupPath(ActionEvent e) {
    // Index 0 means no manufacturer, so the model list is emptied.
    if (isShowFilenameInTitle.getSelectedIndex() == 0) {
      isAnsweredComm.removeAllItems();
    } else {
      Profile.radioManufacturer = isShowFilenameInTitle.getSelectedItem().toString();
      if (Profile.radioManufacturer.toUpperCase().startsWith("ICOM")) {
        profile.setAutoUpdatesMode(true);
        parsePrefix.setSelected(true);
        profile.setAutoRefresh(false);
        parsePrefix.setEnabled(false);
        isDTR.setEnabled(false);
        isRadioOnline.setEnabled(false);
      } else {
        parsePrefix.setEnabled(true);
        isDTR.setEnabled(true);
        isRadioOnline.setEnabled(true);
        parsePrefix.setSelected(false);
        isDTR.setSelected(false);
      }
      // The list is rebuilt with a leading empty entry so that index 0 always means "no model".
      isAnsweredComm.removeAllItems();
      isAnsweredComm.addItem("");
      String[] rigs = jlogUserHomePath
        .getRigs(Profile.radioManufacturer, true);
      if (rigs != null) {
        for (String e2 : rigs) {
          // Null and empty rig names are skipped.
          if (e2 != null && e2.length() > 0) {
            isAnsweredComm.addItem(e2);
          }
        }
      }
    }
  }

  private void baudRate(ActionEvent e) {
    if (isDTR.isSelected()) {
      parsePrefix.setSelected(false);
    }
  }

  private void charAt(ChangeEvent e) {
    int newVal = isRadioOnline.getValue();
    // The change is detected before the new value overwrites the stored rate. Reordering these
    // lines would make valChanged always false.
    boolean valChanged = (newVal != Profile.autoRefreshRate);
    Profile.autoRefreshRate = newVal;
    // The rate is pushed to the radio only when isDTR is selected, the value changed, and the
    // radio frame exists.
    if (isDTR.isSelected()) {
      if (valChanged) {
        // The slider holds tenths. A slider value of 25 gives a refresh rate of 2.5.
        float newVal2 = (new Float((float) newVal / 10)).floatValue();
        if (MainLogFrame.radioFrame != null) {
          Radio.setRefreshRate(newVal2);
        }
      }
    }
  }

  private void checkFonts(ActionEvent e) {
    if (parsePrefix.isSelected()) {
      isDTR.setSelected(false);
    }
  }

  private void checkVmOptions(ActionEvent e) {
    // This runs only on the first enable. isRadioPresent is set at once, so later ticks skip the
    // port scan.
    if (!Profile.isRadioPresent && latDegTextField.isSelected()) {
      Profile.isRadioPresent = true;
      // Ports are listed only while the combo holds its single initial entry. This avoids adding
      // them twice.
      if (isDebug.getItemCount() == 1) {
        try {
          if (adif == null) {
            adif = new Ports(true);
          }
          if (adif != null) {
            String[] comPorts = adif.getSerialPortList();
            // A null first entry means no serial ports were found, so the user is asked whether to
            // turn radio support off.
            if (comPorts[0] != null) {
              boolean contains = false;
              // The port list ends at its first null entry.
              for (int i = 0; comPorts[i] != null; i++) {
                isDebug.addItem(comPorts[i]);
                if (comPorts[i].equals(Profile.comPort)) {
                  contains = true;
                }
              }
              // A saved port that was not detected is still added, so that it can be selected.
              if (!contains && Profile.comPort.length() > 0) {
                isDebug.addItem(Profile.comPort);
              }
              if (Profile.comPort.length() > 0) {
                isDebug.setSelectedItem(Profile.comPort);
                // The model combo's action is fired only when both manufacturer and model are
                // known.
                if (Profile.radioManufacturer.length() > 0
                    && Profile.radioModel.length() > 0)
                  isAnsweredComm.actionPerformed(null);
              }
            } else {
              // Warn the user to switch off the
              // configuration check box.
              int result = JOptionPane.showConfirmDialog(this,
                  MainLogFrame.radioWarning, Messages
                  .getString("ProfileDialog.539"),
                  JOptionPane.YES_NO_OPTION);
              // Yes turns radio support off and records that the question was answered. The
              // defaults are saved so the choice persists.
              if (result == JOptionPane.YES_OPTION) {
                Profile.isAnsweredComm = true;
                Profile.isRadioPresent = false;
                latDegTextField.setSelected(false);
                profile.saveDefaults();
              }
            }
          }
        } catch (NoClassDefFoundError e2) {
          // The serial classes could not be loaded at runtime. The user is asked only if the
          // question was not already answered.
          if (!Profile.isAnsweredComm) {
            int result = JOptionPane.showConfirmDialog(this,
                MainLogFrame.radioWarning, Messages
                .getString("ProfileDialog.540"),
                JOptionPane.YES_NO_OPTION);
            if (result == JOptionPane.YES_OPTION) {
              Profile.isAnsweredComm = true;
              Profile.isRadioPresent = false;
              latDegTextField.setSelected(false);
              profile.saveDefaults();
            }
          }
        } catch (UnsatisfiedLinkError e2) {
          // The native serial library could not be linked. The question is asked only once, as
          // above.
          if (!Profile.isAnsweredComm) {
            int result = JOptionPane.showConfirmDialog(this,
                MainLogFrame.radioWarning, Messages
                .getString("ProfileDialog.541"),
                JOptionPane.YES_NO_OPTION);
            if (result == JOptionPane.YES_OPTION) {
              Profile.isAnsweredComm = true;
              Profile.isRadioPresent = false;
              latDegTextField.setSelected(false);
              profile.saveDefaults();
            }
          }
        }
      }
    }
  }

  private void clearSelection(ActionEvent e) {
    int clusterIndex = lonSecTextField.getText().length();
    if (clusterIndex > 0) {
      String entry = Profile.clusterTable[clusterIndex - 1];
      Tokenizer tok = new Tokenizer(entry, ',', '\t');
      // short name
      String clusterShortName = tok.getNextToken();
      // Strips surrounding quotes when the token is longer than two characters and starts with a
      // quote. "abc" in quotes becomes abc, but a bare pair of quotes is left as it is.
      if ((clusterShortName.length() > 2) && (clusterShortName.charAt(0) == '"')) {
        clusterShortName = clusterShortName.substring(1, clusterShortName.length() - 1);
      }
      // QSL source
      String clusterQSLSource = tok.getNextToken();
      if ((clusterQSLSource.length() > 2) && (clusterQSLSource.charAt(0) == '"')) {
        clusterQSLSource = clusterQSLSource.substring(1, clusterQSLSource.length() - 1);
      }
      getQslSource.setText(clusterQSLSource);
      // Row height
      String rowHeightString = tok.getNextToken();
      if ((rowHeightString.length() > 2) && (rowHeightString.charAt(0) == '"')) {
        rowHeightString = rowHeightString.substring(1,
            rowHeightString.length() - 1);
      }
      getRowHeight.setText(rowHeightString);
    }
  }

  private void clusterTable(ActionEvent e) {
    actionPerformed = new FileDialogue(MainLogFrame.mainLogFrame,
        Messages.getString("ProfileDialog.542"), true);
    Dimension frameSize = actionPerformed.getPreferredSize();
    Dimension actualSize = this.getSize();
    Point actualLoc = this.getLocation();
    actionPerformed.setLocation((actualSize.width - frameSize.width) / 2
        + actualLoc.x, (actualSize.height - frameSize.height) / 2 + actualLoc.y);
    actionPerformed.fileChooser.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        comPort(evt);
      }
    });
    File currentDirectory = null;
    try {
      String clusterPath = JLog.jlogUserHomePath;
      File startFile = new File(clusterPath);
      if ((clusterPath.length() > 1) && (startFile.getParent() != null)) {
        currentDirectory = new File(startFile.getParent());
      } else {
        currentDirectory = new File(System.getProperty("user.home"));
      }
    } catch (Exception ex) {
    } catch (NoSuchMethodError err) {
    }
    if (currentDirectory == null) {
      currentDirectory = new File("/");
    }
    actionPerformed.fileChooser.setCurrentDirectory(currentDirectory);
    actionPerformed.fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    actionPerformed.fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
    actionPerformed.fileChooser.setApproveButtonText(Messages.getString("ProfileDialog.546"));
    actionPerformed.fileChooser.setApproveButtonToolTipText(Messages.getString("ProfileDialog.547"));
    actionPerformed.setVisible(true);
  }

  private void comPort(ActionEvent e) {
    if (actionPerformed.fileChooser.getSelectedFile() != null) {
      JLog.jlogUserHomePath = actionPerformed.fileChooser
          .getSelectedFile().getPath();
    } else {
      JLog.jlogUserHomePath = actionPerformed.fileChooser
          .getCurrentDirectory().getPath();
    }
    actionPerformed.dispose();
    if (JLog.jlogUserHomePath != null && JLog.jlogUserHomePath.length() > 0) {
      lotw_Password.setText(JLog.jlogUserHomePath);
      lotw_Password.setToolTipText(JLog.jlogUserHomePath);
    }
  }

  private void confPath(ActionEvent e) {
    JLog.jlogUserHomePath = "";
    lotw_Password.setText(JLog.jlogUserHomePath);
    lotw_Password.setToolTipText(JLog.jlogUserHomePath);
  }

  private void configTableModel() {
    // A negative row means the table refused the new row, and an error dialog is shown.
    int newRow = Profile.configTableModel.addRow();
    if (newRow >= 0) {
      setDialogType.setRowSelectionInterval(newRow, newRow);
      // addFocusListener holds the row that the focus handlers compare their fields against.
      addFocusListener = newRow;
      // Empty fields are filled with default text.
      if (setDirectory.getText().length() == 0)
        setDirectory.setText(Messages.getString("ProfileDialog.551"));
      if (setEnabled.getText().length() == 0)
        setEnabled.setText(Messages.getString("ProfileDialog.552"));
    } else {
      JOptionPane.showMessageDialog(this, Messages
          .getString("ProfileDialog.553"), Messages
          .getString("ProfileDialog.554"), JOptionPane.ERROR_MESSAGE);
    }
  }

  private void controlText(ActionEvent e) {
    // Both fields must be non-empty before a profile row is added.
    if (setDirectory.getText().length() > 0
        && setEnabled.getText().length() > 0) {
      Profile.myCountry = radioFrame.getText();
      Profile.myCallsign = radioWarning.getText();
      configTableModel();
      addChangeListener();
    } else {
      JOptionPane.showMessageDialog(this, Messages
          .getString("ProfileDialog.555"), Messages
          .getString("ProfileDialog.556"), JOptionPane.ERROR_MESSAGE);
    }
  }

  private void convertLogDates(ActionEvent e) {
    int rows = setDialogType.getRowCount();
    int row = setDialogType.getSelectedRow();
    if (row >= 0) {
      Profile.configTableModel.deleteRow(row);
      // After a delete, the same index stays selected if a row still follows it, otherwise the
      // previous row is selected. With rows=3 and row=2, row 1 is selected. With rows=1 and row=0,
      // nothing is selected and the current row stays 0.
      if (row < rows - 1) {
        setDialogType.setRowSelectionInterval(row, row);
      } else if (row > 0) {
        row--;
        setDialogType.setRowSelectionInterval(row, row);
      }
      addFocusListener = row;
      updateWithProfileValues();
    }
  }

  private void convertModes(ActionEvent e) {
    // The confirmation is asked only when exactly one row is selected.
    if (setDialogType.getSelectedRowCount() == 1) {
      if (JOptionPane.showConfirmDialog(this, Messages
          .getString("ProfileDialog.557"), Messages
          .getString("ProfileDialog.558"), JOptionPane.YES_NO_OPTION,
          JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
        addFocusListener = setDialogType.getSelectedRow();
        Profile.myCountry = radioFrame.getText();
        Profile.myCallsign = radioWarning.getText();
        addChangeListener();
      }
    }
  }

  private void countryDb(MouseEvent e) {
    if (setDialogType.getSelectedRowCount() == 1) {
      addFocusListener = setDialogType.getSelectedRow();
      updateWithProfileValues();
    }
  }

  private void countyModel(KeyEvent e) {
    int keyCode = e.getKeyCode();
    // Arrow and Enter keys reload the fields from the newly selected row.
    if (keyCode == KeyEvent.VK_UP || keyCode == KeyEvent.VK_DOWN
        || keyCode == KeyEvent.VK_ENTER) {
      addFocusListener = setDialogType.getSelectedRow();
      updateWithProfileValues();
    }
  }

  private boolean createBevelBorder() {
    int providedLen = 0;
    boolean result = true;
    String newPrefix = setMajorTickSpacing.getText().toUpperCase();
    // A prefix is accepted only if it contains a digit, has at least 4 characters, and the country
    // database finds a main prefix for it. "ab12" passes the digit and length checks, while "ABC"
    // fails both.
    if (newPrefix.length() > 0) {
      for (int i = 0; i < newPrefix.length(); i++) {
        if (newPrefix.charAt(i) >= '0' && newPrefix.charAt(i) <= '9') {
          providedLen = 1;
          break;
        }
      }
      int countryIndex = MainLogFrame.countryDb.getIndex(newPrefix,
          Messages.getString("ProfileDialog.559"));
      if (providedLen == 0 || newPrefix.length() < 4
          || MainLogFrame.countryDb.getMainPrefix(countryIndex).length() <= 0) {
        JOptionPane.showMessageDialog(this, Messages
            .getString("ProfileDialog.560")
            + Messages.getString("ProfileDialog.561"), Messages
            .getString("ProfileDialog.562"),
            JOptionPane.ERROR_MESSAGE);
        result = false;
      }
      // The uppercased text is written back even when validation fails.
      setMajorTickSpacing.setText(newPrefix);
    }
    return result;
  }

  private void createEmptyBorder(FocusEvent e) {
    // Validation only shows a message here. The field is still compared with column 8, and a
    // difference marks the profile as changed.
    createBevelBorder();
    if (!setMajorTickSpacing.getText().equals(
        Profile.configTableModel.getValueAt(addFocusListener, 8))) {
      addItem = true;
    }
  }

  private void createEtchedBorder(FocusEvent e) {
    if (!wZ.getText().equals(
        Profile.configTableModel.getAdditional(addFocusListener, 21))) {
      addItem = true;
    }
  }

  private void createLineBorder(FocusEvent e) {
    // The field is uppercased before the comparison, so a change in case alone does not mark it as
    // changed.
    setEnabled.setText(setEnabled.getText().toUpperCase());
    if (!setEnabled.getText().equals(
        Profile.configTableModel.getValueAt(addFocusListener, 0))) {
      addItem = true;
    }
  }

  private void currentConfig(FocusEvent e) {
    // Column 0 is compared with the string "true". A ticked box marks a change unless that column
    // reads exactly "true".
    if (uZ.isSelected()
        && !Profile.configTableModel.getValueAt(addFocusListener, 0).equals(
            "true")) {
      addItem = true;
    }
  }

}
