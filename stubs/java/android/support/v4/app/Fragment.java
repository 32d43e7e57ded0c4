// Stand-in for the Android support library's Fragment: hands the framework fragment lifecycle on to the
// short member names that the app's code overrides and calls.
package android.support.v4.app;

import android.app.Activity;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment on top of the framework's, whose lifecycle steps reach the short-named methods.
 */
public class Fragment extends android.app.Fragment {

    /**
     * Attach: hands on to {@link #a(Activity)}.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        a(activity);
    }

    /**
     * Called when the fragment is attached to its activity.
     */
    public void a(Activity activity) {
    }

    /**
     * Inflation from a layout tag: hands on to {@link #a(Activity, AttributeSet, Bundle)}.
     */
    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(activity, attrs, savedInstanceState);
        a(activity, attrs, savedInstanceState);
    }

    /**
     * Called when the fragment is inflated from a layout.
     */
    public void a(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
    }

    /**
     * Create: hands on to {@link #c(Bundle)}.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        c(savedInstanceState);
    }

    /**
     * Called when the fragment is created.
     */
    public void c(Bundle savedInstanceState) {
    }

    /**
     * Create view: answers with {@link #a(LayoutInflater, ViewGroup, Bundle)}.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    /**
     * Creates the fragment's view; none by default.
     */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /**
     * Save state: hands on to {@link #f(Bundle)}.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        f(outState);
    }

    /**
     * Called when the fragment saves its state.
     */
    public void f(Bundle outState) {
    }

    /**
     * Resume: hands on to {@link #k()}.
     */
    @Override
    public void onResume() {
        super.onResume();
        k();
    }

    /**
     * Called when the fragment resumes.
     */
    public void k() {
    }

    /**
     * Pause: hands on to {@link #l()}.
     */
    @Override
    public void onPause() {
        l();
        super.onPause();
    }

    /**
     * Called when the fragment pauses.
     */
    public void l() {
    }

    /**
     * Destroy view: hands on to {@link #n()}.
     */
    @Override
    public void onDestroyView() {
        n();
        super.onDestroyView();
    }

    /**
     * Called when the fragment's view is destroyed.
     */
    public void n() {
    }

    /**
     * Destroy: hands on to {@link #o()}.
     */
    @Override
    public void onDestroy() {
        o();
        super.onDestroy();
    }

    /**
     * Called when the fragment is destroyed.
     */
    public void o() {
    }

    /**
     * The fragment's arguments.
     */
    public final Bundle b() {
        return getArguments();
    }

    /**
     * Whether the fragment is shown.
     */
    public final boolean g() {
        return isVisible();
    }

    /**
     * The inflater of the fragment's activity.
     */
    public LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
        return getLayoutInflater();
    }
}
