package com.fenvezo.polyunion.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.ixvirex.adocker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's own dislike dialog: a list of the ad's dislike reasons; picking one closes the ad.
 * floatWindow shows it over other windows when its context is no Activity (a floating ad).
 */
public class DefaultDislikeDialog extends FenvezoTTDislikeDialogAbstract {
    private final List<FilterWord> words;

    public DefaultDislikeDialog(Context context, List<FilterWord> words, boolean floatWindow) {
        super(context, words);
        this.words = words;
        if (floatWindow && !(context instanceof Activity) && getWindow() != null) {
            getWindow().setType(Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> names = new ArrayList<>();
        for (FilterWord word : words) {
            names.add(word.getName());
        }
        ListView list = findViewById(R.id.fenvezo_dislike_list);
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fenvezo_dislike_dialog;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        return new int[]{R.id.fenvezo_dislike_list};
    }
}
