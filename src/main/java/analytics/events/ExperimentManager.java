package analytics.events;

import android.text.TextUtils;

import analytics.core.Analytics;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Replaces the experiments stored in the embedded {@link Analytics} component and caps
 * the number of stored experiments at the limit that component reports for the origin.
 */
public class ExperimentManager {

  public final Analytics analytics;
  public final String appOrigin;
  public Integer maxEvents;

  /**
   * maxEvents starts null and is fetched on the first replacement with a non-empty list.
   */
  public ExperimentManager(Analytics analytics, String appOrigin) {
    this.analytics = analytics;
    this.appOrigin = appOrigin;
    this.maxEvents = null;
  }

  /**
   * Replaces the current list of experiments from this app with the passed-in
   * list. Throws an {@link AnalyticsUnavailableException} if the underlying
   * {@link Analytics} component is unavailable.
   *
   * @param experiments the list of experiment representations.
   */
  public void setExperiments(List<Map<String, String>> experiments)
      throws AnalyticsUnavailableException {

    // Availability is checked before the list, so a missing component is reported even when the
    // list is also null.
    ensureAnalyticsAvailable();
    if (experiments == null) {
      throw new IllegalArgumentException("The replacementExperiments list is null.");
    }

    List<ExperimentConfig> newExperiments = new ArrayList<>();
    for (Map<String, String> experimentAsMap : experiments) {
      newExperiments.add(ExperimentConfig.fromMap(experimentAsMap));
    }

    // An empty list removes every active experiment for this origin and stores nothing.
    if (newExperiments.isEmpty()) {
      ensureAnalyticsAvailable();
      clearExperiments(getActiveExperiments());
      return;
    } else {

      // Retire experiments not in the current list and keep the rest.
      Set<String> targetExperimentNames = new HashSet<>();
      for (ExperimentConfig experiment : newExperiments) {
        targetExperimentNames.add(experiment.name);
      }
      // Matching is by name only: an active experiment whose name is in the new list is kept as it
      // is, even if its other settings differ.
      List<Analytics.EventRecord> activeExperiments = getActiveExperiments();
      Set<String> currentExperimentNames = new HashSet<>();
      for (Analytics.EventRecord experiment : activeExperiments) {
        currentExperimentNames.add(experiment.name);
      }
      List<Analytics.EventRecord> experimentsToClear = new ArrayList<>();
      for (Analytics.EventRecord experiment : activeExperiments) {
        if (!targetExperimentNames.contains(experiment.name)) {
          experimentsToClear.add(experiment);
        }
      }
      clearExperiments(experimentsToClear);
      List<ExperimentConfig> experimentsToStore = new ArrayList<>();
      for (ExperimentConfig experiment : newExperiments) {
        if (!currentExperimentNames.contains(experiment.name)) {
          experimentsToStore.add(experiment);
        }
      }
      // From here newExperiments holds only names that were not already active.
      newExperiments = experimentsToStore;
    }

    // Add the remaining new experiments up to the maximum event remaining.
    Deque<Analytics.EventRecord> activeExperiments =
        new ArrayDeque<>(getActiveExperiments());

    // Look up the limit once and cache it.
    if (maxEvents == null) {
      // Fetched once per manager, so later changes to the reported limit are not seen.
      maxEvents = analytics.getMaxEvents(appOrigin);
    }
    int experimentsLimit = maxEvents;
    for (ExperimentConfig newExperiment : newExperiments) {

      // If adding this experiment would make us exceed the maximum number of
      // experiments to monitor, remove the oldest experiments from the
      // Analytics component.
      while (activeExperiments.size() >= experimentsLimit) {
        // Evicts from the head of the deque. The head holds records in the order
        // getActiveExperiments returned them, and records added below go to the tail. Example:
        // limit 3, 3 active and 2 new gives 2 evictions.
        String experimentToRemove = activeExperiments.pollFirst().name;
        analytics.removeEvent(experimentToRemove, null, null);
      }

      // Create a record carrying this origin and the experiment's settings, and store it.
      Analytics.EventRecord experimentRecord = new Analytics.EventRecord();
      experimentRecord.origin = appOrigin;
      experimentRecord.creationTimestamp = newExperiment.startTime.getTime();
      experimentRecord.name = newExperiment.name;
      experimentRecord.value = newExperiment.value;
      if (!TextUtils.isEmpty(newExperiment.triggerEvent)) {
        experimentRecord.triggerEventName = newExperiment.triggerEvent;
      }
      experimentRecord.timeToLive = newExperiment.ttl;
      experimentRecord.triggerTimeout = newExperiment.timeout;
      analytics.addEvent(experimentRecord);
      activeExperiments.offer(experimentRecord);
    }
  }

  // Fails when no Analytics component was supplied.
  public final void ensureAnalyticsAvailable() throws AnalyticsUnavailableException {
    if (analytics == null) {
      throw new AnalyticsUnavailableException("The Analytics SDK is not available. Please "
          + "check that the Analytics SDK is included in your app dependencies.");
    }
  }

  /**
   * Removes by name only; the other two arguments are always null.
   */
  public final void clearExperiments(Collection<Analytics.EventRecord> experiments) {
    for (Analytics.EventRecord experiment : experiments) {
      analytics.removeEvent(experiment.name, null, null);
    }
  }

  public final List<Analytics.EventRecord> getActiveExperiments() {
    return analytics.getEvents(appOrigin, "");
  }
}
