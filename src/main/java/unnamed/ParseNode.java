/*
 * Intermediate parse-tree node holding its key; subclasses turn themselves into tags through
 * toValue.
 */
package unnamed;

abstract class ParseNode
{
   protected String key;

   public abstract Tag toValue();
}
