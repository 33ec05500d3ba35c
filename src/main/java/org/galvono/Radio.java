/*
 * Drives a radio transceiver over a pair of serial streams, using command layouts and encodings
 * looked up per model in RigTableModel. The constructor picks the model row and opens an optional
 * trace.log. It then starts InQueue, which copies raw input bytes into a shared circular buffer,
 * and a monitor thread: IcomMonitor decodes binary frames and KenwoodMonitor parses ';'-terminated
 * replies. InitThread and an optional Refresher follow. Queries either read reply bytes straight
 * from the buffer after sendToRadio, or busy-wait until a monitor sets replyStatus. Nearly all
 * state is static and shared between these threads without locking beyond the synchronized send
 * and query methods.
 */
package org.galvono;

import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

import org.galvono.radioComm.CommOutputStream;
import org.galvono.radioComm.Ports;

public class Radio {
	/**
	 * Set true by InitThread and after any successfully read non-Icom reply.
	 */
	public static boolean isRadioOnline = false;
	static RigTableModel rigTableModel = null;
	/**
	 * Stays -1 until the constructor runs; every query and setter checks it and prints "NO INIT"
	 * instead of touching the table.
	 */
	static int modelIndex = -1;
	static String model = null;

	/**
	 * Chosen from the table's auto-mode letter ("I" or "K"); each flag also keeps its monitor
	 * thread's loop running.
	 */
	static boolean isIcom = false;
	static boolean isKenwood = false;
	/**
	 * Seconds between Refresher polls; a negative value means stopped, and the monitors push
	 * updates to the main frame only while it is zero or below.
	 */
	static float refreshRate = -1;
	private static Refresher refresher = null;

	/**
	 * The byte that readFrame expects right after the FE preamble; frames carrying any other value
	 * are skipped.
	 */
	private static int icomAddress = 0x00;
	private static int frequencyLength = 0;

	/**
	 * Filled by readFrame and decoded by IcomMonitor; only the first frequencyLength entries are
	 * written.
	 */
	private int frequencyBytes[] = new int[5];
	private int modeBytes[] = new int[2];
	/**
	 * Raw mode value from the last monitored reply; -1 means none yet, which makes getCurrentMode
	 * send a query.
	 */
	private static int modeCode = -1;
	private static boolean traceEnabled = false;
	/**
	 * Zero means unknown, which makes the Icom path of getCurrentFrequency query the radio.
	 */
	private static int lastFrequency = 0;
	private static String lastMode = "";
	/**
	 * Reset to -1 before a query; a monitor thread sets it to a non-negative value to release the
	 * waiting loop.
	 */
	private static int replyStatus = -1;
	private static CommOutputStream radioOutput;
	static DataOutputStream dout;
	private static DataOutput traceOut;
	private static InputStream radioInput;
	private static InitThread initThread;
	static IcomMonitor icomMonitor;
	static KenwoodMonitor kenwoodMonitor;
	static InQueue inqueue;
	/**
	 * Holds bytes put by InQueue and taken by readByte; sendToRadio empties it before each
	 * command.
	 */
	private static CircularBuffer responseQueue;
	boolean isMorseBufferAvailable = true;
	static long lastKenwoodStatus;
	static boolean isReadInQueue = true;

	public Radio(InputStream is, CommOutputStream os, String modelName, boolean hwFlowCheck, boolean isDebug) {
		rigTableModel = new RigTableModel();
		rigTableModel.getRigs(Profile.radioManufacturer, true);
		modelIndex = rigTableModel.getModelIndex(modelName);
		model = modelName;
		if (rigTableModel.getAutoMode(modelIndex).equals("I")) {
			isIcom = true;
			String cmd1 = rigTableModel.askFrequency(modelIndex);
			// Hex characters 4 and 5 of the ask-frequency command form the address, e.g. '3' and
			// 'A' give 16*3+10 = 58.
			icomAddress = 16 * toHex(cmd1.charAt(4)) + toHex(cmd1.charAt(5));
			frequencyLength = rigTableModel.getFrequencyLength(modelIndex);
		} else if (rigTableModel.getAutoMode(modelIndex).equals("K"))
			isKenwood = true;

		// Created before the null-stream check so it exists even when no streams are given; in
		// that case no trace file is opened and no thread starts.
		responseQueue = new CircularBuffer();
		if (os == null || is == null)
			return;
		radioInput = is;
		radioOutput = os;
		dout = new DataOutputStream(radioOutput);

		traceEnabled = isDebug;

		if (traceEnabled) {
			try {
				FileOutputStream out = new FileOutputStream("trace.log");
				traceOut = new DataOutputStream(out);
			} catch (Exception ex) {
				// Turning tracing off here keeps later trace writes from using a null traceOut.
				traceEnabled = false;
			}
		}
		// Each trace entry has its own try so a missing method, class or native library in the
		// serial layer only drops that entry.
		try {
			if (traceEnabled) { // append status info to trace.log
				traceOut.writeBytes("jLog Version=5.4.5");
				traceOut.writeBytes("\nOS name=" + System.getProperty("os.name"));
				traceOut.writeBytes("\nJava version=" + System.getProperty("java.version"));
				traceOut.writeBytes("\nbaudrate=" + Profile.baudRate);
				traceOut.writeBytes("\nFlowControl mode=" + new Integer(radioOutput.getFlowControlMode()).toString());
				traceOut.writeBytes("\nModem signals=" + new Integer(radioOutput.getModemStatus()).toString());
				traceOut.writeBytes("\nModel=" + Profile.radioModel);
				traceOut.writeBytes("\nAuto Updates=" + Profile.isAutoUpdates);
				traceOut.writeBytes("\nAuto Refresh=" + Profile.isAutoRefresh);
			}
		} catch (NoSuchMethodError ex1) {
			try {
				traceOut.writeBytes("\nNo such method");
			} catch (Exception exs) {
			}
		} catch (NoClassDefFoundError ex2) {
		} catch (Exception ex5) {
		} catch (UnsatisfiedLinkError ex3) {
		}
		try {
			if (traceEnabled) {
				String version = Ports.getSerialVersion();
				traceOut.writeBytes("\nSerial version=" + version);
			}
		} catch (NoSuchMethodError ex1) {
		} catch (NoClassDefFoundError ex2) {
		} catch (Exception ex5) {
		} catch (UnsatisfiedLinkError ex3) {
		}
		try {
			if (traceEnabled) {
				String version = CommOutputStream.getVersion(); // version of
																	// 'radiocomm.jar'
				traceOut.writeBytes("\n'radiocomm.jar' version=" + version);
			}
		} catch (NoSuchMethodError ex1) {
		} catch (NoClassDefFoundError ex2) {
		} catch (Exception ex5) {
		} catch (UnsatisfiedLinkError ex3) {
		}
		try {
			if (traceEnabled) {
				traceOut.writeBytes("\n");
			}
		} catch (Exception ex5) {
		}
		// Must run before any query, since replies reach readByte only through this thread.
		inqueue = new InQueue();
		inqueue.start();
		if (Profile.isAutoRefresh) {
			// The profile value is in tenths of a second, e.g. 25 gives 2.5 seconds.
			refreshRate = new Float(Profile.autoRefreshRate / 10f);
			setRefreshRate(refreshRate);
			startRefresher();
		}

		if (isIcom) {
			icomMonitor = new IcomMonitor();
			icomMonitor.start();
		} else if (isKenwood && Profile.isAutoUpdates) {
			kenwoodMonitor = new KenwoodMonitor();
			kenwoodMonitor.start();
		}

		initThread = new InitThread();
		initThread.start();

		String initCommand = rigTableModel.getInitString(modelIndex);

		// Kenwood radios get the AI auto-information command in place of the table's init string.
		if (isKenwood)
			setAutoUpdatesMode(Profile.isAutoUpdates);
		else {
			if (initCommand.length() > 0) {
				try {
					sendToRadio(initCommand);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Collects bytes up to and including ';', skipping the 0xffffff marker that readByte returns
	 * when interrupted; returns "" if reading throws.
	 */
	private String readCommand() {
		StringBuffer in = new StringBuffer();
		try {
			int b = readByte();
			while (b != ';') {
				if (b != 0xffffff)
					in.append((char) b);
				if (b != ';')
					b = readByte();
			}
			in.append((char) b);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		return in.toString();
	}

	/**
	 * Blocks on the response queue; an interrupt yields the 0xFFFFFF sentinel, which callers treat
	 * as "no data".
	 */
	private static int readByte() throws Exception {
		int in = 0x0FFFFFF;
		try {
			in = responseQueue.get();
		} catch (InterruptedException ie) {
			in = 0xFFFFFF;
		}
		return in;
	}

	/*
	 * Reads data known to be from ICOM radio
	 */
	private int readFrame() {
		// Skips to the FE preamble, past any repeated FE bytes, then reads the address and command
		// bytes; it repeats until the address matches icomAddress. Command 0x00 or 0x03 carries
		// frequency bytes and 0x01, 0x04 or 0x06 carries mode bytes. The command byte is returned,
		// or -1 if reading throws.
		int in = 0, ib = 0, i = 0, i1 = 0;
		try {
			while (ib != icomAddress) {
				while (in != 0xfe)
					in = readByte();
				while (in == 0xfe)
					in = readByte();
				ib = readByte();
				i = readByte();
			}
			if (i == 0x00 || i == 0x03) {
				frequencyBytes[0] = readByte();
				// A leading 0xff means the radio sent no frequency; every byte is set to 0xff so
				// IcomMonitor reports 0.
				if (frequencyBytes[0] != 0xff) {
					for (i1 = 1; i1 < frequencyLength; i1++)
						frequencyBytes[i1] = readByte();
				} else {
					for (i1 = 0; i1 < frequencyLength; i1++)
						frequencyBytes[i1] = 0xff;
				}
			} else if (i == 0x01 || i == 0x04 || i == 0x06) {
				modeBytes[0] = readByte();
				// IC-735 frames carry one mode byte, so the second is filled with 1 instead of
				// being read.
				if (modeBytes[0] != 0xff && !model.equalsIgnoreCase("IC-735"))
					modeBytes[1] = readByte();
				else
					modeBytes[1] = 1;
			}
			// Consumes the frame terminator 0xfd; any other byte is only printed when tracing.
			if ((in = readByte()) != 0xfd) {
				if (traceEnabled)
					System.out.println(" trl= " + in);
				in = 0xfa;
			}
			return i;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * Returns -1 for any character that is not a hex digit.
	 */
	static int toHex(char c) {
		if (c >= '0' && c <= '9')
			return c - '0';
		if (c >= 'A' && c <= 'F')
			return c - 'A' + 10;
		if (c >= 'a' && c <= 'f')
			return c - 'a' + 10;
		return -1;
	}

	static int parseFrequencyResponse(int response[], int responseLength) {
		// Table positions are 1-based, hence the -1.
		int start = rigTableModel.getFrequencyValueStart(modelIndex) - 1;
		int length = rigTableModel.getFrequencyValueLength(modelIndex);
		char encode = rigTableModel.getFrequencyEncoding(modelIndex);
		boolean isRev = rigTableModel.isReverseFrequency(modelIndex);
		int i;

		// A frame starting FD FE FE still holds the previous terminator, so the value starts one
		// byte later.
		if (isIcom && response[0] == 0xfd && response[1] == 0xfe && response[2] == 0xfe)
			start++;

		if (isIcom) {
			if (response[0] == 0xfe && response[1] == 0xfe) {
			} else
				return 0;
		}
		try {
			String sVal = "";
			double weightFactor = rigTableModel.getFrequencyWeightFactor(modelIndex);
			// Each byte gives two digits, e.g. 0x14 (20) gives "1" (20/16) and "4" (20%16). The
			// weight factor is applied after reading the digits as a decimal number.
			if (encode == 'B') { // BCD
				if (isRev) {
					for (i = start + length - 1; i >= start; i--)
						sVal += Integer.toString(response[i] / 16, 16) + Integer.toString(response[i] % 16, 16);
				} else {
					for (i = start; i < start + length; i++)
						sVal += Integer.toString(response[i] / 16, 16) + Integer.toString(response[i] % 16, 16);
				}
				if (weightFactor != 1.0) {
					Double d = new Double(sVal);
					int weighted = (int) (d.doubleValue() * weightFactor);
					sVal = new Integer(weighted).toString();
				}

			} else if (encode == 'W') { // weight encoded
				// Big-endian base 256, e.g. bytes 0x01, 0x02 give 258 before weighting.
				double val = 0;
				for (i = start; i < start + length; i++)
					val = val * 256 + response[i];
				sVal = Integer.toString(new Double(val * weightFactor).intValue());
				if (traceEnabled)
					traceOut.writeBytes("\ndecoded frq='" + sVal + "'\n");
			} else if (encode == 'S') { // ASCII digits
				// Subtracting 48 turns ASCII digits into numbers, e.g. '1','4' (49, 52) give "14".
				for (i = start; i < start + length; i++)
					sVal += Integer.toString(response[i] - 48); // ASCII 0-9
																// -> number
																// value
				if (traceEnabled) {
					traceOut.writeBytes("\ndecoded frq='" + sVal + "'\n");
				}
			}
			// An empty or unparsable digit string lands in the catch and yields 0.
			return (new Integer(sVal)).intValue();
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Uses the same 1-based start and FD FE FE shift as the frequency parser; returns null for an
	 * Icom buffer not starting FE FE and "" when responseLength is 0.
	 */
	static String parseModeResponse(int response[], int responseLength) {
		int start = rigTableModel.getModeValueStart(modelIndex) - 1;
		int andMask = rigTableModel.getModeMask(modelIndex);
		int j;

		if (isIcom && response[0] == 0xfd && response[1] == 0xfe && response[2] == 0xfe)
			start += 1;

		if (isIcom) {
			if (response[0] == 0xfe && response[1] == 0xfe) {
			} else
				return null;
		}

		String mode = "";
		j = 0;
		int modeValue;

		if (responseLength > 0) {
			if (rigTableModel.getFrequencyEncoding(modelIndex) == 'S')
				modeValue = response[start] - 48;
			else
				modeValue = response[start];
			// E.g. mask 0x0F turns a raw value of 0x23 into 3 before the table lookup.
			if (andMask > 0)
				modeValue = modeValue & andMask;
			mode = rigTableModel.convertModeFromRadio(modelIndex, modeValue);
		}
		if (traceEnabled) {
			try {
				traceOut.writeBytes("decoded mode='" + mode + "'\n");
			} catch (Exception ex5) {
			}
		}
		return mode;
	}

	/**
	 * Writes the frequency digits into the command template at the table's start position. B and W
	 * templates are hex text with two characters per byte, so the offset is doubled; S templates
	 * use one character per digit. Returns null for an unknown encoding or any exception.
	 */
	static String encodeFrequency(String cmd, int frequency) {
		int start = rigTableModel.getSetFrequencyValueStart(modelIndex) - 1;
		int length = rigTableModel.getSetFrequencyValueLength(modelIndex);
		char encode = rigTableModel.getFrequencyEncoding(modelIndex);
		boolean isRev = rigTableModel.isReverseFrequency(modelIndex);
		StringBuffer f32Data = new StringBuffer();
		try {
			if (encode == 'B') { // BCD
				double weightFactor = 1.0d;
				try {
					weightFactor = rigTableModel.getTxFrequencyWeightFactor(modelIndex);
				} catch (Exception e) {
					System.out.println(e.getLocalizedMessage());
				}
				// E.g. 14074000 with factor 10 gives 1407400.
				int val = (int) ((double) frequency / weightFactor);
				if (isRev) {
					// Emits bytes from least significant upward, each as tens then units. For
					// 1407400 with length 4 this gives "00", "74", "40" and "01".
					for (int k = 0; k < length; k++) {
						f32Data.append(new Integer(((val / 10) % 10)).toString());
						f32Data.append(new Integer((val) % 10).toString());
						val = val / 100;
					}
				} else {
					// div starts at 10^(2*length-1) so digits come out most significant first,
					// e.g. length 2 and 1234 give "1234".
					double div = 1;
					for (int k = 1; k < length * 2; k++)
						div = div * 10;
					for (int k = 0; k < length * 2; k++) {
						f32Data.append(new Double(val / div).intValue() % 10);
						div = div / 10;
					}
				}
				return cmd.subSequence(0, start * 2) + f32Data.toString()
						+ cmd.substring(start * 2 + f32Data.length());
			} else if (encode == 'W') { // weight encoded
				double weightFactor = 1.0;
				try {
					weightFactor = rigTableModel.getTxFrequencyWeightFactor(modelIndex);
				} catch (Exception e) {
					System.out.println(e.getLocalizedMessage());
				}
				// Although called weight encoded, the output is still decimal digits, two per byte
				// of length.
				double val = (double) frequency / weightFactor;
				double div = 1;
				for (int k = 1; k < length * 2; k++)
					div = div * 10;
				for (int k = 0; k < length * 2; k++) {
					f32Data.append(new Double(val / div).intValue() % 10);
					div = div / 10;
				}

				return cmd.subSequence(0, start * 2) + f32Data.toString()
						+ cmd.substring(start * 2 + f32Data.toString().length());
			} else if (encode == 'S') { // ASCII digits
				// One ASCII digit per position, zero padded, e.g. 7074000 with length 11 gives
				// "00007074000".
				double div = 1;
				for (int k = 1; k < length; k++)
					div = div * 10;
				for (int k = 0; k < length; k++) {
					f32Data.append(new Double(frequency / div).intValue() % 10);
					div = div / 10;
				}
				return cmd.subSequence(0, start) + f32Data.toString() + cmd.substring(start + f32Data.length());
			}
		} catch (Exception e) {
			return null;
		}
		return null;
	}

	/**
	 * Synchronized so commands from the query methods, InitThread and Refresher do not interleave.
	 * The queue is emptied first so the next read starts with this command's reply. Hex commands
	 * go out one byte per character pair, e.g. "FE03" sends 0xFE then 0x03, or 0x03 then 0xFE when
	 * reversed.
	 */
	static synchronized void sendToRadio(String cmd) {
		try {
			while (!responseQueue.bufferIsEmpty())
				responseQueue.get();
		} catch (Exception e) {
		}
		boolean isHex = rigTableModel.isHexCommand(modelIndex);
		boolean isRev = rigTableModel.isReverseCommand(modelIndex);
		try {
			if (traceEnabled)
				traceOut.writeBytes("\r\nSending:" + cmd + "\r\n");
			if (isHex) {
				if (isRev) {
					for (int i = cmd.length() - 1; i > 0; i -= 2) {
						int val = (16 * toHex(cmd.charAt(i - 1)) + toHex(cmd.charAt(i)));
						dout.writeByte(val);
					}
				} else {
					for (int i = 0; i < cmd.length(); i += 2) {
						int val = 16 * toHex(cmd.charAt(i)) + toHex(cmd.charAt(i + 1));
						dout.writeByte(val);
					}
				}
			} else
				dout.writeBytes(cmd);
		} catch (Exception ex) {
			System.err.println("Send: " + ex.getLocalizedMessage());
		}
	}

	/*
	 * Methods for Radio Interface
	 */

	public static synchronized int getCurrentFrequency() {
		if (modelIndex < 0) {
			System.out.println("NO INIT");
			return -1;
		}
		String cmd = rigTableModel.askFrequency(modelIndex);

		// Icom replies are decoded by IcomMonitor: a query is sent only when no frequency is
		// cached, and the loop spins until the monitor sets replyStatus.
		if (isIcom) {
			if (lastFrequency == 0) {
				replyStatus = -1;
				sendToRadio(cmd);
				while (replyStatus < 0)
					;
			}
			if (lastFrequency >= 0)
				return lastFrequency;
			else
				return 0;
		}
		// With auto updates a monitor keeps lastFrequency current, so a positive cached value
		// skips the radio.
		if (Profile.isAutoUpdates && lastFrequency > 0)
			return lastFrequency;

		lastFrequency = 0;
		// Runs exactly once.
		for (int retry = 0; retry < 1; retry++) {
			lastKenwoodStatus = Calendar.getInstance().getTimeInMillis();
			sendToRadio(cmd);
			try {
				int cmdLen = rigTableModel.getCommandResponseLength(modelIndex);
				int rsplen = rigTableModel.getFrequencyResponseLength(modelIndex);
				int response[] = new int[rsplen];
				int i;
				// The echoed command bytes are read into the same array and then overwritten by
				// the reply.
				for (i = 0; i < cmdLen; i++) {
					int j = readByte();
					// The interrupt sentinel ends the query with 0.
					if (j == 0xffffff)
						return 0;
					response[i] = j;
				}
				for (i = 0; i < rsplen; i++) {
					int j = readByte();
					if (j == 0xffffff)
						return 0;
					response[i] = j;
				}

				lastFrequency = parseFrequencyResponse(response, rsplen);
				isRadioOnline = true;
				lastKenwoodStatus = Calendar.getInstance().getTimeInMillis();
				// The same reply buffer also supplies the mode, using the mode response length.
				lastMode = parseModeResponse(response, rigTableModel.getModeResponseLength(modelIndex));

				if (lastFrequency > 0)
					return lastFrequency;

			} catch (Exception e) {
			}
		}
		return lastFrequency;
	}

	public static synchronized String getCurrentMode() {
		if (modelIndex < 0) {
			System.out.println("NO INIT");
			return "";
		}
		String cmd = rigTableModel.askMode(modelIndex);

		String mdl = rigTableModel.getModel(modelIndex);
		// FT- models other than FT-2000 and FT-950 always get the cached lastMode with no query.
		if ((mdl.startsWith("FT-2000") || mdl.startsWith("FT-950")) || !mdl.startsWith("FT-"))
			;
		else
			return lastMode;

		if (isIcom) {
			if (modeCode < 0) {
				replyStatus = -1;
				sendToRadio(cmd);
				while (replyStatus < 0)
					;
			}
			if (modeCode >= 0)
				return rigTableModel.convertModeFromRadio(modelIndex, modeCode);
			else
				return "";
		}
		// With auto updates or auto refresh, a known modeCode is converted without querying.
		if (Profile.isAutoUpdates && modeCode >= 0)
			return rigTableModel.convertModeFromRadio(modelIndex, modeCode);
		if (Profile.isAutoRefresh && modeCode >= 0)
			return rigTableModel.convertModeFromRadio(modelIndex, modeCode);

		for (int retry = 0; retry < 1; retry++) {
			sendToRadio(cmd);
			lastKenwoodStatus = Calendar.getInstance().getTimeInMillis();
			try {
				int cmdLen = rigTableModel.getCommandResponseLength(modelIndex);
				int rsplen = rigTableModel.getModeResponseLength(modelIndex);
				int response[] = new int[rsplen];
				int i;
				for (i = 0; i < cmdLen; i++) {
					int j = readByte();
					if (j == 0xffffff)
						return "";
					response[i] = j;
				}
				for (i = 0; i < rsplen; i++) {
					int j = readByte();
					if (j == 0xffffff)
						return "";
					response[i] = j;
				}

				isRadioOnline = true;
				String modeString = parseModeResponse(response, rsplen);
				if (modeString.length() > 0) {
					return modeString;
				}
			} catch (Exception e) {
			}
		}
		// "?" means every byte was read but no mode could be decoded.
		return "?";
	}

	public static void setMode(String mode) {
		if (modelIndex < 0) {
			System.out.println("NO INIT");
			return;
		}
		String cmd = rigTableModel.getSetModeCommand(modelIndex);
		int start = rigTableModel.getSetModeValueStart(modelIndex) - 1;
		int length = rigTableModel.getSetModeValueLength(modelIndex);
		// The table form of the mode gets a leading "0", and the replaced span grows by one
		// character to match. For example, a converted "3" is written as "03".
		mode = rigTableModel.convertModeToRadio(modelIndex, mode);

		mode = "0" + mode;
		length++;
		char encode = rigTableModel.getFrequencyEncoding(modelIndex);
		// Hex templates use two characters per byte, while ASCII ones use one.
		int offset = start * 2;
		if (encode == 'S')
			offset = start;
		cmd = cmd.substring(0, offset) + mode + cmd.substring(offset + length);
		sendToRadio(cmd);
	}

	public static void setFrequency(int frequency) {
		if (modelIndex < 0) {
			System.out.println("NO INIT");
			return;
		}
		String cmd = rigTableModel.getSetFrequencyCommand(modelIndex);
		cmd = encodeFrequency(cmd, frequency);
		sendToRadio(cmd);
	}

	static void setRefreshRate(float rate) {
		// A rate of zero is raised to 0.1 seconds; a negative rate is stored and stops any running
		// refresher.
		if (rate >= 0) {
			if (rate == 0f)
				rate = 0.1f;
			refreshRate = rate;
			if (Profile.isAutoRefresh)
				;
			else
				;
		} else {
			refreshRate = rate;
			if (refresher != null)
				refresher.end();
		}
	}

	/**
	 * A Thread can be started only once, so a second call lands in the IllegalThreadStateException
	 * handler.
	 */
	void startRefresher() {
		if (refresher == null)
			refresher = new Refresher();
		try {
			refresher.start();
		} catch (IllegalThreadStateException ite) {
			System.out.println("Refresher start: Ill. state");
		} catch (Exception e) {
			System.out.println("Refresher start error");
		}
	}

	void setAutoUpdatesMode(boolean state) {
		// Only models named KENWOOD...: AI2; turns auto-information on and AI0; turns it off.
		if (model.toUpperCase().startsWith("KENWOOD")) {
			if (state)
				sendToRadio("AI2;");
			else
				sendToRadio("AI0;");
		}
	}

	int pollFrequency() {
		if (modelIndex < 0) {
			System.out.println("NO INIT");
			return -1;
		}

		String mdl = rigTableModel.getModel(modelIndex);
		// Under auto refresh, FT- models other than FT-2000 and FT-950 return the cached value
		// instead of querying.
		if (Profile.isAutoRefresh && !((mdl.startsWith("FT-2000") || mdl.startsWith("FT-950")) || !mdl.startsWith("FT-")))
			return lastFrequency;

		return getCurrentFrequency();
	}

	String pollMode() {
		if (modelIndex < 0) {
			System.out.println("NO INIT");
			return "";
		}

		String mdl = rigTableModel.getModel(modelIndex);
		if (Profile.isAutoRefresh && !((mdl.startsWith("FT-2000") || mdl.startsWith("FT-950")) || !mdl.startsWith("FT-")))
			return lastMode;

		return getCurrentMode();
	}

	/*
	 * Internal classes
	 */

	@SuppressWarnings("static-access")
	class IcomMonitor extends Thread {
		public void run() {
			int i = -1;
			if (traceEnabled)
				System.out.println("Debug ON");

			do {
				// Bytes 0 to 3 are little-endian BCD: 0x00, 0x40, 0x07, 0x14 give
				// 14000000+70000+4000 = 14074000. The low nibble of byte 0 is not used.
				i = readFrame();
				if (i == 0 || i == 3) {
					if (frequencyBytes[3] != 0xff) {
						lastFrequency = (10000000 * (frequencyBytes[3] / 16) + 1000000 * (frequencyBytes[3] % 16)
								+ 100000 * (frequencyBytes[2] / 16) + 10000 * (frequencyBytes[2] % 16)
								+ 1000 * (frequencyBytes[1] / 16) + 100 * (frequencyBytes[1] % 16)
								+ 10 * (frequencyBytes[0] / 16));
					} else
						lastFrequency = 0;
					if (MainLogFrame.mainLogFrame != null && isIcom) {
						// Pushes to the main frame only when no Refresher rate is set, so updates
						// are not doubled.
						if (refreshRate <= 0f)
							MainLogFrame.mainLogFrame.updateFrequency(lastFrequency);
					}
				} else if (i == 1 || i == 4) { // response to
												// "current
												// mode?"
					modeCode = modeBytes[0];
					if (MainLogFrame.mainLogFrame != null && rigTableModel != null && isIcom) {
						if (refreshRate <= 0f)
							MainLogFrame.mainLogFrame.updateMode(rigTableModel.convertModeFromRadio(modelIndex, modeCode));
					}
				} else if (i == 0xfb || i == 0xfa) {
					replyStatus = i;
				}
				// Every frame result, including -1 from a read error, is stored; any non-negative
				// value releases a waiting query.
				replyStatus = i;
			} while (isIcom);
		}
	}

	class InQueue extends Thread {
		@SuppressWarnings("static-access")
		public void run() {
			// poll delay in ms, scaled to the baud rate
			int serialDelay = 11520 / Profile.baudRate;
			if (serialDelay == 0)
				serialDelay = 1;
			while (isReadInQueue) {
				try {
					int in = -1;
					do {
						if (radioInput.available() > 0)
							in = radioInput.read();
						else
							sleep(serialDelay);
					} while (in < 0 && isReadInQueue);
					if (traceEnabled) {
						traceOut
								.writeBytes(Integer.toString(in / 16, 16).concat(Integer.toString(in % 16, 16)) + " ");
					}
					// Only bytes actually read are queued; the inner loop ends without reading
					// when isReadInQueue turns false.
					responseQueue.put(in);
				} catch (IOException e) {
				} catch (Exception e) {
				}
			}
		}
	}

	private class InitThread extends Thread {
		public void run() {
			try {
				// Waits one second so the monitor threads are reading before the first queries go
				// out.
				sleep(1000);
				if (isIcom) {
					replyStatus = -1;
					sendToRadio(rigTableModel.askMode(modelIndex));
					// Icom waits have no timeout and rely on IcomMonitor setting replyStatus.
					while (replyStatus < 0)
						sleep(100);
					replyStatus = -1;
					sendToRadio(rigTableModel.askFrequency(modelIndex));
					while (replyStatus < 0)
						sleep(100);
				} else if (isKenwood && Profile.isAutoUpdates) {
					// Kenwood waits at most 100 × 100 ms = 10 seconds for KenwoodMonitor.
					int timeOutCount = 100;
					replyStatus = -1;
					sendToRadio(rigTableModel.askFrequency(modelIndex));
					while (replyStatus < 0 && timeOutCount > 0) {
						sleep(100);
						--timeOutCount;
					}
				} else {
					// Radios without a monitor are queried directly and the results pushed to the
					// main frame.
					int lfreq = getCurrentFrequency();
					MainLogFrame.mainLogFrame.updateFrequency(lfreq);
					String sMode = getCurrentMode();
					MainLogFrame.mainLogFrame.updateMode(sMode);
				}
				isRadioOnline = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	class KenwoodMonitor extends Thread {
		public void run() {
			if (traceEnabled)
				System.out.println("Debug ON");

			do {
				String cmd = readCommand();
				String f;
				if (traceEnabled) {
					try {
						traceOut.writeBytes("\r\ncmd:" + cmd + "\r\n");
					} catch (Exception e) {
					}
				}
				// IF replies are 38 characters: characters 2 to 12 hold the frequency in digits
				// and character 29 holds the mode code. For example, "00014074000" gives 14074000.
				if (cmd.startsWith("IF") && cmd.length() >= 38 && cmd.charAt(37) == ';') {
					f = cmd.substring(2, 13);
					String m = cmd.substring(29, 30);
					try {
						lastFrequency = (new Integer(f)).intValue();
					} catch (Exception e) {
						lastFrequency = 0;
					}
					try {
						if (traceEnabled)
							traceOut.writeBytes("F:" + (new Long(lastFrequency)).toString() + "\n");
					} catch (Exception e) {
					}
					if (MainLogFrame.mainLogFrame != null) {
						MainLogFrame.mainLogFrame.updateFrequency(lastFrequency);
					}
					try {
						modeCode = (new Integer(m)).intValue();
					} catch (Exception e) {
						modeCode = 0;
					}
					try {
						if (traceEnabled)
							traceOut.writeBytes("M:" + modeCode + "\n\n");
					} catch (Exception e) {
					}
					if (MainLogFrame.mainLogFrame != null) {
						MainLogFrame.mainLogFrame.updateMode(rigTableModel.convertModeFromRadio(modelIndex, modeCode));
					}
					// IF, AI and KY replies set 1; the E;, ?; and O; replies below set 0, still
					// releasing a waiting query.
					replyStatus = 1;
				}
				if (cmd.startsWith("AI") && cmd.length() >= 4 && cmd.charAt(3) == ';') {
					replyStatus = 1;
				}
				if (cmd.startsWith("E") && cmd.length() >= 2 && cmd.charAt(1) == ';') {
					replyStatus = 0;
				}
				if (cmd.startsWith("?") && cmd.length() >= 2 && cmd.charAt(1) == ';') {
					replyStatus = 0;
				}
				if (cmd.startsWith("O") && cmd.length() >= 2 && cmd.charAt(1) == ';') {
					replyStatus = 0;
				}
				if (cmd.startsWith("KY") && cmd.length() >= 4 && cmd.charAt(3) == ';') {
					// KY0; means the Morse buffer has room, and KY1; means it is full.
					if (cmd.charAt(2) == '0')
						isMorseBufferAvailable = true;
					else if (cmd.charAt(2) == '1')
						isMorseBufferAvailable = false;
					replyStatus = 1;
				}
			} while (isKenwood);
		}
	}

	private class Refresher extends Thread {

		private boolean stopRequested = false;

		@SuppressWarnings("static-access")
		public void run() {
			System.out.println("refresher running, rate=" + refreshRate + " seconds");
			if (Profile.isAutoRefresh) {
				do {
					try {
						// Sleeps the full period before the frequency query, then one twentieth of
						// it before the mode query. For example, 2.5 seconds gives 2500 ms and 125
						// ms.
						sleep((int) (refreshRate * 1000));
						int lfreq = getCurrentFrequency();
						MainLogFrame.mainLogFrame.updateFrequency(lfreq);

						if (refreshRate > 0) {
							sleep((int) (refreshRate * 50));
							String sMode = getCurrentMode();
							MainLogFrame.mainLogFrame.updateMode(sMode);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} while (Profile.isAutoRefresh && !stopRequested);
				System.out.println("refresher stopped");
			} else
				System.out.println("no refresh; stopping");
		}

		public void end() {
			this.stopRequested = true;
		}
	}
}
