/*
 * Stand-in for the cloud API's app version path that UpdateHelper calls: the store's "app_version"
 * table holds the releases (app_type, version, file_size, force_flag, upgradeContent, url); a caller
 * whose now_version is older than the newest release of its app_type gets code 2 with that release,
 * anyone else code 1. Each release carries its package, served at /alarm/app_package?version=V (the
 * release's url and file_size when the release names none).
 */
package standin.cloud;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class VersionArea implements CloudApiServer.Area {
    private static final String PACKAGE = "/alarm/app_package";

    @Override
    public void register(Map<String, CloudApiServer.Endpoint> routes) {
        routes.put("/alarm/get_version", VersionArea::check);
        routes.put(PACKAGE, VersionArea::download);
    }

    private static String check(CloudApiServer.Call call, Store store) {
        Map<String, Object> newest = null;
        synchronized (store) {
            for (Map<String, Object> release : store.table("app_version")) {
                if (String.valueOf(release.get("app_type")).equals(call.params.get("app_type"))
                        && (newest == null || compare(String.valueOf(release.get("version")), String.valueOf(newest.get("version"))) > 0)) {
                    newest = release;
                }
            }
        }
        if (newest == null || compare(String.valueOf(newest.get("version")), call.params.get("now_version")) <= 0) {
            return CloudApiServer.reply(1, "已是最新版本", null);
        }
        JSONObject release = new JSONObject(new LinkedHashMap<>(newest));
        release.putIfAbsent("url", "http://" + call.headers.get("Host") + PACKAGE + "?version=" + newest.get("version"));
        release.putIfAbsent("file_size", String.valueOf(packageOf(newest).length()));
        return CloudApiServer.reply(2, "有新版本", release);
    }

    /** The package of the release of that version, or nothing. */
    private static String download(CloudApiServer.Call call, Store store) {
        synchronized (store) {
            for (Map<String, Object> release : store.table("app_version")) {
                if (String.valueOf(release.get("version")).equals(call.params.get("version"))) {
                    return packageOf(release);
                }
            }
        }
        return null;
    }

    /** A release's package: its app type, version and notes. */
    private static String packageOf(Map<String, Object> release) {
        return "app_type=" + release.get("app_type") + "\nversion=" + release.get("version") + "\n" + release.get("upgradeContent") + "\n";
    }

    /** Dotted versions compared part by part as numbers ("1.10" is newer than "1.9"); a missing part counts as 0. */
    static int compare(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\.");
        String[] y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].replaceAll("\\D", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
