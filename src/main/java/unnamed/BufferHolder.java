/*
 * Pairs one VertexBuilder2 with a VertexArrayRenderer: callers fill the builder from getBuffer,
 * then flushBuffer or draw finishes it and renders it. A shared instance with capacity 2097152 is
 * built when the class initializes.
 */
package unnamed;

public class BufferHolder {
    private final VertexArrayRenderer uploader;
    private static final BufferHolder sharedInstance;
    private final VertexBuilder2 buffer;

    public VertexBuilder2 getBuffer() {
        return this.buffer;
    }

    public static BufferHolder getSharedInstance() {
        return BufferHolder.sharedInstance;
    }

    public BufferHolder(final int bufferSize) {
        this.uploader = new VertexArrayRenderer();
        this.buffer = new VertexBuilder2(bufferSize);
    }

    public void flushBuffer() {
        // The builder must be finished before render reads it.
        this.buffer.finishBuffer();
        this.uploader.render(this.buffer);
    }

    public void draw() {
        this.flushBuffer();
    }

    static {
        sharedInstance = new BufferHolder(2097152);
    }
}
