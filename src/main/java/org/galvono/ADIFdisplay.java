/*
 * Builds a modal dialog that shows ADIF text at the top and in an editable pane, with export and
 * import options below, then waits for the user. The constructor lays out all components once and
 * packs the dialog. Callers fill the package-visible panes, add their own listener to the OK
 * button and show the dialog. After it closes, they read the editor text, check boxes and radio
 * buttons. The only listener wired here is on Cancel, and it just disposes the dialog.
 */
package org.galvono;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Displays dialog allowing user to confirm or edit a generated .adi file before saving,
 * display and edit incoming records before adding them to the log,
 * or display ADIF file imported into program.
 * 
 * <br><tt>private</tt> would require access functions for getting user selected 
 * information from inside the dialog,
 * so those components are left package-visible.
 *
 */
public class ADIFdisplay extends JDialog {
	
    private static final long serialVersionUID = 1L;
    
	/**
	 * Uses a BorderLayout: the editor's scroll pane fills the center, topPanel sits north, and the
	 * empty west and east panels act as side margins.
	 */
	private JPanel mainPanel = new JPanel();
    /**
     * Package-visible so the caller can load the record text before showing the dialog and read
     * back any edits afterward. It becomes the view of scrollPane.
     */
    JEditorPane optionalEditorPane = new JEditorPane();
    private JScrollPane scrollPane = new JScrollPane();
    private BorderLayout mainLayout = new BorderLayout();
    private JPanel bottomPanel = new JPanel();
    JButton okButton = new JButton();
    private JPanel westPanel = new JPanel();
    private JPanel eastPanel = new JPanel();
    private JPanel topPanel = new JPanel();
    private JPanel centerPanel = new JPanel();
    /**
     * Sits at the bottom of topPanel, directly above the editable pane, as that pane's caption.
     */
    JLabel optionalLabel = new JLabel();
    private JLabel titleLabel = new JLabel();
    private BorderLayout topLayout = new BorderLayout();
    private JScrollPane topScrollPane = new JScrollPane();
    /**
     * Read-only and package-visible, so only the caller sets its content. It ends up as the column
     * header of topScrollPane.
     */
    JTextPane topTextPane = new JTextPane();
    private BorderLayout centerLayout = new BorderLayout();
    private JPanel centerWestPanel = new JPanel();
    private JPanel centerEastPanel = new JPanel();
    /**
     * These option check boxes hold no listeners. Callers read their selected state after the
     * dialog closes.
     */
    JCheckBox nonStdCheckBox = new JCheckBox();
    JCheckBox remarksCheckBox = new JCheckBox();
    private JPanel radioPanel = new JPanel();
    /** options for selecting the log. */
    JRadioButton paperRadioButton = new JRadioButton();
    JRadioButton eqslRadioButton = new JRadioButton();
    JRadioButton lotwRadioButton = new JRadioButton();
    private FlowLayout radioLayout = new FlowLayout();
    private ButtonGroup radioGroup = new ButtonGroup();
    JButton cancelButton = new JButton();
    JCheckBox selectionCheckBox = new JCheckBox();
    private JPanel checkBoxPanel = new JPanel();
    private JPanel buttonPanel = new JPanel();
    private FlowLayout checkBoxLayout = new FlowLayout();
    JCheckBox freqCheckBox = new JCheckBox();
    JCheckBox adif2CheckBox = new JCheckBox();
    JCheckBox queueCheckBox = new JCheckBox();
    private JPanel optionsPanel = new JPanel();
    JCheckBox ignoreCqCheckBox = new JCheckBox();
    JCheckBox stripQrpCheckBox = new JCheckBox();
    private FlowLayout optionsLayout = new FlowLayout();
    /**
     * Stacks the bottom rows top to bottom in the order they are added below.
     */
    private VerticalFlowLayout bottomLayout = new VerticalFlowLayout();
    private Border etchedBorder = BorderFactory.createEtchedBorder(Color.white, new Color(164, 164, 159));
    /**
     * Gives the radio panel an etched frame titled with a localized caption.
     */
    private Border radioBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(164, 164, 159)), Messages.getString("ADIFdisplay.3"));    
    private JPanel spacerPanel = new JPanel();

    /**
     * Constructs a modal dialog owned by the main frame, with no title.
     */
    public ADIFdisplay() {
        // Delegates to the full constructor with the main frame as owner and an empty title, so
        // callers must set any title themselves.
        this(MainLogFrame.mainLogFrame, "", true);
    } // end ADIFdisplay default constructor

    /**
     *  Constructs an ADIFdisplay
     *  @param owner The parent frame
     *  @param title Title to display on dialog border
     *  @param modal For use in dialog modal mode (prohibit operations in other dialogs)
     */
    public ADIFdisplay(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        // If layoutComponents throws, the stack trace is printed and pack() is skipped. The dialog
        // is still constructed, but it is left unsized.
        try {
            layoutComponents();
            // Sizes the dialog from the preferred sizes set in layoutComponents.
            pack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *  Forms the dialog for display by placing components in panels in order.
     */
    private void layoutComponents() throws Exception {
    	
        // Forces modality regardless of the modal argument, so a caller's setVisible(true) always
        // blocks until dispose.
        setModal(true);
        // Clears the preferred size and zeroes the minimum, so the enclosing scroll pane's sizes
        // govern the editor's space.
        optionalEditorPane.setPreferredSize(null);
        optionalEditorPane.setMinimumSize(new Dimension(0, 0));

        mainPanel.setLayout(mainLayout);
        
        // The bottom panel must hold five stacked rows: spacer, check boxes, options, radio
        // buttons and buttons. The 170-pixel preferred height leaves room for them.
        bottomPanel.setMinimumSize(new Dimension(500, 137));
        bottomPanel.setPreferredSize(new Dimension(650, 170));
        bottomPanel.setLayout(bottomLayout);
       
        // Only text and size are set here. No action listener is added to the OK button in this
        // class, so callers attach one.
        okButton.setPreferredSize(new Dimension(100, 27));
        okButton.setMargin(new Insets(0, 0, 0, 0));
        okButton.setText(Messages.getString("ADIFdisplay.2"));
        mainPanel.setMinimumSize(new Dimension(400, 98));
        mainPanel.setOpaque(false);
        mainPanel.setPreferredSize(new Dimension(650, 210));
        mainPanel.setRequestFocusEnabled(false);
        scrollPane.setAutoscrolls(true);
        scrollPane.setMinimumSize(new Dimension(380, 100));
        scrollPane.setPreferredSize(new Dimension(380, 110));
        optionalLabel.setPreferredSize(new Dimension(90, 30));
        optionalLabel.setHorizontalAlignment(SwingConstants.CENTER);
        optionalLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        optionalLabel.setText(Messages.getString("ADIFdisplay.5"));
        topPanel.setPreferredSize(new Dimension(450, 155));
        topPanel.setLayout(topLayout);
        centerPanel.setPreferredSize(new Dimension(300, 95));
        centerPanel.setLayout(centerLayout);
        titleLabel.setPreferredSize(new Dimension(75, 17));
        titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        titleLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        titleLabel.setText(Messages.getString("ADIFdisplay.6"));
        topLayout.setHgap(10);
         // A zero preferred size lets topScrollPane's 380x80 preferred size decide the area shown.
         topTextPane.setPreferredSize(new Dimension(0, 0));
        topTextPane.setBorder(BorderFactory.createEtchedBorder());
        topTextPane.setEditable(false);
        topTextPane.setMinimumSize(new Dimension(0, 0));
        topScrollPane.setPreferredSize(new Dimension(380, 80));
        nonStdCheckBox.setText(Messages.getString("ADIFdisplay.7"));
        nonStdCheckBox.setPreferredSize(new Dimension(95, 25));
        nonStdCheckBox.setToolTipText(Messages.getString("ADIFdisplay.8"));
        nonStdCheckBox.setMargin(new Insets(0, 0, 0, 0));
        remarksCheckBox.setPreferredSize(new Dimension(85, 25));
        remarksCheckBox.setToolTipText(Messages.getString("ADIFdisplay.9"));
        remarksCheckBox.setMargin(new Insets(0, 0, 0, 0));
        // Remarks, frequency, ADIF 2, ignore-CQ and strip-QRP start selected. The non-standard,
        // selection and queue boxes start cleared.
        remarksCheckBox.setSelected(true);
        remarksCheckBox.setText(Messages.getString("ADIFdisplay.10"));
        cancelButton.setPreferredSize(new Dimension(100, 27));
        cancelButton.setMargin(new Insets(0, 0, 0, 0));
        cancelButton.setText(Messages.getString("ADIFdisplay.11"));
        // Cancel only disposes the dialog. It sets no flag, so callers cannot tell Cancel from
        // closing the window unless their OK listener records a choice.
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancel(e);
            }
        });
        selectionCheckBox.setPreferredSize(new Dimension(90, 23));
        selectionCheckBox.setToolTipText(Messages.getString("ADIFdisplay.12"));
        selectionCheckBox.setMargin(new Insets(0, 0, 0, 0));
        selectionCheckBox.setText(Messages.getString("ADIFdisplay.13"));
        checkBoxPanel.setMinimumSize(new Dimension(468, 45));
        checkBoxPanel.setPreferredSize(new Dimension(276, 25));
        checkBoxPanel.setLayout(checkBoxLayout);
        buttonPanel.setPreferredSize(new Dimension(155, 35));
        // Left-aligned flow with small gaps. Boxes that do not fit the panel width wrap to a new
        // row.
        checkBoxLayout.setAlignment(FlowLayout.LEFT);
        checkBoxLayout.setHgap(7);
        checkBoxLayout.setVgap(3);
        freqCheckBox.setPreferredSize(new Dimension(135, 23));
        freqCheckBox.setToolTipText(Messages.getString("ADIFdisplay.14"));
        freqCheckBox.setMargin(new Insets(0, 0, 0, 0));
        freqCheckBox.setSelected(true);
        freqCheckBox.setText(Messages.getString("ADIFdisplay.15"));
        adif2CheckBox.setPreferredSize(new Dimension(100, 23));
        adif2CheckBox.setToolTipText(Messages.getString("ADIFdisplay.16"));
        adif2CheckBox.setMargin(new Insets(0, 0, 0, 0));
        adif2CheckBox.setSelected(true);
        adif2CheckBox.setText(Messages.getString("ADIFdisplay.17"));
        queueCheckBox.setPreferredSize(new Dimension(75, 23));
        queueCheckBox.setText(Messages.getString("ADIFdisplay.18"));
        optionsPanel.setPreferredSize(new Dimension(10, 25));
        optionsPanel.setLayout(optionsLayout);
        ignoreCqCheckBox.setSelected(true);
        ignoreCqCheckBox.setText(Messages.getString("ADIFdisplay.19"));
        stripQrpCheckBox.setSelected(true);
        stripQrpCheckBox.setText(Messages.getString("ADIFdisplay.20"));
        optionsLayout.setAlignment(FlowLayout.LEFT);
        optionsLayout.setHgap(7);
        optionsLayout.setVgap(3);
       // The radio row is 55 pixels high, room for the titled border plus one 23-pixel row of
       // buttons, so its layout uses no vertical gap.
       radioPanel.setBorder(radioBorder);
        radioPanel.setPreferredSize(new Dimension(321, 55));
        radioPanel.setLayout(radioLayout);
        paperRadioButton.setPreferredSize(new Dimension(100, 23));
        paperRadioButton.setText(Messages.getString("ADIFdisplay.21"));
        eqslRadioButton.setPreferredSize(new Dimension(100, 23));
        eqslRadioButton.setText(Messages.getString("ADIFdisplay.22"));
        lotwRadioButton.setPreferredSize(new Dimension(100, 23));
        lotwRadioButton.setText(Messages.getString("ADIFdisplay.23"));
        radioLayout.setAlignment(FlowLayout.LEFT);
        radioLayout.setHgap(7);
        radioLayout.setVgap(0);
        bottomLayout.setVgap(4);
        spacerPanel.setPreferredSize(new Dimension(10, 2));
 
		// Flow order sets the left-to-right order of the check boxes: selection, queue, remarks,
		// ADIF 2, non-standard, frequency.
		checkBoxPanel.add(selectionCheckBox, null);
        checkBoxPanel.add(queueCheckBox, null);
        checkBoxPanel.add(remarksCheckBox, null);
        checkBoxPanel.add(adif2CheckBox, null);
        checkBoxPanel.add(nonStdCheckBox, null);
        checkBoxPanel.add(freqCheckBox, null);
        // JDialog's content pane uses BorderLayout, so mainPanel fills the center and bottomPanel
        // takes the south edge.
        getContentPane().add(mainPanel, BorderLayout.CENTER);
        mainPanel.add(scrollPane, BorderLayout.CENTER);
        mainPanel.add(westPanel, BorderLayout.WEST);
        mainPanel.add(eastPanel, BorderLayout.EAST);
        mainPanel.add(topPanel, BorderLayout.NORTH);
        topPanel.add(titleLabel, BorderLayout.NORTH);
        topPanel.add(centerPanel, BorderLayout.CENTER);
        centerPanel.add(topScrollPane, BorderLayout.CENTER);
        centerPanel.add(centerWestPanel, BorderLayout.WEST);
        centerPanel.add(centerEastPanel, BorderLayout.EAST);
        // A Swing component has only one parent. The following setColumnHeaderView moves the text
        // pane out of this viewport into the column header viewport, where it is finally
        // displayed.
        topScrollPane.getViewport().add(topTextPane, null);
        topScrollPane.setColumnHeaderView(topTextPane);
        topPanel.add(optionalLabel, BorderLayout.SOUTH);
        getContentPane().add(bottomPanel, BorderLayout.SOUTH);

        // Makes the editor the scrollable view, so long ADIF text scrolls instead of stretching
        // the dialog.
        scrollPane.getViewport().add(optionalEditorPane, null);
        
 
        buttonPanel.add(okButton, null);
        buttonPanel.add(cancelButton, null);
        optionsPanel.add(ignoreCqCheckBox, null);
        optionsPanel.add(stripQrpCheckBox, null);
        // The spacer goes first to put a 2-pixel gap above the check box row. The later adds fix
        // the vertical order of the rows.
        bottomPanel.add(spacerPanel);
        bottomPanel.add(checkBoxPanel, null);
        bottomPanel.add(optionsPanel, null);
        bottomPanel.add(radioPanel);
		radioPanel.add(paperRadioButton);
        radioPanel.add(eqslRadioButton);
        radioPanel.add(lotwRadioButton);
        bottomPanel.add(buttonPanel, null);


        // Runs last, after all three radio buttons exist and sit in radioPanel, to group them and
        // set the default choice.
        groupRadioButtons();

      } // end layoutComponents()

    /**
     *  Groups all the radio buttons, so only one appears selected at a time.
     */
    private void groupRadioButtons() {
        // The ButtonGroup keeps the three buttons mutually exclusive.
        radioGroup.add(paperRadioButton);
        radioGroup.add(eqslRadioButton);
        radioGroup.add(lotwRadioButton);
        // Selecting paper here means exactly one log option is selected when the dialog first
        // opens, so callers never see none selected.
        paperRadioButton.setSelected(true);
    }

    /**
     * Dispose ends the modal wait in the caller's setVisible(true) call and releases the dialog's
     * native resources.
     */
    private void cancel(ActionEvent e) {
    	dispose();  // closes the dialog
    }
} // class ADIFdisplay
