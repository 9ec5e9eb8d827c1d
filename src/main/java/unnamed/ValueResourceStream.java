/*
 * Builds resource text on each call: it reads a bundled template line by line, replaces a
 * placeholder with the value, and returns the bytes. The other handle queries return null or
 * false.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Scanner;

public class ValueResourceStream implements ResourceHandle
{
  private final float value;

  @Override
  public InputStream getInputStream()
  {
    StringBuilder builder = new StringBuilder();

    try (Scanner s = new Scanner(this.getClass().getResourceAsStream(AuxStringTable.strings[645])))
    {
      while (s.hasNextLine())
      {
        // The (int) cast truncates, so 2.9 becomes 2. nextLine strips line endings, so a table
        // string is appended after each line.
        builder.append(s.nextLine().replace(AuxStringTable.strings[646], Integer.toString((int) value))).append(
                StringTable.strings[97]);
      }
    }

    return new ByteArrayInputStream(builder.toString().getBytes());
  }

  @Override
  public String getName()
  {
    return null;
  }

  public ValueResourceStream(float value)
  {
    this.value = value;
  }

  @Override
  public boolean isLoaded()
  {
    return false;
  }

  @Override
  public <T extends DataObject> T getMetadata(String s)
  {
    return null;
  }

  @Override
  public ResourceLocation getLocation()
  {
    return null;
  }
}
