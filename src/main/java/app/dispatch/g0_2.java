/*
 * A marker interface with no methods, used as a field type.
 */
package app.dispatch;

public interface g0_2 {}
