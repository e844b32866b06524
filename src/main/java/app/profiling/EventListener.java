/*
 * Declares one callback, onEvent, that receives an EventData.
 */
package app.profiling;

import app.events.EventData;

public interface EventListener {
    void onEvent(EventData eventData);
}
