package app.lib.core.ui.common.widget.menu;

import android.content.Context;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.annotation.MenuRes;

/**
 * A popup of the items of a menu resource, shown at a row; a tapped item goes to the listener.
 */
public class EditMenuPopup {
    private final Context context;
    private int menuRes;
    private OnMenuItemClickListener listener;

    public EditMenuPopup(Context context) {
        this.context = context;
    }

    public void inflate(@MenuRes int menuRes) {
        this.menuRes = menuRes;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    /** Shows the menu on anchor; x and y are the touch point on the screen. */
    public void show(View anchor, int x, int y) {
        PopupMenu popup = new PopupMenu(context, anchor, x < anchor.getWidth() / 2 ? Gravity.START : Gravity.END);
        Menu menu = popup.getMenu();
        popup.getMenuInflater().inflate(menuRes, menu);
        popup.setOnMenuItemClickListener(item -> onItemClick(item));
        popup.show();
    }

    private boolean onItemClick(MenuItem item) {
        if (listener != null) {
            listener.onMenuItemClick(item);
        }
        return true;
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(MenuItem item);
    }
}
