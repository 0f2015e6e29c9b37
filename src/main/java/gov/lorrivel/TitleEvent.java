/*
 * Event carrying a title; TitleEventSubscriber copies it into the presenter's current path.
 */
package gov.lorrivel;

public class TitleEvent {
    public String title;

    public TitleEvent(String title) {
        this.title = title;
    }
}
