package app.incident;

/**
 * Missing dependency exception
 *
 */
@SuppressWarnings("serial")
public class MissingDependencyException extends RuntimeException {
}
