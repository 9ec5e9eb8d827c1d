// Stand-in for the sound library's message logger (outside library, no registry serves it):
// writes the library's messages to the console; the game replaces it with its own.
package paulscode.sound;

public class SoundSystemLogger {
    public void message(String message, int indent) {
        System.out.println(message);
    }

    public void importantMessage(String message, int indent) {
        System.out.println(message);
    }

    public void errorMessage(String className, String message, int indent) {
        System.err.println("Error in class '" + className + "': " + message);
    }
}
