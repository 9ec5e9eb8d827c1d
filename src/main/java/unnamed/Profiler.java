/*
 * Times nested sections. startSection joins a path with a separator, pushes the path and a
 * System.nanoTime stamp, and endSection pops both and adds the elapsed time to a total for that
 * path. Start and end calls must pair up while tracking is on. getSectionStats turns the totals of
 * a path's direct children into percentage rows and then decays every total. Sections longer than
 * 100 ms are logged as warnings.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Profiler {
   private static final Logger LOGGER = LogManager.getLogger();
   /**
    * startTimes and pathStack grow and shrink together, one element for each open section.
    */
   private final List startTimes = Lists.newArrayList();
   private final List pathStack = Lists.newArrayList();
   /**
    * Maps a full path to its accumulated nanoseconds.
    */
   private final Map timings = Maps.newHashMap();
   /**
    * Nothing is recorded unless tracking is set; enabled is reset from defaultEnabled by clear and
    * by getSectionStats.
    */
   public boolean tracking;
   public boolean defaultEnabled = true;
   private String currentPath = StringTableQ.strings[~0x57e8 & 0x255];
   private boolean enabled = true;
   /**
    * Hash codes of two table strings, set in the static block so startSection can compare ints
    * before it calls equals.
    */
   private static final int startHash;
   private static final int endHash;

   public void clear() {
      this.timings.clear();
      this.currentPath = StringTableQ.strings[0x415 & ~0x6de8];
      this.pathStack.clear();
      this.enabled = this.defaultEnabled;
   }

   public void startSection(String string) {
      // two particular section names switch GlStateCache.clearEnabled off and on
      if(GameDisplay.isGammaEnabled()) {
         // Checking the hash first lets most calls skip the string comparison.
         int i = string.hashCode();
         if(i == startHash && string.equals(StringTableQ.strings[0x379 & 0x15f5])) {
            GlStateCache.clearEnabled = false;
         } else if(i == endHash && string.equals(StringTableQ.strings[0x21fa & ~0x6689])) {
            GlStateCache.clearEnabled = true;
         }
      }

      if(this.enabled && this.tracking) {
         // The separator is added only when the current path is non-empty.
         if(this.currentPath.length() > 0) {
            this.currentPath = this.currentPath + StringTableQ.strings[~0x59f0 & 0x14d];
         }

         this.currentPath = this.currentPath + string;
         this.pathStack.add(this.currentPath);
         this.startTimes.add(Long.valueOf(System.nanoTime()));
      }
   }

   public void endSection() {
      if(this.enabled && this.tracking) {
         long i = System.nanoTime();
         // Takes the newest start time; with no open section, remove(-1) throws
         // IndexOutOfBoundsException.
         long j = ((Long)this.startTimes.remove(this.startTimes.size() - 1)).longValue();
         this.pathStack.remove(this.pathStack.size() - 1);
         long k = i - j;
         // currentPath still names the section being closed, so the time goes to that section
         // before the path moves back to its parent.
         if(this.timings.containsKey(this.currentPath)) {
            this.timings.put(this.currentPath, Long.valueOf(((Long)this.timings.get(this.currentPath)).longValue() + k));
         } else {
            this.timings.put(this.currentPath, Long.valueOf(k));
         }

         // 100000000 ns is 100 ms; the message shows milliseconds, so 150000000 ns appears as
         // 150.0.
         if(k > 100000000L) {
            LOGGER.warn(StringTableQ.strings[0x377 & 0x6173] + this.currentPath + StringTableQ.strings[~0x3683 & 0x3375] + (double) k / 1000000.0D + StringTableQ.strings[0x6775 & 0x11f5]);
         }

         // Falls back to a table string once the stack is empty.
         this.currentPath = !this.pathStack.isEmpty()?(String)this.pathStack.get(this.pathStack.size() - 1):StringTableQ.strings[0x55 & 0x2e95];
      }
   }

   /**
    * When disabled, the result is a single row at zero percent; when tracking is off, the result
    * is null.
    */
   public List getSectionStats(String section) {
      this.enabled = this.defaultEnabled;
      if(!this.enabled) {
         return new ArrayList(Arrays.asList(new ProfilerResult[]{new ProfilerResult(StringTableQ.strings[0x1176 & 0x3fe], 0.0D, 0.0D)}));
      } else if(!this.tracking) {
         return null;
      } else {
         // i is the total under one fixed table key, or 0 if it is absent; j is the section's own
         // total, or -1 if it is absent.
         long i = this.timings.containsKey(StringTableQ.strings[0x137e & ~0x1688])?((Long)this.timings.get(StringTableQ.strings[~0x5a89 & 0x4176])).longValue():0L;
         long j = this.timings.containsKey(section)?((Long)this.timings.get(section)).longValue():-1L;
         ArrayList arraylist = Lists.newArrayList();
         // Adding the separator makes the prefix test below match only paths inside this section.
         if(section.length() > 0) {
            section = section + StringTableQ.strings[0x4f & ~0x30d2];
         }

         long k = 0L;

         for(String s : (Set<String>) this.timings.keySet()) {
            // Counts only direct children: keys longer than the prefix that start with it and have
            // no further separator from one past the prefix's end.
            if(s.length() > section.length() && s.startsWith(section) && s.indexOf(StringTableQ.strings[~0x58c2 & 0x484d], section.length() + 1) < 0) {
               k += ((Long)this.timings.get(s)).longValue();
            }
         }

         // f keeps the children's sum before k is raised to at least the section's own total, and
         // i is raised to at least k.
         float f = (float) k;
         if(k < j) {
            k = j;
         }

         if(i < k) {
            i = k;
         }

         for(String s1 : (Set<String>) this.timings.keySet()) {
            if(s1.length() > section.length() && s1.startsWith(section) && s1.indexOf(StringTableQ.strings[0x2f & 0x419d], section.length() + 1) < 0) {
               long l1 = ((Long)this.timings.get(s1)).longValue();
               // Example: children sum 80, section total 100 and root total 200 give k=100 and
               // i=200, so a child of 40 gets 40.0 and 20.0.
               double d0 = (double) l1 * 100.0D / (double) k;
               double d1 = (double) l1 * 100.0D / (double) i;
               String s2 = s1.substring(section.length());
               arraylist.add(new ProfilerResult(s2, d0, d1));
            }
         }

         // every query decays the stored timings to 95%
         for(String s2 : (Set<String>) this.timings.keySet()) {
            // Integer arithmetic truncates, so 999 becomes 949.
            this.timings.put(s2, Long.valueOf(((Long)this.timings.get(s2)).longValue() * 950L / 1000L));
         }

         if((float) k > f) {
            // Time the children don't cover becomes its own row; in the example above, 20 left
            // over gives 20.0 and 10.0.
            arraylist.add(new ProfilerResult(StringTableQ.strings[0x377 & 0x357f], (double) ((float) k - f) * 100.0D / (double) k, (double) ((float) k - f) * 100.0D / (double) i));
         }

         // Rows sort with the largest percentage first; the header row is inserted after sorting
         // so it stays at index 0.
         Collections.sort(arraylist);
         arraylist.add(0, new ProfilerResult(section, 100.0D, (double) k * 100.0D / (double) i));
         return arraylist;
      }
   }

   public String getCurrentSection() {
      // Gives the innermost open path, or a table string when none is open.
      return this.pathStack.size() == 0?StringTableQ.strings[0x157a & 0x29f8]:(String)this.pathStack.get(this.pathStack.size() - 1);
   }

   public void switchSection(String section) {
      // Only enabled is checked here; tracking is checked inside endSection and startSection.
      if(this.enabled) {
         this.endSection();
         this.startSection(section);
      }
   }

   /** Same as switchSection. */
   public void endStartSection(String section) {
      this.switchSection(section);
   }

   /** Same as startSection. */
   public void push(String section) {
      this.startSection(section);
   }

   /** Same as endSection. */
   public void pop() {
      this.endSection();
   }

   public String getNameOfLastSection() {
      return this.getCurrentSection();
   }

   public List getProfilingData(String section) {
      return this.getSectionStats(section);
   }

   static {
      startHash = StringTableQ.strings[~0x1e88 & 0x371].hashCode();
      endHash = StringTableQ.strings[0x13f6 & 0x2172].hashCode();
   }
}
