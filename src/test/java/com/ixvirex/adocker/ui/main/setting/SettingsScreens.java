package com.ixvirex.adocker.ui.main.setting;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvirex.adocker.AppStartSupport;
import com.ixvirex.adocker.data.model.app.AppInfoLite;

import app.core.ipc.ActivityProvider;
import app.manager.ActivityLoaderImpl;
import app.manager.PhoneApps;

import java.util.ArrayList;
import java.util.List;

/**
 * Clones on the test phone, and reading what the settings screens show.
 */
public abstract class SettingsScreens extends AppStartSupport {

    /** A phone app with an APK of apkBytes bytes, cloned for user 0 as the app picker does. */
    protected static void cloneApp(String packageName, String label, int apkBytes) throws Exception {
        String apk = PhoneApps.install(packageName, label, 1, apkBytes, 0);
        new ActivityLoaderImpl(ActivityProvider.get().getContext()).install(new AppInfoLite(packageName, apk, true));
    }

    /** Lays the list out and returns the row at position, or null without one. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Every shown text under the view, in order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
