package app.model;

/**
 * Base of the parsers; T tags the result type. Parsers that read their JSON themselves override
 * parse(); the others only hold JSON and sub-parsers, and parse() gives null.
 */
public abstract class ParsedResult<T> {
    public T parse() {
        return null;
    }
}
