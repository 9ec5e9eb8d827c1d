package unnamed;

/**
 * Builds the copy of a component that is shown to players: each selector component is replaced by
 * the names of the entities it matches for the sender, each score component gets its holder's
 * score as its value, plain text is copied, a translation gets
 * its component arguments resolved the same way, and style and siblings carry over.
 */
public class ComponentResolver {
   /**
    * The entity is the one the component is resolved for, the holder a score's "*" stands for.
    * Component kinds other than these are returned as they are.
    */
   public static TextComponent resolveComponent(CommandSender sender, TextComponent component, Entity entity) throws CommandUsageException {
      TextComponent result;
      if (component instanceof TextNode) {
         // A selector that matches nothing leaves empty text.
         result = CommandHelper.resolveSelection(sender, ((TextNode) component).getLabel());
         if (result == null) {
            result = new ItemMinecartNamed("");
         }
      } else if (component instanceof ScoreNode) {
         // A selector stands for the one entity it finds; a score that isn't there shows empty.
         ScoreNode score = (ScoreNode) component;
         String name = score.getName();
         Entity holder = CommandHelper.matchesSelector(name) ? CommandHelper.findSingle(sender, name, Entity.class) : "*".equals(name) ? entity : null;
         if (holder != null) {
            name = holder instanceof ServerPlayer ? holder.getName() : holder.getUniqueId().toString();
         }
         Scoreboard scoreboard = GameServer.getInstance().getWorld(0).getScoreboard();
         Objective objective = scoreboard.getObjective(score.getObjective());
         String value = objective != null && scoreboard.hasScore(name, objective) ? String.valueOf(scoreboard.getOrCreateScore(name, objective).getScore()) : "";
         result = new ScoreNode(name, score.getObjective(), value);
      } else if (component instanceof ItemMinecartNamed) {
         result = new ItemMinecartNamed(((ItemMinecartNamed) component).getRawText());
      } else if (component instanceof ChatMessage) {
         ChatMessage message = (ChatMessage) component;
         Object[] args = message.getArgs();
         Object[] resolved = new Object[args.length];
         for (int i = 0; i < args.length; ++i) {
            resolved[i] = args[i] instanceof TextComponent ? resolveComponent(sender, (TextComponent) args[i], entity) : args[i];
         }
         result = new ChatMessage(message.getKey(), resolved);
      } else {
         return component;
      }

      result.setStyle(component.getStyle().copy());
      for (TextComponent sibling : component.getSiblings()) {
         result.appendSibling(resolveComponent(sender, sibling, entity));
      }
      return result;
   }
}
