package backend;

import com.google.gson.JsonObject;

/** The app update check (UpdateAppManager in MainActivity.updateDiy): the newest version, from stubs/seed/version.json. */
public class VersionRoutes {
    /** The newest Android version: versionName (the integer version code), appVersion (shown), appUrl (download). */
    public final JsonObject android;

    private VersionRoutes(Backend backend) {
        android = backend.seed("version").getAsJsonObject("android");
    }

    static void register(Backend backend) {
        VersionRoutes routes = backend.keep(new VersionRoutes(backend));
        backend.route(Backend.APP + "version/queryNewVersion", routes::queryNewVersion);
    }

    /** Form {type: "android"}. */
    private JsonObject queryNewVersion(JsonObject request, JsonObject user) {
        JsonObject answer = Backend.answer(0, "success");
        if ("android".equals(request.has("type") ? request.get("type").getAsString() : "")) {
            answer.add("version", android);
        }
        return answer;
    }
}
