/*
 * Stand-in for the analytics component of the libraries the app carried (analytics.core.Analytics): the
 * store of events that the caller hands to analytics.events.ExperimentManager.
 */
package analytics.core;

import android.os.Bundle;

import java.util.List;

public interface Analytics {
    int getMaxEvents(String origin);

    void removeEvent(String name, String eventName, Bundle eventParams);

    void addEvent(EventRecord record);

    List<EventRecord> getEvents(String origin, String namePrefix);

    class EventRecord {
        public String origin;
        public long creationTimestamp;
        public String name;
        public String value;
        public String triggerEventName;
        public long timeToLive;
        public long triggerTimeout;
    }
}
