/*
 * Drives a FixView's repair request. uploadPic sends a picture file through DataManager as a
 * request body and reports the UpPic reply via onUpPicSuccess. addRepair submits the repair
 * details, including a pic string, and reports the AddRepair reply via onAddFixSuccess followed by
 * complete(). Both run on the io scheduler and deliver on the main thread, and either failure
 * shows the same fixed message.
 */
package cat.house.ui.presenter;

import android.content.Context;
import android.util.Log;

import cat.house.entity.AddRepair;
import cat.house.entity.UpPic;
import cat.house.manager.DataManager;
import cat.house.ui.view.FixView;

import house.cat.library_base.base.RxPresenter;

import java.io.File;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FixPresenter extends RxPresenter<FixView> {

    private Context mContext;
    private DataManager manager;

    /**
     * Reply from the latest addRepair. Unlike the upload result it lives on the presenter, so it
     * persists between addRepair calls.
     */
    private AddRepair mAddRepair;

    public FixPresenter(Context context) {
        mContext = context;
        manager = new DataManager(mContext);
    }

    public void uploadPic(File file) {
        // getPicRequestBody turns the file into the body that upPic sends; both come from the same
        // DataManager.
        addSubscribe(
                manager.upPic(manager.getPicRequestBody(file))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<UpPic>() {
                            // One per upload, so uploads running together don't report each other's name.
                            private UpPic mUpPic;

                            @Override
                            public void onCompleted() {
                                // No complete() here: the loading dialog stays until the repair is added.
                                if (mUpPic != null) {
                                    // Reached only if the upload emitted an UpPic; a completion
                                    // with no item produces no callback.
                                    mView.onUpPicSuccess(mUpPic);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                mView.onError("服务器遇到点问题，请稍后再试");
                            }

                            @Override
                            public void onNext(UpPic upPic) {
                                mUpPic = upPic;
                            }
                        })
        );
    }

    public void addRepair(String address, String mobile, String type, String detail, long servicetime, Integer userid, String pic) {
       // Logs all seven arguments on one line under an empty tag before the request is built.
       Log.i("", "addRepair: "+address+" "+mobile+" "+type+" "+detail+" "+servicetime+" "+userid+" "+pic);
        addSubscribe(
                manager.addRepair(address, mobile, type, detail, servicetime, userid, pic)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<AddRepair>() {
                            @Override
                            public void onCompleted() {
                                if (mAddRepair != null) {
                                    // The repair reply reaches the view first and complete()
                                    // follows; if no reply was ever received, neither is called.
                                    mView.onAddFixSuccess(mAddRepair);
                                    mView.complete();
                                }
                            }
                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                mView.onError("服务器遇到点问题，请稍后再试");
                            }
                            @Override
                            public void onNext(AddRepair addRepair) {
                                mAddRepair = addRepair;
                            }
                        })
        );
    }
}
