/*
 * Holds two public mutable boolean flags, both set by the constructor.
 */
package unnamed;

class BooleanPair implements IBooleanPair {
	public boolean first = false;
	public boolean second = false;

	BooleanPair(boolean f, boolean s) {
		first = f;
		second = s;
	}
}
