/*
 * Checked exception carrying no message or cause; only a no-argument constructor.
 */
package app.error;

public class FilterException extends Exception{
    public FilterException(){
        super();
    }
}
