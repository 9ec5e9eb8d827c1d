/*
 * Declares a piece of styled text that holds sibling components and can be iterated, appended to,
 * restyled and copied.
 */
package unnamed;

import java.util.List;

public interface TextComponent extends Iterable<TextComponent> {
   String getText();

   String getUnformattedText();

   String getFormattedText();

   TextComponent setStyle(Style style);

   TextComponent appendText(String text);

   Style getStyle();

   List<TextComponent> getSiblings();

   TextComponent appendSibling(TextComponent component);

   TextComponent createCopy();
}
