package n9;

/** The platform's task, handed in by the caller. */
public interface j_2 {
  /** Whether the task succeeded. */
  boolean i();

  /** The task's result. */
  Object f();
}
