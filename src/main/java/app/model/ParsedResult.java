package app.model;

/**
 * Empty base; T only tags the result type and declares no members.
 */
public abstract class ParsedResult<T> {

}
