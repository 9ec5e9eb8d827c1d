/*
 * Declares a package-private class with no members at all.
 */
package unnamed;

class EmptyHolder {
}
