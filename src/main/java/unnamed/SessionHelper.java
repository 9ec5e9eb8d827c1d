/*
 * Returns the title reported by the ClientCore singleton as the user name.
 */
package unnamed;

public class SessionHelper
{
    public static String getUsername()
    {
        return ClientCore.getInstance().getTitle();
    }
}
