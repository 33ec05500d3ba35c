/*
 * CallbookServer: a stand-in for three outside web services of the logging program, which can't
 * be reached from here:
 *   - the QRZ.com XML callbook service (https://xml.qrz.com/xml), as QRZ.java logs in and looks up;
 *   - the hamdata.com US licence page (http://www.hamdata.com/getcall.html), as FCC.java scrapes it;
 *   - the program's update manifest, as UpdateCheck.java parses it.
 * It answers from data files, read again on every request:
 *   stubs/callbook.txt  accounts and callbook records (format described at its top)
 *   stubs/update.xml    the update manifest
 *
 * Start (JDK 17 or later, nothing else needed), from the project folder:
 *   java stubs/CallbookServer.java [port] [--data=<callbook file>] [--update=<manifest file>]
 * The port defaults to 8073; the server listens on 127.0.0.1 only. Stop it with Ctrl-C.
 *
 * Point the program at it with JVM system properties (read by QRZ.java and FCC.java):
 *   -Djlog.qrz.url=http://127.0.0.1:8073/xml
 *   -Djlog.fcc.url=http://127.0.0.1:8073/getcall.html
 * and log in with an account of callbook.txt (profile fields qrzUser/qrzPassword, e.g. demo/secret).
 * The manifest is served at http://127.0.0.1:8073/update.xml (and at any path ending in
 * /update.xml); the program fetches update.xml below the home page of the profile, so set it to
 * the server (jlogHome=http://127.0.0.1:8073/ in profile.1).
 *
 * What the clients send and read, and this server gives:
 *   QRZ login   GET /xml?username=<u>;password=<p>;agent=<a>  (';'-separated, user and password
 *               URL-encoded)
 *               -> <Key>new session key</Key>, or <Error>...</Error> for a wrong user/password.
 *   QRZ lookup  GET /xml?s=<key>;callsign=<call>
 *               -> one element per line, starting at column 0, opening and closing tag on the same
 *               line: <call>, <fname>, <name>, <addr1>, <addr2>, <state>, <zip>, <country>, <lat>,
 *               <lon>, <grid>, <county>, <p_call>, <email>, <url>, <moddate>, <cqzone>, <ituzone>;
 *               an unknown call or key gives an <Error> line.
 *   FCC page    GET /getcall.html?callsign=<URL-encoded call> -> an HTML page whose text starts on
 *               the marker line FCC.java looks for and ends before a line holding "FRN:".
 *   Update      GET /update.xml -> stubs/update.xml as it is.
 * Replies are UTF-8, as the real callbook's are; the program reads them byte by byte as Latin-1,
 * so keep the data ASCII.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

public class CallbookServer {

	/** Elements of a callsign record that QRZ.java reads, in the order the callbook sends them. */
	static final String[] RECORD_FIELDS = { "call", "fname", "name", "addr1", "addr2", "state", "zip", "country",
			"lat", "lon", "grid", "county", "p_call", "email", "url", "moddate", "cqzone", "ituzone" };

	static final String FCC_MARKER = "<TD ALIGN=\"LEFT\"><font face=\"arial\" size=3 color=\"#000000\">";

	static File dataFile;
	static File updateFile;

	/** The keys given at login. */
	static final Set<String> sessions = ConcurrentHashMap.newKeySet();
	static final SecureRandom random = new SecureRandom();

	/** Contents of the data file. */
	static class Callbook {
		final Map<String, String> passwords = new HashMap<>();
		final Map<String, Map<String, String>> records = new LinkedHashMap<>();
		long modified;
	}

	public static void main(String[] args) throws Exception {
		File stubDir = sourceDir();
		int port = 8073;
		dataFile = new File(stubDir, "callbook.txt");
		updateFile = new File(stubDir, "update.xml");
		for (String a : args) {
			if (a.startsWith("--data=")) {
				dataFile = new File(a.substring(7));
			} else if (a.startsWith("--update=")) {
				updateFile = new File(a.substring(9));
			} else if (a.matches("\\d+")) {
				port = Integer.parseInt(a);
			} else {
				System.err.println("usage: java stubs/CallbookServer.java [port] [--data=file] [--update=file]");
				System.exit(2);
			}
		}
		Callbook check = readCallbook(); // fail early on a missing or broken data file
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/xml", CallbookServer::handleQrz);
		server.createContext("/getcall.html", CallbookServer::handleFcc);
		server.createContext("/", CallbookServer::handleOther);
		server.start();
		String base = "http://127.0.0.1:" + port;
		System.out.println("Stand-in callbook server on " + base + " (" + check.records.size() + " records, "
				+ check.passwords.size() + " accounts from " + dataFile + ")");
		System.out.println("  -Djlog.qrz.url=" + base + "/xml");
		System.out.println("  -Djlog.fcc.url=" + base + "/getcall.html");
		System.out.println("  update manifest: " + base + "/update.xml (from " + updateFile + ")");
	}

	/** The folder of this source file when run by the source launcher, else ./stubs or ".". */
	static File sourceDir() {
		String src = System.getProperty("jdk.launcher.sourcefile");
		if (src != null && new File(src).getAbsoluteFile().getParentFile() != null) {
			return new File(src).getAbsoluteFile().getParentFile();
		}
		File stubs = new File("stubs");
		return stubs.isDirectory() ? stubs : new File(".");
	}

	// ---------------------------------------------------------------- data file

	static synchronized Callbook readCallbook() throws IOException {
		Callbook cb = new Callbook();
		cb.modified = dataFile.lastModified();
		Map<String, String> rec = null;
		int lineNo = 0;
		for (String line : Files.readAllLines(dataFile.toPath(), StandardCharsets.UTF_8)) {
			lineNo++;
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			int eq = line.indexOf('=');
			if (eq <= 0) {
				throw new IOException(dataFile + ":" + lineNo + ": expected key=value");
			}
			String key = line.substring(0, eq).trim().toLowerCase(Locale.ROOT);
			String value = line.substring(eq + 1).trim();
			if (key.equals("user")) {
				String[] up = value.split("\\s+", 2);
				cb.passwords.put(up[0], up.length > 1 ? up[1] : "");
			} else if (key.equals("call")) {
				rec = new LinkedHashMap<>();
				rec.put("call", value.toUpperCase(Locale.ROOT));
				cb.records.put(value.toUpperCase(Locale.ROOT), rec);
			} else if (rec == null) {
				throw new IOException(dataFile + ":" + lineNo + ": '" + key + "' before the first call= line");
			} else {
				rec.put(key, value);
			}
		}
		return cb;
	}

	/** The record for a call; a call with '/' parts falls back to its longest part (DL/W1AW -> W1AW). */
	static Map<String, String> find(Callbook cb, String call) {
		call = call.trim().toUpperCase(Locale.ROOT);
		Map<String, String> rec = cb.records.get(call);
		if (rec == null && call.indexOf('/') >= 0) {
			String best = "";
			for (String part : call.split("/")) {
				if (part.length() > best.length()) {
					best = part;
				}
			}
			rec = cb.records.get(best);
		}
		return rec;
	}

	/** The record with the values the server works out: grid from lat/lon, moddate. */
	static Map<String, String> complete(Callbook cb, Map<String, String> rec) {
		Map<String, String> r = new LinkedHashMap<>(rec);
		if (!r.containsKey("grid") && r.containsKey("lat") && r.containsKey("lon")) {
			try {
				r.put("grid", maidenhead(Double.parseDouble(r.get("lat")), Double.parseDouble(r.get("lon"))));
			} catch (NumberFormatException e) {
				// leave the grid out
			}
		}
		if (!r.containsKey("moddate")) {
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			f.setTimeZone(TimeZone.getTimeZone("UTC"));
			r.put("moddate", f.format(new Date(cb.modified)));
		}
		return r;
	}

	/** The 6-character Maidenhead locator of a position. */
	static String maidenhead(double lat, double lon) {
		double x = lon + 180, y = lat + 90;
		if (x < 0 || x >= 360 || y < 0 || y >= 180) {
			throw new NumberFormatException("position out of range");
		}
		StringBuilder g = new StringBuilder();
		g.append((char) ('A' + (int) (x / 20))).append((char) ('A' + (int) (y / 10)));
		g.append((char) ('0' + (int) ((x % 20) / 2))).append((char) ('0' + (int) (y % 10)));
		g.append((char) ('a' + (int) ((x % 2) * 12))).append((char) ('a' + (int) ((y % 1) * 24)));
		return g.toString();
	}

	// ---------------------------------------------------------------- QRZ XML service

	static void handleQrz(HttpExchange ex) throws IOException {
		Map<String, String> p = params(ex.getRequestURI().getRawQuery(), true);
		StringBuilder body = new StringBuilder();
		body.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>\n");
		body.append("<QRZDatabase version=\"1.34\">\n");
		String note;
		Callbook cb;
		try {
			cb = readCallbook();
		} catch (IOException e) {
			body.append("<Session>\n").append(el("Error", "Database unavailable")).append("</Session>\n");
			finishQrz(ex, body, "data file: " + e.getMessage());
			return;
		}
		if (p.containsKey("username")) {
			String user = p.get("username");
			String pw = cb.passwords.get(user);
			body.append("<Session>\n");
			if (pw != null && pw.equals(p.get("password"))) {
				String key = newKey();
				sessions.add(key);
				body.append(el("Key", key));
				note = "login " + user + " -> key " + key;
			} else {
				body.append(el("Error", "Username/password incorrect"));
				note = "login " + user + " refused";
			}
			body.append("</Session>\n");
		} else {
			String call = p.getOrDefault("callsign", "");
			Map<String, String> rec = find(cb, call);
			if (!sessions.contains(p.getOrDefault("s", ""))) {
				body.append("<Session>\n").append(el("Error", "Invalid session key")).append("</Session>\n");
				note = "lookup " + call + " with unknown key";
			} else if (rec == null) {
				body.append("<Session>\n").append(el("Error", "Not found: " + call.toUpperCase(Locale.ROOT)))
						.append("</Session>\n");
				note = "lookup " + call + ": not found";
			} else {
				Map<String, String> r = complete(cb, rec);
				body.append("<Callsign>\n");
				for (String f : RECORD_FIELDS) {
					if (r.containsKey(f) && !r.get(f).isEmpty()) {
						body.append(el(f, r.get(f)));
					}
				}
				body.append("</Callsign>\n");
				note = "lookup " + call + " -> " + r.get("call");
			}
		}
		finishQrz(ex, body, note);
	}

	static void finishQrz(HttpExchange ex, StringBuilder body, String note) throws IOException {
		body.append("</QRZDatabase>\n");
		log(ex, note);
		send(ex, 200, "text/xml; charset=utf-8", body.toString());
	}

	static String newKey() {
		byte[] b = new byte[16];
		random.nextBytes(b);
		StringBuilder sb = new StringBuilder();
		for (byte x : b) {
			sb.append(String.format("%02x", x & 0xff));
		}
		return sb.toString();
	}

	/** One element on a line of its own, from column 0. */
	static String el(String tag, String value) {
		return "<" + tag + ">" + esc(value) + "</" + tag + ">\n";
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	// ---------------------------------------------------------------- FCC licence page

	static void handleFcc(HttpExchange ex) throws IOException {
		Map<String, String> p = params(ex.getRequestURI().getRawQuery(), true);
		String call = p.getOrDefault("callsign", "").trim().toUpperCase(Locale.ROOT);
		StringBuilder h = new StringBuilder();
		h.append("<html>\n<head><title>License lookup: ").append(esc(call)).append("</title></head>\n");
		h.append("<body bgcolor=\"#FFFFFF\">\n<TABLE WIDTH=\"100%\" BORDER=0>\n<TR>\n");
		String note;
		Map<String, String> r;
		try {
			r = find(readCallbook(), call);
		} catch (IOException e) {
			log(ex, "data file: " + e.getMessage());
			send(ex, 500, "text/plain; charset=utf-8", "Database unavailable\n");
			return;
		}
		if (r != null && r.containsKey("frn")) {
			h.append(FCC_MARKER).append("<b>").append(esc(r.get("call"))).append("</b><br>\n");
			h.append(esc((r.getOrDefault("fname", "") + " " + r.getOrDefault("name", "")).trim())).append("<br>\n");
			if (r.containsKey("addr1")) {
				h.append(esc(r.get("addr1"))).append("<br>\n");
			}
			String city = r.getOrDefault("addr2", "");
			String stZip = (r.getOrDefault("state", "") + " " + r.getOrDefault("zip", "")).trim();
			if (!city.isEmpty() || !stZip.isEmpty()) {
				h.append(esc(city.isEmpty() ? stZip : stZip.isEmpty() ? city : city + ", " + stZip)).append("<br>\n");
			}
			h.append("<br>FRN: ").append(esc(r.get("frn"))).append("<br>\n");
			note = "licence " + call + " -> " + r.get("call");
		} else {
			h.append(FCC_MARKER).append("<b>").append(esc(call)).append("</b><br>\n");
			h.append("No current US amateur licence found for this callsign.<br>\n");
			h.append("<br>FRN: none<br>\n");
			note = "licence " + call + ": not found";
		}
		h.append("</font></TD>\n</TR>\n</TABLE>\n</body>\n</html>\n");
		log(ex, note);
		send(ex, 200, "text/html; charset=utf-8", h.toString());
	}

	// ---------------------------------------------------------------- update manifest

	static void handleOther(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		if (!path.endsWith("/update.xml")) {
			log(ex, "not found");
			send(ex, 404, "text/plain; charset=utf-8", "Not found: " + path + "\n");
			return;
		}
		log(ex, "manifest");
		send(ex, 200, "text/xml; charset=utf-8", Files.readString(updateFile.toPath()));
	}

	// ---------------------------------------------------------------- HTTP helpers

	/**
	 * Query parameters split at ';'. With urlEncoded the values are form-decoded; otherwise they are
	 * taken as sent.
	 */
	static Map<String, String> params(String rawQuery, boolean urlEncoded) {
		Map<String, String> p = new HashMap<>();
		if (rawQuery == null) {
			return p;
		}
		for (String part : rawQuery.split(";")) {
			int eq = part.indexOf('=');
			String k = eq < 0 ? part : part.substring(0, eq);
			String v = eq < 0 ? "" : part.substring(eq + 1);
			p.put(k, urlEncoded ? URLDecoder.decode(v, StandardCharsets.UTF_8) : v);
		}
		return p;
	}

	static void send(HttpExchange ex, int status, String type, String body) throws IOException {
		byte[] b = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.getResponseHeaders().set("Cache-Control", "no-cache");
		ex.sendResponseHeaders(status, b.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(b);
		}
	}

	static void log(HttpExchange ex, String note) {
		SimpleDateFormat f = new SimpleDateFormat("HH:mm:ss");
		String q = ex.getRequestURI().getRawQuery();
		// passwords are not echoed to the console
		if (q != null) {
			q = q.replaceAll("(password=)[^;]*", "$1***");
		}
		System.out.println(f.format(new Date()) + " " + ex.getRequestMethod() + " " + ex.getRequestURI().getPath()
				+ (q == null ? "" : "?" + q) + "  " + note);
	}
}
