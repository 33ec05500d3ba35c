/*
 * Reads an XML update description from a stream and exposes it two ways. The constructor parses
 * the whole stream, keeps the tree, and copies the version, base version and description from the
 * first current element into fields, turning the version strings into numbers with
 * MainLogFrame.parseVersionString. getFileList later walks the kept tree's file elements into
 * UpdateData entries, so it depends on the constructor having parsed successfully. Failures are
 * printed or shown in a dialog rather than thrown.
 */
package org.galvono;

import java.io.DataInputStream;

import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

class UpdateCheck {

    /**
     * Filled from the first current element by the constructor; each keeps its "" or 0 default if
     * parsing stops before reaching it.
     */
    String currentVersionString = "";
    long currentVersion = 0;
    String baseVersionString = "";
    long baseVersion = 0;
    String description = "";
    /**
     * Kept after construction so getFileList can read the file elements; stays null if parsing
     * failed.
     */
    private Document document = null;

    /**
     * One entry per file element; size and platformsMask fall back to defaults when their text is
     * not a number, and description1 may stay null.
     */
    class UpdateData {
        String folder;
        String name;
        int size;
        long version;
        String description1;
        int platformsMask;
    }

    UpdateCheck(DataInputStream inStream) {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try {

            // Do not resolve external entities
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            DocumentBuilder db = dbf.newDocumentBuilder();
            document = db.parse(inStream);
            document.getDocumentElement().normalize();
            NodeList nodeList = document.getElementsByTagName("current");
            // Only the first current element is read; if there is none the cast gives null and the
            // next lookup throws, ending in the dialog below.
            org.w3c.dom.Element element = (org.w3c.dom.Element) nodeList.item(0);
            currentVersionString = element.getElementsByTagName("version").item(0).
                    getChildNodes().item(0).getNodeValue().trim();
            currentVersion = MainLogFrame.parseVersionString(currentVersionString);
            baseVersionString = element.getElementsByTagName("base").item(0).
                    getChildNodes().item(0).getNodeValue().trim();
            baseVersion = MainLogFrame.parseVersionString(baseVersionString);
            description = element.getElementsByTagName("description").item(0).
                    getChildNodes().item(0).getNodeValue().trim();
        } catch (SAXParseException spe) {
            System.out.println("** Parsing error" + ", line " + spe.getLineNumber() + ", uri "
                    + spe.getSystemId());
            System.out.println(" " + spe.getMessage());
        } catch (SAXException sxe) {
            Exception x = sxe;

            if (sxe.getException() != null) {
                x = sxe.getException();
            }
            x.printStackTrace();
        } catch (Throwable t) {
            String msg = t.getLocalizedMessage();
            if (msg == null) {
                msg = "Parsing error";
            }
            JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, msg, "jLog",
                    JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * If the constructor failed, document is null and the resulting exception is caught below, so
     * the method shows a dialog and returns null.
     */
    UpdateData[] getFileList() {
        try {
            NodeList nodeList;
            nodeList = document.getElementsByTagName("file");
            int numUsers = nodeList.getLength();
            UpdateData[] updateData = new UpdateData[numUsers];
            org.w3c.dom.Node node;
            org.w3c.dom.Element element;
            for (int i = 0; i < numUsers; i++) {
                updateData[i] = new UpdateData();
                node = nodeList.item(i);
                if (node.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE) {
                    element = (org.w3c.dom.Element) node;

                    // Folder, name, size, version and platforms are required: a missing one throws
                    // to the outer handler, which discards the whole list.
                    updateData[i].folder = element.getElementsByTagName("folder").item(0).
                            getChildNodes().item(0).getNodeValue().trim();

                    updateData[i].name = element.getElementsByTagName("name").item(0).
                            getChildNodes().item(0).getNodeValue().trim();

                    String versionStr = element.getElementsByTagName("size").item(0).
                            getChildNodes().item(0).getNodeValue().trim();
                    // Text that is not an integer keeps the size at 0.
                    updateData[i].size = 0;
                    try {
                        updateData[i].size = new Integer(versionStr);
                    } catch (Exception e) {
                    }

                    versionStr = element.getElementsByTagName("version").item(0).
                            getChildNodes().item(0).getNodeValue().trim();
                    updateData[i].version = MainLogFrame.parseVersionString(versionStr);

                    versionStr = element.getElementsByTagName("platforms").item(0).
                            getChildNodes().item(0).getNodeValue().trim();
                    updateData[i].platformsMask = 7;    // unless overridden, send file to all
                    // Text that is not an integer keeps the default of 7.
                    try {
                        updateData[i].platformsMask = new Integer(versionStr);
                    } catch (Exception e) {
                    }

                    // Description is optional: its absence is caught here and leaves description1
                    // null, unlike the required tags above.
                    try {
                        updateData[i].description1 = element.getElementsByTagName("description").item(0).
                                getChildNodes().item(0).getNodeValue().trim();
                    } catch (org.w3c.dom.DOMException de) {
                    } catch (NullPointerException npe) {
                    }
                }
            }

            return updateData;
        } catch (Throwable t) {
            String msg = t.getLocalizedMessage();
            if (msg == null) {
                msg = "Parsing error";
            }
            JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, msg, "jLog",
                    JOptionPane.INFORMATION_MESSAGE);
        }
        return null;
    }

}
