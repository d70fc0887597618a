/*
 * An empty class with no members, used as a parameter type.
 */
package j9;

public class o {}
