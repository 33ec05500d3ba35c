/*
 * Shows HTML help pages in a read-only text pane with Home, Back and Close buttons. Clicking a
 * link pushes the page being left onto a Stack and loads the target; Back pops and reloads that
 * page, and Home reloads the URL given to the constructor. The pane starts empty, so nothing shows
 * until Home is triggered. The back history holds at most 32 pages, and pages left after that are
 * not recorded.
 */
package org.galvono.common;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URL;
import java.net.UnknownServiceException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class HelpDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Page that Home loads; it is set only by the constructor.
	 */
	URL initialURL = null;

	/**
	 * Page now shown; it is what a followed link pushes onto the history.
	 */
	URL currentURL = null;

	/**
	 * Back history; it stays null until jbInit reaches myInit.
	 */
	Stack stack = null;

	JPanel panel1 = new JPanel();

	BorderLayout borderLayout1 = new BorderLayout();

	JPanel jPanel1 = new JPanel();

	JPanel jPanel2 = new JPanel();

	JButton closeButton = new JButton();

	JPanel jPanel3 = new JPanel();

	JPanel jPanel4 = new JPanel();

	JTextPane mainTextPane = new JTextPane();

	BorderLayout borderLayout2 = new BorderLayout();

	JPanel jPanel5 = new JPanel();

	JScrollPane jScrollPane1 = new JScrollPane();

	JButton backButton = new JButton();

	JPanel jPanel6 = new JPanel();

	JButton homeButton = new JButton();

	JPanel jPanel7 = new JPanel();

	/**
	 * If jbInit throws, the exception is printed and pack is skipped.
	 */
	public HelpDialog(Frame frame, String title, boolean modal, URL initialURL) {
		super(frame, title, modal);
		this.initialURL = initialURL;
		try {
			jbInit();
			pack();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Builds a dialog with no owner, an empty title, and no modality.
	 */
	public HelpDialog(URL initialURL) {
		this(null, "", false, initialURL);
	}

	/**
	 * Puts the button row south, the scrolling text pane in the centre and a 40-pixel spacer
	 * north.
	 */
	void jbInit() throws Exception {
		homeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				homeButton_actionPerformed(e);
			}
		});
		backButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				backButton_actionPerformed(e);
			}
		});
		jPanel2.add(homeButton, null);
		jPanel2.add(backButton, null);
		jPanel2.add(jPanel6, null);
		jPanel2.add(closeButton, null);
		jPanel2.add(jPanel7, null);
		panel1.setLayout(borderLayout1);
		closeButton.setPreferredSize(new Dimension(125, 27));
		closeButton.setText("Close");
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				closeButton_actionPerformed(e);
			}
		});
		jPanel4.setLayout(borderLayout2);
		jPanel5.setPreferredSize(new Dimension(10, 40));
		mainTextPane.setContentType("text/html");
		mainTextPane.addHyperlinkListener(new HyperlinkListener() {
			public void hyperlinkUpdate(HyperlinkEvent e) {
				mainTextPane_hyperlinkUpdate(e);
			}
		});
		mainTextPane.setMaximumSize(new Dimension(300, Integer.MAX_VALUE));
		// A JTextPane fires hyperlink events only when it is not editable, so this line lets links
		// work.
		mainTextPane.setEditable(false);
		mainTextPane.setText("");
		panel1.setPreferredSize(new Dimension(750, 550));
		jScrollPane1.setMaximumSize(new Dimension(300, 32767));
		jPanel4.setMaximumSize(new Dimension(300, Integer.MAX_VALUE));
		backButton.setPreferredSize(new Dimension(125, 27));
		backButton.setText("Back");
		homeButton.setPreferredSize(new Dimension(125, 27));
		homeButton.setText("Home");
		getContentPane().add(panel1);
		panel1.add(jPanel1, BorderLayout.WEST);
		panel1.add(jPanel3, BorderLayout.EAST);
		panel1.add(jPanel4, BorderLayout.CENTER);
		jPanel4.add(jScrollPane1, java.awt.BorderLayout.CENTER);
		jScrollPane1.setViewportView(mainTextPane);
		panel1.add(jPanel5, java.awt.BorderLayout.NORTH);
		panel1.add(jPanel2, BorderLayout.SOUTH);
		// Runs last, so the history exists before any handler can use it.
		myInit();
	}

	void myInit() {
		stack = new Stack();
	}

	void mainTextPane_hyperlinkUpdate(HyperlinkEvent event) {
		URL url = event.getURL();
		if (url != null) {
			// Only clicks load a page; the ENTERED and EXITED hover events are ignored.
			if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
				try {
					// The page being left is pushed before loading; currentURL is null only before
					// Home or the first link, and nothing is pushed then.
					if (currentURL != null) {
						stack.push(currentURL);
					}
					currentURL = url;
					mainTextPane.setPage(url);

				} catch (UnknownServiceException ex) {
				} catch (ArrayIndexOutOfBoundsException ex) {
					System.out.println(ex.getLocalizedMessage());
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	void closeButton_actionPerformed(ActionEvent e) {
		dispose();
	}

	/**
	 * Home does not push the page it leaves. After going from A to B by a link and then pressing
	 * Home, Back returns to A.
	 */
	public void homeButton_actionPerformed(ActionEvent e) {
		try {
			currentURL = initialURL;
			mainTextPane.setPage(initialURL);
		} catch (UnknownServiceException ex) {
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	void backButton_actionPerformed(ActionEvent e) {
		try {
			// pop returns null once the history is empty, making Back a no-op; otherwise currentURL
			// becomes the popped page.
			URL url = stack.pop();
			if (url != null) {
				currentURL = url;
				mainTextPane.setPage(url);
			}
		} catch (UnknownServiceException ex) {
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
}
