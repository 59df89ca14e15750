/*
 * Carries one string key passed to the constructor and returned by getValue.
 */
package gzrb.gzdis.gov.bean;

public class Event {

   String value;

    public Event(String eventKey){
        value = eventKey;
    }

   public String getValue(){return value;}
}
