/*
 * A single-method interface that receives an image reader through f.
 */
package l0;

public interface f1_2 {
  void f(g1_2 reader);
}
