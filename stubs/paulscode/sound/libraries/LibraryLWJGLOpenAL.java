// Stand-in for the sound library's OpenAL device library (outside library, no registry serves it):
// only registered by name; there is no sound device to open.
package paulscode.sound.libraries;

import paulscode.sound.Library;

public class LibraryLWJGLOpenAL extends Library {
}
