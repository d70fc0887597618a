/*
 * An empty class passed to a SnapshotConsumer.
 */
package snapshots;

public class Snapshot {
}
