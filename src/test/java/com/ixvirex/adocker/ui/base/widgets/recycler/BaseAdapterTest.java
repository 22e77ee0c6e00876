package com.ixvirex.adocker.ui.base.widgets.recycler;

import com.ixvirex.adocker.AppTestSupport;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.ui.main.home.HomeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The list adapter behind the home tiles, as HomeFragment uses it. */
@RunWith(RobolectricTestRunner.class)
public class BaseAdapterTest extends AppTestSupport {

    private static VirtualAppInfo app(String name, int userId) {
        VirtualAppInfo info = new VirtualAppInfo();
        info.setName(name);
        info.setPackageName("com.example." + name.toLowerCase());
        info.setUserId(userId);
        info.setIcon(new ColorDrawable(Color.BLUE));
        return info;
    }

    /** Tiles go in after the last real one (the empty view not counted), bind and report their position. */
    @Test
    public void addedTiles_bindInOrder_andClicksReportPosition() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setItemAnimator(null);
        activity.setContentView(list);
        HomeAdapter adapter = new HomeAdapter();
        adapter.bindToRecyclerView(list);
        assertEquals(1, adapter.getEmptyViewCount());

        adapter.addData(adapter.getItemCount() - adapter.getEmptyViewCount(), app("Calculator", 0));
        adapter.addData(adapter.getItemCount() - adapter.getEmptyViewCount(), app("Clock", 1));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals(0, adapter.getEmptyViewCount());
        assertEquals(2, list.getChildCount());
        assertEquals("Clock", ((TextView) list.getChildAt(1).findViewById(R.id.tv_app_name)).getText().toString());
        List<Integer> clicked = new ArrayList<>();
        adapter.setItemClickListener(clicked::add);
        list.getChildAt(1).performClick();
        assertEquals(List.of(1), clicked);
    }
}
