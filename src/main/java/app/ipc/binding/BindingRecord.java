/*
 * Holds the public, mutable state of one service binding: owner, target and host components,
 * binder, uid, service, flags, user id, process name and intent, all filled in by the constructor
 * except connected.
 */
package app.ipc.binding;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

public class BindingRecord {
    public BindingOwner owner;
    public ComponentName component, hostComponent;
    public IBinder binder;
    public int uid;
    public RemoteService service;
    public int flags;
    public int userId;
    public String processName;
    public Intent intent;
    /**
     * Not a constructor parameter, so it starts as Java's default false until other code assigns
     * it.
     */
    public boolean connected;

    public BindingRecord(
        BindingOwner owner,
        ComponentName component,
        ComponentName hostComponent,
        IBinder binder,
        int uid,
        RemoteService service,
        int flags,
        int userId,
        String processName,
        Intent intent
    ) {
        this.owner = owner;
        this.component = component;
        this.hostComponent = hostComponent;
        this.binder = binder;
        this.uid = uid;
        this.service = service;
        this.flags = flags;
        this.userId = userId;
        this.processName = processName;
        this.intent = intent;
    }
}
