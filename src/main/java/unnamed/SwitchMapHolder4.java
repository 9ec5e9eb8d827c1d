/*
 * Declares an empty package-private class that has no members.
 */
package unnamed;

class SwitchMapHolder4 {
}
