package org.galvono;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import org.galvono.common.FileDialogue;

public class ProfileDialog extends JDialog {
  private FileDialogue HPRM = null;
/**
 * Static, so every ProfileDialog shares this one value, and each new dialog overwrites it from
 * MainLogFrame.
 */
static Profile profile = null;

  private JRadioButton printStackTrace = new JRadioButton();
  private JCheckBox e = new JCheckBox();
  private FlowLayout w = new FlowLayout();
  private FlowLayout II = new FlowLayout();
  private JLabel ZI = new JLabel();
  private JLabel CI = new JLabel();
  private JLabel BI = new JLabel();
  private JLabel DI = new JLabel();
  private JComboBox FI = new JComboBox();
  private JComboBox JI = new JComboBox();
  private JComboBox SI = new JComboBox();
  private JComboBox AI = new JComboBox();
  private JComboBox EI = new JComboBox();
  private JComboBox GI = new JComboBox();
  private JComboBox HI = new JComboBox();
  private JComboBox KI = new JComboBox();
  private JPanel LI = new JPanel();
  private VerticalFlowLayout MI = new VerticalFlowLayout();
  private Border NI = BorderFactory.createEtchedBorder(Color.white,new Color(164, 164, 159));
  /**
   * Each titled border wraps its own etched border. NON-NLS marks the key literal as not for
   * translation; the visible text comes from Messages.
   */
  private Border OI = new TitledBorder(NI, Messages.getString("ProfileDialog.31")); //$NON-NLS-1$
  private Border PI = BorderFactory.createEtchedBorder(Color.white,new Color(164, 164, 159));
  private Border QI = new TitledBorder(PI, Messages.getString("ProfileDialog.32")); //$NON-NLS-1$
  private JButton RI = new JButton();
  private JButton TI = new JButton();
  private JButton UI = new JButton();
  private JButton VI = new JButton();
  private JPanel WI = new JPanel();
  private JLabel XI = new JLabel();
  private JTextField YI = new JTextField();
  private JPanel iI = new JPanel();
  private JButton zI = new JButton();
  private JButton cI = new JButton();
  private BorderLayout bI = new BorderLayout();
  private FlowLayout dI = new FlowLayout();
  private JPanel fI = new JPanel();
  private JButton jI = new JButton();
  private JButton sI = new JButton();
  private JButton aI = new JButton();
  private JButton eI = new JButton();
  private JLabel gI = new JLabel();
  private FlowLayout hI = new FlowLayout();
  private JPanel kI = new JPanel();
  private JComboBox lI = new JComboBox();
  private JToggleButton mI = new JToggleButton();
  private JButton nI = new JButton();
  private JButton oI = new JButton();
  private JLabel pI = new JLabel();
  private FlowLayout qI = new FlowLayout();
  private JLabel rI = new JLabel();
  private JPanel tI = new JPanel();
  private JLabel uI = new JLabel();
  private FlowLayout vI = new FlowLayout();
  private JLabel wI = new JLabel();
  private JLabel xI = new JLabel();
  private JLabel yI = new JLabel();
  private JTextField IZ = new JTextField();
  private JPasswordField ZZ = new JPasswordField();
  private JTextField CZ = new JTextField();
  private JPasswordField BZ = new JPasswordField();
  private JLabel DZ = new JLabel();
  private JLabel FZ = new JLabel();
  private JLabel JZ = new JLabel();
  private JLabel SZ = new JLabel();
  private JPanel AZ = new JPanel();
  private JLabel EZ = new JLabel();
  private JRadioButton GZ = new JRadioButton();
  private JRadioButton HZ = new JRadioButton();
  private JRadioButton KZ = new JRadioButton();
  private FlowLayout LZ = new FlowLayout();
  private JLabel MZ = new JLabel();
  private JLabel NZ = new JLabel();
  /**
   * A ButtonGroup lets at most one of its member buttons be selected at a time.
   */
  private ButtonGroup OZ = new ButtonGroup();
  private ButtonGroup PZ = new ButtonGroup();
  private JLabel QZ = new JLabel();
  private JComboBox RZ = new JComboBox();
  private JLabel TZ = new JLabel();
  private JComboBox UZ = new JComboBox();
  private final JCheckBox VZ = new JCheckBox();
  private final JCheckBox WZ = new JCheckBox();
  private final JCheckBox XZ = new JCheckBox();
  private final JCheckBox YZ = new JCheckBox();
  private final JLabel iZ = new JLabel();
  private final JCheckBox zZ = new JCheckBox();
  private TitledBorder cZ = new TitledBorder("");
  private FlowLayout bZ = new FlowLayout();
  private JLabel dZ = new JLabel();
  private JPanel fZ = new JPanel();
  private JPanel jZ = new JPanel();
  private JCheckBox sZ = new JCheckBox();
  private JCheckBox aZ = new JCheckBox();
  private JCheckBox eZ = new JCheckBox();
  private JCheckBox gZ = new JCheckBox();
  private JCheckBox hZ = new JCheckBox();
  private FlowLayout kZ = new FlowLayout();
  private FlowLayout lZ = new FlowLayout();
  private JPanel mZ = new JPanel();
  private FlowLayout nZ = new FlowLayout();
  private Border oZ = BorderFactory.createEmptyBorder();
  private TitledBorder pZ = new TitledBorder(""); //$NON-NLS-1$
  private final JPanel qZ = new JPanel();
  private final JCheckBox rZ = new JCheckBox();
  private FlowLayout tZ = new FlowLayout();
  private final JCheckBox uZ = new JCheckBox();
  private final JLabel vZ = new JLabel();
  private final JTextField wZ = new JTextField();
  private JCheckBox xZ = new JCheckBox();
  private final JPanel yZ = new JPanel();
  private final JLabel IC = new JLabel();
  private final JTextField ZC = new JTextField();
  private final JLabel CC = new JLabel();
  private final JPasswordField BC = new JPasswordField();
  private final JTextField DC = new JTextField();
  private final JLabel FC = new JLabel();
  private final JLabel JC = new JLabel();
  private final JTextField SC = new JTextField();
  private final JLabel AC = new JLabel();
  private final JPasswordField EC = new JPasswordField();
  private final JLabel GC = new JLabel();
  private final JPasswordField HC = new JPasswordField();
  private final JPanel KC = new JPanel();
  private final JLabel LC = new JLabel();
  private final JRadioButton MC = new JRadioButton();
  private final JRadioButton NC = new JRadioButton();
  private final JRadioButton OC = new JRadioButton();
  private FlowLayout PC = new FlowLayout();
  private final JLabel QC = new JLabel();
private final JLabel RC = new JLabel();
private final JPanel TC = new JPanel();
  private final JComboBox UC = new JComboBox();
  /**
   * The label text is looked up once, when the field is initialized. It is not refreshed later.
   */
  private final JLabel VC = new JLabel(Messages.getString("ProfileDialog.lblJavaMemoryMaximum.text")); //$NON-NLS-1$
  private final JLabel WC = new JLabel(Messages.getString("ProfileDialog.lblNewLabel.text")); //$NON-NLS-1$

  /**
   * All field initializers, including the Messages lookups, run after super() and before this
   * body, once per instance.
   */
  public ProfileDialog(Frame parent, String title, boolean modal) {
    super(parent, title, modal);
    // Any exception from HPRM() or pack() is printed and swallowed, so the constructor never
    // fails. If HPRM() throws, pack() is skipped and the dialog keeps its default size.
    try {
    // The shared profile is copied from MainLogFrame before HPRM() and pack() run, so both already
    // see the current value.
    profile=MainLogFrame.profile;
      HPRM();
      // pack() comes last so the window size reflects whatever the dialog contains once HPRM()
      // returns.
      pack();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * No owner, an empty title and non-modal. With a null owner, Swing supplies its shared hidden
   * frame.
   */
  public ProfileDialog() {
    this(null, "", false); //$NON-NLS-1$
  }

}
