package app.network.error;

/**
 * A call that got no usable reply: no connection ({@link #CONNECTION_ERROR}, code 0), an HTTP
 * status other than 2xx ({@link #RESPONSE_ERROR}, code = that status), or a
 * reply that is not the expected JSON ({@link #PARSE_ERROR}). It is also an h.d.f.a_2, the error
 * type the other presenters check for.
 */
public class ApiException extends h.d.f.a_2 {

    public static final String CONNECTION_ERROR = "connectionError";
    public static final String RESPONSE_ERROR = "responseFromServerError";
    public static final String PARSE_ERROR = "parseError";

    public ApiException(int errorCode, String errorDetail, Throwable cause) {
        super(errorCode, errorDetail, cause);
    }
}
