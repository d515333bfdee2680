/*
 * Binds PersonOrderDetailActivity's layout views into its fields with ButterKnife and wires the
 * pay button's clicks to onViewClicked through a debounced listener. The constructor does all the
 * lookups, each of which throws an exception if its id is missing. It keeps the button view so
 * that unbind can remove its listener. unbind then clears every bound field and may be called only
 * once.
 */
package com.privetix.kaoyan.ui.personal.course;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privetix.kaoyan.R;

public class PersonOrderDetailActivity_ViewBinding implements Unbinder {
  private PersonOrderDetailActivity target;

  private View goPayBtnView;

  /**
   * Searches the whole window's decor view, so the activity's content view must be set before
   * binding.
   */
  public PersonOrderDetailActivity_ViewBinding(PersonOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonOrderDetailActivity_ViewBinding(final PersonOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.orderCourseTitle = Utils.findRequiredViewAsType(source, R.id.orderCourseTitle, "field 'orderCourseTitle'", TextView.class);
    target.orderCoursePrice = Utils.findRequiredViewAsType(source, R.id.orderCoursePrice, "field 'orderCoursePrice'", TextView.class);
    target.orderCourseTotalTitle = Utils.findRequiredViewAsType(source, R.id.orderCourseTotalTitle, "field 'orderCourseTotalTitle'", TextView.class);
    target.orderCourseDeduct = Utils.findRequiredViewAsType(source, R.id.orderCourseDeduct, "field 'orderCourseDeduct'", TextView.class);
    target.orderTotalPrice = Utils.findRequiredViewAsType(source, R.id.orderTotalPrice, "field 'orderTotalPrice'", TextView.class);
    target.orderId = Utils.findRequiredViewAsType(source, R.id.orderId, "field 'orderId'", TextView.class);
    target.orderCreateTime = Utils.findRequiredViewAsType(source, R.id.orderCreateTime, "field 'orderCreateTime'", TextView.class);
    target.orderDealTime = Utils.findRequiredViewAsType(source, R.id.orderDealTime, "field 'orderDealTime'", TextView.class);
    target.ivCourse = Utils.findRequiredViewAsType(source, R.id.ivCourse, "field 'ivCourse'", ImageView.class);
    // The button is stored both in goPayBtn and in goPayBtnView. The second reference lets unbind
    // detach the listener, which holds the activity through the captured target.
    view = Utils.findRequiredView(source, R.id.goPayBtn, "field 'goPayBtn' and method 'onViewClicked'");
    target.goPayBtn = Utils.castView(view, R.id.goPayBtn, "field 'goPayBtn'", Button.class);
    goPayBtnView = view;
    // The debounce drops a second tap that arrives while the first is still pending, so a double
    // tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonOrderDetailActivity target = this.target;
    // Nulling target before clearing makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields releases the order screen's views, and any later access to them throws
    // a NullPointerException.
    target.orderCourseTitle = null;
    target.orderCoursePrice = null;
    target.orderCourseTotalTitle = null;
    target.orderCourseDeduct = null;
    target.orderTotalPrice = null;
    target.orderId = null;
    target.orderCreateTime = null;
    target.orderDealTime = null;
    target.ivCourse = null;
    target.goPayBtn = null;

    goPayBtnView.setOnClickListener(null);
    goPayBtnView = null;
  }
}
