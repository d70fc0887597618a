/*
 * An empty class used as the type of the player's video format.
 */
package media;

public class TrackFormat {
}
