/*
 * A single-method interface that answers a yes-or-no test on a j9.o.
 */
package h9;

public interface d_2 {
  boolean w(j9.o marker);
}
