package org.galvono;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

/**
 * The DX cluster spot window: it connects to the cluster of the profile over telnet, logs in
 * with the station call (plus SSID, and the password when one is set), and shows each spot line
 * in the table of the last spots and on the band map above it. A click on a spot puts its call
 * and frequency into the entry dialog, and tunes the radio when radio control is on.
 */
public class SpotDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	// "DX de <spotter>: <freq> <call> <comment> <hhmm>Z [<grid>]"
	private static final Pattern SPOT_LINE = Pattern.compile(
			"DX de ([^:\\s]+)\\s*:\\s*(\\d+\\.?\\d*)\\s+(\\S+)\\s*(.*?)\\s*(\\d{4})Z\\s*(\\S*).*"); //$NON-NLS-1$

	private JPanel mainPanel = new JPanel();
	private BorderLayout borderLayout = new BorderLayout();
	private JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
	private JPanel bandMapPanel = new JPanel();
	private BorderLayout bandMapLayout = new BorderLayout();
	// Draws every spot anew on each paint, on the background of bandMapPanel
	CallsignPainter bandMap = new CallsignPainter() {
		private static final long serialVersionUID = 1L;

		public void paint(Graphics g) {
			// Too narrow a map would give a tick interval of 0.
			if (freqHigh > freqLow && ((getWidth() - 50) * freqInterval) / (freqHigh - freqLow) > 0) {
				redraw();
				super.paint(g);
			}
		}
	};
	SpotLogTableModel spotModel = new SpotLogTableModel();
	JTable spotTable = new JTable(spotModel);
	private JScrollPane scrollPane = new JScrollPane();
	private JPanel southPanel = new JPanel();
	private BorderLayout southLayout = new BorderLayout();
	private JPanel buttonPanel = new JPanel();
	private FlowLayout buttonLayout = new FlowLayout();
	JLabel statusLabel = new JLabel();
	private JLabel bandLabel = new JLabel();
	JComboBox<Object> bandComboBox = new JComboBox<Object>();
	JButton connectButton = new JButton();
	private JButton closeButton = new JButton();

	private Socket socket;
	private OutputStream output;
	private volatile boolean isConnected = false;

	public SpotDialog(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
		try {
			initComponents();
			pack();
			MainLogFrame.mainLogFrame.placeWindow(this, MainLogFrame.screenManager.getSpotDlgSize(),
					MainLogFrame.screenManager.getSpotDlgLocation());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initComponents() throws Exception {
		mainPanel.setLayout(borderLayout);
		mainPanel.setPreferredSize(new Dimension(600, 330));
		bandMapPanel.setLayout(bandMapLayout);
		bandMapPanel.setBackground(Color.WHITE);
		bandMap.setOpaque(false);
		bandMapPanel.add(bandMap, BorderLayout.CENTER);

		spotTable.setFont(MainLogFrame.mainLogFrame.smallerFont);
		spotTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		spotTable.setToolTipText(Messages.getString("SpotDialog.10")); //$NON-NLS-1$
		for (int i = 0; i < spotModel.getColumnCount(); i++) {
			spotTable.getColumnModel().getColumn(i).setPreferredWidth(spotModel.getColumnWidth(i) * 2);
		}
		spotTable.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				spotTable_mouseClicked(e);
			}
		});
		scrollPane.getViewport().add(spotTable);

		splitPane.setTopComponent(bandMapPanel);
		splitPane.setBottomComponent(scrollPane);
		splitPane.setDividerLocation(MainLogFrame.screenManager.getSpotDividerLocation());

		bandLabel.setText(Messages.getString("SpotDialog.3")); //$NON-NLS-1$
		Object[] bands = FrequenciesKeeper.getActiveFrequencies();
		for (int i = 0; i < bands.length; i++) {
			bandComboBox.addItem(bands[i]);
		}
		bandComboBox.setSelectedItem(MainLogFrame.profile.getDefaultFrequency());
		bandComboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bandComboBox_actionPerformed(e);
			}
		});
		connectButton.setText(Messages.getString("SpotDialog.0")); //$NON-NLS-1$
		connectButton.setPreferredSize(new Dimension(120, 27));
		connectButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				connectButton_actionPerformed(e);
			}
		});
		closeButton.setText(Messages.getString("SpotDialog.2")); //$NON-NLS-1$
		closeButton.setPreferredSize(new Dimension(110, 27));
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				closeDialog();
			}
		});
		statusLabel.setFont(MainLogFrame.mainLogFrame.smallerFont);
		buttonPanel.setLayout(buttonLayout);
		buttonLayout.setAlignment(FlowLayout.RIGHT);
		buttonPanel.add(bandLabel);
		buttonPanel.add(bandComboBox);
		buttonPanel.add(connectButton);
		buttonPanel.add(closeButton);
		southPanel.setLayout(southLayout);
		southPanel.add(statusLabel, BorderLayout.CENTER);
		southPanel.add(buttonPanel, BorderLayout.EAST);

		mainPanel.add(splitPane, BorderLayout.CENTER);
		mainPanel.add(southPanel, BorderLayout.SOUTH);
		getContentPane().add(mainPanel);
		setBandRange();
	}

	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			closeDialog();
		}
	}

	// Disconnects and keeps the window's place, size and divider.
	void closeDialog() {
		disconnect();
		MainLogFrame.screenManager.setSpotDlgLocation(getLocation());
		MainLogFrame.screenManager.setSpotDlgSize(getSize());
		MainLogFrame.screenManager.setSpotDividerLocation(splitPane.getDividerLocation());
		dispose();
	}

	boolean isConnected() {
		return isConnected;
	}

	private void connectButton_actionPerformed(ActionEvent e) {
		if (isConnected) {
			disconnect();
		} else {
			connect();
		}
	}

	/**
	 * Connects to the cluster of the profile on a thread of its own, which then reads the
	 * cluster's lines until the connection ends.
	 */
	void connect() {
		// the profile's default host is written as a URL
		final String host = MainLogFrame.profile.getTelnetHost().replaceFirst("^http://", ""); //$NON-NLS-1$ //$NON-NLS-2$
		final String port = Profile.dxcPort;
		isConnected = true;
		connectButton.setText(Messages.getString("SpotDialog.1")); //$NON-NLS-1$
		statusLabel.setText(Messages.getString("SpotDialog.4") + host + ":" + port); //$NON-NLS-1$ //$NON-NLS-2$
		Thread reader = new Thread(new Runnable() {
			public void run() {
				try {
					Socket s = new Socket();
					socket = s;
					s.connect(new InetSocketAddress(host, MainLogFrame.profile.getTelnetPort()), 15000);
					output = s.getOutputStream();
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							statusLabel.setText(Messages.getString("SpotDialog.5") + host + ":" + port); //$NON-NLS-1$ //$NON-NLS-2$
						}
					});
					readCluster(s.getInputStream());
					if (isConnected) {
						connectionLost(Messages.getString("SpotDialog.9")); //$NON-NLS-1$
					}
				} catch (Exception e) {
					if (isConnected) {
						connectionFailed(host + ":" + port, e); //$NON-NLS-1$
					}
				}
			}
		}, "DX cluster"); //$NON-NLS-1$
		reader.setDaemon(true);
		reader.start();
	}

	void disconnect() {
		isConnected = false;
		try {
			if (socket != null) {
				socket.close();
			}
		} catch (IOException e) {
		}
		socket = null;
		connectButton.setText(Messages.getString("SpotDialog.0")); //$NON-NLS-1$
		statusLabel.setText(Messages.getString("SpotDialog.6")); //$NON-NLS-1$
	}

	private void connectionFailed(final String spec, final Exception e) {
		if (MainLogFrame.trace > 0) System.out.println("SpotDialog: " + spec + " " + e); //$NON-NLS-1$ //$NON-NLS-2$
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				disconnect();
				String message = Messages.getString("SpotDialog.7") + spec + ": " + e.getLocalizedMessage(); //$NON-NLS-1$ //$NON-NLS-2$
				statusLabel.setText(message);
				JOptionPane.showMessageDialog(SpotDialog.this, message, Messages.getString("SpotDialog.8"), //$NON-NLS-1$
						JOptionPane.ERROR_MESSAGE);
			}
		});
	}

	private void connectionLost(final String text) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				disconnect();
				statusLabel.setText(text);
			}
		});
	}

	/**
	 * Reads the cluster's text. The login and password prompts, which end without a line break,
	 * are answered once; telnet option requests are skipped; each line goes to handleLine.
	 */
	private void readCluster(InputStream input) throws IOException {
		StringBuffer line = new StringBuffer();
		boolean isLoginSent = false, isPasswordSent = false;
		int i;
		while ((i = input.read()) >= 0) {
			if (i == 255) {
				// IAC and a command; WILL, WONT, DO and DONT carry an option
				int command = input.read();
				if (command >= 251 && command <= 254) {
					input.read();
				}
				continue;
			}
			char c = (char) i;
			if (c == '\n') {
				handleLine(line.toString());
				line.setLength(0);
			} else if (c != '\r' && c != 0) {
				line.append(c);
				String prompt = line.toString().trim().toLowerCase();
				if (!isLoginSent && prompt.endsWith("login:")) { //$NON-NLS-1$
					send(getLoginCall());
					isLoginSent = true;
					line.setLength(0);
				} else if (!isPasswordSent && prompt.endsWith("password:") //$NON-NLS-1$
						&& MainLogFrame.profile.getTelnetPassword().length() > 0) {
					send(MainLogFrame.profile.getTelnetPassword());
					isPasswordSent = true;
					line.setLength(0);
				}
			}
		}
	}

	// The station call, with the profile's SSID when one is chosen.
	static String getLoginCall() {
		String call = MainLogFrame.profile.getMainCallsign();
		String ssid = MainLogFrame.profile.getSSID();
		if (ssid != null && ssid.length() > 0) {
			call += "-" + ssid; //$NON-NLS-1$
		}
		return call;
	}

	private void send(String text) throws IOException {
		if (MainLogFrame.trace > 1) System.out.println("SpotDialog sends: " + text); //$NON-NLS-1$
		output.write((text + "\r\n").getBytes("ISO-8859-1")); //$NON-NLS-1$ //$NON-NLS-2$
		output.flush();
	}

	private void handleLine(String line) {
		if (MainLogFrame.trace > 1) System.out.println("SpotDialog: " + line); //$NON-NLS-1$
		final String[] spot = parseSpot(line);
		if (spot != null) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					addSpot(spot);
				}
			});
		}
	}

	/**
	 * The fields of a spot line in the columns of SpotLogTableModel: call, frequency in kHz,
	 * notes, time hhmm, grid and spotter; null for any other line.
	 */
	static String[] parseSpot(String line) {
		Matcher m = SPOT_LINE.matcher(line.trim());
		if (!m.matches()) {
			return null;
		}
		String[] spot = new String[SpotLogTableModel.columnNames.length];
		spot[SpotLogTableModel.ixCall] = m.group(3).toUpperCase();
		spot[SpotLogTableModel.ixFreq] = m.group(2);
		spot[SpotLogTableModel.ixNotes] = m.group(4);
		spot[SpotLogTableModel.ixTime] = m.group(5);
		spot[SpotLogTableModel.ixGrid] = m.group(6);
		spot[SpotLogTableModel.ixByCall] = m.group(1).toUpperCase();
		return spot;
	}

	// A new spot goes to the top of the table, and the band map shows the spots of the table.
	void addSpot(String[] spot) {
		spotModel.addRow();
		for (int i = 0; i < spot.length; i++) {
			spotModel.setValueAt(spot[i], 0, i);
		}
		bandMap.entries = 0;
		for (int row = spotModel.getRowCount() - 1; row >= 0; row--) {
			String kHz = (String) spotModel.getValueAt(row, SpotLogTableModel.ixFreq);
			try {
				int index = MainLogFrame.bandTableModel.getIndex(new BigDecimal(kHz).movePointLeft(3).toPlainString());
				bandMap.enterCallsign((String) spotModel.getValueAt(row, SpotLogTableModel.ixCall),
						(int) Double.parseDouble(kHz), MainLogFrame.bandTableModel.getMode(index));
			} catch (NumberFormatException e) {
			}
		}
		bandMap.repaint();
	}

	// The band map spans the chosen band of the band plan.
	private void bandComboBox_actionPerformed(ActionEvent e) {
		setBandRange();
		bandMap.repaint();
	}

	private void setBandRange() {
		Object band = bandComboBox.getSelectedItem();
		if (band == null) {
			return;
		}
		double low = Double.MAX_VALUE, high = 0;
		BandTableModel bands = MainLogFrame.bandTableModel;
		for (int i = 0; i < bands.getRowCount(); i++) {
			try {
				if (new BigDecimal(bands.getFrequencyBand(i)).compareTo(new BigDecimal(band.toString())) == 0) {
					low = Math.min(low, Double.parseDouble(bands.getValueAt(i, BandTableModel.ixLow).toString()));
					high = Math.max(high, Double.parseDouble(bands.getValueAt(i, BandTableModel.ixHigh).toString()));
				}
			} catch (NumberFormatException ex) {
			}
		}
		if (high > low) {
			int lowKHz = (int) Math.round(low * 1000), highKHz = (int) Math.round(high * 1000);
			// at most 20 ticks, each 1, 2 or 5 times a power of ten kHz
			int step = 1;
			for (int i = 0; step * 20 < highKHz - lowKHz; i++) {
				step = (i % 3 == 1 ? 5 : 2) * step / (i % 3 == 1 ? 2 : 1);
			}
			bandMap.setRange(lowKHz, highKHz, step, 12);
		}
	}

	/**
	 * A click on a spot puts its call and frequency into the entry dialog, and with radio control
	 * on tunes the radio to it; without an open entry dialog a new QSO is begun.
	 */
	private void spotTable_mouseClicked(MouseEvent e) {
		int row = spotTable.rowAtPoint(e.getPoint());
		if (row < 0) {
			return;
		}
		String call = (String) spotModel.getValueAt(row, SpotLogTableModel.ixCall);
		String kHz = (String) spotModel.getValueAt(row, SpotLogTableModel.ixFreq);
		if (MainLogFrame.editEntryDlg == null || !MainLogFrame.editEntryDlg.isVisible()) {
			MainLogFrame.mainLogFrame.menuEntryNew_actionPerformed(null);
		}
		LogDialog dlg = MainLogFrame.editEntryDlg;
		if (dlg != null && dlg.isVisible()) {
			dlg.callsignTextField.setText(call);
			try {
				int frequency = (int) Math.round(Double.parseDouble(kHz) * 1000);
				if (Radio.isRadioOnline) {
					Radio.setFrequency(frequency);
				}
				MainLogFrame.mainLogFrame.updateFrequency(frequency);
			} catch (NumberFormatException ex) {
			}
			dlg.toFront();
			dlg.callsignTextField.requestFocus();
		}
	}
}
