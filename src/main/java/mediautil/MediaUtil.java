package mediautil;

public final class MediaUtil {
    public static final String TAG = "MediaUtil";

    private MediaUtil() {
    }
}
