// Stand-in for the app's listener that the virtual engine's server process calls about clone events;
// the stand-in engine has no server process.
package app.shell.core.feature.virtual.listener;

public class AppEventListener {
}
