package consumers;

import snapshots.Snapshot;

/** Handed in by the caller. */
public interface SnapshotConsumer {
    void accept(Snapshot snapshot);
}
