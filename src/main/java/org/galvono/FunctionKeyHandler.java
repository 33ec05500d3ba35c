/*
 * Keeps the texts of function keys 5 to 12 in a shared static array, where key n lives at index
 * n-1, so indices 0 to 3 stay unused. The first construction reads them from funckeys.txt under
 * JLog.savePath, one line per key from key 5 to key 12. updateFunctionKey changes memory only, and
 * SaveFunctionKeys writes all eight lines back.
 */
package org.galvono;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.swing.JOptionPane;

class FunctionKeyHandler {

    private static String[] functionKeys = new String[12];
    private static boolean loaded = false;

    FunctionKeyHandler() {
        if (!loaded)
            loadFunctionKeys(JLog.savePath + "funckeys.txt"); //$NON-NLS-1$
        // Set even when loading failed, so later instances never retry the file.
        loaded = true;
    }

    /**
     * A file with fewer than eight lines leaves the remaining keys null, and getFunctionKey then
     * returns null for them. A missing file is replaced by one holding eight empty lines and a
     * warning is shown; other errors are ignored.
     */
    private static void loadFunctionKeys(String fname) {
        if (fname == null)
            return;
        String line;
        int fn = 4;
        try {
            InputStream in = new FileInputStream(fname); 
            DataInput dataInput = new DataInputStream(in);
            while (fn < 12) {
                line = dataInput.readLine();
                if (line != null)
                    functionKeys[fn] = line;
                fn++;
            }
            in.close();
        } catch (FileNotFoundException e) {
            // no key file yet: create an empty one and tell the user
        	writeFunctionKeys(JLog.savePath + "funckeys.txt"); //$NON-NLS-1$
        	JOptionPane.showMessageDialog(null, Messages.getString("FunctionKeyHandler.2"), //$NON-NLS-1$
        	Messages.getString("FunctionKeyHandler.3"), JOptionPane.WARNING_MESSAGE); //$NON-NLS-1$
        } catch (Exception e) {
        }
    }

    private static void writeFunctionKeys(String fname) {
        if (fname == null)
            return;
        OutputStream out = null; 
        int fn;
        try {
            out = new FileOutputStream(fname); 
            DataOutput dataOutput = new DataOutputStream(out);
            String line;
            fn = 4;
            while (fn < 12) {
                line = functionKeys[fn];
                if (line == null)
                    line = ""; //$NON-NLS-1$
                // Null keys are written as empty lines, so the file always keeps eight lines in
                // order from key 5. writeBytes stores only the low eight bits of each char.
                dataOutput.writeBytes(line + "\r\n"); //$NON-NLS-1$
                fn++;
            }
            out.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        } 
    }

    public String getFunctionKey(int num) {
        // Out-of-range numbers return null instead of reaching the unused low slots, so key 5 maps
        // to index 4 and key 12 to index 11.
        if (num < 5 || num > 12)
            return null;
        return functionKeys[num - 1];
    }

    /**
     * Change contents of a Function key
     *
     * @param num
     *   Number of a function key [ 5 - 12 ]
     * @param txt
     *   Text to update function key with
     */
    public void updateFunctionKey(int num, String txt) {
        if (num < 5 || num > 12)
            return;
        if (txt == null)
            txt = ""; //$NON-NLS-1$
        functionKeys[num - 1] = txt;
    }

    public void SaveFunctionKeys() {
        writeFunctionKeys(JLog.savePath + "funckeys.txt"); //$NON-NLS-1$
    }

}
