/*
 * Converts QSO rows between the main log table model and ADIF text files. On export, exportFile
 * runs a verify check and opens a header dialog, and the dialog's OK handler writes the header and
 * one record per chosen row through the write helpers, each field as "<name:length>value". Station
 * details come from the matching Profile.configTableModel row. On import, importFile reads header
 * lines up to <eoh>, then tokenizes records and routes each tag to a main column or an
 * "additional" slot. my_* tags are gathered into a ConfigData that is matched by hash to a profile
 * row or added as a new one, and problems go to an import log. The out field is the shared sink:
 * export points it at the target file and import at the log, so every write helper depends on one
 * of those having run first.
 */
package org.galvono;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.Hashtable;

import javax.swing.JOptionPane;

import org.galvono.common.Tokenizer;

/**
 * Instance fields carry state between a public entry point and the code it hands off to: the
 * dialog and target path from exportFile to the OK handler, and the input stream and station data
 * within importFile.
 */
public class ADIF_ExportImport{
	/**
	 * Sink for every write helper. It is assigned in headerDlg_okActionPerformed, for the export
	 * file, and in importFile, for the import log. Calling a write helper before either has run
	 * would fail on null.
	 */
	private DataOutput out;
	/**
	 * Header dialog created by exportFile and read back by headerDlg_okActionPerformed, which
	 * collects its text and check boxes before disposing it.
	 */
	private ADIFdisplay display;
	/**
	 * Target file name, stored by exportFile because the file is opened only later, when the
	 * dialog's OK listener fires.
	 */
	private String exportPath;
	/**
	 * Byte stream that readLine consumes; importFile assigns it, so readLine is usable only during
	 * an import.
	 */
	private BufferedInputStream input;
	/**
	 * Station data gathered from the my_* and owner/operator tags of the record being imported. It
	 * is recreated at the start of each record and set to null once matched to a profile row.
	 */
	private ConfigData configData;
	/**
	 * English three-letter month names. Position i corresponds to month i+1 in toNumericMonth, so
	 * the order must stay January to December.
	 */
	static String[] months = {"JAN",
		"FEB",
		"MAR",
		"APR",
		"MAY",
		"JUN",
		"JUL",
		"AUG",
		"SEP",
		"OCT",
		"NOV",
		"DEC"};
	
	/**
	 * French month abbreviations, tried by toNumericMonth only after no English name matched; they
	 * use the same index-to-month mapping.
	 */
	static String[] monthsFR = {"JAN",
		"FEV",
		"MAR",
		"AVR",
		"MAI",
		"JUN",
		"JUL",
		"AOU",
		"SEP",
		"OCT",
		"NOV",
		"DEC"};
	
	/**
	 * ADIF tag for each additional column of the log model, indexed by column number and used by
	 * writeCheckBoxField and writeLongField on export. The 96 entries cover columns 0 to 95, and a
	 * "?" entry means that column is never written under its own name. The export loop runs k up
	 * to 102, but the length check in the writers skips columns 96 and above.
	 */
	private String[] adifNames = {"qsl_sent", //0
			"qsl_rcvd", //1
			"dxcc", 
			"stx",
			"srx",
			"?",
			"?",
			"ituz",
			"cqz",
			"contest_id", //9
			"pfx",
			"cont",
			"freq",
			"rx_pwr",
			"state", 
			"ve_prov",
			"cnty",
			"qsl_via", //17
			"age", //18
			"gridsquare",
			"qslrdate",
			"qslsdate",
			"arrl_sect",
			"iota",
			"prop_mode",
			"qslmsg",
			"sat_mode",
			"sat_name",
			"ten_ten",//28
			"address",//29
			"notes",//30
			"submode",//31
			"dok",//32
			"obl",//33
			"jcc",//34
			"jcg",//35
			"band_rx",//36
			"?",//37
			"swl", //38
			"qsoComplete", //39
			"app_jlog_qso_number",
			"lat", //41
			"lon",
			"eqsl_qsl_sent", //43
			"eqsl_qsl_rcvd", //44
			"eqsl_qslsdate",
			"eqsl_qslrdate",
			"lotw_qsl_sent",
			"lotw_qsl_rcvd",
			"lotw_qslsdate",
			"lotw_qslrdate",
			"rig", //51
			"ant_az", //52
			"ant_el", //53
			"eq_call", //54
			"force_init", //55
			"max_bursts", //56
			"ms_shower",
			"nr_bursts",
			"nr_pings",
			"operator", //60
			"station_callsign",
			"owner_callsign",
			"sig",
			"sig_info",
			"public_key",//65
			"app_jlog_my_config",//66
			"email",//67
			"qsl_sent_via",//68
			"qsl_rcvd_via",//69
			"app_jlog_queued",
			"app_jlog_userdefined1",
			"app_jlog_userdefined2",
			"web",//73
			"srx_string",
			"stx_string",
			"freq_rx",
			"qso_random",
			"a_index",
			"ant_path",
			"check",
			"class",//81
			"credit_submitted",//82
			"credit_granted",//83
			"distance",//84
			"iota_island_id",//85
			"k_index",
			"precedence",
			"sfi",
			"app_jlog_userdefined3",//89
			"app_jlog_userdefined4",
			"app_jlog_userdefined5",
			"app_jlog_userdefined6",
			"app_jlog_userdefined7",
			"app_jlog_userdefined8",//94
			"app_jlog_verify_status"};
	
//	These frequencies are only approximate
	static String[] frqs = {"0.136", //0
			"0.501", //1
			"1.8", //2
			"3.5", //3
			"5", //4
			"7", //5
			"10", //6
			"14", //7
			"18", //8
			"21", //9
			"24.5", //10
			"28", //11
			"50", //12
			"70", //13
			"144", //14
			"220", //15
			"432", //16
			"1,8", //17
			"3,5", //18
			"24,5", //19
			"17", //20
			"902", //21
			"1300", //22
			"2300", //23
			"3300", //24
			"5660", //25
			"10000", //26
			"24000", //27
			"24000", //28
			"47000", //29
			"75000", //30
			"120000", //31
			"142000", //32
			"241000"};//33
//	For each frequency in frqs, there is a corresponding ADIF band in the following array
	static String[] bands = {"2190M",
			"560M",
			"160M",
			"80M",
			"60M",
			"40M",
			"30M",
			"20M",
			"17M",
			"15M",
			"12M",
			"10M",
			"6M",
			"4M",
			"2M",
			"1.25M",
			"70CM",
			"160M",
			"80M",
			"12M",
			"17M",
			"33CM",
			"23CM",
			"13CM",
			"9CM",
			"6CM",
			"3CM",
			"1.25CM",
			"1,25CM",
			"6MM",
			"4MM",
			"2.5MM",
			"2MM",
			"1MM",
			"???"};
	
	/**
	 * Fixed-column tags that lookupType recognises. The index of a matching entry is the main
	 * table column the value is written to, so "call" must stay at 2, "rst_rcvd" at 8 and so on.
	 * "?" entries only hold positions for columns that importFile handles in its own branches.
	 */
	static String [] nameToIndexTable = {"?", //0
			"?", //1
			"call", //2
			"?", //3
			"mode", //4
			"tx_pwr", //5
			"?", //6
			"rst_sent", //7
			"rst_rcvd", //8
			"?", //9
			"name", //10
			"qth", //11
			"comment"};//12

	// Convert ADIF month name to a 2-digit numerical month
	static String toNumericMonth(String ms){
		// Only three-character input is looked up, case-insensitively. For example "feb" gives i =
		// 1 and returns "02", and "OCT" gives i = 9 and returns "10". Any other input is printed
		// to the console and returned unchanged, so callers can end up with raw text inside a
		// date.
		if (ms.length() == 3){
			for (int i = 0; i < 12; i++){
				if (ms.equalsIgnoreCase(months[i])){
					// Indices 0 to 8 are months 1 to 9 and get a leading zero, so every matched
					// month is two digits wide.
					if (i < 9) 
						return "0"+new Integer(i+1).toString();
					else
						return new Integer(i+1).toString();
				}
			}
			// Second pass over the French names. Names shared with English, such as MAR or OCT,
			// have already matched in the first loop.
			for (int i = 0; i < 12; i++){
				if (ms.equalsIgnoreCase(monthsFR[i])){
					if (i < 9) 
						return "0"+new Integer(i+1).toString();
					else
						return new Integer(i+1).toString();
				}
			}
		}
		// Fallback for unknown or wrongly sized month text: the input is echoed unchanged after a
		// console message.
		System.out.println(Messages.getString("ADIF_ExportImport.27") +ms);
		return ms;
	}
	
	/**
	 * Expands a two-digit year using a pivot of 20: "95" becomes "1995" and "07" becomes "2007".
	 * "20" is first rewritten to "00", so it yields "2000". Four-digit years pass through, other
	 * lengths give "????", and non-numeric two-character input makes new Integer throw
	 * NumberFormatException to the caller.
	 */
	static String toLongYear(String year){
		if (year.equals("20"))
			year = "00";
		if (year.length() == 2){
			if (new Integer(year).intValue() > 20)
				return "19"+year;
			else
				return "20"+year;
		}
		else if (year.length() == 4)
			return year;
		else
			return "????";
	}
	
	/**
	 * Turns a date into the display form selected by MainLogFrame.dateFormat: 1 for dd.mm.yyyy, 0
	 * for yyyy-mm-dd, 2 for mm/dd/yyyy. Null or values under eight characters come back unchanged,
	 * as does any unknown format code.
	 */
	static String convertDate(String d){
		if ((d == null) || (d.length() < 8))
			return d;
		if (MainLogFrame.dateFormat == 1){
			// A separator already at the position the target format uses means the date is in that
			// form, so it is returned without conversion.
			if (d.charAt(2) == '.')
				return d;
			return dateToEuro(d);
		}
		if (MainLogFrame.dateFormat == 0){
			if (d.charAt(4) == '-')
				return d;
			return dateToInt(d);
		}
		if (MainLogFrame.dateFormat == 2){
			if (d.charAt(2) == '/')
				return d;
			return dateToUS(d);
		}
		return d;
	}
	
	/**
	 * Recognised inputs are US "03/15/2012", ISO "2012-03-15", compact "20120315" (which gives
	 * "15.03.2012"), "15 MAR 12" or "15 MAR 2012", and the single-digit-day forms "5 MAR 12" or "5
	 * MAR 2012", whose day is padded to "05". The space check on the compact branch keeps
	 * eight-character spaced dates out of it. Anything else is returned as is.
	 */
	static String dateToEuro(String d){
//		From ADIF to string
		if ((d.length() == 10) && (d.charAt(2) == '/'))
			return 	d.substring(3,5)+"."+d.substring(0,2)+"."+d.substring(6);
		else if ((d.length() == 10) && (d.charAt(4) == '-'))
			return 	d.substring(8)+"."+d.substring(5, 7)+"."+d.substring(0,4);
		else if ((d.length() == 8) && (d.indexOf(' ') < 0) && (d.charAt(2) != '.'))
			return 	d.substring(6)+"."+d.substring(4, 6)+"."+d.substring(0,4);
		else if (((d.length() == 9) || (d.length() == 11)) && (d.charAt(2) == ' ') && (d.charAt(6) == ' '))
			return d.substring(0,2)+"."+toNumericMonth(d.substring(3,6))+"."+toLongYear(d.substring(7));
		else if (((d.length() == 8) || (d.length() == 10)) && (d.charAt(1) == ' ') && (d.charAt(5) == ' '))
			return "0"+d.substring(0,1)+"."+toNumericMonth(d.substring(2,5))+"."+toLongYear(d.substring(6));
		else
			return d;
	}
	
	/**
	 * Same input forms as dateToEuro, rearranged month-first: "15.03.2012" and "20120315" both
	 * become "03/15/2012", and "5 MAR 2012" becomes "03/05/2012". Unrecognised text is returned
	 * unchanged.
	 */
	static String dateToUS(String d){
//		From ADIF to string
		if ((d.length() == 10) && (d.charAt(2) == '.'))
			return 	d.substring(3,5)+"/"+d.substring(0,2)+"/"+d.substring(6);
		else if ((d.length() == 10) && (d.charAt(4) == '-'))
			return 	d.substring(5,7)+"/"+d.substring(8)+"/"+d.substring(0,4);
		else if ((d.length() == 8) && (d.indexOf(' ') < 0) && (d.charAt(2) != '/'))
			return 	d.substring(4, 6)+"/"+d.substring(6)+"/"+d.substring(0,4);
		else if (((d.length() == 9) || (d.length() == 11)) && (d.charAt(2) == ' ') && (d.charAt(6) == ' '))
			return toNumericMonth(d.substring(3,6))+"/"+d.substring(0,2)+"/"+toLongYear(d.substring(7));
		else if (((d.length() == 8) || (d.length() == 10)) && (d.charAt(1) == ' ') && (d.charAt(5) == ' '))
			return toNumericMonth(d.substring(2,5))+"/"+"0"+d.substring(0,1)+"/"+toLongYear(d.substring(6));
		else
			return d;
	}
	
	/**
	 * Converts a UI date to the ADIF yyyymmdd form: "15.03.2012", "03/15/2012" and "2012-03-15"
	 * all give "20120315". An eight-character compact date matches no branch and is returned
	 * unchanged, which is already the ADIF form. writeQsoDate depends on the result being eight
	 * characters.
	 */
	static String dateToADIF(String d){
//		From UI to ADIF
		if ((d.length() == 10) && (d.charAt(2) == '.'))
			return d.substring(6)+d.substring(3,5)+d.substring(0,2);
		else if ((d.length() == 10) && (d.charAt(2) == '/'))
			return d.substring(6)+d.substring(0, 2)+d.substring(3,5);
		else if ((d.length() == 10) && (d.charAt(4) == '-'))
			return d.substring(0,4)+d.substring(5, 7)+d.substring(8);
		else if (((d.length() == 9) || (d.length() == 11)) && (d.charAt(2) == ' ') && (d.charAt(6) == ' '))
			return toLongYear(d.substring(7))+toNumericMonth(d.substring(3,6))+d.substring(0,2);
		else if (((d.length() == 8) || (d.length() == 10)) && (d.charAt(1) == ' ') && (d.charAt(5) == ' '))
			return toLongYear(d.substring(6))+toNumericMonth(d.substring(2,5))+"0"+d.substring(0,1);
		else
			return d;
	}
	
	/**
	 * Converts to ISO yyyy-mm-dd. "20120315" gives "2012-03-15", and "5 MAR 12" gives "2012-03-05"
	 * through toLongYear and toNumericMonth.
	 */
	static String dateToInt(String d){
//		From ADIF to string
		if ((d.length() == 10) && (d.charAt(2) == '.'))
			return d.substring(6)+"-"+d.substring(3,5)+"-"+d.substring(0,2);
		else if ((d.length() == 10) && (d.charAt(2) == '/'))
			return d.substring(6)+"-"+d.substring(0, 2)+"-"+d.substring(3,5);
		else if ((d.length() == 8) && (d.indexOf(' ') < 0) && (d.charAt(4) != '-'))
			return d.substring(0, 4)+"-"+d.substring(4, 6)+"-"+d.substring(6);
		else if (((d.length() == 9) || (d.length() == 11)) && (d.charAt(2) == ' ') && (d.charAt(6) == ' '))
			return toLongYear(d.substring(7))+"-"+toNumericMonth(d.substring(3,6))+"-"+d.substring(0,2);
		else if (((d.length() == 8) || (d.length() == 10)) && (d.charAt(1) == ' ') && (d.charAt(5) == ' '))
			return toLongYear(d.substring(6))+"-"+toNumericMonth(d.substring(2,5))+"-0"+d.substring(0,1);
		else
			return d;
	}
	
	/**
	 * The tag always declares length 8 and type d, so the value must come back from dateToADIF as
	 * exactly eight characters. Null dates are skipped. The trailing space separates this field
	 * from the next one.
	 */
	private void writeQsoDate(String d) throws IOException{
		if (d == null)
			return;
		out.writeBytes( "<qso_date:8:d>"+ dateToADIF(d) + " ");
	}
	
	/**
	 * After timeToADIF, "12:34" is written as "<time_on:4>1234". Times that are neither five nor
	 * eight characters become empty and no tag is written.
	 */
	private void writeTime(String fName, String t) throws IOException{
		if (t == null)
			return;
		t = timeToADIF(t);
		if (t.length() > 0)
			out.writeBytes( "<"+fName+":"+t.length()+">"+t + " ");
	}
	
	/**
	 * Writes an RST field, splitting off a trailing serial number when the value ends in a space
	 * and three digits and is longer than five characters. For example "599 001" becomes
	 * "<rst_sent:3>599" followed by "<stx:1:n>1". The split tags get no trailing space; any other
	 * value is written whole with a space.
	 */
	private void writeRst(String fName, String r) throws IOException{
		String s;
		
		if (r == null)
			return;
		int l = r.length();
		if ((l > 5) && (r.charAt(l - 4) == ' ') &&
				(r.charAt(l - 3) >= '0') && (r.charAt(l - 3) <= '9') &&
				(r.charAt(l - 2) >= '0') && (r.charAt(l - 2) <= '9') &&
				(r.charAt(l - 1) >= '0') && (r.charAt(l - 1) <= '9')){
				// Length 4 is removed for the space and the three serial digits, so only the
				// report before them is written under the RST tag.
				out.writeBytes("<"+fName+":"+(r.length() - 4)+">"+r.substring(0, l - 4));
				// The three digits are read as a number, which drops leading zeros: "001" gives 1
				// and "045" gives 45. The digit count below then matches what the number prints
				// as.
				int intRst = 100 * (r.charAt(l - 3) - '0') +
				10 * (r.charAt(l - 2) - '0') +
				r.charAt(l - 1) - '0';
				// Serials on sent reports go to stx and all others to srx, which are the tags
				// importFile reads back into columns 3 and 4.
				if (fName.equals("rst_sent")){
					s = "stx";
				}
				else{
					s = "srx";
				}
				int digits;
				if (intRst >= 100)
					digits = 3;
				else if (intRst >= 10)
					digits = 2;
				else
					digits = 1;
				out.writeBytes( "<"+s+":"+digits+":n>"+intRst);
		}
		else
			out.writeBytes( "<"+fName+":"+r.length()+">"+r+" ");
	}
	
	/**
	 * Null and empty values produce nothing. DataOutput.writeBytes keeps only the low eight bits
	 * of each char, so the declared length, counted in chars, equals the bytes written.
	 */
	private void writeField(String fName, String v) throws IOException{
		if (v != null){
			if (v.length() > 0)
				out.writeBytes( "<"+fName+":"+v.length()+">"+v+" ");
		}
	}
	
	private void writeLineBreak() throws IOException{
		out.writeBytes("\r\n");
	}
	
	/**
	 * Ends a record. importFile recognises a token equal to "eor" as the record boundary.
	 */
	private void writeEor() throws IOException{
		out.writeBytes("<eor>\r\n");
	}
	
	/**
	 * Writes additional column fieldNr under its adifNames tag. Empty values, "N", "?", columns
	 * past the table and columns named "?" are skipped. A single space is written in every case,
	 * so for a skipped "N" flag only " " reaches the file.
	 */
	private void writeCheckBoxField(int fieldNr, String value) throws IOException{
		if ((value != null) && (value.length() > 0) && !value.equals("N") &&
				!value.equals("?") &&
				(fieldNr < adifNames.length) && !adifNames[fieldNr].equals("?")){
				out.writeBytes( "<"+adifNames[fieldNr]+":"+value.length()+">"+value+" ");
		}
		out.writeByte(' ');
	}
	
	/**
	 * Used for multi-line text columns. The value goes through addNl before its length is taken,
	 * so the declared length matches the bytes written; importFile reassembles such values across
	 * lines and applies removeNl.
	 */
	private void writeLongField(int fieldNr, String v) throws IOException{
		v = MainLogFrame.mainLogFrame.addNl(v);
		
		// The tag is written only for a non-empty value of a named column, but the body loop below
		// runs whatever the outcome of this check.
		if ((v != null) && (v.length() > 0) && (fieldNr < adifNames.length)){
			out.writeBytes( "<"+adifNames[fieldNr]+":"+v.length()+">");
		}
		int len = v.length();
		for (int i = 0; i < len; i++){
			// Each char is written as one byte, the low eight bits, matching the char count used
			// in the tag.
			out.writeByte(v.charAt(i));
		}
		out.writeByte(' ');
	}
	
	/**
	 * Looks up an exact string in the frequency table and returns the band at the same index in
	 * the parallel band table. For example "14" is index 7 and gives "20M", and "1,8" is index 17
	 * and gives "160M". With no match, i ends at the frequency table's length, which is the band
	 * table's last index, so the result is "???".
	 */
	static String frqToBand(String s){
		int i = 0;
		while ((i < frqs.length) && !s.equals(frqs[i]))
			i++;
		return bands[i];
	}
	
	/**
	 * Removes colons by position and assumes the "hh:mm" or "hh:mm:ss" layout: "12:34" gives
	 * "1234" and "12:34:56" gives "123456". Other lengths return "", which writeTime treats as
	 * "write nothing".
	 */
	static String timeToADIF(String time){
		if (time.length() == 5)
			return time.substring(0, 2) + time.substring(3,5);
		else if (time.length() == 8)
			return time.substring(0, 2) + time.substring(3,5) + time.substring(6);
		else
			return "";
	}
	
	/**
	 * Maps a numeric frequency to the frequency-table key of its band, so that frqToBand and the
	 * band column can use it. The first block reads the value as MHz and the second as kHz: 14.074
	 * and 14074 both return "14". Ranges are tried in order and the first match wins. A value
	 * outside every range returns "".
	 */
	static String normalizeFrequency(float systemFrequency){

		if ((systemFrequency >= 0.136F)
				&& (systemFrequency <= 0.137F))
			return "0.136";
		else if ((systemFrequency >= 0.501F)
				&& (systemFrequency <= 0.504F))
			return "0.501";
		else if ((systemFrequency >= 1.8F)
				&& (systemFrequency <= 2.0F))
			return "1.8";
		else if ((systemFrequency >= 3.5F)
				&& (systemFrequency <= 4.0F))
			return "3.5";
		else if ((systemFrequency >= 5.25F)
				&& (systemFrequency <= 5.4F))
			return "5";
		else if ((systemFrequency >= 7.0F)
				&& (systemFrequency <= 7.3F))
			return "7";
		else if ((systemFrequency >= 10.1F)
				&& (systemFrequency <= 10.15F))
			return "10";
		else if ((systemFrequency >= 14.0F)
				&& (systemFrequency <= 14.35F))
			return "14";
		else if ((systemFrequency >= 18.068F)
				&& (systemFrequency <= 18.168F))
			return "18";
		else if ((systemFrequency >= 21.0F)
				&& (systemFrequency <= 21.45F))
			return "21";
		else if ((systemFrequency >= 24.89F)
				&& (systemFrequency <= 24.99F))
			return "24.5";
		else if ((systemFrequency >= 28.0F)
				&& (systemFrequency <= 29.7F))
			return "28";
		else if ((systemFrequency >= 50.0F)
				&& (systemFrequency <= 54.0F))
			return "50";
		else if ((systemFrequency >= 70F)
				&& (systemFrequency <= 80F))
			return "70";
		else if ((systemFrequency >= 144F)
				&& (systemFrequency <= 148F))
			return "144";
		else if ((systemFrequency >= 220F)
				&& (systemFrequency <= 225F))
			return "220";
		else if ((systemFrequency >= 420F)
				&& (systemFrequency <= 450F))
			return "432";
		else if ((systemFrequency >= 902F)
				&& (systemFrequency <= 928F))
			return "902";
		else if ((systemFrequency >= 1240F)
				&& (systemFrequency <= 1300F))
			return "1300";
		else if ((systemFrequency >= 2300F)
				&& (systemFrequency <= 2450F))
			return "2300";
		else if ((systemFrequency >= 3300F)
				&& (systemFrequency <= 3400F))
			return "3300";
		else if ((systemFrequency >= 5650F)
				&& (systemFrequency <= 5830F))
			return "5660";
		else if ((systemFrequency >= 10000F)
				&& (systemFrequency <= 10500F))
			return "10000";
		else if ((systemFrequency >= 24000F)
				&& (systemFrequency <= 24250F))
			return "24000";
		else if ((systemFrequency >= 47000F)
				&& (systemFrequency <= 47200F))
			return "47000";
		else if ((systemFrequency >= 75500F)
				&& (systemFrequency <= 76000F))
			return "75000";
		else if ((systemFrequency >= 119980F)
				&& (systemFrequency <= 120020F))
			return "120000";
		else if ((systemFrequency >= 142000F)
				&& (systemFrequency <= 149000F))
			return "142000";
		else if ((systemFrequency >= 241000F)
				&& (systemFrequency <= 250000F))
			return "241000";

		else if ((systemFrequency >= 136F)
						&& (systemFrequency <= 137F))
					return "0.136";
				else if ((systemFrequency >= 501F)
						&& (systemFrequency <= 504F))
					return "0.501";
		else if ((systemFrequency >= 1800F)
				&& (systemFrequency <= 2000F))
			return "1.8";
		else if ((systemFrequency >= 3500F)
				&& (systemFrequency <= 4000F))
			return "3.5";
		else if ((systemFrequency >= 5250F)
				&& (systemFrequency <= 5400F))
			return "5";
		else if ((systemFrequency >= 7000F)
				&& (systemFrequency <= 7300F))
			return "7";
		else if ((systemFrequency >= 14000F)
				&& (systemFrequency <= 14350F))
			return "14";
		else if ((systemFrequency >= 18068F)
				&& (systemFrequency <= 18168F))
			return "18";
		else if ((systemFrequency >= 21000F)
				&& (systemFrequency <= 21450F))
			return "21";
		else if ((systemFrequency >= 24890)
				&& (systemFrequency <= 24990F))
			return "24.5";
		else if ((systemFrequency >= 28000F)
				&& (systemFrequency <= 29700F))
			return "28";
		else if ((systemFrequency >= 50000F)
				&& (systemFrequency <= 54000F))
			return "50";
		else 
			return "";
	}

	/**
	 * Builds an ADIF position from hemisphere, degrees, minutes and seconds. For example
	 * "N","52","30","0" gives 52 + 30/60 = 52.5 and then "N052 30.000". The value is negated when
	 * Hem equals neg, and "" is returned when Hem is neither letter or any part fails to parse,
	 * null included, since any Exception is caught.
	 */
	String convertHemDegMinSecToAdif(String Hem, String Deg, String Min, String Sec, String pos, String neg){
		double latf;
		try {
			latf = new Double(Deg).doubleValue() + 
			new Double(Min).doubleValue()/60. + 
			new Double(Sec).doubleValue()/3600.;
			if (Hem.equals(neg))
				latf = -latf;
			else if (!Hem.equals(pos))
				return "";
			return toAdifPos(Double.toString(latf), pos, neg);
		} catch (Exception e) {
			return "";
		} 
	}
	
    /**
     * Entry point for export. It checks the log with Verify and lets the user abort when problems
     * are counted, then opens the header dialog. No file is written here:
     * headerDlg_okActionPerformed does the writing when the dialog's OK button is pressed.
     */
    public void exportFile(String fileName){
    	// A positive result is a problem count. The user must answer Yes to continue; any other
    	// answer returns before anything is opened.
    	int exportStatus = new Verify().check(false, true, true, false, true);
    	if ((exportStatus > 0) &&
    			JOptionPane.showConfirmDialog(MainLogFrame.mainLogFrame, Messages.getString("ADIF_ExportImport.291")+new Integer(exportStatus).toString() +
    					Messages.getString("ADIF_ExportImport.292"),
    			Messages.getString("ADIF_ExportImport.293"), 
    			JOptionPane.YES_NO_OPTION, 
    			JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION)
    		return;
    	exportPath = fileName;
		// Initial header text, shown in the dialog's top pane. The OK handler reads it back from
		// that pane and writes it above the options line.
		StringBuffer initialHeader = new StringBuffer("Exported by jLog (c)2012 N0CALL, V 5.4.5 according to ADIF <adif_ver:4>2.27\r\n<PROGRAMID:4>jLog\r\n"+
				"For jLog info:\r\n" +
				"  mailto:info@logbook.example\r\n"+
				"  http://logbook.example/\r\n");
		display = new ADIFdisplay(MainLogFrame.mainLogFrame, "Exported ADIF Header", true);
		Dimension dialogSize = display.getPreferredSize();
		Dimension frameSize = MainLogFrame.mainLogFrame.getSize();
		Point loc = MainLogFrame.mainLogFrame.getLocation();
		// Centres the dialog on the main frame: the frame origin plus half the difference between
		// frame and dialog sizes on each axis.
		display.setLocation((frameSize.width - dialogSize.width) / 2 + loc.x, (frameSize.height - dialogSize.height) / 2 + loc.y);
		display.okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				headerDlg_okActionPerformed(e);
			}
		});
		// The pane is made editable only long enough to set its text and caret, then locked again,
		// so the exported header is this initial text.
		display.topTextPane.setEnabled(true); 
		display.topTextPane.setEditable(true);
		display.topTextPane.setPreferredSize(new Dimension(200, 65));
		display.topTextPane.setText(initialHeader.toString());
		display.topTextPane.setCaretPosition(0);
		display.topTextPane.setEditable(false);
		// The QSL source radio buttons matter only on import, where importFile reads them, so they
		// are disabled for export.
		display.paperRadioButton.setEnabled(false);
		display.eqslRadioButton.setEnabled(false);
		display.lotwRadioButton.setEnabled(false);
		display.setVisible(true);
	}
	
    /**
     * Writes the export file from the dialog's choices: a header ending in <eoh>, then for each
     * chosen row the fixed columns, additional columns and, in ADIF2 mode, the station profile
     * fields. Each record ends with <eor>. Any exception ends the export with an error dialog.
     */
    void headerDlg_okActionPerformed(ActionEvent event){
		String s;
		String adif1Opt = "";
		String adif2Opt = "";

//		Save the first text field values until the dialog is disposed.
		String userTop = display.topTextPane.getText();
		String userBottom = display.optionalEditorPane.getText();
		// Option flags: adif1 allows the nonstandard dok/obl/jcc/jcg tags, adif2 allows the newer
		// tags and profile fields, and the others choose comment output, selected rows only,
		// queued rows only, frequency output, skipping placeholder calls and stripping /QRP.
		boolean adif1 = display.nonStdCheckBox.isSelected();
		boolean adif2 = display.adif2CheckBox.isSelected();
		boolean comment = display.remarksCheckBox.isSelected();
		boolean selection = display.selectionCheckBox.isSelected();
		boolean eqsl = display.queueCheckBox.isSelected();
		boolean frequency = display.freqCheckBox.isSelected();
		boolean noCQ = display.ignoreCqCheckBox.isSelected();
		boolean noQRP = display.stripQrpCheckBox.isSelected();
		String allOptions = "";
		// Builds an optional note line. With both boxes ticked it becomes the ADIF1 text, a comma
		// and the ADIF2 text, ending in CRLF; with neither ticked nothing is added.
		if (adif1)
			adif1Opt = "  Proposed ADIF1 Extensions may be included ";
		if (adif2)
			adif2Opt = "  ADIF2 is used ";
		if (adif1)
			allOptions = adif1Opt;
		if (adif2){
			if (allOptions.length() > 0)
				allOptions += ',';
			allOptions += adif2Opt;
		}
		if (allOptions.length() > 0)
			allOptions += "\r\n";
		
		display.optionalEditorPane.setEditable(true);
		display.optionalLabel.setEnabled(true);
		// The dialog is disposed only after every control value has been copied into locals above.
		display.dispose();
		
		OutputStream fOut = null;
		try{
			fOut = new FileOutputStream(exportPath);
			BufferedOutputStream bOut = new BufferedOutputStream(fOut, 2048);
			out = new DataOutputStream(bOut);
			// Header layout: the user's top text, the options line, the optional bottom text, then
			// <eoh> and a blank line.
			out.writeBytes(userTop + allOptions  + userBottom+"<eoh>\r\n\r\n");
			int[] queued;
			int nQueued, nSelected, i;
			nQueued = MainLogFrame.mainTableModel.getRowCount();
			// Three row sets are possible: the table selection, queued rows only (flag in
			// additional column 70), or all rows. Each list holds view row indices, which the
			// writing loop converts to model rows, so the order follows the table view.
			if (!selection){
				if (eqsl){
					queued = new int[nQueued];
					i = 0;
					for (int j = 0; j < nQueued; j++){
						int k = MainLogFrame.mainLogFrame.convertViewRowToModelRow(j);
						// The queued flag is read from the model row, but view index j is stored,
						// because the loop below converts every entry from view to model again.
						s = MainLogFrame.mainTableModel.getAdditional(k, 70);
						if (s.equalsIgnoreCase("Y") || s.equals("true"))
							queued[i++] = j;
					}
					// Only the first nSelected entries of queued are filled and used; the rest of
					// the array stays zero.
					nSelected = i;
				}
				else{
					queued = new int[nQueued];
					for (i = 0; i < nQueued; i++)
						queued[i] = i;
					nSelected = nQueued;
				}
			}
			else{
				queued = MainLogFrame.mainTable.getSelectedRows();
				nSelected = queued.length;
			}
			for (i = 0; i < nSelected; i++){
				int j = MainLogFrame.mainLogFrame.convertViewRowToModelRow(queued[i]);
				String call = (String)MainLogFrame.mainTableModel.getValueAt(j , 2); // CALL

				// "X/QRP" becomes "X"; the check is case-insensitive.
				if (noQRP && call.toUpperCase().endsWith("/QRP"))
					call = call.substring(0, call.length() - 4);

				// Placeholder entries such as CQ or TEST are skipped entirely when that option is
				// ticked. The same four words are excluded from the country lookup on import.
				if (noCQ && (call.equalsIgnoreCase("CQ") || call.equalsIgnoreCase("APRS") || call.equalsIgnoreCase("TEST") || call.equalsIgnoreCase("CLOSE")))
					continue;

				// Date and start time open each record on their own line; a missing date or time
				// is skipped by its writer.
				writeQsoDate((String)MainLogFrame.mainTableModel.getValueAt(j , 0)); //DATE
				writeTime("time_on", (String)MainLogFrame.mainTableModel.getValueAt(j , 1)); // TIME

				writeLineBreak();

				writeField("call", call); // CALL
				// The band column stores a frequency-table key such as "14", which frqToBand turns
				// into the ADIF band name "20M".
				writeField("band",frqToBand((String)MainLogFrame.mainTableModel.getValueAt(j , 3))); // FRQ
				writeField("mode", (String)MainLogFrame.mainTableModel.getValueAt(j , 4)); // MODE
				writeField("tx_pwr", (String)MainLogFrame.mainTableModel.getValueAt(j , 5)); // TX
				// Writes the row's profile id, which importFile stores back into column 6.
				writeField("app_jlog_config_id", (String)MainLogFrame.mainTableModel.getValueAt(j , 6)); // CONFIG ID

				writeLineBreak();

				// RST columns may carry a trailing serial number, which writeRst splits into stx
				// or srx tags.
				writeRst("rst_sent", (String)MainLogFrame.mainTableModel.getValueAt(j , 7)); // RST SENT
				writeRst("rst_rcvd", (String)MainLogFrame.mainTableModel.getValueAt(j , 8)); // RST RCVD

				writeTime("time_off", (String)MainLogFrame.mainTableModel.getValueAt(j , 9)); // TIME OFF
				writeField("name", (String)MainLogFrame.mainTableModel.getValueAt(j , 10)); // NAME
				writeField("qth", (String)MainLogFrame.mainTableModel.getValueAt(j , 11)); // QTH
				
				writeLineBreak();
				
				if (comment){
					writeField("comment", (String)MainLogFrame.mainTableModel.getValueAt(j , 12)); // COMMENT
					writeLineBreak();
				}

				// Walks additional columns 0 to 102. Non-empty values are dispatched by column; an
				// empty column 12 falls back to the band column. Columns without an ADIF name are
				// skipped inside writeCheckBoxField.
				for (int k = 0; k < 103; k++){
					s = MainLogFrame.mainTableModel.getAdditional(j , k);
					if ((s != null) && (s.length() > 0)){
						switch (k){
							// Free-text columns that may contain line breaks go through
							// writeLongField and get their own line.
							case 29: // address
							case 30: // notes
							case 25: // qslmsg
							case 51: // rig
								writeLongField(k, s); // Special fix for these fields.
								writeLineBreak();
								break;
							case 0: // qsl_sent
							case 1: // qsl_rcvd
								// Sent and received flags are reduced to Y or N: "Y" or anything
								// Boolean reads as true, such as "TRUE", becomes Y. N is then
								// dropped by writeCheckBoxField, so only Y flags appear.
								if (s.equals("Y") || new Boolean(s).booleanValue())
									s = "Y";
								else
									s = "N";
								writeCheckBoxField(k, s); // 0: qslsent 1: qslrcvd
								break;
							case 43: // eqsl qsl sent
							case 44: // eqsl qsl rcvd
							case 47: // lotw qsl sent
							case 48: // lotw qsl rcvd
							case 70: // app_jlog_queued
								// eQSL, LoTW and queued flags map "true" and "false" to Y and N;
								// other text passes through unchanged. They are written only in
								// ADIF2 mode.
								if (s.equalsIgnoreCase("true"))
									s = "Y";
								else if (s.equalsIgnoreCase("false"))
									s = "N";
								if (adif2){
									writeCheckBoxField(k, s);
								}
								break;
							case 14: // state
								writeCheckBoxField(k, s); // state
								break;
								
							case 16: // county
								String state = MainLogFrame.mainTableModel.getAdditional(j , 14);
								// The county tag carries "state,county", for example "ST,Name".
								// importFile splits it at the comma and fills the state column
								// from the first part when that column is empty.
								writeCheckBoxField(k, (state == null ? "" : state)+","+s);
								break;
								
							case 20: // qslrdate
							case 21: // qslsdate
								// QSL dates are stored in display form and converted to yyyymmdd
								// for the file.
								writeCheckBoxField(k, dateToADIF(s)); // qsl-date
								break;
								
							case 36: // band_rx
								if (adif2){ // CheckBox
									// The RX band column holds a frequency-table key, written as a
									// band name. With the frequency option on and no stored RX
									// frequency, the same key is also written as freq_rx, for
									// example "<freq_rx:2>14".
									writeCheckBoxField(k, frqToBand(s));
									if (frequency){
										String freq_rx = MainLogFrame.mainTableModel.getAdditional(j , 76); // freq_rx
										// skip if freq_rx exists
										if ((freq_rx == null) || (freq_rx.length() == 0))
											out.writeBytes("<freq_rx:"+ s.length()+">"+ s + " ");
									}
								}
								break;
							case 38: // swl
							case 39: // qso complete
								if (adif2){
									writeCheckBoxField(k, s); 
								}
								break;

							case 41: // lat
								// Latitude and longitude are stored as signed decimal degrees and
								// converted to the "N052 30.000" form. writeCheckBoxField writes
								// them under the lat and lon names in adifNames.
								s = toAdifPos(s, "N", "S");
								if (s.length() > 0)
									writeCheckBoxField(k, s); // NB! This is a CheckBoxField!
								break;
							case 42: // lon
								s = toAdifPos(s, "E", "W");
								if (s.length() > 0)
									writeCheckBoxField(k, s); // NB! This is a CheckBoxField!
								break;
							case 37: // c_qsl_config
								if (adif2){
									// Column 37 is a bit set: 0x04 yields the QRP tag and 0x02 the
									// net tag. A non-numeric value counts as 0 and writes neither.
									// importFile sets the same bits when reading those tags.
									int c_qsl_config = 0;
									try{
										c_qsl_config = new Integer(s).intValue();
									}
									catch(Exception e1){;}
									if ((c_qsl_config & 0x04) > 0)
										out.writeBytes("<app_jlog_qrp:1>Y ");

									if ((c_qsl_config & 0x02) > 0)
										out.writeBytes("<app_jlog_net:1>Y ");
								}
								break;

							case 32: // dok
							case 33: // OBL
							case 34: // JCC
							case 35: // JCG
								// Without the nonstandard option these four columns are dropped;
								// with it, execution falls through to the generic writer below.
								if (!adif1)
									break;
							default:
								writeCheckBoxField(k, s);
								break;
						}
					}
					else if (k == 12){ // no freq stored, use the frequency of the band column
						// With no stored frequency, the band column's key is written as the freq
						// tag when the frequency option is on, for example "<freq:2>14".
						s = (String)MainLogFrame.mainTableModel.getValueAt(j , 3);
						if (frequency)
							writeCheckBoxField(k, s);
					}
				}

				// The row's profile id in column 6 is looked up in column 0 of the profile table.
				// If no row matches, c ends equal to nConfigs and no profile fields are written.
				s = MainLogFrame.mainTableModel.getValueAt(j , 6).toString(); // get config_id
				if (s.length() > 0){ // Get info from profile
					int nConfigs = Profile.configTableModel.getRowCount();
					int c;
					for (c = 0; c < nConfigs; c++)
						if (Profile.configTableModel.getValueAt(c, 0).equals(s))
							break;
					//	Write all the config fields
					if (adif2 && (c < nConfigs)){
						writeLineBreak();
						s = Profile.configTableModel.getAdditional(c, 0);
						if (s.length() > 0)
							writeField("my_name", s);
						s = Profile.configTableModel.getAdditional(c, 1);
						if (s.length() > 0)
							writeField("my_street", s);
						s = Profile.configTableModel.getValueAt(c, 4).toString();
						if (s.length() > 0)
							writeField("my_city", s);
						s = Profile.configTableModel.getAdditional(c, 2);
						if (s.length() > 0)
							writeField("my_postal_code", s);

						writeLineBreak();
						s = Profile.configTableModel.getValueAt(c, 5).toString();
						if (s.length() > 0)
							writeField("my_state", s);
						s = Profile.configTableModel.getValueAt(c, 6).toString();
						if (s.length() > 0)
							writeField("my_cnty", s);
						s = Profile.configTableModel.getAdditional(c, 3);
						if (s.length() > 0)
							writeField("my_cq_zone", s);
						s = Profile.configTableModel.getAdditional(c, 4);
						if (s.length() > 0)
							writeField("my_itu_zone", s);

						writeLineBreak();
						s = Profile.configTableModel.getValueAt(c, 7).toString();
						// The IOTA value is cut to six characters, so "EU-005 extra" becomes
						// "EU-005".
						if (s.length() > 6)
							s = s.substring(0, 6);
						if (s.length() > 0)
							writeField("my_iota", s);
						s = Profile.configTableModel.getValueAt(c, 3).toString();
						if (s.length() > 0)
							writeField("my_gridsquare", s);
						
						// Latitude parts are in profile additional columns 5 to 8 (hemisphere,
						// degrees, minutes, seconds) and longitude parts in 9 to 12.
						s = convertHemDegMinSecToAdif(Profile.configTableModel.getAdditional(c, 5),
								Profile.configTableModel.getAdditional(c, 6),
								Profile.configTableModel.getAdditional(c, 7),
								Profile.configTableModel.getAdditional(c, 8), "N", "S");
						if (s.length() > 0)
							writeField("my_lat", s);
						
						// Passing "W" as the positive letter only changes the internal sign: the
						// letter written always equals the stored hemisphere, so a profile with
						// "E" still yields an "E..." position.
						s = convertHemDegMinSecToAdif(Profile.configTableModel.getAdditional(c, 9),
								Profile.configTableModel.getAdditional(c, 10),
								Profile.configTableModel.getAdditional(c, 11),
								Profile.configTableModel.getAdditional(c, 12), "W", "E");
						if (s.length() > 0)
							writeField("my_lon", s);

						s = Profile.configTableModel.getValueAt(c, 2).toString();
						if (s.length() > 0)
							writeField("my_rig", s);
						s = Profile.configTableModel.getAdditional(c, 13);
						if (s.length() > 0)
							writeField("my_country", s);

						s = Profile.configTableModel.getValueAt(c, 1).toString();
						if (s.length() > 0)
							writeField("station_callsign", s);
						s = Profile.configTableModel.getValueAt(c, 8).toString();
						if (s.length() > 0)
							writeField("operator", s);
						s = Profile.configTableModel.getAdditional(c, 21).toString();
						if (s.length() > 0)
							writeField("owner_callsign", s);
						
						writeLineBreak();
						s = Profile.configTableModel.getAdditional(c, 14);
						if (s.length() > 0)
							writeField("app_jlog_my_email", s);
						s = Profile.configTableModel.getAdditional(c, 19);
						if (s.length() > 0)
							writeField("app_jlog_my_config", s);
						s = Profile.configTableModel.getValueAt(c, 0).toString();
						if (s.length() > 0)
							writeField("app_jlog_my_config_id", s);

						writeLineBreak();
						s = Profile.configTableModel.getAdditional(c, 22);
						if (s.length() > 0)
							writeField("my_iota_island_id", s);
						s = Profile.configTableModel.getAdditional(c, 23);
						if (s.length() > 0)
							writeField("my_sig", s);
						s = Profile.configTableModel.getAdditional(c, 24);
						if (s.length() > 0)
							writeField("my_sig_info", s);
					}
				}

				
				// Ends the record. A blank line follows so records stay visually separate.
				writeEor(); // <eor>

				writeLineBreak();
			}
			
			// The buffer must be flushed, or the last up to 2048 bytes would never reach the file.
			bOut.flush();
			bOut.close();
			fOut.close();
		} catch (Exception e) {
			System.out.println();
			e.printStackTrace();
			if (fOut != null){
				try {
					fOut.close();
				} catch (IOException e1) {;}
			}
			JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, e.toString(),
					Messages.getString("ADIF_ExportImport.293"), JOptionPane.ERROR_MESSAGE);
		}
    }

	/**
	 * Formats decimal degrees as hemisphere letter, three-digit degrees, a space and minutes to
	 * three decimals. For example "52.5" with "N","S" gives "N052 30.000" and "-0.5" gives "S000
	 * 30.000". An empty input returns "". Non-numeric input is treated as 0 and gives "N000
	 * 00.000".
	 */
	static String toAdifPos(String posString, String pos, String neg){
		if (posString.length() > 0){
			double m;
			int deg;
			
			try{
				m = new Double(posString).doubleValue();
			}
			catch (NumberFormatException e){
				m = 0.0;
			}
			StringBuffer pos_adif = new StringBuffer();
			if (m >= 0)
				pos_adif.append(pos);
			else
				pos_adif.append(neg);
			try{
				// The whole degrees come from truncating toward zero, so -0.5 gives 0. The sign is
				// carried by the letter chosen above.
				deg = new Double(posString).intValue();
			}
			catch (NumberFormatException e){
				deg = 0;
			}
			if (deg < 0)
				deg = -deg;
					
			// Pads the degrees to three digits: 7 becomes "007" and 52 becomes "052".
			if (deg < 100)
				pos_adif.append('0');
			if (deg < 10)
				pos_adif.append('0');
			pos_adif.append(deg);
			pos_adif.append(' ');
			if (m < 0)
				m = -m;
			// The fractional degree is turned into minutes and rounded half-up to three decimals
			// through BigDecimal. For example 52.123456 leaves 0.123456 × 60 = 7.40736, which
			// rounds to 7.407.
			m = new BigDecimal((m - deg) * 60).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
			if (m < 0)
				m = -m;
			int minutes = new Double(m).intValue();
			if (minutes < 0)
				minutes = -minutes;
			StringBuffer min = new StringBuffer();
			// The padding steps make the minutes text at least six characters before the cut: 5.0
			// goes "05.0" → "05.000" → "05.0000" → "05.000", and 12.345 goes "12.345" → "12.3450"
			// → "12.345".
			if (minutes < 10)
				min.append('0');
			min.append(m);
			if (min.length() == 4)
				min.append("00");
			if (min.length() == 5)
				min.append('0');
			min.append('0');
			
			pos_adif.append(min.toString().substring(0, 6));
			return pos_adif.toString();
		}
		else
			return "";
	}
	
	/**
	 * Returns the number between the first and second colon of a tag: "call:5" gives 5 and
	 * "qso_date:8:d" gives 8. An empty token or one without a colon gives 0. Non-digit text makes
	 * Integer.parseInt throw NumberFormatException, which importFile does not catch.
	 */
	static int parseToken(String token){
		if ((token == null) || (token.length() <= 0))
			return 0;
		else{
			int i, j;
			int l = token.length();
			for (i = 0; i < token.length(); i++){
				if (token.charAt(i) == ':')
					break;
			}
			if (i == token.length())
				return 0;
			else{
				i = i + 1;
			}
			for (j = i; j < l; j++){
				if (token.charAt(j) == ':')
					break;
			}
			return Integer.parseInt(token.substring(i, j));
		}
	}
	/**
	 * Returns the index of the first fixed-column name that the token starts with, or -1. Because
	 * matching is by prefix, "rst_rcvd:3" gives 8, and any tag that begins with one of these names
	 * lands in the same column.
	 */
	static int lookupType(String s){
		int i = 0;
		while ((i < nameToIndexTable.length) && !s.startsWith(nameToIndexTable[i]))
			i++;
		if (i < nameToIndexTable.length)
			return i;
		else
			return -1;
	}

	/**
	 * Combines two QSL route strings into their union over the letters B, D, E and M, always in
	 * that order: "ED" and "B" give "BDE". Repeated letters collapse and any other letter is
	 * dropped.
	 */
	static String mergeViaFields(String viaString, String qslVia){
		StringBuffer bothVia = new StringBuffer();
		if ((viaString.indexOf("B") >= 0) || (qslVia.indexOf("B") >= 0))
			bothVia.append("B");
		if ((viaString.indexOf("D") >= 0) || (qslVia.indexOf("D") >= 0))
			bothVia.append("D");
		if ((viaString.indexOf("E") >= 0) || (qslVia.indexOf("E") >= 0))
			bothVia.append("E");
		if ((viaString.indexOf("M") >= 0) || (qslVia.indexOf("M") >= 0))
			bothVia.append("M");
		return bothVia.toString();
	}
	/**
	 * Reads bytes up to the next CR or LF, each byte taken as one char, and returns them without
	 * the terminator. A CRLF pair therefore produces an empty string on the following call, which
	 * every caller skips. A zero byte is not appended. Null is returned only at end of stream with
	 * nothing read.
	 */
	String readLine() throws IOException{
		StringBuffer s = new StringBuffer();
		char c = 0;
		int nChar = 0;
		while ((nChar >= 0) && (c != '\n') && (c != '\r')){
			nChar = input.read();
			c = (char) nChar;
			if ((nChar > 0) && (c != '\n') && (c != '\r'))
				s.append(c);
		}
		if ((nChar < 0) && (s.length() == 0))
			return null;
		return s.toString();
	}
	
    /**
     * Imports QSOs from an ADIF file, appending rows from the current row count up to stopNr, and
     * writes diagnostics to an import log file. It returns false when a file cannot be opened or
     * an IOException occurs, and true otherwise.
     */
    public boolean importFile(String fromFile, int stopNr){
		String token, value, line, s;
		int fk, j, k, l, n, i;
		boolean lotw = false;
		StringBuffer logLine;
		StringBuffer header = new StringBuffer();
		boolean eqsl = false;
		int countDXB = 0;

		int countOther = 0;
		
		float fnr;
		if (fromFile == null)
			return false;

		InputStream fIn = null;
		OutputStream fOut = null;
		// open input stream reader
		try{
			String path = JLog.jlogUserHomePath;
			if (path.length() > 0)
				path += "/";
			// The log file sits in the user home path when one is set. out is pointed at it, so
			// every diagnostic below is written with out.writeBytes.
			fOut = new FileOutputStream(path+"import-log.txt");
			BufferedOutputStream bOut = new BufferedOutputStream(fOut, 2048);
			out = new DataOutputStream(bOut);
			fIn = new FileInputStream(fromFile);

			// open a buffered stream reader
			input = new BufferedInputStream(fIn, 2048);
			
			//	read header data
			boolean done = false;
			line = "";
			// Header loop. Each non-empty line is tokenized until an eoh tag appears; text before
			// "<eoh>" on that line is kept, and each earlier line is added to the header shown to
			// the user.
			while (!done){
				line = readLine();
				if (line == null)
					break;
				if (line.length() <= 0)
					continue;
				ADIF_Tokenizer headerToken = new ADIF_Tokenizer(line);
				token = headerToken.getNextToken();
				while (token.length() > 0){
					if (token.toLowerCase().startsWith("adif_ver")){
						fk = parseToken(token);
						// The version value is read but not used further.
						value = headerToken.getValue(fk);
					} else if (token.toLowerCase().startsWith("eoh")){
						if (line.length() > 5 && line.endsWith("<eoh>"))
							header.append(line.substring(0, line.length() - 5));
						done = true;
						break;
					}
					if (token.toUpperCase().indexOf("PROGRAMID:4") >= 0){
						// A program id of exactly four characters equal to LOTW asks the user
						// whether to route QSL flags and dates to the LoTW columns. Yes sets the
						// lotw mode used by the record loop.
						if ((headerToken.getValue(4).equalsIgnoreCase("LOTW")) && 
								(JOptionPane.showConfirmDialog(MainLogFrame.mainLogFrame,
										Messages.getString("ADIF_ExportImport.370"), Messages.getString("ADIF_ExportImport.371"),
										JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION))
							lotw = true;
					}
					token = headerToken.getNextToken();
				}
				if (!done){
					header.append(line);
					header.append("\n");
				}
			}

			//	display the header to the user
			ADIFdisplay headerDlg = new ADIFdisplay(MainLogFrame.mainLogFrame, Messages.getString("ADIF_ExportImport.375"), true);
			Dimension dialogSize = headerDlg.getPreferredSize();
			Dimension frameSize = MainLogFrame.mainLogFrame.getSize();
			Point loc = MainLogFrame.mainLogFrame.getLocation();
			headerDlg.setLocation((frameSize.width - dialogSize.width) / 2 + loc.x, (frameSize.height - dialogSize.height) / 2 + loc.y);
			headerDlg.topTextPane.setEditable(true);
			headerDlg.topTextPane.setEnabled(true);
			headerDlg.topTextPane.setEditable(true);
			headerDlg.topTextPane.setPreferredSize(new Dimension(380, 110));
			headerDlg.topTextPane.setText(header.toString());
			headerDlg.topTextPane.setCaretPosition(0);
			headerDlg.topTextPane.setEditable(false);
			headerDlg.optionalEditorPane.setEditable(false);
			headerDlg.optionalLabel.setEnabled(false);
			headerDlg.nonStdCheckBox.setEnabled(false);
			headerDlg.selectionCheckBox.setEnabled(false);
			headerDlg.remarksCheckBox.setEnabled(false);
			headerDlg.freqCheckBox.setEnabled(false);
			headerDlg.okButton.setText("");
			headerDlg.okButton.setPreferredSize(new Dimension(0, 0)); //hide
			headerDlg.cancelButton.setText(Messages.getString("ADIF_ExportImport.377"));
			headerDlg.setVisible(true);
			
			// Boolean columns are made editable for the whole import. They are switched back at
			// end of file and again in the finally block.
			MainLogFrame.mainTableModel.setBooleansEditable(true);
			
			// The dialog is modal; the import continues when it is closed.
			if (headerDlg.eqslRadioButton.isSelected())
				eqsl = true;
			// LoTW mode can come either from the header question or from the radio button. If both
			// modes end up set, LoTW wins, because every branch tests lotw first.
			if (headerDlg.lotwRadioButton.isSelected())
				lotw = true;

			// read the QSO data
			ADIF_Tokenizer logLineToken = null;
			// token carries over between records: after <eor> the rest of the same line is
			// tokenized at the end of each iteration, so several records on one line are read in
			// sequence.
			token = "";
			// l is the model row being filled, and each record gets a new row before its tags are
			// read. At end of file l is set to stopNr and the loop's update step makes it stopNr +
			// 1, so the final limit message appears only when stopNr rows were actually filled.
			for (l = MainLogFrame.mainTableModel.getRowCount(); l < stopNr; l++){
				String date = "";
				String call = "";
				String strCountry = "";
				String freq = "";
				String mode = "";
				configData = new ConfigData();
				String operator = "";

				MainLogFrame.mainTableModel.addRow();
				boolean endOfLine = false;
				while (!endOfLine){
					// Handles every tag of the current line. Each branch reads the value with
					// length k, which moves the tokenizer past it, so a branch that skips reading
					// leaves the value text to be tokenized next. The order of branches matters
					// because tests are by prefix: "qsl_sent_via" must come before "qsl_sent", and
					// "stx_string" before "stx".
					while (token.length() > 0){
						k = parseToken(token);
						fk = lookupType(token);
						if (fk >= 0){
							// The value is read at the declared length k; if that runs off the
							// line, k - 1 and then k + 1 are tried, and finally "" is used.
							try {
								value = logLineToken.getValue(k);
							}
							catch (StringIndexOutOfBoundsException e2){
								try {
									value = logLineToken.getValue(k - 1);
								}
								catch (StringIndexOutOfBoundsException e3){
									try {
										value = logLineToken.getValue(k + 1);
									}
									catch (StringIndexOutOfBoundsException e4){
										value = "";
									}
								}
							}
							if (fk == 2) //CALL
								call = value;
							else if (fk == 4){ // MODE
								// Modes are uppercased and common aliases mapped: USB, LSB, A3J
								// and J3E become SSB, and A1 becomes CW. An unknown mode is logged
								// and clears the local mode given to registerCountry, but the
								// value is still stored in column 4 below.
								value = value.toUpperCase();
								if (value.equals("USB") || value.equals("LSB") || value.equals("A3J") || value.equals("J3E"))
									value = "SSB"; 
								else if (value.equals("A1"))
									value = "CW";
								else if (value.equals("AMTOR"))
									value = "TOR";
								else if (value.equals("ASCII"))
									value = "ASCI";
								else if (value.equals("CLOVER"))
									value = "CLO";
								else if (value.equals("PACTOR"))
									value = "PAC";
								if (ModesKeeper.checkMode(value))
									mode = value;
								else{
									out.writeBytes(Messages.getString("ADIF_ExportImport.20")+value+"  "+line+"\r\n");
									mode = ""; // no info about mode
								}
							}
							
	                        MainLogFrame.mainTableModel.setValueAt(value, l, fk);		
						} else if (token.startsWith("qso_date")) {
							value = logLineToken.getValue(k);
							// Only an eight-character date is accepted; it is converted to the
							// display format and kept in date for the country lookup. Other
							// non-zero lengths are logged and leave column 0 untouched.
							if (k == 8) // demand full year
							{	
								date = value;
								date = convertDate(value);
								MainLogFrame.mainTableModel.setValueAt(date, l, 0); // date
							}
							else if (k > 0)
								out.writeBytes(Messages.getString("ADIF_ExportImport.21")+value+"  "+line+"\r\n");
						} else if (token.startsWith("time_on")) { // time-on
							value = logLineToken.getValue(k);
							String time = "";
							// "1234" becomes "12:34" and "123456" becomes "12:34:56"; any other
							// length stores an empty time.
							if (k == 4){
								time = value.substring(0, 2) + ":" + value.substring(2, 4);
							}
							else if (k == 6){
								time = value.substring(0, 2) + ":" + value.substring(2, 4) + ":" + value.substring(4, 6);
							}
							MainLogFrame.mainTableModel.setValueAt(time, l, 1);
						} else if (token.startsWith("time_off")) { // time-off
							value = logLineToken.getValue(k);
							String time = "";
							if (k == 4) {
								// An all-zero end time is treated as missing and stored as empty.
								if (!value.equals("0000"))
									time = value.substring(0, 2) + ":" + value.substring(2, 4);
							}
							else if (k == 6) {
								if (!value.equals("000000"))
									time = value.substring(0, 2) + ":" + value.substring(2, 4) + ":" + value.substring(4, 6);
							}
                                MainLogFrame.mainTableModel.setValueAt(time, l, 9);
                        } else if (token.startsWith("band:")) { // bandid
                        	// Band names are uppercased. A bare number gets "M" appended ("20"
                        	// becomes "20M") and a comma becomes a dot ("1,25CM" becomes
                        	// "1.25CM"). The matching frequency-table key goes into column 3, and
                        	// an unknown name is logged while freq keeps its earlier value, empty
                        	// unless set before in this record.
                        	value = logLineToken.getValue(k).toUpperCase();
                        	if (!value.endsWith("M")) { // Fix invalid band descriptors
                       			//try if it is possible to make a float from value and fix invalid value
                               	try {
                       				new Float(value).floatValue();
                       				value += "M";
                               	}
                               	catch (NumberFormatException e1){;}
                        	}
                       		if (value.indexOf(',') > 0)
                       			value = value.replace(',', '.');
                        	j = 0; // use band to find freq
                        	while ((j < bands.length) && !value.equalsIgnoreCase(bands[j])){
                        		j++;
                        	}
                        	if (j < frqs.length){
                        		freq = frqs[j];
                        	} else {
                        		out.writeBytes(Messages.getString("ADIF_ExportImport.430")+value+Messages.getString("ADIF_ExportImport.431")+line+"\r\n");
                        	}
                                MainLogFrame.mainTableModel.setValueAt(freq, l, 3);
                        } else if (token.startsWith("qsl_sent_via")){
                        	try {
                        		value = logLineToken.getValue(k); // letters
                        		// Route letters are merged with those already stored, so two via
                        		// tags on one record combine, for example "E" then "D" gives "DE".
                        		value = mergeViaFields(value, MainLogFrame.mainTableModel.getAdditional(l , 68));
                                MainLogFrame.mainTableModel.setAdditional(value, l, 68);
                         	}
                        	catch (StringIndexOutOfBoundsException e2){
                        		out.writeBytes(Messages.getString("ADIF_ExportImport.434")+token+Messages.getString("ADIF_ExportImport.26")+line+"\r\n");
                        	}
                        } else if (token.startsWith("qsl_rcvd_via")){
                        	try {
                        		value = logLineToken.getValue(k); // letters
                        		value = mergeViaFields(value, MainLogFrame.mainTableModel.getAdditional(l , 69));
                                MainLogFrame.mainTableModel.setAdditional(value, l, 69);
                         	}
                        	catch (StringIndexOutOfBoundsException e2){
                        		out.writeBytes(Messages.getString("ADIF_ExportImport.434")+token+Messages.getString("ADIF_ExportImport.26")+line+"\r\n");
                        	}
                        } else if (token.startsWith("qsl_sent")){
                        	// In LoTW or eQSL mode, Y, R or true sets the LoTW (47) or eQSL (43)
                        	// sent flag. Otherwise the value is read at the fixed length 1 and
                        	// only Y sets column 0.
                        	if (lotw){
                        		value = logLineToken.getValue(k);
                        		if (value.equalsIgnoreCase("Y") || value.equalsIgnoreCase("R") || value.equals("true"))
                                        MainLogFrame.mainTableModel.setAdditional("Y", l, 47); // lotw-qsl-sent
                        	}
                        	else if (eqsl){
                        		value = logLineToken.getValue(k);
                        		if (value.equalsIgnoreCase("Y") || value.equalsIgnoreCase("R") || value.equals("true"))
                                        MainLogFrame.mainTableModel.setAdditional("Y", l, 43); // eqsl-qsl-sent
                        	}
                        	else{ // QSL-Send
                        		value = logLineToken.getValue(1);
                        		if (value.equalsIgnoreCase("Y"))
                                        MainLogFrame.mainTableModel.setAdditional("Y", l, 0); // QSL-Send
                        	}
                        } else if (token.startsWith("qsl_rcvd")){
                        	if (lotw){
                        		value = logLineToken.getValue(k);
                        		if (value.equalsIgnoreCase("Y") || value.equalsIgnoreCase("R") || value.equals("true"))
                                        MainLogFrame.mainTableModel.setAdditional("Y", l, 48); // lotw-qsl-rcvd
                        	}
                        	else if (eqsl){
                        		value = logLineToken.getValue(k);
                        		if (value.equalsIgnoreCase("Y") || value.equalsIgnoreCase("R") || value.equals("true"))
                                        MainLogFrame.mainTableModel.setAdditional("Y", l, 44); // eqsl-qsl-rcvd
                        	}
                        	else{ // QSL-Receive
                        		value = logLineToken.getValue(1);
                        		if (value.equalsIgnoreCase("Y"))
                                        MainLogFrame.mainTableModel.setAdditional("Y", l, 1); // QSL-Receive
                        	}
                        } else if ((token.startsWith("dxccprefix")) || token.startsWith("dxcc_submit")) {
	                        out.writeBytes(Messages.getString("ADIF_ExportImport.465")+token+"\r\n");
	                        value = logLineToken.getValue(k);
                        } else if (token.startsWith("dxcc:")) { // country
							// strCountry keeps the raw entity number even when out of range; the
							// state handling and the end-of-record country step use it. Numbers 0
							// to 525 are stored in column 2, with the prefix from getPrefix in
							// column 102, or empty if that lookup throws.
							value = logLineToken.getValue(k);
							strCountry = value;
							Integer intCountry = new Integer(-1);
							try {
								intCountry = new Integer(value);
							} catch (Exception e1){;}
                        	if ((intCountry.intValue() >= 0) && (intCountry.intValue() <= 525)) {
                                MainLogFrame.mainTableModel.setAdditional(intCountry.toString(), l, 2); // DXCC
                                String prefix = "";
                                try{
                                	prefix = MainLogFrame.adif.getPrefix(intCountry);
                                }
                                catch(Exception e1){;}
                                MainLogFrame.mainTableModel.setAdditional(prefix, l, 102); // DXCC prefix
                        	}
                        	else{
	                        	out.writeBytes(Messages.getString("ADIF_ExportImport.468")+value+Messages.getString("ADIF_ExportImport.469")+"  "+line+"\r\n");
	                        }
						} else if (token.startsWith("app_jlog_config_id")) { // config ID
							value = logLineToken.getValue(k);
							if (value.length() > 0)
	                                MainLogFrame.mainTableModel.setValueAt(value, l, 6);
						} else if (token.startsWith("stx_string")) { // field
							value = logLineToken.getValue(k);
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 75); // STX-String
						} else if (token.startsWith("srx_string")) { // field
							value = logLineToken.getValue(k);
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 74); // SRX-String
						} else if (token.startsWith("stx")) { // field
							value = logLineToken.getValue(k);
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 3); // STX
						} else if (token.startsWith("srx")) { // field
							value = logLineToken.getValue(k);
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 4); // SRX
						} else if (token.startsWith("ituz")) { // Special
							value = logLineToken.getValue(k);
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 7); // ITUZ
						} else if (token.startsWith("cqz")) { // Special
							value = logLineToken.getValue(k);
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 8); // CQZ
                        } else if (token.startsWith("contest_id")) { // Special
                        	try {
                        		value = logLineToken.getValue(k);
                                MainLogFrame.mainTableModel.setAdditional(value, l, 9); // CID
                         	}
                        	catch (StringIndexOutOfBoundsException e2){
                        		out.writeBytes(Messages.getString("ADIF_ExportImport.479")+token+Messages.getString("ADIF_ExportImport.480")+line+"\r\n");
                        	}
						} else if (token.startsWith("pfx")) { // Prefix
	                        value = logLineToken.getValue(k).toUpperCase();
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 10); // prefix
                        } else if (token.startsWith("freq:")) { // Frq
                        	// "freq:" includes the colon so freq_rx reaches its own branch. The
                        	// value is stored as given, and only a failed float parse is logged.
                        	value = logLineToken.getValue(k); // MHz
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 12); // FRQ TX
	        				try {
	        					new Float(value).floatValue();
	        				}
	        				catch (Exception e1){
	                        	out.writeBytes(Messages.getString("ADIF_ExportImport.485")+token+Messages.getString("ADIF_ExportImport.486")+line+"\r\n");
	        				}        				
                        } else if (token.startsWith("rx_pwr")) { // received power
	                        value = logLineToken.getValue(k);
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 13); // RX Power
                        } else if (token.startsWith("state")) { // state
	                        value = logLineToken.getValue(k);
	                        // The entity comes from an earlier dxcc tag in the same record, or
	                        // else from a call and date lookup; placeholder calls are excluded.
	                        // State codes are normalised only for entities 1, 291, 6 and 110.
	                        int country = -1;
	                    	if (strCountry.length() > 0){
	                    		try {
	                    			country = new Integer(strCountry).intValue();
	                    		} catch (NumberFormatException e1){;}
	                    	}
	                    	else if ((call.length() > 0) && (date.length() > 0) &&
	                    		!call.equals("cq") && !call.equals("close") && !call.equals("aprs") &&
	                    		!call.equals("test")){
	                    		j = MainLogFrame.countryDb.getIndex(call, date);
	                    		country = MainLogFrame.adif.getIndexWithLookup(MainLogFrame.countryDb.getCountry(j), true, call, date);
	                    	}
	                    	if ((country == 1) || (country == 291) || (country == 6) || (country == 110)){ // countries with states
		                    	value = value.toUpperCase().trim();
		                    	// check if this is a sensible state
		                    	if (k != 2){
		                    		if (k > 3)
	        	                        value = MainLogFrame.countyModel.getLongState(value);
		                    		else if (k == 3){
		                    			if (value.equalsIgnoreCase("WIS"))
		                    				value = "WI";
		                    			else if (value.equalsIgnoreCase("FLA"))
		                    				value = "FL";
		                    			else
		                    				value = "?";
		                    		}
		                    		else
		                    			value = "?";
		                    	}
		                    	else{
		                    		if (value.equals("NB"))
		                    			value = "NE";
		                    	}
	                        	// GU and DC are stored but also noted in the import log.
	                        	if (value.equals("GU") || value.equals("DC")){ // log GU and DC
		            				out.writeBytes(Messages.getString("ADIF_ExportImport.485")+token+Messages.getString("ADIF_ExportImport.517")+line+"\r\n");
	                        	}
	                    	}
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 14); // STATE
                        } else if (token.startsWith("ve_prov")) { // prov
	                       // Old or long province abbreviations are mapped to current two-letter
	                       // codes, for example PQ to QC and PEI to PE. The result shares column
	                       // 14 with US states.
	                       value = logLineToken.getValue(k).toUpperCase();
	                       if (value.equalsIgnoreCase("PQ"))
	                    	   value = "QC";
	                       else if (value.equalsIgnoreCase("NWT"))
	                    	   value = "NW";
	                       else if (value.equalsIgnoreCase("NT"))
	                    	   value = "NW";
	                       else if (value.equalsIgnoreCase("NF"))
	                    	   value = "NL";
	                       else if (value.equalsIgnoreCase("LAB"))
	                    	   value = "NL";
	                       else if (value.equalsIgnoreCase("YUK"))
	                    	   value = "YT";
	                       else if (value.equalsIgnoreCase("PEI"))
	                    	   value = "PE";
		                   MainLogFrame.mainTableModel.setAdditional(value, l, 14); // PROV
                        } else if (token.startsWith("cnty")) { // county
							try {
		                    	value = logLineToken.getValue(k);
		                    	// A county value "ST,Name" is split at the comma. The state fills
		                    	// column 14 only when it is still empty, and the name is
		                    	// lowercased and looked up.
		                    	Tokenizer countyToken = new Tokenizer(value, ',', '\t');
		                    	String state = countyToken.getNextToken().toUpperCase();
		                    	if (MainLogFrame.mainTableModel.getAdditional(l , 14).length() == 0)
			                    	MainLogFrame.mainTableModel.setAdditional(state, l, 14); // STATE
		                    	String name = countyToken.getNextToken().toLowerCase();
		                    	String county = MainLogFrame.countyModel.convertCounty(name);
		                    	if (county.length() == 0){
		                    		try {
		                    			// If the name is not found, one spelling rewrite is tried
		                    			// (the first rule whose text occurs) and the lookup runs
		                    			// once more. For example "saint clair" becomes "st.
		                    			// clair".
		                    			if (name.indexOf("east ") >= 0)
		                    				name = name.replaceFirst("east ", "e. ");
			                    		else if (name.indexOf("west ") >= 0)
			                    			name = name.replaceFirst("west ", "w. ");
		                    			else if (name.indexOf("saint") >= 0)
		                    				name = name.replaceFirst("saint", "st.");
		                    			else if (name.indexOf("st ") >= 0)
		                    				name = name.replaceFirst("st ", "st. ");
		                    			else if (name.indexOf("de kalb") >= 0)
		                    				name = name.replaceFirst("de kalb", "dekalb");
		                    			else if (name.indexOf("de soto") >= 0)
		                    				name = name.replaceFirst("de soto", "desoto");
		                    			else if (name.indexOf("du page") >= 0)
		                    				name = name.replaceFirst("du page", "dupage");
		                    			else if (name.indexOf("la moure") >= 0)
		                    				name = name.replaceFirst("la moure", "lamoure");
		                    			else if (name.indexOf("de witt") >= 0)
		                    				name = name.replaceFirst("de witt", "dewitt");
		                    			else if (name.indexOf("georges") >= 0)
		                    				name = name.replaceFirst("georges", "george's");
		                    			else if (name.indexOf("loudoen") >= 0)
		                    				name = name.replaceFirst("loudoen", "loudoun");
			                    		county = MainLogFrame.countyModel.convertCounty(name);
		                    		}
		                    		catch (Exception e){;}
		                    	}
		                    	// A converted county goes to column 16. Otherwise the raw value is
		                    	// kept in column 72 and logged.
		                    	if (county.length() > 0)
		                    		MainLogFrame.mainTableModel.setAdditional(county, l, 16); // COUNTY
		                    	else{
		                    		MainLogFrame.mainTableModel.setAdditional(value, l, 72); // NON_STD CNTY info
				      				out.writeBytes(Messages.getString("ADIF_ExportImport.485")+token+Messages.getString("ADIF_ExportImport.517")+line+"\r\n");
		                    	}
                        	}
                         	catch (StringIndexOutOfBoundsException e2){
                        		out.writeBytes(Messages.getString("ADIF_ExportImport.519")+token+Messages.getString("ADIF_ExportImport.23")+line+"\r\n");
                        	}
                        } else if (token.startsWith("qsl_via")) {
                        	try {
		                    	value = logLineToken.getValue(k); // letters
		                        MainLogFrame.mainTableModel.setAdditional(value, l, 17); // QSL-VIA
                        	}
                        	catch (StringIndexOutOfBoundsException e2){
                        		out.writeBytes(Messages.getString("ADIF_ExportImport.519")+token+Messages.getString("ADIF_ExportImport.23")+line+"\r\n");
                        	}
                        } else if (token.startsWith("address")) { // long address
							// Reassembles a long value whose declared length can span lines. Each
							// piece's length is subtracted from n, and one more for each line
							// break, blank lines included. Then the next line is read and
							// tokenized. For example length 11 with "abc" then "1234567" gives 11
							// - 3 - 1 - 7 = 0. The joined text goes through removeNl. line and
							// logLineToken now refer to the last line read.
							logLine = new StringBuffer("");
							n = k;
							while (n > 0) {
								s = logLineToken.getLongValue(n);
								logLine.append(s);
								fnr = s.length();
								n -= fnr;
								if (n > 0){
									logLine.append("\n");
									n -= 1;
								}
								if (n <= 0) // Should be n == 0
									continue;
								line = readLine();
								while ((line != null) && (line.length() == 0)){
									logLine.append("\n");
									n -= 1;
									line = readLine();
								}
								if (line == null)
									break;
								logLineToken = new ADIF_Tokenizer(line);
							}
                            MainLogFrame.mainTableModel.setAdditional(MainLogFrame.mainLogFrame.removeNl(logLine.toString()), l, 29); // ADDRESS
                        } else if (token.startsWith("rig")) { // long rig
							// Same multi-line assembly as the address branch. Every tag starting
							// with "rig" is taken here and stored in column 51.
							logLine = new StringBuffer("");
							n = k;
							while (n > 0) {
								// get the long field
								s = logLineToken.getLongValue(n);
								logLine.append(s);
								fnr = s.length();
								n -= fnr;
								if (n > 0){
									logLine.append("\n");
									n -= 1;
								}
								if (n <= 0) // Should be n == 0
									continue;
								line = readLine();
								while ((line != null) && (line.length() == 0)){
									logLine.append("\n");
									n -= 1;
									line = readLine();
								}
								if (line == null)
									break;
								logLineToken = new ADIF_Tokenizer(line);
                            } // while bigField..
                            MainLogFrame.mainTableModel.setAdditional(MainLogFrame.mainLogFrame.removeNl(logLine.toString()), l, 51); // RIG
                        } else if (token.startsWith("age")) { // age
	                        value = logLineToken.getValue(k);
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 18); // AGE
                        } else if (token.startsWith("arrl_sect")) { // arrl_sect
	                        value = logLineToken.getValue(k).toUpperCase();
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 22); // ARRL_SECT
                        } else if (token.startsWith("gridsquare")) { // gridsq
	                        value = logLineToken.getValue(k);
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 19); // GRID
                        } else if (token.startsWith("prop_mode")) { // prop_mode
	                        value = logLineToken.getValue(k).toUpperCase();
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 24); // PROPMODE
                        } else if (token.startsWith("qslmsg")) { // qslmsg
							// Same multi-line assembly for the QSL message, stored in column 25.
							logLine = new StringBuffer("");
							n = k;
							while (n > 0) {
								// get the long field
								s = logLineToken.getLongValue(n);
								logLine.append(s);
								fnr = s.length();
								n -= fnr;
								if (n > 0){
									logLine.append("\n");
									n -= 1;
								}
								if (n <= 0) // Should be n == 0
									continue;
								line = readLine();
								while ((line != null) && (line.length() == 0)){
									logLine.append("\n");
									n -= 1;
									line = readLine();
								}
								if (line == null)
									break;
								logLineToken = new ADIF_Tokenizer(line);
                            } // while qslmsg..
                            MainLogFrame.mainTableModel.setAdditional(MainLogFrame.mainLogFrame.removeNl(logLine.toString()), l, 25); // QSLMSG
                        } else if (token.startsWith("qslrdate")) { // qslrdate
                        	// In LoTW or eQSL mode the received date is stored raw in that
                        	// service's column; otherwise it is converted to the display format
                        	// and stored in column 20.
                        	if (lotw){ // digits
		                        value = logLineToken.getValue(k);
                                MainLogFrame.mainTableModel.setAdditional(value, l, 50); // LOTW-QSLRDATE
                        	}
                        	else if (eqsl){ // digits
		                        value = logLineToken.getValue(k);
                                MainLogFrame.mainTableModel.setAdditional(value, l, 46); // EQSL-QSLRDATE
                        	}
                        	else{
		                        value = logLineToken.getValue(k);
                                MainLogFrame.mainTableModel.setAdditional(convertDate(value), l, 20); // QSL-R date
                        	}
                        } else if (token.startsWith("qslsdate")) { // qslsdate
			        	// Sent dates follow the same routing as received dates: LoTW column 49,
			        	// eQSL column 45, or the converted date in column 21.
			        	if (lotw){ // digits
		                        value = logLineToken.getValue(k);
                                MainLogFrame.mainTableModel.setAdditional(value, l, 49); // LOTW-QSLSDATE
                        	}
                        	else if (eqsl){ // digits
		                        value = logLineToken.getValue(k);
                                MainLogFrame.mainTableModel.setAdditional(value, l, 45); // EQSL-QSLSDATE
                        	}
                        	else{
		                        value = logLineToken.getValue(k);
                                MainLogFrame.mainTableModel.setAdditional(convertDate(value), l, 21); // QSL-S date
                        	}
                        } else if (token.startsWith("email") || token.startsWith("app_jlog_email")){
		                    value = logLineToken.getValue(k);
		                    MainLogFrame.mainTableModel.setAdditional(value, l, 67); // E-MAIL
                        } else if (token.startsWith("sat_mode")) { // sat_mode
	                        value = logLineToken.getValue(k).toUpperCase();
	                        // One- or two-character satellite modes get the "SAT " prefix, so "A"
	                        // becomes "SAT A". Anything else that lacks the prefix is logged but
	                        // still stored.
	                        if ((value.length() == 1) || (value.length() == 2)) // A->SAT A.
	                        	value = "SAT "+value;
                        	if (!value.startsWith("SAT ")){
		                        out.writeBytes(Messages.getString("ADIF_ExportImport.552")+value+"  "+line+"\r\n");
                        	}
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 26); // SAT_MODE
                        } else if (token.startsWith("sat_name")) { // Special
	                        value = logLineToken.getValue(k);
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 27); // SAT_NAME
                        } else if (token.startsWith("ten_ten")) { // Special
	                        value = logLineToken.getValue(k);
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 28); // TEN-TEN
                        } else if (token.startsWith("submode")) {
	                        value = logLineToken.getValue(k);
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 31); // SUBMODE
                        } else if (token.startsWith("dok")) { // Special
	                        value = logLineToken.getValue(k);
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 32); // DOK
                        } else if (token.startsWith("obl")) { // Special
			               	value = logLineToken.getValue(k);
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 33); // OBL
                        } else if (token.startsWith("jcc")) { // Special
                        	value = logLineToken.getValue(k);
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 34); // JCC
                        } else if (token.startsWith("jcg")) { // Special
	                        value = logLineToken.getValue(k);
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 35); // JCG
                        } else if (token.startsWith("band_rx")) { // Special
	                    	// Unlike the band branch, no "M" is appended here, and an unknown name
	                    	// is ignored without a log entry.
	                    	value = logLineToken.getValue(k); // use band to find freq
	                        j = 0;
	                        while ((j < bands.length) && !value.equalsIgnoreCase(bands[j]))
	                        	j++;
	                        if (j < frqs.length) {
	                        	freq = frqs[j];
	                        	MainLogFrame.mainTableModel.setAdditional(freq, l, 36); // FRQ RX
	                        }
                        } else if (token.startsWith("freq_rx")) { // Frq
	                       	value = logLineToken.getValue(k); // MHz
	                        // The RX frequency is stored as given. The RX band in column 36 is
	                        // derived from it only when no band_rx tag has filled it; otherwise,
	                        // or when parsing fails, a log line is written.
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 76); // OK_FRQ_RX
	        				s = MainLogFrame.mainTableModel.getAdditional(l , 36);
	        				try{
		        				if (s.length() == 0)
		        					MainLogFrame.mainTableModel.setAdditional(normalizeFrequency(new Float(value).floatValue()), l, 36); // BAND_RX if not already imported
		        				else
			        				out.writeBytes(Messages.getString("ADIF_ExportImport.564")+value+Messages.getString("ADIF_ExportImport.565"));
	        				}catch (Exception e){
	        					out.writeBytes(Messages.getString("ADIF_ExportImport.566")+token+"', Line: " +line+"\r\n");
	        				}
                        } else if (token.startsWith("ant_az")) { // Special
                        	value = logLineToken.getValue(k);
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 52); // ANT-AZ
                        } else if (token.startsWith("ant_el")) { // Special
			                value = logLineToken.getValue(k);
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 53); // ANT-EL
                        } else if (token.startsWith("eq_call")) { // Special
		                    value = logLineToken.getValue(k);
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 54); // EQ_CALL
                        } else if (token.startsWith("force_init")) { // Special
		                    value = logLineToken.getValue(k);
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 55); // FORCE_INIT
                        } else if (token.startsWith("lat")) { // Special
	                       	// Expects the 11-character "S033 52.200" form: degrees from characters
	                       	// 1 to 3 and minutes from the rest, whose leading space the Double
	                       	// parse ignores. That example gives -(33 + 52.2/60) = -33.87, rounded
	                       	// to six decimals. An unknown letter is logged, but the unsigned value
	                       	// is still stored.
	                       	value = logLineToken.getValue(k);
	        				double distance, minutes;
	        				boolean error = false;
	        				if (value.length() == 11){ // Normal format
	        					minutes = 0;
	        					distance = 0;
	        					try {
		        					distance = new Double(value.substring(1, 4)).doubleValue();
		        					minutes  = new Double(value.substring(4)).doubleValue();
		        					distance += minutes / 60;
	        						distance = new BigDecimal(distance).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
		        				} catch (Exception e1) {
		        					error = true;
		        				}
		        				char c = value.charAt(0);
		        				if ((c == 'S') || (c == 's'))
		        					distance = -distance;
		        				else if ((c != 'N') && (c != 'n'))
		        					error = true;
		        				MainLogFrame.mainTableModel.setAdditional(new Double(distance).toString(), l, 41); // LAT
		        			}
		        			else
		        				error = true;
		        			if (error)
		                    	out.writeBytes(Messages.getString("ADIF_ExportImport.574")+value+"  "+line+"\r\n");
                        } else if (token.startsWith("lon")) { // Special
	                       	// Same parsing as latitude, with W giving a negative value and E a
	                       	// positive one.
	                       	value = logLineToken.getValue(k);
	        				double distance, minutes;
	        				boolean error = false;
	        				if (value.length() == 11){
	        					minutes = 0;
	        					distance = 0;
	        					try {
	        						distance = new Double(value.substring(1, 4)).doubleValue();
		        					minutes  = new Double(value.substring(4)).doubleValue();
		        					distance += minutes / 60;
	        						distance = new BigDecimal(distance).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
	        					} catch (Exception e1) {
		        					error = true;
		        				}
		        				char c = value.charAt(0);
		        				if ((c == 'W') || (c == 'w'))
		        					distance = -distance;
		        				else if ((c != 'E') && (c != 'e'))
		        					error = true;
		        				MainLogFrame.mainTableModel.setAdditional(new Double(distance).toString(), l, 42); // LON
		        			}
		        			else
		        				error = true;
		        			if (error)
		                    	out.writeBytes(Messages.getString("ADIF_ExportImport.578")+value+"  "+line+"\r\n");
                        } else if (token.startsWith("max_bursts")) { // Special
		                    value = logLineToken.getValue(k);
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 56); // MAX_BURSTS
                        } else if (token.startsWith("ms_shower")) { // Special
	                        value = logLineToken.getValue(k);
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 57); // MS SHOWER
                        } else if (token.startsWith("nr_bursts")) { // Special
                        	value = logLineToken.getValue(k);
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 58); // nr of bursts
                        } else if (token.startsWith("nr_pings")) { // Special
	                        value = logLineToken.getValue(k);
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 59); // nr of p.
                        } else if (token.startsWith("operator")) { // Special
	                        value = logLineToken.getValue(k);
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 60); // Operator
	                        // The operator goes both to column 60 and to the station data, where
	                        // it becomes the station call when no station_callsign tag is present.
	                        configData.operator = value;
                        } else if (token.startsWith("station_callsign")) { // Special
	                        operator = logLineToken.getValue(k);
						} else if (token.startsWith("owner_callsign")) { // Special
	                        value = logLineToken.getValue(k);
	                        configData.owner = value;
						} else if (token.startsWith("public_key")) { // Special
	                        value = logLineToken.getValue(k);
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 65); // Key
                        } else if (token.startsWith("qso_random")) {
	                        value = logLineToken.getValue(k);
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 77); // qso_random
                        } else if (token.startsWith("rig")) {
	                        value = logLineToken.getValue(k);
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 51); // rig
                        } else if (token.startsWith("sig_info")) {
	                        value = logLineToken.getValue(k);
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 64); // sig_info
                        } else if (token.startsWith("sig")) {
	                        value = logLineToken.getValue(k);
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 63); // sig
						} else if (token.startsWith("tx_power")) {
	                		// This spelling is stored in the power column and also noted in the
	                		// log; "tx_pwr" is already handled by the fixed-column lookup.
	                		value = logLineToken.getValue(k);
	                        MainLogFrame.mainTableModel.setValueAt(value, l, 5); // tx_power
			               	out.writeBytes(Messages.getString("ADIF_ExportImport.594"));
						} else if (token.startsWith("country")) {
							logLineToken.getValue(k);
						} else if (token.startsWith("my_city")) {
							configData.myCity = logLineToken.getValue(k);
						} else if (token.startsWith("my_cnty")) {
							configData.myCnty = logLineToken.getValue(k);
						} else if (token.startsWith("my_country")) {
							configData.myCountry = logLineToken.getValue(k);
						} else if (token.startsWith("my_cq_zone")) {
							configData.myCq = logLineToken.getValue(k);
						} else if (token.startsWith("my_gridsquare")) {
							configData.myGrid = logLineToken.getValue(k);
						} else if (token.startsWith("my_iota:")) {
							configData.myIota = logLineToken.getValue(k);
						} else if (token.startsWith("my_itu_zone")) {
							configData.myItu = logLineToken.getValue(k);
						} else if (token.startsWith("my_name")) {
							configData.myName = logLineToken.getValue(k);
						} else if (token.startsWith("my_postal_code")) {
							configData.myPostal = logLineToken.getValue(k);
						} else if (token.startsWith("my_rig")) {
							configData.myRig = logLineToken.getValue(k);
						} else if (token.startsWith("my_state")) {
							configData.myState = logLineToken.getValue(k);
						} else if (token.startsWith("my_street")) {
							configData.myStreet = logLineToken.getValue(k);
						} else if (token.startsWith("app_jlog_my_email") || token.startsWith("app_dxkeeper_my_email")) {
							configData.myEmail = logLineToken.getValue(k);
						} else if (token.startsWith("my_lat")) {
							value = logLineToken.getValue(k);
							// "N052 30.500" splits into hemisphere "N", degrees "52" (leading
							// zeros dropped), whole minutes "30" and seconds 0.5 × 60 = 30,
							// rounded to "30.000". The rounding absorbs float error such as
							// 29.999998. Non-numeric parts throw NumberFormatException, which is
							// not caught here.
							if (value.length() == 11) { // H DDD MM.mmm
								configData.myLatHem = value.substring(0, 1);
								configData.myLatDeg = new Integer(value.substring(1, 4)).toString();
								fnr = new Float(value.substring(5));
								configData.myLatMin = Integer.toString((int)fnr); // drop minute fraction
								configData.myLatSec = Float.toString((fnr - ((int)fnr))*60);
								BigDecimal Bf = new BigDecimal(configData.myLatSec);
								Bf = Bf.setScale(3,BigDecimal.ROUND_HALF_UP);
								configData.myLatSec = Bf.toString();
							} else {
								out.writeBytes(Messages.getString("ADIF_ExportImport.610")+value + "  "+line+"\r\n");
							}
						} else if (token.startsWith("my_lon")) {
							value = logLineToken.getValue(k);
							if (value.length() == 11) { // H DDD MM.mmm
								configData.myLonHem = value.substring(0, 1);
								configData.myLonDeg = new Integer(value.substring(1, 4)).toString();
								fnr = new Float(value.substring(5));
								configData.myLonMin = Integer.toString((int)fnr); // drop minute fraction
								configData.myLonSec = Float.toString((fnr - ((int)fnr))*60);
								BigDecimal Bf = new BigDecimal(configData.myLonSec);
								Bf = Bf.setScale(3,BigDecimal.ROUND_HALF_UP);
								configData.myLonSec = Bf.toString();
							} else {
								out.writeBytes(Messages.getString("ADIF_ExportImport.614")+value + "  "+line+"\r\n");
							}
						} else if (token.startsWith("my_dxcc")) {
							; // ignored
						} else if (token.startsWith("app_jlog_my_config_id")) {
							configData.myId = logLineToken.getValue(k);
                        } else if (token.startsWith("app_jlog_my_config") || token.startsWith("app_dxkeeper_my_qthid")) {
							configData.myConfig = logLineToken.getValue(k);
						} else if (token.startsWith("app_jlog_qso_number") || token.startsWith("l_qsonr") || token.startsWith("app_logger32_qso_number")) {
							value = logLineToken.getValue(k);
							MainLogFrame.mainTableModel.setAdditional(value, l, 40); // qso number
						} else if (token.startsWith("app_jlog_queued")) {
								 value = logLineToken.getValue(k);
						        	if (value.equalsIgnoreCase("Y") || value.equalsIgnoreCase("R") || value.equals("true"))
		                               MainLogFrame.mainTableModel.setAdditional("Y", l, 70); // jlog_queued
						} else if (token.startsWith("qrp") || token.startsWith("app_jlog_qrp")) {
							value = logLineToken.getValue(k);
							// Sets bit 4 of the column 37 bit set without clearing the others.
							// Export turns the same bit into the QRP tag.
							int c_qsl_config = 0;
							s = MainLogFrame.mainTableModel.getAdditional(l , 37);
							try{
								c_qsl_config = new Integer(s).intValue();
							}
							catch(Exception e1){;}
							if (value.equalsIgnoreCase("Y"))
								c_qsl_config |= 4;
							MainLogFrame.mainTableModel.setAdditional(new Integer(c_qsl_config).toString(), l, 37);
						} else if (token.startsWith("eqsl_qsl_sent") || token.startsWith("app_jlog_eqsl_qsl_sent") || token.startsWith("app_dxkeeper_eqsl_qsl_sent")) {
							value = logLineToken.getValue(k);
						   	if (value.equalsIgnoreCase("Y") || value.equalsIgnoreCase("R") || value.equals("true"))
		                       MainLogFrame.mainTableModel.setAdditional("Y", l, 43);
						} else if (token.startsWith("eqsl_qsl_rcvd") || token.startsWith("app_jlog_eqsl_qsl_rcvd") || token.startsWith("app_dxkeeper_eqsl_qsl_rcvd")) {
							value = logLineToken.getValue(k);
						   	if (value.equalsIgnoreCase("Y") || value.equalsIgnoreCase("R") || value.equals("true"))
		                       MainLogFrame.mainTableModel.setAdditional("Y", l, 44);
						} else if (token.startsWith("lotw_qsl_sent") || token.startsWith("app_jlog_lotw_qsl_sent") || token.startsWith("app_dxkeeper_lotw_qsl_sent")) {
							value = logLineToken.getValue(k);
						   	if (value.equalsIgnoreCase("Y") || value.equalsIgnoreCase("R") || value.equals("true"))
		                       MainLogFrame.mainTableModel.setAdditional("Y", l, 47);
						} else if (token.startsWith("lotw_qsl_rcvd") || token.startsWith("app_jlog_lotw_qsl_rcvd") || token.startsWith("app_dxkeeper_lotw_qsl_rcvd")) {
							value = logLineToken.getValue(k);
						   	if (value.equalsIgnoreCase("Y") || value.equalsIgnoreCase("R") || value.equals("true"))
		                       MainLogFrame.mainTableModel.setAdditional("Y", l, 48);
						} else if (token.startsWith("eqsl_qslsdate") || token.startsWith("app_jlog_eqsl_qslsdate") || token.startsWith("app_dxkeeper_eqsl_qslsdate")) {
							value = logLineToken.getValue(k);
							MainLogFrame.mainTableModel.setAdditional(value, l, 45);
						} else if (token.startsWith("eqsl_qslrdate") || token.startsWith("app_jlog_eqsl_qslrdate") || token.startsWith("app_dxkeeper_eqsl_qslrdate")) {
							value = logLineToken.getValue(k);
							MainLogFrame.mainTableModel.setAdditional(value, l, 46);
						} else if (token.startsWith("lotw_qslsdate") || token.startsWith("app_jlog_lotw_qslsdate") || token.startsWith("app_dxkeeper_lotw_qslsdate")) {
							value = logLineToken.getValue(k);
							MainLogFrame.mainTableModel.setAdditional(value, l, 49);
						} else if (token.startsWith("lotw_qslrdate") || token.startsWith("app_jlog_lotw_qslrdate") || token.startsWith("app_dxkeeper_lotw_qslrdate")) {
							value = logLineToken.getValue(k);
							MainLogFrame.mainTableModel.setAdditional(value, l, 50);

						} else if (token.startsWith("web")) {
	                        value = logLineToken.getValue(k);
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 73); // web
                        } else if (token.startsWith("userdefined1") || token.startsWith("app_jlog_userdefined1")) {
	                        value = logLineToken.getValue(k);
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 71);
                        } else if (token.startsWith("userdefined2") || token.startsWith("app_jlog_userdefined2")) {
	                        value = logLineToken.getValue(k);
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 72);
	                    } else if (token.startsWith("userdefined3")) {
	                        // Plain "userdefined3" is only logged; the prefixed spelling is stored
	                        // in column 89 further down.
	                        out.writeBytes(Messages.getString(Messages.getString("ADIF_ExportImport.703"))+"  "+line+"\r\n");
                        } else if (token.startsWith("a_index")) {
	                        value = logLineToken.getValue(k);
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 78);
                        } else if (token.startsWith("ant_path")) {
	                        value = logLineToken.getValue(k);
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 79);
                        } else if (token.startsWith("check")) {
	                        value = logLineToken.getValue(k);
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 80);
                        
                        } else if (token.startsWith("class")) {
	                        value = logLineToken.getValue(k);
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 81); // class
                        } else if (token.startsWith("credit_submitted")) {
	                        value = logLineToken.getValue(k);
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 82); // credit_submitted
                        } else if (token.startsWith("credit_granted")) {
	                        value = logLineToken.getValue(k);
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 83); // credit_granted
                        } else if (token.startsWith("distance")) {
	                        value = logLineToken.getValue(k);
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 84); // distance
                        } else if (token.startsWith("iota_island_id")) {
	                        value = logLineToken.getValue(k);
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 85); // iota_island_id
                        } else if (token.startsWith("iota")) {
	                        value = logLineToken.getValue(k).toUpperCase();
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 23); // IOTA
                        } else if (token.startsWith("notes")) { // long Notes
							logLine = new StringBuffer("");
							n = k;
							while (n > 0) {
								// get the long field
								s = logLineToken.getLongValue(n);
								logLine.append(s);
								fnr = s.length();
								n -= fnr;
								if (n > 0){
									logLine.append("\n");
									n -= 1;
								}
								if (n <= 0) // Should be n == 0
									continue;
								line = readLine();
								while ((line != null) && (line.length() == 0)){
									logLine.append("\n");
									n -= 1;
									line = readLine();
								}
								if (line == null)
									break;
								logLineToken = new ADIF_Tokenizer(line);
							} // while bigField..
                            MainLogFrame.mainTableModel.setAdditional(MainLogFrame.mainLogFrame.removeNl(logLine.toString()), l, 30);
	                    } else if (token.startsWith("k_index")) {
	                        value = logLineToken.getValue(k);
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 86); // k_index
	                    } else if (token.startsWith("my_iota_island_id")) {
	                    	configData.myIotaId = logLineToken.getValue(k);
	                    } else if (token.startsWith("my_sig:")) {
	                    	configData.mySig = logLineToken.getValue(k);
	                    } else if (token.startsWith("my_sig_info")) {
	                    	configData.mySigInfo = logLineToken.getValue(k);
	                    } else if (token.startsWith("precedence")) {
	                        value = logLineToken.getValue(k);
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 87); // precedence
                        } else if (token.startsWith("sfi")) {
	                        value = logLineToken.getValue(k);
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 88); // sfi
	                    } else if (token.startsWith("userdefined3") || token.startsWith("app_jlog_userdefined3")) {
		                    value = logLineToken.getValue(k);
		                    MainLogFrame.mainTableModel.setAdditional(value, l, 89);
	                    } else if (token.startsWith("userdefined4") || token.startsWith("app_jlog_userdefined4")) {
		                    value = logLineToken.getValue(k);
		                    MainLogFrame.mainTableModel.setAdditional(value, l, 90);
	                    } else if (token.startsWith("userdefined5") || token.startsWith("app_jlog_userdefined5")) {
		                    value = logLineToken.getValue(k);
		                    MainLogFrame.mainTableModel.setAdditional(value, l, 91);
	                    } else if (token.startsWith("userdefined6") || token.startsWith("app_jlog_userdefined6")) {
		                    value = logLineToken.getValue(k);
		                    MainLogFrame.mainTableModel.setAdditional(value, l, 92);
	                    } else if (token.startsWith("userdefined7") || token.startsWith("app_jlog_userdefined7")) {
		                    value = logLineToken.getValue(k);
		                    MainLogFrame.mainTableModel.setAdditional(value, l, 93);
	                    } else if (token.startsWith("userdefined8") || token.startsWith("app_jlog_userdefined8")) {
		                    value = logLineToken.getValue(k);
		                    MainLogFrame.mainTableModel.setAdditional(value, l, 94);
					} else if (token.startsWith("app_jlog_verify_status")) { // save verify status
						value = logLineToken.getValue(k);
						MainLogFrame.mainTableModel.setAdditional(value, l, 95);
					} else if (token.startsWith("app_jlog_net")) { // NET
							value = logLineToken.getValue(k);
							// Sets bit 2 for a net QSO. If the previous row has bit 2 without bit
							// 1, bit 1 is also set, so consecutive net rows alternate 2, 3, 2, 3.
							int c_qsl_config = 0;
							s = MainLogFrame.mainTableModel.getAdditional(l , 37);
							try{
								c_qsl_config = new Integer(s).intValue();
							}
							catch(Exception e1){;}
							if (value.equalsIgnoreCase("Y")){
								c_qsl_config |= 2;
								if (l > 0){
									s = MainLogFrame.mainTableModel.getAdditional(l - 1, 37);
									j = 0;
									try{
										j = new Integer(s).intValue();
									}
									catch(Exception e1){;}
									if (((j & 2) > 0) && ((j & 1) == 0))
										c_qsl_config |= 1;
								}							
							}
							MainLogFrame.mainTableModel.setAdditional(new Integer(c_qsl_config).toString(), l, 37);
						} else if (token.startsWith("swl")){
	                        value = logLineToken.getValue(k).toUpperCase();
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 38); // SWL
                        } else if (token.startsWith("qso_complete") || token.startsWith("qsocomplete")) {
	                        value = logLineToken.getValue(k).toUpperCase(); // Fields are Y/N/<blank>
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 39); // QSO Complete
                        } else if (token.equals("eor")) { // <eor>
							endOfLine = true;
                        } else if (token.startsWith("app_lotw_owncall")) {
	                        ;// Don't edit LotW-owncall
                        } else if (token.startsWith("dxb")){
                        	countDXB++;
                        } else if (token.startsWith("app_")){
			                out.writeBytes(Messages.getString("ADIF_ExportImport.673")+token+"  "+line+"\r\n");
	                        if (k > 0)
	                        	logLineToken.getValue(k);
						}
                        else if (token.startsWith("contest")) {
						        value = logLineToken.getValue(k);
	                        	MainLogFrame.mainTableModel.setAdditional(value, l, 71); // contest belongs to userdefined1
                        }
						else if (token.startsWith("cont")) {
	                        value = logLineToken.getValue(k).toUpperCase();
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 11); // CONT
						} else if (token.startsWith("other")) {
                        	countOther++;
						} else if (token.startsWith("city")) {
	                        // A city fills the QTH column only while it is empty, so the first
	                        // city tag wins.
	                        value = logLineToken.getValue(k); // User entered Cities
	                        // only if there is no QTH yet (Sometimes a second city field is added)
	                        if (MainLogFrame.mainTableModel.getValueAt(l , 11).toString().length() == 0)
	                        	MainLogFrame.mainTableModel.setValueAt(value, l, 11);
						} else if (token.startsWith("qslscb")) {
	                        // A card type of E or L moves the plain sent flag into the eQSL (43)
	                        // or LoTW (47) column and clears column 0. This works only when
	                        // qsl_sent appeared earlier in the same record.
	                        value = logLineToken.getValue(k).toUpperCase(); // QSL-Send
	                        s = MainLogFrame.mainTableModel.getAdditional(l , 0);
	                        if (value.equals("E")){
	                        	MainLogFrame.mainTableModel.setAdditional(s, l, 43); //EQ_QSL_SENT
	                        	MainLogFrame.mainTableModel.setAdditional("", l, 0);
	                        }
	                        else if (value.equals("L")){
	                        	MainLogFrame.mainTableModel.setAdditional(s, l, 47); //LOTW_QSL_SENT
	                        	MainLogFrame.mainTableModel.setAdditional("", l, 0);
	                        }
						} else if (token.startsWith("qslrcb")) {
	                        value = logLineToken.getValue(k).toUpperCase(); // QSL-received
	                        s = MainLogFrame.mainTableModel.getAdditional(l , 1);
	                        if (value.equals("E")){
	                        	MainLogFrame.mainTableModel.setAdditional(s, l, 44); //EQ_QSL_RCVD
	                        	MainLogFrame.mainTableModel.setAdditional("", l, 1);
	                        }
	                        else if (value.equals("L")){
	                        	MainLogFrame.mainTableModel.setAdditional(s, l, 48); //LOTW_QSL_RCVD
	                        	MainLogFrame.mainTableModel.setAdditional("", l, 1);
	                        }
						} else if (token.startsWith("section")) {
	                        value = logLineToken.getValue(k); // User entered sections
	                        MainLogFrame.mainTableModel.setAdditional(value, l, 22); // ARRL_SECT
                        } else {
	                        // Unknown tags are logged, and their values consumed when the declared
	                        // length is positive.
	                        out.writeBytes(Messages.getString("ADIF_ExportImport.676")+token+"  "+line+"\r\n");
	                        value = "";
	                        if (k > 0)
	                        	value = logLineToken.getValue(k);
                        }
						// After <eor> the token is cleared so the inner loop ends. The next token
						// is fetched at the end of the record loop instead.
						if (!endOfLine){
							token = logLineToken.getNextToken().toLowerCase();
						}
						else
							token = "";
					}
					if (endOfLine)
						continue;
					// skip empty lines
					line = readLine();
					// Reads on past empty lines; the CR and LF of a line ending yield one empty
					// line.
					while ((line != null) && (line.length() == 0))
						line = readLine();
					if (line != null){
						logLineToken = new ADIF_Tokenizer(line);
						token = logLineToken.getNextToken().toLowerCase();
						continue;
					}
					// end of file
					l = stopNr;
					MainLogFrame.mainTableModel.deleteLastRow();
					MainLogFrame.mainTableModel.setBooleansEditable(false);
					break;
				} // while !eor
				
				configData.operator = configData.operator;
				// The station call is station_callsign when present, otherwise the operator.
				if ((operator == null) || (operator.length() == 0))
					configData.myCall = configData.operator;
				else
					configData.myCall = operator;

	        	// create config hash and look for hash collision
	        	i = -1;
	        	// A profile is matched or created only if at least one of these station fields has
	        	// text.
	        	if (((configData.myRig != null) && (configData.myRig.length() > 0)) ||
	        			((configData.myGrid != null) && (configData.myGrid.length() > 0)) ||
	        			((configData.myCity != null) && (configData.myCity.length() > 0)) ||
	        			((configData.myState != null) && (configData.myState.length() > 0)) ||
	        			((configData.myCnty != null) && (configData.myCnty.length() > 0)) ||
	        			((configData.operator != null) && (configData.operator.length() > 0)) ||
	        			((configData.myCall != null) && (configData.myCall.length() > 0)) ||
	        			((configData.myIota != null) && (configData.myIota.length() > 0))){
		        	// Only the field values are stored as keys, with "" as the value. By the Map
		        	// hashCode contract the hash is the sum of the distinct values' string hashes,
		        	// so two fields holding the same text count once, and which field holds a
		        	// value does not change the hash.
		        	Hashtable hashTable = new Hashtable();
		        	if (configData.myRig != null)
		        		hashTable.put(configData.myRig, "");
		        	if (configData.myGrid != null)
		        		hashTable.put(configData.myGrid, "");
		        	if (configData.myCity != null)
		        		hashTable.put(configData.myCity, "");
		        	if (configData.myState != null)
		        		hashTable.put(configData.myState, "");
		        	if (configData.myCnty != null)
		        		hashTable.put(configData.myCnty, "");
		        	if (configData.myIota != null)
		        		hashTable.put(configData.myIota, "");
		        	if (configData.operator != null)
		        		hashTable.put(configData.operator, "");
		        	if (configData.myCall != null)
		        		hashTable.put(configData.myCall, "");
					String hash = new Integer(hashTable.hashCode()).toString();
		        	i = -1;
		        	n = Profile.configTableModel.getRowCount();
		        	// Profiles created by earlier imports keep this hash in additional column 18,
		        	// so identical station data reuses the same row. Otherwise a row is added, and
		        	// a negative result leads to the error dialog below.
		        	for (j = 0; j < n; j++)
		        		if (Profile.configTableModel.getAdditional(j, 18).equals(hash)){
		        			i = j;
		        			break;
		        		}
		        	if (i < 0) // not found
		        		i = Profile.configTableModel.addRow();
		        	if (i >= 0){
			        	Profile.configTableModel.setValueAt(configData.myCity, i, 4);
			        	Profile.configTableModel.setValueAt(configData.myCnty, i, 6);
			        	Profile.configTableModel.setAdditional(configData.myCq, i, 3); // CQ
			        	Profile.configTableModel.setValueAt(configData.myGrid, i, 3); // Grid
			        	// Column 18 is set again below with the computed hash, which is what later
			        	// records compare against.
			        	Profile.configTableModel.setAdditional(configData.myHash, i, 18); // hash
			        	Profile.configTableModel.setValueAt(configData.myIota, i, 7);
			        	Profile.configTableModel.setAdditional(configData.myItu, i, 4); // ITU
			        	Profile.configTableModel.setAdditional(configData.myName, i, 0); // Name
			        	Profile.configTableModel.setAdditional(configData.myPostal, i, 2); // Postal
			        	Profile.configTableModel.setAdditional(configData.myCountry, i, 13); // Country
			        	Profile.configTableModel.setAdditional(configData.myEmail, i, 14); // E-mail
			        	Profile.configTableModel.setValueAt(configData.myRig, i, 2);
			        	Profile.configTableModel.setValueAt(configData.myState, i, 5); // State
			        	Profile.configTableModel.setAdditional(configData.myStreet, i, 1); // Street
			        	Profile.configTableModel.setAdditional(configData.myLatHem, i, 5); // Lat Hem
			        	Profile.configTableModel.setAdditional(configData.myLatDeg, i, 6); // Lat deg
			        	Profile.configTableModel.setAdditional(configData.myLatMin, i, 7); // Lat min
			        	Profile.configTableModel.setAdditional(configData.myLatSec, i, 8); // Lat sec
			        	Profile.configTableModel.setAdditional(configData.myLonHem, i, 9); // Lon Hem
			        	Profile.configTableModel.setAdditional(configData.myLonDeg, i, 10); // Lon deg
			        	Profile.configTableModel.setAdditional(configData.myLonMin, i, 11); // Lon min
			        	Profile.configTableModel.setAdditional(configData.myLonSec, i, 12); // Lon sec
			        	Profile.configTableModel.setValueAt(configData.operator, i, 8);
			        	Profile.configTableModel.setValueAt(configData.myCall, i, 1);
			        	Profile.configTableModel.setAdditional(configData.owner, i, 21);
			        	Profile.configTableModel.setAdditional(configData.myIotaId, i, 22);
			        	Profile.configTableModel.setAdditional(configData.mySig, i, 23);
			        	Profile.configTableModel.setAdditional(configData.mySigInfo, i, 24);
				
			        	s = new Integer(i).toString();
			        	// Without an id tag the id becomes "D" plus the row index, such as "D3". A
			        	// given id that another row already uses gets "1" appended for each clash
			        	// found, so "A" becomes "A1".
			        	if ((configData.myId == null) || (configData.myId.length() == 0))
							configData.myId = "D"+s;
			        	else{
		                    n = Profile.configTableModel.getRowCount();
		                    for (j = 0; j < n; j++){
			                    if (Profile.configTableModel.getValueAt(j, 0).equals(configData.myId))
			                    	if (j != i)
			                    		configData.myId += "1";
			                }
			        	}
			        	// Without a config name the profile is called "Default" plus the row
			        	// index.
			        	if ((configData.myConfig == null) || (configData.myConfig.length() == 0))
			        		configData.myConfig = "Default"+s;
		                	Profile.configTableModel.setValueAt(configData.myId, i, 0); //id
		                	Profile.configTableModel.setAdditional(configData.myConfig, i, 19); // name
		                	Profile.configTableModel.setAdditional(hash, i, 18); // hash
		                } else {
				           	JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, Messages.getString("ADIF_ExportImport.687"),
				           			Messages.getString("ADIF_ExportImport.688"), JOptionPane.ERROR_MESSAGE);

	                   }
		        	}
		        	configData = null;
					
					if (i >= 0){
						String id = Profile.configTableModel.getValueAt(i, 0).toString();
						// The QSO row is linked to the matched or new profile, replacing any id
						// read from the config-id tag.
						MainLogFrame.mainTableModel.setValueAt(id, l, 6);
					}

					if (l < stopNr){
						// When no band tag set freq, the band comes from the stored frequency:
						// "14.074" normalises to "14". Unparseable or non-positive values leave
						// the band empty.
						if (freq.length() == 0){ // Use freq from freq field
							s = MainLogFrame.mainTableModel.getAdditional(l , 12);
							if (s.length() > 0){
								float f = 0f;
								try {
									f = new Float(s);
								}
								catch (NumberFormatException ex) {;}
								if (f > 0)
			                    	MainLogFrame.mainTableModel.setValueAt(normalizeFrequency(f), l, 3); // FRQ
			                }
			            }

						int dxcc;
						// Without a dxcc tag the entity is looked up from call and date, using
						// today's date if none was read, and stored in column 2. Otherwise the raw
						// number is parsed, with -1 on failure.
						if (strCountry.length() == 0){
							if (date.length() == 0){
								date = MainLogFrame.formatDate(MainLogFrame.utcKeeper.getToday());
							}
	                    	j = MainLogFrame.countryDb.getIndex(call, date);
	                    	dxcc = MainLogFrame.adif.getIndexWithLookup(MainLogFrame.countryDb.getCountry(j), 
	                    			true, call, date);
	                        MainLogFrame.mainTableModel.setAdditional(new Integer(dxcc).toString(), l, 2); // DXCC
	                    }
						else{
							dxcc = -1;
							try {
								dxcc = new Integer(strCountry).intValue();
							} catch (Exception ex){;}
						}
	                    // Create sensible data
	                    String prefix = MainLogFrame.mainTableModel.getAdditional(l , 10);
	                    if ((prefix == null) || (prefix.length() == 0)){
	                    	// Without a prefix tag, the prefix is derived from the call in column
	                    	// 2.
	                    	prefix = LogTableModel.parsePrefix((String)MainLogFrame.mainTableModel.getValueAt(l , 2));
	                        MainLogFrame.mainTableModel.setAdditional(prefix, l, 10); // PREFIX
	                    }
	                    // Feeds the finished QSO to the statistics model, using the QSL column
	                    // chosen by MainLogFrame.getQslSourceColumn.
	                    MainLogFrame.stModel.registerCountry(dxcc, date,
	                    		call, freq, mode, 
	                    		MainLogFrame.mainTableModel.getAdditional(l , MainLogFrame.getQslSourceColumn()),
	                    		prefix);
					}

					// Picks up the next tag after <eor> on the same line. An empty result makes
					// the next record read a new line.
					if (logLineToken != null)
						token = logLineToken.getNextToken().toLowerCase();				
			} // while more QSO (l)
			if (l == stopNr)
				JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, Messages.getString("ADIF_ExportImport.689")+l+
						Messages.getString("ADIF_ExportImport.690")+Messages.getString("ADIF_ExportImport.691"), Messages.getString("ADIF_ExportImport.692"), 
						JOptionPane.ERROR_MESSAGE);
			// Skipped tag groups are summarised in the log instead of one line each.
			if (countDXB > 0)
				out.writeBytes(countDXB+Messages.getString("ADIF_ExportImport.693"));
			if (countOther > 0)
				out.writeBytes("Ignored "+countOther+" fields starting with 'other'" + "\r\n");
			
			// Save config data
			Profile.configTableModel.saveFile();			
			input.close();
			fIn.close();
			// The log's buffered bytes are pushed out before the underlying file is closed.
			bOut.flush();
			fOut.close();
			// The table is refreshed once at the end, not per row.
			MainLogFrame.mainTableModel.fireTableDataChanged();
			MainLogFrame.mainTableModel.updateUserDefined();
        } catch (FileNotFoundException ex){
           	JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, Messages.getString("ADIF_ExportImport.698") +
			            ex.getLocalizedMessage(), Messages.getString("ADIF_ExportImport.699"), 
           			JOptionPane.ERROR_MESSAGE);
           	return false;
	    } catch (IOException ex){
           	JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, Messages.getString("ADIF_ExportImport.24")+ex.getLocalizedMessage(),
           			Messages.getString("ADIF_ExportImport.25"), JOptionPane.ERROR_MESSAGE);
           	return false;
        } finally {
        	MainLogFrame.mainTableModel.setBooleansEditable(false);
        	if (fIn != null){
        		try {
        			fIn.close();
        		} catch (IOException e1) {;}
        	}
        	if (fOut != null){
        		try {
        			fOut.close();
        		} catch (IOException e1) {;}
        	}
        }
        // Reached after a completed import, whether it stopped at end of file or at stopNr.
        return true;
    }
}
