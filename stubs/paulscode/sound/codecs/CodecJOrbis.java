// Stand-in for the sound library's Ogg Vorbis decoder (outside library, no registry serves it):
// only registered by name; with no sound device nothing is decoded.
package paulscode.sound.codecs;

public class CodecJOrbis {
}
