package app.ui.remind;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ixvirex.adocker.ui.base.fragment.dialog.DialogInterface;

/**
 * A dialog fragment whose view is the layout named in its arguments, or the view that
 * onCreateContentView builds when none is named. The DialogInterface in the arguments carries the
 * listeners; its convert-view listener gets the view once it is created.
 */
public class AppDialogFragment extends DialogFragment {
    static final String KEY_LAYOUT = "layout";
    static final String KEY_DIALOG_INTERFACE = "dialog_interface";
    protected DialogInterface dialogInterface;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        Bundle args = getArguments();
        if (args != null) {
            dialogInterface = args.getParcelable(KEY_DIALOG_INTERFACE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        int layout = getArguments() != null ? getArguments().getInt(KEY_LAYOUT) : 0;
        return layout != 0 ? inflater.inflate(layout, container, false) : onCreateContentView(inflater.getContext());
    }

    @Nullable
    protected View onCreateContentView(Context context) {
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (dialogInterface != null && dialogInterface.getOnConvertViewListener() != null) {
            dialogInterface.getOnConvertViewListener().convertView(view, this);
        }
    }

    public interface OnConvertViewListener {
        void convertView(View view, AppDialogFragment dialog);
    }
}
