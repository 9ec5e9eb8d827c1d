/*
 * Color2 holds one colour as four signed byte components, r, g, b and a, fixed at construction.
 * Equal components give equal objects and equal hash codes.
 */
package unnamed;

public class Color2
{
    private final byte b;
    private final byte a;
    private final byte r;
    private final byte g;

    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        else if (!(other instanceof Color2))
        {
            return false;
        }
        else
        {
            Color2 color = (Color2)other;
            // Two colours are equal only when all four bytes match. Each byte is compared signed,
            // so (byte)0xFF is -1 on both sides.
            return this.r != color.r ? false : (this.a != color.a ? false : (this.g != color.g ? false : this.b == color.b));
        }
    }

    public byte getG()
    {
        return this.g;
    }

    public byte getR()
    {
        return this.r;
    }

    public Color2(byte r, byte g, byte b, byte a)
    {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }

    public byte getB()
    {
        return this.b;
    }

    /**
     * Copies all four bytes field by field, so the new colour equals the one it was built from.
     */
    public Color2(Color2 copy)
    {
        this.r = copy.r;
        this.g = copy.g;
        this.b = copy.b;
        this.a = copy.a;
    }

    public int hashCode()
    {
        // Folds the components with multiplier 31 in the order r, g, b, a. Bytes widen with their
        // sign, so r = -1 adds -29791 before a is added.
        return 31 * (31 * (31 * this.r + this.g) + this.b) + this.a;
    }

    public byte getA()
    {
        return this.a;
    }
}
