/*
 * Parse-tree node for a keyed group. toValue converts each child recursively and stores it in a
 * new CompoundTag under the child's own key, in the order the parser added them.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

class CompoundNode extends ParseNode
{
   protected List<ParseNode> children = Lists.newArrayList();

   public Tag toValue()
   {
      CompoundTag compound = new CompoundTag();
      Iterator iterator = this.children.iterator();

      while (iterator.hasNext())
      {
         ParseNode child = (ParseNode)iterator.next();
         compound.put(child.key, child.toValue());
      }

      return compound;
   }

   public CompoundNode(String key)
   {
      super();
      this.key = key;
   }
}
