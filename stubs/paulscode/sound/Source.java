// Stand-in for the sound library's sound source (outside library, no registry serves it): with no
// sound device a source never plays.
package paulscode.sound;

public class Source {
    public boolean preLoad;

    public boolean playing() {
        return false;
    }

    public boolean paused() {
        return false;
    }
}
