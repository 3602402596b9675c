/*
 * Tests ExperimentManager against an in-memory Analytics store that records events, counts its
 * getMaxEvents calls and filters events by origin. The first test checks that setting experiments
 * creates one event per entry with its fields parsed. It also checks that a later list keeps the
 * events already present, drops those left out and evicts the oldest past the limit, and that an
 * empty list clears everything. The second test checks which exception a missing store and a null
 * list raise.
 */
package analytics.events;

import static org.junit.Assert.*;

import analytics.core.Analytics;
import analytics.core.Analytics.EventRecord;

import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExperimentManagerTest {
    static class Store implements Analytics {
        final List<EventRecord> events = new ArrayList<>();
        /**
         * Returned by getMaxEvents; limitCalls counts how often the manager asks for it.
         */
        int limit = 3;
        int limitCalls;

        public int getMaxEvents(String origin) {
            limitCalls++;
            return limit;
        }

        public void removeEvent(String name, String eventName, Bundle eventParams) {
            // Removes by experiment name alone; the event name and the parameters are ignored.
            events.removeIf(e -> e.name.equals(name));
        }

        public void addEvent(EventRecord record) {
            events.add(record);
        }

        public List<EventRecord> getEvents(String origin, String namePrefix) {
            List<EventRecord> found = new ArrayList<>();
            // Filters by origin only, ignoring the name prefix, so every event of that origin is
            // returned.
            for (EventRecord e : events) if (origin.equals(e.origin)) found.add(e);
            return found;
        }

        List<String> names() {
            List<String> names = new ArrayList<>();
            for (EventRecord e : events) names.add(e.name);
            return names;
        }
    }

    static List<Map<String, String>> experiments(String... names) {
        List<Map<String, String>> list = new ArrayList<>();
        for (String name : names) {
            Map<String, String> map = new HashMap<>();
            map.put("name", name);
            map.put("value", "on");
            // The times are given as strings; the assertion below shows that they are stored as
            // longs.
            map.put("triggerEvent", "");
            map.put("startTime", "1000");
            map.put("ttl", "60000");
            map.put("timeout", "5000");
            list.add(map);
        }
        return list;
    }

    @Test
    public void replacesExperimentsEvictingTheOldestPastTheLimit() throws Exception {
        Store store = new Store();
        ExperimentManager manager = new ExperimentManager(store, "app");
        manager.setExperiments(experiments("a", "b", "c"));
        assertEquals(Arrays.asList("a", "b", "c"), store.names());
        EventRecord c = store.events.get(2);
        // startTime, ttl and timeout end up as creationTimestamp, timeToLive and triggerTimeout.
        assertEquals(Arrays.asList("on", 1000L, 60000L, 5000L), Arrays.asList(c.value, c.creationTimestamp, c.timeToLive, c.triggerTimeout));
        // Raised after the first call, yet the result below still holds three events and
        // limitCalls is 1, so the manager reads the limit only once.
        store.limit = 10;
        manager.setExperiments(experiments("b", "c", "d", "e"));
        // Trace: a is dropped because it is missing from the new list, b and c are kept, d and e
        // are added, and four events against the limit of 3 evict the oldest, b.
        assertEquals(Arrays.asList("c", "d", "e"), store.names());
        // The kept c is the same record object, not a recreated copy.
        assertSame(c, store.events.get(0));
        assertEquals(1, store.limitCalls);
        manager.setExperiments(Collections.emptyList());
        assertTrue(store.events.isEmpty());
    }

    @Test
    public void missingAnalyticsOrListFails() {
        // With no store, the store check wins even though the list is null as well.
        assertThrows(AnalyticsUnavailableException.class, () -> new ExperimentManager(null, "app").setExperiments(null));
        assertThrows(IllegalArgumentException.class, () -> new ExperimentManager(new Store(), "app").setExperiments(null));
    }
}
