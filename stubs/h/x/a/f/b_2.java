// Stand-in for banner 1.4's OnBannerListener (obfuscated name): told which page was tapped.
package h.x.a.f;

public interface b_2 {
    void a(int position);
}
