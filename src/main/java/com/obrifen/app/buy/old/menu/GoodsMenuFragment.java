/*
 * Shows one page of top-level goods categories as a five-column grid and opens GoodsActivity when
 * a category is tapped. Nothing is loaded when the view is created; categories are fetched only
 * when a GoodMenu event arrives over EventBus. The fetched list is copied with each item's index
 * stored as its type. The copy is then split by the isFirstPage argument: the first page shows the
 * first ten categories, and any other page shows the rest.
 */
package com.obrifen.app.buy.old.menu;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.data.provider.groupBuying.GroupBuyingRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.bean.GroupBuyingBean.CategoryGoodsTitleBean;

import com.obrifen.app.R;
import com.obrifen.app.buy.old.adapter.FreeListV1Adapter;
import com.obrifen.app.buy.old.category.GoodsActivity;
import com.obrifen.app.buy.old.event.GoodMenu;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GoodsMenuFragment extends Fragment {
    private static final String TAG = GoodsMenuFragment.class.getSimpleName();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;

    /**
     * Passed unchanged to the category request on every fetch.
     */
    private int limit = 1000;
    private static final String IS_FIRST_PAGE = "isFirstPage";
    /**
     * Read from the arguments in initView, before any event can start a load, and used by
     * onSuccess to choose which slice to show.
     */
    private boolean isFirstPage;
    private FreeListV1Adapter rvFreeAdapter;
    private GroupBuyingRepository mGroupBuyingRepository;
    private boolean shang_and_xia = true;
    //大标签数据
    private ArrayList<CategoryGoodsTitleBean> dataList = new ArrayList<CategoryGoodsTitleBean>();
    //大标签所有数据
    private List<CategoryGoodsTitleBean> allDataTitle = new ArrayList<>();

    //创建fragment
    public static GoodsMenuFragment newInstance(boolean isFirstPage) {
        Bundle args = new Bundle();
        // The flag goes into the arguments rather than a field so that it survives the system
        // re-creating the fragment.
        GoodsMenuFragment fragment = new GoodsMenuFragment();
        args.putBoolean(IS_FIRST_PAGE, isFirstPage);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_menu, container, false);
        unbinder = ButterKnife.bind(this, view);
        // initView needs the bound recyclerView, so it runs after binding. The registration that
        // follows is undone in onDestroyView, which keeps one registration per view, because
        // EventBus throws if the same subscriber is registered twice.
        initView();
        //注册广播
        EventBus.getDefault().register(this);
        return view;
    }

    private void initView() {
        //铺满屏5列铺满(5先写死)
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5, GridLayoutManager.VERTICAL, false));

        rvFreeAdapter = new FreeListV1Adapter(getActivity(), new FreeListV1Adapter.CallBackListener() {
            @Override
            public void onCallBack(int positions) {
                Intent intent = new Intent(getActivity(), GoodsActivity.class);
                Bundle bundle = new Bundle();
                // positions is the item's index in the full list (setType(i) in onSuccess), from 0;
                // the type passed on starts at 1.
                bundle.putInt("type", positions + 1);
                // dataList holds every category from the last successful load, not just this
                // page's slice; before any load it is the empty initial list.
                bundle.putSerializable("data", dataList);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(rvFreeAdapter);
        isFirstPage = getArguments().getBoolean(IS_FIRST_PAGE);
    }

    //广播回调，接收GoodMenu 这个广播
    @Subscribe
    public void onEvent(GoodMenu menu) {
        Log.d(TAG, "onEvent: 刷新" + (isFirstPage ? "第一页" : "第二页"));
        initTitleData();
    }

    //大标签
    public void initTitleData() {
        //商品第一级菜单
        mGroupBuyingRepository = new GroupBuyingRepository();
        mGroupBuyingRepository.getCategoryTitle(limit, new DataListCallBack<CategoryGoodsTitleBean>() {
            @Override
            public void onSuccess(List<CategoryGoodsTitleBean> data, boolean isHasNext) {
                // A null result leaves both lists and the grid as they were.
                if (data != null) {
                    dataList.clear();
                    allDataTitle.clear();
                    // From here on, dataList refers to the received list itself, and that list is
                    // what the tap handler forwards.
                    dataList = (ArrayList<CategoryGoodsTitleBean>) data;
                    //设置第一级标签数据
                    for (int i = 0; i < data.size(); i++) {
                        CategoryGoodsTitleBean categoryGoodsTitleBean = new CategoryGoodsTitleBean();
                        categoryGoodsTitleBean.setTitle(data.get(i).getTitle());
                        categoryGoodsTitleBean.setId(data.get(i).getId());
                        categoryGoodsTitleBean.setIcon(data.get(i).getIcon());
                        categoryGoodsTitleBean.setPath(data.get(i).getPath());
                        categoryGoodsTitleBean.setPid(data.get(i).getPid());
                        categoryGoodsTitleBean.setSort(data.get(i).getSort());
                        categoryGoodsTitleBean.setStatus(data.get(i).getStatus());
                        // Each copy records its position in the full list as its type, so items on
                        // the second page keep indices from 10 upward.
                        categoryGoodsTitleBean.setType(i);
                        allDataTitle.add(categoryGoodsTitleBean);
                    }

                    //第一页取前10个，第二页取其余的，然后设置到Adapter中
                    List<CategoryGoodsTitleBean> _data = new ArrayList<>();
                    // For example, with 13 categories the first page adds indices 0 to 9 and
                    // breaks once it holds ten, while any other page skips 0 to 9 and adds 10 to
                    // 12. With ten or fewer categories, the second page gets an empty list.
                    for (int i = 0; i < allDataTitle.size(); i++) {
                        if (isFirstPage && i < 10) {
                            _data.add(allDataTitle.get(i));
                            //最多10个
                            if (_data.size() == 10) {
                                break;
                            }
                        } else if (i > 9) {
                            _data.add(allDataTitle.get(i));
                        }
                    }

                    rvFreeAdapter.setData(_data);
                }
            }

            @Override
            public void onError(ApiErrorBean response) {
                // A failure is only logged, and the grid keeps its previous items.
                Log.i(TAG, "onError: error=" + response.getInfo());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases this view's ButterKnife bindings; the EventBus registration made in
        // onCreateView is removed right after.
        unbinder.unbind();
        //注销广播
        EventBus.getDefault().unregister(this);
    }
}
