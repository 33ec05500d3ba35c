/*
 * Stand-in for the serial-port library that org.galvono.radioComm names, which can't be had.
 * It hands the work on to jSerialComm. Only the members the program calls are here.
 */
package org.galvono.radioComm;

import java.io.IOException;
import java.io.InputStream;

import com.fazecast.jSerialComm.SerialPort;

/**
 * One serial port, opened at a baud rate with 8 data bits, 1 stop bit and no parity.
 */
public class RadioPort {

	private final SerialPort port;
	private final CommOutputStream output;

	/**
	 * @param init	unused
	 * @param name	port name, e.g. "/dev/ttyUSB0" or "COM3"
	 * @param baud	baud rate
	 * @throws IOException when the port can't be opened
	 */
	public RadioPort(boolean init, String name, int baud) throws IOException {
		port = SerialPort.getCommPort(name);
		port.setComPortParameters(baud, 8, SerialPort.ONE_STOP_BIT, SerialPort.NO_PARITY);
		port.setComPortTimeouts(SerialPort.TIMEOUT_NONBLOCKING, 0, 0);
		if (!port.openPort()) {
			throw new IOException("cannot open port " + name);
		}
		output = new CommOutputStream(port);
	}

	public InputStream getInputStream() {
		return port.getInputStream();
	}

	public CommOutputStream getCommOutputStream() {
		return output;
	}
}
