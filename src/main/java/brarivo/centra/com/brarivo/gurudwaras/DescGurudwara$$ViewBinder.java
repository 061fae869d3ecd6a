/*
 * Connects the six ButterKnife-bound view fields of DescGurudwara to views in the given source,
 * and later lets go of them. bind looks up each id as a required view and casts it to the field's
 * declared type. The quoted field name is used in the error text if a view is absent. unbind sets
 * the same six fields back to null.
 */
package brarivo.centra.com.brarivo.gurudwaras;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import brarivo.centra.com.brarivo.R;

public class DescGurudwara$$ViewBinder<T extends brarivo.centra.com.brarivo.gurudwaras.DescGurudwara> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are bound in a fixed order. A required view that cannot be found stops the call at that
   * field, so the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.settings, "field 'settings'");
    target.settings = finder.castView(view, R.id.settings, "field 'settings'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.desc, "field 'desc'");
    view = finder.findRequiredView(source, R.id.location, "field 'location'");
    target.location = finder.castView(view, R.id.location, "field 'location'");
  }

  /**
   * Clears exactly the fields that bind sets, so the target keeps no references to the old
   * layout's views.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.icon = null;
    target.settings = null;
    target.title = null;
    target.desc = null;
    target.location = null;
  }
}
