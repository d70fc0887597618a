package player;

public class PlaybackUpdate {
    public int operationAcks;
    public boolean hasDiscontinuity;
    public int discontinuityReason;
    /** The new {@link PlaybackState}. */
    public Object playbackState;
}
