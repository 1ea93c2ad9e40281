// Part of the stand-in backend server: a handler throws this to answer {"code":code,"msg":message}.
package stubserver;

public class Fail extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public final int code;

    public Fail(String message) {
        this(0, message);
    }

    public Fail(int code, String message) {
        super(message);
        this.code = code;
    }
}
