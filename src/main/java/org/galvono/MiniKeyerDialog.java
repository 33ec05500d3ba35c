/*
 * Gives the operator a one-row keying window: each keystroke in the small input field is passed
 * straight to the shared keyer held by MainLogFrame, and the text the keyer is sending is shown
 * beside it through setSendingText. Building the window ends with initKeyer, which reads the
 * keyer's speed into the speed field, so the keyer must exist before the dialog is made. Closing
 * the window tells the main frame through stopMiniKeyer.
 */
package org.galvono;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.event.ChangeEvent;

/** Keyer dialog
 * 
 */
class MiniKeyerDialog extends JDialog
{
	private static final long serialVersionUID = 1L;
	JPanel jPanel3 = new JPanel();
    /**
     * Narrow field that only captures keys: its text is cleared on every key release, so it never
     * builds up content.
     */
    JTextField inputTextField = new JTextField();
    /**
     * Read-only, single-row display whose text is replaced, not appended, by each setSendingText
     * call.
     */
    JTextArea transmissionTextArea = new JTextArea();
    
    /** Constructor
     * 
     * @param frame Frame containing dialog
     * @param title Title
     * @param modal True if modal
     */
    MiniKeyerDialog (Frame frame, String title, boolean modal)
    {
        super(frame, title, modal);
        try
        {
            // Any setup exception is only printed, so the constructor still returns a dialog,
            // possibly half built.
            initComponents();
            pack();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Field initializers run before the constructor body wherever they appear in the class, so
     * these components already exist when initComponents uses them.
     */
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    JToggleButton pauseToggleButton = new JToggleButton();
    JTextField speedTextField = new JTextField();
    FlowLayout flowLayout1 = new FlowLayout();

    /** Initialize dialog
     * 
     * @throws Exception on error 
     */
    private void initComponents() throws Exception
    {
        jPanel3.setLayout(borderLayout1);
        jPanel3.setMinimumSize(new Dimension(156, 32));
        jPanel3.setPreferredSize(new Dimension(490, 32));
        jPanel3.setRequestFocusEnabled(false);
        transmissionTextArea.setRequestFocusEnabled(false);
        transmissionTextArea.setFont(new java.awt.Font("Dialog", 0, 12));
        transmissionTextArea.setPreferredSize(new Dimension(200, 19));
        transmissionTextArea.setRows(1);
        transmissionTextArea.setToolTipText(Messages.getString("MiniKeyerDialog.1"));
        transmissionTextArea.setBorder(BorderFactory.createLoweredBevelBorder());
        transmissionTextArea.setMinimumSize(new Dimension(100, 19));
        transmissionTextArea.setEditable(false);
        inputTextField.setMinimumSize(new Dimension(4, 19));
        inputTextField.setPreferredSize(new Dimension(20, 19));
        // The background colour set on focus gain and loss shows whether keystrokes are currently
        // reaching the keyer.
        inputTextField.addFocusListener(new java.awt.event.FocusAdapter()
        {
            @Override
			public void focusGained(FocusEvent e)
            {
                onInputFocusGained(e);
            }

            @Override
			public void focusLost(FocusEvent e)
            {
                onInputFocusLost(e);
            }
        });
        // Pressed and released events carry key codes, while typed events carry the character.
        // Each kind goes to its own keyer handler.
        inputTextField.addKeyListener(new java.awt.event.KeyAdapter()
        {
            @Override
			public void keyPressed(KeyEvent e)
            {
                onKeyPressed(e);
            }

            @Override
			public void keyReleased(KeyEvent e)
            {
                onKeyReleased(e);
            }

            @Override
			public void keyTyped(KeyEvent e)
            {
                onKeyTyped(e);
            }
        });
        pauseToggleButton.setMargin(new Insets(0, 0, 0, 0));
        pauseToggleButton.setRequestFocusEnabled(false);
        pauseToggleButton.setPreferredSize(new Dimension(70, 19));
        pauseToggleButton.setMinimumSize(new Dimension(33, 17));
        pauseToggleButton.setText(Messages.getString("MiniKeyerDialog.2"));
        // Even the font family name comes from the message bundle. A missing key would give a name
        // wrapped in exclamation marks.
        pauseToggleButton.setFont(new java.awt.Font(Messages.getString("MiniKeyerDialog.3"), 0, 10));
        pauseToggleButton.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
			public void actionPerformed(ActionEvent e)
            {
                onPauseAction(e);
            }
        });
        // Registered, but its handler does nothing. Pausing is driven only by the action listener
        // above.
        pauseToggleButton.addChangeListener(new javax.swing.event.ChangeListener()
        {
            @Override
			public void stateChanged(ChangeEvent e)
            {
                onPauseChanged(e);
            }
        });
        speedTextField.setPreferredSize(new Dimension(32, 19));
        speedTextField.setToolTipText(Messages.getString("MiniKeyerDialog.4"));
        jPanel1.setMinimumSize(new Dimension(52, 19));
        jPanel1.setPreferredSize(new Dimension(120, 21));
        jPanel1.setLayout(flowLayout1);
        // Right alignment keeps the pause button and speed field at the east edge. The vertical
        // gap of 7 roughly centres them in the 21-pixel-high panel.
        flowLayout1.setAlignment(FlowLayout.RIGHT);
        flowLayout1.setVgap(7);
        // Everything sits in the north panel: the input field on the west, the transmission text
        // in the centre and the controls on the east.
        getContentPane().add(jPanel3, BorderLayout.NORTH);
        jPanel3.add(inputTextField, BorderLayout.WEST);
        jPanel3.add(transmissionTextArea, BorderLayout.CENTER);
        jPanel3.add(jPanel1, BorderLayout.EAST);
        jPanel1.add(pauseToggleButton, null);
        jPanel1.add(speedTextField, null);
        
        // Called last because it writes into speedTextField, which must already be configured.
        initKeyer();
    }
    
    /** Initialize keyer action
     * 
     */
    private void initKeyer()
    {
        inputTextField.requestDefaultFocus();
        // The value returned by setSpeed(0) is shown as the speed. The effect of the argument 0 is
        // up to the keyer.
        int   keyerSpeed  = MainLogFrame.keyer.setSpeed(0);
        speedTextField.setText(new Integer(keyerSpeed).toString());
        MainLogFrame.keyer.putstr("");
    }
    
    /** Handle window events
     * 
     */
    @Override
	protected void processWindowEvent(WindowEvent e)
    {
        super.processWindowEvent(e);
        // Runs after the superclass has handled the event, so the normal close behaviour still
        // happens before the main frame is told to stop the mini keyer.
        if (e.getID() == WindowEvent.WINDOW_CLOSING)
        {
        	MainLogFrame.mainLogFrame.stopMiniKeyer();
        }
    }
    
    /** Set the text being sent by the keyer
     * 
     * @param text Transmitted text
     */
    void setSendingText(String text)
    {
        transmissionTextArea.setText(text);
    }
    
    /** Handle keyer key pressed
     * 
     * @param e Key event
     */
    private void onKeyPressed(KeyEvent e)
    {
        MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }
    
    /** Handle keyer key released
     * 
     * @param e Key event
     */
    private void onKeyReleased(KeyEvent e)
    {
        int key = e.getKeyCode();
        // Clearing before forwarding the release keeps the field empty between keystrokes. The key
        // code was read first, so clearing cannot affect it.
        inputTextField.setText("");
        MainLogFrame.keyer.handleKeyReleased(key);
    }
    
    /** Handle keyer key typed
     * 
     * @param e Key event
     */
    private void onKeyTyped(KeyEvent e)
    {
        char ch = e.getKeyChar();
        MainLogFrame.keyer.handleKeyTyped(ch);
    }
    
    /** Handle keyer changes
     * 
     * @param e Change event
     */
    private void onPauseChanged(ChangeEvent e)
    {
        // A change listener fires on every button-model change, such as arming, pressing, rollover
        // and selection, so the pause is toggled by the action handler instead.
    }

    /** Handle keyer pause button
     * 
     * @param e Action event
     */
    private void onPauseAction(ActionEvent e)
    {
        // The button reuses the keyer's key-release path with the Pause key code, so clicking it
        // acts like releasing the Pause key in the input field.
        MainLogFrame.keyer.handleKeyReleased(KeyEvent.VK_PAUSE);
    }
    
    /** Handle keyer input field gaining focus
     * 
     * @param e Focus event
     */
    private void onInputFocusGained(FocusEvent e)
    {
        inputTextField.setBackground(Color.green);
    }
    
    /** Handle keyer input field losing focus
     * 
     * @param e Focus event
     */
    private void onInputFocusLost(FocusEvent e)
    {
        inputTextField.setBackground(Color.white);
    }
}
