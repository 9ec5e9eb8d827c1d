package unnamed;

import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

/**
 * What an objective counts. Every criterion puts itself into CRITERIA under its name when made.
 */
public interface Criterion {
   Map<String, Criterion> CRITERIA = Maps.newHashMap();
   Criterion DUMMY = new ReadOnlyCriterion("dummy");
   Criterion TRIGGER = new ReadOnlyCriterion("trigger");
   Criterion DEATH_COUNT = new ReadOnlyCriterion("deathCount");
   Criterion HEALTH = new HealthCriterion("health");

   String getName();

   int computeScore(List<EntityPlayer> players);

   boolean isReadOnly();

   CriterionType getRenderType();
}
