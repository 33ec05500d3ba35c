/*
 * Builds a dialog for choosing the defaults used in manual entry: frequency, mode, power, location
 * and an automatic flag. jbInit lays out labelled rows and wires listeners. initButtonGroup then
 * takes the shared profile from MainLogFrame, and initValues fills the combos from ModesKeeper,
 * FrequenciesKeeper and Profile.configTableModel. Radio buttons act as shortcuts that write their
 * value into the matching combo or text field, and combo changes flow back through syncControls or
 * modeComboBox_actionPerformed to select the matching button. saveSettings copies the controls
 * into the profile and the main frame; the save-default button also persists the profile, while OK
 * saves and closes.
 */
package org.galvono;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;

/**
 * This Class deals with manual entrance
 */

public class ManualDialog extends JDialog {

	private static final long serialVersionUID = 1L;

  /**
   * Static, so all instances share one profile, and each construction reassigns it from
   * MainLogFrame.profile in initButtonGroup. initValues, syncControls and the frequency, power and
   * save handlers all dereference it without a null check.
   */
  private static Profile profile = null;

  
  JPanel    panel1 = new JPanel();

  BorderLayout  borderLayout1 = new BorderLayout();
  JPanel    buttonPanel = new JPanel();
  JButton okButton = new JButton();
  /**
   * Empty panel placed on the west edge to give the main panel a 6-pixel left margin.
   */
  JPanel    jPanel3 = new JPanel();
  JPanel    mainPanel = new JPanel();

  JLabel  frqLabel = new JLabel();
  JLabel  modeLabel = new JLabel();
  JLabel  headerLabel = new JLabel();
  JComboBox  frqComboBox = new JComboBox();
  JRadioButton  ssbRadioButton = new JRadioButton();
  JRadioButton  cwRadioButton = new JRadioButton();
  JRadioButton rttyRadioButton = new JRadioButton();
  JRadioButton fmRadioButton = new JRadioButton();
  JLabel  powerLabel = new JLabel();
  JComboBox  modeComboBox = new JComboBox();
  JTextField  powerTextField = new JTextField();
  JRadioButton  lowRadioButton = new JRadioButton();
  JRadioButton  highRadioButton = new JRadioButton();
  JRadioButton pktRadioButton = new JRadioButton();
  JRadioButton  frqRadioButton1 = new JRadioButton();
  JRadioButton  frqRadioButton2 = new JRadioButton();
  JRadioButton frqRadioButton3 = new JRadioButton();

  JLabel      locLabel = new JLabel();
  JComboBox  configComboBox = new JComboBox();
  JPanel    jPanel1 = new JPanel();
  JPanel jPanel4 = new JPanel();
  JPanel jPanel6 = new JPanel();
  JPanel jPanel7 = new JPanel();
  FlowLayout flowLayout2 = new FlowLayout();
  FlowLayout flowLayout4 = new FlowLayout();
  JPanel jPanel9 = new JPanel();
  FlowLayout flowLayout6 = new FlowLayout();
  FlowLayout flowLayout7 = new FlowLayout();
  JPanel jPanel10 = new JPanel();
  FlowLayout flowLayout9 = new FlowLayout();
  JButton saveDefaultButton = new JButton();
  JPanel jPanel12 = new JPanel();
  JLabel autoLabel = new JLabel();
  JCheckBox autoCheckBox = new JCheckBox();

  /**
   * Holds the five mode buttons so that selecting one unselects the rest. The frequency and power
   * buttons are not grouped, so their handlers clear their siblings by hand.
   */
  ButtonGroup buttonGroup1 = new ButtonGroup();
  JLabel jLabel1 = new JLabel();
  VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
  JLabel jLabel2 = new JLabel();
  FlowLayout flowLayout1 = new FlowLayout();
  ButtonGroup buttonGroup2 = new ButtonGroup();

  //Construct the dialog
  ManualDialog(Frame owner, String title, boolean modal) {
    // If jbInit throws, the trace is printed and pack is skipped, so the dialog still exists but
    // may be partly built and unsized.
    super(owner, title, modal);
    try {
      jbInit();
      pack();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }
  //Construct the dialog
  ManualDialog() {
    // No owner, an empty title and non-modal.
    this(null, "", false);
  }
  //Component initialization
  private void jbInit() throws Exception  {

    panel1.setLayout(borderLayout1);
    panel1.setEnabled(true);
    panel1.setPreferredSize(new Dimension(440, 350));
    panel1.setAutoscrolls(true);
    panel1.setMinimumSize(new Dimension(375, 375));
    okButton.setPreferredSize(new Dimension(115, 25));
    okButton.setToolTipText(Messages.getString("ManualDialog.1")); //$NON-NLS-1$
    okButton.setText(Messages.getString("ManualDialog.2")); //$NON-NLS-1$
    okButton.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
            okButton_actionPerformed(e);
        }
    });
    mainPanel.setRequestFocusEnabled(false);
    mainPanel.setPreferredSize(new Dimension(340, 250));
    mainPanel.setAutoscrolls(true);
    mainPanel.setMinimumSize(new Dimension(250, 200));
    frqLabel.setPreferredSize(new Dimension(90, 17));
    frqLabel.setText(Messages.getString("ManualDialog.3")); //$NON-NLS-1$
    modeLabel.setPreferredSize(new Dimension(90, 21));
    modeLabel.setText(Messages.getString("ManualDialog.4")); //$NON-NLS-1$
    headerLabel.setText(Messages.getString("ManualDialog.5")); //$NON-NLS-1$
    // Style 1 is Font.BOLD.
    headerLabel.setFont(new Font("Dialog", 1, 16));
    headerLabel.setPreferredSize(new Dimension(300, 20));
    ssbRadioButton.setPreferredSize(new Dimension(65, 25));
    ssbRadioButton.setText("SSB"); //$NON-NLS-1$
    ssbRadioButton.addChangeListener(new javax.swing.event.ChangeListener() {
        public void stateChanged(ChangeEvent e) {
            ssbRadioButton_stateChanged(e);
        }
    });
    cwRadioButton.setPreferredSize(new Dimension(65, 25));
    cwRadioButton.setText("CW"); //$NON-NLS-1$
    cwRadioButton.addChangeListener(new javax.swing.event.ChangeListener() {
        public void stateChanged(ChangeEvent e) {
            cwRadioButton_stateChanged(e);
        }
    });
        rttyRadioButton.setPreferredSize(new Dimension(65, 23));
        rttyRadioButton.setText("RTTY"); //$NON-NLS-1$
        rttyRadioButton.addChangeListener(new javax.swing.event.ChangeListener() {

              public void stateChanged(ChangeEvent e) {
                  rttyRadioButton_stateChanged(e);
              }
          });
        fmRadioButton.setPreferredSize(new Dimension(65, 25));
        fmRadioButton.setText("FM"); //$NON-NLS-1$
        fmRadioButton.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                fmRadioButton_stateChanged(e);
            }
        });
    powerLabel.setPreferredSize(new Dimension(90, 17));
    powerLabel.setText(Messages.getString("ManualDialog.11")); //$NON-NLS-1$
    lowRadioButton.setPreferredSize(new Dimension(65, 25));
    lowRadioButton.setText(Messages.getString("ManualDialog.12")); //$NON-NLS-1$
    lowRadioButton.addChangeListener(new javax.swing.event.ChangeListener() {
        public void stateChanged(ChangeEvent e) {
            lowRadioButton_stateChanged(e);
        }
    });
    highRadioButton.setPreferredSize(new Dimension(65, 25));
    highRadioButton.setText(Messages.getString("ManualDialog.13")); //$NON-NLS-1$
    highRadioButton.addChangeListener(new javax.swing.event.ChangeListener() {
        public void stateChanged(ChangeEvent e) {
            highRadioButton_stateChanged(e);
        }
    });
        pktRadioButton.setPreferredSize(new Dimension(65, 25));
        pktRadioButton.setText("PKT"); //$NON-NLS-1$
        pktRadioButton.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                pktRadioButton_stateChanged(e);
            }
        });
        frqRadioButton1.setPreferredSize(new Dimension(65, 25));
    frqRadioButton1.setText("10"); //$NON-NLS-1$
    frqRadioButton1.addChangeListener(new javax.swing.event.ChangeListener() {
        public void stateChanged(ChangeEvent e) {
            frqRadioButton1_stateChanged(e);
        }
    });
    frqRadioButton2.setPreferredSize(new Dimension(65, 25));
    frqRadioButton2.setText("14"); //$NON-NLS-1$
    frqRadioButton2.addChangeListener(new javax.swing.event.ChangeListener() {
        public void stateChanged(ChangeEvent e) {
            frqRadioButton2_stateChanged(e);
        }
    });
        frqRadioButton3.setPreferredSize(new Dimension(65, 25));
        frqRadioButton3.setText("18"); //$NON-NLS-1$
        frqRadioButton3.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                frqRadioButton3_stateChanged(e);
            }
        });
    locLabel.setPreferredSize(new Dimension(90, 17));
    locLabel.setText(Messages.getString("ManualDialog.18")); //$NON-NLS-1$
    mainPanel.setLayout(verticalFlowLayout1);
    frqComboBox.setPreferredSize(new Dimension(100, 25));
    frqComboBox.setMaximumRowCount(13);
    jPanel4.setMinimumSize(new Dimension(371, 31));
    jPanel4.setPreferredSize(new Dimension(380, 40));
    jPanel4.setLayout(flowLayout2);
    flowLayout2.setAlignment(FlowLayout.LEFT);
    flowLayout2.setHgap(5);
    jPanel6.setLayout(flowLayout4);
    jPanel6.setPreferredSize(new Dimension(403, 31));
    modeComboBox.setAutoscrolls(true);
    modeComboBox.setPreferredSize(new Dimension(100, 25));
    modeComboBox.setMaximumRowCount(11);
    flowLayout4.setAlignment(FlowLayout.LEFT);
    jPanel9.setPreferredSize(new Dimension(380, 32));
    jPanel9.setLayout(flowLayout6);
    jPanel7.setPreferredSize(new Dimension(390, 28));
    jPanel7.setLayout(flowLayout7);
    flowLayout6.setAlignment(FlowLayout.LEFT);
    flowLayout7.setAlignment(FlowLayout.LEFT);
    powerTextField.setPreferredSize(new Dimension(70, 27));
    configComboBox.setPreferredSize(new Dimension(100, 25));
    jPanel10.setPreferredSize(new Dimension(380, 30));
    jPanel10.setLayout(flowLayout9);
    flowLayout9.setAlignment(FlowLayout.LEFT);
    saveDefaultButton.setPreferredSize(new Dimension(115, 25));
    saveDefaultButton.setToolTipText(Messages.getString("ManualDialog.19")); //$NON-NLS-1$
    saveDefaultButton.setText(Messages.getString("ManualDialog.20")); //$NON-NLS-1$
    saveDefaultButton.addActionListener(new java.awt.event.ActionListener() {

          public void actionPerformed(ActionEvent e) {
              saveDefaultButton_actionPerformed(e);
          }
    });
    autoLabel.setPreferredSize(new Dimension(85, 17));
    autoLabel.setText(Messages.getString("ManualDialog.21")); //$NON-NLS-1$
    autoCheckBox.setToolTipText(Messages.getString("ManualDialog.22")); //$NON-NLS-1$
    buttonPanel.setPreferredSize(new Dimension(195, 45));
    jPanel3.setPreferredSize(new Dimension(6, 10));
    // Blank spacer as wide as a label plus a combo. With FlowLayout's default 5-pixel gap, the
    // mode row puts its first radio at 5+90+5+100+5 = 205 pixels, and this row gives 5+195+5 =
    // 205, so RTTY and PKT line up under SSB and CW.
    jLabel1.setPreferredSize(new Dimension(195, 15));
    jLabel1.setText("");
    // Blank 25-pixel spacer that does the same for the power row: 5+90+5+70+5+25+5 = 205, which
    // aligns the low and high buttons with the mode buttons above.
    jLabel2.setPreferredSize(new Dimension(25, 15));
    jLabel2.setText("");
    jPanel12.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    verticalFlowLayout1.setVgap(10);
    // Only panel1 goes into the content pane. The rows are stacked in mainPanel by the vertical
    // flow layout in the order they are added below: header, frequency, mode, extra modes, power,
    // location, auto.
    this.getContentPane().add(panel1);
    panel1.add(jPanel3, BorderLayout.WEST);
    panel1.add(mainPanel, BorderLayout.CENTER);
    mainPanel.add(headerLabel, null);
    mainPanel.add(jPanel4, null);
    jPanel4.add(frqLabel, null);
    jPanel4.add(frqComboBox, null);
    jPanel4.add(frqRadioButton1, null);
    jPanel4.add(frqRadioButton2, null);
    jPanel4.add(frqRadioButton3, null);
    mainPanel.add(jPanel6, null);
    jPanel6.add(modeLabel, null);
    jPanel6.add(modeComboBox, null);
    jPanel6.add(ssbRadioButton, null);
    jPanel6.add(cwRadioButton, null);
    jPanel6.add(fmRadioButton, null);
    mainPanel.add(jPanel7, null);
    jPanel7.add(jLabel1, null);
    jPanel7.add(rttyRadioButton, null);
    jPanel7.add(pktRadioButton, null);
    mainPanel.add(jPanel9, null);
    jPanel9.add(powerLabel, null);
    jPanel9.add(powerTextField, null);
    jPanel9.add(jLabel2, null);
    jPanel9.add(lowRadioButton, null);
    jPanel9.add(highRadioButton, null);
    mainPanel.add(jPanel10, null);
    jPanel10.add(locLabel, null);
    jPanel10.add(configComboBox, null);
    mainPanel.add(jPanel12, null);
    jPanel12.add(autoLabel, null);
    jPanel12.add(autoCheckBox, null);
    panel1.add(buttonPanel, BorderLayout.SOUTH);
    buttonPanel.add(saveDefaultButton, null);
    buttonPanel.add(okButton, null);
    // The combo listeners are registered here, before initButtonGroup fills the combos, so filling
    // them in initValues can already trigger these handlers.
    modeComboBox.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(ActionEvent e) {

        modeComboBox_actionPerformed(e);
      }
    });
    frqComboBox.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {

          frqComboBox_actionPerformed(e);
        }
    });
    initButtonGroup();



  }

  // Groups the mode buttons and loads the current profile values
  private void initButtonGroup() {
    buttonGroup1.add(this.ssbRadioButton);
    buttonGroup1.add(this.cwRadioButton);
    buttonGroup1.add(this.rttyRadioButton);
    buttonGroup1.add(this.pktRadioButton);
    buttonGroup1.add(this.fmRadioButton);

    // Must come before initValues, because adding the first frequency item can fire
    // frqComboBox_actionPerformed, whose syncControls reads the profile's frequencies.
    profile = MainLogFrame.profile;

    initValues();
  }

  void initValues() {
    // Each list is cleared before it is refilled, so calling initValues again reloads the dialog
    // instead of appending duplicates.
    modeComboBox.removeAllItems();

    Object modes[] = ModesKeeper.getModes();
    for (int i=0; i<modes.length; i++)  {
      modeComboBox.addItem(modes[i]);
    }


    // If the profile's default mode is not among the listed items, the non-editable combo ignores
    // the request and keeps whatever item filling left selected.
    modeComboBox.setSelectedItem(profile.getDefaultMode());


    // Relabels the three shortcut buttons with the profile's frequencies, replacing the
    // placeholder texts set in jbInit. Their handlers and syncControls compare against the same
    // getters.
    frqRadioButton1.setText(profile.getFrq1());
    frqRadioButton2.setText(profile.getFrq2());
    frqRadioButton3.setText(profile.getFrq3());

    frqComboBox.removeAllItems();
    Object frqss[] = FrequenciesKeeper.getActiveFrequencies();
    for (int i=0; i<frqss.length;i++)  {
      frqComboBox.addItem(frqss[i]);
    }


    frqComboBox.setSelectedItem(profile.getDefaultFrequency());

    powerTextField.setText(profile.getDefaultPower());

    // Read from the main frame once here. The box is written back only in saveSettings.
    autoCheckBox.setSelected(MainLogFrame.mainLogFrame.isAuto());

      // Setting the power text fires no combo action, so this explicit call is what brings the
      // power buttons, as well as the frequency and mode buttons, in line with the loaded values.
      syncControls();

    configComboBox.removeAllItems();
    int rows = Profile.configTableModel.getRowCount();
    for (int i=0; i<rows;i++)  {
      configComboBox.addItem(Profile.configTableModel.getValueAt(i,0));
    }
    // Showing as many rows as the table has lets every location appear without scrolling.
    configComboBox.setMaximumRowCount(rows);
    configComboBox.setSelectedItem(profile.getDefaultLocation());

  }



  /**
   * Every frequency selection, whether made by the user, a shortcut button or initValues, runs the
   * full sync, so the mode and power buttons are refreshed here as well.
   */
  void frqComboBox_actionPerformed(ActionEvent e) {
    syncControls();
  }

  /**
   * ChangeListener also fires on rollover, press and arm, so the handler acts only while the
   * button is selected. Because the three frequency buttons are independent toggles, selecting one
   * must clear the other two here. The combo change then reaches syncControls, which matches the
   * same profile value and leaves this button selected.
   */
  private void frqRadioButton1_stateChanged(ChangeEvent e) {
    if (frqRadioButton1.isSelected())  {
      frqComboBox.setSelectedItem(profile.getFrq1());
      frqRadioButton2.setSelected(false);
      frqRadioButton3.setSelected(false);
    }
  }

  /**
   * Same as the first frequency handler, but for the profile's second frequency.
   */
  private void frqRadioButton2_stateChanged(ChangeEvent e) {
    if (frqRadioButton2.isSelected())  {
      frqComboBox.setSelectedItem(profile.getFrq2());
      frqRadioButton1.setSelected(false);
      frqRadioButton3.setSelected(false);
    }
  }

  /**
   * Same as the first frequency handler, but for the profile's third frequency.
   */
  private void frqRadioButton3_stateChanged(ChangeEvent e) {
    if (frqRadioButton3.isSelected())  {
      frqComboBox.setSelectedItem(profile.getFrq3());
      frqRadioButton1.setSelected(false);
      frqRadioButton2.setSelected(false);
    }
  }

  /**
   * Sets the radio buttons to match the current combo and text values. The combo
   * items must be Strings, or the casts throw ClassCastException.
   */
  private void syncControls()  {
    // A null selection, as with an empty list, skips frequency matching and leaves the buttons as
    // they were.
    String f = (String)frqComboBox.getSelectedItem();
    if (f==null) {}  else  {

    // This is a prefix match that must not be followed by a digit, and the first hit wins. If the
    // profile frequency is "14", "14.074" selects button 1 and "144.300" does not.
    if (startsWithBand(f, profile.getFrq1()))  {

      frqRadioButton1.setSelected(true);
    }
    else if (startsWithBand(f, profile.getFrq2()))  {

      frqRadioButton2.setSelected(true);
    }
    else if (startsWithBand(f, profile.getFrq3()))  {

      frqRadioButton3.setSelected(true);
    }
    else  {
      // The frequency buttons are cleared when no profile frequency matches. The mode and power
      // sections below instead leave their buttons untouched when nothing matches.
      frqRadioButton1.setSelected(false);
      frqRadioButton2.setSelected(false);
      frqRadioButton3.setSelected(false);
    }
  }

    // Modes match by prefix in the order SSB, CW, RTTY, FM, PKT, so any item starting with "RTTY"
    // selects the RTTY button, whatever follows.
    String s = (String)modeComboBox.getSelectedItem();
    if (s==null) {}  else  {

    if (s.startsWith("SSB"))  {

      ssbRadioButton.setSelected(true);
    }
    else if (s.startsWith("CW"))  {

      cwRadioButton.setSelected(true);
    }
    else if (s.startsWith("RTTY"))  {

      rttyRadioButton.setSelected(true);
    }

    else if (s.startsWith("FM"))  {

      fmRadioButton.setSelected(true);
    }
    else if (s.startsWith("PKT"))  {

      pktRadioButton.setSelected(true);
    }
  }

    // Power is matched by exact string equality, high first, so if the profile's high and low
    // values are equal the high button wins; any other text leaves both buttons as they were.
    // Typing in the field alone does not reach this code, which runs only on a frequency combo
    // action or from initValues.
    String ss = powerTextField.getText();
    if (ss.equals(profile.getHighPowerValue()))  {

      highRadioButton.setSelected(true);
    }
    else if (ss.equals(profile.getLowPowerValue()))  {

      lowRadioButton.setSelected(true);

    }

  }

  /**
   * Short-circuit evaluation guarantees f is longer than band before charAt is read. With band
   * "7", "7.040" matches because '.' follows, "70" does not because '0' is a digit, and "7"
   * matches on equal length.
   */
  private static boolean startsWithBand(String f, String band) {
    return f.startsWith(band)
        && (f.length() == band.length() || !Character.isDigit(f.charAt(band.length())));
  }


  /**
   * Selecting a mode button writes its label into the combo. Any combo action that follows reaches
   * modeComboBox_actionPerformed, which finds this button already selected and changes nothing, so
   * the exchange ends there.
   */
  private void ssbRadioButton_stateChanged(ChangeEvent e) {

    if (ssbRadioButton.isSelected())  {
      modeComboBox.setSelectedItem("SSB");
      cwRadioButton.setSelected(false);
      fmRadioButton.setSelected(false);
      rttyRadioButton.setSelected(false);
      pktRadioButton.setSelected(false);
      }
    }

  private void cwRadioButton_stateChanged(ChangeEvent e) {
    if (cwRadioButton.isSelected())  {
      modeComboBox.setSelectedItem("CW");
      ssbRadioButton.setSelected(false);
      fmRadioButton.setSelected(false);
      rttyRadioButton.setSelected(false);
      pktRadioButton.setSelected(false);
    }
  }

  private void fmRadioButton_stateChanged(ChangeEvent e) {
    if (fmRadioButton.isSelected())  {
      modeComboBox.setSelectedItem("FM");
      ssbRadioButton.setSelected(false);
      cwRadioButton.setSelected(false);
      rttyRadioButton.setSelected(false);
      pktRadioButton.setSelected(false);

    }
  }


  private void rttyRadioButton_stateChanged(ChangeEvent e) {
      if (rttyRadioButton.isSelected())  {
      modeComboBox.setSelectedItem("RTTY");
      ssbRadioButton.setSelected(false);
      cwRadioButton.setSelected(false);
      fmRadioButton.setSelected(false);
      pktRadioButton.setSelected(false);
    }
  }


  private void pktRadioButton_stateChanged(ChangeEvent e) {
      if (pktRadioButton.isSelected())  {
      modeComboBox.setSelectedItem("PKT");
      ssbRadioButton.setSelected(false);
      cwRadioButton.setSelected(false);
      fmRadioButton.setSelected(false);
      rttyRadioButton.setSelected(false);
    }
  }

  /**
   * Low and high are not grouped, so picking one clears the other by hand. The field receives the
   * profile's value, which syncControls later matches exactly.
   */
  private void lowRadioButton_stateChanged(ChangeEvent e) {
    if (lowRadioButton.isSelected())  {
      powerTextField.setText(profile.getLowPowerValue());
      highRadioButton.setSelected(false);
    }
  }

  private void highRadioButton_stateChanged(ChangeEvent e) {
    if (highRadioButton.isSelected())  {
      powerTextField.setText(profile.getHighPowerValue());
      lowRadioButton.setSelected(false);
    }
  }

  /**
   * Copies the controls into the in-memory profile only; persisting is left to
   * profile.saveDefaults. The String casts rely on the same rule syncControls states, that combo
   * items are Strings.
   */
  private void saveSettings() {

    profile.setDefaultFrequency((String)frqComboBox.getSelectedItem());
    profile.setDefaultMode((String)modeComboBox.getSelectedItem());
    profile.setDefaultPower(powerTextField.getText());
    try   {
      // With no location selected, getSelectedItem returns null and toString throws. The empty
      // catch then leaves the stored default location unchanged.
      profile.setDefaultLocation(configComboBox.getSelectedItem().toString());
    }
    catch (Exception m)  {

    }

    profile.setDefaultAutoValue(autoCheckBox.isSelected());
    // The auto flag goes both into the profile's defaults and straight into the running main
    // frame.
    MainLogFrame.mainLogFrame.setAuto(autoCheckBox.isSelected());

  }

  private void saveDefaultButton_actionPerformed(ActionEvent e) {
    saveSettings();
    // Saves to the profile and then persists it, and the dialog stays open.
    profile.saveDefaults();

  }

  private void okButton_actionPerformed(ActionEvent e) {
    // Applies the settings to the profile and main frame without calling saveDefaults, then
    // disposes of the dialog.
    saveSettings();
    dispose();
  }

  private void modeComboBox_actionPerformed(ActionEvent e) {
      // Unlike syncControls, this compares whole strings, so only an item exactly equal to a
      // button's label selects that button. Each button is touched only when its state disagrees
      // with the combo, so when a mode button has just written its label here, this pass finds it
      // already selected and makes no change.
      String s = (String)modeComboBox.getSelectedItem();

      if (s==null) {}  else  {
      // mode selection
      if ((!s.equals("SSB")) && (ssbRadioButton.isSelected() == true))  {
        ssbRadioButton.setSelected(false);
      }
      else if ((s.equals("SSB")) && (ssbRadioButton.isSelected() == false))  {
        ssbRadioButton.setSelected(true);
      }
      if ((!s.equals("CW")) && (cwRadioButton.isSelected() == true))  {
        cwRadioButton.setSelected(false);
      }
      else if ((s.equals("CW")) && (cwRadioButton.isSelected() == false))  {
        cwRadioButton.setSelected(true);
      }

      if ((!s.equals("FM")) && (fmRadioButton.isSelected() == true))  {
        fmRadioButton.setSelected(false);
      }
      else if ((s.equals("FM")) && (fmRadioButton.isSelected() == false))  {
        fmRadioButton.setSelected(true);
      }


      if ((!s.equals("RTTY")) && (rttyRadioButton.isSelected() == true))  {
        rttyRadioButton.setSelected(false);
      }
      else if ((s.equals("RTTY")) && (rttyRadioButton.isSelected() == false))  {
        rttyRadioButton.setSelected(true);
      }

      if ((!s.equals("PKT")) && (pktRadioButton.isSelected() == true))  {
        pktRadioButton.setSelected(false);
      }
      else if ((s.equals("PKT")) && (pktRadioButton.isSelected() == false))  {
        pktRadioButton.setSelected(true);
      }


    }
  }
}
