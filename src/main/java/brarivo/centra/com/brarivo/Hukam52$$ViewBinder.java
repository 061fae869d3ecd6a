/*
 * Links Hukam52's recyclerView field to the view with id R.id.recyclerView when ButterKnife binds,
 * throwing an error that names the field if that view is absent, and clears the field on unbind.
 */
package brarivo.centra.com.brarivo;

import android.view.View;

import butterknife.ButterKnife;

public class Hukam52$$ViewBinder<T extends Hukam52> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    }

    @Override public void unbind(T target) {
        target.recyclerView = null;
    }
}
