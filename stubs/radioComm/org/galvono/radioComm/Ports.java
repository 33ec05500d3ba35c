/*
 * Stand-in for the serial-port library that org.galvono.radioComm names, which can't be had.
 * It hands the work on to jSerialComm. Only the members the program calls are here.
 */
package org.galvono.radioComm;

import com.fazecast.jSerialComm.SerialPort;

/**
 * Lists the serial ports of this machine.
 */
public class Ports {

	public Ports(boolean init) {
	}

	/**
	 * @return the system names of the serial ports, followed by a null entry
	 */
	public String[] getSerialPortList() {
		SerialPort[] ports = SerialPort.getCommPorts();
		String[] names = new String[ports.length + 1];
		for (int i = 0; i < ports.length; i++) {
			names[i] = ports[i].getSystemPortName();
		}
		return names;
	}

	public static String getSerialVersion() {
		return SerialPort.getVersion();
	}
}
