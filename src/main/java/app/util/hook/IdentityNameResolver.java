/*
 * Maps package, activity and service names to themselves for every user id, so each stub name
 * passes through unchanged.
 */
package app.util.hook;

import app.host.hook.NameMapper;

public class IdentityNameResolver implements NameMapper {
    @Override
    public String mapPackageName(String stub, int userId) {
        return stub;
    }

    @Override
    public String mapActivityName(String stub, int userId) {
        return stub;
    }

    @Override
    public String mapServiceName(String stub, int userId) {
        return stub;
    }
}
