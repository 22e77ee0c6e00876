package app.network.api;

/**
 * The access token that a call sends. One shared instance holds the current user's token; a call
 * for a given token (invite info, logout) gets its own.
 */
public class ApiHeaders {

    private transient String accessToken;

    public ApiHeaders(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
