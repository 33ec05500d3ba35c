/*
 * ClusterServer: a stand-in for a DX cluster node reached by telnet (the program's DX-cluster
 * settings), which can't be reached from here. It speaks the plain-text telnet dialogue of a
 * cluster node and sends the spots of a data file, read again for every connection:
 *   stubs/spots.txt   one spot a line: <spotter> <frequency in kHz> <DX call> <comment...>
 *
 * Start (JDK 17 or later, nothing else needed), from the project folder:
 *   java stubs/ClusterServer.java [port] [--password=<pw>] [--interval=<ms>] [--repeat]
 *                                 [--spots=<file>] [--node=<node call>]
 * The port defaults to 7373; the server listens on 127.0.0.1 only. With --password the login also
 * asks "password: ". --interval is the time between spots (default 1000 ms; 0 sends them all at
 * once after login); --repeat starts the list again at its end. Stop it with Ctrl-C.
 *
 * Point the program at it with the profile's cluster settings: dxcHost=127.0.0.1 and
 * dxcPort=7373 (Profile.getTelnetHost/getTelnetPort), the login call from ssid/the station call,
 * telnetPSWD=<pw> if started with --password; or a cluster row "name","127.0.0.1","7373","<pw>"
 * in myclusters.dat, or DXC,127.0.0.1,7373 in conf/cluster.dat. Try it by hand: nc 127.0.0.1 7373
 *
 * The dialogue:
 *   server: "login: "                  client: <callsign>   (a bad callsign is asked again)
 *   server: "password: "               client: <password>   (only with --password; wrong: closed)
 *   server: greeting lines and the prompt "<CALL> de <NODE> dd-Mon-yyyy hhmmZ >", then spot lines
 *   "DX de <spotter>:     <freq>  <DX call>    <comment>     <hhmm>Z": spotter from column 6,
 *   frequency right-aligned to column 23, DX call from column 26, comment from column 39 (cut to
 *   30 characters), time in columns 70-74; lines end in CR LF. The connection stays open.
 * Commands the client may send: bye / quit / q (closes), sh/dx [n] (the last n spots, default
 * 10), dx <freq kHz> <call> [comment] (a spot of the user's own, sent to every connected user),
 * set/... and unset/... (accepted). Telnet option bytes from the client are ignored.
 */

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArraySet;

public class ClusterServer {

	static String password = null;
	static long interval = 1000;
	static boolean repeat = false;
	static File spotsFile;
	static String node = "STUB-7";
	static final long started = System.currentTimeMillis();

	static final Set<Client> clients = new CopyOnWriteArraySet<>();
	/** Spots sent so far, newest last, for sh/dx. */
	static final List<Spot> history = new ArrayList<>();

	static class Spot {
		final String spotter, call, comment;
		final double kHz;
		final Date time;

		Spot(String spotter, double kHz, String call, String comment, Date time) {
			this.spotter = spotter;
			this.kHz = kHz;
			this.call = call;
			this.comment = comment;
			this.time = time;
		}

		/** The spot as a cluster sends it, with the time at column 70. */
		String line() {
			StringBuilder s = new StringBuilder("DX de ").append(spotter).append(':');
			String f = String.format(Locale.ROOT, "%.1f", kHz);
			padTo(s, 24 - f.length());
			s.append(f).append("  ");
			s.append(call);
			padTo(s, 39);
			s.append(comment.length() > 30 ? comment.substring(0, 30) : comment);
			padTo(s, 70);
			s.append(utc("HHmm", time)).append('Z');
			return s.toString();
		}

		/** The spot as sh/dx lists it. */
		String listLine() {
			StringBuilder s = new StringBuilder();
			String f = String.format(Locale.ROOT, "%.1f", kHz);
			padTo(s, 9 - f.length());
			s.append(f).append("  ").append(call);
			padTo(s, 24);
			s.append(utc("d-MMM-yyyy HHmm", time)).append("Z ");
			s.append(comment.length() > 30 ? comment.substring(0, 30) : comment);
			padTo(s, 72);
			s.append('<').append(spotter).append('>');
			return s.toString();
		}
	}

	static void padTo(StringBuilder s, int col) {
		if (s.length() >= col && s.length() > 0 && s.charAt(s.length() - 1) != ' ') {
			s.append(' ');
		}
		while (s.length() < col) {
			s.append(' ');
		}
	}

	static String utc(String pattern, Date d) {
		SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ENGLISH);
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		return f.format(d);
	}

	public static void main(String[] args) throws Exception {
		int port = 7373;
		spotsFile = new File(sourceDir(), "spots.txt");
		for (String a : args) {
			if (a.startsWith("--password=")) {
				password = a.substring(11);
			} else if (a.startsWith("--interval=")) {
				interval = Long.parseLong(a.substring(11));
			} else if (a.equals("--repeat")) {
				repeat = true;
			} else if (a.startsWith("--spots=")) {
				spotsFile = new File(a.substring(8));
			} else if (a.startsWith("--node=")) {
				node = a.substring(7).toUpperCase(Locale.ROOT);
			} else if (a.matches("\\d+")) {
				port = Integer.parseInt(a);
			} else {
				System.err.println("usage: java stubs/ClusterServer.java [port] [--password=pw] [--interval=ms] "
						+ "[--repeat] [--spots=file] [--node=CALL]");
				System.exit(2);
			}
		}
		int n = readSpots(new Date()).size(); // fail early on a missing or broken spots file
		ServerSocket server = new ServerSocket();
		server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
		System.out.println("Stand-in DX cluster " + node + " on 127.0.0.1:" + port + " (" + n + " spots from "
				+ spotsFile + (password != null ? ", password required" : "") + ")");
		while (true) {
			Socket s = server.accept();
			Client c = new Client(s);
			Thread t = new Thread(c::run, "client " + s.getPort());
			t.setDaemon(true);
			t.start();
		}
	}

	static File sourceDir() {
		String src = System.getProperty("jdk.launcher.sourcefile");
		if (src != null && new File(src).getAbsoluteFile().getParentFile() != null) {
			return new File(src).getAbsoluteFile().getParentFile();
		}
		File stubs = new File("stubs");
		return stubs.isDirectory() ? stubs : new File(".");
	}

	/** The spots of the data file; the time of each is filled in when it is sent. */
	static List<Spot> readSpots(Date time) throws IOException {
		List<Spot> spots = new ArrayList<>();
		int lineNo = 0;
		for (String line : Files.readAllLines(spotsFile.toPath(), StandardCharsets.UTF_8)) {
			lineNo++;
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] w = line.split("\\s+", 4);
			try {
				if (w.length < 3) {
					throw new NumberFormatException();
				}
				spots.add(new Spot(w[0].toUpperCase(Locale.ROOT), Double.parseDouble(w[1]),
						w[2].toUpperCase(Locale.ROOT), w.length > 3 ? w[3] : "", time));
			} catch (NumberFormatException e) {
				throw new IOException(spotsFile + ":" + lineNo + ": expected <spotter> <kHz> <call> <comment>");
			}
		}
		return spots;
	}

	static boolean isCallsign(String s) {
		return s.matches("[A-Z0-9]+(/[A-Z0-9]+)*(-[0-9]{1,2})?") && s.matches(".*[A-Z].*") && s.matches(".*[0-9].*")
				&& s.length() <= 16;
	}

	/** Sends a spot to every logged-in user and keeps it for sh/dx. */
	static void broadcast(Spot spot) {
		synchronized (history) {
			history.add(spot);
			if (history.size() > 500) {
				history.remove(0);
			}
		}
		for (Client c : clients) {
			c.send(spot.line());
		}
	}

	static class Client {
		final Socket socket;
		final InputStream in;
		final OutputStream out;
		String call = "";
		boolean loggedIn = false;
		volatile boolean open = true;

		Client(Socket s) throws IOException {
			socket = s;
			in = s.getInputStream();
			out = new BufferedOutputStream(s.getOutputStream());
		}

		void run() {
			String who = socket.getRemoteSocketAddress().toString();
			try {
				while (true) {
					write("login: ");
					String l = readLine();
					if (l == null) {
						return;
					}
					l = l.trim().toUpperCase(Locale.ROOT);
					if (isCallsign(l)) {
						call = l;
						break;
					}
					if (!l.isEmpty()) {
						send("Sorry, " + l + " is not a valid callsign");
					}
				}
				if (password != null) {
					write("password: ");
					String p = readLine();
					if (p == null || !p.trim().equals(password)) {
						send("Sorry, wrong password for " + call);
						System.out.println(call + " from " + who + ": wrong password");
						return;
					}
				}
				loggedIn = true;
				System.out.println(call + " logged in from " + who);
				send("Hello " + call + ", this is " + node + ", a stand-in DX cluster node at 127.0.0.1");
				send("Cluster: 1 node, " + (clients.size() + 1) + " local / " + (clients.size() + 1)
						+ " total users  Uptime " + uptime());
				prompt();
				clients.add(this);
				Thread feed = new Thread(this::feed, "feed " + call);
				feed.setDaemon(true);
				feed.start();
				String l;
				while (open && (l = readLine()) != null) {
					if (!command(l.trim())) {
						break;
					}
				}
			} catch (IOException e) {
				// connection lost
			} finally {
				open = false;
				clients.remove(this);
				try {
					socket.close();
				} catch (IOException e) {
				}
				if (loggedIn) {
					System.out.println(call + " disconnected");
				}
			}
		}

		/** The spots of the data file, one every interval, stamped with the time of sending. */
		void feed() {
			try {
				do {
					List<Spot> spots = readSpots(new Date());
					for (Spot s : spots) {
						if (!open) {
							return;
						}
						if (interval > 0) {
							Thread.sleep(interval);
						}
						if (!open) {
							return;
						}
						deliver(new Spot(s.spotter, s.kHz, s.call, s.comment, new Date()));
					}
				} while (repeat && open);
			} catch (IOException e) {
				send("Spots unavailable: " + e.getMessage());
			} catch (InterruptedException e) {
				// closed
			}
		}

		/** A spot of the file goes to this user only (every user gets the whole list). */
		void deliver(Spot spot) {
			synchronized (history) {
				history.add(spot);
				if (history.size() > 500) {
					history.remove(0);
				}
			}
			send(spot.line());
		}

		/** Handles one command line; false closes the connection. */
		boolean command(String l) {
			String lc = l.toLowerCase(Locale.ROOT);
			String[] w = l.split("\\s+");
			if (lc.isEmpty()) {
				prompt();
			} else if (lc.equals("bye") || lc.equals("quit") || lc.equals("q") || lc.equals("b")) {
				send("73 de " + node);
				return false;
			} else if (w[0].equalsIgnoreCase("sh/dx") || w[0].equalsIgnoreCase("show/dx")) {
				int n = 10;
				try {
					if (w.length > 1) {
						n = Math.max(1, Math.min(100, Integer.parseInt(w[1])));
					}
				} catch (NumberFormatException e) {
					// keep 10
				}
				List<Spot> last = new ArrayList<>();
				synchronized (history) {
					for (int i = history.size() - 1; i >= 0 && last.size() < n; i--) {
						last.add(history.get(i));
					}
				}
				for (Spot s : last) {
					send(s.listLine());
				}
				if (last.isEmpty()) {
					send("No spots yet");
				}
				prompt();
			} else if (w[0].equalsIgnoreCase("dx")) {
				double kHz = -1;
				String dxCall = "";
				try {
					if (w.length >= 3) {
						kHz = Double.parseDouble(w[1]);
						dxCall = w[2].toUpperCase(Locale.ROOT);
					}
				} catch (NumberFormatException e) {
					// reported below
				}
				if (kHz <= 0 || !isCallsign(dxCall)) {
					send("usage: dx <frequency in kHz> <callsign> [comment]");
				} else {
					String comment = l.split("\\s+", 4).length > 3 ? l.split("\\s+", 4)[3] : "";
					System.out.println(call + " spots " + dxCall + " on " + kHz);
					broadcast(new Spot(call, kHz, dxCall, comment, new Date()));
				}
				prompt();
			} else if (lc.startsWith("set/") || lc.startsWith("unset/")) {
				send(l.split("\\s+")[0].toLowerCase(Locale.ROOT) + " done for " + call);
				prompt();
			} else {
				send("Sorry, " + w[0] + " is not a command of this stand-in (bye, sh/dx, dx, set/..)");
				prompt();
			}
			return true;
		}

		void prompt() {
			send(call + " de " + node + " " + utc("d-MMM-yyyy HHmm", new Date()) + "Z >");
		}

		String uptime() {
			long m = (System.currentTimeMillis() - started) / 60000;
			return String.format("%d %02d:%02d", m / 1440, m / 60 % 24, m % 60);
		}

		void send(String line) {
			write(line + "\r\n");
		}

		synchronized void write(String s) {
			try {
				out.write(s.getBytes(StandardCharsets.ISO_8859_1));
				out.flush();
			} catch (IOException e) {
				open = false;
			}
		}

		/** One line from the client; telnet option bytes are dropped. Null at end of input. */
		String readLine() throws IOException {
			StringBuilder sb = new StringBuilder();
			int b;
			while ((b = in.read()) >= 0) {
				if (b == 255) { // IAC
					int cmd = in.read();
					if (cmd >= 251 && cmd <= 254) {
						in.read(); // WILL/WONT/DO/DONT option
					} else if (cmd == 250) { // SB ... IAC SE
						int p = 0, q;
						while ((q = in.read()) >= 0 && !(p == 255 && q == 240)) {
							p = q;
						}
					} else if (cmd == 255) {
						sb.append((char) 255);
					}
					continue;
				}
				if (b == '\n') {
					return sb.toString();
				}
				if (b == '\r') {
					continue; // a line ends in LF, CR LF or CR NUL
				}
				if (b == 0) {
					return sb.toString();
				}
				if (b >= 32) {
					sb.append((char) b);
				}
			}
			return sb.length() > 0 ? sb.toString() : null;
		}
	}
}
