package analytics.events;

/** Thrown when no {@link analytics.core.Analytics} component was supplied. */
public class AnalyticsUnavailableException extends Exception {
  public AnalyticsUnavailableException(String message) {
    super(message);
  }
}
