/*
 * An empty class passed to a jd.h_2 callback's e method.
 */
package ub;

public class a_2 {}
