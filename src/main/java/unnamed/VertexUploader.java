package unnamed;

/**
 * Puts a finished chunk layer into its vertex buffer object: upload names the target buffer,
 * process copies the builder's vertices there and empties the builder for its next layer.
 */
public class VertexUploader {
    private VertexBuffer target;

    public void upload(VertexBuffer target) {
        this.target = target;
    }

    public void process(VertexBuilder2 buffer) {
        this.target.upload(buffer.getByteBuffer());
        buffer.reset();
    }
}
