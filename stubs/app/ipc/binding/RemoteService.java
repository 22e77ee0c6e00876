// Stand-in for the virtual engine's record of a clone's running service that a binding points at.
package app.ipc.binding;

public class RemoteService {
}
