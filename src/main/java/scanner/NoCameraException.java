/*
 * A checked exception with no message or fields of its own.
 */
package scanner;

public class NoCameraException extends Exception {
}
