/*
 * Builds an immutable experiment record from a string map. fromMap parses startTime, ttl and
 * timeout with Long.parseLong, so a missing or non-numeric value there throws
 * NumberFormatException. A missing name, value or triggerEvent just becomes null.
 */
package analytics.events;

import java.util.Date;
import java.util.Map;

/**
 * One experiment as a map describes it: keys name, value, triggerEvent, startTime (epoch millis),
 * ttl and timeout (millis).
 */
public class ExperimentConfig {
  public final String name;
  public final String value;
  public final String triggerEvent;
  public final Date startTime;
  public final long ttl;
  public final long timeout;

  public ExperimentConfig(String name, String value, String triggerEvent, Date startTime, long ttl, long timeout) {
    this.name = name;
    this.value = value;
    this.triggerEvent = triggerEvent;
    this.startTime = startTime;
    this.ttl = ttl;
    this.timeout = timeout;
  }

  public static ExperimentConfig fromMap(Map<String, String> map) {
    return new ExperimentConfig(map.get("name"), map.get("value"), map.get("triggerEvent"),
        new Date(Long.parseLong(map.get("startTime"))), Long.parseLong(map.get("ttl")),
        Long.parseLong(map.get("timeout")));
  }
}
