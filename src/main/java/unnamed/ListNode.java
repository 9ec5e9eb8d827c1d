/*
 * Parse-tree node for an ordered group. toValue converts each element recursively and appends it
 * to a new ListTag, ignoring the elements' keys.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

class ListNode extends ParseNode
{
   protected List<ParseNode> elements = Lists.newArrayList();

   public Tag toValue()
   {
      ListTag list = new ListTag();
      Iterator iterator = this.elements.iterator();

      while (iterator.hasNext())
      {
         ParseNode element = (ParseNode)iterator.next();
         list.add(element.toValue());
      }

      return list;
   }

   public ListNode(String key)
   {
      super();
      this.key = key;
   }
}
