// Stand-in for the virtual engine's package observer: the engine calls it when a clone is added,
// removed, stopped or updated.
package app.lib.core.virtual.server.remote;

public interface IAppListener {
    void onPackageAdded(int userId, String packageName);

    void onPackageRemoved(String packageName);

    void onPackageStopped(String packageName);

    void onPackageUpdated(int userId, String packageName);

    /** Ignores every event; subclasses override the ones they need. */
    class SimpleListener implements IAppListener {
        @Override
        public void onPackageAdded(int userId, String packageName) {
        }

        @Override
        public void onPackageRemoved(String packageName) {
        }

        @Override
        public void onPackageStopped(String packageName) {
        }

        @Override
        public void onPackageUpdated(int userId, String packageName) {
        }
    }
}
