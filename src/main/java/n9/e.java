/*
 * A completion listener that receives the finished j_2 task.
 */
package n9;

public interface e {
  void onComplete(j_2 task);
}
