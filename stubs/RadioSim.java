/*
 * RadioSim: a stand-in for a radio on a serial (CAT) line, which can't be had here. It plays a
 * Kenwood TS-590S, the "KENWOOD TS-590S" record of conf/rigs/kenwood.def: ASCII PC commands
 * ending in ';', answered as the radio answers them.
 *
 * 1. Make a pair of connected serial lines (a pty pair; install socat with apt-get if missing):
 *      socat -d -d pty,raw,echo=0,link=/tmp/jlog-radio-a pty,raw,echo=0,link=/tmp/jlog-radio-b
 * 2. Start the radio on one end (JDK 17 or later, nothing else needed):
 *      java stubs/RadioSim.java /tmp/jlog-radio-b [--freq=14025000] [--mode=CW] [--quiet]
 * 3. Point the program at the other end: in the profile (radio settings) choose manufacturer Kenwood,
 *    model "KENWOOD TS-590S", port /tmp/jlog-radio-a, any baud rate (a pty ignores it; 9600 is the
 *    radio's default); profile fields radioPresent=true, manufacturer=Kenwood,
 *    model=KENWOOD TS-590S, port=/tmp/jlog-radio-a, baud=9600. With "auto updates" on the program
 *    sends AI2; and the radio reports every change unasked; with "auto refresh" it polls IF;.
 *    The CW keyer keys RTS of the same port; a pty has no modem lines, so that goes nowhere here
 *    (the radioComm stand-in reports RTS as last set).
 *
 * Play the radio by typing on this program's stdin (one command a line):
 *   f 14025000 | f 14.025 | f 14025   set the frequency: Hz, MHz (with a dot) or kHz (below 100000)
 *   +500 | -1000                      tune up or down by so many Hz
 *   m CW | m USB | m 3                set the mode: LSB USB CW FM AM FSK CW-R FSK-R (RTTY = FSK) or its digit
 *   d 1 | d 0                         data mode on/off (DA)
 *   ai 0 | ai 2                       auto information off/on (as the AI command)
 *   s                                 show the state;  h  help;  q  quit
 *
 * Commands the radio answers, those the model sends (anything else gets "?;", as the radio does):
 *   FA (VFO A frequency, 11 digits in Hz, 30 kHz to 60 MHz), IF (status, 38 characters), MD (mode
 *   1 LSB 2 USB 3 CW 4 FM 5 AM 6 FSK 7 CW-R 9 FSK-R), DA (data mode), AI (auto information 0/2/4).
 *   A set command gives no answer. While auto information is on, every change of frequency or
 *   mode (from the program or from stdin) is reported unasked with an IF answer, the answer
 *   Radio.java's KenwoodMonitor decodes.
 */

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class RadioSim {

	static final String[] MODE_NAMES = { "", "LSB", "USB", "CW", "FM", "AM", "FSK", "CW-R", "", "FSK-R" };
	static final long MIN_FREQ = 30_000L, MAX_FREQ = 60_000_000L;

	// state of the radio
	static long freq = 14_025_000L; // VFO A
	static int mode = 3;
	static int dataMode = 0;
	static int autoInfo = 0;
	static boolean quiet = false;
	static String lastIf = ""; // state last reported (or current when auto information was off)

	static OutputStream out;
	static final Object lock = new Object();

	public static void main(String[] args) throws Exception {
		String path = null;
		for (String a : args) {
			if (a.startsWith("--freq=")) {
				long f = parseFrequency(a.substring(7));
				if (f < MIN_FREQ || f > MAX_FREQ) {
					fail("frequency out of range: " + a);
				}
				freq = f;
			} else if (a.startsWith("--mode=")) {
				int m = parseMode(a.substring(7));
				if (m < 0) {
					fail("unknown mode: " + a);
				}
				mode = m;
			} else if (a.equals("--quiet")) {
				quiet = true;
			} else if (a.startsWith("--")) {
				fail("unknown option " + a);
			} else {
				path = a;
			}
		}
		if (path == null) {
			fail("usage: java stubs/RadioSim.java <serial line, e.g. /tmp/jlog-radio-b> [--freq=Hz] [--mode=CW] "
					+ "[--quiet]");
		}
		Thread console = new Thread(RadioSim::console, "console");
		console.setDaemon(true);
		console.start();
		System.out.println("Stand-in KENWOOD TS-590S on " + path + "; type h for help");
		status();
		serve(path);
	}

	static void fail(String msg) {
		System.err.println(msg);
		System.exit(2);
	}

	/** Opens the line and answers commands; opens it again if the other side goes away. */
	static void serve(String path) throws InterruptedException {
		boolean warned = false;
		while (true) {
			File f = new File(path);
			if (!f.exists()) {
				if (!warned) {
					System.out.println("waiting for " + path + " (make it with: socat -d -d "
							+ "pty,raw,echo=0,link=/tmp/jlog-radio-a pty,raw,echo=0,link=" + path + ")");
					warned = true;
				}
				Thread.sleep(500);
				continue;
			}
			try (InputStream in = new FileInputStream(f); OutputStream o = new FileOutputStream(f)) {
				synchronized (lock) {
					out = o;
				}
				warned = false;
				StringBuilder cmd = new StringBuilder();
				int b;
				while ((b = in.read()) >= 0) {
					if (b == ';') {
						handle(cmd.toString().trim());
						cmd.setLength(0);
					} else if (b != '\r' && b != '\n') {
						cmd.append((char) b);
						if (cmd.length() > 200) { // garbage on the line
							cmd.setLength(0);
						}
					}
				}
				System.out.println("line " + path + " closed");
			} catch (IOException e) {
				System.out.println("line " + path + ": " + e.getMessage());
			}
			synchronized (lock) {
				out = null;
			}
			Thread.sleep(500);
		}
	}

	/** Answers one command (without its ';'). */
	static void handle(String c) {
		synchronized (lock) {
			String reply = answer(c);
			if (!quiet) {
				System.out.println("<< " + c + ";" + (reply == null ? "" : "   >> " + reply));
			}
			if (reply != null) {
				send(reply);
			}
		}
	}

	static String answer(String c) {
		if (c.length() < 2) {
			return c.isEmpty() ? null : "?;";
		}
		String name = c.substring(0, 2);
		String p = c.substring(2);
		switch (name) {
		case "FA": {
			if (p.isEmpty()) {
				return "FA" + String.format("%011d", freq) + ";";
			}
			if (!p.matches("\\d{11}")) {
				return "?;";
			}
			long f = Long.parseLong(p);
			if (f < MIN_FREQ || f > MAX_FREQ) {
				return "?;";
			}
			freq = f;
			changed();
			return null;
		}
		case "IF":
			return p.isEmpty() ? ifAnswer() : "?;";
		case "MD":
			if (p.isEmpty()) {
				return "MD" + mode + ";";
			}
			if (!p.matches("[1-79]")) {
				return "?;";
			}
			mode = p.charAt(0) - '0';
			changed();
			return null;
		case "DA":
			if (p.isEmpty()) {
				return "DA" + dataMode + ";";
			}
			if (!p.matches("[01]")) {
				return "?;";
			}
			dataMode = p.charAt(0) - '0';
			changed();
			return null;
		case "AI":
			if (p.isEmpty()) {
				return "AI" + autoInfo + ";";
			}
			if (!p.matches("[0-4]")) {
				return "?;";
			}
			autoInfo = p.charAt(0) - '0';
			lastIf = ifAnswer();
			status();
			return null;
		default:
			return "?;";
		}
	}

	/**
	 * The IF answer, 38 characters: IF, P1 frequency in Hz (11 digits), P2 5 spaces, P3 RIT/XIT
	 * offset +0000, P4 RIT off, P5 XIT off, P6 P7 memory channel 000, P8 RX, P9 mode, P10 VFO A,
	 * P11 scan off, P12 split off, P13 tone off, P14 tone number 00, P15 0, and ';'.
	 */
	static String ifAnswer() {
		return String.format("IF%011d     +0000000000%d0000000;", freq, mode);
	}

	/**
	 * After a command or a typed change: while auto information is on, a changed state is sent
	 * unasked as IF. Called holding lock.
	 */
	static void changed() {
		String s = ifAnswer();
		if (autoInfo != 0 && out != null && !s.equals(lastIf)) {
			if (!quiet) {
				System.out.println("   AI >> " + s);
			}
			send(s);
		}
		lastIf = s;
		status();
	}

	static void send(String s) {
		if (out == null) {
			return;
		}
		try {
			out.write(s.getBytes(StandardCharsets.US_ASCII));
			out.flush();
		} catch (IOException e) {
			System.out.println("send: " + e.getMessage());
		}
	}

	static void status() {
		System.out.println(String.format("= VFO A %d Hz (%s MHz) %s%s, AI%d", freq, formatMHz(freq),
				MODE_NAMES[mode], dataMode == 1 ? " data" : "", autoInfo));
	}

	static String formatMHz(long f) {
		return String.format("%d.%03d.%03d", f / 1_000_000, f / 1000 % 1000, f % 1000);
	}

	// ---------------------------------------------------------------- console

	static void console() {
		BufferedReader r = new BufferedReader(new InputStreamReader(System.in));
		String line;
		try {
			while ((line = r.readLine()) != null) {
				line = line.trim();
				if (line.isEmpty()) {
					continue;
				}
				synchronized (lock) {
					typed(line);
				}
			}
		} catch (IOException e) {
			// stdin gone: keep serving the line
		}
	}

	static void typed(String line) {
		String[] w = line.split("\\s+", 2);
		String cmd = w[0].toLowerCase(Locale.ROOT);
		String arg = w.length > 1 ? w[1].trim() : "";
		try {
			if (cmd.startsWith("+") || cmd.startsWith("-")) {
				setFrequency(freq + Long.parseLong(line.replace(" ", "")));
			} else if (cmd.equals("f")) {
				setFrequency(parseFrequency(arg));
			} else if (cmd.equals("m")) {
				int m = parseMode(arg);
				if (m < 0) {
					System.out.println("unknown mode " + arg);
				} else {
					mode = m;
					changed();
				}
			} else if (cmd.equals("d")) {
				dataMode = arg.equals("1") || arg.equalsIgnoreCase("on") ? 1 : 0;
				changed();
			} else if (cmd.equals("ai")) {
				autoInfo = Integer.parseInt(arg);
				lastIf = ifAnswer();
				status();
			} else if (cmd.equals("s")) {
				status();
			} else if (cmd.equals("q")) {
				System.exit(0);
			} else {
				System.out.println("f <Hz|MHz.dec|kHz>, +Hz, -Hz, m <mode>, d 0|1, ai 0|2, s, q");
			}
		} catch (NumberFormatException e) {
			System.out.println("not a number: " + line);
		}
	}

	static void setFrequency(long f) {
		if (f < MIN_FREQ || f > MAX_FREQ) {
			System.out.println("out of range (30 kHz to 60 MHz): " + f);
			return;
		}
		freq = f;
		changed();
	}

	/** Hz as digits; MHz with a decimal point; kHz when below 100000. */
	static long parseFrequency(String s) {
		s = s.trim().toLowerCase(Locale.ROOT).replace("_", "");
		if (s.contains(".")) {
			return Math.round(Double.parseDouble(s) * 1_000_000);
		}
		long v = Long.parseLong(s);
		return v < 100_000 ? v * 1000 : v;
	}

	static int parseMode(String s) {
		s = s.trim().toUpperCase(Locale.ROOT);
		if (s.equals("RTTY")) {
			return 6;
		}
		if (s.equals("CWR")) {
			return 7;
		}
		if (s.matches("[1-79]")) {
			return s.charAt(0) - '0';
		}
		for (int i = 1; i < MODE_NAMES.length; i++) {
			if (!MODE_NAMES[i].isEmpty() && MODE_NAMES[i].equals(s)) {
				return i;
			}
		}
		return -1;
	}
}
