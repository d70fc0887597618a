package mediautil;

public class NetworkTypeTracker {
    /** The last network type given; 0 until one is. */
    public volatile int networkType;

    public void update(int networkType) {
        this.networkType = networkType;
    }
}
