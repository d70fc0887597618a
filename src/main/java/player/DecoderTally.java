package player;

/** Decoder counts, shared with the metrics collector. */
public class DecoderTally {
    public int g;
    public int e;
}
