package cn.ralnefen.parking.base.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ralnefen.parking.R;

/**
 * Binds the top bar's back control. Every screen's binder calls this first, so every layout bound
 * through it must hold left_layout.
 */
public class BaseBackUI$$ViewBinder<T extends BaseBackUI> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.left_layout, "method 'onClickBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
    }

    /**
     * No field is bound here, so there is nothing to clear.
     */
    @Override
    public void unbind(T target) {
    }
}
