/*
 * Serializable record that pairs a name and a message with a priority and a time; only the time
 * takes part in Timed ordering.
 */
package app.fleet.schedule;

import java.io.Serializable;

/**
 * A named, timed message with a priority.
 */
public class TimedEntry implements Timed, Serializable{

    public String name;
    public String message;
    public int priority;
    public long time;

    public TimedEntry(String name, String message, int priority, long time){
        this.name = name;
        this.message = message;
        this.priority = priority;
        this.time = time;
    }

    @Override
    public long getTime(){
        return time;
    }

    @Override
    public String toString(){
        // For example, name "a", time 5 and message "hi" give "a(5): hi".
        return name + "(" + time + "): " + message;
    }
}
