/*
 * Shows accumulated log text in a scrolling text area and lets the user save it, clear it or close
 * the dialog. Text arrives through updateTextArea, and both appending and clearing are queued onto
 * the Swing event thread. Size and position come from the shared screen manager when stored there
 * and are written back when OK is pressed. On macOS a file to save to is picked with the native
 * AWT dialog, elsewhere with a FileDialogue holding a JFileChooser, and both paths end in saveTo.
 */
package org.galvono;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

import org.galvono.common.FileDialogue;

public class LogViewer extends JDialog {
    static final long serialVersionUID = 1L;

    /**
     * Created anew for each non-Mac save and read again by fileChooserAction when the chooser
     * fires.
     */
    private FileDialogue fileDialogue = null;

    private final JPanel contentPanel = new JPanel();

    private final BorderLayout borderLayout = new BorderLayout();

    private final JPanel westPanel = new JPanel();

    private final JPanel northPanel = new JPanel();

    private final JPanel buttonPanel = new JPanel();

    private final JButton okButton = new JButton();

    final JScrollPane scrollPane = new JScrollPane();

    final JTextArea textArea = new JTextArea();

    private final JButton saveAsButton = new JButton("Save As...");

    private final JButton clearButton = new JButton("Clear");

    /**
     * Layout failures are printed and swallowed, so the dialog is still created, possibly
     * incomplete.
     */
    public LogViewer(Frame owner, String title, boolean modal) {
        super(owner, title, modal);

        try {
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            buildLayout();
            pack();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void buildLayout() throws Exception {
        contentPanel.setLayout(borderLayout);
        contentPanel.setPreferredSize(new Dimension(600, 450));
        buttonPanel.setPreferredSize(new Dimension(100, 35));
        buttonPanel.setLayout(new FlowLayout());
        contentPanel.add(buttonPanel, BorderLayout.SOUTH);
        saveAsButton.setPreferredSize(new Dimension(110, 30));
        saveAsButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                saveAsButton_actionPerformed(ae);
            }
        });
        buttonPanel.add(saveAsButton);
        buttonPanel.add(okButton);
        okButton.setPreferredSize(new Dimension(110, 30));
        okButton.setText("OK");
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                onOk(ae);
            }
        });
        clearButton.setPreferredSize(new Dimension(110, 30));
        clearButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                clearTextArea(ae);
            }
        });
        buttonPanel.add(clearButton);
        getContentPane().add(contentPanel);
        contentPanel.add(westPanel, BorderLayout.WEST);
        contentPanel.add(northPanel, BorderLayout.NORTH);
        // A 3-pixel strip acting as a top margin above the text.
        northPanel.setPreferredSize(new Dimension(0, 3));
        contentPanel.add(scrollPane, BorderLayout.CENTER);

        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setAutoscrolls(true);
        scrollPane.setViewportView(textArea);

        // Bounds are applied before the constructor's pack, and the setPreferredSize in
        // restoreBounds makes pack keep the restored size.
        restoreBounds();
    }

    /**
     * Uses the stored size and location when present; without a stored location the dialog is
     * centred on the main frame, e.g. parent 1000 x 800 at (100, 50) with size 600 x 450 gives
     * (300, 225).
     */
    private void restoreBounds() {
        Dimension size = MainLogFrame.screenManager.getLogViewerDlgSize();
        if (size == null) {
            size = getPreferredSize();
        }

        Point location = MainLogFrame.screenManager.getLogViewerDlgLocation();
        if (location == null) {
            Dimension parentSize = MainLogFrame.mainLogFrame.getSize();
            Point parentLocation = MainLogFrame.mainLogFrame.getLocation();
            location = new Point((parentSize.width - size.width) / 2 + parentLocation.x,
                    (parentSize.height - size.height) / 2 + parentLocation.y);
        }
        setLocation(location);
        setSize(size);
        setPreferredSize(size);
    }

    private void onOk(ActionEvent ae) {
        // Geometry is stored only through OK, not when the window is closed some other way.
        MainLogFrame.screenManager.setLogViewerDlgLocation(this.getLocation());
        MainLogFrame.screenManager.setLogViewerDlgSize(this.getSize());
        dispose();
    }

    private void clearTextArea(ActionEvent ae) {
        // invokeLater keeps the change on the event thread, queued in order with any pending
        // appends.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                textArea.setText("");
            }
        });
    }

    void saveAsButton_actionPerformed(ActionEvent e) {
        if (JLog.isMac) {
            final java.awt.FileDialog fileChooser = new java.awt.FileDialog(this, Messages.getString("InfoDialog.5"),
                    java.awt.FileDialog.SAVE);
            Dimension fileChooserSize = fileChooser.getPreferredSize();
            Dimension size = this.getSize();
            Point location = this.getLocation();
            // Centres the chooser over this dialog with the same arithmetic as restoreBounds.
            fileChooser.setLocation((size.width - fileChooserSize.width) / 2 + location.x,
                    (size.height - fileChooserSize.height) / 2 + location.y);
            fileChooser.setDirectory(JLog.jlogUserHomePath);
            fileChooser.setFile("import-log.txt");
            fileChooser.setVisible(true);
            // getFile returns null when the user cancels, and then nothing is written.
            String name = fileChooser.getFile();
            if (name != null) {
                saveTo(fileChooser.getDirectory() + name);
            }
            fileChooser.dispose();
        } else {
            fileDialogue = new FileDialogue(MainLogFrame.mainLogFrame, Messages.getString("InfoDialog.7"), true);
            Dimension fileDialogSize = fileDialogue.getPreferredSize();
            Dimension size = this.getSize();
            Point location = this.getLocation();
            fileDialogue.setLocation((size.width - fileDialogSize.width) / 2 + location.x,
                    (size.height - fileDialogSize.height) / 2 + location.y);
            // Saving happens in the chooser's callback rather than after setVisible returns.
            fileDialogue.fileChooser.addActionListener(new ActionListener() {
                public void actionPerformed(final ActionEvent e) {
                    fileChooserAction(e);
                }
            });
            fileDialogue.fileChooser.setCurrentDirectory(new File(JLog.jlogUserHomePath));
            fileDialogue.fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
            fileDialogue.setVisible(true);
        }
    }

    private void fileChooserAction(final ActionEvent e) {
        // Only an approved selection is saved; cancelling just closes the dialogue.
        if (e.getActionCommand().equals(JFileChooser.APPROVE_SELECTION)) {
            saveTo(fileDialogue.fileChooser.getSelectedFile().getAbsolutePath());
        }
        fileDialogue.dispose();
    }

    private void saveTo(String fileName) {
        try (OutputStream oStream = new FileOutputStream(fileName)) {
            DataOutputStream dos = new DataOutputStream(oStream);
            // writeBytes keeps only the low eight bits of each char, so characters beyond that
            // range are not stored as shown.
            dos.writeBytes(textArea.getText());
            oStream.close();
        } catch (Exception e) {
            // Any failure, such as an unwritable path, is printed and reported in an error dialog
            // naming the file and the exception.
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, Messages.getString("LogViewer.0") + fileName + "\n" + e, //$NON-NLS-1$ //$NON-NLS-2$
                    saveAsButton.getText(), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Callable from any thread: the append runs later on the event thread, in call order.
     */
    public void updateTextArea(final String newText) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                textArea.append(newText);
            }
        });
    }
}
