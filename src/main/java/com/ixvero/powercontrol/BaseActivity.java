/*
 * Sets up every screen from its class annotations. onCreate builds the screen's ActivityComponent,
 * puts in the shared base layout and adds or hides the toolbar. It then finds or makes the
 * retained data fragment and injects it, lets the subclass inject itself, inflates the content
 * layout and binds the views with ButterKnife. onPostCreate drops the margins of bars that stay
 * hidden, and onDestroy ends subscriptions and view bindings.
 */
package com.ixvero.powercontrol;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;

import com.go.away.nothing.interesing.here.ActivityComponent;
import com.go.away.nothing.interesing.here.ActivityDataBinder;
import com.go.away.nothing.interesing.here.ActivityLayout;
import com.go.away.nothing.interesing.here.ActivityTitle;
import com.go.away.nothing.interesing.here.ActivityToolbar;
import com.ixvero.powercontrol.utils.HeadlessFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.subscriptions.CompositeSubscription;

/**
 * A screen: its toolbar, content layout and retained data fragment come from its annotations.
 */
public abstract class BaseActivity<T extends HeadlessFragment> extends AppCompatActivity {
    private static final String DATA_BINDER = "dataBinder";

    CoordinatorLayout mainLayout;
    public T dataBinder;
    /** Ended when the screen is destroyed. */
    protected final CompositeSubscription disposables = new CompositeSubscription();
    private ActivityComponent component;
    private Unbinder unbinder;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        component = ((PowerControlApplication) getApplication()).component().activityComponent(this);
        // The base layout must be set first, because the toolbar, content and bottom bar
        // containers looked up below live in it.
        setContentView(R.layout.activity_base);

        ActivityToolbar toolbar = getClass().getAnnotation(ActivityToolbar.class);
        if (toolbar != null) {
            ActivityTitle title = getClass().getAnnotation(ActivityTitle.class);
            // Without @ActivityTitle, the toolbar gets 0 as its title resource.
            create(toolbar.value(), this)
                    .attach(findViewById(R.id.toolbarContainer), title == null ? 0 : title.value());
        } else {
            findViewById(R.id.toolbarContainer).setVisibility(View.GONE);
        }

        ActivityDataBinder binder = getClass().getAnnotation(ActivityDataBinder.class);
        if (binder != null) {
            FragmentManager fragments = getSupportFragmentManager();
            // A data fragment that was restored when the screen was recreated is found by its tag
            // and reused, so its state outlives the screen.
            dataBinder = (T) fragments.findFragmentByTag(DATA_BINDER);
            if (dataBinder == null) {
                dataBinder = (T) create(binder.value());
                // commitNow attaches the new fragment before it is injected and before the
                // subclass can use it.
                fragments.beginTransaction().add(dataBinder, DATA_BINDER).commitNow();
            }
            dataBinder.injectOnce(((PowerControlApplication) getApplication()).component().fragmentComponent());
        }
        // The subclass injects before its content is inflated, so its fields are set before any of
        // its views exist.
        inject(component);

        getLayoutInflater().inflate(layout(), (ViewGroup) findViewById(R.id.contentContainer));
        // ButterKnife needs the content views, so it binds only after inflation.
        unbinder = ButterKnife.bind(this);
    }

    /** The content takes the room of a toolbar or bottom bar that the screen has not put in. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        View content = findViewById(R.id.contentContainer);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) content.getLayoutParams();
        if (findViewById(R.id.toolbarContainer).getVisibility() == View.GONE) params.topMargin = 0;
        if (findViewById(R.id.bottombarContainer).getVisibility() == View.GONE) params.bottomMargin = 0;
        content.setLayoutParams(params);
    }

    /** The content layout: that of @ActivityLayout. */
    protected int layout() {
        // A screen without @ActivityLayout must override this method, or getAnnotation returns
        // null and this line throws.
        return getClass().getAnnotation(ActivityLayout.class).value();
    }

    /** Takes what the screen needs beside its data fragment. */
    protected abstract void inject(ActivityComponent component);

    public ActivityComponent getComponent() {
        return component;
    }

    /** The toolbar's save button. */
    public void onSave() {
    }

    @Override
    protected void onDestroy() {
        // Subscriptions end before the views are unbound, so a late result does not reach an
        // unbound view.
        disposables.unsubscribe();
        unbinder.unbind();
        super.onDestroy();
    }

    /** A data fragment has an empty constructor, a toolbar one that takes the screen. */
    private static <V> V create(Class<V> type, BaseActivity<?>... activity) {
        try {
            // With no screen argument, the empty constructor is used, as for a data fragment; with
            // one, the constructor taking BaseActivity receives it. A missing or failing
            // constructor ends in IllegalStateException.
            return type.getConstructor(activity.length == 0 ? new Class<?>[0] : new Class<?>[]{BaseActivity.class})
                    .newInstance((Object[]) activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
