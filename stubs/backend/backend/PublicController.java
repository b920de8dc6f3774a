/*
 * Stand-in for the company server's public files (http://server/Public/...: the photos salesmen
 * upload, under Public/Uploads/...). The stand-in keeps no files: every picture address answers the
 * same small grey picture, so the app's photo lists and viewers have something to show.
 */
package backend;

import java.util.Base64;

public final class PublicController extends Controller {

    /** A 32x32 grey PNG. */
    static final byte[] PICTURE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAIAAAD8GO2jAAAAK0lEQVR42mOYuWo3TRHDqAWjFoxaMGrBqAWjFoxaMGrBqAWjFoxaMFQsAADY3/hq3Mdu0gAAAABJRU5ErkJggg==");

    public PublicController() {
        super("Public");
        on("Uploads", this::picture);
    }

    void picture(Call call) {
        call.bytes(200, "image/png", PICTURE);
    }

    /** The address of an uploaded file as the app loads it. */
    static String url(String file) {
        return BackendServer.url() + "/Public/Uploads/" + file;
    }
}
