// Stand-in for the sound library's device library base (outside library, no registry serves it):
// holds the sources by name; with no sound device none is ever added.
package paulscode.sound;

import java.util.HashMap;

public class Library {
    private final HashMap<String, Source> sources = new HashMap<>();

    public HashMap<String, Source> getSources() {
        return this.sources;
    }
}
