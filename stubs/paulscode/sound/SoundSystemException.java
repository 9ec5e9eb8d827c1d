// Stand-in for the sound library's failure type (outside library, no registry serves it).
package paulscode.sound;

public class SoundSystemException extends Exception {
    public SoundSystemException(String message) {
        super(message);
    }
}
