/*
 * Part of the API stand-in (see ApiServer): an answer with a code other than 200.
 */
package stubserver;

public class ApiError extends Exception {

    /** The code the app reads as "log in again" (BaseActivity.parseCode, App.forceLogout). */
    public static final int NOT_LOGGED_IN = 2;

    final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    public static ApiError fail(String message) {
        return new ApiError(1, message);
    }
}
