// Stand-in for the error type of an HTTP library that no registry serves (h.d.f.a_2): a failed
// call, with the HTTP status (0 when no reply came) and what kind of failure it was.
package h.d.f;

public class a_2 extends Exception {

    private final int errorCode;
    private final String errorDetail;

    public a_2(int errorCode, String errorDetail, Throwable cause) {
        super(errorDetail + (errorCode != 0 ? " " + errorCode : ""), cause);
        this.errorCode = errorCode;
        this.errorDetail = errorDetail;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }
}
