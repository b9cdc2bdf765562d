/*
 * Holds one outgoing or incoming message: a command byte plus a growable byte body. Callers write
 * the body through writer() and take it out with bytes(), or read it back through input(). input()
 * snapshots the body the first time it is called. flush() empties the body and drops that snapshot
 * so the object can be reused for the next message.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class PacketBuffer {
    /**
     * Travels beside the body rather than inside it, so bytes() does not include it.
     */
    public byte command;
    private ByteArrayOutputStream buffer;
    private DataOutputStream out;
    private DataInputStream in;

    public PacketBuffer(byte command) {
        this.command = command;
        this.buffer = new ByteArrayOutputStream();
        this.out = new DataOutputStream(this.buffer);
    }

    public final DataOutputStream writer() {
        return this.out;
    }

    /**
     * The reader is built once from a copy of the body as it stands now. Bytes written after that
     * are not seen by it until flush() discards it.
     */
    public final DataInputStream input() {
        if (this.in == null) {
            this.in = new DataInputStream(new ByteArrayInputStream(this.buffer.toByteArray()));
        }
        return this.in;
    }

    public final byte[] bytes() {
        return this.buffer.toByteArray();
    }

    /**
     * Resetting the buffer keeps its storage. Clearing the reader stops the next input() call from
     * returning data from the previous message.
     */
    public final void flush() {
        this.buffer.reset();
        this.in = null;
    }
}
