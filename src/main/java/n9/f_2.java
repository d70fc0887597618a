/*
 * A failure listener that receives the exception a task failed with.
 */
package n9;

public interface f_2 {
  void onFailure(Exception e);
}
