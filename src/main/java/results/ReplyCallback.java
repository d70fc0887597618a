package results;

/** The result of a method call, handed in by the caller; answered once. */
public interface ReplyCallback {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
