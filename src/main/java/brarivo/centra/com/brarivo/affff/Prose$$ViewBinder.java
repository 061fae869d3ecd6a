/*
 * Generated binding for Prose: bind looks up the required recyclerView view and assigns it to the
 * target's field, and unbind clears that field again.
 */
package brarivo.centra.com.brarivo.affff;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import brarivo.centra.com.brarivo.R;

public class Prose$$ViewBinder<T extends Prose> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
