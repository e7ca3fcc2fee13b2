/*
 * Part of the stand-in for the app's server: /config, the app's version and share switches
 * (Bean.ConfigBean), answered from Store.config as it stands (seeded from the data file).
 */
package stubserver;

final class ConfigRoutes {
    private ConfigRoutes() {
    }

    static void register(StubServer s) {
        s.route("/config", req -> StubServer.ok(req.store.config.deepCopy()));
    }
}
