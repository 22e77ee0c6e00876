// Stand-in for the virtual engine's install outcome.
package com.ixvirex.adocker.virtual.remote;

public class InstallResult {
    public boolean isSuccess;
    public boolean isUpdate;
    public String packageName;
    public String error;

    public static InstallResult failed(String error) {
        InstallResult result = new InstallResult();
        result.error = error;
        return result;
    }
}
