/* One event handed to an EventListener. */
package app.events;

public class EventData {
}
