/*
 * Runs an entity's AI goals by priority, where a lower number outranks a higher one. On every
 * third tick each registered goal is re-examined. A running goal is stopped if it is blocked or
 * its shouldExecute fails, and an idle goal is started if it is unblocked and canStart agrees. On
 * other ticks only running goals are checked, through shouldExecute. Each tick then calls
 * updateTask on every running goal. executingGoals only holds entries of goals; removeTask takes
 * entries out of both lists.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public class GoalSelector {
   private final List<PrioritizedGoal> executingGoals = Lists.newArrayList();
   private final List<PrioritizedGoal> goals = Lists.newArrayList();
   private final Profiler profiler;
   /**
    * Counts tickGoals calls and picks the ticks on which all goals are re-examined.
    */
   private int tickCount;
   private final int tickRate = 3;

   private boolean canGoalContinue(PrioritizedGoal goal) {
      return goal.goal.shouldExecute();
   }

   public GoalSelector(Profiler profiler) {
      this.profiler = profiler;
   }

   // True when no running goal of the same or higher priority keeps this one from running.
   private boolean isBlockedByHigherPriority(PrioritizedGoal goal) {
      for (PrioritizedGoal prioritizedgoal : this.goals) {
         if (prioritizedgoal != goal) {
            // A goal of equal or higher rank blocks this one when it is running and their mutex
            // bits overlap.
            if (goal.priority >= prioritizedgoal.priority) {
               if (!this.hasConflict(goal, prioritizedgoal) && this.executingGoals.contains(prioritizedgoal)) {
                  return false;
               }
            } else if (!prioritizedgoal.goal.isInterruptible() && this.executingGoals.contains(prioritizedgoal)) {
               return false;
            }
         }
      }

      return true;
   }

   public void removeTask(AIBase target) {
      Iterator<PrioritizedGoal> iterator = this.goals.iterator();

      while(iterator.hasNext()) {
         PrioritizedGoal prioritizedgoal = iterator.next();
         AIBase entityaibase = prioritizedgoal.goal;
         if (entityaibase == target) {
            // A running goal gets stopExecuting before it is dropped, so its cleanup still runs.
            if (this.executingGoals.contains(prioritizedgoal)) {
               entityaibase.stopExecuting();
               this.executingGoals.remove(prioritizedgoal);
            }

            iterator.remove();
         }
      }

   }

   // True when the two goals' mutex bits do not overlap.
   private boolean hasConflict(PrioritizedGoal first, PrioritizedGoal second) {
      return (first.goal.getMutexBits() & second.goal.getMutexBits()) == 0;
   }

   public void addTask(int priority, AIBase task) {
      // Duplicates are allowed. removeTask matches by identity, so it removes every entry for that
      // goal.
      this.goals.add(new PrioritizedGoal(priority, task));
   }

   public void tickGoals() {
      this.profiler.startSection(StringTable2.strings[0x56bf & 0xabf]);
      int i = this.tickCount++;
      // All goals are re-evaluated only every tickRate ticks; in between only running goals are checked.
      if (i % this.tickRate == 0) {
         for (PrioritizedGoal prioritizedgoal : this.goals) {
            if (this.executingGoals.contains(prioritizedgoal)) {
               // A running goal keeps going only if it is still unblocked and its shouldExecute
               // passes. Otherwise it is stopped and falls through to the start check, so it may
               // restart in this same pass.
               if (this.isBlockedByHigherPriority(prioritizedgoal) && this.canGoalContinue(prioritizedgoal)) {
                  continue;
               }

               prioritizedgoal.goal.stopExecuting();
               this.executingGoals.remove(prioritizedgoal);
            }

            // Starting a goal changes executingGoals at once, so a goal started earlier in this
            // pass can block goals later in the list.
            if (this.isBlockedByHigherPriority(prioritizedgoal) && prioritizedgoal.goal.canStart()) {
               prioritizedgoal.goal.startExecuting();
               this.executingGoals.add(prioritizedgoal);
            }
         }
      } else {
         // Removal goes through the iterator so the list can shrink during the loop without a
         // ConcurrentModificationException.
         Iterator<PrioritizedGoal> iterator = this.executingGoals.iterator();

         while(iterator.hasNext()) {
            PrioritizedGoal prioritizedgoal2 = iterator.next();
            if (!this.canGoalContinue(prioritizedgoal2)) {
               prioritizedgoal2.goal.stopExecuting();
               iterator.remove();
            }
         }
      }

      this.profiler.endSection();
      this.profiler.startSection(StringTable2.strings[~0x3d1f & 0x32d3]);

      // Every running goal is updated each tick, including goals started during this tick.
      for (PrioritizedGoal prioritizedgoal1 : this.executingGoals) {
         prioritizedgoal1.goal.updateTask();
      }

      this.profiler.endSection();
   }
}
