/*
 * Loads a table of callsign prefixes from a file into a fixed-size array and maps a callsign plus
 * a log date to the index of the first matching entry. Each line is either split on ';' or tab, or
 * cut at fixed columns. The loader records where each leading character starts so that lookup can
 * skip ahead, which assumes entries are grouped by first character. If loading fails, the table is
 * replaced by a single placeholder entry. Dates are turned into yyyymmdd integers and checked
 * against each entry's validity bounds.
 */
package org.galvono;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import org.galvono.common.Tokenizer;

public class Country
{

/**
 * startValid and endValid hold yyyymmdd integers; 0 and Integer.MAX_VALUE mean the range is open
 * at that end.
 */
private class CountryDb
{
	String prefix;
	String main;
	String name;
	String cqZone;
	String ituZone;
	String continent;
	String pos1;
	String pos2;
	String pos3;
	boolean deleted;
	int startValid;
	int endValid;
}

private CountryDb[] entries;
/**
 * Maps a one-character initial to one plus the array index where a run of that initial begins; if
 * an initial appears again in a later run, the later position replaces the earlier one.
 */
private Hashtable indexByInitial;
private int count;
private String lastInitial;

public Country(String server, int size, boolean hamqth_org)
{
	entries = new CountryDb[size];
	indexByInitial = new Hashtable(size, (float)0.98);
	count=0;
	lastInitial = "?";
	load(server, hamqth_org);
}

/**
 * Returns 0 on a match, comparing the first min(len) characters of both strings; trailing '?'
 * wildcards are cut from both only when the two lengths are equal, so prefix "K?" matches "K5" but
 * not "K5A".
 */
private int matchPrefix(String pre, String prefix)
{
	String t1 = prefix;
	int c = t1.length();
	if(c > pre.length()) c = pre.length();
	String t2;
	if(pre.length() >= c)
	{
		t2 = (pre.substring(0, c));
	}
	else
	{
		t2 = (pre.substring(0, c-1));
	}
	if(t1.endsWith("?") && (pre.length() == t1.length()))
	{
		if(t1.endsWith("???"))
		{
			if(c > 3)
			{
				t1 = t1.substring(0, c-3);
				t2 = t2.substring(0, c-3);
			}
		}
		else if(t1.endsWith("??"))
		{
			if(c > 2)
			{
				t1 = t1.substring(0, c-2);
				t2 = t2.substring(0, c-2);
			}
		}
		else if(t1.endsWith("?"))
		{
			if(c > 1)
			{
				t1 = t1.substring(0, c-1);
				t2 = t2.substring(0, c-1);
			}
		}
	}
	return t2.compareTo(t1);
}

/**
 * Returns yyyymmdd, or -1 for an unknown shape; digits are not checked, so non-digit characters
 * give wrong numbers rather than -1.
 */
public int convLogDate(String date)
{
	int error = -1;
	int result = -1;
	if (date.length() == 10)
	{
		if (date.charAt(2) == '.')
		{
			result =	(date.charAt(6)-48)*10000000+(date.charAt(7)-48)*1000000
					+(date.charAt(8)-48)*100000+(date.charAt(9)-48)*10000
					+(date.charAt(3)-48)*1000+(date.charAt(4)-48)*100
					+(date.charAt(0)-48)*10+(date.charAt(1)-48);
		}
		else if (date.charAt(2) == '/')
		{
			result =	(date.charAt(6)-48)*10000000+(date.charAt(7)-48)*1000000
					+(date.charAt(8)-48)*100000+(date.charAt(9)-48)*10000
					+(date.charAt(0)-48)*1000+(date.charAt(1)-48)*100
					+(date.charAt(3)-48)*10+(date.charAt(4)-48);
		}
		else if (date.charAt(4) == '-')
		{
			result =	(date.charAt(0)-48)*10000000+(date.charAt(1)-48)*1000000
					+(date.charAt(2)-48)*100000+(date.charAt(3)-48)*10000
					+(date.charAt(5)-48)*1000+(date.charAt(6)-48)*100
					+(date.charAt(8)-48)*10+(date.charAt(9)-48);
		}
		else
		{
			result = error;
		}
	}
	else if ((date.length() == 8) && ((date.charAt(2) == '-') || (date.charAt(2) == '.')))
	{
		int y = (date.charAt(6)-48)*10+(date.charAt(7)-48);
		if(y >= 20) result = (y+1900)*10000;
		else result = (y+2000)*10000;
		if (date.charAt(2) == '-')
		{
			result +=	(date.charAt(0)-48)*1000+(date.charAt(1)-48)*100
						+(date.charAt(3)-48)*10+(date.charAt(4)-48);
		}
		else if (date.charAt(2) == '.')
		{
			result +=	(date.charAt(3)-48)*1000+(date.charAt(4)-48)*100
						+(date.charAt(0)-48)*10+(date.charAt(1)-48);
		}
	}
	else if (date.length() == 8)
	{
		result =	(date.charAt(0)-48)*10000000+(date.charAt(1)-48)*1000000
					+(date.charAt(2)-48)*100000+(date.charAt(3)-48)*10000
					+(date.charAt(4)-48)*1000+(date.charAt(5)-48)*100
					+(date.charAt(6)-48)*10+(date.charAt(7)-48);
	}
	else
	{
		result = error;
	}
	return result;
}

/**
 * Strings shorter than 8 characters become open bounds; a longer non-numeric string throws
 * NumberFormatException, which load catches and treats as an unreadable file.
 */
private int parseBound(String num, boolean start)
{
	if (num.length() < 8)
	{
		if (start)
		{
			return 0;
		}
		else
		{
			return Integer.MAX_VALUE;
		}
	}
	return (new Integer(num)).intValue();
}

// return the index of the first entry whose prefix matches the call and is valid at the date
int getIndex(String call, String date)
{
	String tmp = call;
	int l = tmp.length();
	// An empty call gives the last index.
	if (l == 0)
	{
		return (count-1);
	}
	int i;
	// Finds the last '/' past position 1; i stops at 1 when none is found.
	for (i = l-1; i > 1; i--)
	{
		if (tmp.charAt(i) == '/') break;
	}
	// a non-numeric suffix after '/' is treated as the prefix and moved to the front
	if ((i > 1) && (((l-i) > 2) && (i >= (l/2))))
	{
		// For example "W1AW/KH6" becomes "KH6/W1AW", while positive numbers, "MM" and "QRP" are
		// left as suffixes; l-i>2 means the suffix must be at least two characters.
		String add = tmp.substring(i+1, l);
		int n = -1;
		try
		{
			n = Integer.parseInt(add);
		}
		catch(Exception e)
		{
		}
		if ((n <= 0) && (! add.equals("MM"))
			&& (! add.equals("QRP")))
		{
			tmp = add+"/"+tmp.substring(0, i);
		}
	}
	String initial = tmp.substring(0, 1);
	Integer inI = (Integer) indexByInitial.get(initial);
	if (inI != null)
	{
		// Starts at the first entry of this initial's run, or at 0 if the initial was never seen.
		i = inI.intValue()-1;
	}
	else
	{
		i = 0;
	}
	for (; i < count; i++)
	{
		// An unparseable date (-1) never matches, and entries with empty prefixes are skipped.
		if ((matchPrefix(tmp, entries[i].prefix) == 0)
		&& convLogDate(date) >= 0
		&& ((entries[i].prefix.length() > 0)
		&& (convLogDate(date) >= entries[i].startValid))
		&& (convLogDate(date) <= entries[i].endValid))
		{
			return (i);
		}
	}
	// After a full scan i equals count, so no match yields count-1.
	return (--i);
}

public String getCountry(int i)
{
	return (entries[i].name);
}

public String getPrefix(int i)
{
	return (entries[i].prefix);
}

public String getMainPrefix(int i)
{
	return (entries[i].main);
}

public int getCount()
{
	return (count);
}

private void load(String server, boolean hamqth_org)
{
	DataInputStream t3 = null;
	BufferedInputStream t2;
	InputStream t1 = null;
    try
	{
		if(server != null)
		{
			t1 = new FileInputStream(server);
			t2 = new BufferedInputStream(t1, 2048);
			t3 = new DataInputStream(t2);
			lastInitial = "?";
			int x;
			// Reads at most size lines; later lines are ignored.
			for (x = 0; x < entries.length; x++)
			{
				String s = t3.readLine();
				if (s == null)
				{
					break;
				}
				entries[x] = new CountryDb();
				if (hamqth_org)
				{
					final Tokenizer t = new Tokenizer(s, ';', '\t');
					entries[x].prefix = t.getNextToken();
					entries[x].main = t.getNextToken();
					entries[x].name = t.getNextToken();
					entries[x].cqZone = t.getNextToken();
					entries[x].ituZone = t.getNextToken();
					entries[x].continent = t.getNextToken();
					entries[x].pos1 = t.getNextToken();
					entries[x].pos2 = t.getNextToken();
                    entries[x].pos3 = t.getNextToken();
					// The tenth token "D" marks a deleted entry and tags its name.
					if (t.getNextToken().equals("D"))
					{
						entries[x].deleted = true;
						entries[x].name = entries[x].name.concat(" (D)");
					}
					else
					{
						entries[x].deleted = false;
					}
					entries[x].startValid = parseBound(t.getNextToken(), true);
					entries[x].endValid = parseBound(t.getNextToken(), false);
				}
				else
				{
					String tmp;
					// Fixed columns: prefix 0-12, main 12-20, name 20-44; a line too short throws
					// and falls back to the placeholder.
					tmp = (new String(s.substring(0, 12))).trim();
					entries[x].prefix = tmp;
					entries[x].main = (new String(s.substring(12, 20))).trim();
					entries[x].name = (new String(s.substring(20, 44))).trim();
					// For "DELETED" lines, columns 44-58 hold the CQ zone and validity dates
					// follow; otherwise they hold the ITU zone and the entry is always valid.
					if (s.substring(58, 65).equals("DELETED"))
					{
						entries[x].deleted = true;
						entries[x].name += " (D)";
						entries[x].startValid = parseBound(s.substring(68, 76).trim(), true);
						entries[x].endValid =  parseBound(s.substring(77, 85).trim(), false);
						entries[x].cqZone = (s.substring(44, 58)).trim();
						entries[x].ituZone = "";
						entries[x].continent = "";
					}
					else
					{
						entries[x].deleted = false;
						entries[x].ituZone = (s.substring(44, 58)).trim();
						entries[x].cqZone = (s.substring(58, 69)).trim();
						entries[x].continent = (s.substring(72, 75)).trim();
						entries[x].startValid = 0;
						entries[x].endValid = Integer.MAX_VALUE;
					}
				}
				String initial;
				if (entries[x].prefix.length() > 1)
				{
					initial = entries[x].prefix.substring(0, 1);
				}
				else
				{
					initial = entries[x].prefix;
				}
				if (! initial.equals(lastInitial))
				{
					lastInitial = initial;
					Integer inI = new Integer(x+1);
					indexByInitial.put(initial, inI);
				}
			}
			t2.close();
			t1.close();
			// count is the number of lines actually read.
			count=x;
			return;
		}
	} catch (FileNotFoundException ex)
	{
		System.out.println("country-file not found");
	} catch(Exception ex2)
	{
		try
		{
			if(t1 != null) t1.close();
		}
		catch (IOException io)
		{
		}
		System.out.println("country-file not accessible");
	}
	// Reached when server is null or an exception was caught; the placeholder's empty prefix never
	// matches, so getIndex returns 0 and the name reports the failure.
	indexByInitial.clear();
	entries[0] = new CountryDb();
	entries[0].prefix = "";
	entries[0].main = "";
	entries[0].name = "Database not available";
	entries[0].deleted = false;
	entries[0].cqZone = "";
	entries[0].ituZone = "";
	entries[0].continent = "";
	entries[0].pos1 = "";
	entries[0].pos2 = "";
	count=1;
}

  public int getCountryIndex(String str)
  {
    // Skips entry 0 and returns -1 when no name is equal; deleted names carry the " (D)" tag.
    for (int i=1; i<count; i++)
    {
      if(entries[i].name.equals(str)) return i;
    }
    return -1;
  }

  public String getContinent(int index)
  {
    String retval = entries[index].continent;
    // A "?" placeholder is reported as an empty string.
    if(retval.equals("?"))
      retval = "";
    return retval;
  }

  public String getCqZone(int index)
  {
    String retval = entries[index].cqZone;
    if(retval.equals("?"))
      retval = "";
    return retval;
  }

  public String getItuZone(int index)
  {
    String retval = entries[index].ituZone;
    if(retval.equals("?"))
      retval = "";
    return retval;
  }

  public String getName(int index)
  {
    return entries[index].name;
  }

  public String getPos1(int index)
  {
    return entries[index].pos1;
  }

  public String getPos2(int index)
  {
    return entries[index].pos2;
  }

  public String getPos3(int index)
  {
    return entries[index].pos3;
  }

  public boolean getDeletedStatus(int index)
  {
    return entries[index].deleted;
  }

  public String getValidStart(int index)
  {
    // Open bounds appear as "0" or "2147483647".
    return new Integer(entries[index].startValid).toString();
  }

  public String getValidEnd(int index)
  {
    return new Integer(entries[index].endValid).toString();
  }

  public int getValidStartRaw(int index)
  {
    return entries[index].startValid;
  }

  public int getValidEndRaw(int index)
  {
    return entries[index].endValid;
  }

}
