// Stand-in for the page look of a carrier one-key login SDK (h.h.a.i.c_2 and its builder b_2):
// the stand-in SDK (h.h.a.a_2) draws no one-key page, so the builder takes the settings the app
// passes (sizes, colours, texts, links, custom views) and builds a config that carries none.
package h.h.a.i;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public class c_2 {

    /** A tap on a custom view of the page. */
    public interface a {
        void a(Context context, View view);
    }

    private c_2() {
    }

    public static class b_2 {
        public b_2 d2(boolean dialog, int width, int height, int x, int y, boolean bottom) { return this; }
        public b_2 y2(int color) { return this; }
        public b_2 G2(String title) { return this; }
        public b_2 I2(int color) { return this; }
        public b_2 J2(int size) { return this; }
        public b_2 F2(Drawable close) { return this; }
        public b_2 D2(int width) { return this; }
        public b_2 z2(int height) { return this; }
        public b_2 A2(int offset) { return this; }
        public b_2 R1(Drawable background) { return this; }
        public b_2 s2(boolean hidden) { return this; }
        public b_2 Q2(int color) { return this; }
        public b_2 N2(int offset) { return this; }
        public b_2 R2(int size) { return this; }
        public b_2 N3(int color) { return this; }
        public b_2 L3(int offset) { return this; }
        public b_2 O3(int size) { return this; }
        public b_2 I3(boolean hidden) { return this; }
        public b_2 m2(String text) { return this; }
        public b_2 o2(int color) { return this; }
        public b_2 i2(Drawable background) { return this; }
        public b_2 l2(int offset) { return this; }
        public b_2 p2(int size) { return this; }
        public b_2 q2(int width) { return this; }
        public b_2 h2(int height) { return this; }
        public b_2 O1(String name, String url) { return this; }
        public b_2 Q1(String name, String url) { return this; }
        public b_2 N1(int textColor, int linkColor) { return this; }
        public b_2 t3(String a, String b, String c, String d, String e) { return this; }
        public b_2 l3(int offset) { return this; }
        public b_2 w3(int size) { return this; }
        public b_2 p3(boolean checked) { return this; }
        public b_2 X1(boolean hidden) { return this; }
        public b_2 g2(View loading) { return this; }
        public b_2 A3(View view, boolean below, int left, int top, int right, int bottom, a listener) { return this; }

        public c_2 L1() {
            return new c_2();
        }
    }
}
