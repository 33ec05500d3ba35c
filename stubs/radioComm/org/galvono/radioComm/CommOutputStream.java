/*
 * Stand-in for the serial-port library that org.galvono.radioComm names, which can't be had.
 * It hands the work on to jSerialComm. Only the members the program calls are here.
 */
package org.galvono.radioComm;

import java.io.IOException;
import java.io.OutputStream;

import com.fazecast.jSerialComm.SerialPort;

/**
 * The write side of a serial port, with its control lines and flow control.
 */
public class CommOutputStream extends OutputStream {

	// Flow-control bits as the program passes them: RTS/CTS in 1, out 2; XON/XOFF in 4, out 8.
	static final int RTSCTS_IN = 1, RTSCTS_OUT = 2, XONXOFF_IN = 4, XONXOFF_OUT = 8;

	private final SerialPort port;
	private int flowControlMode = 0;
	// RTS and DTR as last set, reported where the line has no modem lines (a pty, as with the
	// stand-in radio), so that keying RTS shows as it does on a serial port
	private boolean rts = false, dtr = false, rtsOnLine = true, dtrOnLine = true;

	CommOutputStream(SerialPort port) {
		this.port = port;
	}

	/**
	 * The program accepts versions 2.1 and 2.2 of the library; this stand-in gives 2.2 and the
	 * version of jSerialComm below it.
	 */
	public static String getVersion() {
		return "2.2 (jSerialComm " + SerialPort.getVersion() + ")";
	}

	public void write(int b) throws IOException {
		port.getOutputStream().write(b);
	}

	public void write(byte[] b, int off, int len) throws IOException {
		port.getOutputStream().write(b, off, len);
	}

	public void flush() throws IOException {
		port.getOutputStream().flush();
	}

	public void close() throws IOException {
		port.closePort();
	}

	public void setRTS(boolean on) {
		rts = on;
		rtsOnLine = on ? port.setRTS() : port.clearRTS();
	}

	public boolean getRTS() {
		return rtsOnLine ? port.getRTS() : rts;
	}

	public void setDTR(boolean on) {
		dtr = on;
		dtrOnLine = on ? port.setDTR() : port.clearDTR();
	}

	public boolean getDTR() {
		return dtrOnLine ? port.getDTR() : dtr;
	}

	public void setFlowControlMode(int mode) {
		int flow = SerialPort.FLOW_CONTROL_DISABLED;
		if ((mode & RTSCTS_IN) != 0) {
			flow |= SerialPort.FLOW_CONTROL_RTS_ENABLED;
		}
		if ((mode & RTSCTS_OUT) != 0) {
			flow |= SerialPort.FLOW_CONTROL_CTS_ENABLED;
		}
		if ((mode & XONXOFF_IN) != 0) {
			flow |= SerialPort.FLOW_CONTROL_XONXOFF_IN_ENABLED;
		}
		if ((mode & XONXOFF_OUT) != 0) {
			flow |= SerialPort.FLOW_CONTROL_XONXOFF_OUT_ENABLED;
		}
		port.setFlowControl(flow);
		flowControlMode = mode;
	}

	public int getFlowControlMode() {
		return flowControlMode;
	}

	/**
	 * @return DCD 0x01, CTS 0x02, DSR 0x04, RI 0x08, DTR 0x10 and RTS 0x20, each set while on
	 */
	public int getModemStatus() {
		int status = 0;
		if (port.getCTS()) {
			status |= 0x02;
		}
		if (port.getDSR()) {
			status |= 0x04;
		}
		if (port.getRI()) {
			status |= 0x08;
		}
		if (port.getDCD()) {
			status |= 0x01;
		}
		if (getDTR()) {
			status |= 0x10;
		}
		if (getRTS()) {
			status |= 0x20;
		}
		return status;
	}
}
