/*
 * A reminder dialog whose builder produces this subclass with the inherited argument bundle. After
 * the view exists, callers can show or hide its tv_please_agree text.
 */
package app.ui.remind;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixvirex.adocker.R;

public class PrivacyRemindDialogFragment extends RemindDialogFragment {

    /**
     * Does nothing if the view isn't created yet or the layout lacks tv_please_agree.
     */
    public void setPleaseAgreeVisibility(int visibility) {
        View view = getView();
        if (view != null) {
            TextView tv = view.findViewById(R.id.tv_please_agree);
            if (tv != null) {
                tv.setVisibility(visibility);
            }
        }
    }

    public static class Builder extends RemindDialogFragment.Builder {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public PrivacyRemindDialogFragment build() {
            PrivacyRemindDialogFragment dialog = new PrivacyRemindDialogFragment();
            dialog.setArguments(args);
            return dialog;
        }

    }
}
