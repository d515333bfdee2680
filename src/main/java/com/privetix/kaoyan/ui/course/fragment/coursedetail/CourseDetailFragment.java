/*
 * Fragment that shows course detail text in a `CommenWebView` and an image button whose clicks go
 * to an optional listener. Values passed in before the view exists are held in fields, and
 * `initData` applies them once the views are bound.
 */
package com.privetix.kaoyan.ui.course.fragment.coursedetail;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privetix.kaoyan.R;
import com.privetix.kaoyan.base.BaseFragment;
import com.privetix.kaoyan.widget.web.CommenWebView;

public class CourseDetailFragment extends BaseFragment {


    @BindView(R.id.course_detail_webview)
    CommenWebView courseDetailWebview;
    @BindView(R.id.fg_enter_group)
    ImageView fgEnterGroup;


    private OnImgClickListener onImgClickListener;

    /**
     * Defaults: the image is visible, 0 means no image was chosen, and empty means no text.
     */
    private int imgVisiable = View.VISIBLE;

    private int imgResource = 0;

    private String content = "";

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_course_detail;
    }


    @Override
    protected void initData() {
        super.initData();
        fgEnterGroup.setVisibility(imgVisiable);
        // When the value is 0, the image defined in the layout stays in place.
        if (imgResource != 0) {
            fgEnterGroup.setImageResource(imgResource);
        }
        if (content.length() > 0) {
            courseDetailWebview.setText(content);
        }
    }

    public void setOnImgClickListener(OnImgClickListener onImgClickListener) {
        this.onImgClickListener = onImgClickListener;
    }

    /**
     * The value is stored and also applied to the view at once, so this needs the views already
     * bound, or it throws `NullPointerException`.
     */
    public void setImgVisiable(int visiable) {
        imgVisiable = visiable;

        fgEnterGroup.setVisibility(imgVisiable);
    }

    /**
     * Only stored; it takes effect in the next `initData`.
     */
    public void setImgResourse(int resourse) {
        imgResource = resourse;
    }

    public static CourseDetailFragment newInstence(){
        return new CourseDetailFragment();
    }

    /**
     * Like `setImgVisiable`, this writes to the web view right away, so the views must already be
     * bound.
     */
    public void setDetailContent(String s) {

        content = s;
        courseDetailWebview.setText(content);

    }

    @OnClick(R.id.fg_enter_group)
    public void onViewClicked() {

        if (onImgClickListener != null) {
            onImgClickListener.onJumpClick();
        }

    }

    public interface OnImgClickListener {
        void onJumpClick();
    }
}
