/*
 * Plain data for a pending playback update: acks, discontinuity and state.
 */
package player;

public class PlaybackUpdate {
    public int operationAcks;
    public boolean hasDiscontinuity;
    public int discontinuityReason;
    public PlaybackState playbackState;
}
