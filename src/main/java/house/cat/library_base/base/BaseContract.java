package house.cat.library_base.base;

/**
 * The MVP contract every screen's view and presenter follow.
 */
public interface BaseContract {

    interface BasePresenter<T> {

        void attachView(T view);

        void detachView();
    }

    interface BaseView {

        void showError();

        void complete();
    }
}
