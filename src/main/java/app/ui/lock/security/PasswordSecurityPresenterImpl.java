/*
 * Manages the lock password through SecurityStore. isPasswordCorrect compares the input with the
 * stored password, and savePassword replaces it. disableLock turns the lock off and empties the
 * locked-app cache.
 */
package app.ui.lock.security;

import app.data.DataManager;
import app.ui.lock.security.PasswordSecurityContract.PasswordSecurityPresenter;
import app.ui.lock.security.PasswordSecurityContract.PasswordSecurityView;

import app.ui.base.presenter.BasePresenter;
import app.sandbox.client.ui.base.util.lock.SecurityStore;
import app.common.scheduler.SchedulerProvider;
import app.core.cache.AppDataCache;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class PasswordSecurityPresenterImpl<V extends PasswordSecurityView> extends BasePresenter<V> implements PasswordSecurityPresenter<V>{

    @Inject
    public PasswordSecurityPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public boolean isPasswordCorrect(String password) {
        String loginPassword = SecurityStore.getPassword();
        // SecurityStore.getPassword must return non-null here because it is the receiver; a null
        // argument just yields false.
        if (loginPassword.equals(password)) {
            return true;
        }
        return false;
    }

    @Override
    public void disableLock() {
        // Unlike LockPresenterImpl.resetLock, this leaves the stored password in place.
        SecurityStore.setLockEnabled(false);
        AppDataCache.getInstance().clearLockedApps();
    }

    @Override
    public void savePassword(String password) {
        SecurityStore.setPassword(password);
    }
}
