/*
 * Pairs a goal with its priority number for GoalSelector, where lower numbers outrank higher ones.
 */
package unnamed;

class PrioritizedGoal {
   public AIBase goal;
   public int priority;

   public PrioritizedGoal(int priority, AIBase goal) {
      this.priority = priority;
      this.goal = goal;
   }
}
