package house.cat.library_base.base;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.bilibili.magicasakura.widgets.TintRelativeLayout;

import butterknife.ButterKnife;

/**
 * Activity base: sets the layout, binds views, then lets the subclass configure them; the presenter is
 * detached when the screen is destroyed.
 */
public abstract class BaseActivity<T extends BaseContract.BasePresenter> extends AppCompatActivity {

    protected T mPresenter;

    protected abstract int getLayoutId();

    protected abstract void configViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        configViews();
    }

    /**
     * The status bar takes the title bar's background colour.
     */
    public void setTitle(TintRelativeLayout title) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && title.getBackground() instanceof ColorDrawable) {
            getWindow().setStatusBarColor(((ColorDrawable) title.getBackground()).getColor());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
