/*
 * Generated-style view binding for the location marker screen: it looks up the screen's views in
 * the activity's window and assigns them to the activity's fields. It also routes clicks on five
 * of them to the matching activity handlers. The constructor does all lookups in one pass. unbind
 * reverses that work: it clears the activity's view fields and detaches the listeners, and it may
 * run only once per binding.
 */
package com.ixvirex.adocker.ui.main.setting.location.marker;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvirex.adocker.R;

public class LocationMarkerActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private LocationMarkerActivity target;
    /**
     * The five clickable views are kept only so unbind can remove their listeners; views bound
     * without a click handler are not stored here.
     */
    private View viewSaveToCommon;
    private View viewCommonAddress;
    private View viewTurnOff;
    private View viewTravelHere;
    private View viewBack;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set before this runs.
     */
    @UiThread
    public LocationMarkerActivity_ViewBinding(LocationMarkerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocationMarkerActivity_ViewBinding(final LocationMarkerActivity target, View source) {
        this.target = target;
        // findRequiredView throws if the id is missing from the layout; the description string
        // names the field and method in that error.
        View view = Utils.findRequiredView(source, R.id.btn_save_to_common, "field 'mBtnSave' and method 'saveToCommonAddress'");
        target.mBtnSave = Utils.castView(view, R.id.btn_save_to_common, "field 'mBtnSave'", Button.class);
        this.viewSaveToCommon = view;
        // The debouncing listener suppresses a repeat click arriving in quick succession, so
        // saveToCommonAddress is not triggered twice by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.saveToCommonAddress();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.btn_common_address, "field 'mBtnAddress' and method 'gotoCommonAddress'");
        target.mBtnAddress = Utils.castView(view2, R.id.btn_common_address, "field 'mBtnAddress'", Button.class);
        this.viewCommonAddress = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoCommonAddress();
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.btn_turn_off, "field 'mBtnTurnOff' and method 'turnOffTravel'");
        target.mBtnTurnOff = Utils.castView(view3, R.id.btn_turn_off, "field 'mBtnTurnOff'", Button.class);
        this.viewTurnOff = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.turnOffTravel();
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.tv_travel_here, "field 'mTvTravelHere' and method 'travelHere'");
        target.mTvTravelHere = Utils.castView(view4, R.id.tv_travel_here, "field 'mTvTravelHere'", TextView.class);
        this.viewTravelHere = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.travelHere();
            }
        });
        // These three text views and the later search bar and root are display-only, so they are
        // found and cast in one step with no listener.
        target.mTvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'mTvAddressName'", TextView.class);
        target.mTvAddressLocation = Utils.findRequiredViewAsType(source, R.id.tv_address_location, "field 'mTvAddressLocation'", TextView.class);
        target.mTvAddressDistance = Utils.findRequiredViewAsType(source, R.id.tv_address_distance, "field 'mTvAddressDistance'", TextView.class);
        View view5 = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClickHomeBack'");
        target.mIvBack = Utils.castView(view5, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        this.viewBack = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickHomeBack();
            }
        });
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'mSearchView'", SearchView.class);
        // Bound as a plain View, with no cast, because the field is typed as View.
        target.rootView = Utils.findRequiredView(source, R.id.root, "field 'rootView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        LocationMarkerActivity target = this.target;
        // Fails fast on a second call instead of silently clearing an already cleared binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the views so the binding no longer points at the activity once unbind
        // starts.
        this.target = null;
        target.mBtnSave = null;
        target.mBtnAddress = null;
        target.mBtnTurnOff = null;
        target.mTvTravelHere = null;
        target.mTvAddressName = null;
        target.mTvAddressLocation = null;
        target.mTvAddressDistance = null;
        target.mIvBack = null;
        target.mSearchView = null;
        target.rootView = null;
        // Detaching each listener drops the anonymous listener's reference to the activity, so a
        // view that outlives the screen does not keep the activity alive.
        this.viewSaveToCommon.setOnClickListener(null);
        this.viewSaveToCommon = null;
        this.viewCommonAddress.setOnClickListener(null);
        this.viewCommonAddress = null;
        this.viewTurnOff.setOnClickListener(null);
        this.viewTurnOff = null;
        this.viewTravelHere.setOnClickListener(null);
        this.viewTravelHere = null;
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
    }
}
