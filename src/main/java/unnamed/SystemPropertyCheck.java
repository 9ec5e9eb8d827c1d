/*
 * Privileged action that turns off `ImageLoaderFactory`'s alternate loader when a system property
 * matches a fixed value, ignoring case; an unset property leaves the loader on.
 */
package unnamed;

import java.security.PrivilegedAction;

final class SystemPropertyCheck implements PrivilegedAction {
    @Override
    public Object run() {
        String prop = System.getProperty(EndermiteStrings.strings[699]);
        if (GhastNbtKeys.strings[354].equalsIgnoreCase(prop)) {
            ImageLoaderFactory.useAlternateLoader = false;
        }
        return null;
    }
}
