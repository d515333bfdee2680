/*
 * Loads the question bank index and category lists, taking them from the server through HttpUtil
 * or from the local database through DBUtil. Before reaching showIndexCatBean, each category bean
 * is given a type marker: 1 for local single categories, 2 for server lists and 3 for manage
 * categories. Local lists come as a single page. Each getView() call is guarded by a null check,
 * so a detached view simply gets nothing.
 */
package com.privetix.factory.presenter.tiku;

import android.text.TextUtils;
import android.util.Log;

import com.privetix.common.factory.presenter.BasePresenter;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.tiku.IndexBean;
import com.privetix.factory.data.tiku.TiKuIndexCatBean;
import com.privetix.factory.data.tiku.db.DBUtil;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpUtil;
import com.privetix.factory.net.trans.SchedulerTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class TiKuIndexPresenter extends BasePresenter<TiKuIndexConstruct.View> implements TiKuIndexConstruct.Presenter {


    public TiKuIndexPresenter(TiKuIndexConstruct.View view) {
        super(view);
    }

    @Override
    public void initIndex() {
        // The index is shown only when the result reports success and a view is attached;
        // otherwise it is dropped silently.
        HttpUtil.initTiKuIndex().subscribe(new BaseObserver<BaseResult<IndexBean>>() {
            @Override
            protected void onSuccess(BaseResult<IndexBean> indexBean) {
                if (indexBean.isSuccess() && getView() != null) {
                    getView().showIndex(indexBean.getData());
                }
            }
        });
    }


    /**
     * Routes by source. isManage goes to the server manage list. type 3 reads second-level
     * categories from the database. Any other type reads server subjects. id must parse as an int
     * on the isManage path and on both catId paths, or Integer.parseInt throws
     * NumberFormatException.
     */
    @Override
    public void getIndexSubject(String id, int type, int page, boolean isManage) {
        if (isManage) {//省测的单项练习
            getManagerCat(type, Integer.parseInt(id), page);
            return;
        }
        if (type == 3) {//表示获取二级分类,走数据库
            // Database categories arrive in one batch, so page 1 is the only page. Any later page
            // gets an empty list, which tells the view there is nothing more to load.
            if (page > 1) {
                if (getView() != null) {
                    getView().showIndexCatBean(new ArrayList<>());
                }
                return;
            }
            // An id of "0" falls back to category "2". For example, id "0" with type 3 on page 1
            // queries querySingleCatList(2) and marks each bean type 1.
            String catId = TextUtils.equals(id, "0") ? "2" : id;
            Observable.create(new ObservableOnSubscribe<List<TiKuIndexCatBean>>() {
                @Override
                public void subscribe(ObservableEmitter<List<TiKuIndexCatBean>> e) throws Exception {
                    List<TiKuIndexCatBean> list = DBUtil.getInstance().querySingleCatList(Integer.parseInt(catId));
                    List<TiKuIndexCatBean> l = new ArrayList<>();
                    // If the database returns null, nothing is emitted, onSuccess never runs and
                    // the view is not updated.
                    if (list != null) {
                        for (TiKuIndexCatBean bean : list) {
                            bean.setType(1);
                            l.add(bean);
                        }
                        e.onNext(l);
                    }
                }
            }).compose(new SchedulerTransformer<List<TiKuIndexCatBean>>())
                    .subscribe(new BaseObserver<List<TiKuIndexCatBean>>() {
                        @Override
                        protected void onSuccess(List<TiKuIndexCatBean> tiKuIndexCatBeans) {
                            if (getView() != null) {
                                getView().showIndexCatBean(tiKuIndexCatBeans);
                            }
                        }
                    });
        } else {
            String finalCatId = TextUtils.equals(id, "0") ? "2" : id;
            getCat(type, Integer.parseInt(finalCatId), page);
        }
    }

    private void getCat(int type, int catId, int page) {
        // The outer getData() is dereferenced without a check, so only the inner list may be null.
        // A null inner list yields an empty list.
        HttpUtil.getTiKuIndexSubject2(type, catId, page).subscribe(new BaseObserver<BaseResult<BaseResult<List<TiKuIndexCatBean>>>>() {
            @Override
            protected void onSuccess(BaseResult<BaseResult<List<TiKuIndexCatBean>>> baseResultBaseResult) {
                List<TiKuIndexCatBean> listIndexBeans = new ArrayList<>();
                if (baseResultBaseResult.getData().getData() != null) {
                    for (TiKuIndexCatBean indexCatBean : baseResultBaseResult.getData().getData()) {
                        // The server's own type is saved into typeId before setType(2) overwrites
                        // it; reversing the order would store "2". For example, a bean of type 5
                        // ends up with typeId "5", type 2 and catId "0".
                        indexCatBean.setTypeId(indexCatBean.getType() + "");
                        indexCatBean.setType(2);
                        indexCatBean.setCatId("0");
                        listIndexBeans.add(indexCatBean);
                    }
                }
                if (getView() != null) {
                    getView().showIndexCatBean(listIndexBeans);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() != null) {
                    // On failure the view receives null rather than an empty list, so
                    // showIndexCatBean must accept null.
                    getView().showIndexCatBean(null);
                }
            }
        });
    }

    private void getManagerCat(int parentType, int catId, int page) {
        // parentType is sent as a string. Beans are shaped as in getCat, except that typeId is set
        // to the requested catId instead of each bean's own type.
        HttpUtil.getManagerMockList(catId, parentType + "", page).subscribe(new BaseObserver<BaseResult<BaseResult<List<TiKuIndexCatBean>>>>() {
            @Override
            protected void onSuccess(BaseResult<BaseResult<List<TiKuIndexCatBean>>> baseResultBaseResult) {
                List<TiKuIndexCatBean> listIndexBeans = new ArrayList<>();
                if (baseResultBaseResult.getData().getData() != null) {
                    for (TiKuIndexCatBean indexCatBean : baseResultBaseResult.getData().getData()) {
                        indexCatBean.setTypeId(catId + "");
                        indexCatBean.setType(2);
                        indexCatBean.setCatId("0");
                        listIndexBeans.add(indexCatBean);
                    }
                }
                if (getView() != null) {
                    getView().showIndexCatBean(listIndexBeans);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() != null) {
                    getView().showIndexCatBean(null);
                }
            }
        });
    }


    /**
     * 省测二级分类
     */
    @Override
    public void getManageSingleSubject(int id, int page) {
        // Like the type 3 branch of getIndexSubject, only page 1 reads the database and later
        // pages get an empty list. The ids and result size are written to the error log under the
        // tag shown.
        Log.e("测试", id + "");
        if (page > 1) {
            if (getView() != null) {
                getView().showIndexCatBean(new ArrayList<>());
            }
            return;
        }
        Observable.create(new ObservableOnSubscribe<List<TiKuIndexCatBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<TiKuIndexCatBean>> e) throws Exception {
                List<TiKuIndexCatBean> list = DBUtil.getInstance().querySingleManageCatList(id);
                List<TiKuIndexCatBean> l = new ArrayList<>();
                // A null database result emits nothing, so the view keeps what it had. Every
                // returned bean is marked type 3.
                if (list != null) {
                    for (TiKuIndexCatBean bean : list) {
                        bean.setType(3);
                        l.add(bean);
                    }
                    e.onNext(l);
                }
            }
        }).compose(new SchedulerTransformer<List<TiKuIndexCatBean>>())
                .subscribe(new BaseObserver<List<TiKuIndexCatBean>>() {
                    @Override
                    protected void onSuccess(List<TiKuIndexCatBean> tiKuIndexCatBeans) {
                        Log.e("测试", tiKuIndexCatBeans.size() + "");
                        if (getView() != null) {
                            getView().showIndexCatBean(tiKuIndexCatBeans);
                        }
                    }
                });
    }
}
