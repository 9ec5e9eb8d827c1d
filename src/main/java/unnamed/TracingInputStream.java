package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

import lombok.SneakyThrows;

/**
 * Wraps a stream, records where it was opened, and warns at finalization if it was never closed.
 */
class TracingInputStream extends InputStream {
	private final String allocationTrace;
	private boolean closed = false;
	private final InputStream stream;

	/**
	 * Logs the allocation trace if close wasn't called by the user.
	 */
	@Override
	@SneakyThrows
	protected void finalize() {
		// finalize runs only if and when the stream is garbage collected, so the warning may be
		// late or never appear.
		if (!closed) {
			LayeredResourceManager.LOGGER.warn(allocationTrace);
		}

		super.finalize();
	}

	/**
	 * Read a single byte from the stream.
	 *
	 * @return value, or -1 on eof
	 * @throws IOException propagated from encapsulated stream
	 */
	@Override
	public int read() throws IOException {
		// Only single-byte read is overridden. InputStream's bulk reads fall back to calling it
		// once per byte.
		return stream.read();
	}

	/**
	 * Close the stream.
	 *
	 * @throws IOException propagated from encapsulated stream
	 */
	@Override
	public void close() throws IOException {
		stream.close();
		// Set only after the wrapped close succeeds, so a failed close still counts as unclosed.
		closed = true;
	}

	/**
	 * Constructor.
	 *
	 * @param stream stream to wrap
	 * @param resourceLocation location the resource was opened from
	 * @param sourceName pack that was responsible for the resource
	 */
	public TracingInputStream(InputStream stream, ResourceLocation resourceLocation, String sourceName) {
		this.stream = stream;
		ByteArrayOutputStream allocationBuffer = new ByteArrayOutputStream();
		// The stack trace is captured at construction, so the warning shows where the stream was
		// opened.
		new Exception().printStackTrace(new PrintStream(allocationBuffer));
		allocationTrace =
				StringTable.strings[~0x5492 & 0x507] +
					resourceLocation +
				StringTable.strings[0x15c6 & 0x4316] +
					sourceName +
				StringTable.strings[~0x5670 & 0x117] +
				allocationBuffer;
	}
}
