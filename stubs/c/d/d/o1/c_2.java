// Stand-in for the IronSource error under its shrunk name.
package c.d.d.o1;

public class c_2 {
    private final String message;

    public c_2(String message) {
        this.message = message;
    }

    /** The error's message. */
    public String b() {
        return message;
    }
}
