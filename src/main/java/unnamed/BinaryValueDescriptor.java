/*
 * Wraps an int so a crash report can show it lazily: call returns describe's text, which uses one
 * fixed form for negative values and otherwise formats the value next to its binary digits.
 */
package unnamed;

import java.util.concurrent.Callable;

final class BinaryValueDescriptor implements Callable {
    final int value;

    public String describe() {
        if (this.value < 0) {
            return StringTableQ.strings[~0x2fb5 & 0xb4a] + this.value + StringTableQ.strings[0x44b & 0x41cf];
        }
        // Integer.toBinaryString(5) gives "101"; those bits pass through a format string and one
        // substring replace before the next line formats value and bits together.
        String binary = String.format(StringTableQ.strings[0x4c & 0xddd], Integer.toBinaryString(this.value)).replace(StringTableQ.strings[0x484f & 0x14d], StringTableQ.strings[0x4e & 0x55ce]);
        return String.format(StringTableQ.strings[0x485f & 0x4f], this.value, binary);
    }

    BinaryValueDescriptor(int n) {
        this.value = n;
    }

    @Override
    public Object call() {
        return this.describe();
    }
}
