package unnamed;

/**
 * Receives the progress of a long task: its title, its current step, a percentage, and the end.
 */
public interface TextWriter {
   void writeName(String text);

   void writeLabel(String text);

   void writeText(String text);

   void setIndex(int progress);

   void reset();
}
