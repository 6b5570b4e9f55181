package cn.evmerix.base.base;

/**
 * A screen with a lazily inflated head, loading and empty view.
 */
public interface IBaseHead {
    LoadingView getBaseLoadingView();

    EmptyView getBaseEmptyView();

    HeadView getBaseHeadView();
}
