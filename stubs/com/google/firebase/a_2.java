// Stand-in for the Firebase runtime's payload of a data-collection-default change: a is the new
// setting.
package com.google.firebase;

public class a_2 {
    public final boolean a;

    public a_2(boolean a) {
        this.a = a;
    }
}
