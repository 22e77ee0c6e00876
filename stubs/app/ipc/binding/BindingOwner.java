// Stand-in for the virtual engine's record of the client that bound a clone's service.
package app.ipc.binding;

public class BindingOwner {
}
