package com.ixvirex.adocker.ui.main.login;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvirex.adocker.AppStartSupport;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.network.model.LoginRequest;
import com.ixvirex.adocker.data.network.model.LoginResponse;
import com.ixvirex.adocker.data.network.model.PhoneSendRequest;
import com.ixvirex.adocker.ui.main.MainActivity;
import com.ixvirex.adocker.ui.main.my.PersonalCenterFragment;

import app.network.api.ApiHeaders;
import app.network.api.ApiService;
import app.network.api.ApiServiceImpl;
import app.ui.ad.BaseAdActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The account screens as a user reaches them: the app started and agreed to, the My tab, the login
 * dialog against the backend stand-in.
 */
public abstract class AccountScreens extends AppStartSupport {

    protected static final String PHONE = "13800138000";
    protected static final String FRIEND = "13900139000";

    @Before
    public void agreed() {
        agreeOnFirstStart();
    }

    protected static void onWifi() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The main screen on its My tab. */
    protected static MainActivity openMyTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        click(main.getWindow().getDecorView(), R.id.btn_nav_my);
        return main;
    }

    protected static View myTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalCenterFragment) {
                return f.requireView();
            }
        }
        throw new AssertionError("no My tab");
    }

    protected static View loginDialog(BaseAdActivity host) {
        idle();
        LoginDialogFragment login = (LoginDialogFragment) host.getSupportFragmentManager()
                .findFragmentByTag("LoginDialogFragment");
        return login == null || !login.isAdded() ? null : login.getView();
    }

    protected static TextView field(View root, int id) {
        return root.findViewById(id);
    }

    /** Logs in with an SMS code in the login dialog the host shows now. */
    protected void logInWithCode(BaseAdActivity host, String phone) throws InterruptedException {
        View login = loginDialog(host);
        assertNotNull("the login dialog", login);
        String before = backend.smsCode(phone);
        field(login, R.id.et_phone_num).setText(phone);
        click(login, R.id.get_verified_code);
        await(() -> backend.smsCode(phone) != null && !backend.smsCode(phone).equals(before));
        String code = backend.smsCode(phone);
        field(login, R.id.et_verification_code).setText(code);
        await(() -> data().isLoggedIn());
        idle();
    }

    /** The owner of this phone number logs in on another phone; the token there. */
    protected String logsInElsewhere(String phone) {
        ApiService api = new ApiServiceImpl(new ApiHeaders(null));
        api.sendPhoneCode(new PhoneSendRequest(phone)).blockingGet();
        LoginResponse reply = api.login(new LoginRequest(phone, backend.smsCode(phone), "other-phone")).blockingGet();
        return reply.getUser().getToken();
    }

    protected static ApiService apiAs(String token) {
        return new ApiServiceImpl(new ApiHeaders(token));
    }

    /** Lays the list out and returns the row at position, or null without one. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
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
}
