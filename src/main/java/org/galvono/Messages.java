package org.galvono;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** Message text source
 * 
 */
public class Messages 
{
    /**
     * Loaded once, when the class is first used; a missing bundle makes that first use fail.
     */
    private static final ResourceBundle bundle = ResourceBundle.getBundle("org.galvono.messages");

    /** Prevent instantiation 
     * 
     */
    private Messages() 
    {
    }

    /** Get message text from bundle
     * 
     * @param key Bundle key
     * @return Text
     */
    public static String getString(String key) 
    {
        try 
        {
            return bundle.getString(key);
        } 
        catch (MissingResourceException e) 
        {
            // An absent key yields the key wrapped in exclamation marks, e.g. "!Foo.1!", so gaps
            // show in the UI instead of throwing.
            return '!' + key + '!';
        }
    }
}
