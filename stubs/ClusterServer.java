/*
 * ClusterServer: a stand-in for a DX cluster node reached by telnet (the program's DX-cluster
 * settings), which can't be reached from here. It asks for the login (and password) as a cluster
 * node does and sends the spots of a data file, read again for every connection:
 *   stubs/spots.txt   one spot a line: <spotter> <frequency in kHz> <DX call> <comment...>
 *
 * Start (JDK 17 or later, nothing else needed), from the project folder:
 *   java stubs/ClusterServer.java [port] [--password=<pw>] [--interval=<ms>] [--spots=<file>]
 * The port defaults to 7373; the server listens on 127.0.0.1 only. With --password the login also
 * asks "password: ". --interval is the time between spots (default 1000 ms; 0 sends them all at
 * once after login). Stop it with Ctrl-C.
 *
 * Point the program at it with the profile's cluster settings: dxcHost=127.0.0.1 and
 * dxcPort=7373 (Profile.getTelnetHost/getTelnetPort), the login call from ssid/the station call,
 * telnetPSWD=<pw> if started with --password; or a cluster row "name","127.0.0.1","7373","<pw>"
 * in myclusters.dat, or DXC,127.0.0.1,7373 in conf/cluster.dat. Try it by hand: nc 127.0.0.1 7373
 *
 * The dialogue, as SpotDialog.java answers and reads it:
 *   server: "login: "                  client: <callsign>   (an empty line is asked again)
 *   server: "password: "               client: <password>   (only with --password; wrong: closed)
 *   server: spot lines
 *   "DX de <spotter>:     <freq>  <DX call>    <comment>     <hhmm>Z": spotter from column 6,
 *   frequency right-aligned to column 23, DX call from column 26, comment from column 39 (cut to
 *   30 characters), time in columns 70-74; lines end in CR LF. The connection stays open until
 *   the client closes it; what the client sends after the login is not read.
 */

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
import java.util.TimeZone;

public class ClusterServer {

	static String password = null;
	static long interval = 1000;
	static File spotsFile;

	static class Spot {
		final String spotter, call, comment;
		final double kHz;

		Spot(String spotter, double kHz, String call, String comment) {
			this.spotter = spotter;
			this.kHz = kHz;
			this.call = call;
			this.comment = comment;
		}

		/** The spot as a cluster sends it, stamped with the time of sending at column 70. */
		String line() {
			StringBuilder s = new StringBuilder("DX de ").append(spotter).append(':');
			String f = String.format(Locale.ROOT, "%.1f", kHz);
			padTo(s, 24 - f.length());
			s.append(f).append("  ");
			s.append(call);
			padTo(s, 39);
			s.append(comment.length() > 30 ? comment.substring(0, 30) : comment);
			padTo(s, 70);
			SimpleDateFormat t = new SimpleDateFormat("HHmm", Locale.ENGLISH);
			t.setTimeZone(TimeZone.getTimeZone("UTC"));
			s.append(t.format(new Date())).append('Z');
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

	public static void main(String[] args) throws Exception {
		int port = 7373;
		spotsFile = new File(sourceDir(), "spots.txt");
		for (String a : args) {
			if (a.startsWith("--password=")) {
				password = a.substring(11);
			} else if (a.startsWith("--interval=")) {
				interval = Long.parseLong(a.substring(11));
			} else if (a.startsWith("--spots=")) {
				spotsFile = new File(a.substring(8));
			} else if (a.matches("\\d+")) {
				port = Integer.parseInt(a);
			} else {
				System.err.println("usage: java stubs/ClusterServer.java [port] [--password=pw] [--interval=ms] "
						+ "[--spots=file]");
				System.exit(2);
			}
		}
		int n = readSpots().size(); // fail early on a missing or broken spots file
		ServerSocket server = new ServerSocket();
		server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
		System.out.println("Stand-in DX cluster on 127.0.0.1:" + port + " (" + n + " spots from " + spotsFile
				+ (password != null ? ", password required" : "") + ")");
		while (true) {
			Socket s = server.accept();
			Thread t = new Thread(() -> serve(s), "client " + s.getPort());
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

	/** The spots of the data file. */
	static List<Spot> readSpots() throws IOException {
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
						w[2].toUpperCase(Locale.ROOT), w.length > 3 ? w[3] : ""));
			} catch (NumberFormatException e) {
				throw new IOException(spotsFile + ":" + lineNo + ": expected <spotter> <kHz> <call> <comment>");
			}
		}
		return spots;
	}

	/** One connection: the login, then the spots of the file, one every interval. */
	static void serve(Socket socket) {
		String who = socket.getRemoteSocketAddress().toString();
		try (socket) {
			InputStream in = socket.getInputStream();
			OutputStream out = socket.getOutputStream();
			String call = "";
			while (call.isEmpty()) {
				write(out, "login: ");
				String l = readLine(in);
				if (l == null) {
					return;
				}
				call = l.trim().toUpperCase(Locale.ROOT);
			}
			if (password != null) {
				write(out, "password: ");
				String p = readLine(in);
				if (p == null || !p.trim().equals(password)) {
					System.out.println(call + " from " + who + ": wrong password");
					return;
				}
			}
			System.out.println(call + " logged in from " + who);
			for (Spot s : readSpots()) {
				if (interval > 0) {
					Thread.sleep(interval);
				}
				write(out, s.line() + "\r\n");
			}
			while (in.read() >= 0) {
				// the connection stays open until the client closes it
			}
			System.out.println(call + " disconnected");
		} catch (IOException | InterruptedException e) {
			System.out.println(who + ": " + e.getMessage());
		}
	}

	static void write(OutputStream out, String s) throws IOException {
		out.write(s.getBytes(StandardCharsets.ISO_8859_1));
		out.flush();
	}

	/** One line from the client, without its CR LF. Null at end of input. */
	static String readLine(InputStream in) throws IOException {
		StringBuilder sb = new StringBuilder();
		int b;
		while ((b = in.read()) >= 0) {
			if (b == '\n') {
				return sb.toString();
			}
			if (b != '\r') {
				sb.append((char) b);
			}
		}
		return sb.length() > 0 ? sb.toString() : null;
	}
}
