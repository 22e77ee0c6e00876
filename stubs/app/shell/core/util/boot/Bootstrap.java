// Stand-in for the virtual engine's early boot step (run before anything else in the Application),
// which readies the host process for the engine's hooks. The stand-in engine hooks nothing, so there
// is nothing to ready.
package app.shell.core.util.boot;

public class Bootstrap {
    public static void run() {
    }
}
