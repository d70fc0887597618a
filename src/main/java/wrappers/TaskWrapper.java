package wrappers;

public class TaskWrapper {
    public Object task;
}
