/*
 * Shows a dialog that displays the HTML text of Register.htm from the configuration folder and
 * takes a registration code typed by the user. The constructor builds the component tree, and that
 * build ends by loading the HTML into a read-only text pane; pack then sizes the dialog from the
 * preferred sizes set there. On OK the code is trimmed, loses one pair of enclosing single quotes,
 * and is handed to the shared profile of MainLogFrame before the dialog closes. Cancel only closes
 * it.
 */
package org.galvono;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;

class RegisterDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	JPanel          jPanel1        = new JPanel();
	JPanel          jPanel4        = new JPanel();
	JButton         okButton       = new JButton();
	FlowLayout      flowLayout1    = new FlowLayout();
	JButton         cancelButton   = new JButton();
	BorderLayout    borderLayout1  = new BorderLayout();
	JPanel          jPanel2        = new JPanel();
	JPanel          jPanel3        = new JPanel();
	JScrollPane     jScrollPane1   = new JScrollPane();
	JTextPane       jTextPane1     = new JTextPane();
	BorderLayout    borderLayout2  = new BorderLayout();
	JPanel          jPanel5        = new JPanel();
	JPanel          jPanel6        = new JPanel();
	JPanel          jPanel7        = new JPanel();
	JPanel          jPanel8        = new JPanel();
	JLabel          jLabel1        = new JLabel();
	JTextField      registrationTextField    = new JTextField();
	FlowLayout      flowLayout2    = new FlowLayout();
	JPanel          jPanel9        = new JPanel();


	/**
	 * Any exception while building the layout is printed and swallowed, so the caller still gets a
	 * dialog that may be incomplete; pack runs only if buildLayout returned normally.
	 */
	RegisterDialog(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		try {
			buildLayout();
			pack();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	private void buildLayout() throws Exception {
		// Tab order runs from the registration field to OK and then to Cancel, using the
		// per-component focus chain.
		okButton.setNextFocusableComponent(cancelButton);
		okButton.setPreferredSize(new Dimension(90, 27));
		okButton.setToolTipText(Messages.getString("RegisterDialog.0"));
		okButton.setText(Messages.getString("RegisterDialog.1"));
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onOk(e);
			}
		});
		jPanel4.setPreferredSize(new Dimension(10, 50));
		jPanel4.setRequestFocusEnabled(false);
		jPanel4.setLayout(flowLayout1);
		flowLayout1.setVgap(15);
		cancelButton.setPreferredSize(new Dimension(90, 27));
		cancelButton.setText(Messages.getString("RegisterDialog.2"));
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onCancel(e);
			}
		});
		jPanel1.setPreferredSize(new Dimension(740, 510));
		jPanel1.setRequestFocusEnabled(false);
		jPanel1.setLayout(borderLayout1);
		jPanel3.setMinimumSize(new Dimension(10, 20));
		jPanel3.setPreferredSize(new Dimension(10, 7));
		jPanel3.setRequestFocusEnabled(false);
		jPanel2.setPreferredSize(new Dimension(10, 35));
		jPanel2.setRequestFocusEnabled(false);
		jPanel2.setLayout(borderLayout2);
		// The pane holds HTML and stays editable only until loadRegisterText has set the text,
		// after which that method locks it.
		jTextPane1.setPreferredSize(null);
		jTextPane1.setEditable(true);
		jTextPane1.setRequestFocusEnabled(false);
		jTextPane1.setContentType("text/html");
		jScrollPane1.setPreferredSize(new Dimension(730, 420));
		jScrollPane1.setAutoscrolls(true);
		jLabel1.setPreferredSize(new Dimension(180, 17));
		jLabel1.setRequestFocusEnabled(false);
		jLabel1.setText(Messages.getString("RegisterDialog.4"));
		registrationTextField.setFont(new Font("SansSerif", 0, 14));
		registrationTextField.setNextFocusableComponent(okButton);
		registrationTextField.setPreferredSize(new Dimension(190, 27));
		registrationTextField.setToolTipText(Messages.getString("RegisterDialog.6") +
				Messages.getString("RegisterDialog.7"));
		jPanel8.setPreferredSize(new Dimension(335, 40));
		jPanel8.setLayout(flowLayout2);
		flowLayout2.setVgap(10);
		jPanel5.setPreferredSize(new Dimension(5, 10));
		jPanel9.setPreferredSize(new Dimension(5, 10));
		getContentPane().add(jPanel1, BorderLayout.CENTER);
		jPanel1.add(jPanel4, BorderLayout.SOUTH);
		jPanel4.add(okButton, null);
		jPanel4.add(cancelButton, null);
		jPanel1.add(jPanel2, BorderLayout.CENTER);
		jPanel2.add(jScrollPane1, BorderLayout.CENTER);
		jScrollPane1.getViewport().add(jTextPane1, null);
		jPanel2.add(jPanel5, BorderLayout.WEST);
		jPanel2.add(jPanel8, BorderLayout.SOUTH);
		jPanel8.add(jLabel1, null);
		jPanel8.add(registrationTextField, null);
		jPanel2.add(jPanel9, BorderLayout.EAST);
		jPanel1.add(jPanel3, BorderLayout.NORTH);

		// Loading comes last so the text goes into a pane that is already inside its scroll pane
		// and set to text/html.
		loadRegisterText();
	}

	private void loadRegisterText() {
		StringBuffer tx = new StringBuffer();

		try {
			// Register.htm is located by plain string concatenation, so confPath must already end
			// with a path separator.
			String s1 = JLog.confPath;
			System.out.println("Register path=" + s1);
			InputStream in = new FileInputStream(s1 + "Register.htm");
			DataInput data = new DataInputStream(in);
			String line = null;
			// Lines are joined with a single space rather than line breaks; if reading fails, the
			// text is whatever was read so far, or an empty string.
			do {
				line = data.readLine();
				if (line != null)
					tx.append(line + " ");
			} while (line != null);
			in.close();
		} catch (IOException e) {}

		jTextPane1.setText(tx.toString());
		// A zero-length selection at offset 0 puts the caret at the start of the document.
		jTextPane1.setSelectionStart(0);
		jTextPane1.setSelectionEnd(0);
		jTextPane1.setEditable(false);
	}



	private void onOk(ActionEvent e) {
		int retval = 0;
		String s = registrationTextField.getText();
		// retval starts at 0, which is the value of JOptionPane.YES_OPTION, so a non-empty code
		// skips the question and is stored at once; an empty field asks first, and only Yes goes
		// on to store the empty string.
		if (s.length() == 0) {
			retval = JOptionPane.showConfirmDialog(
					MainLogFrame.mainLogFrame,
					Messages.getString("RegisterDialog.10"),
					Messages.getString("RegisterDialog.11"),
					JOptionPane.YES_NO_OPTION);
		}

		if (retval == JOptionPane.YES_OPTION) {
			s = s.trim();
			// A code typed in quotes loses one pair: 'AB12' becomes AB12, while a quote on one
			// side only is kept.
			if (s.startsWith("'") && s.endsWith("'"))
				s = s.substring(1,s.length()-1);
			MainLogFrame.profile.setReg(s);
			JOptionPane.showMessageDialog(
					MainLogFrame.mainLogFrame, 
					Messages.getString("RegisterDialog.14"),
					Messages.getString("RegisterDialog.15"),
					JOptionPane.INFORMATION_MESSAGE);
		}
		// The dialog is disposed whatever the answer, so No closes it without storing anything.
		dispose();
	}


	private void onCancel(ActionEvent e) {
		dispose();
	}
}
