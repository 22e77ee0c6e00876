// Stand-in for an obfuscated dp-to-pixel helper (o.a.a.d_2): a(context, dp) gives whole pixels.
package o.a.a;

import android.content.Context;

public class d_2 {
    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }
}
