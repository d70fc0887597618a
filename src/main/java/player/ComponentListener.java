/*
 * Holds a back reference to a PlayerImpl in field player.
 */
package player;

public class ComponentListener {
    public PlayerImpl player;
}
