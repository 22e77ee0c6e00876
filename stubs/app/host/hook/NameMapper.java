// Stand-in for the virtual engine's hook that maps a stub package, activity or service name to the
// name shown for a clone.
package app.host.hook;

public interface NameMapper {
    String mapPackageName(String stub, int userId);

    String mapActivityName(String stub, int userId);

    String mapServiceName(String stub, int userId);
}
