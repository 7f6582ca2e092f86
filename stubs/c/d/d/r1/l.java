// Stand-in for the IronSource interstitial listener under its shrunk name.
package c.d.d.r1;

import c.d.d.o1.c_2;

public interface l {
    /** Ready. */
    void c();

    /** Opened. */
    void i();

    /** Closed. */
    void g();

    /** Shown. */
    void k();

    /** Show failed. */
    void f(c_2 error);

    /** Load failed. */
    void a(c_2 error);

    /** Clicked. */
    void h();
}
