package house.cat.library_base.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter base: holds the attached view and the requests it started, which detachView cancels.
 */
public class RxPresenter<T extends BaseContract.BaseView> implements BaseContract.BasePresenter<T> {

    protected T mView;
    private CompositeSubscription mCompositeSubscription;

    protected void addSubscribe(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        // An unsubscribed CompositeSubscription refuses new work, so a fresh one is made on the next add.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
        this.mView = null;
    }
}
