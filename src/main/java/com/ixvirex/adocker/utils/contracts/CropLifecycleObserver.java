package com.ixvirex.adocker.utils.contracts;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import core.lib.app.util.crop.CropContract;

/**
 * Picks an image from the phone, then has it cropped (CropContract). Add it as an observer of the
 * owner's lifecycle before the owner starts, so that both launchers are registered.
 */
public class CropLifecycleObserver implements LifecycleEventObserver {
    private final ActivityResultRegistry registry;
    private ActivityResultLauncher<String> pickLauncher;
    private ActivityResultLauncher<CropContract.Input> cropLauncher;
    private CropContract.Input pending;
    private ActivityResultCallback<Boolean> callback;

    public CropLifecycleObserver(ActivityResultRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
        if (event != Lifecycle.Event.ON_CREATE) {
            return;
        }
        pickLauncher = registry.register("crop_pick", owner, new ActivityResultContracts.GetContent(), this::onPicked);
        cropLauncher = registry.register("crop", owner, new CropContract(), this::onCropped);
    }

    /** The callback hears true once the cropped image is written to the input's output. */
    public void launch(CropContract.Input input, ActivityResultCallback<Boolean> callback) {
        this.pending = input;
        this.callback = callback;
        pickLauncher.launch("image/*");
    }

    private void onPicked(Uri image) {
        if (image == null) {
            onCropped(false);
            return;
        }
        pending.source = image;
        cropLauncher.launch(pending);
    }

    private void onCropped(Boolean result) {
        if (callback != null) {
            callback.onActivityResult(Boolean.TRUE.equals(result));
        }
    }
}
