// Stand-in for the maps client library: hands a fragment's lifecycle to its lifecycle delegate,
// asking the subclass to create that delegate when first needed.
package com.google.android.gms.internal;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Each lifecycle step asks for the delegate first and reaches it if it exists; steps that come
 * while no delegate can be made (for instance the services are missing) are dropped.
 */
public abstract class am {

    /**
     * The delegate, null until the subclass has created it.
     */
    com.google.android.gms.b.a delegate;

    /**
     * The receiver handed to the subclass, null until the delegate was first asked for.
     */
    private n receiver;

    /**
     * Asks the subclass to create the delegate and hand it to receiver, now or later.
     */
    protected abstract void a(n receiver);

    /**
     * @return the delegate, or null while it does not exist
     */
    public com.google.android.gms.b.a a() {
        return delegate;
    }

    /**
     * @return the delegate, asking the subclass for it on the first call; null while it does not
     *         exist
     */
    private com.google.android.gms.b.a need() {
        if (receiver == null) {
            receiver = new DelegateReceiver(this);
            a(receiver);
        }
        return delegate;
    }

    /**
     * Inflation from a layout.
     */
    public void a(Activity activity, Bundle attrs, Bundle savedInstanceState) {
        if (need() != null) {
            delegate.a(activity, attrs, savedInstanceState);
        }
    }

    /**
     * Create.
     */
    public void a(Bundle savedInstanceState) {
        if (need() != null) {
            delegate.a(savedInstanceState);
        }
    }

    /**
     * Create view: the delegate's view, or an empty frame when there is no delegate.
     */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (need() != null) {
            return delegate.a(inflater, container, savedInstanceState);
        }
        return new FrameLayout(inflater.getContext());
    }

    /**
     * Save state.
     */
    public void b(Bundle outState) {
        if (need() != null) {
            delegate.b(outState);
        }
    }

    /**
     * Resume.
     */
    public void b() {
        if (need() != null) {
            delegate.a();
        }
    }

    /**
     * Pause.
     */
    public void c() {
        if (need() != null) {
            delegate.b();
        }
    }

    /**
     * Destroy view.
     */
    public void d() {
        if (need() != null) {
            delegate.c();
        }
    }

    /**
     * Destroy.
     */
    public void e() {
        if (need() != null) {
            delegate.d();
        }
    }

    /**
     * Low memory.
     */
    public void f() {
        if (need() != null) {
            delegate.e();
        }
    }
}
