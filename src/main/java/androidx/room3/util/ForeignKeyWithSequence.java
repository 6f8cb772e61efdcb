/*
 * A value pairing a from string and a to string with an id and a sequence number, ordered first by
 * id and then by sequence.
 */
package androidx.room3.util;

public final class ForeignKeyWithSequence implements Comparable<ForeignKeyWithSequence> {
    public final String from;
    public final int id;
    public final int sequence;
    public final String to;

    public ForeignKeyWithSequence(String from, String to, int id, int sequence) {
        // Calling getClass() on each argument throws NullPointerException for a null from or to
        // before any field is assigned.
        from.getClass();
        to.getClass();
        this.id = id;
        this.sequence = sequence;
        this.from = from;
        this.to = to;
    }

    @Override
    public int compareTo(ForeignKeyWithSequence other) {
        other.getClass();
        int i = this.id - other.id;
        // Equal ids fall through to the sequences, so id 3 seq 0 against id 3 seq 2 gives 0 - 2 =
        // -2, and the first sorts earlier.
        return i == 0 ? this.sequence - other.sequence : i;
    }
}
