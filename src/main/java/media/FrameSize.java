/*
 * A mutable width and height pair, both zero until set.
 */
package media;

public class FrameSize {
    public int width;
    public int height;
}
