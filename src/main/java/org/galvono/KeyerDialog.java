/*
 * A Swing dialog that acts as the front end for a Morse keyer held in MainLogFrame.keyer, which is
 * shared by the whole program. It shows and steps the keyer's speed, weight and correction, and it
 * forwards keystrokes typed into an input field to the keyer. Buttons F1 to F12 are passed to the
 * keyer as the matching function-key release codes. The texts for F5 to F12 can be edited, are
 * committed to a static FunctionKeyHandler when each field loses focus, and are written out only
 * after the save dialog is confirmed. The constructor builds every component and then loads the
 * current keyer values, so both MainLogFrame.mainLogFrame and MainLogFrame.keyer must already
 * exist.
 */
package org.galvono;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Nearly every field is a component or layout created when the field is declared; initComponents
 * configures them and nests them in order. The dialog holds no keyer state of its own beyond the
 * pause flag: each handler asks the keyer for the new value and writes the returned number
 * straight into a read-only text field.
 */
class KeyerDialog extends JDialog
{
    private static final long serialVersionUID = 1L;
    /**
     * Static, so every KeyerDialog shares one handler. It is replaced with a new instance each
     * time loadKeyerSettings runs, which means each time a dialog is constructed. All update and
     * save calls go through whichever instance was created last.
     */
    private static FunctionKeyHandler functionKeyHandler;
    /**
     * Mirrors whether pauseToggleButton is selected, so a pause is sent only on a real change of
     * selection. Because it is static, a newly built dialog, whose toggle starts unselected,
     * inherits whatever value an earlier dialog left here.
     */
    private static boolean pauseActive = false;

    JPanel keyerPanel = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel centerPanel = new JPanel();
    JPanel speedPanel = new JPanel();
    JLabel speedLabel = new JLabel();
    JButton increaseSpeedButton = new JButton();
    JButton decreaseSpeedButton = new JButton();
    JTextField speedTextField = new JTextField();
    /**
     * Keystroke capture surface: its key listener forwards every press, typed character and
     * release to the keyer, and the text is wiped on each release so nothing accumulates.
     */
    JTextField inputTextField = new JTextField();
    JLabel inputLabel = new JLabel();
    /**
     * Read-only display that setSendingText overwrites; nothing in this class reads it back.
     */
    JTextArea transmissionTextArea = new JTextArea();
    JButton f9Button = new JButton();
    JButton f10Button = new JButton();
    JButton f11Button = new JButton();
    JButton f12Button = new JButton();
    JButton f5Button = new JButton();
    JButton f6Button = new JButton();
    JButton f7Button = new JButton();
    JButton f8Button = new JButton();
    JPanel jPanel6 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    BorderLayout borderLayout3 = new BorderLayout();
    JPanel jPanel3 = new JPanel();
    /**
     * Editable texts for F5 to F12, one per row beside the matching button. The numbers in the
     * names match the function-key index passed to FunctionKeyHandler.
     */
    JTextField jTextField5 = new JTextField();
    JTextField jTextField6 = new JTextField();
    JTextField jTextField7 = new JTextField();
    JTextField jTextField8 = new JTextField();
    JTextField jTextField9 = new JTextField();
    JTextField jTextField10 = new JTextField();
    JTextField jTextField11 = new JTextField();
    JTextField jTextField12 = new JTextField();
    JLabel transmissionLabel = new JLabel();
    /**
     * Its change listener sends the keyer a pause key code; see onPauseToggled for why a guard is
     * needed.
     */
    JToggleButton pauseToggleButton = new JToggleButton();
    JPanel jPanel5 = new JPanel();
    FlowLayout flowLayout3 = new FlowLayout();
    JPanel jPanel8 = new JPanel();
    FlowLayout flowLayout4 = new FlowLayout();
    JLabel weightLabel = new JLabel();
    JTextField weightTextField = new JTextField();
    FlowLayout flowLayout5 = new FlowLayout();
    JPanel jPanel9 = new JPanel();
    JButton decreaseWeightButton = new JButton();
    JButton increaseWeightButton = new JButton();
    JButton autoCorrectButton = new JButton();
    JPanel jPanel10 = new JPanel();
    FlowLayout flowLayout6 = new FlowLayout();
    FlowLayout flowLayout7 = new FlowLayout();
    FlowLayout flowLayout8 = new FlowLayout();
    JButton decreaseCorrectionButton = new JButton();
    JButton increaseCorrectionButton = new JButton();
    JPanel jPanel11 = new JPanel();
    JTextField correctionTextField = new JTextField();
    JLabel correctionLabel = new JLabel();
    JPanel jPanel12 = new JPanel();
    JLabel jLabel1 = new JLabel();
    JPanel jPanel13 = new JPanel();
    JLabel jLabel2 = new JLabel();
    FlowLayout flowLayout9 = new FlowLayout();
    JLabel jLabel3 = new JLabel();
    JLabel jLabel4 = new JLabel();
    JLabel jLabel5 = new JLabel();
    JLabel jLabel6 = new JLabel();
    JLabel jLabel7 = new JLabel();
    JLabel jLabel8 = new JLabel();
    JLabel jLabel9 = new JLabel();
    JButton f1Button = new JButton();
    JButton f2Button = new JButton();
    JButton f3Button = new JButton();
    JButton f4Button = new JButton();
    JLabel jLabel12 = new JLabel();
    VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
    JPanel jPanel14 = new JPanel();
    FlowLayout flowLayout2 = new FlowLayout();
    JPanel jPanel15 = new JPanel();
    FlowLayout flowLayout10 = new FlowLayout();
    JPanel jPanel16 = new JPanel();
    FlowLayout flowLayout11 = new FlowLayout();
    JPanel jPanel17 = new JPanel();
    FlowLayout flowLayout12 = new FlowLayout();
    JPanel jPanel18 = new JPanel();
    FlowLayout flowLayout13 = new FlowLayout();
    JPanel jPanel19 = new JPanel();
    FlowLayout flowLayout14 = new FlowLayout();
    JPanel jPanel20 = new JPanel();
    FlowLayout flowLayout15 = new FlowLayout();
    JPanel jPanel21 = new JPanel();
    FlowLayout flowLayout16 = new FlowLayout();
    JPanel jPanel22 = new JPanel();
    FlowLayout flowLayout17 = new FlowLayout();
    VerticalFlowLayout verticalFlowLayout3 = new VerticalFlowLayout();
    JLabel jLabel11 = new JLabel();
    JPanel jPanel23 = new JPanel();
    JButton saveF_KeysButton = new JButton();
    FlowLayout flowLayout1 = new FlowLayout();
    /**
     * Fixed 10x10 label that only adds a gap after the correction buttons in the correction row.
     */
    private final JLabel spacerLabel = new JLabel();
    /**
     * Holds the input field and the pause toggle side by side inside jPanel5.
     */
    private final JPanel inputPanel = new JPanel();

    /**
     * Any exception from building the components or loading settings is printed and swallowed, so
     * the caller still gets a dialog object. In that case pack is skipped because it sits after
     * initComponents inside the same try.
     */
    KeyerDialog(Frame frame, String title, boolean modal)
    {
        super(frame, title, modal);
        try
        {
            initComponents();
            // Sizes the window from the preferred sizes set in initComponents; it must run after
            // the content is added.
            pack();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * No owner frame, an empty title and non-modal; initComponents replaces the empty title
     * through setTitle anyway.
     */
    KeyerDialog()
    {
        this(null, "", false);
    }

    /**
     * Configures every component, wires the listeners, nests the panels and finally calls
     * loadKeyerSettings, so the fields show keyer values as soon as the dialog is built. Fonts
     * come from MainLogFrame.mainLogFrame, so a null main frame raises an exception here, and the
     * constructor catches it.
     */
    private void initComponents() throws Exception
    {
        keyerPanel.setLayout(borderLayout1);
        speedLabel.setPreferredSize(new Dimension(60, 17));
        // setRequestFocusEnabled(false) stops a mouse click from taking keyboard focus. It is
        // applied to most buttons and displays so that clicking them leaves focus, and so
        // keystrokes, in the input field.
        speedLabel.setRequestFocusEnabled(false);
        speedLabel.setHorizontalAlignment(SwingConstants.LEFT);
        // Visible strings are looked up by key through Messages; the literal "+", "-" and F-key
        // captions are marked non-translatable.
        speedLabel.setText(Messages.getString("KeyerDialog.1")); //$NON-NLS-1$
        increaseSpeedButton.setFont(MainLogFrame.mainLogFrame.smallestFont);
        increaseSpeedButton.setPreferredSize(new Dimension(50, 15));
        increaseSpeedButton.setRequestFocusEnabled(false);
        increaseSpeedButton.setMargin(new Insets(0, 0, 0, 0));
        increaseSpeedButton.setText("+"); //$NON-NLS-1$
        // Each button's anonymous listener only delegates to a private handler below, which keeps
        // the keyer logic out of this setup method.
        increaseSpeedButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                speedUp(e);
            }
        });
        decreaseSpeedButton.setFont(MainLogFrame.mainLogFrame.smallestFont);
        decreaseSpeedButton.setPreferredSize(new Dimension(50, 15));
        decreaseSpeedButton.setRequestFocusEnabled(false);
        decreaseSpeedButton.setMargin(new Insets(0, 0, 0, 0));
        decreaseSpeedButton.setText("-"); //$NON-NLS-1$
        decreaseSpeedButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                speedDown(e);
            }
        });
        speedTextField.setPreferredSize(new Dimension(55, 25));
        speedTextField.setRequestFocusEnabled(false);
        speedTextField.setToolTipText(Messages.getString("KeyerDialog.4")); //$NON-NLS-1$
        // The speed, weight and correction fields are read-only; their text changes only through
        // the +/- handlers and loadKeyerSettings. This guarantees correctionTextField holds text
        // the correction handlers can parse.
        speedTextField.setEditable(false);
        centerPanel.setLayout(borderLayout2);
        inputLabel.setPreferredSize(new Dimension(100, 17));
        inputLabel.setRequestFocusEnabled(false);
        inputLabel.setText(Messages.getString("KeyerDialog.5")); //$NON-NLS-1$
        keyerPanel.setPreferredSize(new Dimension(236, 550));
        keyerPanel.setRequestFocusEnabled(false);
        transmissionTextArea.setRequestFocusEnabled(false);
        transmissionTextArea.setLineWrap(true);
        transmissionTextArea.setPreferredSize(new Dimension(140, 51));
        transmissionTextArea.setRows(3);
        transmissionTextArea.setToolTipText(Messages.getString("KeyerDialog.6")); //$NON-NLS-1$
        transmissionTextArea.setBorder(BorderFactory.createLoweredBevelBorder());
        transmissionTextArea.setEditable(false);
        f5Button.setText("F5"); //$NON-NLS-1$
        f5Button.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                sendF5(e);
            }
        });
        f5Button.setMargin(new Insets(0, 2, 0, 2));
        f5Button.setFont(MainLogFrame.mainLogFrame.smallestFontBold);
        f5Button.setPreferredSize(new Dimension(58, 23));
        f5Button.setRequestFocusEnabled(false);
        f6Button.setText("F6"); //$NON-NLS-1$
        f6Button.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                sendF6(e);
            }
        });
        f6Button.setMargin(new Insets(0, 2, 0, 2));
        f6Button.setFont(MainLogFrame.mainLogFrame.smallestFontBold);
        f6Button.setPreferredSize(new Dimension(58, 23));
        f6Button.setRequestFocusEnabled(false);
        f7Button.setText("F7"); //$NON-NLS-1$
        f7Button.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                sendF7(e);
            }
        });
        f7Button.setMargin(new Insets(0, 2, 0, 2));
        f7Button.setFont(MainLogFrame.mainLogFrame.smallestFontBold);
        f7Button.setPreferredSize(new Dimension(58, 23));
        f7Button.setRequestFocusEnabled(false);
        f8Button.setText("F8"); //$NON-NLS-1$
        f8Button.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                sendF8(e);
            }
        });
        f8Button.setMargin(new Insets(0, 2, 0, 2));
        f8Button.setFont(MainLogFrame.mainLogFrame.smallestFontBold);
        f8Button.setPreferredSize(new Dimension(58, 23));
        f8Button.setRequestFocusEnabled(false);
        f9Button.setFont(MainLogFrame.mainLogFrame.smallestFontBold);
        f9Button.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                sendF9(e);
            }
        });
        f9Button.setPreferredSize(new Dimension(58, 23));
        f9Button.setRequestFocusEnabled(false);
        f9Button.setMargin(new Insets(0, 2, 0, 2));
        f9Button.setText("F9"); //$NON-NLS-1$
        f10Button.setFont(MainLogFrame.mainLogFrame.smallestFontBold);
        f10Button.setMinimumSize(new Dimension(25, 19));
        f10Button.setPreferredSize(new Dimension(58, 23));
        f10Button.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                sendF10(e);
            }
        });
        f10Button.setRequestFocusEnabled(false);
        // F10 to F12 use zero side margins while F5 to F9 use 2 pixels, so the wider captions fit
        // in the same 58-pixel width.
        f10Button.setMargin(new Insets(0, 0, 0, 0));
        f10Button.setText("F10"); //$NON-NLS-1$
        f11Button.setFont(MainLogFrame.mainLogFrame.smallestFontBold);
        f11Button.setPreferredSize(new Dimension(58, 23));
        f11Button.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                sendF11(e);
            }
        });
        f11Button.setRequestFocusEnabled(false);
        f11Button.setMargin(new Insets(0, 0, 0, 0));
        f11Button.setText("F11"); //$NON-NLS-1$
        f12Button.setFont(MainLogFrame.mainLogFrame.smallestFontBold);
        f12Button.setPreferredSize(new Dimension(58, 23));
        f12Button.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                sendF12(e);
            }
        });
        f12Button.setRequestFocusEnabled(false);
        f12Button.setMargin(new Insets(0, 0, 0, 0));
        f12Button.setText("F12"); //$NON-NLS-1$
        jPanel6.setBorder(BorderFactory.createEtchedBorder());
        // jPanel6 stacks the function-key rows vertically through verticalFlowLayout3; its height
        // is sized for the F1 to F4 row, eight F5 to F12 rows, the legend and the save button.
        jPanel6.setPreferredSize(new Dimension(168, 305));
        jPanel6.setRequestFocusEnabled(false);
        jPanel6.setLayout(verticalFlowLayout3);
        centerPanel.setPreferredSize(new Dimension(168, 380));
        centerPanel.setRequestFocusEnabled(false);
        jPanel1.setPreferredSize(new Dimension(10, 95));
        jPanel1.setLayout(borderLayout3);
        jPanel2.setPreferredSize(new Dimension(5, 10));
        jPanel3.setLayout(verticalFlowLayout2);
        jPanel3.setPreferredSize(new Dimension(224, 195));
        transmissionLabel.setPreferredSize(new Dimension(150, 17));
        transmissionLabel.setText(Messages.getString("KeyerDialog.15")); //$NON-NLS-1$
        speedPanel.setPreferredSize(new Dimension(145, 37));
        speedPanel.setLayout(flowLayout3);
        jTextField5.setFont(MainLogFrame.mainLogFrame.smallerFont);
        jTextField5.setPreferredSize(new Dimension(161, 25));
        jTextField6.setFont(MainLogFrame.mainLogFrame.smallerFont);
        jTextField6.setPreferredSize(new Dimension(161, 25));
        jTextField7.setFont(MainLogFrame.mainLogFrame.smallerFont);
        jTextField7.setPreferredSize(new Dimension(161, 25));
        jTextField8.setFont(MainLogFrame.mainLogFrame.smallerFont);
        jTextField8.setPreferredSize(new Dimension(161, 25));
        jTextField9.setFont(MainLogFrame.mainLogFrame.smallerFont);
        jTextField9.setPreferredSize(new Dimension(161, 25));
        jTextField10.setFont(MainLogFrame.mainLogFrame.smallerFont);
        jTextField10.setPreferredSize(new Dimension(161, 25));
        jTextField11.setFont(MainLogFrame.mainLogFrame.smallerFont);
        jTextField11.setPreferredSize(new Dimension(161, 25));
        jTextField12.setFont(MainLogFrame.mainLogFrame.smallerFont);
        jTextField12.setPreferredSize(new Dimension(161, 25));
        flowLayout3.setAlignment(FlowLayout.LEFT);
        flowLayout3.setHgap(1);
        jPanel5.setPreferredSize(new Dimension(140, 50));
        jPanel5.setLayout(new BorderLayout());
        jPanel8.setLayout(flowLayout4);
        jPanel8.setPreferredSize(new Dimension(15, 28));
        flowLayout4.setVgap(0);
        weightLabel.setPreferredSize(new Dimension(60, 17));
        weightLabel.setText(Messages.getString("KeyerDialog.16")); //$NON-NLS-1$
        weightTextField.setPreferredSize(new Dimension(55, 25));
        weightTextField.setToolTipText(Messages.getString("KeyerDialog.17")); //$NON-NLS-1$
        weightTextField.setEditable(false);
        flowLayout5.setVgap(0);
        jPanel9.setPreferredSize(new Dimension(15, 28));
        jPanel9.setLayout(flowLayout5);
        decreaseWeightButton.setFont(MainLogFrame.mainLogFrame.smallestFont);
        decreaseWeightButton.setPreferredSize(new Dimension(50, 14));
        decreaseWeightButton.setRequestFocusEnabled(false);
        decreaseWeightButton.setMargin(new Insets(0, 0, 0, 0));
        decreaseWeightButton.setText("-"); //$NON-NLS-1$
        decreaseWeightButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                decreaseWeight(e);
            }
        });
        increaseWeightButton.setFont(MainLogFrame.mainLogFrame.smallestFont);
        increaseWeightButton.setPreferredSize(new Dimension(50, 14));
        increaseWeightButton.setRequestFocusEnabled(false);
        increaseWeightButton.setMargin(new Insets(0, 0, 0, 0));
        increaseWeightButton.setText("+"); //$NON-NLS-1$
        increaseWeightButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                increaseWeight(e);
            }
        });
        correctionLabel.setPreferredSize(new Dimension(60, 17));
        correctionLabel.setToolTipText(Messages.getString("KeyerDialog.20")); //$NON-NLS-1$
        correctionLabel.setText(Messages.getString("KeyerDialog.21")); //$NON-NLS-1$
        // jPanel12 is the correction row. Components are added before its layout is set further
        // down; FlowLayout places children only when the panel is laid out, so that order makes no
        // difference.
        jPanel12.add(correctionLabel, null);
        correctionTextField.setPreferredSize(new Dimension(55, 25));
        correctionTextField.setEditable(false);
        jPanel12.add(correctionTextField, null);
        flowLayout8.setVgap(0);
        decreaseCorrectionButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                decreaseCorrection(e);
            }
        });
        decreaseCorrectionButton.setText("-"); //$NON-NLS-1$
        decreaseCorrectionButton.setMargin(new Insets(0, 0, 0, 0));
        decreaseCorrectionButton.setRequestFocusEnabled(false);
        decreaseCorrectionButton.setToolTipText(Messages.getString("KeyerDialog.23")); //$NON-NLS-1$
        decreaseCorrectionButton.setPreferredSize(new Dimension(50, 14));
        decreaseCorrectionButton.setFont(MainLogFrame.mainLogFrame.smallestFont);
        increaseCorrectionButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                increaseCorrection(e);
            }
        });
        increaseCorrectionButton.setText("+"); //$NON-NLS-1$
        increaseCorrectionButton.setMargin(new Insets(0, 0, 0, 0));
        increaseCorrectionButton.setRequestFocusEnabled(false);
        increaseCorrectionButton.setToolTipText(Messages.getString("KeyerDialog.25")); //$NON-NLS-1$
        increaseCorrectionButton.setPreferredSize(new Dimension(50, 14));
        increaseCorrectionButton.setFont(MainLogFrame.mainLogFrame.smallestFont);
        jPanel11.setLayout(flowLayout8);
        jPanel11.setPreferredSize(new Dimension(15, 28));
        jPanel12.add(jPanel11, null);
        // Each pair of +/- buttons sits in its own small panel, with + added first, so they stack
        // in the 28-pixel-high slot.
        jPanel11.add(increaseCorrectionButton, null);
        jPanel11.add(decreaseCorrectionButton, null);
        jPanel12.add(spacerLabel);
        spacerLabel.setPreferredSize(new Dimension(10, 10));
        autoCorrectButton.setFont(MainLogFrame.mainLogFrame.smallestFont);
        autoCorrectButton.setMaximumSize(new Dimension(47, 19));
        autoCorrectButton.setPreferredSize(new Dimension(70, 25));
        autoCorrectButton.setToolTipText(Messages.getString("KeyerDialog.26")); //$NON-NLS-1$
        autoCorrectButton.setText(Messages.getString("KeyerDialog.27")); //$NON-NLS-1$
        autoCorrectButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                startCalibration(e);
            }
        });
        jPanel10.setPreferredSize(new Dimension(145, 37));
        jPanel10.setLayout(flowLayout6);
        flowLayout6.setAlignment(FlowLayout.LEFT);
        flowLayout6.setHgap(1);
        flowLayout7.setHgap(1);
        flowLayout7.setAlignment(FlowLayout.LEFT);
        jPanel12.setPreferredSize(new Dimension(145, 37));
        jPanel12.setLayout(flowLayout7);
        // jLabel1 is sized here but never added to any panel.
        jLabel1.setPreferredSize(new Dimension(145, 25));
        jPanel13.setPreferredSize(new Dimension(160, 23));
        jPanel13.setRequestFocusEnabled(true);
        jPanel13.setLayout(flowLayout9);
        jLabel2.setFont(MainLogFrame.mainLogFrame.smallerFont);
        jLabel2.setPreferredSize(new Dimension(48, 23));
        jLabel2.setToolTipText(Messages.getString("KeyerDialog.28")); //$NON-NLS-1$
        jLabel2.setText(Messages.getString("KeyerDialog.29")); //$NON-NLS-1$
        flowLayout9.setAlignment(FlowLayout.LEFT);
        flowLayout9.setHgap(5);
        flowLayout9.setVgap(0);
        // The legend row in jPanel13 shows single-character labels, each with a tooltip. Most
        // tooltips come from Messages; some are literal strings.
        jLabel3.setToolTipText(Messages.getString("KeyerDialog.30")); //$NON-NLS-1$
        jLabel3.setText("#"); //$NON-NLS-1$
        jLabel4.setToolTipText("<RS(T)>"); //$NON-NLS-1$
        jLabel4.setText("$"); //$NON-NLS-1$
        jLabel5.setToolTipText(Messages.getString("KeyerDialog.34")); //$NON-NLS-1$
        jLabel5.setText("@"); //$NON-NLS-1$
        jLabel6.setToolTipText("'AS'"); //$NON-NLS-1$
        jLabel6.setText("%"); //$NON-NLS-1$
        jLabel7.setToolTipText("'KN'"); //$NON-NLS-1$
        jLabel7.setText("&"); //$NON-NLS-1$
        jLabel8.setText(" "); //$NON-NLS-1$
        jLabel9.setToolTipText("'AR'"); //$NON-NLS-1$
        jLabel9.setText("+"); //$NON-NLS-1$
        // Overrides whatever title the constructor passed, including the empty one from the
        // no-argument constructor.
        setTitle(Messages.getString("KeyerDialog.43")); //$NON-NLS-1$
        f1Button.setText("F1"); //$NON-NLS-1$
        f1Button.setRequestFocusEnabled(false);
        f1Button.setFont(MainLogFrame.mainLogFrame.smallestFontBold);
        f1Button.setPreferredSize(new Dimension(55, 21));
        f1Button.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                sendF1(e);
            }
        });
        // F1 is added to jPanel14 now; F2 to F4 are added later during assembly, so F1 stays first
        // in the row.
        jPanel14.add(f1Button, null);
        f2Button.setText("F2"); //$NON-NLS-1$
        f2Button.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // F2 keeps the generated handler name, unlike the other buttons, but it works the
                // same way.
                f2Button_actionPerformed(e);
            }
        });
        f2Button.setMargin(new Insets(0, 2, 0, 2));
        f2Button.setFont(MainLogFrame.mainLogFrame.smallestFontBold);
        f2Button.setPreferredSize(new Dimension(55, 21));
        f2Button.setRequestFocusEnabled(false);
        f2Button.setToolTipText(Messages.getString("KeyerDialog.46")); //$NON-NLS-1$
        f3Button.setText("F3"); //$NON-NLS-1$
        f3Button.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                sendF3(e);
            }
        });
        f3Button.setMargin(new Insets(0, 2, 0, 2));
        f3Button.setFont(MainLogFrame.mainLogFrame.smallestFontBold);
        f3Button.setPreferredSize(new Dimension(55, 21));
        f3Button.setRequestFocusEnabled(false);
        f3Button.setToolTipText(Messages.getString("KeyerDialog.48")); //$NON-NLS-1$
        f4Button.setText("F4"); //$NON-NLS-1$
        f4Button.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                sendF4(e);
            }
        });
        f4Button.setMargin(new Insets(0, 2, 0, 2));
        f4Button.setFont(MainLogFrame.mainLogFrame.smallestFontBold);
        f4Button.setPreferredSize(new Dimension(55, 21));
        f4Button.setRequestFocusEnabled(false);
        f4Button.setToolTipText(Messages.getString("KeyerDialog.50")); //$NON-NLS-1$
        jLabel12.setText("*"); //$NON-NLS-1$
        jLabel12.setToolTipText(Messages.getString("KeyerDialog.52")); //$NON-NLS-1$
        verticalFlowLayout2.setVgap(2);
        // Replacing jPanel14's layout after F1 was added keeps F1; the new FlowLayout takes over
        // at the next layout pass.
        jPanel14.setLayout(flowLayout2);
        flowLayout2.setAlignment(FlowLayout.LEFT);
        flowLayout2.setHgap(1);
        flowLayout2.setVgap(3);
        jPanel15.setLayout(flowLayout10);
        flowLayout10.setAlignment(FlowLayout.LEFT);
        flowLayout10.setHgap(3);
        flowLayout10.setVgap(0);
        jPanel16.setLayout(flowLayout11);
        flowLayout11.setAlignment(FlowLayout.LEFT);
        flowLayout11.setHgap(3);
        flowLayout11.setVgap(0);
        jPanel17.setLayout(flowLayout12);
        flowLayout12.setAlignment(FlowLayout.LEFT);
        flowLayout12.setHgap(3);
        flowLayout12.setVgap(0);
        jPanel18.setLayout(flowLayout13);
        flowLayout13.setAlignment(FlowLayout.LEFT);
        flowLayout13.setHgap(3);
        flowLayout13.setVgap(0);
        jPanel19.setLayout(flowLayout14);
        flowLayout14.setAlignment(FlowLayout.LEFT);
        flowLayout14.setHgap(3);
        flowLayout14.setVgap(0);
        jPanel20.setLayout(flowLayout15);
        flowLayout15.setAlignment(FlowLayout.LEFT);
        flowLayout15.setHgap(3);
        flowLayout15.setVgap(0);
        jPanel21.setLayout(flowLayout16);
        flowLayout16.setAlignment(FlowLayout.LEFT);
        flowLayout16.setHgap(3);
        flowLayout16.setVgap(0);
        jPanel22.setLayout(flowLayout17);
        flowLayout17.setAlignment(FlowLayout.LEFT);
        flowLayout17.setHgap(3);
        flowLayout17.setVgap(0);
        verticalFlowLayout3.setHgap(3);
        verticalFlowLayout3.setVgap(2);
        jPanel14.setPreferredSize(new Dimension(160, 25));
        // A label one pixel high that acts as a thin divider between the F5 to F8 group and the F9
        // to F12 group.
        jLabel11.setPreferredSize(new Dimension(165, 1));
        jLabel11.setText(""); //$NON-NLS-1$
        saveF_KeysButton.setFont(MainLogFrame.mainLogFrame.smallerFont);
        saveF_KeysButton.setPreferredSize(new Dimension(75, 23));
        saveF_KeysButton.setToolTipText(Messages.getString("KeyerDialog.54")); //$NON-NLS-1$
        saveF_KeysButton.setText(Messages.getString("KeyerDialog.55")); //$NON-NLS-1$
        saveF_KeysButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                confirmSaveFunctionKeys(e);
            }
        });
        jPanel23.setPreferredSize(new Dimension(165, 28));
        jPanel23.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.CENTER);
        flowLayout1.setVgap(0);
        // Assembly from here on: keyerPanel fills the content pane, and centerPanel holds the
        // function keys in NORTH and jPanel1 in CENTER. jPanel1 has jPanel2 as a 5-pixel-wide left
        // gutter and jPanel3 as the main column.
        getContentPane().add(keyerPanel);
        keyerPanel.add(centerPanel, BorderLayout.CENTER);
        centerPanel.add(jPanel1, BorderLayout.CENTER);
        jPanel1.add(jPanel2, BorderLayout.WEST);
        jPanel1.add(jPanel3, BorderLayout.CENTER);
        // jPanel3 stacks, top to bottom, the speed row, weight row, correction row, transmission
        // label and area, and the input block.
        jPanel3.add(speedPanel, null);
        speedPanel.add(speedLabel, null);
        speedPanel.add(speedTextField, null);
        speedPanel.add(jPanel8, null);
        jPanel8.add(increaseSpeedButton, null);
        jPanel8.add(decreaseSpeedButton, null);
        jPanel3.add(jPanel10, null);
        jPanel10.add(weightLabel, null);
        jPanel10.add(weightTextField, null);
        jPanel10.add(jPanel9, null);
        jPanel9.add(increaseWeightButton, null);
        jPanel9.add(decreaseWeightButton, null);
        jPanel3.add(jPanel12, null);
        jPanel12.add(autoCorrectButton, null);
        jPanel3.add(transmissionLabel, null);
        jPanel3.add(transmissionTextArea, null);
        jPanel3.add(jPanel5, null);
        jPanel5.add(inputLabel, BorderLayout.NORTH);
        // Added without a constraint, so BorderLayout puts inputPanel in CENTER below the NORTH
        // label.
        jPanel5.add(inputPanel);
        inputTextField.setFont(MainLogFrame.mainLogFrame.smallerFont);
        inputPanel.add(inputTextField);
        inputTextField.setPreferredSize(new Dimension(100, 25));
        inputTextField.setToolTipText(Messages.getString("KeyerDialog.56")); //$NON-NLS-1$
        // Colours the field on focus changes so the user can see when keystrokes will reach the
        // keyer.
        inputTextField.addFocusListener(new FocusAdapter()
        {
            public void focusGained(FocusEvent e)
            {
                inputTextField_focusGained(e);
            }

            public void focusLost(FocusEvent e)
            {
                inputTextField_focusLost(e);
            }
        });
        // AWT delivers these as press, typed, release for a character key; each is passed to the
        // keyer under the same name.
        inputTextField.addKeyListener(new KeyAdapter()
        {
            public void keyReleased(KeyEvent e)
            {
                handleKeyReleased(e);
            }

            public void keyPressed(KeyEvent e)
            {
                handleKeyPressed(e);
            }

            public void keyTyped(KeyEvent e)
            {
                handleKeyTyped(e);
            }
        });
        pauseToggleButton.setFont(MainLogFrame.mainLogFrame.smallestFontBold);
        inputPanel.add(pauseToggleButton);
        pauseToggleButton.setPreferredSize(new Dimension(75, 26));
        pauseToggleButton.setToolTipText(Messages.getString("KeyerDialog.57")); //$NON-NLS-1$
        pauseToggleButton.setText(Messages.getString("KeyerDialog.58")); //$NON-NLS-1$
        // A ChangeListener fires for rollover, arm and press changes as well as selection, so
        // onPauseToggled must filter out the extra events.
        pauseToggleButton.addChangeListener(new ChangeListener()
        {
            public void stateChanged(ChangeEvent e)
            {
                onPauseToggled(e);
            }
        });
        centerPanel.add(jPanel6, BorderLayout.NORTH);
        jPanel6.add(jPanel14, null);
        jPanel14.add(f2Button, null);
        jPanel14.add(f3Button, null);
        jPanel14.add(f4Button, null);
        jPanel6.add(jPanel15, null);
        jPanel15.add(f5Button, null);
        jPanel15.add(jTextField5, null);
        jPanel6.add(jPanel16, null);
        jPanel16.add(f6Button, null);
        jPanel16.add(jTextField6, null);
        jPanel6.add(jPanel17, null);
        jPanel17.add(f7Button, null);
        jPanel17.add(jTextField7, null);
        jPanel6.add(jPanel18, null);
        jPanel18.add(f8Button, null);
        jPanel18.add(jTextField8, null);
        jPanel6.add(jLabel11, null);
        jPanel6.add(jPanel19, null);
        jPanel19.add(f9Button, null);
        jPanel19.add(jTextField9, null);
        jPanel6.add(jPanel20, null);
        jPanel20.add(f10Button, null);
        jPanel20.add(jTextField10, null);
        jPanel6.add(jPanel21, null);
        jPanel21.add(f11Button, null);
        jPanel21.add(jTextField11, null);
        jPanel6.add(jPanel22, null);
        jPanel22.add(f12Button, null);
        jPanel22.add(jTextField12, null);
        // The legend row and the save-keys row end the function-key column.
        jPanel6.add(jPanel13, null);
        jPanel13.add(jLabel2, null);
        jPanel13.add(jLabel12, null);
        jPanel13.add(jLabel3, null);
        jPanel13.add(jLabel4, null);
        jPanel13.add(jLabel5, null);
        jPanel13.add(jLabel8, null);
        jPanel13.add(jLabel6, null);
        jPanel13.add(jLabel7, null);
        jPanel13.add(jLabel9, null);
        jPanel6.add(jPanel23, null);
        jPanel23.add(saveF_KeysButton, null);

        // F5 to F12 texts reach the handler only when their field loses focus. An edit that is
        // still focused has not been recorded, and pressing Enter does not commit it.
        jTextField5.addFocusListener(new FocusAdapter()
        {
            public void focusLost(FocusEvent e)
            {
                updateF5Key(e);
            }
        });
        jTextField6.addFocusListener(new FocusAdapter()
        {
            public void focusLost(FocusEvent e)
            {
                updateF6Key(e);
            }
        });
        jTextField7.addFocusListener(new FocusAdapter()
        {
            public void focusLost(FocusEvent e)
            {
                updateF7Key(e);
            }
        });
        jTextField8.addFocusListener(new FocusAdapter()
        {
            public void focusLost(FocusEvent e)
            {
                updateF8Key(e);
            }
        });
        jTextField9.addFocusListener(new FocusAdapter()
        {
            public void focusLost(FocusEvent e)
            {
                jTextField9_focusLost(e);
            }
        });
        jTextField10.addFocusListener(new FocusAdapter()
        {
            public void focusLost(FocusEvent e)
            {
                updateF10Key(e);
            }
        });
        jTextField11.addFocusListener(new FocusAdapter()
        {
            public void focusLost(FocusEvent e)
            {
                updateF11Key(e);
            }
        });
        jTextField12.addFocusListener(new FocusAdapter()
        {
            public void focusLost(FocusEvent e)
            {
                updateF12Key(e);
            }
        });
        
        // Runs last so every field it fills already exists and is in place.
        loadKeyerSettings();
    }

    /**
     * Creates the shared FunctionKeyHandler and shows the keyer's speed and weight. It fills the
     * F5 to F12 fields and their tooltips from the handler, then aims focus at the input field.
     */
    private void loadKeyerSettings()
    {
        // Current keyer settings and function key texts:-

        functionKeyHandler = new FunctionKeyHandler();
        // The keyer is called with setSpeed(0), and the int it returns is what the speed field
        // shows.
        Integer speed = Integer.valueOf(MainLogFrame.keyer.setSpeed(0));
        speedTextField.setText(speed.toString());
        Long weight = Long.valueOf(MainLogFrame.keyer.getWeight());
        weightTextField.setText(weight.toString());
        // The correction display always starts at 1.0 and is not read from the keyer. The
        // correction handlers step from whatever this field shows.
        correctionTextField.setText("1.0"); //$NON-NLS-1$
        String functionKeyText;

        // Indexes 5 to 12 are fetched one by one; F1 to F4 have no editable text here. The tooltip
        // repeats the text so that long entries can still be read in the 161-pixel field.
        functionKeyText = functionKeyHandler.getFunctionKey(5);
        jTextField5.setText(functionKeyText);
        jTextField5.setToolTipText(functionKeyText);
        functionKeyText = functionKeyHandler.getFunctionKey(6);
        jTextField6.setText(functionKeyText);
        jTextField6.setToolTipText(functionKeyText);
        functionKeyText = functionKeyHandler.getFunctionKey(7);
        jTextField7.setText(functionKeyText);
        jTextField7.setToolTipText(functionKeyText);
        functionKeyText = functionKeyHandler.getFunctionKey(8);
        jTextField8.setText(functionKeyText);
        jTextField8.setToolTipText(functionKeyText);
        functionKeyText = functionKeyHandler.getFunctionKey(9);
        jTextField9.setText(functionKeyText);
        jTextField9.setToolTipText(functionKeyText);
        functionKeyText = functionKeyHandler.getFunctionKey(10);
        jTextField10.setText(functionKeyText);
        jTextField10.setToolTipText(functionKeyText);
        functionKeyText = functionKeyHandler.getFunctionKey(11);
        jTextField11.setText(functionKeyText);
        jTextField11.setToolTipText(functionKeyText);
        functionKeyText = functionKeyHandler.getFunctionKey(12);
        jTextField12.setText(functionKeyText);
        jTextField12.setToolTipText(functionKeyText);
        // Called after all the text is set so that typing starts in the keystroke capture field.
        inputTextField.requestDefaultFocus();
    }

    /**
     * speedup(true) steps the keyer and returns the resulting speed, which replaces the field
     * text. Any limit on the speed range is up to the keyer.
     */
    private void speedUp(ActionEvent e)
    {
        int speed = MainLogFrame.keyer.speedup(true);
        Integer i = Integer.valueOf(speed);
        speedTextField.setText(i.toString());
    }

    private void speedDown(ActionEvent e)
    {
        int speed = MainLogFrame.keyer.speedup(false);
        Integer i = Integer.valueOf(speed);
        speedTextField.setText(i.toString());
    }

    /**
     * Package-private so the rest of the program can show the current outgoing text; each call
     * replaces the whole content of the area.
     */
    void setSendingText(String text)
    {
        transmissionTextArea.setText(text);
    }

    /**
     * Only the virtual key code goes to the keyer; modifiers are not forwarded.
     */
    private void handleKeyPressed(KeyEvent e)
    {
        int key = e.getKeyCode();
        MainLogFrame.keyer.handleKeyPressed(key);
    }

    private void handleKeyReleased(KeyEvent e)
    {
        int key = e.getKeyCode();
        // The field is cleared before the keyer sees the release, so each character is visible
        // only briefly and the field never builds up a string.
        inputTextField.setText(""); //$NON-NLS-1$
        MainLogFrame.keyer.handleKeyReleased(key);
    }

    /**
     * The typed character, not the key code, goes to the keyer, so case and layout-dependent
     * characters are preserved.
     */
    private void handleKeyTyped(KeyEvent e)
    {
        char key = e.getKeyChar();
        MainLogFrame.keyer.handleKeyTyped(key);
    }

    /**
     * A click on any F button is passed to the keyer as a release of the matching function key.
     * The keyer therefore treats a click and a real key release the same way, with no press event
     * before it.
     */
    private void sendF1(ActionEvent e)
    {
        MainLogFrame.keyer.handleKeyReleased(KeyEvent.VK_F1);
    }

    void f2Button_actionPerformed(ActionEvent e)
    {
        MainLogFrame.keyer.handleKeyReleased(KeyEvent.VK_F2);
    }

    private void sendF3(ActionEvent e)
    {
        MainLogFrame.keyer.handleKeyReleased(KeyEvent.VK_F3);
    }

    private void sendF4(ActionEvent e)
    {
        MainLogFrame.keyer.handleKeyReleased(KeyEvent.VK_F4);
    }

    private void sendF5(ActionEvent e)
    {
        MainLogFrame.keyer.handleKeyReleased(KeyEvent.VK_F5);
    }

    private void sendF6(ActionEvent e)
    {
        MainLogFrame.keyer.handleKeyReleased(KeyEvent.VK_F6);
    }

    private void sendF7(ActionEvent e)
    {
        MainLogFrame.keyer.handleKeyReleased(KeyEvent.VK_F7);
    }

    private void sendF8(ActionEvent e)
    {
        MainLogFrame.keyer.handleKeyReleased(KeyEvent.VK_F8);
    }

    private void sendF9(ActionEvent e)
    {
        MainLogFrame.keyer.handleKeyReleased(KeyEvent.VK_F9);
    }

    private void sendF10(ActionEvent e)
    {
        MainLogFrame.keyer.handleKeyReleased(KeyEvent.VK_F10);
    }

    private void sendF11(ActionEvent e)
    {
        MainLogFrame.keyer.handleKeyReleased(KeyEvent.VK_F11);
    }

    private void sendF12(ActionEvent e)
    {
        MainLogFrame.keyer.handleKeyReleased(KeyEvent.VK_F12);
    }

    /**
     * Sends VK_PAUSE to the keyer once per actual selection change. Example: on a rollover event
     * with the button unselected and pauseActive false, neither branch holds and nothing is sent.
     * On a click that selects it, the first branch holds, the flag flips to true and a single
     * pause code is sent.
     */
    private void onPauseToggled(ChangeEvent e)
    {
        // True exactly when the flag and the selection disagree; this is the only condition under
        // which they are brought back in step.
        if ((!pauseActive && pauseToggleButton.isSelected()) ||
                (pauseActive && !pauseToggleButton.isSelected()))
        {
            pauseActive = !pauseActive;
            MainLogFrame.keyer.handleKeyReleased(KeyEvent.VK_PAUSE);
        }
    }

    /**
     * Asks for confirmation through a yes/no dialog owned by the main frame. Any answer other than
     * yes, including closing the dialog, leaves the stored keys unsaved.
     */
    private void confirmSaveFunctionKeys(ActionEvent e)
    {
        int n = JOptionPane.showConfirmDialog(MainLogFrame.mainLogFrame, 
                        Messages.getString("KeyerDialog.61"), //$NON-NLS-1$
                        Messages.getString("KeyerDialog.62"), //$NON-NLS-1$
                        JOptionPane.YES_NO_OPTION);
        // Saves whatever the handler holds, which includes only the edits whose fields have
        // already lost focus.
        if (n == JOptionPane.YES_OPTION)
            functionKeyHandler.SaveFunctionKeys();
    }

    /**
     * moreWeight(true) or moreWeight(false) changes the weight in the keyer and returns the new
     * value, which is shown as a long.
     */
    private void increaseWeight(ActionEvent e)
    {
        Long weight = Long.valueOf(MainLogFrame.keyer.moreWeight(true));
        weightTextField.setText(weight.toString());
    }

    private void decreaseWeight(ActionEvent e)
    {
        Long weight = Long.valueOf(MainLogFrame.keyer.moreWeight(false));
        weightTextField.setText(weight.toString());
    }

    /**
     * Sets the keyer to 20 and mirrors that in the speed field, turns on calibrating mode and then
     * queues the calibration text. Calibrating is switched on before putstr, so the keyer is
     * already in that mode when the text is queued.
     */
    private void startCalibration(ActionEvent e)
    {
        MainLogFrame.keyer.setSpeed(20);
        // The field is written directly instead of from a keyer return value, so it shows 20
        // whatever setSpeed returns.
        speedTextField.setText("20"); //$NON-NLS-1$
        MainLogFrame.keyer.setCalibrating(true);
        // Ten repetitions of the same word followed by an extra space.
        MainLogFrame.keyer
                        .putstr("paris paris paris paris paris paris paris paris paris paris  "); //$NON-NLS-1$
    }

    /**
     * Parses the displayed correction and rounds it to two decimals. It then subtracts 0.01,
     * rounds again, shows the result and passes it to the keyer. Example: "1.0" gives 1.005, times
     * 100 is 100.5, truncated to 100, so 1.0. Subtracting 0.01 gives 0.99, plus 0.005 is about
     * 0.995, times 100 is about 99.5, truncated to 99, so 0.99.
     */
    private void decreaseCorrection(ActionEvent e)
    {
        // The value is narrowed to float and widened back, which can leave small binary errors
        // such as 0.99 becoming 0.9900000095. The half-step added before each truncation absorbs
        // them.
        double d = (new Double(correctionTextField.getText())).floatValue();
        d += 0.005;
        // Round-off to 2 decimal places
        d = ((int) (d * 100)) / 100.0;
        // The step is applied to the already rounded value, and the second round-off trims any
        // error the subtraction adds.
        d -= 0.01;
        d += 0.005;
        d = ((int) (d * 100)) / 100.0;
        correctionTextField.setText((new Double(d)).toString());
        MainLogFrame.keyer.setCorrection(d);
    }

    /**
     * Same rounding steps as decreaseCorrection, but it adds 0.01. Example: "1.0" rounds to 1.0,
     * plus 0.01 is 1.01, plus 0.005 is about 1.015, times 100 is about 101.5, truncated to 101,
     * giving "1.01" for the field and the keyer.
     */
    private void increaseCorrection(ActionEvent e)
    {
        double d = (new Double(correctionTextField.getText())).floatValue();
        d += 0.005;
        // Round-off to 2 decimal places
        d = ((int) (d * 100)) / 100.0;
        d += 0.01;
        d += 0.005;
        d = ((int) (d * 100)) / 100.0;
        correctionTextField.setText((new Double(d)).toString());
        MainLogFrame.keyer.setCorrection(d);
    }

    /**
     * Copies the field's current text into the handler under index 5 on focus loss. Nothing is
     * written to storage until the save button is confirmed. The F6 to F12 handlers below work the
     * same way with their own index.
     */
    private void updateF5Key(FocusEvent e)
    {
        functionKeyHandler.updateFunctionKey(5, jTextField5.getText());
    }

    private void updateF6Key(FocusEvent e)
    {
        functionKeyHandler.updateFunctionKey(6, jTextField6.getText());
    }

    private void updateF7Key(FocusEvent e)
    {
        functionKeyHandler.updateFunctionKey(7, jTextField7.getText());
    }

    private void updateF8Key(FocusEvent e)
    {
        functionKeyHandler.updateFunctionKey(8, jTextField8.getText());
    }

    /**
     * Uses the generated handler name but has the same effect as the other update handlers, for
     * index 9.
     */
    void jTextField9_focusLost(FocusEvent e)
    {
        functionKeyHandler.updateFunctionKey(9, jTextField9.getText());
    }

    private void updateF10Key(FocusEvent e)
    {
        functionKeyHandler.updateFunctionKey(10, jTextField10.getText());
    }

    private void updateF11Key(FocusEvent e)
    {
        functionKeyHandler.updateFunctionKey(11, jTextField11.getText());
    }

    private void updateF12Key(FocusEvent e)
    {
        functionKeyHandler.updateFunctionKey(12, jTextField12.getText());
    }

    /**
     * Green marks that the keystroke field has focus; the focus-lost handler resets the field to
     * white.
     */
    void inputTextField_focusGained(FocusEvent e)
    {
        inputTextField.setBackground(Color.green);
    }

    void inputTextField_focusLost(FocusEvent e)
    {
        inputTextField.setBackground(Color.white);
    }
}
